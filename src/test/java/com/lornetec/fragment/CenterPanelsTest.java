/*
 * Seeds the default Realm in setUp with three VodProgramEntity rows (one never played, two marked
 * favourite) and two ProgramEntity channels. Each test adds a panel fragment to a bare Activity's
 * content with commitNow and reads the String items of its lv_panel adapter and the visibility of
 * tv_panel_empty. The panels used after a MAC login read VodData rows that their test stores
 * first, and the empty case deletes rows inside the test.
 */
package com.lornetec.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.VodData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.VodProgramEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The account centre's panels list what the app stored: play records latest first, favourite
 * movies and series, favourite channels, and a line saying so when there is nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterPanelsTest {
    private Activity activity;
    private Realm realm;

    @Before
    public void setUp() {
        // A plain Activity is enough as host, since the panels are framework Fragments added to
        // android.R.id.content.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        realm = Realm.getDefaultInstance();
        // All five rows go in one transaction; copyToRealmOrUpdate replaces rows with the same
        // key, so ids repeated later overwrite instead of adding.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(vod(1, "Old Movie", "2026-12-01", "00:40:00", 0));
        // Empty date and time mark a movie that was never played: it must be missing from the
        // records but present among the favourites.
        realm.copyToRealmOrUpdate(vod(2, "Never Played", "", "", 1));
        realm.copyToRealmOrUpdate(vod(3, "New Movie", "2026-12-15", "01:05:10", 1));
        // Of the two channels, only News 24 is expected in the favourite panel.
        realm.copyToRealmOrUpdate(new ProgramEntity("http://iptv.example:25461/live/u/p/7.ts", "live", "News 24", "News", "", 7, 3, 1));
        realm.copyToRealmOrUpdate(new ProgramEntity("http://iptv.example:25461/live/u/p/8.ts", "live", "Sport 1", "Sport", "", 8, 4, 0));
        realm.commitTransaction();
    }

    private static VodProgramEntity vod(int id, String name, String date, String time, int fav) {
        VodProgramEntity entity = new VodProgramEntity();
        entity.setId(id);
        entity.setVod_name(name);
        entity.setVod_playdate(date);
        entity.setVod_playtime(time);
        entity.setFav(fav);
        return entity;
    }

    private View show(Fragment fragment) {
        // commitNow runs the transaction at once, so the fragment's view exists when getView is
        // called on the next line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static List<String> rows(View panel) {
        // The adapters hold ready-made String lines, so each item is cast straight to String.
        ListAdapter adapter = ((ListView) panel.findViewById(R.id.lv_panel)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    private static int emptyLine(View panel) {
        return panel.findViewById(R.id.tv_panel_empty).getVisibility();
    }

    @Test
    public void recordsListThePlayedItemsLatestFirstAndFollowNewPlays() {
        RecordXFragment fragment = new RecordXFragment();
        View panel = show(fragment);
        // Each record row reads name, date and time separated by three spaces; the rows are
        // ordered latest play date first, and the never-played movie is left out.
        assertEquals(List.of("New Movie   2026-12-15   01:05:10", "Old Movie   2026-12-01   00:40:00"), rows(panel));
        assertEquals(View.GONE, emptyLine(panel));

        // The panel is hidden while another shows; shown again it reads the store again.
        activity.getFragmentManager().beginTransaction().hide(fragment).commitNow();
        realm.beginTransaction();
        // Giving id 2 a play date later than the others should put it on top when the panel reads
        // the store again.
        realm.copyToRealmOrUpdate(vod(2, "Never Played", "2026-12-16", "00:00:30", 1));
        realm.commitTransaction();
        // Showing the hidden fragment again makes it re-read the store rather than reuse the list
        // it built before.
        activity.getFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals("Never Played   2026-12-16   00:00:30", rows(panel).get(0));
    }

    @Test
    public void favouritesListOnlyTheMarkedMoviesAndChannels() {
        // Only the two movies with fav 1 are listed; Old Movie, with fav 0, is left out although
        // it was played.
        assertEquals(List.of("Never Played", "New Movie"), rows(show(new CollectionXFragment())));
        // Only the channel marked in setUp appears among the favourite channels.
        assertEquals(List.of("News 24"), rows(show(new FavoriteFragment())));
    }

    @Test
    public void theMacLoginPanelsReadThePortalItems() {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(portal("a", "Portal Film", "2026-12-10 00:20:00", 1));
        realm.copyToRealmOrUpdate(portal("b", "Portal Show", "", 0));
        realm.copyToRealmOrUpdate(portal("c", "Portal Doc", "2026-12-14 01:00:00", 0));
        realm.commitTransaction();
        // Portal Show, with no last_played, is left out; the other two come latest first, so Doc
        // comes before Film.
        assertEquals(List.of("Portal Doc   2026-12-14 01:00:00", "Portal Film   2026-12-10 00:20:00"),
                rows(show(new RecordFragment())));
        // Only Portal Film has fav 1, so it is the single collected portal item.
        assertEquals(List.of("Portal Film"), rows(show(new CollectionFragment())));
    }

    private static VodData portal(String id, String name, String lastPlayed, int fav) {
        VodData data = new VodData();
        data.setId(id);
        data.setName(name);
        data.setLast_played(lastPlayed);
        data.setFav(fav);
        return data;
    }

    @Test
    public void aPanelWithNothingStoredSaysSo() {
        View orders = show(new OrderFragment());
        assertEquals(0, rows(orders).size());
        // With no rows the list is empty and the empty line becomes visible, carrying the orders
        // panel's own text.
        assertEquals(View.VISIBLE, emptyLine(orders));
        assertEquals(activity.getString(R.string.center_order_empty),
                ((TextView) orders.findViewById(R.id.tv_panel_empty)).getText().toString());

        realm.beginTransaction();
        // Deleting every VodProgramEntity row leaves the records panel nothing to list, so it must
        // also show its empty line.
        realm.delete(VodProgramEntity.class);
        realm.commitTransaction();
        assertEquals(View.VISIBLE, emptyLine(show(new RecordXFragment())));
    }
}
