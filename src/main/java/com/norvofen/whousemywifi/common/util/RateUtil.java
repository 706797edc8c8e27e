/*
 * Rating opens this app's own store page through AppUtil.openPlayStore.
 */
package com.norvofen.whousemywifi.common.util;

import android.app.Activity;

public class RateUtil {

    public static void rate(Activity activity) {
        AppUtil.openPlayStore(activity, activity.getPackageName());
    }
}
