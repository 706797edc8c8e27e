/*
 * Decides whether an address is this phone's own or the gateway's, the two devices that
 * DeviceListFragment never lets the user mark or unmark.
 */
package com.norvofen.whousemywifi.common.util;

import android.content.Context;

public class DeviceUtil {

    /**
     * True for this phone's own Wi-Fi address and for the gateway's.
     */
    public static boolean isKnownDevice(Context context, String ip) {
        return ip.equals(WifiUtil.getIp(context)) || ip.equals(WifiUtil.getGateway(context));
    }
}
