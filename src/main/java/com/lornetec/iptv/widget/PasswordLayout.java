package com.lornetec.iptv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * The PIN dialog's root. It types the remote's digit keys into the dialog's PIN field and
 * deletes with DEL, so the PIN can be entered without a soft keyboard.
 */
public class PasswordLayout extends LinearLayout {
    private PasswordDialog passwordDialog;

    public PasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPasswordDialog(PasswordDialog passwordDialog) {
        this.passwordDialog = passwordDialog;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (passwordDialog != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            CharSequence pin = passwordDialog.mPinTextView.getText();
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                passwordDialog.mPinTextView.setText(pin.toString() + (keyCode - KeyEvent.KEYCODE_0));
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DEL && pin.length() > 0) {
                passwordDialog.mPinTextView.setText(pin.subSequence(0, pin.length() - 1));
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
