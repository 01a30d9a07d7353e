/*
 * main runs the single test under JUnitCore and turns its result into the exit code. start brings
 * up the stub servers, picks the activity to launch, creates it with Robolectric's setup and pumps
 * the main looper for a set time. It then prints and draws the activity window and each showing
 * dialog. Last, it takes the activity through pause, stop and destroy.
 */
package com.lornetec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lornetec.stubs.StubServers;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start under Robolectric: starts the stand-in servers of stubs/server, resolves the
 * launcher activity from the manifest, starts it with the manifest's Application, runs the main
 * looper for -Dstart.seconds (default 2), prints the view tree of the screen and of each showing
 * dialog and writes target/screen.png, the dialogs drawn centred over the screen. Not matched by
 * surefire's default includes, so `mvn test` skips it.
 * Run: mvn -q test -Dtest=AppMain
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class AppMain {
    public static void main(String[] args) {
        // runClasses uses the @RunWith runner, so Robolectric still builds the Android environment
        // when the class is started from main.
        Result r = JUnitCore.runClasses(AppMain.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 only when every test passed and 1 otherwise.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServers.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Tries a leanback launcher first, then the ordinary launcher, then a query for
        // MAIN/LAUNCHER activities in this package, taking the first one found.
        Intent launch = pm.getLeanbackLaunchIntentForPackage(app.getPackageName());
        if (launch == null) launch = pm.getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            Intent q = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = pm.queryIntentActivities(q, 0);
            if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
            // setClassName fills the component, so getComponent below is not null on this path
            // either.
            launch = q.setClassName(app, found.get(0).activityInfo.name);
        }
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launching: " + launch.getComponent());
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity; a
            // missing class becomes an AssertionError that names it.
            cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("launcher not built: " + e.getMessage(), e);
        }
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the network is up, as the system says
        // setup runs create, start, postCreate, resume and visible, so the window and its views
        // exist before the looper runs.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup();
        // In step with the clock, so that the answers the worker threads post (the login) are run.
        for (long end = System.currentTimeMillis() + Long.getLong("start.seconds", 2) * 1000; System.currentTimeMillis() < end; ) {
            // Each pass runs the paused main looper's tasks due within the next 20 ms, then sleeps
            // 20 ms of real time so worker threads can post; the default 2 s allows at most about
            // 100 passes.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        View root = c.get().getWindow().getDecorView();
        dump(root, "");
        // Math.max(1, ...) keeps createBitmap from throwing on a zero width or height when the
        // window was never laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        root.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that were shown earlier, so only those still
            // showing are dumped and drawn.
            if (!d.isShowing()) continue;
            View w = d.getWindow().getDecorView();
            System.out.println("dialog: " + d.getClass().getName());
            dump(w, "");
            canvas.save();
            // A 400x200 dialog over a 960x540 root is drawn at (280, 170).
            canvas.translate((root.getWidth() - w.getWidth()) / 2f, (root.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        // The target directory has to exist, relative to the working directory; try-with-resources
        // closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png " + root.getWidth() + "x" + root.getHeight());
        c.pause().stop().destroy();
    }

    private static void dump(View v, String indent) {
        // TextViews, which include Buttons and EditTexts, print their text in quotes after the
        // class name.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids that do not come from resources, so those views
            // print without a name.
            try { id = " @" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first, with each level indented two spaces more than its parent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
