/*
 * Gives every screen the same onCreate sequence: set the layout, bind its views by reflection,
 * then run initData, toolbar setup, initialize and initListeners in that order. The toolbar's home
 * button and toolbar menu clicks both end in onMenuItemClick.
 */
package com.norvofen.whousemywifi.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;

/**
 * Sets the layout, binds its views into {@link #binding} through the binding class's static
 * bind(View), and sets up the toolbar before the subclass initialises.
 */
public abstract class BaseActivity<B> extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    protected B binding;

    protected abstract Toolbar getToolbar();

    protected abstract String getTitleText();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initialize(Bundle savedInstanceState);

    protected abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The first child of android.R.id.content is the root of the layout just set.
        binding = bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initData();
        Toolbar toolbar = getToolbar();
        // A subclass that returns null gets no action bar, and getTitleText is then never called.
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            setTitle(getTitleText());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initialize(savedInstanceState);
        initListeners();
    }

    @SuppressWarnings("unchecked")
    private B bind(View root) {
        // Reads the type argument of the direct superclass, so a concrete activity must extend
        // BaseActivity with its binding class itself; one that extends another subclass fails the
        // cast to ParameterizedType.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            return (B) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (Exception e) {
            // A binding class without a public static bind(View) ends here, and the exception
            // leaves onCreate.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Options items go through onMenuItemClick first, so one override there covers both menu
        // paths.
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }
}
