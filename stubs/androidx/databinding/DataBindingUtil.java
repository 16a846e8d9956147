package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX data binding's entry (not served by a registry): sets the activity's
 * layout and hands back its binding, which the app's {@link DataBinderMapperImpl} makes.
 */
public final class DataBindingUtil {

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the content's first child; AndroidX binds every added root view.
        return (T) DataBinderMapperImpl.getDataBinder(content.getChildAt(0), layoutId);
    }
}
