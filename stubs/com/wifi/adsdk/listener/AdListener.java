package com.wifi.adsdk.listener;

/**
 * Stand-in for the ad SDK's listener: no ad service is reached from this project.
 */
public interface AdListener {
    void onAdFailed();

    void onAdLoaded();
}
