/*
 * Starts PlayVodActivity straight from an intent carrying the str and genreName extras. It then
 * checks that the activity stays open, shows its category column and lays its grid out five items
 * wide.
 */
package com.lornetec.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;
import com.lornetec.stubs.StubServers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The portal.php VOD browser, launched directly with the extras its screen reads. */
@RunWith(RobolectricTestRunner.class)
public class PlayVodActivityTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    @Test
    public void opensTheBrowserWithItsCategoryColumn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVodActivity.class)
                .putExtra("str", "allVodType")
                .putExtra("genreName", "Action");
        PlayVodActivity activity = Robolectric.buildActivity(PlayVodActivity.class, intent).setup().get();
        // Runs work posted during setup before the checks read the views.
        ShadowLooper.idleMainLooper();
        // Not finishing shows these two extras are enough for the screen to stay open.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_lvType).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.gridView1);
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
