/*
 * Hosts the main screen: a toolbar with an options menu, and a ViewPager with three fragments
 * (device list, history and Wi-Fi info) linked to a TabLayout. On a fresh start it opens
 * ShowAdActivity on top. Each resume may show a share prompt, and Back may show a rating prompt
 * first; both counters are kept in PreferenceUtil. onDestroy calls release on DetectorApplication
 * before the base teardown.
 */
package com.norvofen.whousemywifi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.norvofen.whousemywifi.DetectorApplication;
import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.databinding.ActivityMainBinding;
import com.norvofen.whousemywifi.activity.base.BaseActivity;
import com.norvofen.whousemywifi.adapter.MainAdapter;
import com.norvofen.whousemywifi.common.util.NavigationUtil;
import com.norvofen.whousemywifi.common.util.RateUtil;
import com.norvofen.whousemywifi.common.util.ToastUtil;
import com.norvofen.whousemywifi.common.util.PreferenceUtil;
import com.norvofen.whousemywifi.common.util.AppUtil;
import com.norvofen.whousemywifi.fragment.DeviceListFragment;
import com.norvofen.whousemywifi.fragment.HistoryFragment;
import com.norvofen.whousemywifi.fragment.WiFiInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements
        TabLayout.OnTabSelectedListener {
    /**
     * Holds the fragments in the order 0 device list, 1 history, 2 Wi-Fi info, and refreshHistory
     * depends on index 1.
     */
    private MainAdapter pagerAdapter;
    private Menu optionsMenu;

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setupViewPager();
        // savedInstanceState is null only on a fresh creation, so a recreated activity, for
        // example after rotation, does not open the ad screen again.
        if (null == savedInstanceState) {
            startActivity(new Intent(this, ShowAdActivity.class));
        }
    }

    private void setupViewPager() {
        //header fragment
        List<Fragment> pagerFragments = new ArrayList<Fragment>();
        pagerFragments.add(new DeviceListFragment());
        pagerFragments.add(new HistoryFragment());
        pagerFragments.add(new WiFiInfoFragment());
        //tagName
        List<String> tags = new ArrayList<String>();
        tags.add(getString(R.string.tab_device));
        tags.add(getString(R.string.tab_history));
        tags.add(getString(R.string.wifi_info));
        pagerAdapter = new MainAdapter(getSupportFragmentManager(),
                pagerFragments, tags);
        // ViewPager设置适配器
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A limit of 3 with three pages keeps every fragment alive, so refreshHistory can reach
        // the history page while another tab is showing.
        binding.viewPager.setOffscreenPageLimit(3);
        // 监听Tab切换
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the share counter advances per resume, not per launch.
        showShareDialog();
    }

    /**
     * 选中主导航
     */
    public void selectTab(int position) {
        // position follows the page order built in setupViewPager, and the switch is animated.
        binding.viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onBackPressed() {
        // While the rating dialog is shown, Back is consumed; otherwise the default Back behaviour
        // runs.
        if (!showRateDialog()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        DetectorApplication.getInstance().release();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 解析toolbar_menu.xml文件
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        this.optionsMenu = menu;
        return true;
    }

    /**
     * 刷新历史记录数据
     */
    public void refreshHistory() {
        // Does nothing until setupViewPager has created the adapter.
        if (null != pagerAdapter) {
            HistoryFragment historyFragment = (HistoryFragment) pagerAdapter
                    .getFragment(1);
            historyFragment.refreshData();
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items not handled here go to the base class, and its result is returned.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.menu_no_ad:
                AppUtil.openPlayStore(this,
                        "com.wifimanager.wifibooter.wifimonitor");
                break;
            case R.id.menu_wifi_list:
                openWifiList();
                break;
            case R.id.menu_router_setting:
                NavigationUtil.openRouterSettings(this);
                break;
            case R.id.menu_rate_us:
                RateUtil.rate(this);
                break;
            case R.id.menu_share_us:
                AppUtil.shareApp(this);
                break;
            case R.id.menu_setting:
                NavigationUtil.openSettings(this);
                break;
            default:
                consumed = super.onMenuItemClick(item);
                break;
        }
        return consumed;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        AppUtil.resetToolbar(this, binding.toolbarLayout.toolbar, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Tries the system Wi-Fi picker action first, then the general Wi-Fi settings, and shows a
     * toast if neither resolves. Checking resolveActivity first avoids starting an intent that has
     * no handler.
     */
    private void openWifiList() {
        Intent intent = new Intent();
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (wifiIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(wifiIntent);
            } else {
                ToastUtil.show(R.string.wifi_list_not_found);
            }
        }
    }

    /**
     * 弹出评分框
     * @return 是否弹出了评分框
     */
    private boolean showRateDialog() {
        // The dialog shows while user_times is below 103 and is neither 2 nor 100. Starting from
        // 0, each "no" tap adds one and finishes the activity. After the second refusal the stored
        // 2 suppresses the dialog, and Back exits directly.
        boolean hasDialog = false;

        int userCount = PreferenceUtil.getInstance().getInt("user_times", 0);
        if (userCount != 100 && userCount != 2 && userCount < 103) {
            hasDialog = true;
        }

        if (hasDialog) {

            PreferenceUtil.getInstance().putInt("user_times", userCount);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.lv_rate_us_guide, null);
            builder.setView(view);
            final Dialog dialog = builder.create();
            dialog.show();
            final TextView tv_no = view.findViewById(R.id.tv_no);
            final TextView tv_sure = view
                    .findViewById(R.id.tv_sure);

            // Colours the first "5" in the OK label.
            tv_sure.setText(highlightText(
                    getString(R.string.ok_sure), "5", R.color.contact_edit_finish));

            tv_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(MainActivity.this, "rate_no_thanks");
                    // Uses the count captured when the dialog opened. Closing the dialog any other
                    // way leaves the stored count unchanged.
                    PreferenceUtil.getInstance().putInt("user_times", userCount + 1);
                    dialog.dismiss();
                    MainActivity.this.finish();
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 100 is one of the excluded values, so the rating prompt does not return
                    // after this tap.
                    PreferenceUtil.getInstance().putInt("user_times", 100);
                    MobclickAgent.onEvent(MainActivity.this, "rate_sure");
                    dialog.dismiss();
                    Uri uri = Uri.parse("market://details?id=com.norvofen.whousemywifi");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Restricted to the Play Store app package; if it is not installed,
                    // resolveActivity returns null and a toast is shown instead. The follow-up
                    // toast is posted on tv_sure to appear three seconds after the store opens.
                    intent.setPackage("com.android.vending");

                    try {
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            tv_sure.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(R.string.scrolling_up_to_rating);
                                }
                            }, 3 * 1000);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(R.string.google_play_not_found);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        return hasDialog;
    }

    /**
     * 第5次和第10次进入时弹出分享提示
     * @return 是否弹出了分享框
     */
    private boolean showShareDialog() {
        // Each call adds one and stores the result only while it is below 20, so the stored value
        // stops at 19 and later calls compute 20. The dialog appears on the 5th and 10th resume.
        // After "sure" stores 100, later calls compute 101, which is not stored and never matches
        // 5 or 10.
        boolean hasDialog = false;
        int shareTimes = PreferenceUtil.getInstance().getInt("share_times", 0)+1;
        if(shareTimes<20) {
            PreferenceUtil.getInstance().putInt("share_times", shareTimes);
        }

        if(shareTimes == 5 || shareTimes == 10) {
            hasDialog = true;
        }

        if(hasDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View view = LayoutInflater.from(this).inflate(R.layout.lv_share_us_guide, null);

            builder.setView(view);

            final Dialog dialog = builder.create();

            dialog.show();

            final TextView tv_no = view.findViewById(R.id.tv_no);

            final TextView tv_sure = view.findViewById(R.id.tv_sure);

            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(MainActivity.this, "share_no_thanks");
                    dialog.dismiss();
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceUtil.getInstance().putInt("share_times", 100);
                    MobclickAgent.onEvent(MainActivity.this, "share_sure");
                    dialog.dismiss();
                    AppUtil.shareApp(MainActivity.this);
                }
            });
        }
        return hasDialog;
    }

    @NonNull
    private SpannableString highlightText(String str, String keyword, int resId) {
        SpannableString spannable = new SpannableString(str);

        int start = spannable.toString().indexOf(keyword);

        if(-1 != start) {
            int end = start+keyword.length();
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(resId));
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
