/*
 * Maps a layout resource id to the binding class for that layout, wrapping the given root view;
 * the private constructor leaves the one static method as the only entry point.
 */
package androidx.databinding;

import android.view.View;

import unnamed.ActivityListViewContainerBinding;
import unnamed.ActivityPageTrackBinding;
import unnamed.ActivityRemarksInputBinding;
import unnamed.ActivityTrackTypeChooseBinding;
import unnamed.ActivityViewTrackBinding;
import unnamed.R;

/**
 * The app's layouts with a binding, written by hand as data binding would generate it.
 */
final class DataBinderMapperImpl {

    private DataBinderMapperImpl() {
    }

    /**
     * Returns null for any layout id without a case, so a caller must treat null as "no binding
     * for this layout"; a new layout with a binding needs its own case here.
     */
    static ViewDataBinding getDataBinder(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_list_view_container:
                return new ActivityListViewContainerBinding(root);
            case R.layout.activity_page_track:
                return new ActivityPageTrackBinding(root);
            case R.layout.activity_remarks_input:
                return new ActivityRemarksInputBinding(root);
            case R.layout.activity_track_type_choose:
                return new ActivityTrackTypeChooseBinding(root);
            case R.layout.activity_view_track:
                return new ActivityViewTrackBinding(root);
            default:
                return null;
        }
    }
}
