/*
 * Drives the mall screen under Robolectric against stub servers that the StubServers class rule
 * provides. Each test opens the activity and focuses a side panel with panel(), which waits until
 * the grid shows the expected number of tiles; texts() then reads each tile's label or state. The
 * first test follows a tile click through the confirm dialog and the DownloadManager request, then
 * delivers the completion broadcast by hand, checks the install intent, and ends with a
 * package-added broadcast that fills the MB_DB mall table. The second test seeds that table before
 * start, and the third checks arrow-key focus searches at the grid's borders.
 */
package com.lornetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.stubs.StubServers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** The app mall, started as the home page's mall tile starts it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    /** Focuses a panel as the remote does, then waits for its grid to show {@code count} apps. */
    private static RecyclerView panel(MallActivity activity, int panelId, int count) throws InterruptedException {
        // Focus is what switches the grid to that panel's tab, so the helper requests focus on the
        // panel instead of clicking it.
        activity.findViewById(panelId).requestFocus();
        RecyclerView grid = activity.findViewById(R.id.main_recyclerview);
        // The tiles arrive from work done off the main thread, so each round sleeps to let that
        // work post and then idles the main looper to run what it posted; 200 rounds of 25 ms give
        // about 5 s before the assert reports the count actually reached.
        for (int i = 0; i < 200 && grid.getChildCount() != count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, grid.getChildCount());
        return grid;
    }

    /**
     * Reads only the children attached to the grid, not the adapter's items, so every child must
     * carry a TextView with the given id and tiles laid out off screen are not included.
     */
    private static List<String> texts(RecyclerView grid, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void mall_clickDownloadsTheApk_installsItOnCompletion_andMarksItInstalled() throws Exception {
        // setup() takes the activity through create, start, resume and becoming visible, as the
        // home page's tile launch would.
        MallActivity activity = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView grid = panel(activity, R.id.main_ll_0, 2);
        assertEquals(List.of("Clock Plus", "Weather Plus"), texts(grid, R.id.item_tv_label));
        // Both tiles start as not installed because nothing has been written to the mall table yet
        // in this test.
        assertEquals(List.of("Not Install", "Not Install"), texts(grid, R.id.item_tv_state));
        // a package installed from elsewhere is no app of the mall
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        // Idling lets the package receiver run; the single-row check at the end shows that this
        // unrelated package added no row.
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking a tile only asks for confirmation; nothing is downloaded until the positive
        // button is pressed.
        grid.getChildAt(0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("Clock Plus"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, which includes the enqueued download
        // request.
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        // Exactly one request proves that the single confirmation enqueued a single download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        Uri apk = shadowOf(request).getUri();
        assertEquals("mall-primary.example", apk.getHost());
        // Robolectric's DownloadManager fetches nothing: fetch the file to where the request puts it
        File saved = new File(shadowOf(request).getDestination().getPath());
        // The destination is a fixed name in the app's external downloads folder, so each download
        // lands on the same Install.apk, and the copy below replaces whatever is there.
        assertEquals(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Install.apk"), saved);
        try (InputStream in = new URL(apk.toString()).openStream()) {
            Files.copy(in, saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // delivered with the registering Activity as its context, as Android does (Robolectric passes its ContextImpl)
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Every receiver registered for the completion action is called directly on the test
        // thread, so its work, including starting the installer, is done when the loop ends.
        for (BroadcastReceiver receiver : shadowOf(activity.getApplication()).getReceiversForIntent(complete)) {
            receiver.onReceive(activity, complete);
        }
        // The installer is started as a VIEW of the package-archive type whose data is a content
        // URI from the app's file provider authority.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.lornetec.fileprovider", install.getData().getAuthority());

        // The added package's name is the one the test expects the Clock Plus tile to match, so
        // this broadcast is what turns the first tile to Installed.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.clock")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Installed", texts(grid, R.id.item_tv_state).get(0));
        // The database is opened read-only straight from the app's path; try-with-resources closes
        // the cursor before the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("MB_DB").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("select appname from mall", null)) {
            assertEquals(1, rows.getCount());
            assertTrue(rows.moveToFirst());
            assertEquals("Clock Plus", rows.getString(0));
        }
    }

    @Test
    public void panels_showTheirTabOfTheCatalogue_highlightFollowsFocus_installedMarkSurvivesRestart() throws Exception {
        // Seeds the mall table before the activity starts, as a row left by an earlier run would
        // be; the databases folder may not exist yet, hence mkdirs.
        File path = RuntimeEnvironment.getApplication().getDatabasePath("MB_DB");
        path.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL("create table if not exists mall(appname varchar(15))");
        db.execSQL("insert into mall(appname) values (?)", new Object[]{"Snake Game"});
        db.close();
        MallActivity activity = Robolectric.buildActivity(MallActivity.class).setup().get();

        // Focusing panel 1 shows its single app and highlights the live label in orange with the
        // focused icon.
        assertEquals(List.of("Live Radio"), texts(panel(activity, R.id.main_ll_1, 1), R.id.item_tv_label));
        assertEquals(activity.getColor(R.color.orange_back), ((TextView) activity.findViewById(R.id.tv_live)).getCurrentTextColor());
        assertEquals(R.mipmap.live_focus, shadowOf(activity.findViewById(R.id.iv_live).getBackground()).getCreatedFromResId());
        assertEquals(List.of("Movie Box"), texts(panel(activity, R.id.main_ll_2, 1), R.id.item_tv_label));
        // Once focus moves on to panel 2, the live label falls back to white and its icon to the
        // plain one, so the highlight follows focus and does not stay on the last visited panel.
        assertEquals(activity.getColor(R.color.white), ((TextView) activity.findViewById(R.id.tv_live)).getCurrentTextColor());
        assertEquals(R.mipmap.live, shadowOf(activity.findViewById(R.id.iv_live).getBackground()).getCreatedFromResId());
        RecyclerView games = panel(activity, R.id.main_ll_3, 1);
        assertEquals(List.of("Snake Game"), texts(games, R.id.item_tv_label));
        // Snake Game shows as Installed only because of the row seeded before start, which is the
        // installed mark surviving a restart.
        assertEquals(List.of("Installed"), texts(games, R.id.item_tv_state));
        assertEquals(List.of("File Manager"), texts(panel(activity, R.id.main_ll_4, 1), R.id.item_tv_label));
    }

    /** The search the framework makes for an arrow key stays on a tile at the grid's borders; LEFT from the first column goes back to the panel. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-tvdpi")
    public void grid_keepsTheFocusAtItsBorders() throws Exception {
        MallActivity activity = Robolectric.buildActivity(MallActivity.class).setup().get();
        RecyclerView grid = panel(activity, R.id.main_ll_0, 2);
        // With two apps in the grid, these are its only tiles, the first and the last.
        View first = grid.getChildAt(0), last = grid.getChildAt(1);
        // No tile lies above or below in the grid, so the framework's UP and DOWN searches return
        // the tile itself instead of leaving the grid.
        assertSame(first, first.focusSearch(View.FOCUS_UP));
        assertSame(first, first.focusSearch(View.FOCUS_DOWN));
        // LEFT from the first column hands focus back to the panel that opened the grid.
        assertSame(activity.findViewById(R.id.main_ll_0), first.focusSearch(View.FOCUS_LEFT));
        // RIGHT from the last tile has nowhere to go and stays on it.
        assertSame(last, last.focusSearch(View.FOCUS_RIGHT));
    }
}
