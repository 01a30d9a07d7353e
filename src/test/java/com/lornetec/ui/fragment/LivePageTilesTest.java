/*
 * Registers two launchable packages with Robolectric's package manager, starts the logged-in live
 * page, then clicks its tiles and checks each Intent that a click starts. The click helper runs
 * the main looper after each click and takes the next recorded Intent from the shadow activity.
 */
package com.lornetec.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.MallActivity;
import com.lornetec.R;
import com.lornetec.stubs.StubServers;
import com.lornetec.ui.activity.AllAppsActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** The other tiles of the live page: all apps, the app row's add tile, the mall, the USB file manager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class LivePageTilesTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    private LivePage page;

    @After
    public void close() {
        page.close();
    }

    /**
     * Registers the activity with a MAIN/LAUNCHER filter, so that queries for launcher activities
     * find it.
     */
    private static void install(String pkg, String activity) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(component);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, launcher);
    }

    /**
     * getNextStartedActivity consumes the Intent it returns, so each call sees only the activity
     * started by this click.
     */
    private Intent click(View tile) {
        tile.performClick();
        LivePage.idle(0);
        return shadowOf(page.main).getNextStartedActivity();
    }

    @Test
    public void tilesStartTheirScreens() throws Exception {
        // Both are registered before LivePage.start, so the package manager already holds them
        // when the launcher starts.
        install("com.google.android.youtube.tv", "com.google.android.youtube.tv.Shell");
        install("com.droidlogic.FileBrower", "com.droidlogic.FileBrower.FileBrower");
        page = LivePage.start();

        // The same AllAppsActivity is started by the add tile below; the "from" extra ("allApps"
        // here, "add" there) is what tells the two starts apart.
        Intent apps = click(page.main.findViewById(R.id.r_music));
        assertEquals(AllAppsActivity.class.getName(), apps.getComponent().getClassName());
        assertEquals("allApps", apps.getStringExtra("from"));
        assertEquals(MallActivity.class.getName(), click(page.main.findViewById(R.id.r_mall)).getComponent().getClassName());
        assertEquals(new ComponentName("com.droidlogic.FileBrower", "com.droidlogic.FileBrower.FileBrower"),
                click(page.main.findViewById(R.id.r_usb)).getComponent());

        // the app row: YouTube, then the tile that adds apps to the row
        RecyclerView row = page.main.findViewById(R.id.third_app);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(2, row.getAdapter().getItemCount());
        // RecyclerView makes view holders only for laid-out positions; without this 900x200
        // measure and layout, findViewHolderForAdapterPosition would return null.
        row.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 900, 200);
        // Position 0 is the installed YouTube app, so its click starts an Intent for that package.
        assertEquals("com.google.android.youtube.tv",
                click(row.findViewHolderForAdapterPosition(0).itemView).getComponent().getPackageName());
        Intent add = click(row.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(AllAppsActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("add", add.getStringExtra("from"));
    }
}
