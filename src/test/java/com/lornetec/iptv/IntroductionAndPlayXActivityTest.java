/*
 * Runs the movie details and playback screen against the stub portal. store() writes the login
 * preferences, fetches a category's streams from the player API and saves them as VodProgramEntity
 * rows in the default Realm. start() launches the screen with the vodData, category_id and pathtv
 * extras, and waitFor() advances the main looper while worker threads load details and play the
 * stream. The tests cover favourites, full screen and the stored position, the resume dialog and
 * moving to the next movie at the end, and the recommendations strip with its link to VIP.
 */
package com.lornetec.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;
import com.lornetec.VIPActivity;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.stubs.StubServers;
import com.lornetec.tvideoplayer.TVideoPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class IntroductionAndPlayXActivityTest {
    @ClassRule
    public static StubServers servers = new StubServers();
    /**
     * The player API URL with credentials; store() appends the action and category to it, and
     * movie stream URLs are built from its part up to the last slash.
     */
    static final String LOGIN = "http://portal.example:25461/player_api.php?username=demo&password=demo1234";

    /** A movie opened from a VOD page shows its details, plays, is collected and uncollected, and keeps its position. */
    @Test
    public void moviePlaysWithItsDetailsFavouriteAndStoredPosition() throws Exception {
        List<VodProgramEntity> movies = store("get_vod_streams", "10");
        ActivityController<IntroductionAndPlayXActivity> c = start(movies.get(0));
        IntroductionAndPlayXActivity a = c.get();
        TVideoPlayer player = a.findViewById(R.id.video_sv);
        // The director name comes from a separate details request, so the wait covers both that
        // answer and the start of playback.
        waitFor(() -> "Ana Costa".equals(text(a, R.id.tv_director_name)) && player.isPlaying());
        assertEquals("Desert Chase", text(a, R.id.tvMovieName));
        // A BitmapDrawable background shows that the movie's image was loaded and set behind the
        // details.
        assertTrue(a.findViewById(R.id.main_rellayout).getBackground() instanceof BitmapDrawable);

        a.findViewById(R.id.iv_collection).performClick();
        assertEquals(a.getString(R.string.collected), text(a, R.id.tv_collection));
        // The favourite flag is written to the stored row at the moment of the click, not later
        // when the screen closes.
        assertEquals(1, stored(1001).getFav());
        a.findViewById(R.id.iv_collection).performClick();
        assertEquals(a.getString(R.string.collection), text(a, R.id.tv_collection));
        assertEquals(0, stored(1001).getFav());

        a.findViewById(R.id.iv_full_screen).performClick();
        // In full screen, DPAD_CENTER toggles between pause and play.
        assertTrue(player.isFullScreen());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(player.isPaused());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(player.isPlaying());
        a.onBackPressed();
        // BACK in full screen only leaves full screen; the activity keeps running.
        assertTrue(!player.isFullScreen() && !a.isFinishing());

        // Five seconds of looper time let playback advance before the screen stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        c.pause().stop();
        // Stopping the screen stores the position as HH:mm:ss; after about five seconds it must
        // still begin with 00:00:0.
        assertTrue(stored(1001).getVod_playtime().startsWith("00:00:0"));
        // getValue turns the stored HH:mm:ss into the value the test compares with
        // getCurrentPosition.
        long at = IntroductionAndPlayXActivity.getValue(stored(1001).getVod_playtime());
        c.restart().start().resume();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // After the restart, a CENTER press must lead playback to at least the stored position
        // rather than from zero.
        waitFor(() -> player.isPlaying() && player.getCurrentPosition() >= at);
        c.pause().stop().destroy();
    }

    /** A stored position is offered for 20 s: Yes resumes there, and at the stream's end the next movie of the category plays. */
    @Test
    public void resumesOnYesAndMovesToTheNextMovieAtTheEnd() throws Exception {
        List<VodProgramEntity> movies = store("get_vod_streams", "10");
        // A managed Realm object may only be changed inside a transaction, hence
        // executeTransaction.
        Realm.getDefaultInstance().executeTransaction(r -> stored(1001).setVod_playtime("01:34:57"));
        IntroductionAndPlayXActivity a = start(movies.get(0)).get();
        // The stored position makes the screen open a resume dialog at start; the latest dialog is
        // taken as that one.
        Dialog resume = ShadowDialog.getLatestDialog();
        TextView countdown = resume.findViewById(R.id.tv_name);
        // The countdown is offered from 20 s, and the text must reach the format with 18 as
        // waitFor advances looper time.
        waitFor(() -> a.getString(R.string.dialog_message, 18).equals(countdown.getText().toString()));

        resume.findViewById(R.id.yes).performClick();
        TVideoPlayer player = a.findViewById(R.id.video_sv);
        // 01:34:57 is 5697 s, so with position in milliseconds the player must resume at or past
        // 5,697,000.
        waitFor(() -> player.isPlaying() && player.getCurrentPosition() >= 5697000);
        // When the stream ends, the next movie of the category, Harbour Heist, must play from its
        // start, within the first 60,000.
        waitFor(() -> "Harbour Heist".equals(text(a, R.id.tvMovieName)) && player.isPlaying() && player.getCurrentPosition() < 60000);
    }

    /** Recommendations list the category's other movies and play the chosen one; "open member" goes to VIP. */
    @Test
    public void recommendationsOfTheCategoryPlayInPlace() throws Exception {
        List<VodProgramEntity> movies = store("get_vod_streams", "10");
        // Opening the second movie, so the first one, Desert Chase, appears among the
        // recommendations.
        IntroductionAndPlayXActivity a = start(movies.get(1)).get();
        a.findViewById(R.id.iv_recommend).performClick();
        RecyclerView strip = a.findViewById(R.id.recyclerview_recommend);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the strip bind; three recommendations are expected for this category.
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("Desert Chase", ((TextView) strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        // The third recommendation is played in this same screen, replacing its title, director
        // and stream.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        TVideoPlayer player = a.findViewById(R.id.video_sv);
        waitFor(() -> "Night Patrol".equals(text(a, R.id.tvMovieName)) && "Ken Oda".equals(text(a, R.id.tv_director_name)) && player.isPlaying());

        a.findViewById(R.id.iv_open_member).performClick();
        assertEquals(VIPActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The open-member button starts VIPActivity and finishes this screen.
        assertTrue(a.isFinishing());
    }

    static ActivityController<IntroductionAndPlayXActivity> start(VodProgramEntity vodData) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, IntroductionAndPlayXActivity.class);
        // The three extras are the stored entity, its category and its stream URL, matching what a
        // VOD page passes.
        intent.putExtra("vodData", vodData);
        intent.putExtra("category_id", vodData.getVod_type_id());
        intent.putExtra("pathtv", vodData.getVod_streaming_url());
        return Robolectric.buildActivity(IntroductionAndPlayXActivity.class, intent).setup();
    }

    /** Logs in as MainActivity stores it, then stores a category's movies or series as the VOD pages do. */
    static List<VodProgramEntity> store(String action, String category) throws Exception {
        login();
        // The stub answers with a JSON array of the category's movies or series.
        JSONArray items = new JSONArray(get(LOGIN + "&action=" + action + "&category_id=" + category));
        List<VodProgramEntity> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject s = items.getJSONObject(i);
            VodProgramEntity e = new VodProgramEntity();
            e.setVod_name(s.getString("name"));
            e.setVod_type_id(s.getInt("category_id"));
            e.setVod_playtime("");
            e.setVod_playdate("");
            // Series carry series_id, cover and plot and get no stream URL; movies carry stream_id
            // and a container extension.
            if (s.has("series_id")) {
                e.setId(s.getInt("series_id"));
                e.setVod_logo(s.getString("cover"));
                e.setPlot(s.getString("plot"));
                e.setTVserial(true);
            } else {
                e.setId(s.getInt("stream_id"));
                e.setVod_logo(s.getString("stream_icon"));
                e.setVod_streaming_url(LOGIN.substring(0, LOGIN.lastIndexOf("/") + 1) + s.getString("stream_type")
                        + "/demo/demo1234/" + s.getInt("stream_id") + "." + s.getString("container_extension"));
            }
            list.add(e);
        }
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate replaces rows with the same id, so running store() in each test does
        // not duplicate movies.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(list));
        return list;
    }

    static void login() {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("succeedListDown", LOGIN).putString("user", "demo").putString("pass", "demo1234").commit();
    }

    static VodProgramEntity stored(int id) {
        // Looks the row up by vod_id, the field that setId fills, as the stored(1001) calls after
        // store() show.
        return Realm.getDefaultInstance().where(VodProgramEntity.class).equalTo("vod_id", id).findFirst();
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // With the \A delimiter the whole response comes back as one token.
            return s.useDelimiter("\\A").next();
        }
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, while worker threads (tasks, player) work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each advancing the looper by 100 ms and sleeping 25 ms of real time
        // for worker threads: about 20 s of looper time and 5 s of wall time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // The final check makes a timeout fail here, instead of letting the test go on with a
        // condition that never held.
        assertTrue(condition.getAsBoolean());
    }
}
