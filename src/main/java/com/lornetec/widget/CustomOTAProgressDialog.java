/*
 * Centered dialog for OTA upgrade progress. It shows a fixed message set in the constructor and a
 * progress line rewritten through setProgress, and it dismisses itself when its window loses
 * focus. The single-argument constructor applies the shared CustomProgressDialog style.
 */
package com.lornetec.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lornetec.R;

public class CustomOTAProgressDialog extends Dialog {
    private TextView progress;

    public CustomOTAProgressDialog(Context context, String loadMeg) {
        this(context, R.style.CustomProgressDialog, loadMeg);
    }

    public CustomOTAProgressDialog(Context context, int theme, String loadMeg) {
        super(context, theme);
        setContentView(R.layout.layout_ota_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        // The message is written only if the layout contains this view; otherwise it is ignored.
        TextView tv=findViewById(R.id.progressLoading);
        progress = findViewById(R.id.progressLoading1);

        if (tv != null) {
            tv.setText(loadMeg);
        }
    }

    /**
     * 设置OTA升级进度
     */
    public void setProgress(String str) {
        progress.setText(str);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }
}
