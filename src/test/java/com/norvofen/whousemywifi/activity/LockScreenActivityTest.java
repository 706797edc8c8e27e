/*
 * Drives LockScreenActivity under Robolectric: the screen-off receiver and its setting, the clock,
 * battery and device-count texts, dismissal by swipe and by a ringing call, and cleanup on
 * destroy. The TemporaryFolder rule holds the neighbour table that WifiFixture writes.
 */
package com.norvofen.whousemywifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.WifiFixture;
import com.norvofen.whousemywifi.common.util.PreferenceUtil;
import com.norvofen.whousemywifi.common.util.SerializeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    private LockScreenActivity launch() {
        // Beyond setup(), which creates, starts and resumes the activity, this also delivers
        // onWindowFocusChanged(true).
        return Robolectric.buildActivity(LockScreenActivity.class).setup().windowFocusChanged(true).get();
    }

    private String text(LockScreenActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void screenOffShowsLockScreenWhileSettingIsOn() {
        // Nothing else in this test registers the screen-off receiver, so the test relies on
        // creating ShowAdActivity to do it.
        Robolectric.buildActivity(ShowAdActivity.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Runs the queued broadcast delivery on the main looper before checking for a started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The preference is still unset here, so it reads as 1 and the switch starts checked.
        Switch lockScreen = Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .findViewById(R.id.lock_screen_switch);
        assertTrue(lockScreen.isChecked());
        lockScreen.performClick();
        assertEquals(0, PreferenceUtil.getInstance().getInt("lock_screen", 1));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity already took the earlier lock screen off the queue, so null means
        // this broadcast started none.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void showsTimeBatteryAndDeviceCounts() throws Exception {
        WifiFixture.connect(folder);
        HashMap<String, String> seen = new HashMap<String, String>();
        seen.put("02:00:00:00:00:03", "127.0.0.3");
        seen.put("02:00:00:00:00:04", "127.0.0.4");
        SerializeUtil.saveObject(app, "router_mac_address", seen);
        PreferenceUtil.getInstance().putInt("02:00:00:00:00:03", 1);
        LockScreenActivity activity = launch();
        // Level 45 of scale 50 is 90 percent, the value checked below.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        // Advances the main looper three seconds, so work that the activity posts within that time
        // runs before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text(activity, R.id.time_text));
        assertEquals(new SimpleDateFormat("MMMM").format(new Date()), text(activity, R.id.month_text));
        assertEquals("90%", text(activity, R.id.battery_percent_text));
        assertEquals("HomeNet", text(activity, R.id.wifi_name_text));
        assertEquals("2", text(activity, R.id.known_count_text));
        assertEquals("1", text(activity, R.id.new_count_text));
        assertEquals("1", text(activity, R.id.intruder_count_text));
    }

    private void drag(View view, float widths) {
        long now = SystemClock.uptimeMillis();
        // Each drag starts at the horizontal middle and moves by the given fraction of the width,
        // with down, move and up sharing one time.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        x += widths * view.getWidth();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 100, 0));
    }

    @Test
    public void leftSlidePastAThirdCloses() {
        LockScreenActivity activity = launch();
        View layout = activity.findViewById(R.id.sfl);
        // Neither the 0.45-width drag to the right nor the 0.3-width drag to the left, which falls
        // short of a third, may finish the activity, and the content must be back at scroll 0.
        drag(layout, 0.45f);
        drag(layout, -0.3f);
        assertFalse(activity.isFinishing());
        assertEquals(0, layout.getScrollX());
        // 0.35 of the width passes the one-third bound, so this left slide finishes the activity.
        drag(layout, -0.35f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ringingCallCloses() {
        LockScreenActivity activity = launch();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyStopsClockAndCallListener() throws Exception {
        // Threads alive before creation, so the TimeTicker found afterwards is the one this
        // activity started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
        Thread ticker = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof LockScreenActivity.TimeTicker && !before.contains(thread)) {
                ticker = thread;
            }
        }
        controller.destroy();
        // If no new TimeTicker was found, ticker is still null and this line fails the test.
        ticker.join(3000);
        assertFalse(ticker.isAlive());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        // A ringing call after destroy must no longer finish the activity, which shows its call
        // listener was removed.
        assertFalse(controller.get().isFinishing());
    }
}
