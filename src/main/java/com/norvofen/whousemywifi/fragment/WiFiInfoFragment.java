/*
 * Fills one TextView from the wifi_details string, whose four arguments are, in order, the SSID,
 * the BSSID, this phone's IP and the gateway.
 */
package com.norvofen.whousemywifi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.common.util.WifiUtil;

/**
 * The current Wi-Fi's SSID and BSSID, this phone's IP and the gateway's.
 */
public class WiFiInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView details = new TextView(getContext());
        // The padding is 32 raw pixels on each side, not dp.
        details.setPadding(32, 32, 32, 32);
        // A missing SSID, IP or gateway shows as an empty string, as WifiUtil returns.
        details.setText(getString(R.string.wifi_details, WifiUtil.getSsid(getContext()),
                WifiUtil.getConnectionInfo(getContext()).getBSSID(), WifiUtil.getIp(getContext()),
                WifiUtil.getGateway(getContext())));
        return details;
    }
}
