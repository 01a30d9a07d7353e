package com.lornetec.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the home screen's own views: the track chooser wraps its buttons onto new lines the
 * account fields keep typing at the end, and the page pager ignores swipes once told to.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void trackButtonsThatDoNotFitStartANewLine() {
        MultiLineRadioGroup group = new MultiLineRadioGroup(activity, null);
        for (int i = 0; i < 3; i++) {
            RadioButton button = new RadioButton(activity);
            group.addView(button, new RadioGroup.LayoutParams(120, 40));
        }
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
        field.setSelection(1);
        assertEquals(4, field.getSelectionStart());
        field.setSelection(0, 2);
        assertEquals(0, field.getSelectionStart());
    }
}
