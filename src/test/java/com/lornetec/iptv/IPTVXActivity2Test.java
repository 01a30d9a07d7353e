/*
 * Runs the stand-alone live screen against the stub portal. Before each test NewProcess.reset
 * clears the statics kept from earlier tests. start() stores a login in the "login" preferences
 * before building the activity and waits until the category list has an adapter, and press() sends
 * a key to onKeyDown and idles the main looper. The tests cover loading, playing, UP and the
 * favourite flow, keys while nothing is loaded, and guide times shifted to a GMT-5 box.
 */
package com.lornetec.iptv;

import static com.lornetec.ui.fragment.VodPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetec.NewProcess;
import com.lornetec.R;
import com.lornetec.bean.channel.EpgProgramme;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.stubs.StubServers;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.utils.AppSingleton;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The stand-alone live screen, launched directly after a login stored as MainActivity stores it. */
@RunWith(RobolectricTestRunner.class)
public class IPTVXActivity2Test {

    @ClassRule
    public static StubServers servers = new StubServers();

    /**
     * Every URL the tests check is built from this login: the channel streams under
     * /live/demo/demo1234/, and the guide feed by replacing player_api with xmltv.
     */
    private static final String LOGIN = "http://portal.example:25461/player_api.php?username=demo&password=demo1234";

    @Before
    public void newProcess() {
        NewProcess.reset();
    }

    private static IPTVXActivity2 start() throws InterruptedException {
        // commit() writes the preferences synchronously, so they are in place when the activity
        // reads them during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("succeedListDown", LOGIN)
                .putString("user", "demo")
                .putString("pass", "demo1234")
                .commit();
        IPTVXActivity2 activity = Robolectric.buildActivity(IPTVXActivity2.class).setup().get();
        // The category adapter is set only once the portal answers; the wait gives up after 10 s.
        waitFor(() -> activity.listview1.getAdapter() != null, 10000);
        return activity;
    }

    private static void press(IPTVXActivity2 activity, int keyCode) {
        // Calling onKeyDown directly sends the key to the activity's own handling, not to
        // whichever view has focus; idling then runs what the key posted.
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheLiveCategoriesAndChannelsAndPlaysTheFirst() throws Exception {
        IPTVXActivity2 activity = start();
        ListAdapter categories = activity.listview1.getAdapter();
        // All first, then the server's categories; HOT CH hidden, no favourites yet.
        assertEquals(activity.getString(R.string.all_ch), ((ProgramTypeEntity) categories.getItem(0)).gettvg_type_name());
        assertEquals("News", ((ProgramTypeEntity) categories.getItem(1)).gettvg_type_name());
        // Four categories in all, counting the All entry in front.
        assertEquals(4, categories.getCount());
        // The screen's own channel list, not the live page's copy that the player's controller holds.
        ViewGroup screen = activity.findViewById(R.id.relatLayout);
        // These lookups go by child position inside relatLayout, so reordering that layout's
        // children breaks them.
        ListView channels = screen.getChildAt(3).findViewById(R.id.listView3); // lin_all_program_interface
        ProgramEntity first = (ProgramEntity) channels.getAdapter().getItem(0);
        assertEquals("UK: News 24", first.getTvg_name());
        // The first channel's stream URL is built from the portal host with the stored user and
        // password.
        assertTrue(first.getStreaming_url().startsWith("http://portal.example:25461/live/demo/demo1234/"));
        TVideoPlayer player = activity.findViewById(R.id.video_sv);
        // Polls until the player reports playing, so the first channel started on its own without
        // a key press.
        waitFor(player::isPlaying, 10000);
        assertTrue(player.isPlaying());

        // a channel the server sent without a stream id has an empty URL: UP steps onto it all the same
        ((ProgramEntity) channels.getAdapter().getItem(1)).setStreaming_url("");
        // UP moves from the first channel to the second one, even though its URL was just emptied;
        // the info bar's name shows where it landed.
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        TextView name = screen.getChildAt(4).findViewById(R.id.pgName2); // linearLayoutToast
        waitFor(() -> name.getText().toString().equals("UK: Weather Now"), 10000);
        assertEquals("UK: Weather Now", name.getText().toString());

        // C makes it a favourite; after the collection, the Favourite category still lists it
        press(activity, KeyEvent.KEYCODE_C);
        // After C, clicking rel_collection in the channel-list panel completes the collection of
        // the current channel.
        screen.getChildAt(3).findViewById(R.id.rel_collection).performClick();
        // Position 1 of the category list is expected to be the Favourite category now, since the
        // next asserts find only the collected channel there.
        activity.listview1.performItemClick(null, 1, 1);
        assertEquals(1, channels.getAdapter().getCount());
        assertEquals("UK: Weather Now", ((ProgramEntity) channels.getAdapter().getItem(0)).getTvg_name());
    }

    @Test
    public void upAndDownDoNothingWhileNoChannelsAreLoaded() {
        // no login stored, so nothing is loaded
        IPTVXActivity2 activity = Robolectric.buildActivity(IPTVXActivity2.class).setup().get();
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        ViewGroup screen = activity.findViewById(R.id.relatLayout);
        // The info bar stays gone because UP and DOWN with no channels show nothing.
        assertEquals(View.GONE, screen.getChildAt(4).getVisibility()); // linearLayoutToast, the info bar
    }

    @Test
    public void guideTimesReadAsGmtShowFiveHoursEarlierOnABoxAtGmtMinusFive() throws Exception {
        // The default zone is saved and put back in finally, because it is shared by every later
        // test in the JVM.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
        try {
            start();
            // The guide is read into AppSingleton by work after start, so the test waits until its
            // programme list has entries.
            waitFor(() -> !AppSingleton.getInstance().getListEpgProgramme().isEmpty(), 10000);
            List<String> guide = new ArrayList<>();
            for (EpgProgramme p : AppSingleton.getInstance().getListEpgProgramme()) {
                guide.add(p.getChannel() + " " + p.getStart() + " " + p.getTitle());
            }
            // the feed's second programme (its first may have ended since the box fetched it)
            String feed;
            // The feed is fetched by turning the login URL into the xmltv one; with the \A
            // delimiter the Scanner returns the whole body as one token.
            try (Scanner in = new Scanner(new URL(LOGIN.replace("player_api", "xmltv")).openStream(), "UTF-8")) {
                feed = in.useDelimiter("\\A").next();
            }
            // Captures the 14-digit start, the channel and the title of each programme; it expects
            // start before channel in the tag and the title right after it.
            Matcher m = Pattern.compile("<programme start=\"(\\d{14})[^>]*channel=\"([^\"]+)\"><title>([^<]*)").matcher(feed);
            // Two finds step to the second programme, whose start the box is still expected to
            // list.
            assertTrue(m.find() && m.find());
            DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
            // The feed's time is read as GMT and moved to GMT-5: a start ending in 120000 is
            // expected as one ending in 070000 of the same pattern.
            String start = LocalDateTime.parse(m.group(1), time).minusHours(5).format(time);
            // The guide entry must match channel, shifted start and title exactly, joined by
            // single spaces.
            assertTrue(guide.contains(m.group(2) + " " + start + " " + m.group(3)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
