/*
 * Static helpers for the store page, sharing, toolbar reset, dp conversion and app-launch setup.
 * openPlayStore and shareApp both build the store link from STORE_PAGE plus a package name.
 */
package com.norvofen.whousemywifi.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.norvofen.whousemywifi.DetectorApplication;
import com.norvofen.whousemywifi.R;

public class AppUtil {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens the app store's page of a package, else its web page, else says that no store is
     * found.
     */
    public static void openPlayStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // No app handles the market scheme, so the same intent is tried again with the web page.
        if (null == intent.resolveActivity(context.getPackageManager())) {
            intent.setData(Uri.parse(STORE_PAGE + packageName));
        }
        if (null != intent.resolveActivity(context.getPackageManager())) {
            context.startActivity(intent);
        } else {
            ToastUtil.show(R.string.google_play_not_found);
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, a space, then STORE_PAGE followed by this package's
        // name.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " "
                + STORE_PAGE + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    public static void resetToolbar(Activity activity, Toolbar toolbar, boolean showHomeAsUp) {
        toolbar.setTitle(activity.getTitle());
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds positive values to the nearest pixel: 3 dp at density 2.625 is 7.875,
        // plus 0.5 is 8.375, cast to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void onAppLaunch(Activity activity) {
        // Repeated launches register nothing new, as the receiver is registered at most once.
        DetectorApplication.getInstance().registerScreenOffReceiver();
    }
}
