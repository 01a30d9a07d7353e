package com.lornetec.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetec.NewProcess;
import com.lornetec.R;
import com.lornetec.tvideoplayer.TVideoPlayerController;
import com.lornetec.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * The launcher with the demo account logged in (stored as MainActivity stores a login), driven on
 * its live page like a user with a remote.
 */
class LivePage {
    static final String LOGIN = "http://portal.example:25461/player_api.php?username=demo&password=demo1234";
    static final String LIVE = "http://portal.example:25461/live/demo/demo1234/";

    final ActivityController<MainActivity> controller;
    final MainActivity main;

    private LivePage(ActivityController<MainActivity> controller) {
        this.controller = controller;
        main = controller.get();
    }

    /** Starts the launcher on a fresh box, logged in, and waits until the live page has its channels. */
    static LivePage start() throws InterruptedException {
        NewProcess.reset();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("login", 0).edit().putString("succeedListDown", LOGIN)
                .putString("user", "demo").putString("pass", "demo1234").putBoolean("isFirst", false).commit();
        // the system's sticky broadcast of a network that is up, which starts the login
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LivePage page = new LivePage(Robolectric.buildActivity(MainActivity.class).setup());
        waitFor(() -> HomeFragment.tVideoPlayer.isPlaying() && page.list(R.id.listView3).getCount() == 7);
        return page;
    }


    private static TimeZone zone;

    /** The box's clock set to a zone where it is about noon, away from the day's ends. */
    static void noon() {
        zone = TimeZone.getDefault();
        int hours = 12 - (int) (System.currentTimeMillis() / 3600000 % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hours)));
    }

    /** Closes the launcher (its player is released) and forgets what the process kept. */
    void close() {
        controller.pause().stop().destroy();
        NewProcess.reset();
        if (zone != null) {
            TimeZone.setDefault(zone);
            zone = null;
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets {@code ms} of the main looper's time pass. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the preview into full screen, where the window is shown (the timers tick only then). */
    void fullScreen() {
        main.findViewById(R.id.IPTVView).performClick();
        shown();
    }

    /** The window is shown, as on a box (Robolectric leaves windows hidden). */
    void shown() {
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        idle(0);
    }

    void press(int... keyCodes) {
        for (int keyCode : keyCodes) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            idle(0);
        }
    }

    /** A view of the live panels, which HomeFragment finds in the player's copy of the page. */
    View panel(int id) {
        return find(main.getWindow().getDecorView(), id, false);
    }

    private static View find(View view, int id, boolean inPlayer) {
        inPlayer |= view instanceof TVideoPlayerController;
        if (inPlayer && view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, inPlayer);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    boolean shows(int id) {
        return panel(id).getVisibility() == View.VISIBLE;
    }

    String text(int id) {
        return ((TextView) panel(id)).getText().toString();
    }

    ListView list(int id) {
        return (ListView) panel(id);
    }

    /** A list laid out tall enough to hold a row view for each of its items. */
    ListView tall(int listId) {
        ListView list = list(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 4000);
        return list;
    }

    /** The texts of a list's rows, as the row's views with the given id show them. */
    List<String> rows(int listId, int textId) {
        ListView list = tall(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    void clickRow(int listId, int position) {
        ListView list = tall(listId);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle(0);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The question of the yes/no dialog (SureDialog) showing, or null. */
    static String question() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView question = dialog.findViewById(R.id.tv_name);
            if (dialog.isShowing() && question != null) {
                return question.getText().toString();
            }
        }
        return null;
    }

    /** Clicks a button of the dialog on top. */
    static void answer(int buttonId) {
        dialog().findViewById(buttonId).performClick();
        idle(0);
    }

    /** The stream the player plays. */
    static String playing() {
        return HomeFragment.tVideoPlayer.isPlaying() ? ReflectionHelpers.getField(HomeFragment.tVideoPlayer, "mUrl") : null;
    }
}
