/*
 * Robolectric tests of RouterSettingsActivity with and without the Wi-Fi fixture. page() returns
 * the first child of the fl_password frame, which is a WebView when connected and a TextView when
 * not.
 */
package com.norvofen.whousemywifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.WifiFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RouterSettingsActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RouterSettingsActivity launch() {
        return Robolectric.buildActivity(RouterSettingsActivity.class).setup().get();
    }

    private Object page(RouterSettingsActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.fl_password)).getChildAt(0);
    }

    @Test
    public void opensGatewayPageAndHelp() throws Exception {
        // Only this test calls the fixture, so saysWhenNotOnWifi runs with no connection set up.
        WifiFixture.connect(folder);
        RouterSettingsActivity activity = launch();
        assertEquals("Router settings", activity.getTitle());
        assertEquals("http://127.0.0.1/", shadowOf((WebView) page(activity)).getLastLoadedUrl());
        shadowOf(activity).clickMenuItem(R.id.menu_help);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saysWhenNotOnWifi() {
        assertEquals("This phone is not on Wi-Fi", ((TextView) page(launch())).getText());
    }
}
