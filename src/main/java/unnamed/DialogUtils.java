package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * The app's entry to the UI spec dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void showSingleChooseDialog(Context context, String title, String message, String[] items,
                                              String cancel, boolean cancelable,
                                              FamilyDialogUtils.SingleChooseListener listener) {
        FamilyDialogUtils.showSingleChooseDialog(context, title, message, items, cancel, cancelable, listener);
    }

    public static Dialog showInputDialog(Context context, String title, String message, String hint, String text,
                                         String confirm, String cancel, FamilyDialogUtils.SaveListener listener) {
        return FamilyDialogUtils.showInputDialog(context, title, message, hint, text, confirm, cancel, listener);
    }

    /** A cancelable confirm-and-cancel dialog; confirming runs the action. */
    public static void confirm(Context context, String title, String message, final Runnable action) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, title, message, context.getString(R.string.ty_confirm),
                context.getString(R.string.cancel), true, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        action.run();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                });
    }
}
