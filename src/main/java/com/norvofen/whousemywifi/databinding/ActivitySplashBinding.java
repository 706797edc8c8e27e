/*
 * Binds the ad container and skip text of activity_splash by id. bind(View) is the static method
 * BaseActivity invokes by reflection, and the private constructor leaves it as the only way in.
 */
package com.norvofen.whousemywifi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvofen.whousemywifi.R;

/**
 * Hand-written stand-in for the class that data binding generates from activity_splash.xml.
 */
public class ActivitySplashBinding {
    public final FrameLayout adContainer;
    public final TextView skipText;

    private ActivitySplashBinding(View root) {
        adContainer = root.findViewById(R.id.ad_container);
        skipText = root.findViewById(R.id.skip_text);
    }

    public static ActivitySplashBinding bind(View root) {
        return new ActivitySplashBinding(root);
    }
}
