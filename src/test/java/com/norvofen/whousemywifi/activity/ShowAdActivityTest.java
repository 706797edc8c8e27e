/*
 * Robolectric tests of ShowAdActivity, whose ad_container receives the "Ad" view from
 * WiFiAdLoader.load. A skip_text view counts down and closes the activity, either by itself or at
 * once when clicked.
 */
package com.norvofen.whousemywifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvofen.whousemywifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowAdActivityTest {

    @Test
    public void showsAdCountsDownAndClosesByItself() throws Exception {
        ShowAdActivity activity = Robolectric.buildActivity(ShowAdActivity.class).setup().get();
        FrameLayout container = activity.findViewById(R.id.ad_container);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText());
        TextView skip = activity.findViewById(R.id.skip_text);
        List<String> shown = new ArrayList<String>();
        // The loop polls for at most 80 passes of 100 ms, about 8 seconds, and stops early once
        // the activity finishes. Each pass runs what the main looper has ready, then records every
        // distinct skip text seen while the view is visible.
        for (int wait = 0; wait < 80 && !activity.isFinishing(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (skip.getVisibility() == View.VISIBLE && !shown.contains(skip.getText().toString())) {
                shown.add(skip.getText().toString());
            }
        }
        assertTrue(activity.isFinishing());
        // The countdown must show 3, 2 and 1 each once and in that order before the activity
        // closes.
        assertEquals("[Skip 3, Skip 2, Skip 1]", shown.toString());
    }

    @Test
    public void skipClosesAtOnce() {
        ShowAdActivity activity = Robolectric.buildActivity(ShowAdActivity.class).setup().get();
        // A click finishes the activity without waiting for the countdown.
        activity.findViewById(R.id.skip_text).performClick();
        assertTrue(activity.isFinishing());
    }
}
