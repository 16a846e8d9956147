/*
 * Static helpers: one sets an activity window's status bar colour and system UI flags, the other
 * formats a millisecond time with a pattern in the default locale.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Status bar colour and date formatting shared by the screens.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Colours the status bar. With fitSystemWindow false the page draws under the bar (a
     * transparent bar over a header); darkIcons is for a light bar.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean fitSystemWindow, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The window has to draw the system bar backgrounds itself for setStatusBarColor to have
        // any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Starting from SYSTEM_UI_FLAG_VISIBLE drops any flags set earlier, because the value
        // replaces the decor view's whole visibility.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (!fitSystemWindow) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static String formatDate(long time, String pattern) {
        // A new formatter is made on each call, so calls from several threads share none. For
        // example, the pattern "yyyy-MM-dd" gives the local date of time.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
