package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/**
 * Stand-in for the vendor UI spec's dialogs: confirm, confirm-and-cancel, input and single
 * choice, as plain alert dialogs. An empty title or message is left out; an empty cancel label
 * given to a confirm-and-cancel dialog leaves the cancel button out.
 */
public final class FamilyDialogUtils {

    public interface ConfirmListener {
        void onConfirmClick();
    }

    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    /** Input dialog listener: onConfirm returns true to close the dialog. */
    public interface SaveListener {
        boolean onConfirm(String text);

        void onCancel();
    }

    /** Input dialog listener with a confirm button only: returns true to close the dialog. */
    public interface InputDialogListener {
        boolean a(String text);
    }

    public interface SingleChooseListener {
        void onChoose(int index);

        void onCancelClick();
    }

    private FamilyDialogUtils() {
    }

    public static void showConfirmDialog(Context context, String title, String message, final ConfirmListener listener) {
        builder(context, title, message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirmClick())
                .show();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message,
                                                  ConfirmAndCancelListener listener) {
        showConfirmAndCancelDialog(context, title, message, null, null, listener);
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                  String cancel, final ConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, message);
        builder.setPositiveButton(label(context, confirm, android.R.string.ok), (dialog, which) -> listener.onConfirmClick());
        builder.setNegativeButton(label(context, cancel, android.R.string.cancel), (dialog, which) -> listener.onCancelClick());
        builder.show();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                  String cancel, boolean cancelable,
                                                  final BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = builder(context, title, message).setCancelable(cancelable);
        builder.setPositiveButton(label(context, confirm, android.R.string.ok), null);
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, null);
        }
        final AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener.onConfirm(dialog)) {
                dialog.dismiss();
            }
        });
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                if (listener.onCancel(dialog)) {
                    dialog.dismiss();
                }
            });
        }
    }

    public static Dialog showInputDialog(Context context, String title, String message, String hint, String text,
                                         final SaveListener listener) {
        return showInputDialog(context, title, message, hint, text, null, null, listener);
    }

    public static Dialog showInputDialog(Context context, String title, String message, String hint, String text,
                                         String confirm, String cancel, final SaveListener listener) {
        final EditText input = input(context, hint, text);
        final AlertDialog dialog = builder(context, title, message).setView(input)
                .setPositiveButton(label(context, confirm, android.R.string.ok), null)
                .setNegativeButton(label(context, cancel, android.R.string.cancel), (d, which) -> listener.onCancel())
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener.onConfirm(input.getText().toString())) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static Dialog showInputDialog(Context context, String title, String hint, String text, String cancel,
                                         String confirm, final InputDialogListener listener) {
        final EditText input = input(context, hint, text);
        final AlertDialog dialog = builder(context, title, null).setView(input)
                .setPositiveButton(label(context, confirm, android.R.string.ok), null)
                .setNegativeButton(label(context, cancel, android.R.string.cancel), null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener.a(input.getText().toString())) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static void showSingleChooseDialog(Context context, String title, String message, String[] items,
                                              SingleChooseListener listener) {
        showSingleChooseDialog(context, title, message, items, null, true, listener);
    }

    public static void showSingleChooseDialog(Context context, String title, String message, String[] items,
                                              boolean cancelable, SingleChooseListener listener) {
        showSingleChooseDialog(context, title, message, items, null, cancelable, listener);
    }

    public static void showSingleChooseDialog(Context context, String title, String message, String[] items,
                                              String cancel, SingleChooseListener listener) {
        showSingleChooseDialog(context, title, message, items, cancel, true, listener);
    }

    /** The items are the choices; a message, if any, goes in the title line below the title. */
    public static void showSingleChooseDialog(Context context, String title, String message, String[] items,
                                              String cancel, boolean cancelable, final SingleChooseListener listener) {
        String heading = TextUtils.isEmpty(message) ? title : TextUtils.isEmpty(title) ? message : title + "\n" + message;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(heading)) {
            builder.setTitle(heading);
        }
        builder.setItems(items, (dialog, which) -> listener.onChoose(which))
                .setNegativeButton(label(context, cancel, android.R.string.cancel), (dialog, which) -> listener.onCancelClick())
                .show();
    }

    private static AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        return builder;
    }

    private static EditText input(Context context, String hint, String text) {
        EditText input = new EditText(context);
        input.setSingleLine();
        input.setHint(hint);
        if (text != null) {
            input.setText(text);
            input.setSelection(text.length());
        }
        return input;
    }

    private static String label(Context context, String label, int defaultRes) {
        return TextUtils.isEmpty(label) ? context.getString(defaultRes) : label;
    }
}
