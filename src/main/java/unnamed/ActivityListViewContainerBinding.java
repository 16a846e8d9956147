/*
 * Only passes the root view to ViewDataBinding and exposes no views of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_list_view_container: the fragment container.
 */
public class ActivityListViewContainerBinding extends ViewDataBinding {

    public ActivityListViewContainerBinding(View root) {
        super(root);
    }
}
