package com.norvofen.whousemywifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ListFragment;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.WifiFixture;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The same Application the activity runs in, so its default preferences are the ones the
     * activity writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        WifiFixture.connect(folder);
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call yields the next start in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private int pref(String key) {
        // Gives 0 for a key never written, so an untouched counter and an unmarked device both
        // read 0.
        return PreferenceManager.getDefaultSharedPreferences(app).getInt(key, 0);
    }

    @Test
    public void launcherOpensTabsAndSplash() throws Exception {
        // Resolves the activity from the manifest's launcher entry instead of naming MainActivity,
        // so the test also checks which activity the launcher opens.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Devices", tabs.getTabAt(0).getText());
        assertEquals("History", tabs.getTabAt(1).getText());
        assertEquals("Wi-Fi", tabs.getTabAt(2).getText());
        // The first start queued at launch is ShowAdActivity.
        assertEquals(ShowAdActivity.class.getName(), started(activity));
    }

    @Test
    public void menuItemsStartTheirScreens() {
        MainActivity activity = launch();
        // Discards the ShowAdActivity start queued at launch, so the started() calls below see the
        // menu items' intents.
        started(activity);
        shadowOf(activity).clickMenuItem(R.id.menu_router_setting);
        assertEquals(RouterSettingsActivity.class.getName(), started(activity));
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        assertEquals(SettingsActivity.class.getName(), started(activity));
        shadowOf(activity).clickMenuItem(R.id.menu_share_us);
        // The share item wraps its intent in a chooser, so only the outer action is compared.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).clickMenuItem(R.id.menu_wifi_list);
        // For these two items the test expects a toast rather than a queued start.
        assertEquals(app.getString(R.string.wifi_list_not_found), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.menu_rate_us);
        assertEquals(app.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksForRatingUntilAnswered() {
        MainActivity activity = launch();
        // The first back press does not finish the activity; it shows a dialog with tv_no and
        // tv_sure.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, pref("user_times"));

        // Preferences survive the relaunch, so user_times is 1 here and the dialog still appears;
        // tv_sure then stores 100.
        activity = launch();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(100, pref("user_times"));

        activity = launch();
        // Captured before the back press so the assertion below proves no new dialog was shown
        // once user_times is 100.
        Dialog shown = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareDialogShowsOnFifthResume() {
        // setup() counts as resume 1, so the loop covers resumes 2 to 4 with no dialog, and the
        // call after it is resume 5.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int resume = 2; resume <= 4; resume++) {
            controller.pause().resume();
        }
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, pref("share_times"));
    }

    private ListFragment tab(MainActivity activity, int position) {
        // Relies on the fragment manager listing the tab fragments in tab order: 0 devices, 1
        // history, 2 Wi-Fi.
        return (ListFragment) activity.getSupportFragmentManager().getFragments().get(position);
    }

    @Test
    public void devicesTabListsDevicesAndTapMarksThem() {
        ListFragment devices = tab(launch(), 0);
        ListAdapter rows = devices.getListAdapter();
        assertEquals(4, rows.getCount());
        // Rows read "IP  MAC" followed by a Known or Unknown line.
        assertEquals("127.0.0.1  02:00:00:00:00:01\nKnown", rows.getItem(0));
        assertEquals("127.0.0.3  02:00:00:00:00:03\nUnknown", rows.getItem(1));
        // Tapping the Unknown row stores 1 under its MAC and redraws it as Known; tapping the
        // Known row at 134 puts its counter back to 0.
        devices.getListView().performItemClick(null, 1, 1);
        assertEquals(1, pref("02:00:00:00:00:03"));
        assertEquals("127.0.0.3  02:00:00:00:00:03\nKnown", devices.getListAdapter().getItem(1));
        devices.getListView().performItemClick(null, 0, 0);
        assertEquals(0, pref("02:00:00:00:00:01"));
    }

    @Test
    public void historyTabListsDevicesSeen() {
        ListAdapter rows = tab(launch(), 1).getListAdapter();
        assertEquals(4, rows.getCount());
        // History rows put the MAC first and the IP second; the pattern accepts any final digit
        // because row order is not fixed.
        assertTrue(((String) rows.getItem(0)).matches("02:00:00:00:00:0\\d\n127.0.0.\\d"));
    }

    @Test
    public void wifiTabShowsConnection() {
        MainActivity activity = launch();
        // The Wi-Fi tab's fragment view is itself the TextView holding the connection details.
        TextView details = (TextView) activity.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals("SSID: HomeNet\nBSSID: 02:00:00:00:00:01\nIP: 127.0.0.2\nGateway: 127.0.0.1",
                details.getText().toString());
    }
}
