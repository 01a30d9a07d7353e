/*
 * Builds MainActivity under Robolectric with the stub servers running and checks that the pager
 * holds seven pages with a HomeFragment first. It then checks that focusing a tab in the frv_main
 * list moves the pager to that page, and that the about, account and VIP buttons each start their
 * screen with the expected extras. clickAndGetStarted clicks a button, idles the main looper so
 * posted work runs, and takes the next started activity's intent.
 */
package com.lornetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;
import com.lornetec.VIPActivity;
import com.lornetec.stubs.StubServers;
import com.lornetec.ui.fragment.HomeFragment;
import com.lornetec.widget.ControlViewPager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The launcher's home screen, its page tabs and its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class MainActivityTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    @Test
    public void tabsSwitchPagesAndButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup before any view is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ControlViewPager pager = main.findViewById(R.id.vp_container);
        assertEquals(7, pager.getAdapter().getCount());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);

        RecyclerView tabs = main.findViewById(R.id.frv_main);
        // Pages are visited out of order and end at 0, so every focus change must move the pager;
        // scrolling first makes sure the tab's view holder exists before it is focused.
        for (int page : new int[]{4, 1, 6, 0}) {
            tabs.scrollToPosition(page);
            shadowOf(Looper.getMainLooper()).idle();
            tabs.findViewHolderForAdapterPosition(page).itemView.requestFocus();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }

        assertEquals(AboutActivity.class.getName(), clickAndGetStarted(main, R.id.rl_about).getComponent().getClassName());
        Intent account = clickAndGetStarted(main, R.id.rl_account);
        assertEquals(CenterActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("center", account.getExtras().getString("index"));
        Intent vip = clickAndGetStarted(main, R.id.rl_vip);
        assertEquals(VIPActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(0, vip.getIntExtra("viewPagerItem", -1));
    }

    private static Intent clickAndGetStarted(MainActivity main, int id) {
        View button = main.findViewById(id);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null if the click started nothing, so the caller's getComponent then throws.
        return shadowOf(main).getNextStartedActivity();
    }
}
