package com.wifi.netdiscovery;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the network discovery library: it sends nothing on any network and only reads
 * the kernel's neighbour table, in the /proc/net/arp format, from the file that the system
 * property "netdiscovery.table" names (/proc/net/arp when unset).
 */
public class NetDiscovery {
    private static final NetDiscovery INSTANCE = new NetDiscovery();
    private static final int COMPLETE = 0x2;

    public static NetDiscovery getInstance() {
        return INSTANCE;
    }

    /**
     * The complete entries of the table, IP to MAC.
     */
    public Map<String, String> getDevices(Context context) {
        return readTable();
    }

    /**
     * The library's scan fills the table by probing the network; this one only reads it, on a
     * background thread.
     */
    public void startScan(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getDevices(context);
            }
        }).start();
    }

    private Map<String, String> readTable() {
        Map<String, String> table = new LinkedHashMap<String, String>();
        try (BufferedReader reader = new BufferedReader(
                new FileReader(System.getProperty("netdiscovery.table", "/proc/net/arp")))) {
            reader.readLine();
            String line;
            while (null != (line = reader.readLine())) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length >= 4 && (Integer.decode(fields[2]) & COMPLETE) != 0) {
                    table.put(fields[0], fields[3]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return table;
    }
}
