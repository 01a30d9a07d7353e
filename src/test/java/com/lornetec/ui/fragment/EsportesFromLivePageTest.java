/*
 * Uses the LivePage helper to open the live page at noon, click the Esportes tile and check the
 * EsportesActivity intent. It then runs that activity and picks the first match marked as now
 * playing. Its result intent goes back to the live page through pause, stop, restart, result and
 * resume, after which that match's channel must play full screen. BACK then reopens Esportes with
 * the picked match's id.
 */
package com.lornetec.ui.fragment;

import static com.lornetec.ui.fragment.LivePage.LIVE;
import static com.lornetec.ui.fragment.LivePage.playing;
import static com.lornetec.ui.fragment.LivePage.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.lornetec.R;
import com.lornetec.bean.channel.EsportesData;
import com.lornetec.stubs.StubServers;
import com.lornetec.ui.activity.EsportesActivity;
import com.lornetec.utils.AppSingleton;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Esportes from the live page: the Esportes tile, and a match picked there playing in full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class EsportesFromLivePageTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    /**
     * Set by the test so that close() can shut the page down afterwards.
     */
    private LivePage page;

    @After
    public void close() {
        page.close();
    }

    @Test
    public void tileOpensEsportesAndAMatchOnNowPlaysFullScreenUntilBackReturnsThere() throws Exception {
        LivePage.noon();
        page = LivePage.start();
        page.main.findViewById(R.id.r_esportes).performClick();
        Intent opened = shadowOf(page.main).getNextStartedActivity();
        assertEquals(EsportesActivity.class.getName(), opened.getComponent().getClassName());
        // Expected extras from the tile: type_id 3 and id -1.
        assertEquals(3, opened.getIntExtra("type_id", 0));
        assertEquals(-1, opened.getIntExtra("id", 0));

        EsportesActivity esportes = Robolectric.buildActivity(EsportesActivity.class, opened).setup().get();
        // Matches load on a worker thread; the list is read only after AppSingleton reports that
        // fetching has finished.
        waitFor(() -> AppSingleton.getInstance().isFinished_get_data());
        ListView matches = esportes.findViewById(R.id.listView_playNowAndLater);
        int onNow = 0;
        // Finds the first row with now_playing 1; with no such row the scan runs past the
        // adapter's end and throws.
        while (((EsportesData) matches.getAdapter().getItem(onNow)).getNow_playing() != 1) {
            onNow++;
        }
        EsportesData match = (EsportesData) matches.getAdapter().getItem(onNow);
        shadowOf(matches).performItemClick(onNow);

        // The result is delivered between restart and resume, the order in which an activity
        // result reaches the live page.
        page.controller.pause().stop();
        page.controller.restart();
        shadowOf(page.main).receiveResult(opened, 1, shadowOf(esportes).getResultIntent());
        page.controller.resume();
        page.shown();
        // The expected stream is LIVE, then the match's channel id, then ".ts".
        waitFor(() -> (LIVE + match.getChannel_int_id() + ".ts").equals(playing()));
        assertTrue(HomeFragment.tVideoPlayer.isFullScreen());

        // BACK goes back to the Esportes screen, with the match picked there
        page.press(KeyEvent.KEYCODE_BACK);
        Intent again = shadowOf(page.main).getNextStartedActivity();
        assertEquals(EsportesActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Integer.parseInt(match.getId()), again.getIntExtra("id", 0));
    }
}
