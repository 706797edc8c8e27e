/*
 * Wraps a layout whose root view is the Toolbar itself; any other root makes the cast in the
 * constructor throw.
 */
package com.norvofen.whousemywifi.databinding;

import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Hand-written stand-in for the class that data binding generates from layout_toolbar.xml.
 */
public class LayoutToolbarBinding {
    public final Toolbar toolbar;

    private LayoutToolbarBinding(View root) {
        toolbar = (Toolbar) root;
    }

    public static LayoutToolbarBinding bind(View root) {
        return new LayoutToolbarBinding(root);
    }
}
