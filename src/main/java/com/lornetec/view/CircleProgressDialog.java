package com.lornetec.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.lornetec.R;

/**
 * A spinning circle shown while lists load. The callers dismiss it themselves.
 */
public class CircleProgressDialog extends Dialog {

    public CircleProgressDialog(Context context) {
        super(context, R.style.transparentDialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
