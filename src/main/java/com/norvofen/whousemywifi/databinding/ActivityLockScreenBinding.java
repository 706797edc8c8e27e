/*
 * Looks up the lock screen's clock, date, battery, settings and scan views once by id, so the
 * activity uses fields instead of repeated findViewById calls. The public static bind(View) is the
 * method BaseActivity finds by reflection, and the constructor is private.
 */
package com.norvofen.whousemywifi.databinding;

import android.view.View;
import android.widget.TextView;

import com.norvofen.whousemywifi.R;

/**
 * Hand-written stand-in for the class that data binding generates from activity_lock_screen.xml.
 */
public class ActivityLockScreenBinding {
    public final TextView timeText;
    public final TextView monthText;
    public final TextView dayText;
    public final View batteryLevelView;
    public final TextView batteryPercentText;
    public final TextView settingView;
    public final LayoutScanBinding scanLayout;

    private ActivityLockScreenBinding(View root) {
        timeText = root.findViewById(R.id.time_text);
        monthText = root.findViewById(R.id.month_text);
        dayText = root.findViewById(R.id.day_text);
        batteryLevelView = root.findViewById(R.id.battery_level_view);
        batteryPercentText = root.findViewById(R.id.battery_percent_text);
        settingView = root.findViewById(R.id.setting_view);
        // The scan_layout include goes to LayoutScanBinding, which needs that view to be a
        // LinearLayout.
        scanLayout = LayoutScanBinding.bind(root.findViewById(R.id.scan_layout));
    }

    public static ActivityLockScreenBinding bind(View root) {
        return new ActivityLockScreenBinding(root);
    }
}
