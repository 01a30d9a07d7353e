/*
 * Registers three launcher activities in Robolectric's package manager before each test. It then
 * starts AllAppsActivity with the extra "from" set to "allApps" or "add" and finds grid items by
 * their label. In "allApps" mode a tap is expected to start the app, and YouTube and this app are
 * expected to be absent. In "add" mode a badge shows whether the package is stored in the
 * "selectApp" shared preferences. There a tap adds or removes the package, with the package name
 * as both key and value, instead of starting anything.
 */
package com.lornetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.lornetec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/** The all-apps grid, started as HomeFragment starts it (extra "from"). */
@RunWith(RobolectricTestRunner.class)
public class AllAppsActivityTest {

    private Context context;

    @Before
    public void installLauncherApps() {
        // Every test shares the application context. Its package manager holds the registered apps
        // and its preferences hold the stored selection.
        context = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        String[][] apps = {{"com.example.music", "com.example.music.Main", "Music"},
                {"com.android.settings", "com.android.settings.Settings", "Settings"},
                {"com.google.android.youtube.tv", "com.google.android.youtube.tv.Main", "YouTube"}};
        for (String[] app : apps) {
            ComponentName cn = new ComponentName(app[0], app[1]);
            // Returns the registered ActivityInfo. Its nonLocalizedLabel is the text expected
            // under the icon in the grid.
            ActivityInfo info = pm.addActivityIfNotPresent(cn);
            info.nonLocalizedLabel = app[2];
            // A MAIN action with the LAUNCHER category makes the activity show up in launcher
            // queries; without it the app would not be listed.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
    }

    private AllAppsActivity start(String from) {
        Intent intent = new Intent(context, AllAppsActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(AllAppsActivity.class, intent).setup().get();
    }

    /**
     * Searches only the grid's attached children by their label. It returns null when no child
     * matches, and callers use the result directly.
     */
    private static View item(AllAppsActivity activity, String label) {
        RecyclerView grid = activity.findViewById(R.id.all_recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (label.equals(((TextView) child.findViewById(R.id.item_tv)).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Labels come in child order, again limited to the children that are laid out.
     */
    private static List<String> labels(AllAppsActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.all_recyclerview);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.item_tv)).getText().toString());
        }
        return labels;
    }

    @Test
    public void allApps_listsLaunchersBarTheSkippedOnes_andClickStartsTheApp() {
        AllAppsActivity activity = start("allApps");
        List<String> labels = labels(activity);
        assertTrue(labels.toString(), labels.contains("Music") && labels.contains("Settings"));
        // YouTube is registered as a launcher like the others, yet it is expected to be left out
        // of the grid.
        assertFalse(labels.contains("YouTube"));
        // The app's own launcher entry is expected to be left out as well.
        assertFalse(labels.contains(context.getString(R.string.app_name)));
        // In "allApps" mode the selection badge is hidden.
        assertEquals(View.GONE, item(activity, "Music").findViewById(R.id.add_item_select_icon).getVisibility());

        item(activity, "Music").performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the Settings
        // tap.
        assertEquals(new ComponentName("com.example.music", "com.example.music.Main"),
                shadowOf(activity).getNextStartedActivity().getComponent());
        // the phone settings entry opens the TV settings
        item(activity, "Settings").performClick();
        assertEquals(new ComponentName("com.android.tv.settings", "com.android.tv.settings.MainSettings"),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void add_marksStoredApps_andClickTogglesThePackageInSelectApp() {
        SharedPreferences sp = context.getSharedPreferences("selectApp", Context.MODE_PRIVATE);
        // commit writes synchronously, so the stored package is in place before the activity reads
        // the preferences.
        sp.edit().putString("com.android.settings", "com.android.settings").commit();
        AllAppsActivity activity = start("add");

        ImageView settingsBadge = item(activity, "Settings").findViewById(R.id.add_item_select_icon);
        ImageView musicBadge = item(activity, "Music").findViewById(R.id.add_item_select_icon);
        // The stored package shows the delete badge and the unstored one shows the add badge; both
        // are set as the view background.
        assertEquals(R.drawable.delete_icon, shadowOf(settingsBadge.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.add_icon, shadowOf(musicBadge.getBackground()).getCreatedFromResId());

        item(activity, "Music").performClick();
        assertEquals("com.example.music", sp.getString("com.example.music", null));
        // After a tap the badge changes through its image drawable, not its background, so the
        // drawable is what gets checked.
        assertEquals(R.drawable.delete_icon, shadowOf(musicBadge.getDrawable()).getCreatedFromResId());
        // In "add" mode a tap only updates the preferences and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        item(activity, "Music").performClick();
        // A second tap removes the key, and the badge goes back to the add icon.
        assertFalse(sp.contains("com.example.music"));
        assertEquals(R.drawable.add_icon, shadowOf(musicBadge.getDrawable()).getCreatedFromResId());
    }
}
