/*
 * Holds the activity_test layout's root as a GridLayout; DataBinderMapperImpl creates it, and
 * since nothing is bound every binding hook below does nothing or answers false.
 */
package com.lormeren.touchscreentestfree.databinding;

import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_test, written by hand as data binding would generate it. */
public class ActivityTestBinding extends ViewDataBinding {
    public final GridLayout gridLayout;

    public ActivityTestBinding(Object component, View root) {
        super(component, root, 0);
        // The layout's root must be the GridLayout itself, or this cast throws ClassCastException.
        gridLayout = (GridLayout) root;
    }

    // The layout has no variables, so there is nothing to bind.
    @Override protected void executeBindings() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() {}
    @Override protected boolean onFieldChange(int id, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int id, Object value) { return false; }
}
