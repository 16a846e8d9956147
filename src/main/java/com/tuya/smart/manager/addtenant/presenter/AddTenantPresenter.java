/*
 * Keeps the open-mode list of the add-tenant screen and drives its view. The constructor reads the
 * room, group and rent period from the intent. start shows a blank tenant with code 86, asks
 * GatewayManager for the room detail and builds one OpenModeBean for each mode the room's first
 * lock supports. Taps toggle modes in openModes, with a name dialog before a door card is checked.
 * save sends the tenant and the checked modes to GatewayManager and finishes the activity on
 * success. openModes is shared state: the adapter's positions index into it, and only start's
 * callback clears and refills it.
 */
package com.tuya.smart.manager.addtenant.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.apartment.merchant.api.bean.RoomDetailBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomDeviceInfoBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.manager.addtenant.IView.IAddTenantView;
import com.tuya.smart.manager.addtenant.IView.IBleOpenModeView;
import com.tuya.smart.manager.addtenant.IView.IOpenModeView;
import com.tuya.smart.manager.bean.OpenModeBean;
import com.tuya.smart.manager.bean.TenantBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.GatewayManager;
import unnamed.LockType;
import unnamed.ToastUtil;

/**
 * Adds a tenant to the room of the extra "merchant_room_id", as a new check-in for the rent
 * period "merchant_start_time" to "merchant_end_time", or as another person of the check-in
 * "merchant_group_auth_id". The open modes offered are those the room's lock can issue; a mode
 * needs the lock online, except the offline password.
 */
public class AddTenantPresenter extends BasePresenter {

    /** The room has no lock, so no open mode can be issued. */
    public static final int STATUS_NO_LOCK = 1;

    /** A Zigbee or Wi-Fi lock: online and offline temporary password, door card, ID card. */
    private static final int[] LOCK_MODES = {1, 2, 7, 8};
    /** A BLE lock: offline temporary password and Bluetooth. */
    private static final int[] BLE_LOCK_MODES = {2, 9};
    /**
     * The one mode that stays enabled when the lock is offline.
     */
    private static final int OFFLINE_PASSWORD = 2;
    private static final int DOOR_CARD = 7;
    private static final int ID_CARD = 8;
    /**
     * The status a checked mode carries. An unchecked mode goes back to 0.
     */
    private static final int STATUS_SET = 2;

    private final Activity activity;
    private final IAddTenantView tenantView;
    private final IOpenModeView openModeView;
    private final IBleOpenModeView bleOpenModeView;
    private final String roomId;
    private final String groupAuthId;
    private final long startTime;
    private final long endTime;
    private final List<OpenModeBean> openModes = new ArrayList<>();

    public <V extends IAddTenantView & IOpenModeView & IBleOpenModeView> AddTenantPresenter(Activity activity, V view) {
        super(activity);
        this.activity = activity;
        tenantView = view;
        openModeView = view;
        bleOpenModeView = view;
        // A missing extra gives a null room or group id and a time of 0. A null groupAuthId is
        // passed to addTenant unchanged.
        roomId = activity.getIntent().getStringExtra("merchant_room_id");
        groupAuthId = activity.getIntent().getStringExtra("merchant_group_auth_id");
        startTime = activity.getIntent().getLongExtra("merchant_start_time", 0);
        endTime = activity.getIntent().getLongExtra("merchant_end_time", 0);
    }

    /** Shows an empty tenant (of the default country code) and loads the open modes. */
    public void start() {
        TenantBean tenant = new TenantBean();
        tenant.setTenantCode("86");
        tenantView.showTenant(tenant);
        GatewayManager.getInstance().getRoomDetail(roomId, new ITuyaResultCallback<RoomDetailBean>() {
            @Override
            public void onSuccess(RoomDetailBean result) {
                RoomDeviceInfoBean lock = null;
                if (result.getDeviceInfos() != null) {
                    for (RoomDeviceInfoBean device : result.getDeviceInfos()) {
                        // The lock == null test keeps the first match, so a room with two locks
                        // offers the modes of whichever comes first in list order.
                        if (lock == null && device.getCategory() != null && device.getCategory().contains("ms")) {
                            lock = device;
                        }
                    }
                }
                // Cleared before either branch, so a reload never appends to the old list and the
                // no-lock case shows an empty list.
                openModes.clear();
                if (lock == null) {
                    bleOpenModeView.showStatus(STATUS_NO_LOCK);
                    // An empty list with selection type 0, shown alongside the no-lock tip.
                    openModeView.showOpenModesWithSelection(openModes, 0);
                    return;
                }
                boolean ble = lock.getCommunicationType() == LockType.LOCK_BLUETOOTH.getType();
                // Any lock that is not Bluetooth gets LOCK_MODES, whatever its link type.
                for (int type : ble ? BLE_LOCK_MODES : LOCK_MODES) {
                    // Every type in both arrays has a case in openMode, so the result is never
                    // null here.
                    OpenModeBean mode = openMode(type);
                    // For example, a Zigbee lock with deviceStatus 3 yields types 1, 2, 7 and 8
                    // with only 2 enabled. When the lock is online, all four are enabled.
                    mode.setPwdEnable(lock.getDeviceStatus() != 3 || type == OFFLINE_PASSWORD);
                    openModes.add(mode);
                }
                // The lock's communication type becomes the selection type.
                openModeView.showOpenModesWithSelection(openModes, lock.getCommunicationType());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On failure only the message is shown, and openModes keeps its previous content.
                bleOpenModeView.showMessage(errorMessage);
            }
        });
    }

