/*
 * Connects FtpJSch to the SFTP server that the StubServers class rule runs, then checks the files
 * on both ends. Each test builds a fresh Robolectric activity for FtpJSch, calls getConnect, and
 * asserts that a channel exists before any transfer. Downloads land in a JUnit temporary folder.
 * Uploads are read back from the server's directory on disk, so SERVER_ROOT followed by DIRECTORY
 * must be where the server keeps the remote tree. After every test, UploadDialogs.settle runs so
 * that an upload's progress-dialog thread cannot stall Robolectric's reset.
 */
package com.lornetec.iptv.user;

import android.app.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.jcraft.jsch.ChannelSftp;
import com.lornetec.stubs.StubServers;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The life page's SFTP transfers against the stand-in host, with the directory PlayVodXActivity
 * uses: the latest-release list comes down, uploads go up (into a new folder too), and a list
 * missing on the server leaves the local side to start a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class FtpJSchTest {
    /**
     * Static class rule, so the servers start once for the whole class rather than once per test.
     */
    @ClassRule
    public static StubServers servers = new StubServers();
    @Rule
    public TemporaryFolder local = new TemporaryFolder();

    private static final String DIRECTORY = "/var/www/html/worldtv/C-area/";
    /**
     * Remote paths map onto this local directory: the remote life/My_Clip.mp4 under DIRECTORY is
     * read back as SERVER_ROOT + DIRECTORY + "life/My_Clip.mp4".
     */
    private static final String SERVER_ROOT = "target/stubs/sftp";

    /**
     * Runs after the assertions of every test, including the download test, which uploads nothing,
     * so settle simply finds no dialog thread there.
     */
    @After
    public void settleUploadDialogs() throws InterruptedException {
        UploadDialogs.settle();
    }

    private FtpJSch connect() {
        FtpJSch ftpJSch = new FtpJSch(Robolectric.buildActivity(Activity.class).setup().get());
        ftpJSch.getConnect();
        assertNotNull(ftpJSch.getChannelSftp());
        return ftpJSch;
    }

    @Test
    public void downloadsTheLatestReleaseList() throws Exception {
        FtpJSch ftpJSch = connect();
        String save = local.getRoot().getAbsolutePath();
        // Arguments are the remote directory, the remote file name, the local directory, and the
        // open channel; the file keeps its name locally.
        ftpJSch.download(DIRECTORY, "upload.m3u", save, ftpJSch.getChannelSftp());
        String m3u = new String(Files.readAllBytes(Paths.get(save, "upload.m3u")), StandardCharsets.UTF_8);
        assertTrue(m3u.startsWith("#EXTM3U"));
        assertTrue(m3u.contains("worldtv/C-area/life/Sunset_Walk.mp4"));

        // The test goes on after a failed download, so it expects no exception and no local file,
        // not even an empty one.
        ftpJSch.download(DIRECTORY, "missing.m3u", save, ftpJSch.getChannelSftp());
        assertFalse(new File(save, "missing.m3u").exists());
    }

    @Test
    public void uploadsIntoTheTypeFolderAndMakesAMissingOne() throws Exception {
        byte[] video = new byte[4096];
        // One non-zero byte, so the byte comparison on the server side checks more than a run of
        // zeros.
        video[0] = 0x47;
        File clip = local.newFile("My_Clip.mp4");
        Files.write(clip.toPath(), video);

        FtpJSch ftpJSch = connect();
        ftpJSch.upload(clip.getAbsolutePath(), DIRECTORY + "life");
        // The "new/type" folder does not exist on the server beforehand, so both levels must be
        // made before the file can be written.
        ftpJSch.upload(clip.getAbsolutePath(), DIRECTORY + "new/type");
        ChannelSftp sftp = ftpJSch.getChannelSftp();
        sftp.disconnect();

        assertArrayEquals(video, Files.readAllBytes(Paths.get(SERVER_ROOT + DIRECTORY + "life/My_Clip.mp4")));
        assertArrayEquals(video, Files.readAllBytes(Paths.get(SERVER_ROOT + DIRECTORY + "new/type/My_Clip.mp4")));
    }
}
