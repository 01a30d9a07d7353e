package com.lornetec.ui.fragment;

import static com.lornetec.ui.fragment.LivePage.LIVE;
import static com.lornetec.ui.fragment.LivePage.answer;
import static com.lornetec.ui.fragment.LivePage.question;
import static com.lornetec.ui.fragment.LivePage.idle;
import static com.lornetec.ui.fragment.LivePage.playing;
import static com.lornetec.ui.fragment.LivePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.lornetec.R;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.stubs.StubServers;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import io.realm.Realm;

/** Reminders, listed and deleted in the side menu, and the switch they offer when due. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class RemindersTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    private LivePage page;

    @After
    public void close() {
        page.close();
    }

    /** A reminder as the guide stores one, for a programme starting {@code minutes} from now. */
    static void remind(int minutes, int channelId, String channel, String title) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, minutes);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        AppointmentData data = new AppointmentData();
        data.setStart(format.format(start.getTime()));
        start.add(Calendar.MINUTE, 30);
        data.setEnd(format.format(start.getTime()));
        data.setChannel_id(channelId);
        data.setProName(channel);
        data.setTitle(title);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(data));
    }

    @Test
    public void dueReminderSwitchesChannelAndTheMenuListsAndDeletesReminders() throws Exception {
        // the check below happens within seconds; not across a minute's end
        while (Calendar.getInstance().get(Calendar.SECOND) > 45) {
            Thread.sleep(500);
        }
        remind(0, 102, "Weather Now", "Forecast");
        remind(24 * 60, 201, "Sport 1", "Tennis Open");
        page = LivePage.start();
        page.fullScreen();

        // within the three seconds of the check, the reminder due now offers to switch, once
        idle(3100);
        assertEquals(page.main.getString(R.string.appointment_play_tip), question());
        idle(3100);
        int asking = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            asking += dialog.isShowing() && dialog.findViewById(R.id.tv_name) != null ? 1 : 0;
        }
        assertEquals(1, asking);
        answer(R.id.yes);
        waitFor(() -> (LIVE + "102.ts").equals(playing()));
        assertTrue(HomeFragment.tVideoPlayer.isFullScreen());
        assertEquals("Weather Now", page.text(R.id.pgName2));

        // at the next check, the side menu lists the one left; deleting it is confirmed first
        idle(3100);
        page.press(KeyEvent.KEYCODE_DPAD_CENTER);
        page.panel(R.id.rel_appointment).performClick();
        assertTrue(page.shows(R.id.lin_appointment));
        assertEquals(Arrays.asList("Tennis Open"), page.rows(R.id.listView_appointment, R.id.tv_appointment_title));
        page.clickRow(R.id.listView_appointment, 0);
        assertEquals(page.main.getString(R.string.delete_appointment_message), question());
        answer(R.id.yes);
        assertTrue(page.shows(R.id.tv_appointment_text));
        assertEquals(0, Realm.getDefaultInstance().where(AppointmentData.class).findAll().size());
    }
}
