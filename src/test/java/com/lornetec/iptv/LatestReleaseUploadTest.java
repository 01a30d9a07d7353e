/*
 * Checks the Latest release list in the browser opened from a page's genre tile, which is read
 * from upload.m3u on the SFTP host, and checks the upload flow that sends a picked video, its
 * thumbnail and a contact text to that host. Helpers imported from PlayVodXActivityTest open the
 * browser and read its title, categories and grid. The helpers video, pick, chooseType and field
 * prepare one upload dialog, called in that order. Server files are then read through a separate
 * FtpJSch session, while sftpThreads and progress watch the background work. The class rule keeps
 * the servers up for every test, and one test stops and restarts them to force a failed download.
 */
package com.lornetec.iptv;

import static com.lornetec.iptv.PlayVodXActivityTest.browser;
import static com.lornetec.iptv.PlayVodXActivityTest.categories;
import static com.lornetec.iptv.PlayVodXActivityTest.clickItem;
import static com.lornetec.iptv.PlayVodXActivityTest.items;
import static com.lornetec.iptv.PlayVodXActivityTest.title;
import static com.lornetec.ui.fragment.VodPages.key;
import static com.lornetec.ui.fragment.VodPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcraft.jsch.ChannelSftp;
import com.lornetec.R;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.iptv.user.FtpJSch;
import com.lornetec.iptv.user.UploadDialogs;
import com.lornetec.stubs.StubServers;
import com.lornetec.ui.fragment.VodPages;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The life browser's latest release and upload, against the stand-in SFTP host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class LatestReleaseUploadTest {
    /**
     * A class rule, so the servers are set up once and shared by every test here; the
     * failing-download test stops them with the static StubServers.stop and must start them again
     * before its next press.
     */
    @ClassRule
    public static StubServers servers = new StubServers();

    /**
     * Server-side folder on the SFTP host; the m3u entries carry the same path without the
     * /var/www/html prefix, as in /worldtv/C-area/funny/Harbour_Walk.mp4.
     */
    private static final String AREA = "/var/www/html/worldtv/C-area/";

    @After
    public void settle() throws Exception {
        UploadDialogs.settle();
        VodPages.settle();
    }

    /** A video on the box's storage whose frame at 2 s the media retriever gives. */
    private static File video(String name) throws Exception {
        // Written into external storage, where FileSelector lists it; pick then clicks the first
        // row of that list.
        File clip = new File(Environment.getExternalStorageDirectory(), name);
        // The 3000 zero bytes are never decoded, and the same size is asserted for the uploaded
        // copy on the server.
        Files.write(clip.toPath(), new byte[3000]);
        DataSource source = DataSource.toDataSource(clip.getAbsolutePath());
        // Robolectric's retriever answers only what is registered for this DataSource: a duration
        // of 8000 ms and a 192x108 frame at 2000000 microseconds, so the upload's thumbnail step
        // gets a bitmap to send as the .png.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(source, 2000000, Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888));
        return clip;
    }

    /** Upload: picks the only video with FileSelector and returns the type and contact dialog. */
    private static Dialog pick(PlayVodXActivity life) {
        life.findViewById(R.id.upload).performClick();
        // The upload button starts FileSelector for a result; the shadow records that request
        // instead of launching it, so the test builds the selector itself from the same intent.
        ShadowActivity.IntentForResult request = shadowOf(life).getNextStartedActivityForResult();
        assertEquals(FileSelector.class.getName(), request.intent.getComponent().getClassName());
        FileSelector selector = Robolectric.buildActivity(FileSelector.class, request.intent).setup().get();
        // FileSelector's content root holds its ListView as the first child; clicking row 0 makes
        // it set a result code and intent.
        ListView files = (ListView) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(files).performItemClick(0);
        // Hands the selector's result back to the browser as onActivityResult would receive it,
        // then idles the main looper so the type and contact dialog is shown before it is fetched.
        shadowOf(life).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void field(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void chooseType(Dialog dialog, int position) {
        RecyclerView types = dialog.findViewById(R.id.radio_rv);
        // The type list is a RecyclerView, so the row at position must already be laid out; the
        // radio button inside it is clicked, and in the first test position 1 sends the upload to
        // the funny folder.
        types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio_rb).performClick();
    }

    private static void refused(Dialog dialog, int message) throws InterruptedException {
        // Clearing old toasts makes the comparison see only the toast raised by this press, not
        // one left by an earlier check.
        ShadowToast.reset();
        dialog.findViewById(R.id.yes).performClick();
        String expected = dialog.getContext().getString(message);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Repeats the waited-for condition so the test fails here whatever waitFor does when its
        // 5000 ms run out; the dialog still showing means the input was refused.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /**
     * Reads a whole remote file into memory through an already connected channel and decodes it as
     * UTF-8.
     */
    private static String fromServer(ChannelSftp sftp, String path) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sftp.get(path, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void latestReleaseListsTheUploadsAndAnUploadJoinsThem() throws Exception {
        PlayVodXActivity life = browser(6, 6);
        assertEquals(List.of("Life Travel", "Life Cooking"), categories(life));
        assertEquals("Life Travel", title(life));

        // Latest release: upload.m3u from the SFTP host, its entries in the grid; the download's
        // thread and SFTP session end.
        Set<Thread> before = sftpThreads();
        // The snapshot taken just before this press lets the test see that no thread running
        // browser code or a JSch session outlives the download.
        life.findViewById(R.id.tv_latest_release).performClick();
        waitFor(() -> "Latest release".equals(title(life)));
        assertEquals(3, items(life));
        // Waits until every such thread is one that already existed before the press, so the
        // download's worker and its session have ended.
        waitFor(() -> before.containsAll(sftpThreads()), 5000);
        assertTrue(before.containsAll(sftpThreads()));
        Intent play = clickItem(life, 0);
        assertEquals(IntroductionAndPlayXActivity.class.getName(), play.getComponent().getClassName());
        // playM3u true marks an item from the m3u list, and the stream URL is the host's HTTP
        // address joined with the entry's path.
        assertTrue(play.getBooleanExtra("playM3u", false));
        assertEquals("http://sftp.example:8080/worldtv/C-area/life/Sunset_Walk.mp4",
                ((VodProgramEntity) play.getParcelableExtra("vodData")).getVod_streaming_url());

        // Upload: the video, its thumbnail and the contact text go to the type's folder, and
        // upload.m3u gets the entry; UploadMonitor shows the progress.
        video("Harbour_Walk.mp4");
        Dialog dialog = pick(life);
        // Position 1 is the type whose folder is funny, as the server paths below show.
        chooseType(dialog, 1);
        field(dialog, R.id.et_tel, "13812345678");
        field(dialog, R.id.et_describe, "Boats at dusk");
        dialog.findViewById(R.id.yes).performClick();
        // Local copies in the app's files dir: the wait ends only when the local upload.m3u names
        // the new video and the local contact text no longer exists.
        File m3u = new File(life.getFilesDir(), "upload.m3u");
        File text = new File(life.getFilesDir(), "Harbour_Walk.txt");
        // read gives an empty string for a missing file, so this condition can be polled before
        // upload.m3u is written.
        waitFor(() -> m3u.exists() && read(m3u).contains("Harbour_Walk.mp4") && !text.exists());
        // The progress text is searched for among all shown dialogs; 100.00% means the whole video
        // went up.
        waitFor(() -> progress().contains("100.00%"), 5000);
        assertTrue(progress().contains("100.00%"));

        // A separate FtpJSch session, not the app's, reads the results straight from the host and
        // is disconnected at the end.
        FtpJSch ftp = new FtpJSch(life);
        ftp.getConnect();
        ChannelSftp sftp = ftp.getChannelSftp();
        String list = fromServer(sftp, AREA + "upload.m3u");
        // Entries use CRLF line ends, a group-title equal to the type's folder, and the public
        // path under /worldtv/C-area/ instead of AREA.
        assertTrue(list.contains("group-title=\"funny\",Harbour_Walk.mp4\r\n/worldtv/C-area/funny/Harbour_Walk.mp4\r\n"));
        assertTrue(list.contains("tvg-logo=\"/worldtv/C-area/funny/Harbour_Walk.png\""));
        // Matches the 3000 bytes written by video, so the whole file arrived.
        assertEquals(3000, sftp.lstat(AREA + "funny/Harbour_Walk.mp4").getSize());
        assertTrue(sftp.lstat(AREA + "funny/Harbour_Walk.png").getSize() > 0);
        String contact = fromServer(sftp, AREA + "funny/Harbour_Walk.txt");
        // The contact text holds one key:value pair per CRLF line, beginning with the user and
        // then the tel typed above.
        assertTrue(contact.contains("user:demo\r\ntel:13812345678\r\n"));
        assertTrue(contact.contains("describe:Boats at dusk"));
        sftp.disconnect();

        // The next latest release lists the new upload too.
        life.findViewById(R.id.tv_latest_release).performClick();
        // The three earlier entries plus the new upload give 4, so the second press downloads the
        // list again rather than reusing the first one.
        waitFor(() -> items(life) == 4);
        assertEquals(4, items(life));
    }

    @Test
    public void aFailedLatestReleaseIsDownloadedAgainOnTheNextPress() throws Exception {
        PlayVodXActivity life = browser(6, 6);
        String failed = life.getString(R.string.update_fail);
        // Stopping the shared servers makes this press's download fail; they are started again
        // before the assertion so the next press can reach them.
        StubServers.stop();
        life.findViewById(R.id.tv_latest_release).performClick();
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        StubServers.start();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        // With the servers back, the second press must fetch the list again and show its 3
        // entries.
        life.findViewById(R.id.tv_latest_release).performClick();
        waitFor(() -> "Latest release".equals(title(life)));
        assertEquals("Latest release", title(life));
        assertEquals(3, items(life));
    }

    @Test
    public void uploadRefusesMissingOrMalformedFields() throws Exception {
        PlayVodXActivity life = browser(6, 6);
        video("Quiet_Street.mp4");
        Dialog dialog = pick(life);
        // With no contact field filled the first refusal is upload_info_toast; each later step
        // fixes one field, so the checks run in this order: contact, type, describe, tel format,
        // email format.
        refused(dialog, R.string.upload_info_toast);
        // A WhatsApp number alone is enough contact to pass the first check.
        field(dialog, R.id.et_WhatsApp, "5511999990000");
        refused(dialog, R.string.upload_select_type_toast);
        chooseType(dialog, 0);
        refused(dialog, R.string.upload_describe_toast);
        field(dialog, R.id.et_describe, "A quiet street");
        field(dialog, R.id.et_tel, "12345");
        refused(dialog, R.string.tel_error);
        field(dialog, R.id.et_tel, "");
        // An emptied tel raises no tel_error, and me@example is then refused as an email.
        field(dialog, R.id.et_email, "me@example");
        refused(dialog, R.string.email_error);
    }

    @Test
    public void latestReleaseAndUploadAreReachedByRemote() throws Exception {
        PlayVodXActivity life = browser(6, 6);
        VodPages.remote(life);
        View decor = life.getWindow().getDecorView();
        // UP walks the category list to its top, then leaves it for Latest release above the grid.
        ListView types = life.findViewById(R.id.lv_type);
        key(life, KeyEvent.KEYCODE_DPAD_DOWN);
        key(life, KeyEvent.KEYCODE_DPAD_DOWN);
        key(life, KeyEvent.KEYCODE_DPAD_UP);
        // Selection at 0 with focus still on the list shows that UP from row 1 stays inside it;
        // only UP from row 0 leaves the list.
        assertEquals(0, types.getSelectedItemPosition());
        assertEquals(types, decor.findFocus());
        key(life, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(R.id.tv_latest_release, decor.findFocus().getId());
        key(life, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> "Latest release".equals(title(life)) && items(life) == 3);
        assertEquals(3, items(life));

        // RIGHT from Latest release reaches the upload button, and CENTER on it starts
        // FileSelector just as a click does.
        key(life, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.upload, decor.findFocus().getId());
        key(life, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(FileSelector.class.getName(), shadowOf(life).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Scans every dialog shown so far and returns the first non-empty tv_value text, or an empty
     * string when none has one yet, so polling callers never meet null.
     */
    private static String progress() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView value = shown.findViewById(R.id.tv_value);
            if (value != null && value.getText().length() > 0) {
                return value.getText().toString();
            }
        }
        return "";
    }

    /** Threads running the browser's code or a JSch session. */
    private static Set<Thread> sftpThreads() {
        Set<Thread> found = new HashSet<>();
        // A frame whose class name starts with PlayVodXActivity's name also catches its nested and
        // anonymous classes, such as PlayVodXActivity$1; a frame of JSch's Session class marks a
        // thread running a session.
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(PlayVodXActivity.class.getName()) || frame.getClassName().equals("com.jcraft.jsch.Session")) {
                    found.add(thread);
                    // One matching frame is enough, so the scan of that stack stops.
                    break;
                }
            }
        });
        return found;
    }

    /**
     * Any read error, such as a missing file, gives an empty string so callers can poll it with
     * contains.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
