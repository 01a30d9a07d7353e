package com.lornetec.ui.fragment;

import static com.lornetec.ui.fragment.LivePage.LIVE;
import static com.lornetec.ui.fragment.LivePage.dialog;
import static com.lornetec.ui.fragment.LivePage.idle;
import static com.lornetec.ui.fragment.LivePage.playing;
import static com.lornetec.ui.fragment.LivePage.question;
import static com.lornetec.ui.fragment.LivePage.waitFor;
import static com.lornetec.ui.fragment.RemindersTest.remind;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.stubs.StubServers;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.Utils;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import io.realm.Realm;

/** The rules live TV rests on: channel order, the adult PIN, the guide's time zones, reminder times. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class LiveRulesTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    private LivePage page;
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void close() {
        TimeZone.setDefault(zone);
        if (page != null) {
            page.close();
        }
    }

    private void typeNumber(String digits) throws InterruptedException {
        for (char digit : digits.toCharArray()) {
            page.press(KeyEvent.KEYCODE_0 + digit - '0');
            Thread.sleep(50);
            idle(500);
        }
        // the wait of 1.5 s is checked on the timer's ticks, a second apart
        idle(2100);
    }

    @Test
    public void channelsWrapBothWaysAndNumbersPickAChannelBehindThePinForHotCh() throws Exception {
        page = LivePage.start();
        page.fullScreen();
        // DOWN from the first channel wraps to the last, Night Club of HOT CH: it waits for the PIN
        page.press(KeyEvent.KEYCODE_DPAD_DOWN);
        idle(1100);
        assertEquals("Night Club", page.text(R.id.pgName2));
        assertEquals(null, playing());
        ((TextView) dialog().findViewById(R.id.tv_password)).setText("9090");
        idle(0);
        waitFor(() -> (LIVE + "401.ts").equals(playing()));
        // UP from the last wraps to the first
        page.press(KeyEvent.KEYCODE_DPAD_UP);
        idle(1100);
        waitFor(() -> (LIVE + "101.ts").equals(playing()));
        assertEquals("1", page.text(R.id.pgNumber2));

        // numbers: the third channel; a leading zero and a number past the last are refused
        typeNumber("3");
        waitFor(() -> (LIVE + "201.ts").equals(playing()));
        assertEquals("Sport 1", page.text(R.id.pgName2));
        typeNumber("05");
        assertEquals(page.main.getString(R.string.firstIsZero), ShadowToast.getTextOfLatestToast());
        typeNumber("12");
        assertEquals(page.main.getString(R.string.overChannleList), ShadowToast.getTextOfLatestToast());
        assertEquals(LIVE + "201.ts", playing());
        assertFalse(page.shows(R.id.etPrograme));
    }

    @Test
    public void colourKeysMarkFavouritesSearchAndPage() throws Exception {
        page = LivePage.start();
        page.fullScreen();
        // C marks the playing channel a favourite, and the Favourite category appears
        page.press(KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(Arrays.asList("All", "Favourite", "News", "Sports", "Esportes", "HOT CH"),
                page.rows(R.id.listViewType, R.id.tv_type_name));
        page.clickRow(R.id.listViewType, 1);
        assertEquals(Arrays.asList("News 24"), page.rows(R.id.listView3, R.id.tv_proName));
        // after the collection, Favourite still lists it
        page.panel(R.id.rel_collection).performClick();
        page.clickRow(R.id.listViewType, 1);
        assertEquals(Arrays.asList("News 24"), page.rows(R.id.listView3, R.id.tv_proName));
        page.clickRow(R.id.listViewType, 0);

        // 1 (or F4, GREEN, X) with the list open: search as one types
        page.press(KeyEvent.KEYCODE_1);
        ((EditText) dialog().findViewById(R.id.edittext_name)).setText("sport");
        assertEquals(Arrays.asList("Sport 1", "Esportes 1", "Esportes 1 HD", "Esportes 2"),
                page.rows(R.id.listView3, R.id.tv_proName));
        dialog().findViewById(R.id.no).performClick();
        assertEquals(7, page.rows(R.id.listView3, R.id.tv_proName).size());

        // D pages down to the end, F3 back up to the start
        page.list(R.id.listView3).setSelection(0);
        page.press(KeyEvent.KEYCODE_D);
        assertEquals(6, page.list(R.id.listView3).getSelectedItemPosition());
        page.press(KeyEvent.KEYCODE_F3);
        assertEquals(0, page.list(R.id.listView3).getSelectedItemPosition());
    }

    @Test
    public void pinHidesAndShowsHotChEvenWhileItIsOpen() throws Exception {
        page = LivePage.start();
        page.fullScreen();
        page.press(KeyEvent.KEYCODE_DPAD_CENTER);
        page.clickRow(R.id.listViewType, 4);
        assertEquals(Arrays.asList("Night Club"), page.rows(R.id.listView3, R.id.tv_proName));

        page.panel(R.id.rel_password).performClick();
        TextView pin = dialog().findViewById(R.id.tv_password);
        pin.setText("1234");
        assertTrue(dialog().isShowing());
        pin.setText("9090");
        idle(0);
        assertFalse(dialog().isShowing());
        assertEquals(Arrays.asList("All", "News", "Sports", "Esportes"), page.rows(R.id.listViewType, R.id.tv_type_name));
        assertEquals(Arrays.asList("News 24", "Weather Now", "Sport 1", "Esportes 1", "Esportes 1 HD", "Esportes 2"),
                page.rows(R.id.listView3, R.id.tv_proName));

        page.panel(R.id.rel_password).performClick();
        ((TextView) dialog().findViewById(R.id.tv_password)).setText("9090");
        idle(0);
        assertEquals(Arrays.asList("All", "News", "Sports", "Esportes", "HOT CH"),
                page.rows(R.id.listViewType, R.id.tv_type_name));
    }

    @Test
    public void guideTimesMoveFromTheServerZoneToTheBoxZoneAndBack() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Lisbon"));
        AppSingleton.getInstance().setTimeZone("America/Sao_Paulo");
        SimpleDateFormat guide = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals("2026-12-16 23:30:00", Utils.changeEpgGMT("2026-12-16 20:30:00", guide));
        assertEquals("2026-12-17 01:00:00", Utils.changeEpgGMT("2026-12-16 22:00:00", guide));
        assertEquals("20261216233000", Utils.changeEpgGMT("20261216203000", new SimpleDateFormat("yyyyMMddHHmmss")));
        // catch-up asks the server for its own time
        assertEquals("2026-12-16 20:30:00", Utils.resetTime("2026-12-16 23:30:00"));
        // summer time in Lisbon: one hour more
        assertEquals("2026-07-01 00:30:00", Utils.changeEpgGMT("2026-06-30 20:30:00", guide));
        // no zone from the server: London's
        AppSingleton.getInstance().setTimeZone("");
        assertEquals("2026-07-01 20:30:00", Utils.changeEpgGMT("2026-07-01 20:30:00", guide));
        assertEquals("text", Utils.changeEpgGMT("text", guide));
    }

    @Test
    public void remindersEndedOrMissedAreDroppedAndOneDueOnThePlayingChannelAsksNothing() throws Exception {
        while (Calendar.getInstance().get(Calendar.SECOND) > 45) {
            Thread.sleep(500);
        }
        remind(-120, 102, "Weather Now", "Ended");
        remind(-90, 101, "News 24", "Ended too");
        remind(-10, 102, "Weather Now", "Running");
        remind(0, 101, "News 24", "Due here");
        remind(60, 201, "Sport 1", "Later");
        // at the start, the ended ones go; the others wait for full screen
        page = LivePage.start();
        assertEquals(Arrays.asList("Running", "Due here", "Later"), stored());
        // then, checked every three seconds: the one missed goes, the one due on the channel playing
        // goes without a question
        page.fullScreen();
        idle(3100);
        idle(3100);
        assertEquals(Arrays.asList("Later"), stored());
        assertNull(question());
        assertEquals(LIVE + "101.ts", playing());
    }

    private static List<String> stored() {
        Realm realm = Realm.getDefaultInstance();
        List<AppointmentData> stored = realm.copyFromRealm(realm.where(AppointmentData.class).findAll());
        Collections.sort(stored);
        List<String> titles = new ArrayList<>();
        for (AppointmentData data : stored) {
            titles.add(data.getTitle());
        }
        return titles;
    }
}
