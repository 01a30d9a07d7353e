/*
 * Shows a CustomDialog with a title, an EditText as content, an OK listener that counts its calls
 * and a Cancel listener that dismisses. It then checks that the title and content land in the
 * dialog's layout, that OK runs only its listener and leaves the dialog showing, and that Cancel
 * closes it.
 */
package com.lornetec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lornetec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login dialog's frame: its buttons only call their listeners, so a refused login leaves the
 * dialog open and Cancel closes it by dismissing.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void buttonsCallTheirListenersAndOnlyADismissCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText content = new EditText(activity);
        // A one-element array, because the lambda can only capture effectively final locals but
        // still has to count clicks.
        int[] positive = {0};
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setTitle("Login")
                .setContentView(content)
                .setPositiveButton("OK", (d, which) -> {
                    assertEquals(DialogInterface.BUTTON_POSITIVE, which);
                    positive[0]++;
                })
                .setNegativeButton("Cancel", (d, which) -> d.dismiss())
                .create();
        dialog.show();
        assertEquals("Login", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The given EditText must sit directly inside the view with id content.
        assertSame(dialog.findViewById(R.id.content), content.getParent());

        Button ok = dialog.findViewById(R.id.positiveButton);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        assertEquals(1, positive[0]);
        // The dialog is still showing because the positive listener never dismisses it, so the
        // button itself must not close the dialog.
        assertTrue(dialog.isShowing());

        ((Button) dialog.findViewById(R.id.negativeButton)).performClick();
        // Only the Cancel listener's dismiss() closes it.
        assertFalse(dialog.isShowing());
    }
}
