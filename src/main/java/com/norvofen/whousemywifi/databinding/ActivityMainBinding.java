/*
 * Binds the toolbar, tab strip and pager of activity_main by id for BaseActivity. An id missing
 * from the layout leaves its field null, since findViewById then returns null.
 */
package com.norvofen.whousemywifi.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvofen.whousemywifi.R;

/**
 * Hand-written stand-in for the class that data binding generates from activity_main.xml.
 */
public class ActivityMainBinding {
    public final LayoutToolbarBinding toolbarLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ActivityMainBinding(View root) {
        // toolbar_layout must itself be a Toolbar, because LayoutToolbarBinding casts it.
        toolbarLayout = LayoutToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
