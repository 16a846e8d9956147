package androidx.databinding;

import android.view.View;

/**
 * Stand-in for AndroidX data binding's base of a layout's binding (not served by a registry): the
 * binding holds the views of its layout's root.
 */
public abstract class ViewDataBinding {

    /**
     * Ignores root, unlike AndroidX.
     */
    protected ViewDataBinding(View root) {
    }
}
