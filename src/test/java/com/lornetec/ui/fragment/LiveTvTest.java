package com.lornetec.ui.fragment;

import static com.lornetec.ui.fragment.LivePage.LIVE;
import static com.lornetec.ui.fragment.LivePage.idle;
import static com.lornetec.ui.fragment.LivePage.playing;
import static com.lornetec.ui.fragment.LivePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.lornetec.R;
import com.lornetec.stubs.StubServers;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Live TV, from the preview on the launcher's first page to full screen and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class LiveTvTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    private LivePage page;

    @After
    public void close() {
        page.close();
    }

    @Test
    public void previewGoesFullScreenWithTheChannelListInfoBarAndTrackChooser() throws Exception {
        page = LivePage.start();
        assertEquals(LIVE + "101.ts", playing());
        assertFalse(HomeFragment.tVideoPlayer.isFullScreen());

        page.fullScreen();
        assertTrue(HomeFragment.tVideoPlayer.isFullScreen());
        page.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(page.shows(R.id.lin_all_program_interface));
        assertEquals(Arrays.asList("All", "News", "Sports", "Esportes", "HOT CH"),
                page.rows(R.id.listViewType, R.id.tv_type_name));
        assertEquals(Arrays.asList("News 24", "Weather Now", "Sport 1", "Esportes 1", "Esportes 1 HD", "Esportes 2",
                "Night Club"), page.rows(R.id.listView3, R.id.tv_proName));
        page.press(KeyEvent.KEYCODE_BACK);
        assertFalse(page.shows(R.id.lin_all_program_interface));
        // untouched, the list hides itself after seven seconds
        page.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(page.shows(R.id.lin_all_program_interface));
        idle(8000);
        assertFalse(page.shows(R.id.lin_all_program_interface));

        // UP: the next channel, named in the info bar at once and played a moment later with now/next
        page.press(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(page.shows(R.id.linearLayoutToast));
        assertEquals("2", page.text(R.id.pgNumber2));
        assertEquals("Weather Now", page.text(R.id.pgName2));
        idle(1100);
        waitFor(() -> (LIVE + "102.ts").equals(playing()) && page.text(R.id.pg_tv_epgTitle).contains("~"));
        assertTrue(page.text(R.id.pg_tv_nextEpgTitle).contains("~"));

        // the info bar's language button lists the tracks the player reports: this player has none
        page.panel(R.id.ll_info_language).performClick();
        assertTrue(page.shows(R.id.ll_lau_audio));
        assertTrue(page.shows(R.id.tv_audio_none));
        assertTrue(page.shows(R.id.tv_language_none));

        // BACK closes the info bar with the chooser, then leaves full screen; the preview plays on
        page.press(KeyEvent.KEYCODE_BACK);
        assertFalse(page.shows(R.id.linearLayoutToast));
        assertFalse(page.shows(R.id.ll_lau_audio));
        assertTrue(HomeFragment.tVideoPlayer.isFullScreen());
        page.press(KeyEvent.KEYCODE_BACK);
        assertFalse(HomeFragment.tVideoPlayer.isFullScreen());
        assertEquals(LIVE + "102.ts", playing());
    }
}
