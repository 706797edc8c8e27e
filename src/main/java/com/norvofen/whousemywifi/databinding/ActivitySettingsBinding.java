/*
 * Binds the toolbar include of activity_settings and the lock-screen switch that SettingsActivity
 * reads and listens to, through the public static bind(View) that BaseActivity calls by
 * reflection.
 */
package com.norvofen.whousemywifi.databinding;

import android.view.View;
import android.widget.Switch;

import com.norvofen.whousemywifi.R;

/**
 * Hand-written stand-in for the class that data binding generates from activity_settings.xml.
 */
public class ActivitySettingsBinding {
    public final LayoutToolbarBinding toolbarLayout;
    public final Switch lockScreenSwitch;

    private ActivitySettingsBinding(View root) {
        toolbarLayout = LayoutToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
        // The tests look up this same id to click the switch.
        lockScreenSwitch = root.findViewById(R.id.lock_screen_switch);
    }

    public static ActivitySettingsBinding bind(View root) {
        return new ActivitySettingsBinding(root);
    }
}
