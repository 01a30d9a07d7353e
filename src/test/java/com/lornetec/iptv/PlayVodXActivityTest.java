/*
 * Opens PlayVodXActivity through the genre tiles of a logged-in main screen and checks its
 * category column and grid, the Search, Filter and genre-word choices, the 9090 code, and the
 * screens its items open. The package-level helpers browser, categories, items, title and
 * clickItem read state straight from the views and are shared with LatestReleaseUploadTest.
 * browser must run first, since the other helpers only read the activity it returns. browser,
 * choose and type idle the main looper before returning, so callers can assert right after.
 */
package com.lornetec.iptv;

import static com.lornetec.ui.fragment.VodPages.click;
import static com.lornetec.ui.fragment.VodPages.focusTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.stubs.StubServers;
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.ui.fragment.VodPages;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The category browser, opened from the pages' genre tiles, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class PlayVodXActivityTest {
    @ClassRule
    public static StubServers servers = new StubServers();

    @After
    public void settle() throws Exception {
        VodPages.settle();
    }

    /** Logs in, focuses the page and opens the browser from the genre tile at position. */
    static PlayVodXActivity browser(int page, int position) throws Exception {
        // The page tab is focused before the tile at position in its movie row is clicked, and the
        // intent that click starts is what builds the browser.
        MainActivity main = VodPages.loggedIn();
        Intent intent = click(main, focusTab(main, page), R.id.fragment_rv_movie, position);
        // setup takes the activity through create, start and resume; the idle then runs work
        // posted during those steps before callers read the lists.
        PlayVodXActivity browser = Robolectric.buildActivity(PlayVodXActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return browser;
    }

    static List<String> categories(PlayVodXActivity browser) {
        ListView types = browser.findViewById(R.id.lv_type);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            // Each adapter item is a ProgramTypeEntity, and its type name is what the tests
            // compare.
            names.add(((ProgramTypeEntity) types.getAdapter().getItem(i)).gettvg_type_name());
        }
        return names;
    }

    static int items(PlayVodXActivity browser) {
        return ((RecyclerView) browser.findViewById(R.id.gridView1)).getAdapter().getItemCount();
    }

    static String title(PlayVodXActivity browser) {
        return ((TextView) browser.findViewById(R.id.tv_typeName)).getText().toString();
    }

    static Intent clickItem(PlayVodXActivity browser, int position) {
        RecyclerView grid = browser.findViewById(R.id.gridView1);
        // Scrolls first because findViewHolderForAdapterPosition gives null for a position that is
        // not laid out; the idle lets that layout happen.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the intent the click started, which the shadow records instead of launching;
        // this is null if the click started nothing.
        return shadowOf(browser).getNextStartedActivity();
    }

    private static void choose(PlayVodXActivity browser, int list, int position) {
        ((ListView) browser.findViewById(list)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(PlayVodXActivity browser, String digits) {
        for (char c : digits.toCharArray()) {
            // Digit keycodes are consecutive, so '9' maps to KEYCODE_0 + 9, which is KEYCODE_9.
            int key = KeyEvent.KEYCODE_0 + c - '0';
            // Both down and up are sent for each digit, as a remote would send them.
            browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void genreTilesOpenTheBrowserWhoseItemsOpenTheirScreens() throws Exception {
        // The movie page's "Action" tile: the movie genres (HOT CLUB hidden, Life and background
        // ones left out), that genre's movies.
        PlayVodXActivity movies = browser(4, 4);
        assertEquals(List.of("All Movies", "Action", "Drama", "Kids", "Animation"), categories(movies));
        assertEquals("Action", title(movies));
        assertEquals(4, items(movies));

        // Another genre brings the Search/Filter/All column; All lists that genre's items again.
        choose(movies, R.id.lv_type, 2);
        assertEquals("Drama", title(movies));
        assertEquals(2, items(movies));
        assertEquals(View.VISIBLE, movies.findViewById(R.id.rl_genre).getVisibility());
        // In list_type_genre these tests use 0 for Search, 1 for the filter dialog and 2 for All.
        choose(movies, R.id.list_type_genre, 2);
        assertEquals("Drama", title(movies));
        assertEquals(2, items(movies));

        // Search matches any part of the name, in any case.
        choose(movies, R.id.list_type_genre, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_name)).setText("the");
        // Typing alone filters the results with no button pressed; idling lets that run, and the
        // title then shows the match count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Search(Total: 1)", title(movies));
        Intent detail = clickItem(movies, 0);
        assertEquals(IntroductionAndPlayXActivity.class.getName(), detail.getComponent().getClassName());
        VodProgramEntity item = detail.getParcelableExtra("vodData");
        assertTrue(item.getVod_name().toUpperCase().contains("THE"));
        // category_id carries the item's numeric type id as a String.
        assertEquals(String.valueOf(item.getVod_type_id()), detail.getStringExtra("category_id"));
        // With a default of true, a false result proves the extra was put with false.
        assertFalse(detail.getBooleanExtra("playM3u", true));
        // No ends the search and shows the genre's items again.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, items(movies));

        // The series page's "All Series" tile: the series genres; a series opens its seasons.
        PlayVodXActivity series = browser(5, 3);
        assertEquals(List.of("All Series", "Drama Series", "Kids", "Documentaries"), categories(series));
        assertEquals(6, items(series));
        Intent seasons = clickItem(series, 0);
        assertEquals(TVSerialXActivity.class.getName(), seasons.getComponent().getClassName());
        assertEquals("666", seasons.getStringExtra("category_id"));
    }

    @Test
    public void code9090ShowsAndHidesHotClubAndOtherCodesChangeNothing() throws Exception {
        // Tile 3 of the movie page lists 14 items while HOT CLUB is hidden.
        PlayVodXActivity movies = browser(4, 3);
        assertEquals(14, items(movies));

        // The code takes effect after its fourth digit: 9090 toggles HOT CLUB into the categories
        // and adds its one item, giving 15.
        type(movies, "9090");
        assertEquals("HOT CLUB is shown", ShadowToast.getTextOfLatestToast());
        assertTrue(categories(movies).contains("HOT CLUB"));
        assertEquals(15, items(movies));

        // Any other four digits are only echoed in a toast and change neither list.
        type(movies, "1234");
        assertEquals("1234", ShadowToast.getTextOfLatestToast());
        assertEquals(15, items(movies));

        // The number pad that a long press on the genres opens types the same code.
        ListView types = movies.findViewById(R.id.lv_type);
        // Calls the listener directly with a null view and position 0, as a long press on the
        // first genre would.
        types.getOnItemLongClickListener().onItemLongClick(types, null, 0, 0);
        assertEquals(View.VISIBLE, movies.findViewById(R.id.table_num).getVisibility());
        // The pad's buttons feed the same code input, so 9090 again toggles HOT CLUB back off and
        // the count drops to 14.
        for (int id : new int[]{R.id.btn_9, R.id.btn_0, R.id.btn_9, R.id.btn_0}) {
            movies.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HOT CLUB is hidden", ShadowToast.getTextOfLatestToast());
        assertFalse(categories(movies).contains("HOT CLUB"));
        assertEquals(14, items(movies));
    }

    @Test
    public void filterAndGenreWordsNarrowTheSeriesAndClearRestoresThem() throws Exception {
        PlayVodXActivity series = browser(5, 3);
        // Position 0 is All Series, the full list of 6.
        choose(series, R.id.lv_type, 0);
        assertEquals(6, items(series));

        // The genre words: "Drama" keeps the series whose genre says drama; a click opens the one shown.
        choose(series, R.id.list_type_genre, 13);
        // Position 13 of list_type_genre is the genre word Drama.
        assertEquals(2, items(series));
        // Row 1 of the narrowed grid is Harbour Nights, so the click opens the filtered item and
        // not row 1 of the full list.
        assertEquals("Harbour Nights", ((VodProgramEntity) clickItem(series, 1).getParcelableExtra("vodData")).getVod_name());

        // The filter dialog: genre drama, then the year 2021; clear brings all back.
        choose(series, R.id.list_type_genre, 1);
        // The filter dialog stays open, so the genre and year picks below stack, each narrowing
        // what the one before left.
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        ((ListView) filter.findViewById(R.id.lv_filter_genre)).performItemClick(null, 10, 10);
        // Position 10 in the filter's genre list is drama, giving the same 2 series as the genre
        // word.
        assertEquals(2, items(series));
        assertEquals("Harbour Nights", ((VodProgramEntity) clickItem(series, 1).getParcelableExtra("vodData")).getVod_name());
        // The year list starts at the current year and counts down, so 2021 sits at position year
        // - 2021.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ((ListView) filter.findViewById(R.id.lv_filter_year)).performItemClick(null, year - 2021, 0);
        // Genre drama and year 2021 together leave only Coastal Station.
        assertEquals(1, items(series));
        assertEquals("Coastal Station", ((VodProgramEntity) clickItem(series, 0).getParcelableExtra("vodData")).getVod_name());
        // Clear drops both picks at once and restores all 6.
        filter.findViewById(R.id.iv_filter_clear_data).performClick();
        assertEquals(6, items(series));
    }
}
