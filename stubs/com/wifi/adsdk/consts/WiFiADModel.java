package com.wifi.adsdk.consts;

/**
 * Stand-in for the ad SDK's ad sizes: no ad service is reached from this project.
 */
public enum WiFiADModel {
    AD_MODEL_LARGE
}
