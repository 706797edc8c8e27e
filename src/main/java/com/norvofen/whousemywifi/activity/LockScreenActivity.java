/*
 * Shows a full-screen panel over the lock screen with a clock, date, battery level and a summary
 * of the devices on the current Wi-Fi network. initialize sets the window flags, registers a
 * battery broadcast receiver and a call-state listener, and fills in the time and date once. It
 * then starts a TimeTicker thread that posts a message to timeHandler each second, and the handler
 * refreshes the clock on the main thread. Every window focus change restarts the radar animations
 * and re-sorts the scanned devices into known, new and intruder counts, which appear three seconds
 * later. A left slide, a tap on the settings or scan views, or a ringing or off-hook call finishes
 * the activity, and onDestroy removes the receiver and listener, interrupts the ticker and cancels
 * the animators.
 */
package com.norvofen.whousemywifi.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.umeng.analytics.MobclickAgent;
import com.wifi.netdiscovery.NetDiscovery;
import com.norvofen.whousemywifi.DetectorApplication;
import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.databinding.ActivityLockScreenBinding;
import com.norvofen.whousemywifi.activity.base.BaseActivity;
import com.norvofen.whousemywifi.common.util.NavigationUtil;
import com.norvofen.whousemywifi.common.util.DeviceUtil;
import com.norvofen.whousemywifi.common.util.SerializeUtil;
import com.norvofen.whousemywifi.common.util.PreferenceUtil;
import com.norvofen.whousemywifi.common.util.AppUtil;
import com.norvofen.whousemywifi.common.util.WifiUtil;
import com.norvofen.whousemywifi.view.SildingFinishLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LockScreenActivity extends BaseActivity<ActivityLockScreenBinding> implements View.OnClickListener {

    /**
     * Registered in setupStatusViews and unregistered in onDestroy, so onDestroy expects
     * setupStatusViews to have run.
     */
    private BatteryReceiver batteryReceiver = null;
    private SildingFinishLayout slidingLayout;
    private ObjectAnimator rotationAnimator;
    private AnimatorSet animatorSet;
    private TimeTicker timeTicker;
    private int scannedCount;
    /**
     * knownCount, intruderCount and newCount are set to zero at the start of each scanDevices
     * pass, then read by the delayed runnable that writes them to the scan views.
     */
    private int knownCount;
    private int intruderCount;
    private int newCount;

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
        return R.layout.activity_lock_screen;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // FLAG_SHOW_WHEN_LOCKED lets the window draw above the keyguard, and FLAG_DISMISS_KEYGUARD
        // dismisses a non-secure keyguard when the window takes focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        slidingLayout = findViewById(R.id.sfl);
        // Only the left slide is enabled; SlideFinishListener finishes the activity when it
        // completes.
        slidingLayout.setEnableLeftSildeEvent(true);
        slidingLayout.setEnableRightSildeEvent(false);
        // Registers the battery receiver and the call-state listener that onDestroy removes later.
        setupStatusViews();
        timeTicker = new TimeTicker();
        timeTicker.start();
        MobclickAgent.onEvent(this, "LockScreenActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupStatusViews() {

        // 电池监听：广播接收者的形式
        // 创建广播接受者对象
        batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // 注册广播接受者
        registerReceiver(batteryReceiver, intentFilter);

        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        // With LISTEN_CALL_STATE, incoming and active calls reach phoneStateListener, which closes
        // this screen.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // 1.获取时分
        DateFormat format = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Uses the 24-hour pattern, so 9:05 pm shows as 21:05.
        String date = format.format(calendar.getTime());
        // 2.填充到时间显示的空间
        binding.timeText.setText(date);

        // Calendar.getInstance already returns the current time, so cln holds now when the month
        // and day are read from it.
        Calendar cln = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Calendar.MONTH is zero-based (January is 0), so adding 1 gives the 1–12 range that
        // getMonthName switches on.
        binding.monthText.setText(getMonthName(cln.get(Calendar.MONTH) + 1));
        int day = cln.get(Calendar.DAY_OF_MONTH);
        // 1, 21 and 31 get "st", 2 and 22 get "nd", 3 and 23 get "rd", and 11, 12, 13 and all
        // other days get "th". For example, 22 becomes "22nd" and 12 becomes "12th".
        binding.dayText.setText(day + (day % 10 == 1 && day != 11 ? "st"
                : day % 10 == 2 && day != 12 ? "nd" : day % 10 == 3 && day != 13 ? "rd" : "th"));

    }

    /**
     * Maps 1–12 to English month names; any other number returns name as it was initialised.
     */
    public String getMonthName(int month) {
        String name = "";
        switch (month) {
            case 1:
                name = "January";
                break;
            case 2:
                name = "February";
                break;
            case 3:
                name = "March";
                break;
            case 4:
                name = "April";
                break;
            case 5:
                name = "May";
                break;
            case 6:
                name = "June";
                break;
            case 7:
                name = "July";
                break;
            case 8:
                name = "August";
                break;
            case 9:
                name = "September";
                break;
            case 10:
                name = "October";
                break;
            case 11:
                name = "November";
                break;
            case 12:
                name = "December";
                break;
        }
        return name;
    }

    @Override
    protected void initListeners() {
        slidingLayout.setOnSildingFinishListener(new SlideFinishListener());
        binding.settingView.setOnClickListener(this);
        binding.scanLayout.scanContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The settings icon and the scan card both open settings and then finish, so the lock
        // panel does not stay on the back stack.
        if (v == binding.settingView) {
            NavigationUtil.openSettings(LockScreenActivity.this);
            finish();
        } else if (v == binding.scanLayout.scanContainer) {
            NavigationUtil.openSettings(LockScreenActivity.this);
            finish();
        }
    }

    /**
     * The empty body swallows Back, so the panel closes only by a slide, a tap or a call.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Runs on both gaining and losing focus. Each call builds new animators and repeats the device
     * classification.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        startAnimations();
        scanDevices();
    }

    /**
     * A device whose key DeviceUtil recognises counts as known. Otherwise its value is looked up
     * in the saved map: if absent it counts as new; if present with preference value 1 it counts
     * as known; if present with any other value it counts as intruder. For example, one recognised
     * device, one unsaved device and one saved with value 0 give known 1, new 1, intruder 1.
     */
    private void scanDevices() {
        binding.scanLayout.wifiNameText.setText(WifiUtil.getSsid(this));
        //将设备归类
        this.intruderCount = 0;
        this.knownCount = 0;
        this.newCount = 0;

        HashMap<String, String> savedMacs = null;
        Map<String, String> devices = NetDiscovery.getInstance().getDevices(this);
        try {
            savedMacs = (HashMap<String, String>) SerializeUtil
                    .readObject(this, "router_mac_address");
        } catch (Exception e) {
            e.printStackTrace();
            savedMacs = new HashMap<String, String>();
        }

        // A null read result is handled the same way as an empty saved map.
        if(null == savedMacs) {
            savedMacs = new HashMap<String, String>();
        }

        Iterator<Map.Entry<String, String>> iterator = devices.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            scannedCount++;
            Map.Entry<String, String> entry = iterator.next();
            //已识别的设备计为已知设备
            if (DeviceUtil.isKnownDevice(this, entry.getKey())) {
                this.knownCount++;
            } else {
                // The saved map is keyed by the entry value, while isKnownDevice receives the
                // entry key.
                if (!savedMacs.containsKey(entry.getValue())) {
                    //不在已保存的MAC列表中，认定是新设备
                    this.newCount++;
                } else {
                    // The preference is keyed by the device value. The default 0 and any value
                    // other than 1 mean intruder.
                    boolean isKnown = (PreferenceUtil.getInstance()
                            .getInt(DetectorApplication.appContext,
                                    entry.getValue(), 0) == 1);
                    if(isKnown) {
                        this.knownCount++;
                    } else {
                        this.intruderCount++;
                    }
                }
            }
        }
        // The counts are posted on timeHandler with a 3000 ms delay and read from the fields when
        // the runnable runs, not when it is posted.
        timeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scanLayout.knownCountText.setText(String.valueOf(knownCount));
                binding.scanLayout.intruderCountText.setText(String.valueOf(intruderCount));
                binding.scanLayout.newCountText.setText(String.valueOf(newCount));
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in setupStatusViews; LISTEN_NONE stops call-state
        // callbacks.
        unregisterReceiver(batteryReceiver);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // The interrupt wakes the ticker from sleep, and its InterruptedException catch ends the
        // loop.
        timeTicker.interrupt();
        // animatorSet is non-null only after startAnimations has run, and that method also sets
        // rotationAnimator.
        if (animatorSet != null) {
            rotationAnimator.cancel();
            animatorSet.cancel();
        }
    }

    // 电池状态变化广播接受者
    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 1.获取电量百分比
            int level = intent.getExtras().getInt("level") * 100
                    / intent.getExtras().getInt("scale");

            // 2.修改电池使用状态
            ViewGroup.LayoutParams params = binding.batteryLevelView
                    .getLayoutParams();
            // The bar width is the percentage minus 4, in dp, converted to pixels: 90% gives 86
            // dp.
            params.width = AppUtil.dp2px(getApplicationContext(),
                    level - 4);
            binding.batteryLevelView.setLayoutParams(params);

            // 3.显示电池剩余电量百分比
            binding.batteryPercentText.setText(level + "%");
        }
    }

    /**
     * Radar turns a full circle every 6 s until onDestroy; the pulse grows to 1.4x while fading from
     * opaque to clear, looping once per second.
     */
    private void startAnimations() {
        rotationAnimator = ObjectAnimator.ofFloat(binding.scanLayout.radarImage, "rotation", 0f,
                360f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        rotationAnimator.setDuration(6000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();


        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.scanLayout.pulseImage,
                "scaleX", 1f, 1.4f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.scanLayout.pulseImage,
                "scaleY", 1f, 1.4f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.scanLayout.pulseImage,
                "alpha", 1f, 0f);
        alpha.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        // The set's duration overrides each child's, so the scale and alpha run one-second cycles.
        // Each child carries its own INFINITE repeat because an AnimatorSet does not repeat
        // itself.
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleX).with(scaleY).with(alpha);
        animatorSet.start();
    }

    /**
     * Created while the activity is built on the main thread, so it uses the main looper. Messages
     * from TimeTicker and the delayed count update from scanDevices therefore run on the UI
     * thread.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // TimeTicker sends only what == 1; other codes are ignored.
                case 1:
                    DateFormat format = new SimpleDateFormat("HH:mm");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    String date = format.format(calendar.getTime());
                    binding.timeText.setText(date);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends a what == 1 message every second until onDestroy interrupts it.
     */
    class TimeTicker extends Thread {
        @Override
        public void run() {
            // 每隔1s便通过Handler发送一个Message
            try {
                while (true) {
                    // Sleeps before the first send, so the first refresh comes one second after
                    // start; setupStatusViews has already shown the time.
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    timeHandler.sendMessage(message);
                }
            } catch (InterruptedException e) {
                // Interrupted by onDestroy: the thread ends.
            }
        }
    }

    /**
     * Both directions finish, although initialize enables only the left slide.
     */
    private final class SlideFinishListener implements SildingFinishLayout.OnSildingFinishListener {

        @Override
        public void onLeftSildingFinish() {
            finish();
        }

        @Override
        public void onRightSildingFinish() {
            finish();
        }

    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            switch (state) {
                // An idle state keeps the panel open.
                case TelephonyManager.CALL_STATE_IDLE:

                    break;
                // OFFHOOK falls through to RINGING, so an active call and an incoming ring both
                // finish the activity.
                case TelephonyManager.CALL_STATE_OFFHOOK:

                case TelephonyManager.CALL_STATE_RINGING:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };


}
