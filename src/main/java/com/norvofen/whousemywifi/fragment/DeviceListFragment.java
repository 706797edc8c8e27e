/*
 * Lists the devices that NetDiscovery reports, IP to MAC, and adds each one to the MAC-to-IP
 * history file that HistoryFragment shows. A device counts as known when it is this phone or the
 * gateway, or when its MAC is marked with 1 in the preferences. Every listing rewrites the history
 * and asks the host MainActivity to refresh its history page.
 */
package com.norvofen.whousemywifi.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.activity.MainActivity;
import com.norvofen.whousemywifi.common.util.DeviceUtil;
import com.norvofen.whousemywifi.common.util.PreferenceUtil;
import com.norvofen.whousemywifi.common.util.SerializeUtil;
import com.wifi.netdiscovery.NetDiscovery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices on the Wi-Fi, each with IP, MAC and whether it is known. Tapping a device that is
 * neither this phone nor the gateway marks or unmarks it as known.
 */
public class DeviceListFragment extends ListFragment {
    /**
     * Kept in row order, so ips.get(position) is the IP of the tapped row.
     */
    private final List<String> ips = new ArrayList<String>();
    private Map<String, String> devices;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listDevices();
    }

    private void listDevices() {
        devices = NetDiscovery.getInstance().getDevices(getContext());
        HashMap<String, String> savedMacs = HistoryFragment.readSavedMacs(getContext());
        List<String> rows = new ArrayList<String>();
        ips.clear();
        for (Map.Entry<String, String> entry : devices.entrySet()) {
            ips.add(entry.getKey());
            // Keyed by MAC, so a device seen before under another IP keeps one entry, now holding
            // its current IP.
            savedMacs.put(entry.getValue(), entry.getKey());
            boolean known = DeviceUtil.isKnownDevice(getContext(), entry.getKey()) || isMarked(entry.getValue());
            rows.add(entry.getKey() + "  " + entry.getValue() + "\n"
                    + getString(known ? R.string.known : R.string.unknown));
        }
        setListAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
        try {
            // A failed save is only logged, and the list on screen stays as built.
            SerializeUtil.saveObject(getContext(), "router_mac_address", savedMacs);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((MainActivity) getActivity()).refreshHistory();
    }

    private boolean isMarked(String mac) {
        // The MAC string itself is the preference key, and an unset key reads 0, unmarked.
        return PreferenceUtil.getInstance().getInt(mac, 0) == 1;
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        String ip = ips.get(position);
        if (!DeviceUtil.isKnownDevice(getContext(), ip)) {
            String mac = devices.get(ip);
            // Flips the mark from 0 to 1 or from 1 to 0, then rebuilds the list so the row's label
            // and the history both update.
            PreferenceUtil.getInstance().putInt(mac, isMarked(mac) ? 0 : 1);
            listDevices();
        }
    }
}
