/*
 * Robolectric tests of CenterActivity as the home screen's Account button opens it, reusing
 * LoginTest's helpers to start MainActivity and wait for login states. openCenter clicks the
 * button and builds the activity from the intent MainActivity started for result, so the extras
 * match the real path. userPanel focuses the user field to bring up the CenterFragment panel and
 * returns its view. The tests cover switching panels, logging in with typed credentials and
 * handing the result back to the home screen, a stored account shown with and without time left,
 * and a refused renewal.
 */
package com.lornetec.ui.activity;

import static com.lornetec.ui.activity.LoginTest.isThirtyDaysLeft;
import static com.lornetec.ui.activity.LoginTest.start;
import static com.lornetec.ui.activity.LoginTest.waitFor;
import static com.lornetec.ui.activity.LoginTest.waitForLivePage;
import static com.lornetec.ui.activity.LoginTest.waitForLogin;
import static com.lornetec.ui.activity.LoginTest.waitForLoginDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lornetec.FileDownloadManager;
import com.lornetec.NewProcess;
import com.lornetec.R;
import com.lornetec.fragment.CenterFragment;
import com.lornetec.fragment.FavoriteFragment;
import com.lornetec.fragment.OrderFragment;
import com.lornetec.fragment.RecordXFragment;
import com.lornetec.fragment.CollectionXFragment;
import com.lornetec.stubs.StubServers;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The account centre, opened from the home screen's Account button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class CenterActivityTest {

    /**
     * A JUnit class rule, so StubServers wraps all tests of the class once.
     */
    @ClassRule
    public static StubServers servers = new StubServers();

    @Before
    @After
    public void newProcess() {
        NewProcess.reset();
    }

    @Test
    public void theUserPanelLogsInWithATypedAccountAndTheHomeScreenReloads() {
        MainActivity main = start();
        // The login dialog shown at start is dismissed with its negative button, so the panel
        // later shows the not-activated text.
        waitForLoginDialog().findViewById(R.id.negativeButton).performClick();

        main.findViewById(R.id.rl_account).performClick();
        // The button starts CenterActivity for result. Its intent, carrying index center, is
        // reused to build the activity as MainActivity would have it.
        Intent account = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("center", account.getStringExtra("index"));
        CenterActivity center = Robolectric.buildActivity(CenterActivity.class, account).setup().get();
        // menu and panels pair by index: focusing menu[i] must leave exactly panels[i] visible, so
        // both arrays must keep the same length and order.
        int[] menu = {R.id.center_record, R.id.center_order, R.id.center_collect, R.id.center_topic};
        Class<?>[] panels = {RecordXFragment.class, OrderFragment.class, CollectionXFragment.class, FavoriteFragment.class};
        for (int i = 0; i < menu.length; i++) {
            center.findViewById(menu[i]).requestFocus();
            idle();
            assertShown(center, panels[i]);
        }
        View panel = userPanel(center);
        assertShown(center, CenterFragment.class);
        assertEquals(center.getString(R.string.fragment_center_active_off), text(panel, R.id.center_login_info));
        panel.findViewById(R.id.center_renew).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.center_ll_confirm).getVisibility());
        // onKeyDown returns true, so BACK is consumed to close the renew confirmation rather than
        // to finish the activity.
        assertTrue(center.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(panel.findViewById(R.id.center_ll_confirm).isShown());
        assertFalse(center.isFinishing());

        panel.findViewById(R.id.center_renew).performClick();
        panel.findViewById(R.id.center_input).performClick();
        ((TextView) panel.findViewById(R.id.center_user)).setText("family");
        ((TextView) panel.findViewById(R.id.center_password)).setText("family1234");
        panel.findViewById(R.id.center_login).performClick();
        // The login completes asynchronously, so this polls until the activity's result code
        // becomes MainActivity.REQUEST_CODE; idle then lets the panel's text updates run.
        waitFor(() -> shadowOf(center).getResultCode() == MainActivity.REQUEST_CODE);
        idle();
        assertEquals(center.getString(R.string.fragment_center_active_on) + "family", text(panel, R.id.center_login_info));
        assertEquals(center.getString(R.string.fragment_account_forever), text(panel, R.id.center_code_info));

        // The result is delivered to MainActivity by hand, because Robolectric does not route
        // results between separately built activities. The home screen then reloads its live page
        // for family/family1234.
        shadowOf(main).receiveResult(account, shadowOf(center).getResultCode(), null);
        waitForLivePage("family/family1234");
        // A fresh centre opened from the reloaded home screen must also show the forever validity
        // for the new account.
        assertEquals(center.getString(R.string.fragment_account_forever), text(userPanel(openCenter(main)), R.id.center_code_info));
    }

    @Test
    public void theUserPanelShowsTheLoggedInAccountAndItsTimeLeft() {
        // With credentials already stored, MainActivity logs in by itself at start, and the test
        // waits for that login instead of a dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("user", "demo").putString("pass", "demo1234").apply();
        MainActivity main = start();
        waitForLogin(main, "demo");
        View panel = userPanel(openCenter(main));
        assertEquals("Activated: demo", text(panel, R.id.center_login_info));
        String timeLeft = text(panel, R.id.center_code_info);
        // The message argument passes timeLeft, so a failure shows the actual text.
        // isThirtyDaysLeft checks the period that remains.
        assertTrue(timeLeft, timeLeft.startsWith("Valid for: ") && isThirtyDaysLeft(timeLeft));
    }

    @Test
    public void anExpiredStoredAccountShowsWithoutTimeLeft() {
        // The stored account is refused at start, so the login dialog opens, yet the panel still
        // names the stored user.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("user", "old").putString("pass", "old1234").apply();
        MainActivity main = start();
        waitForLoginDialog();
        View panel = userPanel(openCenter(main));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fragment_center_active_on) + "old", text(panel, R.id.center_login_info));
        // With no validity known, the time-left line is not shown at all.
        assertFalse(panel.findViewById(R.id.center_code_info).isShown());
    }

    @Test
    public void renewTriesTheMacDerivedAccountWhichTheServerRefuses() {
        // MainActivity is built directly rather than through LoginTest.start, with no credentials
        // stored.
        CenterActivity center = openCenter(Robolectric.buildActivity(MainActivity.class).setup().get());
        View panel = userPanel(center);
        panel.findViewById(R.id.center_renew).performClick();
        // Renew fills in the MAC address without colons as the user, and that string from its
        // fifth character on as the password: 00:11:22:33:44:55 gives 001122334455 and 22334455.
        String user = new FileDownloadManager(center, null).getMac().replace(":", "");
        assertEquals(user, text(panel, R.id.center_user));
        assertEquals(user.substring(4), text(panel, R.id.center_password));
        panel.findViewById(R.id.center_login).performClick();
        // The progress bar turning invisible marks the end of the login attempt.
        waitFor(() -> View.INVISIBLE == panel.findViewById(R.id.progressBar1).getVisibility());
        assertEquals("Login failed, the user name or password error..", ShadowToast.getTextOfLatestToast());
        // A refused login sets no result and stores no user, so nothing is handed back to
        // MainActivity.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(center).getResultCode());
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).getString("user", null));
    }

    /** The Account button's screen, started with the button's extras. */
    private static CenterActivity openCenter(MainActivity main) {
        main.findViewById(R.id.rl_account).performClick();
        // This takes the intent the click just started off Robolectric's queue of started
        // activities.
        Intent account = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CenterActivity.class, account).setup().get();
    }

    private static View userPanel(CenterActivity center) {
        // Focusing the user field brings the CenterFragment panel forward. The fragment is then
        // found by its tag, which is the class's full name.
        center.findViewById(R.id.center_user).requestFocus();
        idle();
        return center.getFragmentManager().findFragmentByTag(CenterFragment.class.getName()).getView();
    }

    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private static void assertShown(CenterActivity center, Class<?> panel) {
        Fragment shown = null;
        // Scans every fragment. A second visible one fails assertNull, and if none is visible,
        // shown stays null and getClass throws, so exactly one must be shown.
        for (Fragment f : center.getFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertNull(shown);
                shown = f;
            }
        }
        assertEquals(panel, shown.getClass());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
