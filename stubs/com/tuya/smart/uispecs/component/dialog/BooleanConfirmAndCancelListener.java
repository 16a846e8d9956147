package com.tuya.smart.uispecs.component.dialog;

/**
 * Stand-in for the vendor UI spec's dialog listener: each button's handler returns true to
 * close the dialog. The argument is the dialog.
 */
public interface BooleanConfirmAndCancelListener {

    boolean onConfirm(Object source);

    boolean onCancel(Object source);
}
