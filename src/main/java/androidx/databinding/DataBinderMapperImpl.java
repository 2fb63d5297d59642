/*
 * Maps a layout id to its binding for DataBindingUtil: only activity_test gets one, an
 * ActivityTestBinding over that single root view, and every other lookup answers null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.lormeren.touchscreentestfree.R;
import com.lormeren.touchscreentestfree.databinding.ActivityTestBinding;

/** The mapper DataBindingUtil creates by this name, written by hand as data binding would generate it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.activity_test ? new ActivityTestBinding(component, view) : null;
    }

    /**
     * Bindings over several root views are never built, for any layout.
     */
    @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) { return null; }
    @Override public int getLayoutId(String tag) { return 0; }
    @Override public String convertBrIdToString(int id) { return null; }
}
