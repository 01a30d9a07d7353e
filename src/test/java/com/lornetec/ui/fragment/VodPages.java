package com.lornetec.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lornetec.NewProcess;
import com.lornetec.R;
import com.lornetec.adapter.RecommenddFragmentAdapter;
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.utils.AppSingleton;
import com.lornetec.widget.ControlViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The home screen as a logged-in user meets it in the VOD tests: the stand-in account stored as
 * MainActivity stores a login, the launcher started and its network broadcast delivered, the
 * page tabs focused and the pages' tiles clicked.
 */
public final class VodPages {
    static final String LOGIN = "http://portal.example:25461/player_api.php?username=demo&password=demo1234";

    private VodPages() {
    }

    /** Runs the main looper until done holds (15 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 15000);
    }

    public static void waitFor(BooleanSupplier done, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The process state a new start has (NewProcess). */
    public static void newProcess() throws ReflectiveOperationException {
        NewProcess.reset();
    }

    /** Empties AppSingleton, where the pages keep the catalogue they loaded. */
    public static void forgetCatalogue() throws ReflectiveOperationException {
        Field singleton = AppSingleton.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Starts the launcher with the stored login and waits until it has logged in. */
    public static MainActivity loggedIn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirst", false).putString("user", "demo").putString("pass", "demo1234")
                .putString("succeedListDown", LOGIN).commit();
        newProcess();
        MainActivity main = start();
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> MainActivity.mFInit);
        return main;
    }

    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** Starts the launcher, to be closed by settle(). */
    public static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** Focuses the page's tab and returns the page once its bottom grid has items. */
    public static Fragment focusTab(MainActivity main, int page) throws InterruptedException {
        RecyclerView tabs = main.findViewById(R.id.frv_main);
        tabs.scrollToPosition(page);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewHolderForAdapterPosition(page).itemView.requestFocus();
        ControlViewPager pager = main.findViewById(R.id.vp_container);
        Fragment fragment = ((RecommenddFragmentAdapter) pager.getAdapter()).getItem(page);
        waitFor(() -> fragment.getView() != null && grid(fragment, R.id.fragment_rv_movie).getAdapter().getItemCount() > 0);
        return fragment;
    }

    public static RecyclerView grid(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    /**
     * Hands the activity to the remote: its window gets the focus, touch mode is off and, in
     * GraphicsMode NATIVE, its frames are drawn as on a device (the pager scrolls to a page in its
     * draw).
     */
    public static void remote(Activity activity) {
        if (ShadowView.useRealGraphics()) {
            ShadowView.setUseRealDrawTraversals(true);
        }
        ((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        frames();
    }

    /**
     * Presses and releases a key of the remote through the window's input stages, so that the
     * framework moves the focus as on a device, then runs the frames of the next 0.6 s.
     */
    public static void key(Activity activity, int keyCode) {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        long now = SystemClock.uptimeMillis();
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        frames();
    }

    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Clicks the tile at position of the page's grid id and returns the Intent it started. */
    public static Intent click(MainActivity main, Fragment page, int id, int position) {
        View tile = tile(page, id, position);
        View root = tile.findViewById(R.id.fragment_item_root);
        (root != null ? root : tile.findViewById(R.id.fragment_genres_item_root)).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    public static View tile(Fragment page, int id, int position) {
        RecyclerView grid = grid(page, id);
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lets the launcher's loading threads finish (10 s at most), so that none writes into the store
     * of the test that follows (threads parked in a Looper of their own are done), then closes the
     * launchers started and leaves a new process's state behind.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 1000 && loading(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        newProcess();
    }

    private static boolean loading() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            boolean app = false;
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("android.os.Looper")) {
                    app = false;
                    break;
                }
                app |= frame.getClassName().startsWith("com.lornetec.") && !frame.getClassName().startsWith("com.lornetec.stubs.");
            }
            if (app && thread.getKey() != Thread.currentThread()) {
                return true;
            }
        }
        return false;
    }
}
