/*
 * Keeps at most one loading spinner and one success tip on screen, each in a static field. Every
 * show first dismisses the previous dialog of its kind, and every dismiss sets the field back to
 * null, so calls may repeat in any order.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * The one loading dialog (a spinner over the screen while a request runs) and the short
 * success tip shown after one.
 */
public final class LoadingDialogUtil {

    /**
     * Null when nothing shows, or when the last show found no live activity to show on.
     */
    private static Dialog loading;
    private static Dialog tip;

    private LoadingDialogUtil() {
    }

    public static void showLoading(Context context) {
        dismissLoading();
        loading = show(context, null);
    }

    public static void dismissLoading() {
        loading = dismiss(loading);
    }

    public static void showSuccessTip(Context context, String message) {
        dismissTip();
        tip = show(context, message);
    }

    public static void dismissTip() {
        tip = dismiss(tip);
    }

    /** A spinner when message is null, else the message alone. Null when there is no screen to show it on. */
    private static Dialog show(Context context, String message) {
        // A plain application context cannot host this dialog, and a finishing activity would drop
        // it, so both give null.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(context);
        // The owner is set so that dismiss can check whether this activity is already destroyed.
        dialog.setOwnerActivity((Activity) context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.shared_dialog_loading);
        dialog.setCancelable(false);
        if (message != null) {
            // GONE takes the spinner out of the layout, so the tip text stands alone.
            dialog.findViewById(R.id.pb_loading).setVisibility(View.GONE);
            TextView tipView = dialog.findViewById(R.id.tv_loading_tip);
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(message);
        }
        dialog.show();
        return dialog;
    }

    /** A dialog whose screen is already gone went with it. */
    private static Dialog dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
            dialog.dismiss();
        }
        return null;
    }
}
