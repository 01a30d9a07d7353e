/*
 * Shows a PIN-entry dialog as soon as it is constructed and reports the result through three
 * abstract callbacks that a subclass supplies. The text watcher and the Enter or centre key call
 * checkPassword once four characters are present, while the OK icon calls it at any length. A
 * match dismisses the dialog before onCheckPasswordIsRight runs. A mismatch calls
 * onCheckPasswordIsFalse and replaces any earlier toast with a centred error toast. The key
 * listener asks onDealUpDownKey whether Menu, Back, Up and Down go to the context, cast to an
 * Activity.
 */
package com.lornetec.iptv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lornetec.R;

/**
 * Construction already shows the dialog, so showDialog is only needed to bring it back after a
 * dismissal or cancel.
 */
public abstract class PasswordDialog {
    private static final String TAG = "PasswordDialog";
    private final Context mContext;
    /**
     * The last error toast is kept so that a new error, dismissDialog or cancelDialog can cancel
     * it instead of letting toasts queue up.
     */
    private Toast toast = null;

    Dialog mDialog;
    /**
     * Holds the PIN length as of the last text change. Only the watcher sets it, and the Enter key
     * handler reads it.
     */
    int len;
    TextView mPinTextView = null;
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            len = s.length();
            // The test is equality, so the check runs when the fourth character arrives and does
            // not run again on a fifth.
            if (len == 4) {
                checkPassword();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public PasswordDialog(Context context) {
        mContext = context;

        mDialog = new Dialog(context, R.style.transparentDialog);
        mDialog.setCanceledOnTouchOutside(true);
        // Returning true consumes the key. Any key that reaches the final return false gets the
        // dialog's default handling, so Back still closes the dialog when onDealUpDownKey returns
        // false.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_BACK:
                    // Let the hosting activity handle the key when it asks for it
                    if (onDealUpDownKey()) {
                        ((Activity) mContext).onKeyDown(keyCode, event);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Forward up/down to the hosting activity and close the dialog
                    if (onDealUpDownKey()) {
                        ((Activity) mContext).onKeyDown(keyCode, event);
                        dismissDialog();
                        return true;
                    }
                    break;
                // Enter is consumed even with fewer than four characters, so a short PIN does
                // nothing here.
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (len == 4) {
                        checkPassword();
                    }
                    return true;
                default:
                    break;
            }
            return false;
        });
        mDialog.show();
        mDialog.setContentView(R.layout.password);
        Window window = mDialog.getWindow();
        // These lookups rely on setContentView having run just above, because before that the
        // window holds none of these views.
        PasswordLayout layout = window.findViewById(R.id.password_layout);
        layout.setPasswordDialog(this);
        pin_button_init(window);
    }

    private void pin_button_init(Window window) {
        mPinTextView = window.findViewById(R.id.tv_password);
        mPinTextView.addTextChangedListener(mTextWatcher);
        View ok_icon = window.findViewById(R.id.ok_icon);
        // The OK icon does not check the length first, so a short PIN goes straight to the error
        // path and its toast.
        ok_icon.setOnClickListener(v -> checkPassword());
        View quit_icon = window.findViewById(R.id.return_icon);
        quit_icon.setOnClickListener(v -> dismissDialog());
    }

    /**
     * On a match the dialog closes before onCheckPasswordIsRight, so the callback runs with the
     * dialog gone. On a mismatch any earlier toast is cancelled, so only one error toast is
     * visible.
     */
    public void checkPassword() {
        if (check_pin()) {
            dismissDialog();
            onCheckPasswordIsRight();
        } else {
            onCheckPasswordIsFalse();
            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(mContext, R.string.invalid_password, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * The whole text is compared with a constant string, so any extra or missing character fails.
     */
    private boolean check_pin() {
        return mPinTextView.getText().toString().equals("9090");
    }

    /**
     * Hides the soft keyboard tied to the dialog's window, then dismisses the dialog. Dismiss does
     * not run a cancel listener, unlike cancelDialog.
     */
    public void dismissDialog() {
        if (toast != null) {
            toast.cancel();
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mDialog.getWindow().getDecorView().getWindowToken(), 0);
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Unlike dismissDialog, this leaves the soft keyboard alone. It uses cancel(), which also runs
     * any cancel listener set on the dialog.
     */
    public void cancelDialog() {
        if (toast != null) {
            toast.cancel();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        if (mDialog != null && mDialog.isShowing()) {
            return mDialog.isShowing();
        }
        return false;
    }

    public abstract void onCheckPasswordIsRight();

    public abstract void onCheckPasswordIsFalse();

    /**
     * Returning true sends Menu, Back, Up and Down to the activity's onKeyDown and consumes them;
     * for Up and Down the dialog is also dismissed.
     */
    public abstract boolean onDealUpDownKey();
}
