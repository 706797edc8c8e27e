/*
 * One shared entry point for showing an ad: loadAd hands the activity, container, placement, model
 * and listener to WiFiAdLoader.load, and results come back through the listener.
 */
package com.norvofen.whousemywifi.common.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.wifi.adsdk.WiFiAdLoader;
import com.wifi.adsdk.consts.WiFiADModel;
import com.wifi.adsdk.listener.AdListener;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity, ViewGroup container, String placement, WiFiADModel model,
                       boolean preload, AdListener listener) {
        WiFiAdLoader.load(activity, container, placement, model, listener);
    }
}