    /** An open mode of the type, titled and drawn for a card; null for a type not issued here. */
    public static OpenModeBean openMode(int pwdType) {
        OpenModeBean mode = new OpenModeBean();
        mode.setPwdType(pwdType);
        mode.setPwdEnable(true);
        // Every mode starts enabled. Types other than 1, 2, 7, 8 and 9 return null, so callers
        // outside start must check the result.
        switch (pwdType) {
            case 1:
                mode.setTitle(R.string.am_open_door_type_online_temp_pswd);
                mode.setIcon(R.drawable.am_open_mode_password);
                break;
            case 2:
                mode.setTitle(R.string.am_open_door_type_offline_temp_pswd);
                mode.setIcon(R.drawable.am_open_mode_password);
                break;
            case 7:
                mode.setTitle(R.string.am_open_door_type_door_card);
                mode.setIcon(R.drawable.am_open_mode_card);
                break;
            case 8:
                mode.setTitle(R.string.am_open_door_type_id_card);
                mode.setIcon(R.drawable.am_open_mode_card);
                break;
            case 9:
                mode.setTitle(R.string.am_open_door_type_bluetooth);
                mode.setIcon(R.drawable.am_open_mode_bluetooth);
                break;
            default:
                return null;
        }
        return mode;
    }

    /** A tap picks the mode to issue, or drops it; a door card asks for the card's name first. */
    public void onOpenModeClick(int position) {
        // Out-of-range positions and disabled modes are ignored, so an offline lock's disabled
        // modes cannot be checked.
        if (position < 0 || position >= openModes.size() || !openModes.get(position).isPwdEnable()) {
            return;
        }
        final OpenModeBean mode = openModes.get(position);
        // Only checking a door card opens the dialog. Unchecking one goes straight to select and
        // keeps its stored name.
        if (!mode.isPwdChecked() && mode.getPwdType() == DOOR_CARD) {
            FamilyDialogUtils.showInputDialog(activity, activity.getString(R.string.am_open_door_type_door_card), null,
                    activity.getString(R.string.am_door_card_name_hint), mode.getDoorCardName(), new FamilyDialogUtils.SaveListener() {
                        @Override
                        public boolean onConfirm(String text) {
                            // A blank or all-space name returns false without checking the mode. A
                            // valid name is trimmed before it is stored.
                            if (TextUtils.isEmpty(text.trim())) {
                                return false;
                            }
                            mode.setDoorCardName(text.trim());
                            select(mode, true);
                            return true;
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            return;
        }
        select(mode, !mode.isPwdChecked());
    }

    private void select(OpenModeBean mode, boolean checked) {
        mode.setPwdChecked(checked);
        // The status follows the checked flag, 2 or 0, and the whole list is shown again.
        mode.setPwdStatus(checked ? STATUS_SET : 0);
        bleOpenModeView.showOpenModes(openModes);
    }

    /** Saves the tenant with the modes picked; the screen closes with RESULT_OK. */
    public void save(TenantBean tenant) {
        List<OpenModeBean> picked = new ArrayList<>();
        for (OpenModeBean mode : openModes) {
            if (mode.isPwdChecked()) {
                // ID-card modes take the number on the form at save time, so an edit to the field
                // made after checking the mode is still picked up.
                if (mode.getPwdType() == ID_CARD) {
                    mode.setIdCard(tenant.getTenantIdNumber());
                }
                picked.add(mode);
            }
        }
        // Both callbacks hide the loading view before doing anything else.
        openModeView.showLoading();
        GatewayManager.getInstance().addTenant(roomId, groupAuthId, startTime, endTime, tenant, picked, new ITuyaResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                openModeView.hideLoading();
                ToastUtil.showToast(activity, R.string.am_add_success);
                // RESULT_OK tells the caller a tenant was added, and then the activity closes.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                openModeView.hideLoading();
                bleOpenModeView.showMessage(errorMessage);
            }
        });
    }
}
