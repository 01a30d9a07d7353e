/*
 * The constructor stores the file path in a static field, so it must run before either static
 * parse method. Each parse rereads the file through readEntries and replaces its static list with
 * a fresh one. readEntries pairs each #EXTINF line with the next line that is neither blank nor a
 * comment. An #EXTINF with no following path is dropped, and a path with no #EXTINF before it is
 * ignored. Relative paths become URLs under WEB_ROOT.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.util.Log;

import com.lornetec.bean.channel.VodData;
import com.lornetec.iptv.entity.VodProgramEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads upload.m3u, the "latest release" list downloaded into the app's files directory. Each entry
 * is an "#EXTINF:-1 tvg-id=.. tvg-name=.. tvg-logo=.. group-title=..,title" line followed by the
 * video's path under the upload server's web root.
 */
public class M3uParse {
    private static final String TAG = "M3uParse";
    /**
     * The upload server's web root (/var/www/html on the SFTP host), over HTTP.
     */
    private static final String WEB_ROOT = "http://sftp.example:8080";
    /**
     * Static and shared by every instance, so the most recently constructed context's files
     * directory wins.
     */
    private static File file;
    public static ArrayList<VodData> list;
    public static ArrayList<VodProgramEntity> listProgram;

    public M3uParse(Context context) {
        file = new File(context.getFilesDir().getAbsolutePath() + "/upload.m3u");
    }

    /**
     * Fills list for the portal VOD screen.
     */
    public static void m3uParse() throws IOException {
        // A new list on each call, so references taken earlier keep the old contents.
        list = new ArrayList<>();
        for (String[] entry : readEntries()) {
            VodData data = new VodData();
            // Ids count from 1 in entry order, as strings.
            data.setId(String.valueOf(list.size() + 1));
            data.setName(entry[0]);
            data.setScreenshot_uri(entry[1]);
            data.setCategory_id(entry[2]);
            data.setCmd(entry[3]);
            list.add(data);
        }
    }

    /**
     * Fills listProgram for the player_api VOD screen.
     */
    public static void m3uParseX() throws IOException {
        listProgram = new ArrayList<>();
        for (String[] entry : readEntries()) {
            VodProgramEntity entity = new VodProgramEntity();
            // Numbered like m3uParse, but as int.
            entity.setId(listProgram.size() + 1);
            entity.setVod_name(entry[0]);
            entity.setVod_logo(entry[1]);
            entity.setVod_group_name(entry[2]);
            entity.setVod_streaming_url(entry[3]);
            listProgram.add(entity);
        }
    }

    /**
     * Returns {title, logo URL, group, video URL} per entry, in file order.
     */
    private static ArrayList<String[]> readEntries() throws IOException {
        ArrayList<String[]> entries = new ArrayList<>();
        // Decoded as UTF-8. A missing file throws FileNotFoundException, an IOException, to the
        // caller.
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
        try {
            String[] entry = null;
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    // A second #EXTINF before any path replaces the pending entry.
                    entry = new String[]{line.substring(titleStart(line)),
                            toUrl(attribute(line, "tvg-logo")), attribute(line, "group-title"), null};
                } else if (!line.isEmpty() && !line.startsWith("#") && entry != null) {
                    entry[3] = toUrl(line);
                    entries.add(entry);
                    // Reset so a path line belongs to at most one #EXTINF.
                    entry = null;
                }
            }
        } finally {
            in.close();
        }
        Log.d(TAG, "entries: " + entries.size());
        return entries;
    }

    private static String attribute(String line, String name) {
        int start = line.indexOf(name + "=\"");
        if (start < 0) {
            return "";
        }
        // Skips the name, the equals sign and the opening quote. Example: in tvg-logo="a.png",
        // start lands on 'a'.
        start += name.length() + 2;
        // A value with no closing quote makes indexOf give -1, and substring then throws
        // StringIndexOutOfBoundsException.
        return line.substring(start, line.indexOf("\"", start));
    }

    /**
     * Finds the comma that ends the attributes, skipping commas inside quoted values. Example:
     * group-title="A, B",Match returns the index just past the comma before Match. A line with no
     * unquoted comma returns 0, so the whole line becomes the title.
     */
    private static int titleStart(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return i + 1;
            }
        }
        return 0;
    }

    private static String toUrl(String path) {
        // Empty paths stay empty, and anything starting with http, https included, is kept as it
        // is.
        if (path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        // A slash is added only when missing: "v/a.mp4" and "/v/a.mp4" both become WEB_ROOT +
        // "/v/a.mp4".
        return WEB_ROOT + (path.startsWith("/") ? "" : "/") + path;
    }
}
