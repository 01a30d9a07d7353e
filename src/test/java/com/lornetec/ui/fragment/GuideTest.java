/*
 * Opens the live page at noon in full screen, reaches the playing channel's guide with centre,
 * right, right, and checks its contents. Today's date row must be yellow, every programme must
 * start today, and exactly one row marks what is on now, with start ≤ now < end. The archived
 * programme before it starts BackLookActivity with a timeshift URL, its title and one hour in
 * milliseconds, and a "HomeFragment" result resumes live play full screen. The programme after it,
 * once the reminder is confirmed, is stored in Realm as an AppointmentData.
 */
package com.lornetec.ui.fragment;

import static com.lornetec.ui.fragment.LivePage.LIVE;
import static com.lornetec.ui.fragment.LivePage.answer;
import static com.lornetec.ui.fragment.LivePage.playing;
import static com.lornetec.ui.fragment.LivePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.bean.channel.EpgSimpleData;
import com.lornetec.stubs.StubServers;
import com.lornetec.ui.activity.BackLookActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

/** The programme guide of the playing channel, with catch-up and reminders from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class GuideTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    private LivePage page;

    @After
    public void close() {
        page.close();
    }

    @Test
    public void guideShowsTheDaysAndTodaysProgrammesStartsCatchUpAndAddsReminders() throws Exception {
        LivePage.noon();
        page = LivePage.start();
        page.fullScreen();
        // the list, the channels, then the guide of the channel playing (News 24, hourly, archived)
        page.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The guide fills asynchronously; the test waits until it is shown and has rows.
        waitFor(() -> page.shows(R.id.listView_epg) && page.list(R.id.listView_epg).getCount() > 0);

        // Uses the programmes' own date format, so plain string comparison orders times;
        // substring(5, 10) gives the MM-dd of the date rows and substring(0, 10) the yyyy-MM-dd
        // day.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<String> days = page.rows(R.id.listView_epg_dateAndWeek, R.id.tv_epg_date);
        int today = days.indexOf(now.substring(5, 10));
        TextView todayRow = page.tall(R.id.listView_epg_dateAndWeek).getChildAt(today).findViewById(R.id.tv_epg_date);
        assertEquals(Color.YELLOW, todayRow.getCurrentTextColor());

        ListView guide = page.tall(R.id.listView_epg);
        int onAir = -1;
        for (int i = 0; i < guide.getCount(); i++) {
            EpgSimpleData programme = (EpgSimpleData) guide.getItemAtPosition(i);
            assertTrue(programme.getStart().startsWith(now.substring(0, 10)));
            // A visible view_epg_now marks the current programme; onAir must still be -1, so a
            // second marked row fails the test.
            if (guide.getChildAt(i).findViewById(R.id.view_epg_now).getVisibility() == View.VISIBLE) {
                assertEquals(-1, onAir);
                onAir = i;
                assertTrue(programme.getStart().compareTo(now) <= 0 && now.compareTo(programme.getEnd()) < 0);
            }
        }
        // onAir above 0 makes sure there is a programme before it for the catch-up step.
        assertTrue(onAir > 0);

        // the programme before: archived, so it starts catch-up of its hour from the server's archive
        EpgSimpleData before = (EpgSimpleData) guide.getItemAtPosition(onAir - 1);
        assertEquals(1, before.getHas_archive());
        page.clickRow(R.id.listView_epg, onAir - 1);
        Intent catchUp = shadowOf(page.main).getNextStartedActivity();
        assertEquals(BackLookActivity.class.getName(), catchUp.getComponent().getClassName());
        assertTrue(catchUp.getStringExtra("url").startsWith("http://iptv.example:25461/timeshift/demo/demo1234/60/"));
        assertTrue(catchUp.getStringExtra("url").endsWith("/101.ts"));
        assertEquals(before.getTitle(), catchUp.getStringExtra("title"));
        // 3600000 ms is one hour, the length of each hourly programme on this channel.
        assertEquals(3600000L, catchUp.getLongExtra("milliseconds", 0));
        page.controller.pause().stop();
        page.controller.restart();
        // Returns from catch-up with request code 2 and resultCode "HomeFragment", which should
        // bring back live play of channel 101.
        shadowOf(page.main).receiveResult(catchUp, 2, new Intent().putExtra("resultCode", "HomeFragment"));
        page.controller.resume();
        page.shown();
        waitFor(() -> (LIVE + "101.ts").equals(playing()));
        assertTrue(HomeFragment.tVideoPlayer.isFullScreen());

        // the programme after: a reminder, once confirmed
        page.press(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> page.shows(R.id.listView_epg) && page.list(R.id.listView_epg).getCount() > 0);
        EpgSimpleData next = (EpgSimpleData) page.list(R.id.listView_epg).getItemAtPosition(onAir + 1);
        page.clickRow(R.id.listView_epg, onAir + 1);
        answer(R.id.yes);
        // findFirst takes the first stored reminder, which this test expects to be the one just
        // confirmed.
        AppointmentData reminder = Realm.getDefaultInstance().where(AppointmentData.class).findFirst();
        assertEquals(next.getStart(), reminder.getStart());
        assertEquals(next.getTitle(), reminder.getTitle());
        assertEquals(101, reminder.getChannel_id());
        assertEquals("News 24", reminder.getProName());
    }
}
