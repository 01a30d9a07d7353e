/*
 * Opens TVSerialXActivity for series entities that store returns and checks its season list, its
 * episode grid and the SeasonData rows written to the default Realm. It then plays episodes
 * through IntroductionAndPlayXActivity, built from the intents the series screen starts. In
 * SeasonData, status holds the last episode played and the time part of last_played holds the
 * playback position, as the stored values and the resume position show. The lists fill after setup
 * returns, so each test waits on an adapter before reading the views or Realm.
 */
package com.lornetec.iptv;

import static com.lornetec.iptv.IntroductionAndPlayXActivityTest.store;
import static com.lornetec.iptv.IntroductionAndPlayXActivityTest.text;
import static com.lornetec.iptv.IntroductionAndPlayXActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class TVSerialXActivityTest {
    @ClassRule
    public static StubServers servers = new StubServers();

    /** A series from the Series page lists its seasons and episodes; an episode plays, another is picked, and the place is stored. */
    @Test
    public void seasonsAndEpisodesListAndAnEpisodePlays() throws Exception {
        VodProgramEntity series = store("get_series", "20").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVSerialXActivity.class);
        intent.putExtra("vodData", series);
        intent.putExtra("category_id", series.getVod_type_id());
        TVSerialXActivity a = Robolectric.buildActivity(TVSerialXActivity.class, intent).setup().get();
        ListView seasons = a.findViewById(R.id.listView);
        GridView episodes = a.findViewById(R.id.gv_series_select_num);
        // Two seasons are listed, and the grid then shows 3 episodes, matching the series array
        // stored for season row 200101.
        waitFor(() -> seasons.getAdapter() != null && seasons.getAdapter().getCount() == 2);
        assertEquals(3, episodes.getAdapter().getCount());
        // The info panel's background has been set from a bitmap by the time the lists are filled.
        assertTrue(a.findViewById(R.id.relatLayout_info).getBackground() instanceof BitmapDrawable);
        SeasonData stored = Realm.getDefaultInstance().where(SeasonData.class).equalTo("id", "200101").findFirst();
        assertEquals("[1, 2, 3]", Arrays.toString(stored.getSeries()));

        // Grid position 1 is episode 2, as the title below shows.
        episodes.performItemClick(null, 1, 1);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(IntroductionAndPlayXActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<IntroductionAndPlayXActivity> controller = Robolectric.buildActivity(IntroductionAndPlayXActivity.class, play).setup();
        IntroductionAndPlayXActivity p = controller.get();
        TVideoPlayer player = p.findViewById(R.id.video_sv);
        // The player and the title are read only after a wait, since playback starts
        // asynchronously.
        waitFor(player::isPlaying);
        assertEquals("Coastal Station (Season 1) 2", text(p, R.id.tvMovieName));

        // iv_open_member opens the episode picker dialog over the player; position 2 there is
        // episode 3.
        p.findViewById(R.id.iv_open_member).performClick();
        GridView picker = ShadowDialog.getLatestDialog().findViewById(R.id.gv_series_select_num);
        picker.performItemClick(null, 2, 2);
        waitFor(() -> "Coastal Station (Season 1) 3".equals(text(p, R.id.tvMovieName)) && player.isPlaying());
        // Three seconds of idle let playback advance before the pause and stop, after which the
        // place is found stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop();
        SeasonData season = Realm.getDefaultInstance().where(SeasonData.class).equalTo("id", "200101").findFirst();
        assertEquals(3, season.getStatus());
        // The time part 00:00:0x is the position reached, under 10 s after 3 s of idle, not a
        // clock time.
        assertTrue(season.getLast_played().matches("\\d{4}-\\d\\d-\\d\\d 00:00:0\\d"));
        // The series entity with vod_id 2001 records "1-3" after the third episode of season 1
        // played.
        assertEquals("1-3", Realm.getDefaultInstance().where(VodProgramEntity.class).equalTo("vod_id", 2001).findFirst().getVod_playNum());
    }

    /** Without a season list, the keys of the episodes are the seasons, stored under ids made from the series id. */
    @Test
    public void seasonsComeFromTheEpisodesWithoutASeasonList() throws Exception {
        VodProgramEntity series = store("get_series", "21").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVSerialXActivity.class);
        intent.putExtra("vodData", series);
        TVSerialXActivity a = Robolectric.buildActivity(TVSerialXActivity.class, intent).setup().get();
        GridView episodes = a.findViewById(R.id.gv_series_select_num);
        waitFor(() -> episodes.getAdapter() != null);
        assertEquals(1, ((ListView) a.findViewById(R.id.listView)).getAdapter().getCount());
        // Integer arithmetic gives 2002 * 10000 = 20020000, then / 3 = 6673333, then - 1 =
        // 6673332, and + "" turns it into the id string "6673332".
        SeasonData stored = Realm.getDefaultInstance().where(SeasonData.class).equalTo("id", 2002 * 10000 / 3 - 1 + "").findFirst();
        // With only episodes to go on, the single season is named Season 1 and holds their keys 1
        // to 4.
        assertEquals("Season 1", stored.getName());
        assertEquals("[1, 2, 3, 4]", Arrays.toString(stored.getSeries()));
    }

    /** A season played before offers to resume: Yes resumes the last episode, which moves on to the next at its end; No plays the chosen one from its start. */
    @Test
    public void resumeOfferAndNextEpisodeAtTheEnd() throws Exception {
        VodProgramEntity series = store("get_series", "20").get(0);
        // Before the activity opens, a row for season 200101 is stored saying episode 1 was played
        // last, with 00:44:57 as its time part.
        SeasonData played = new SeasonData();
        played.setId("200101");
        played.setLast_played("2026-12-16 00:44:57");
        played.setStatus(1);
        // copyToRealmOrUpdate writes the row or replaces one with the same id.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(played));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVSerialXActivity.class);
        intent.putExtra("vodData", series);
        intent.putExtra("category_id", series.getVod_type_id());
        TVSerialXActivity a = Robolectric.buildActivity(TVSerialXActivity.class, intent).setup().get();
        GridView episodes = a.findViewById(R.id.gv_series_select_num);
        waitFor(() -> episodes.getAdapter() != null);

        // Clicking episode 3 in a season played before brings up the resume dialog.
        episodes.performItemClick(null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Intent resume = shadowOf(a).getNextStartedActivity();
        assertEquals("0", resume.getStringExtra("pos"));
        IntroductionAndPlayXActivity p = Robolectric.buildActivity(IntroductionAndPlayXActivity.class, resume).setup().get();
        TVideoPlayer player = p.findViewById(R.id.video_sv);
        // 00:44:57 is 44 * 60 + 57 = 2697 s, so reaching 2697000 ms shows Yes resumed at the
        // stored place, on episode 1 from status rather than the clicked episode.
        waitFor(() -> player.isPlaying() && player.getCurrentPosition() >= 2697000);
        // When that episode ends the player moves on to episode 2 and starts it near its
        // beginning, under 60000 ms.
        waitFor(() -> "Coastal Station (Season 1) 2".equals(text(p, R.id.tvMovieName)) && player.isPlaying() && player.getCurrentPosition() < 60000);

        // No on the same dialog plays the clicked episode 3 from its start instead.
        episodes.performItemClick(null, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        Intent fromStart = shadowOf(a).getNextStartedActivity();
        IntroductionAndPlayXActivity third = Robolectric.buildActivity(IntroductionAndPlayXActivity.class, fromStart).setup().get();
        TVideoPlayer thirdPlayer = third.findViewById(R.id.video_sv);
        waitFor(() -> "Coastal Station (Season 1) 3".equals(text(third, R.id.tvMovieName)) && thirdPlayer.isPlaying() && thirdPlayer.getCurrentPosition() < 60000);
    }
}
