/*
 * Shows a settings screen whose switch mirrors the lock_screen preference that
 * DetectorApplication's screen-off receiver checks. BaseActivity calls initialize before
 * initListeners, so the switch is set from the stored value first and only the user's changes
 * reach the listener.
 */
package com.norvofen.whousemywifi.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;

import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.activity.base.BaseActivity;
import com.norvofen.whousemywifi.common.util.PreferenceUtil;
import com.norvofen.whousemywifi.databinding.ActivitySettingsBinding;

/**
 * Turns the lock screen on or off: the int preference "lock_screen", 1 on (the default), 0 off.
 */
public class SettingsActivity extends BaseActivity<ActivitySettingsBinding> {

    @Override
    protected Toolbar getToolbar() {
        // The toolbar comes from the included toolbar layout of activity_settings.
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.settings);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // A missing preference reads as 1, so the switch starts checked.
        binding.lockScreenSwitch.setChecked(PreferenceUtil.getInstance().getInt("lock_screen", 1) == 1);
    }

    @Override
    protected void initListeners() {
        binding.lockScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked writes 1 and unchecked writes 0, and the next screen-off broadcast reads
                // the new value.
                PreferenceUtil.getInstance().putInt("lock_screen", isChecked ? 1 : 0);
            }
        });
    }
}
