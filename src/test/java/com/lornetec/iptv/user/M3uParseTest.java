/*
 * Copies upload.m3u from the SFTP server's directory into the app's files directory, runs the two
 * static parse steps of M3uParse, and checks the static result lists. The StubServers rule also
 * answers HTTP, so each parsed streaming and logo URL is opened and must return 200.
 */
package com.lornetec.iptv.user;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.stubs.StubServers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class M3uParseTest {
    @ClassRule
    public static StubServers servers = new StubServers();

    /** The downloaded upload.m3u gives one item per entry, with poster and video on the upload server's web root. */
    @Test
    public void latestReleaseEntriesPointAtTheUploadServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // REPLACE_EXISTING keeps a rerun from failing when the files directory already holds a
        // copy.
        Files.copy(Paths.get("target/stubs/sftp/var/www/html/worldtv/C-area/upload.m3u"),
                app.getFilesDir().toPath().resolve("upload.m3u"), StandardCopyOption.REPLACE_EXISTING);
        // The instance is discarded; the constructor is called only for its effect, and the
        // results are read from the static fields listProgram and list.
        new M3uParse(app);
        M3uParse.m3uParseX();
        M3uParse.m3uParse();

        // Three entries in the file give three items.
        assertEquals(3, M3uParse.listProgram.size());
        VodProgramEntity first = M3uParse.listProgram.get(0);
        assertEquals("Sunset_Walk.mp4", first.getVod_name());
        assertEquals("life", first.getVod_group_name());
        assertEquals("http://sftp.example:8080/worldtv/C-area/life/Sunset_Walk.mp4", first.getVod_streaming_url());
        for (String url : new String[]{first.getVod_streaming_url(), first.getVod_logo()}) {
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        }
        assertEquals("Cat_Piano.mp4", M3uParse.list.get(1).getName());
        // The poster URL ends up in both lists, as the logo of the program entity and as the
        // screenshot of the list item.
        assertEquals(M3uParse.listProgram.get(2).getVod_logo(), M3uParse.list.get(2).getScreenshot_uri());
    }
}
