/*
 * Each call makes and shows a new Toast at once, so repeated calls queue separate toasts rather
 * than updating one.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts from a string or a string resource.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId must be a string resource id; the int is not shown as a number.
     */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
