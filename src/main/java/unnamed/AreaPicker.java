/*
 * Shows a single-choice dialog over two parallel string arrays of area names and ids, and reports
 * the chosen pair to the listener; each call to show reads the arrays again and opens a new
 * dialog.
 */
package unnamed;

import android.content.Context;

import com.tuya.apartment.login.R;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * Picks the merchant's base location (province or city) from the app's list of areas.
 */
public class AreaPicker {

    /** Hears the picked area's name and id. */
    public interface OnAreaPickedListener {
        void onAreaPicked(String name, String id);
    }

    private final Context context;
    private final OnAreaPickedListener listener;

    public AreaPicker(Context context, OnAreaPickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        // Names and ids are paired by index, so both arrays must have the same length and order;
        // choosing index 2 reports names[2] with ids[2].
        final String[] names = context.getResources().getStringArray(R.array.am_personal_area_names);
        final String[] ids = context.getResources().getStringArray(R.array.am_personal_area_ids);
        FamilyDialogUtils.showSingleChooseDialog(context, context.getString(R.string.am_personal_province_city), "",
                names, context.getString(R.string.cancel), new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        listener.onAreaPicked(names[index], ids[index]);
                    }

                    // Cancelling tells the listener nothing.
                    @Override
                    public void onCancelClick() {
                    }
                });
    }
}
