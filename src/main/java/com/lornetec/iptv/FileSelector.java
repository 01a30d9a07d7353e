package com.lornetec.iptv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File picker started for a result: it lists the folders of the external storage and the files
 * of the Intent's type ("video/*" for an upload), walks into a folder on click, goes up with
 * BACK, and returns the chosen file's path in the extra "file".
 */
public class FileSelector extends Activity {
    private ListView listView;
    private File root;
    private File current;
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        root = Environment.getExternalStorageDirectory();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("file", file.getAbsolutePath()));
                finish();
            }
        });
        show(root);
    }

    private void show(File dir) {
        current = dir;
        setTitle(dir.getAbsolutePath());
        files.clear();
        File[] list = dir.listFiles();
        if (list != null) {
            Arrays.sort(list);
            for (File f : list) {
                if (!f.isHidden() && (f.isDirectory() || matches(f))) {
                    files.add(f);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * True when the file's MIME type, from its extension, fits the Intent's type; with no type or
     * any type every file fits.
     */
    private boolean matches(File f) {
        String type = getIntent().getType();
        if (type == null || type.equals("*/*")) {
            return true;
        }
        String name = f.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            return false;
        }
        return type.endsWith("/*") ? mime.startsWith(type.substring(0, type.length() - 1)) : mime.equals(type);
    }

    @Override
    public void onBackPressed() {
        if (!current.equals(root) && current.getParentFile() != null) {
            show(current.getParentFile());
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
