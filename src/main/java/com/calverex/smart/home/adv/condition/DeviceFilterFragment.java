/*
 * Room picker for a device search. show fetches the home's rooms asynchronously, then builds a
 * fragment whose roomIds, roomNames and checked share one index per room, and shows it only if the
 * activity is not finishing. onCreateDialog turns those lists into a multi-choice alert. Its
 * listener keeps checked in step with the user's taps, and OK builds a fresh conditions bean that
 * holds only the checked room ids.
 */
package com.calverex.smart.home.adv.condition;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;
import com.calverex.smart.home.adv.api.interf.SearchConditionCallback;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.GatewayManager;
import unnamed.ToastUtil;

/**
 * The device search-condition dialog: the rooms of the home, those of the current conditions
 * checked; OK hands the checked rooms back to the callback.
 */
public class DeviceFilterFragment extends DialogFragment {

    private static final String TAG = "DeviceFilterFragment";

    /**
     * Both lists have the same length and order as the rooms in the response, so index i in each
     * refers to the same room.
     */
    private final List<String> roomIds = new ArrayList<>();
    private final List<String> roomNames = new ArrayList<>();
    /**
     * The dialog shares this array: the multi-choice list edits it in place, and OK reads it.
     */
    private boolean[] checked;
    private SearchConditionCallback callback;

    /**
     * Loads the home's rooms from the cloud, then shows the dialog over the activity. The rooms are
     * the one condition, whatever the search config.
     */
    public static void show(final FragmentActivity activity, long homeId, int searchConfig,
            final DeviceSearchConditionsBean selectConditionsBean, final SearchConditionCallback callback) {
        GatewayManager.getInstance().getHomeRooms(String.valueOf(homeId), new ITuyaResultCallback<ArrayList<JSONObject>>() {
            @Override
            public void onSuccess(ArrayList<JSONObject> rooms) {
                // The rooms arrive after a network round trip, and showing is skipped if the
                // activity is finishing by then.
                if (activity.isFinishing()) {
                    return;
                }
                DeviceFilterFragment fragment = new DeviceFilterFragment();
                fragment.callback = callback;
                // The array is sized from the response, so an empty room list gives an empty
                // dialog whose OK returns empty conditions.
                fragment.checked = new boolean[rooms.size()];
                for (int i = 0; i < rooms.size(); i++) {
                    JSONObject room = rooms.get(i);
                    fragment.roomIds.add(room.getString("roomId"));
                    // The label joins the source number and room name with a space, so "A1" and
                    // "101" give "A1 101"; a missing key turns into the text null in the label.
                    fragment.roomNames.add(room.getString("roomSourceNo") + " " + room.getString("room"));
                    // With a null conditions bean every room starts unchecked; otherwise a room
                    // starts checked when its id is already in the current conditions.
                    fragment.checked[i] = selectConditionsBean != null
                            && selectConditionsBean.getRoomIds().contains(room.getString("roomId"));
                }
                fragment.show(activity.getSupportFragmentManager(), TAG);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On failure no dialog appears, and only the error message is toasted.
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel dismisses without calling back, so the caller's conditions stay as they were.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.device_filter_title)
                .setMultiChoiceItems(roomNames.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A new bean is built each time, so rooms unchecked in the dialog are dropped
                    // rather than carried over from the previous conditions.
                    DeviceSearchConditionsBean conditions = new DeviceSearchConditionsBean();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            conditions.getRoomIds().add(roomIds.get(i));
                        }
                    }
                    callback.onConditionsSelected(conditions);
                })
                .create();
    }
}
