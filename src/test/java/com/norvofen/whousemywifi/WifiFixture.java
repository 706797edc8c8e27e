/*
 * Prepares a Robolectric device: writes a neighbour table to a temporary file, publishes its path
 * in the netdiscovery.table system property, then gives the shadow WifiManager a connection and a
 * DHCP gateway. Call connect before launching anything that reads the Wi-Fi or the device list.
 */
package com.norvofen.whousemywifi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;

/**
 * The phone at 127.0.0.2 on "HomeNet", its gateway at 127.0.0.1, and a neighbour table with the
 * gateway, three other devices and one incomplete entry.
 */
public class WifiFixture {

    public static void connect(TemporaryFolder folder) throws IOException {
        File table = folder.newFile("arp");
        // After the header, each row holds an IP, hardware type, flags, MAC, mask and interface,
        // in that order.
        Files.write(table.toPath(), ("IP address  HW type  Flags  HW address  Mask  Device\n"
                + "127.0.0.1  0x1  0x2  02:00:00:00:00:01  *  wlan0\n"
                + "127.0.0.3  0x1  0x2  02:00:00:00:00:03  *  wlan0\n"
                + "127.0.0.4  0x1  0x2  02:00:00:00:00:04  *  wlan0\n"
                + "127.0.0.5  0x1  0x0  00:00:00:00:00:00  *  wlan0\n"
                + "127.0.0.6  0x1  0x2  02:00:00:00:00:06  *  wlan0\n").getBytes());
        System.setProperty("netdiscovery.table", table.getPath());
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set with its quotes, which WifiUtil.getSsid then strips.
        shadowOf(info).setSSID("\"HomeNet\"");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcpInfo = new DhcpInfo();
        // Non-zero, so WifiUtil.getGateway returns a formatted address rather than an empty
        // string.
        dhcpInfo.gateway = 0x0100007f;
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
    }
}
