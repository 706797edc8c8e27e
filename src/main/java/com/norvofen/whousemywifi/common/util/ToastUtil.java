/*
 * Shows a short toast of a string resource through the application context, so callers need no
 * context of their own.
 */
package com.norvofen.whousemywifi.common.util;

import android.widget.Toast;

import com.norvofen.whousemywifi.DetectorApplication;

public class ToastUtil {

    public static void show(int resId) {
        Toast.makeText(DetectorApplication.appContext, resId, Toast.LENGTH_SHORT).show();
    }
}
