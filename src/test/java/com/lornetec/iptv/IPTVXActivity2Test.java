package com.lornetec.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lornetec.R;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.stubs.StubServers;
import com.lornetec.tvideoplayer.TVideoPlayer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stand-alone live screen, launched directly after a login stored as MainActivity stores it. */
@RunWith(RobolectricTestRunner.class)
public class IPTVXActivity2Test {

    @ClassRule
    public static StubServers servers = new StubServers();

    @Test
    public void loadsTheLiveCategoriesAndChannelsAndPlaysTheFirst() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("succeedListDown", "http://portal.example:25461/player_api.php?username=demo&password=demo1234")
                .putString("user", "demo")
                .putString("pass", "demo1234")
                .commit();
        IPTVXActivity2 activity = Robolectric.buildActivity(IPTVXActivity2.class).setup().get();
        for (int i = 0; i < 400 && activity.listview1.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter categories = activity.listview1.getAdapter();
        // All first, then the server's categories; HOT CH hidden, no favourites yet.
        assertEquals(activity.getString(R.string.all_ch), ((ProgramTypeEntity) categories.getItem(0)).gettvg_type_name());
        assertEquals("News", ((ProgramTypeEntity) categories.getItem(1)).gettvg_type_name());
        assertEquals(4, categories.getCount());
        // The screen's own channel list, not the live page's copy that the player's controller holds.
        ViewGroup screen = activity.findViewById(R.id.relatLayout);
        ListView channels = screen.getChildAt(3).findViewById(R.id.listView3); // lin_all_program_interface
        ProgramEntity first = (ProgramEntity) channels.getAdapter().getItem(0);
        assertEquals("UK: News 24", first.getTvg_name());
        assertTrue(first.getStreaming_url().startsWith("http://portal.example:25461/live/demo/demo1234/"));
        TVideoPlayer player = activity.findViewById(R.id.video_sv);
        for (int i = 0; i < 400 && !player.isPlaying(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(player.isPlaying());
    }
}
