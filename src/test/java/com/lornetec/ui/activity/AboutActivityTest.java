/*
 * Starts AboutActivity with no extras and reads the rows of its RecyclerView, checking the text
 * and images of the header, FAQ and contact rows. The StubServers rule serves the photo that row 6
 * loads in the background, and the test polls until a real image replaces the placeholder.
 */
package com.lornetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;
import com.lornetec.stubs.StubServers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About screen, started as MainActivity's About button starts it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    /**
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, so the
     * list is scrolled to it and the main looper is idled first.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void about_listsFaqAndContacts_withThePhotoFromTheMediaHost() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView_about);
        // The adapter holds eight rows in total.
        assertEquals(8, list.getAdapter().getItemCount());

        View title = row(list, 0);
        assertEquals(activity.getString(R.string.about_item1), text(title, R.id.tv_faq_text));
        // The header row hides the FAQ image, while the answer row at 1 shows one.
        assertEquals(View.GONE, title.findViewById(R.id.iv_faq1).getVisibility());
        View faq = row(list, 1);
        assertEquals(activity.getString(R.string.about_item1_a), text(faq, R.id.tv_faq_text));
        // getCreatedFromResId compares the resource the drawable was made from, not its pixels.
        assertEquals(R.drawable.faq_a, shadowOf(((ImageView) faq.findViewById(R.id.iv_faq1)).getDrawable()).getCreatedFromResId());
        View contact = row(list, 5);
        assertEquals(activity.getString(R.string.about_item2_a), text(contact, R.id.tv_c_text));
        assertEquals(activity.getString(R.string.about_item2_a_text), text(contact, R.id.tv_c_text2));
        // The first contact row hides its image; only row 6 is expected to carry the photo.
        assertEquals(View.GONE, contact.findViewById(R.id.iv_c).getVisibility());

        ImageView photo = row(list, 6).findViewById(R.id.iv_c);
        // Up to 200 tries of 25 ms, about five seconds. The loop treats a null drawable or a
        // ColorDrawable as not yet loaded.
        for (int i = 0; i < 200 && (photo.getDrawable() == null || photo.getDrawable() instanceof ColorDrawable); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable loaded = photo.getDrawable();
        assertTrue(String.valueOf(loaded), loaded != null && !(loaded instanceof ColorDrawable));
    }
}
