/*
 * Finds the single remarks EditText by id when built and exposes it; nothing else is bound.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_remarks_input.
 */
public class ActivityRemarksInputBinding extends ViewDataBinding {

    public final EditText remarksEdit;

    public ActivityRemarksInputBinding(View root) {
        super(root);
        remarksEdit = root.findViewById(R.id.et_remarks);
    }
}
