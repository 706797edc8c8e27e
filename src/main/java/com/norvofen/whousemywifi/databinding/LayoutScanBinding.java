/*
 * Binds the scan panel: the radar and pulse images, the Wi-Fi name and the known, intruder and new
 * device counts. It binds either a standalone layout or an included one, as
 * ActivityLockScreenBinding does.
 */
package com.norvofen.whousemywifi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvofen.whousemywifi.R;

/**
 * Hand-written stand-in for the class that data binding generates from layout_scan.xml.
 */
public class LayoutScanBinding {
    public final LinearLayout scanContainer;
    public final TextView wifiNameText;
    public final ImageView radarImage;
    public final ImageView pulseImage;
    public final TextView knownCountText;
    public final TextView intruderCountText;
    public final TextView newCountText;

    private LayoutScanBinding(View root) {
        // The root itself is the container, so the layout's top view must be a LinearLayout or
        // this cast throws ClassCastException.
        scanContainer = (LinearLayout) root;
        wifiNameText = root.findViewById(R.id.wifi_name_text);
        radarImage = root.findViewById(R.id.radar_image);
        pulseImage = root.findViewById(R.id.pulse_image);
        knownCountText = root.findViewById(R.id.known_count_text);
        intruderCountText = root.findViewById(R.id.intruder_count_text);
        newCountText = root.findViewById(R.id.new_count_text);
    }

    public static LayoutScanBinding bind(View root) {
        return new LayoutScanBinding(root);
    }
}
