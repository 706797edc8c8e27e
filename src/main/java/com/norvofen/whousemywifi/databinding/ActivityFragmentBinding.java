/*
 * Binds the root of activity_fragment for BaseActivity by finding the toolbar_layout include,
 * whose own root has to be a Toolbar for the cast in LayoutToolbarBinding to succeed.
 */
package com.norvofen.whousemywifi.databinding;

import android.view.View;

import com.norvofen.whousemywifi.R;

/**
 * Hand-written stand-in for the class that data binding generates from activity_fragment.xml.
 */
public class ActivityFragmentBinding {
    public final LayoutToolbarBinding toolbarLayout;

    private ActivityFragmentBinding(View root) {
        toolbarLayout = LayoutToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
    }

    public static ActivityFragmentBinding bind(View root) {
        return new ActivityFragmentBinding(root);
    }
}
