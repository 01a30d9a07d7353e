/*
 * Opens PasswordDialog through an anonymous subclass whose right and wrong callbacks increment
 * counters in the test. Keys are dispatched straight to the dialog's inner mDialog. The typed text
 * and the counters show how each key was handled.
 */
package com.lornetec.iptv.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The PIN dialog that guards the hidden channels: the remote's digit keys type the PIN, DEL
 * deletes, and the fourth digit checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counters start at zero for each test, because JUnit makes a new test instance for every
     * method.
     */
    private int right, wrong;

    private PasswordDialog open() {
        return new PasswordDialog(activity) {
            @Override
            public void onCheckPasswordIsRight() {
                right++;
            }

            @Override
            public void onCheckPasswordIsFalse() {
                wrong++;
            }

            // Returns false for every up/down key; the tests press none.
            @Override
            public boolean onDealUpDownKey() {
                return false;
            }
        };
    }

    private void press(PasswordDialog dialog, int... keyCodes) {
        // Runs the work the main looper has queued, such as showing the dialog, before any key
        // reaches it.
        shadowOf(Looper.getMainLooper()).idle();
        for (int keyCode : keyCodes) {
            // Each key goes as a down event followed by an up event, like a real press.
            dialog.mDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            dialog.mDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    @Test
    public void digitKeysTypeThePinAndTheRightOneClosesTheDialog() {
        PasswordDialog dialog = open();
        // Trace: 9 gives "9", 1 gives "91", DEL removes the last digit to leave "9", and 0 gives
        // "90"; with only two digits typed, nothing is checked yet.
        press(dialog, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_0);
        assertEquals("90", dialog.mPinTextView.getText().toString());
        // These make four digits, which triggers the check. The assertions show this PIN is
        // accepted and the dialog is dismissed.
        press(dialog, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0);
        assertEquals(1, right);
        assertEquals(0, wrong);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWrongPinKeepsTheDialogOpen() {
        PasswordDialog dialog = open();
        // The fourth digit triggers the check. The PIN is rejected, so only the wrong counter
        // moves and the dialog stays shown.
        press(dialog, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4);
        assertEquals(0, right);
        assertEquals(1, wrong);
        assertTrue(dialog.isShowing());
    }
}
