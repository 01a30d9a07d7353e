/*
 * Launches FileSelector with a video GET_CONTENT intent over a folder tree built in external
 * storage, then drives it through its ListView. The test clicks into a folder, presses BACK to go
 * up, clicks again to choose the video, and reads the activity's result. A second test shows that
 * BACK at the top cancels.
 */
package com.lornetec.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The upload's file picker, started as the life page starts it: it walks the storage's folders,
 * offers only videos, and hands the chosen path back in the extra "file".
 */
@RunWith(RobolectricTestRunner.class)
public class FileSelectorTest {

    /**
     * The adapter items are the displayed names as Strings, folders with a trailing slash.
     */
    private static List<String> names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add((String) adapter.getItem(i));
        }
        return names;
    }

    @Test
    public void walksIntoAFolderAndReturnsTheChosenVideo() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File movies = new File(root, "Movies");
        // mkdirs must report true, so the folder must not exist beforehand.
        assertTrue(movies.mkdirs());
        File clip = new File(movies, "clip.mp4");
        assertTrue(clip.createNewFile());
        assertTrue(new File(movies, "notes.txt").createNewFile());
        // A text file beside the video and an audio file at the top give the picker entries it has
        // to hide.
        assertTrue(new File(root, "song.mp3").createNewFile());

        // The picker is started with the same intent the life page uses: any video type, openable
        // content.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
        ActivityController<FileSelector> controller = Robolectric.buildActivity(FileSelector.class, intent).setup();
        FileSelector selector = controller.get();
        // The picker's ListView is the first child of the content view, as the selector sets it
        // up.
        ListView list = (ListView) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        // At the top only the Movies folder is listed; song.mp3 is hidden because it is no video.
        assertEquals(List.of("Movies/"), names(list));

        shadowOf(list).performItemClick(0);
        // Inside Movies only the video is listed; notes.txt is filtered out.
        assertEquals(List.of("clip.mp4"), names(list));

        // BACK inside a folder goes up rather than leaving.
        selector.onBackPressed();
        // BACK inside a folder redraws the parent's entries and keeps the activity running.
        assertEquals(List.of("Movies/"), names(list));
        shadowOf(list).performItemClick(0);
        // The first click enters Movies again, and the second picks clip.mp4, which ends the
        // picker.
        shadowOf(list).performItemClick(0);

        ShadowActivity shadow = shadowOf(selector);
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The chosen file comes back as an absolute path in the "file" extra with RESULT_OK.
        assertEquals(clip.getAbsolutePath(), shadow.getResultIntent().getExtras().getString("file"));
    }

    @Test
    public void backAtTheTopCancels() {
        FileSelector selector = Robolectric.buildActivity(FileSelector.class,
                new Intent(Intent.ACTION_GET_CONTENT).setType("video/*")).setup().get();
        selector.onBackPressed();
        assertTrue(selector.isFinishing());
        // BACK with no folder to leave finishes the picker with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector).getResultCode());
    }
}
