/*
 * Keeps the application object and its context in statics for helpers that have no context of
 * their own, and owns the single screen-off receiver that opens LockScreenActivity. onCreate must
 * run before appContext or getInstance is read, and registerScreenOffReceiver and release switch
 * the receiver on and off.
 */
package com.norvofen.whousemywifi;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvofen.whousemywifi.activity.LockScreenActivity;
import com.norvofen.whousemywifi.common.util.PreferenceUtil;

public class DetectorApplication extends Application {
    public static Context appContext;
    private static DetectorApplication instance;
    private BroadcastReceiver screenOffReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
    }

    public static DetectorApplication getInstance() {
        return instance;
    }

    /**
     * Shows the lock screen each time the screen goes off while the "lock_screen" setting is on.
     */
    public void registerScreenOffReceiver() {
        // A second call keeps the receiver already registered, so each screen-off starts only one
        // lock screen.
        if (null != screenOffReceiver) {
            return;
        }
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PreferenceUtil.getInstance().getInt("lock_screen", 1) == 1) {
                    // The application context has no task of its own, so the activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    startActivity(new Intent(context, LockScreenActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        };
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    public void release() {
        if (null != screenOffReceiver) {
            unregisterReceiver(screenOffReceiver);
            // Cleared so that a later registerScreenOffReceiver can register again.
            screenOffReceiver = null;
        }
    }
}
