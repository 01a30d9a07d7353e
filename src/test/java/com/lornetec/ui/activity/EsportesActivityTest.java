/*
 * Robolectric tests of EsportesActivity, the day-by-day list of matches on the sports channels.
 * Before each test, the default zone is set so that the local clock reads about noon. The login
 * preferences and the server zone are stored, and the live channels from the player API are
 * written to Realm. open starts the activity with an id to preselect and waits until the fetch
 * flag, the AsyncTask pool and the main looper are all quiet. The helpers then read the days,
 * replay and now/later lists. newProcess empties the Esportes data AppSingleton keeps, so each
 * open starts without it.
 */
package com.lornetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.bean.channel.EsportesData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.stubs.StubServers;
import com.lornetec.utils.AppSingleton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;

import io.realm.Realm;

/**
 * The Esportes screen opened as the live page opens it, after login, against the stand-in
 * server, on a device whose clock shows about noon, so that the day holds replays, a live match
 * and later ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class EsportesActivityTest {
    /**
     * A JUnit class rule, so StubServers wraps all tests of the class once.
     */
    @ClassRule
    public static StubServers servers = new StubServers();

    /**
     * Login URL of the player API for demo/demo1234. Its answer carries server_info, and with an
     * action parameter added it lists categories or streams.
     */
    static final String LOGIN = "http://portal.example:25461/player_api.php?username=demo&password=demo1234";
    /**
     * Root for live stream URLs, in the same form the screen writes to the iptv preferences when a
     * live match is chosen.
     */
    static final String BASE = "http://portal.example:25461/";

    Application app;
    /**
     * Captured when JUnit creates the instance for a test, before setup changes the default zone,
     * so restoreZone can put it back.
     */
    TimeZone zone = TimeZone.getDefault();
    /**
     * Set by setup from the category list; it stays 0 if no category is named Esportes.
     */
    int esportesId;
    EsportesActivity activity;
    /**
     * Assigned by open after each launch, so they always refer to the latest activity.
     */
    ListView days, nowAndLater;
    RecyclerView replays;

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole body one token; an empty body would make next
            // throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** What login and the live page leave behind: the login preferences, the server's zone and the live channels in Realm. */
    @Before
    public void loggedInWithTheLiveChannelsStored() throws Exception {
        // Minutes to the local noon. At UTC minute of day 570 (09:30) the offset is 150, so the
        // zone becomes GMT+02:30 and the local clock reads 12:00. At 1200 (20:00) the offset is
        // -480, which gives GMT-08:00. The range runs from -719 to 720.
        int offset = 12 * 60 - (int) (System.currentTimeMillis() / 60000 % 1440);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                Math.abs(offset) / 60, Math.abs(offset) % 60)));
        app = RuntimeEnvironment.getApplication();
        // commit completes before returning, so the values are in place before the activity reads
        // them.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("succeedListDown", LOGIN).putString("user", "demo").putString("pass", "demo1234").commit();
        // The server's timezone from the login answer goes into AppSingleton, as login stores it.
        AppSingleton.getInstance().setTimeZone(new JSONObject(get(LOGIN)).getJSONObject("server_info").getString("timezone"));
        // Clears Esportes data that earlier tests left in the process-wide singleton.
        newProcess();

        JSONArray categories = new JSONArray(get(LOGIN + "&action=get_live_categories"));
        for (int i = 0; i < categories.length(); i++) {
            // If several categories were named Esportes, the last one's id would win.
            if (categories.getJSONObject(i).getString("category_name").equals("Esportes")) {
                esportesId = categories.getJSONObject(i).getInt("category_id");
            }
        }
        JSONArray streams = new JSONArray(get(LOGIN + "&action=get_live_streams"));
        // All streams are written in one transaction; copyToRealmOrUpdate updates a channel
        // already stored under the same primary key.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < streams.length(); i++) {
            JSONObject s = streams.getJSONObject(i);
            ProgramEntity channel = new ProgramEntity();
            String name = s.getString("name");
            // A prefix up to the first colon and the space after it is dropped: "BR: Esportes 1"
            // becomes "Esportes 1", the channel name the list test later expects.
            channel.setTvg_name(name.contains(": ") ? name.substring(name.indexOf(":") + 2) : name);
            channel.setId(s.getInt("stream_id"));
            channel.setType_id(s.getInt("category_id"));
            channel.setStream_type(s.getString("stream_type"));
            // Same URL form the live-match test expects in the iptv preferences.
            channel.setStreaming_url(BASE + "live/demo/demo1234/" + s.getInt("stream_id") + ".ts");
            channel.setLogo(s.getString("stream_icon"));
            realm.copyToRealmOrUpdate(channel);
        }
        realm.commitTransaction();
    }

    @After
    public void restoreZone() {
        // Put back, so that later test classes see the real zone.
        TimeZone.setDefault(zone);
    }

    /** The Esportes data the screen keeps for the process is gone, as after a restart. */
    static void newProcess() {
        // An empty list and a cleared finished flag mean the next open starts with no Esportes
        // data.
        AppSingleton.getInstance().setAllEsportesDataList(new ArrayList<>());
        AppSingleton.getInstance().setFinished_get_data(false);
    }

    /** Opens the screen as HomeFragment does and lets its fetches finish. */
    void open(int id) throws Exception {
        // An id of -1 preselects nothing; the id of a live match puts focus on the now/later list,
        // as the back test shows.
        Intent intent = new Intent(app, EsportesActivity.class).putExtra("type_id", esportesId).putExtra("id", id);
        activity = Robolectric.buildActivity(EsportesActivity.class, intent).setup().get();
        // The cast exposes getActiveCount, which tells whether any AsyncTask is still running.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Up to 1000 rounds of 10 ms, about 10 seconds, draining the looper each round. The loop
        // does not fail on timeout; the later assertions do.
        for (int i = 0; i < 1000 && !(AppSingleton.getInstance().isFinished_get_data() && pool.getActiveCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        days = activity.findViewById(R.id.listView_date);
        replays = activity.findViewById(R.id.listView_playBack);
        nowAndLater = activity.findViewById(R.id.listView_playNowAndLater);
    }

    List<EsportesData> nowAndLaterItems() {
        List<EsportesData> items = new ArrayList<>();
        // Reads straight from the adapter, so items that are not laid out are included as well.
        for (int i = 0; i < nowAndLater.getAdapter().getCount(); i++) {
            items.add((EsportesData) nowAndLater.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * now_playing is 1 for a match under way and 0 for one still to start. If the list has no such
     * item, this throws and fails the test.
     */
    int firstWithNowPlaying(int nowPlaying) {
        List<EsportesData> items = nowAndLaterItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getNow_playing() == nowPlaying) {
                return i;
            }
        }
        throw new AssertionError("no item with now_playing " + nowPlaying);
    }

    /** Each replay row as shown: time, title and channel. */
    List<String> replayRows() {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = replays.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder of view type 0 is created and bound for each position, because
            // RecyclerView only lays out the rows that fit on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(replays, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.tv_esportes_time)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.tv_esportes_title)).getText() + " / "
                    + ((TextView) holder.itemView.findViewById(R.id.tv_esportes_channel)).getText());
        }
        return rows;
    }

    static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only the response code is read; disconnect in finally frees the connection even when
            // reading the code throws.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void replaysRemindsAndPlaysTheMatchesOfToday() throws Exception {
        open(-1);

        // findViewHolderForAdapterPosition needs the first row to be laid out, which setup and
        // open's draining provide.
        replays.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent replay = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackLookActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue(replay.getStringExtra("title").contains(" x "));
        assertEquals("EsportesActivity", replay.getStringExtra("from"));
        // The replay URL must be one the server answers with 200, not merely a well-formed one.
        assertEquals(200, status(replay.getStringExtra("url")));

        // For the first match still to start, clicking asks through a dialog, and yes stores an
        // AppointmentData with the match's start and channel.
        int later = firstWithNowPlaying(0);
        EsportesData match = nowAndLaterItems().get(later);
        shadowOf(nowAndLater).performItemClick(later);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppointmentData reminder = Realm.getDefaultInstance().where(AppointmentData.class).findFirst();
        assertEquals(match.getStart(), reminder.getStart());
        assertEquals(match.getChannel_int_id(), reminder.getChannel_id());

        // A match under way is played rather than booked: its channel's live URL goes to the iptv
        // preferences, and the activity finishes with result 1 and resultCode onClick.
        int live = firstWithNowPlaying(1);
        EsportesData playing = nowAndLaterItems().get(live);
        shadowOf(nowAndLater).performItemClick(live);
        assertEquals(BASE + "live/demo/demo1234/" + playing.getChannel_int_id() + ".ts",
                app.getSharedPreferences("iptv", Context.MODE_PRIVATE).getString("url", null));
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("onClick", shadowOf(activity).getResultIntent().getStringExtra("resultCode"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Only titles with " x " count as matches; "Esportes 1 HD" repeats "Esportes 1" and is not
     * fetched; a day shows its own matches, the ended (archived) ones as replays, the others as
     * live or later.
     */
    @Test
    public void listsHoldTheChosenDaysMatchesSplitByArchive() throws Exception {
        open(-1);
        // Strings in yyyy-MM-dd HH:mm:ss sort in time order, so compareTo on them compares
        // instants in the zone that setup chose.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = sdf.format(new Date());
        // Three days with today in the middle, at index 1; a day's item is its date, the first ten
        // characters of now.
        assertEquals(3, days.getAdapter().getCount());
        assertEquals(now.substring(0, 10), days.getAdapter().getItem(1));

        Set<String> channels = new HashSet<>();
        Set<String> seen = new HashSet<>();
        for (EsportesData match : nowAndLaterItems()) {
            assertTrue(match.getTitle(), match.getTitle().contains(" x "));
            assertTrue(match.getStart().startsWith(now.substring(0, 10)));
            assertTrue(match.getEnd().compareTo(now) > 0);
            // now_playing must be 1 exactly when the start is not after now: with now at 12:00, a
            // match starting at 11:00 is live and one at 15:00 is later.
            assertEquals(match.getStart().compareTo(now) <= 0 ? 1 : 0, match.getNow_playing());
            // Start plus title must be unique, so no match is listed twice, as it would be if the
            // HD twin were fetched.
            assertTrue(seen.add(match.getStart() + match.getTitle()));
            channels.add(match.getTvg_name());
        }
        // Only the two base channels appear, with no HD name among them.
        assertEquals(Set.of("Esportes 1", "Esportes 2"), channels);
        assertFalse(replayRows().isEmpty());
        for (String row : replayRows()) {
            // Characters 6 to 10 of a row hold an HH:mm time that, for today's replays, must not
            // be after now's HH:mm.
            assertTrue(row, row.contains(" x ") && row.substring(6, 11).compareTo(now.substring(11, 16)) <= 0);
        }

        // On the previous day, some replay's time is after now's time of day, so the replays of a
        // past day are not cut at the current time.
        shadowOf(days).performItemClick(0);
        boolean endsLaterInTheDay = false;
        for (String row : replayRows()) {
            endsLaterInTheDay |= row.substring(6, 11).compareTo(now.substring(11, 16)) > 0;
        }
        assertTrue(endsLaterInTheDay);
        // The next day lists only matches that start on that day's date.
        shadowOf(days).performItemClick(2);
        for (EsportesData match : nowAndLaterItems()) {
            assertTrue(match.getStart().startsWith((String) days.getAdapter().getItem(2)));
        }
    }

    /**
     * After SureDialog asks, a later match is booked as a Realm reminder, refused while any
     * reminder holds its start, shown as booked after a restart, and removed.
     */
    @Test
    public void laterMatchesAreBookedAndRemovedAfterAsking() throws Exception {
        open(-1);
        // Takes the first match still to start, then stores a reminder at the same start on
        // channel 101 to test the clash.
        EsportesData match = nowAndLaterItems().get(firstWithNowPlaying(0));
        Realm realm = Realm.getDefaultInstance();
        AppointmentData onAnotherChannel = new AppointmentData();
        onAnotherChannel.setStart(match.getStart());
        onAnotherChannel.setChannel_id(101);
        // executeTransaction wraps the write, so a failure cancels it instead of leaving a
        // half-done transaction open.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(onAnotherChannel));
        shadowOf(nowAndLater).performItemClick(firstWithNowPlaying(0));
        assertEquals(app.getString(R.string.add_appointment_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // A reminder with the same start on any channel refuses the booking with the same-time
        // tip, leaving the existing one as the only stored reminder.
        assertEquals(app.getString(R.string.same_time_appointment_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(101, realm.where(AppointmentData.class).findFirst().getChannel_id());
        // Clearing all reminders lets the second attempt succeed.
        realm.executeTransaction(r -> r.delete(AppointmentData.class));

        shadowOf(nowAndLater).performItemClick(firstWithNowPlaying(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(app.getString(R.string.add_appointment_succeed), ShadowToast.getTextOfLatestToast());
        // The stored reminder copies the title, the end and the channel's tvg name from the match.
        AppointmentData reminder = realm.where(AppointmentData.class).findFirst();
        assertEquals(match.getTitle(), reminder.getTitle());
        assertEquals(match.getEnd(), reminder.getEnd());
        assertEquals(match.getTvg_name(), reminder.getProName());

        // After the singleton's data is cleared and the screen reopens, each book flag comes from
        // Realm: 1 only on the item with the booked start and title.
        newProcess();
        open(-1);
        int booked = -1;
        for (int i = 0; i < nowAndLaterItems().size(); i++) {
            EsportesData item = nowAndLaterItems().get(i);
            assertEquals(item.getStart().equals(match.getStart()) && item.getTitle().equals(match.getTitle()) ? 1 : 0, item.getBook());
            booked = item.getBook() == 1 ? i : booked;
        }
        // Clicking a booked match asks to delete. Yes removes the reminder from Realm, clears the
        // item's flag in place and dismisses the dialog.
        shadowOf(nowAndLater).performItemClick(booked);
        assertEquals(app.getString(R.string.delete_appointment_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertNull(realm.where(AppointmentData.class).findFirst());
        assertEquals(0, nowAndLaterItems().get(booked).getBook());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * BACK tells the live page that nothing was chosen; the id a live match gave back puts the
     * focus on the now/later list on the next visit, and LEFT from there goes to the days.
     */
    @Test
    public void backReturnsItsResultAndAGivenIdIsPreselected() throws Exception {
        open(-1);
        assertFalse(nowAndLater.hasFocus());
        // Down and up: the activity reports backPress with result 1 to the live page and finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("backPress", shadowOf(activity).getResultIntent().getStringExtra("resultCode"));
        assertTrue(activity.isFinishing());

        int live = firstWithNowPlaying(1);
        // The live item's id is read from the finished activity's list and parsed as an int for
        // the id extra; reopening with it must focus the now/later list.
        open(Integer.parseInt(nowAndLaterItems().get(live).getId()));
        assertTrue(nowAndLater.hasFocus());
        // LEFT from that list must move focus to the days list.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(days.hasFocus());
    }

    /** The list ends with the HD twin of the channel before it: the fetch still ends, so it is not run again. */
    @Test
    public void theFetchEndsWhenTheLastChannelIsTheHdTwinOfTheOneBefore() throws Exception {
        // After this stored channel is removed, the fetch must still set its finished flag.
        Realm.getDefaultInstance().executeTransaction(r -> r.where(ProgramEntity.class).equalTo("id", 303).findFirst().deleteFromRealm());
        open(-1);
        // open's loop ends on time without failing, so the flag is asserted here directly.
        assertTrue(AppSingleton.getInstance().isFinished_get_data());
    }
}
