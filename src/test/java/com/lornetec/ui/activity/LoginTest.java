/*
 * Drives MainActivity's start-up login under Robolectric against the StubServers class rule and
 * checks what each path leaves behind: the toast shown, MainActivity.mFInit, the "login"
 * preferences and the account deadline kept by AppSingleton. Each test launches through start(),
 * which sends a sticky connectivity broadcast before building the activity. It then polls with
 * waitFor, which idles the main looper between checks because logins finish on worker threads.
 * NewProcess.reset runs both before and after every test so that static state such as mFInit does
 * not leak between tests.
 */
package com.lornetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lornetec.FileDownloadManager;
import com.lornetec.NewProcess;
import com.lornetec.R;
import com.lornetec.stubs.StubServers;
import com.lornetec.utils.AppSingleton;
import com.lornetec.view.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The login on start (stored URL, stored account, or the MAC-derived account, which the
 * stand-in server does not know) and the login dialog that opens when it fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class LoginTest {

    /**
     * A class rule, so the stub servers run once around all tests of this class rather than being
     * restarted per test.
     */
    @ClassRule
    public static StubServers servers = new StubServers();

    /**
     * Login URL that a successful dialog login with the demo account is expected to store under
     * succeedListDown.
     */
    static final String DEMO_URL = "http://portal.example:25461/player_api.php?username=demo&password=demo1234";

    /**
     * The "login" preferences file, where the app keeps the login URL, user, password and isFirst
     * flag that the tests seed and read back.
     */
    private SharedPreferences login;

    @Before
    public void setUp() {
        // Calls the @After method directly so that even the first test starts from reset process
        // state.
        newProcess();
        login = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    @After
    public void newProcess() {
        NewProcess.reset();
    }

    @Test
    public void afterTheRetriesTheDialogLogsInWithATypedAccountAndThePageLoads() {
        // With nothing stored, the start-up login uses an account the stub server rejects; once
        // its retries end, the update_fail toast and the login dialog appear and mFInit stays
        // false.
        MainActivity main = start();
        CustomDialog dialog = waitForLoginDialog();
        assertEquals(main.getString(R.string.update_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.mFInit);

        // Pressing OK with a valid account first shows the login_in toast; success then closes the
        // dialog, stores URL, user and password, clears isFirst and loads the live page built for
        // demo/demo1234.
        type(dialog, "demo", "demo1234");
        assertEquals(main.getString(R.string.login_in), ShadowToast.getTextOfLatestToast());
        waitForLivePage("demo/demo1234");
        assertFalse(dialog.isShowing());
        assertEquals(DEMO_URL, login.getString("succeedListDown", null));
        assertEquals("demo", login.getString("user", null));
        assertEquals("demo1234", login.getString("pass", null));
        assertFalse(login.getBoolean("isFirst", true));
        // The remaining-time text depends on the clock at login, so isThirtyDaysLeft accepts
        // either of two endings instead of one exact value.
        String left = AppSingleton.getInstance().getAccountValidDeadline();
        assertTrue(left, isThirtyDaysLeft(left));
    }

    @Test
    public void aStoredLoginUrlComesBeforeTheStoredAccount() {
        // Both a stored login URL and a stored account are seeded; the home account button is
        // expected to read demo, and the deadline to be the four-letter string "null" rather than
        // a null reference.
        login.edit().putString("succeedListDown", "http://portal.example:25461/player_api.php?username=family&password=family1234")
                .putString("user", "demo").putString("pass", "demo1234").putBoolean("isFirst", false).apply();
        waitForLogin(start(), "demo");
        assertEquals("null", AppSingleton.getInstance().getAccountValidDeadline());
    }

    @Test
    public void anExpiredAccountNeverGetsIn() {
        // Only an account is stored, with no URL; the stub rejects it, so the dialog opens, no
        // deadline is set and succeedListDown stays absent.
        login.edit().putString("user", "old").putString("pass", "old1234").putBoolean("isFirst", false).apply();
        start();
        waitForLoginDialog();
        assertFalse(MainActivity.mFInit);
        assertNull(AppSingleton.getInstance().getAccountValidDeadline());
        assertNull(login.getString("succeedListDown", null));
    }

    @Test
    public void theDialogKeepsAWrongPasswordOutAndRefusesAnEmptyField() {
        MainActivity main = start();
        CustomDialog dialog = waitForLoginDialog();
        // A wrong password fails with the same update_fail toast, and the dialog stays open for
        // another try.
        type(dialog, "demo", "wrong");
        waitFor(() -> main.getString(R.string.update_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertFalse(MainActivity.mFInit);

        // An empty password is refused before any request: the login_error toast is already there
        // without waiting, the progress bar stays invisible, and no user is saved.
        type(dialog, "demo", "");
        assertEquals(main.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.progressBar1).getVisibility());
        assertTrue(dialog.isShowing());
        assertNull(login.getString("user", null));
    }

    @Test
    public void theLoginButtonOffersTheMacDerivedAccount() {
        // Before the network is up no login has run; a page's login button opens the dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // showLogin(0) opens the dialog directly; it is prefilled with the device MAC without
        // colons as user, and with that string from its fifth character on as password, e.g. 12
        // hex digits give an 8-character password.
        main.showLogin(0);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        String user = new FileDownloadManager(main, null).getMac().replace(":", "");
        assertEquals(user, ((TextView) dialog.findViewById(R.id.login_user)).getText().toString());
        assertEquals(user.substring(4), ((TextView) dialog.findViewById(R.id.login_password)).getText().toString());
    }

    /** demo's 30 days count from the server's start, which is within the hour: the text ends "30 days" or "29 days and 23 hours". */
    static boolean isThirtyDaysLeft(String text) {
        // Builds both accepted endings from string resources: "30" plus the days word, or "29"
        // plus days, link_words, "23" and the hours word, separated by spaces.
        Context c = RuntimeEnvironment.getApplication();
        String days = " " + c.getString(R.string.days);
        return text.endsWith("30" + days) || text.endsWith("29" + days + " " + c.getString(R.string.link_words) + " 23 " + c.getString(R.string.hours));
    }

    /** Launches the home screen as the box does, its network up (the system's sticky broadcast). */
    static MainActivity start() {
        // The broadcast is sticky and sent before the activity is built, so a receiver registered
        // during setup receives it at once and the start-up login runs.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static CustomDialog waitForLoginDialog() {
        // Keeps idling while the latest dialog is absent or of another type; only a CustomDialog
        // ends the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    /** The home screen's account button takes the user's name once that screen has logged in. */
    static void waitForLogin(MainActivity main, String user) {
        // Polls the account button text, and asserts mFInit only after the name matches.
        waitFor(() -> user.equals(((TextView) main.findViewById(R.id.tv_main_account)).getText().toString()));
        assertTrue(MainActivity.mFInit);
    }

    /** The live page's stream address is built for the logged-in account once its page loads. */
    static void waitForLivePage(String account) {
        SharedPreferences iptv = RuntimeEnvironment.getApplication().getSharedPreferences("iptv", Context.MODE_PRIVATE);
        // The "iptv" url preference stays null until the live page has built its stream address,
        // so its appearance marks the page as loaded.
        waitFor(() -> iptv.getString("url", null) != null);
        assertTrue(MainActivity.mFInit);
        assertTrue(iptv.getString("url", null), iptv.getString("url", null).startsWith("http://portal.example:25461/live/" + account + "/"));
    }

    private static void type(CustomDialog dialog, String user, String password) {
        ((TextView) dialog.findViewById(R.id.login_user)).setText(user);
        ((TextView) dialog.findViewById(R.id.login_password)).setText(password);
        // Clicking the positive button submits the fields just set, through the same path as a
        // user's OK.
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    /** Idles the main looper until the condition holds: logins run on worker threads. */
    static void waitFor(BooleanSupplier condition) {
        // Allows 20 seconds in all; each round fails with "timed out" once past the deadline,
        // otherwise runs the work that worker threads posted to the main looper, then sleeps 10 ms
        // so those threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
