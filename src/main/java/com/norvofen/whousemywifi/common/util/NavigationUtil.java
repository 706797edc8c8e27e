/*
 * Opens the other screens and the help dialog from the caller's context.
 */
package com.norvofen.whousemywifi.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.activity.RouterSettingsActivity;
import com.norvofen.whousemywifi.activity.SettingsActivity;

public class NavigationUtil {

    public static void openRouterSettings(Activity activity) {
        activity.startActivity(new Intent(activity, RouterSettingsActivity.class));
    }

    public static void openSettings(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed should be an activity.
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public static void openHelp(Context context) {
        // The support AlertDialog needs an activity context with an AppCompat theme, and the OK
        // button with a null listener just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.help)
                .setMessage(R.string.router_help)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
