/*
 * Starts the VIP screen as the VIP button does, with a viewPagerItem extra, after putting an
 * account deadline into AppSingleton, and reads the account and validity texts. validity() covers
 * the case with no deadline and the literal string "null"; forgetLogin clears the deadline after
 * each test because AppSingleton lives for the whole test JVM.
 */
package com.lornetec;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lornetec.utils.AppSingleton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VIP screen, started as MainActivity's VIP button starts it. */
@RunWith(RobolectricTestRunner.class)
public class VIPActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void forgetLogin() {
        // Without this, the deadline set by one test would still be in the process-wide singleton
        // when the next test starts.
        AppSingleton.getInstance().setAccountValidDeadline(null);
    }

    /**
     * Sets the deadline first because the screen reads it while it is being set up.
     */
    private String validity(String deadline) {
        AppSingleton.getInstance().setAccountValidDeadline(deadline);
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class,
                new Intent(context, VIPActivity.class).putExtra("viewPagerItem", 0)).setup().get();
        return ((TextView) activity.findViewById(R.id.tv_vip_validity)).getText().toString();
    }

    @Test
    public void vipButton_showsTheActivationAccountAndItsValidity() {
        AppSingleton.getInstance().setAccountValidDeadline("29 days and 23 hours");
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class,
                new Intent(context, VIPActivity.class).putExtra("viewPagerItem", 4)).setup().get();

        // The MAC comes from FileDownloadManager with a null second argument, and the account line
        // shows it with its colons removed.
        String mac = new FileDownloadManager(activity, null).getMac();
        assertEquals("Activation account: " + mac.replace(":", ""),
                ((TextView) activity.findViewById(R.id.tv_vip_account)).getText().toString());
        assertEquals("Valid for: 29 days and 23 hours",
                ((TextView) activity.findViewById(R.id.tv_vip_validity)).getText().toString());
    }

    @Test
    public void validity_beforeLoginAndForAnAccountWithoutExpiry() {
        // A null deadline means no login and shows the "active off" text, while the literal string
        // "null" is an account without expiry and shows the "forever" text.
        assertEquals(context.getString(R.string.fragment_center_active_off), validity(null));
        assertEquals(context.getString(R.string.fragment_account_forever), validity("null"));
    }
}
