/*
 * A splash screen that MainActivity opens on a fresh start. It loads a large ad into the
 * container, starts the NetDiscovery scan whose device list other screens read, and finishes
 * itself on a one-second countdown. The skip label ends it early. When the ad loads, the countdown
 * is reset so the ad stays on screen for a few more seconds.
 */
package com.norvofen.whousemywifi.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.wifi.adsdk.listener.AdListener;
import com.wifi.adsdk.consts.WiFiADModel;
import com.wifi.netdiscovery.NetDiscovery;
import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.databinding.ActivitySplashBinding;
import com.norvofen.whousemywifi.activity.base.BaseActivity;
import com.norvofen.whousemywifi.common.util.AdManager;
import com.norvofen.whousemywifi.common.util.AppUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ShowAdActivity extends BaseActivity<ActivitySplashBinding> implements View.OnClickListener {
    /**
     * Seconds left; it is changed only inside the runnable that the timer posts to the UI thread.
     */
    private int countdown = 3;
    private Timer adTimer;
    /**
     * Set by the ad callback and cleared by the next tick, which applies the countdown reset once.
     */
    private boolean adLoaded = false;

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        loadAd();
        startCountdown();
        AppUtil.onAppLaunch(this);
        // Starts the shared device scan with the application context rather than this short-lived
        // activity.
        NetDiscovery.getInstance().startScan(getApplicationContext());
    }

    @Override
    protected void initListeners() {
        binding.skipText.setOnClickListener(this);
    }

    private void startCountdown() {
        adTimer = new Timer();
        // The first tick comes after 1000 ms and then every 1000 ms on the Timer thread.
        // runOnUiThread moves the field and view changes to the main thread.
        adTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without an ad, the count goes 3→2 and shows 2, then 1 and shows 1, then
                        // 0 finishes, about three seconds in all. After a load, countdown becomes
                        // 4 and the label shows 3; the following ticks show 3, 2 and 1, and the
                        // fourth tick after the load finishes.
                        countdown--;
                        if(adLoaded) {
                            adLoaded = false;
                            countdown = 4;
                            binding.skipText.setVisibility(View.VISIBLE);
                            binding.skipText.startAnimation(AnimationUtils.loadAnimation(ShowAdActivity.this, android.R.anim.fade_in));
                            binding.skipText.setText(String.format(getString(R.string.skip), countdown-1));
                        }
                        else if(countdown<1) {
                            finishAd();
                        } else {
                            binding.skipText.setText(String.format(getString(R.string.skip), countdown));
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }

    /**
     * Timer.cancel stops future ticks; a runnable already posted with runOnUiThread can still run.
     */
    private void cancelCountdown() {
        if(null != adTimer) {
            adTimer.cancel();
        }
    }

    /**
     * Shared by the countdown end and the skip click, so the timer is always cancelled before
     * finishing.
     */
    private void finishAd() {
        cancelCountdown();
        finish();
    }

    @Override
    public void onClick(View view) {
        finishAd();
    }

    private void loadAd() {
        // A failed load is ignored, so the plain countdown closes the screen.
        AdManager.getInstance().loadAd(this, binding.adContainer, "show_ad_page", WiFiADModel.AD_MODEL_LARGE, false, new AdListener() {
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }
        });
    }
}
