/*
 * Robolectric tests drive BackLookActivity with an intent shaped like the one its caller builds,
 * pointing at a catch-up URL for the previous full hour. start builds and sets up the activity.
 * waitFor polls a condition while draining the main looper. press sends a held key as repeated
 * key-downs followed by one key-up. The first test walks through playback, seeking, pausing, the
 * overlay bars and the two-step exit; the second checks the error state and the retry for a
 * channel the server does not know.
 */
package com.lornetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.stubs.StubServers;
import com.lornetec.tvideoplayer.TVideoPlayer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

/** Catch-up playback, started as HomeFragment starts it. */
@RunWith(RobolectricTestRunner.class)
public class BackLookActivityTest {

    /**
     * A JUnit class rule, so StubServers wraps the whole class once rather than each test.
     */
    @ClassRule
    public static StubServers servers = new StubServers();

    /**
     * The catch-up URL of the News 24 programme of the last full hour (60 minutes), built as
     * HomeFragment builds it, with the start in the server's time zone.
     */
    private static String timeshiftUrl(String channel) {
        // Integer division floors the time to the start of the current hour, then one hour is
        // taken off: at 14:37:10 UTC the start is 13:00 UTC, which is then formatted in the given
        // zone.
        long hour = 3600000;
        String start = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm").format(Instant
                .ofEpochMilli(System.currentTimeMillis() / hour * hour - hour).atZone(ZoneId.of("America/Sao_Paulo")));
        // The 60 in the path is the length in minutes, matching the 3600000 ms that start passes
        // as milliseconds.
        return "http://iptv.example:25461/timeshift/demo/demo1234/60/" + start + "/" + channel + ".ts";
    }

    private static BackLookActivity start(String url) {
        // The milliseconds extra is the programme length, which the length view shows as 01:00:00.
        // The from value comes back as the result's resultCode extra when BACK finishes the
        // activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackLookActivity.class)
                .putExtra("url", url)
                .putExtra("title", "World Report")
                .putExtra("milliseconds", 60 * 60 * 1000L)
                .putExtra("from", "HomeFragment");
        // setup takes the activity through create, start and resume and makes it visible, so the
        // player is already loading when this returns.
        return Robolectric.buildActivity(BackLookActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 seconds. Each round drains the main looper so that
        // callbacks posted by the player run. The final assert fails the test if the condition
        // never became true.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A key held for {@code repeats} repeats, then released. */
    private static void press(BackLookActivity activity, int keyCode, int repeats) {
        for (int i = 0; i <= repeats; i++) {
            // Each key-down carries its repeat count i, so repeats 0 sends a single press and
            // repeats 150 sends 151 downs, as a held key does.
            activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, i));
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Draining the looper lets work posted by the key handlers finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(BackLookActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void catchUpPlaysSeeksPausesAndReturnsToItsCaller() throws Exception {
        BackLookActivity activity = start(timeshiftUrl("101"));
        TVideoPlayer player = activity.findViewById(R.id.tp_backLook);
        waitFor(player::isPlaying);
        assertEquals("World Report", text(activity, R.id.title));
        // Advancing the looper clock by two seconds moves the shown position to 00:00:02, while
        // the length stays at the programme's full hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:02", text(activity, R.id.position));
        assertEquals("01:00:00", text(activity, R.id.length));

        // RIGHT and LEFT move by a hundredth of the programme a step, never before its start.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        // One step is a hundredth of 3600000 ms, which is 36000, added to the 2000 ms already
        // played: 38000.
        assertEquals(38000, player.getCurrentPosition());
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT, 1);
        // Two downs of 36000 from 38000 would reach -34000, so the position stops at 0.
        assertEquals(0, player.getCurrentPosition());

        press(activity, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertTrue(player.isPaused());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds pass while paused and the position stays at 0, so a paused player does not
        // advance.
        assertEquals(0, player.getCurrentPosition());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        assertTrue(player.isPlaying());

        press(activity, KeyEvent.KEYCODE_DPAD_UP, 0);
        // UP shows both overlay bars; the first BACK then only hides the bottom bar and does not
        // leave.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom).getVisibility());
        press(activity, KeyEvent.KEYCODE_BACK, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());
        assertFalse(activity.isFinishing());

        // Held past the end, RIGHT stops at the end of the programme, where playback ends.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, 150);
        // From 0, 151 steps of 36000 would reach 5436000; the seek target shown is clamped to the
        // 01:00:00 end.
        assertEquals("01:00:00", text(activity, R.id.change_position_current));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Once the seek applies and two seconds pass, the player sits at 3600000, the end, and the
        // position text matches.
        assertEquals(3600000, player.getCurrentPosition());
        assertEquals("01:00:00", text(activity, R.id.position));

        press(activity, KeyEvent.KEYCODE_BACK, 0);
        // With the bars hidden, BACK finishes the activity with result code 2 and hands the
        // caller's from value back.
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("HomeFragment", shadowOf(activity).getResultIntent().getStringExtra("resultCode"));
    }

    @Test
    public void aStreamTheServerDoesNotKnowEndsInTheErrorState() throws Exception {
        // Channel 999 gives a URL the server has no stream for, so playback must end in the error
        // state.
        BackLookActivity activity = start(timeshiftUrl("999"));
        TVideoPlayer player = activity.findViewById(R.id.tp_backLook);
        waitFor(player::isError);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error).getVisibility());
        // CENTER retries, and the retry fails the same way.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        // The retry must reach the error state a second time, with the error view still shown.
        waitFor(player::isError);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error).getVisibility());
    }
}
