/*
 * Shows RouterFragment below a toolbar titled with the router-settings string. initialize adds the
 * fragment into the fl_password container of the shared activity_fragment layout, and the menu
 * offers a help item that opens the help screen.
 */
package com.norvofen.whousemywifi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.norvofen.whousemywifi.R;
import com.norvofen.whousemywifi.databinding.ActivityFragmentBinding;
import com.norvofen.whousemywifi.activity.base.BaseActivity;
import com.norvofen.whousemywifi.common.util.NavigationUtil;
import com.norvofen.whousemywifi.fragment.RouterFragment;

public class RouterSettingsActivity extends BaseActivity<ActivityFragmentBinding> {

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.router_setting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Builds the fragment by class name with no arguments, then adds and commits it in one
        // transaction.
        Fragment routerFragment = Fragment.instantiate(this,
                RouterFragment.class.getName(), null);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_password, routerFragment)
                .commit();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 解析web_toolbar_menu.xml文件
        getMenuInflater().inflate(R.menu.web_toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Help opens the help screen; any other item goes to the base class, and its result is
        // returned.
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.menu_help:
                NavigationUtil.openHelp(this);
                break;
            default:
                consumed = super.onMenuItemClick(item);
                break;
        }
        return consumed;
    }
}
