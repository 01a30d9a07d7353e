/*
 * Checks the launcher's once-per-start update check and download by faking the package manager,
 * the DownloadManager and the completion broadcast. installed() sets the installed version and
 * signature, start() launches the activity and waits for AsyncTask work, download() accepts the
 * Update dialog and plays DownloadManager's role, and archiveIs() decides what the package manager
 * reports for the saved APK. Each test then looks at whether an install intent was started. A
 * declined version is remembered as cancelVersionCode in the "login" preferences, and the
 * FileProvider cache is cleared around each test.
 */
package com.lornetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lornetec.R;
import com.lornetec.stubs.StubServers;
import com.lornetec.view.CustomProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/** The update check once per start against the stand-in's version file (versionCode 2; the app is 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class SelfUpdateTest {

    @ClassRule
    public static StubServers servers = new StubServers();

    /**
     * Signature given to the installed app; only an archive with the same package name and this
     * signature is expected to be installed.
     */
    private static final Signature OURS = new Signature("0a0b0c");

    /** FileProvider keeps, for the JVM, the folders of the first test that used it; Robolectric gives each test its own. */
    @Before
    @After
    public void forgetFileProviderFolders() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Starts the launcher as the system does (connectivity is a sticky broadcast) and lets the update check finish. */
    static ActivityController<MainActivity> start() throws InterruptedException {
        // Sent before the activity is built so that its connectivity receiver gets the sticky
        // broadcast at once and the update check starts.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits at most 400 × 10 ms = 4 s for AsyncTask's pool to have finished every task given
        // to it, then idles the looper so results posted back, such as the Update dialog, are
        // shown.
        for (int i = 0; i < 400 && tasks.getCompletedTaskCount() < tasks.getTaskCount(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static AlertDialog updateDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Counts only a showing alert titled Update as the prompt; any other dialog, or a
        // dismissed one, gives null.
        return dialog != null && dialog.isShowing() && "Update".contentEquals(shadowOf(dialog).getTitle()) ? dialog : null;
    }

    /** Clicks OK, then does DownloadManager's part (Robolectric's fetches nothing) and returns the saved file. */
    private static File download(MainActivity main) throws Exception {
        // Accepting the prompt opens the progress dialog and enqueues the download request
        // inspected below.
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = null;
        // Keeps the last CustomProgressDialog among all dialogs shown, which is the one opened by
        // the download.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            progress = shown instanceof CustomProgressDialog ? shown : progress;
        }
        assertEquals("Downloading the update…", ((TextView) progress.findViewById(R.id.progressLoading)).getText().toString());

        DownloadManager downloads = main.getSystemService(DownloadManager.class);
        // Takes the newest request's id as the request count minus one.
        long id = shadowOf(downloads).getRequestCount() - 1;
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        assertEquals("http://mirror.example:8080/worldtv/MIOTV/Worldtv.apk", shadow.getUri().toString());
        File saved = new File(shadow.getDestination().getPath());
        assertEquals(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Worldtv.apk"), saved);
        byte[] apk;
        // Fetches the APK bytes from the stub server itself, because Robolectric's DownloadManager
        // never downloads.
        try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
            apk = in.readAllBytes();
        }
        // Reports half the bytes and notifies a change on this download's content URI; the dialog
        // must then read 50, e.g. 500 of 1000 bytes gives 50.
        shadow.setTotalSize(apk.length);
        shadow.setBytesSoFar(apk.length / 2);
        main.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", ((TextView) progress.findViewById(R.id.progressLoading1)).getText().toString());
        // The file is written only after the progress check, so it is complete when the completion
        // broadcast arrives.
        Files.write(saved.toPath(), apk);

        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // Hands the completion intent, carrying this request's id, directly to each receiver
        // registered for it on the application.
        for (BroadcastReceiver receiver : shadowOf(main.getApplication()).getReceiversForIntent(complete)) {
            receiver.onReceive(main, complete);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!progress.isShowing());
        return saved;
    }

    private static void archiveIs(File apk, String packageName, Signature signature) {
        // Sets what the package manager reports for the archive at this path, so the package and
        // signature checks can be steered without a real APK.
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = new Signature[]{signature};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
    }

    private static void installed(int versionCode) {
        // Edits Robolectric's package info for com.lornetec, setting the version the check
        // compares with and the signature OURS.
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.lornetec");
        app.versionCode = versionCode;
        app.signatures = new Signature[]{OURS};
    }

    @Test
    public void newerVersion_okDownloadsIt_andInstallsItWhenSignedLikeThisApp() throws Exception {
        installed(1);
        MainActivity main = start().get();
        // Installed version 1 is older than the offered 2, so the prompt shows.
        assertTrue(updateDialog() != null);
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Worldtv.apk");
        archiveIs(apk, "com.lornetec", OURS);
        download(main);

        // A matching package and signature lead to an ACTION_VIEW intent with the package-archive
        // MIME type and a URI from the app's FileProvider authority.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.lornetec.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void noPrompt_forTheInstalledOrAnOlderVersion_norAgainForACancelledOne() throws Exception {
        // Installed versions 2 and 3 are not older than the offered one, so no prompt appears;
        // each activity is destroyed before the next start.
        for (int version : new int[]{2, 3}) {
            installed(version);
            start().pause().stop().destroy();
            assertNull(updateDialog());
        }
        installed(1);
        ActivityController<MainActivity> main = start();
        // Cancelling stores the offered version 2 as cancelVersionCode, and the next start, still
        // with version 1, shows no prompt.
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.get().getSharedPreferences("login", 0).getInt("cancelVersionCode", 0));
        main.pause().stop().destroy();
        start();
        assertNull(updateDialog());
    }

    @Test
    public void download_isNotInstalled_whenItIsNotThisAppSignedAlike() throws Exception {
        installed(1);
        // Three archives that must not install: none configured, so the downloaded bytes give no
        // package info; the right package with another signature; and another package with the
        // same signature string as OURS.
        String[][] archives = {null, {"com.lornetec", "0d0e0f"}, {"com.example.other", "0a0b0c"}};
        for (String[] archive : archives) {
            ActivityController<MainActivity> main = start();
            File apk = new File(main.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Worldtv.apk");
            if (archive != null) { // else the stand-in's bytes, which hold no package
                archiveIs(apk, archive[0], new Signature(archive[1]));
            }
            download(main.get());
            assertNull(shadowOf(main.get()).getNextStartedActivity());
            // Each launcher is destroyed before the next round so that only one runs at a time.
            main.pause().stop().destroy();
        }
    }
}
