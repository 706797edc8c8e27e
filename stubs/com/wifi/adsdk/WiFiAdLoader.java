package com.wifi.adsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wifi.adsdk.consts.WiFiADModel;
import com.wifi.adsdk.listener.AdListener;

/**
 * Stand-in for the ad SDK: it reaches no ad service and fills the container with a plain box
 * saying "Ad", then reports the ad as loaded on the main thread.
 */
public class WiFiAdLoader {

    public static void load(final Activity activity, final ViewGroup container, String placement,
                            WiFiADModel model, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TextView ad = new TextView(activity);
                ad.setText("Ad");
                ad.setTextSize(48);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.DKGRAY);
                ad.setGravity(Gravity.CENTER);
                container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onAdLoaded();
            }
        });
    }
}
