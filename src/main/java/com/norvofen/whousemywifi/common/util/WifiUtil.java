/*
 * Reads the current Wi-Fi connection and DHCP lease from WifiManager and turns them into display
 * strings, with an empty string wherever a value is missing.
 */
package com.norvofen.whousemywifi.common.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

public class WifiUtil {

    public static WifiInfo getConnectionInfo(Context context) {
        return getWifiManager(context).getConnectionInfo();
    }

    /**
     * The connected network's SSID without its quotes, empty when unknown.
     */
    public static String getSsid(Context context) {
        WifiInfo info = getConnectionInfo(context);
        String ssid = null == info ? null : info.getSSID();
        if (null == ssid || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // Every double quote is removed, so HomeNet wrapped in quotes comes back as HomeNet.
        return ssid.replace("\"", "");
    }

    public static String getIp(Context context) {
        WifiInfo info = getConnectionInfo(context);
        return null == info ? "" : Formatter.formatIpAddress(info.getIpAddress());
    }

    /**
     * The gateway's address from DHCP, empty when there is none.
     */
    public static String getGateway(Context context) {
        DhcpInfo dhcpInfo = getWifiManager(context).getDhcpInfo();
        // A zero gateway also gives an empty string, which RouterFragment treats as not being on
        // Wi-Fi.
        return null == dhcpInfo || 0 == dhcpInfo.gateway ? "" : Formatter.formatIpAddress(dhcpInfo.gateway);
    }

    private static WifiManager getWifiManager(Context context) {
        // Obtained through the application context, so the manager is not tied to the caller's
        // activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
