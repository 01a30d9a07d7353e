package com.lornetec.iptv.user;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lornetec.R;

/**
 * Base for a yes/no question. Like PasswordDialog, the dialog is built and shown by the
 * constructor itself. Subclasses write the question into the message view and decide what each
 * button does; the dialog closes after either button's callback has run.
 */
public abstract class SureDialog {
    Dialog mDialog;

    public SureDialog(Context context) {
        mDialog = new Dialog(context, R.style.transparentDialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Views are looked up from the window only after the content is set.
        mDialog.setContentView(R.layout.sure_dialog);
        Window window = mDialog.getWindow();
        onSetMessage(window.findViewById(R.id.tv_name));
        Button no = window.findViewById(R.id.no);
        no.setOnClickListener(v -> {
            onSetNegativeButton();
            dismissDialog();
        });
        Button yes = window.findViewById(R.id.yes);
        yes.setOnClickListener(v -> {
            onSetPositiveButton();
            dismissDialog();
        });
        yes.requestFocus();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Gets the message TextView, before the dialog answers any key.
     */
    public abstract void onSetMessage(View v);

    public abstract void onSetPositiveButton();

    public abstract void onSetNegativeButton();
}
