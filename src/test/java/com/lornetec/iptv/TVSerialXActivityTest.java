package com.lornetec.iptv;

import static com.lornetec.iptv.IntroductionAndPlayXActivityTest.store;
import static com.lornetec.iptv.IntroductionAndPlayXActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.lornetec.R;
import com.lornetec.bean.channel.SeasonData;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.stubs.StubServers;
import com.lornetec.tvideoplayer.TVideoPlayer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class TVSerialXActivityTest {
    @ClassRule
    public static StubServers servers = new StubServers();

    /** Job 12: a series from the Series page lists its seasons and episodes; an episode plays. */
    @Test
    public void seasonsAndEpisodesListAndAnEpisodePlays() throws Exception {
        VodProgramEntity series = store("get_series", "20").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVSerialXActivity.class);
        intent.putExtra("vodData", series);
        intent.putExtra("category_id", series.getVod_type_id());
        TVSerialXActivity a = Robolectric.buildActivity(TVSerialXActivity.class, intent).setup().get();
        ListView seasons = a.findViewById(R.id.listView);
        GridView episodes = a.findViewById(R.id.gv_series_select_num);
        waitFor(() -> seasons.getAdapter() != null && seasons.getAdapter().getCount() == 2);
        assertEquals(3, episodes.getAdapter().getCount());
        SeasonData stored = Realm.getDefaultInstance().where(SeasonData.class).equalTo("id", "200101").findFirst();
        assertEquals("[1, 2, 3]", Arrays.toString(stored.getSeries()));

        episodes.performItemClick(null, 1, 1);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(IntroductionAndPlayXActivity.class.getName(), play.getComponent().getClassName());
        IntroductionAndPlayXActivity p = Robolectric.buildActivity(IntroductionAndPlayXActivity.class, play).setup().get();
        TVideoPlayer player = p.findViewById(R.id.video_sv);
        waitFor(player::isPlaying);
        assertEquals("Coastal Station (Season 1) 2", IntroductionAndPlayXActivityTest.text(p, R.id.tvMovieName));
    }
}
