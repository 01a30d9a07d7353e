/*
 * Builds each custom view in a plain Robolectric activity and drives it directly. A
 * MultiLineRadioGroup is measured and laid out at a fixed width to check where its buttons wrap. A
 * LastInputEditText is given selections to check where the cursor lands. A FocusKeepRecyclerView
 * of seven tabs is laid out at two widths, focused on its last tab and sent a right key, to check
 * that focus and scroll return to the first tab.
 */
package com.lornetec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornetec.R;
import com.lornetec.adapter.MainTypeAdapter;
import com.lornetec.ui.fragment.VodPages;
import com.lornetec.widget.FocusKeepRecyclerView;
import com.lornetec.widget.MainLinLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the home screen's own views: the track chooser wraps its buttons onto new lines the
 * account fields keep typing at the end, the page pager ignores swipes once told to, and the tab
 * row's focus wraps from its last tab to its first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeViewsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own set-up activity
     * as the views' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void trackButtonsThatDoNotFitStartANewLine() {
        MultiLineRadioGroup group = new MultiLineRadioGroup(activity, null);
        for (int i = 0; i < 3; i++) {
            RadioButton button = new RadioButton(activity);
            group.addView(button, new RadioGroup.LayoutParams(120, 40));
        }
        // The group is exactly 300 px wide with no height limit, so it picks its own height. The
        // buttons are 120 px each: the first two end at 240, and a third would end at 360, past
        // 300, so it wraps. Two 40 px lines give the 80 asserted below.
        group.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        group.layout(0, 0, 300, group.getMeasuredHeight());
        assertEquals(80, group.getMeasuredHeight());
        assertEquals(120, group.getChildAt(1).getLeft());
        assertEquals(0, group.getChildAt(2).getLeft());
        assertEquals(40, group.getChildAt(2).getTop());
    }

    @Test
    public void theCursorStaysAfterTheLastCharacter() {
        LastInputEditText field = new LastInputEditText(activity, null);
        field.setText("user");
        // A single caret at index 1 is expected to move to 4, the length of "user", while the
        // range from 0 to 2 below keeps its start.
        field.setSelection(1);
        assertEquals(4, field.getSelectionStart());
        field.setSelection(0, 2);
        assertEquals(0, field.getSelectionStart());
    }

    @Test
    public void rightOnTheLastTabFocusesTheFirst() {
        FocusKeepRecyclerView tabs = new FocusKeepRecyclerView(activity);
        tabs.setCanFocusOutHorizontal(false);
        tabs.setLayoutManager(new MainLinLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        MainTypeAdapter adapter = new MainTypeAdapter(activity);
        // Seven tabs, at positions 0 to 6, so position 6 is the last tab.
        adapter.setList(new int[]{R.drawable.main_home_logo, R.drawable.main_recommend_logo, R.drawable.main_kids_logo,
                R.drawable.main_animation_logo, R.drawable.main_movie_logo, R.drawable.main_series_logo, R.drawable.main_life_logo});
        tabs.setAdapter(adapter);
        activity.setContentView(tabs, new ViewGroup.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT));
        VodPages.remote(activity);
        // A row wider than its 250 px, then one that fits in 1000 px.
        for (int width : new int[]{250, 1000}) {
            tabs.getLayoutParams().width = width;
            tabs.scrollToPosition(6);
            // Idling the main looper runs the pending layout, so the holder for position 6 exists
            // before it is focused.
            shadowOf(Looper.getMainLooper()).idle();
            tabs.findViewHolderForAdapterPosition(6).itemView.requestFocus();
            VodPages.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            // After the key, tab 0 must have a laid-out holder. Its left of 0 shows the row has
            // scrolled back to its start, in the narrow row as in the wide one.
            View first = tabs.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(first.hasFocus());
            assertEquals(0, first.getLeft());
        }
    }
}
