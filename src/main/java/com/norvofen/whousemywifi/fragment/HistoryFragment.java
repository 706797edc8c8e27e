/*
 * Shows the saved MAC-to-IP map as list rows, each a MAC above its IP. refreshData is public so
 * the list can be rebuilt after DeviceListFragment saves new entries, and readSavedMacs is the
 * reader both fragments share.
 */
package com.norvofen.whousemywifi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.norvofen.whousemywifi.common.util.SerializeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every device seen before, MAC with its last IP.
 */
public class HistoryFragment extends ListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
    }

    public void refreshData() {
        // getContext and setListAdapter need an attached fragment, so a call before attach or
        // after detach does nothing.
        if (!isAdded()) {
            return;
        }
        List<String> rows = new ArrayList<String>();
        // Row order follows HashMap iteration, not the order devices were seen.
        for (Map.Entry<String, String> entry : readSavedMacs(getContext()).entrySet()) {
            rows.add(entry.getKey() + "\n" + entry.getValue());
        }
        setListAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    /**
     * The saved map "router_mac_address", MAC to IP; empty when nothing is saved yet.
     */
    @SuppressWarnings("unchecked")
    static HashMap<String, String> readSavedMacs(Context context) {
        try {
            // A missing file, unreadable data or an object that is not a HashMap all land in the
            // catch and give an empty map that callers can add to.
            return (HashMap<String, String>) SerializeUtil.readObject(context, "router_mac_address");
        } catch (Exception e) {
            return new HashMap<String, String>();
        }
    }
}
