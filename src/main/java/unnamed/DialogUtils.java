/*
 * Static helpers over FamilyDialogUtils and the platform DatePickerDialog. Two helpers pass
 * straight through, and confirm wraps a Runnable in a confirm-and-cancel listener. pickPeriod
 * chains two pickDay dialogs: the second opens from the first's answer and is bounded below by the
 * start day. Days come back as Calendars cleared to midnight in the default zone.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.Calendar;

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
        // Returns the dialog so the caller can dismiss it.
        return FamilyDialogUtils.showInputDialog(context, title, message, hint, text, confirm, cancel, listener);
    }

    /** A cancelable confirm-and-cancel dialog; confirming runs the action. */
    public static void confirm(Context context, String title, String message, final Runnable action) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, title, message, context.getString(R.string.ty_confirm),
                context.getString(R.string.cancel), true, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object source) {
                        action.run();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object source) {
                        // Cancelling runs nothing.
                        return true;
                    }
                });
    }

    /** A period picked: its start and end days, each at its midnight. */
    public interface PeriodListener {
        void onPeriod(Calendar startDay, Calendar endDay);
    }

    /**
     * Asks for a period in two date dialogs: the start day from start, then the end day, no earlier,
     * from end (or from the start day picked when end is 0).
     */
    public static void pickPeriod(final Context context, long start, final long end, final PeriodListener listener) {
        // The start dialog opens on start. minDate 0 leaves it without a lower bound.
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(start);
        pickDay(context, from, 0, new DayListener() {
            @Override
            public void onDay(final Calendar startDay) {
                Calendar to = Calendar.getInstance();
                // With end 0 or below, the end dialog opens on the start day just picked. For
                // example, picking 5 March with end 0 opens the second dialog on 5 March.
                to.setTimeInMillis(end > 0 ? end : startDay.getTimeInMillis());
                // The start day's midnight becomes the minimum, so the end day may equal the start
                // day but never come before it.
                pickDay(context, to, startDay.getTimeInMillis(), new DayListener() {
                    @Override
                    public void onDay(Calendar endDay) {
                        // Runs only after both dialogs are set. Cancelling either dialog means
                        // onDateSet is never called, and neither is the listener.
                        listener.onPeriod(startDay, endDay);
                    }
                });
            }
        });
    }

    public interface DayListener {
        void onDay(Calendar day);
    }

    /** A date dialog from the given day; the day picked comes back at its midnight. */
    public static void pickDay(Context context, Calendar day, long minDate, final DayListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time fields that set(year, month, day) leaves alone, so the
                // result is exactly midnight. Without it the current time of day would remain.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                listener.onDay(picked);
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // 0 means no minimum. A real minimum is a positive epoch time.
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        dialog.show();
    }
}
