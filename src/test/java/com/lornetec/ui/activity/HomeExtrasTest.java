/*
 * Robolectric tests of MainActivity's launcher extras: the two message marquees filled from the
 * server, and the shortcut clicks that start settings and the file manager. They also cover key
 * focus moves, and the status icons driven by network, Wi-Fi signal, USB media and boot
 * broadcasts. shown searches the view tree for the visible copy of a view, since hidden duplicates
 * share ids. key sends one key-down and drains the looper. idle runs after each step, so that
 * receivers and posted work are done before anything is asserted.
 */
package com.lornetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.storage.DiskInfo;
import android.os.storage.IStorageManager;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;
import com.lornetec.stubs.StubServers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/** On the launcher: operator messages, shortcuts and keys, device status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi")
public class HomeExtrasTest {

    /**
     * A JUnit class rule, so StubServers wraps all tests of the class once.
     */
    @ClassRule
    public static StubServers servers = new StubServers();

    @Test
    public void marqueesShowTheOperatorMessages() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView plain = main.findViewById(R.id.infor_txt);
        TextView secured = main.findViewById(R.id.main_txt);
        String[] seen = {plain.getText().toString(), secured.getText().toString()};
        // Polls up to 300 rounds of 10 ms, until both marquees hold text.
        for (int i = 0; i < 300 && (seen[0].isEmpty() || seen[1].isEmpty()); i++) {
            Thread.sleep(10);
            // set on the main thread only: nothing changes until its queue runs
            assertEquals(seen[0], plain.getText().toString());
            assertEquals(seen[1], secured.getText().toString());
            shadowOf(Looper.getMainLooper()).idle();
            seen = new String[]{plain.getText().toString(), secured.getText().toString()};
        }
        // The plain marquee's text is trimmed before comparing; the secured one is compared as it
        // is.
        assertEquals("Welcome to Worldtv: new channels every week.", plain.getText().toString().trim());
        assertEquals(View.VISIBLE, plain.getVisibility());
        assertEquals("Service notice: maintenance on Sunday at 02:00.", secured.getText().toString());
    }

    /**
     * Index i is the icon expected at signal level i, for levels 0 to 4.
     */
    private static final int[] WIFI_ICONS = {R.drawable.wifi_focus1, R.drawable.wifi_focus2, R.drawable.wifi_focus3,
            R.drawable.wifi_focus4, R.drawable.wifi_focus5};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this id: the player's controller holds a hidden copy of the live page. */
    private static View shown(View view, int id) {
        // Depth-first with children in order, returning the first visible match, so a hidden copy
        // is skipped; null if none is shown.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        // The instanceof check in the condition stops the loop for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean key(MainActivity main, int keyCode) {
        // Only the key-down is sent. The returned flag says whether the activity handled it, and
        // idle runs what the handler posted.
        boolean handled = main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
        return handled;
    }

    @Test
    public void shortcutsStartSettingsAndTheFileManager_keysMoveFocusAsWritten() {
        // Installing a package under that name lets the USB shortcut find the file manager it
        // starts.
        PackageInfo fileManager = new PackageInfo();
        fileManager.packageName = "com.droidlogic.FileBrower";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fileManager);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        main.findViewById(R.id.rl_settings).performClick();
        idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each check sees only
        // the latest click.
        assertEquals(new ComponentName("com.android.tv.settings", "com.android.tv.settings.MainSettings"),
                shadowOf(main).getNextStartedActivity().getComponent());
        // r_usb also exists in a hidden copy, so shown picks the visible one.
        shown(main.getWindow().getDecorView(), R.id.r_usb).performClick();
        idle();
        assertEquals(new ComponentName("com.droidlogic.FileBrower", "com.droidlogic.FileBrower.FileBrower"),
                shadowOf(main).getNextStartedActivity().getComponent());

        View esportes = shown(main.getWindow().getDecorView(), R.id.r_esportes);
        View player = main.findViewById(R.id.IPTVView);
        esportes.requestFocus();
        // LEFT from the Esportes shortcut goes to the player view and RIGHT comes back; both keys
        // must be handled.
        assertTrue(key(main, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(player.hasFocus());
        assertTrue(key(main, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(esportes.hasFocus());
        RecyclerView tabs = main.findViewById(R.id.frv_main);
        tabs.findViewHolderForAdapterPosition(0).itemView.requestFocus();
        idle();
        // LEFT on the first tab moves focus to the tab at position 6, wrapping around the row.
        assertTrue(key(main, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(tabs.findViewHolderForAdapterPosition(6).itemView.hasFocus());
        // BACK on the launcher is handled and does not finish it.
        assertTrue(key(main, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
    }

    @Test
    public void statusIconsFollowNetworkAndMedia_bootStartsTheServices() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Wi-Fi is both registered and active. The sticky broadcast, sent before the activity
        // exists, is delivered to the activity's connectivity receiver when it registers.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ImageView network = main.findViewById(R.id.main_wifi);
        assertEquals(View.VISIBLE, network.getVisibility());
        // Robolectric's WifiManager gives the signal level as a share of the top level
        for (int level = 0; level < 5; level++) {
            // level/4 gives 0, 0.25, 0.5, 0.75 and 1, and each RSSI broadcast must switch the icon
            // to WIFI_ICONS[level].
            ShadowWifiManager.setSignalLevelInPercent(level / 4f);
            main.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
            idle();
            assertEquals(WIFI_ICONS[level], shadowOf(network.getDrawable()).getCreatedFromResId());
        }
        NetworkInfo ethernet = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED);
        // With Ethernet also connected, the icon turns to the Ethernet one while Wi-Fi is still
        // set, so Ethernet takes precedence.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, ethernet);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(R.drawable.eth_net_icon, shadowOf(network.getDrawable()).getCreatedFromResId());
        // With no network at all, the icon is hidden.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, network.getVisibility());

        // the storage service the hidden getVolumes asks (Robolectric has none): one USB disk while mounted
        VolumeInfo usbVolume = new VolumeInfo("public:8,1", VolumeInfo.TYPE_PUBLIC, new DiskInfo("disk:8,0", DiskInfo.FLAG_USB), null);
        usbVolume.path = "/storage/usb";
        VolumeInfo[][] volumes = {{usbVolume}};
        // Every call on the proxy returns volumes[0]; the one-element array lets the later
        // assignment change what the lambda returns.
        ReflectionHelpers.setField(main.getSystemService(StorageManager.class), "mStorageManager", Proxy.newProxyInstance(
                IStorageManager.class.getClassLoader(), new Class<?>[]{IStorageManager.class}, (proxy, method, args) -> volumes[0]));
        ImageView usb = main.findViewById(R.id.main_usb);
        assertEquals(View.GONE, usb.getVisibility());
        // A mount broadcast makes the activity check the volumes again and show the USB icon.
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/usb")));
        idle();
        assertEquals(View.VISIBLE, usb.getVisibility());
        // The volume list is emptied before the unmount broadcast, so the check that follows finds
        // no USB disk.
        volumes[0] = new VolumeInfo[0];
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///storage/usb")));
        idle();
        assertEquals(View.GONE, usb.getVisibility());

        // Boot completion starts the auto package's StartService, and a later connectivity change
        // starts its DownloadService; each is read from Robolectric's queue of started services.
        main.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(new ComponentName("com.amlogic.auto", "com.amlogic.auto.StartService"),
                shadowOf(main).getNextStartedService().getComponent());
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(new ComponentName("com.amlogic.auto", "com.amlogic.auto.DownloadService"),
                shadowOf(main).getNextStartedService().getComponent());
    }

    @Test
    public void withNoNetworkUp_theNetworkErrorAlertShows() throws InterruptedException {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Clearing all networks and the active one leaves no network up before the activity is
        // built.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog alert = null;
        // Polls up to 300 rounds of 10 ms for the alert, which appears only after posted work
        // runs.
        for (int i = 0; i < 300 && alert == null; i++) {
            Thread.sleep(10);
            idle();
            alert = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertEquals("Network error", shadowOf(alert).getTitle().toString());
        assertTrue(alert.isShowing());
        // Without a network, the Wi-Fi status icon stays hidden while the alert shows.
        assertEquals(View.GONE, main.findViewById(R.id.main_wifi).getVisibility());
    }
}

