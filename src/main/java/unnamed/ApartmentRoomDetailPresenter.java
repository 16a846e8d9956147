/*
 * Loads one room's detail from the cloud and drives its detail page, reading the room id from the
 * launching intent once. loadRoomDetail keeps the detail and the room's first lock device. That
 * lock later decides the lock type, whether lock passwords can be changed and what openDoor acts
 * on. Cloud-changing actions go through GatewayManager with a callback from reloadOnSuccess, which
 * toasts and reloads so the view follows the cloud, while errors only show the cloud's message.
 * Tenant edits and check-out must first pass AmCheckBeforeAction.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.apartment.apartmentmerchantbase.utils.AmCheckBeforeAction;
import com.tuya.apartment.shop_house_manager.room.activity.ApartmentRoomInfoActivity;
import com.tuya.apartment.shop_house_manager.room.activity.ApartmentUnlockRecordActivity;
import com.tuya.apartment.shop_house_manager.room.view.IRoomDetailView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.apartment.merchant.api.bean.RoomAuthInfosBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomDetailBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomDeviceInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.Calendar;

/**
 * Room detail of the room in the extra "merchant_room_id": loads it from the cloud and carries out
 * the page's actions on the room, its tenants and its lock.
 */
public class ApartmentRoomDetailPresenter extends BasePresenter implements RoomDeviceCallback {

    /** The rent period of a new tenant; IRoomDetailView.showRentPeriod acts on it. */
    private static final int PERIOD_NEW_TENANT = 3;
    /**
     * Any period type other than PERIOD_NEW_TENANT sends the picked period to the cloud, which
     * needs a tenancy item.
     */
    private static final int PERIOD_EDIT = 1;
    /**
     * One day less one second, 86,399,000 ms; added to an end day at midnight, it gives 23:59:59
     * of that day.
     */
    private static final long DAY_END = 24 * 60 * 60 * 1000L - 1000;

    private final Activity activity;
    private final IRoomDetailView view;
    /**
     * Null when the launching intent has no such extra.
     */
    private final String roomId;
    /**
     * Null until the first load succeeds; openRoomInfo does nothing until then.
     */
    private RoomDetailBean roomDetail;
    /**
     * The first lock among the room's devices, or null.
     */
    private RoomDeviceInfoBean lock;

    public ApartmentRoomDetailPresenter(Activity activity, IRoomDetailView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        roomId = activity.getIntent().getStringExtra("merchant_room_id");
    }

    public void loadRoomDetail() {
        GatewayManager.getInstance().getRoomDetail(roomId, new ITuyaResultCallback<RoomDetailBean>() {
            @Override
            public void onSuccess(RoomDetailBean result) {
                roomDetail = result;
                // Cleared first so that a lock removed from the room does not survive a reload.
                lock = null;
                if (result.getDeviceInfos() != null) {
                    for (RoomDeviceInfoBean device : result.getDeviceInfos()) {
                        // Only the first lock in the list is kept.
                        if (lock == null && isLock(device)) {
                            lock = device;
                        }
                    }
                }
                boolean hasBeforeTenant = false;
                if (result.getAuthInfos() != null) {
                    for (RoomAuthInfosBean auth : result.getAuthInfos()) {
                        // Deletion is offered when at least one tenancy has the BEFORE record
                        // status.
                        hasBeforeTenant |= auth.getRecordStatus() == RecordStatus.BEFORE.getStatus();
                    }
                }
                // The view learns whether the room's lock is Bluetooth.
                view.showRoomBaseInfo(result.getRoomBaseInfo(), getLockType() == LockType.LOCK_BLUETOOTH.getType());
                // The lists go to the view as they came from the cloud, possibly null.
                view.showAuthInfos(result.getAuthInfos());
                view.setDeleteEnabled(hasBeforeTenant);
                view.showDeviceList(result.getDeviceInfos());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    /** Passwords on the lock can be changed: there is no lock, or it is online. */
    private boolean isLockReachable() {
        return lock == null || lock.getDeviceStatus() != 3;
    }

    private static boolean isLock(RoomDeviceInfoBean device) {
        // A device counts as a lock when its category contains "ms"; a null category never does.
        return device.getCategory() != null && device.getCategory().contains("ms");
    }

    @Override
    public int getLockType() {
        // Zigbee whenever there is no lock, so callers get a type even for a room without one.
        return lock != null && lock.getCommunicationType() == LockType.LOCK_BLUETOOTH.getType()
                ? LockType.LOCK_BLUETOOTH.getType() : LockType.LOCK_ZIGBEE.getType();
    }

    /** Deletes the room once the cloud allows it and the user confirms. */
    public void deleteRoom() {
        // Three steps in order: the cloud check, the user's confirmation, then the delete; a
        // failure at either cloud step only shows its message.
        GatewayManager.getInstance().checkDeletable(roomId, DeleteType.DELETE_ROOM, new ITuyaResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DialogUtils.confirm(activity, null, activity.getString(R.string.am_confirm_delete_room), new Runnable() {
                    @Override
                    public void run() {
                        GatewayManager.getInstance().deleteRoom(roomId, new ITuyaResultCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                ToastUtil.showToast(activity, R.string.am_room_delete_success);
                                // The refresh is left to the view here rather than to
                                // reloadOnSuccess.
                                view.refreshRoomDetail();
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                ToastUtil.showToast(activity, errorMessage);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    /** Opens the room's BLE lock. */
    public void openDoor() {
        // Before the first load, or in a room without a lock, nothing happens.
        if (lock == null) {
            return;
        }
        GatewayManager.getInstance().openDoor(lock.getDevId(), reloadOnSuccess(R.string.am_open_door_success));
    }

    /** Checks in the tenants of the room who are not checked in yet. */
    public void checkInTenant() {
        GatewayManager.getInstance().checkInTenants(roomId, reloadOnSuccess(R.string.am_checked_in));
    }

    /**
     * Asks for a rent period, start day then end day (the tenancy's own when one is given); a new
     * tenant's period goes back to the view, an edited one to the cloud.
     */
    public void showDatePicker(final RoomAuthInfosBean item, final int type) {
        // Without an item, the picker starts today and gets 0 for the end.
        DialogUtils.pickPeriod(activity, item != null ? item.getStartTime() : System.currentTimeMillis(),
                item != null ? item.getEndTime() : 0, new DialogUtils.PeriodListener() {
                    @Override
                    public void onPeriod(Calendar startDay, Calendar endDay) {
                        // A new tenant has no tenancy yet, so the period goes back to the view and
                        // nothing is saved.
                        if (type == PERIOD_NEW_TENANT) {
                            view.showRentPeriod(type, startDay.getTime(), endDay.getTime());
                        } else {
                            // The start is sent as picked; the end is moved to the last second of
                            // its day by DAY_END.
                            GatewayManager.getInstance().updateRentPeriod(item.getGroupAuthId(), startDay.getTimeInMillis(),
                                    endDay.getTimeInMillis() + DAY_END, reloadOnSuccess(R.string.am_update_success_message));
                        }
                    }
                });
    }

    public void editRentPeriod(RoomAuthInfosBean item) {
        // The check weighs the tenancy and whether the lock is reachable; the picker opens only
        // when it passes.
        if (AmCheckBeforeAction.checkBeforeAction(activity, item, isLockReachable(), 555)) {
            showDatePicker(item, PERIOD_EDIT);
        }
    }

    public void checkOutTenant(final RoomAuthInfosBean item) {
        if (!AmCheckBeforeAction.checkBeforeAction(activity, item, isLockReachable(), 0)) {
            return;
        }
        // The confirmation comes after the check, and the cloud check-out runs only from the
        // dialog's action.
        DialogUtils.confirm(activity, null, activity.getString(R.string.am_confirm_check_out), new Runnable() {
            @Override
            public void run() {
                GatewayManager.getInstance().checkOutTenant(item.getGroupAuthId(), reloadOnSuccess(R.string.am_checkout_status));
            }
        });
    }

    /** A new tenant (empty ids) or another person of a tenancy, for the rent period given. */
    public void addAuthInfo(String groupAuthId, String authId, long startTime, long endTime) {
        Bundle bundle = new Bundle();
        // The room id comes from the intent; the ids and period come from the caller.
        bundle.putString("merchant_room_id", roomId);
        bundle.putString("merchant_group_auth_id", groupAuthId);
        bundle.putString("merchant_auth_id", authId);
        bundle.putLong("merchant_start_time", startTime);
        bundle.putLong("merchant_end_time", endTime);
        ActivityRouter.navigate(ActivityRouter.buildRoute(activity, "merchant_add_tenant", bundle));
    }

    public void openTenantDetail(String groupAuthId, String authId) {
        Bundle bundle = new Bundle();
        bundle.putString("merchant_group_auth_id", groupAuthId);
        bundle.putString("merchant_auth_id", authId);
        ActivityRouter.navigate(ActivityRouter.buildRoute(activity, "merchant_check_in_detail", bundle));
    }

    public void openRoomInfo() {
        if (roomDetail == null) {
            return;
        }
        Intent intent = new Intent(activity, ApartmentRoomInfoActivity.class);
        // Passes the loaded base info so the info screen can show it without loading it again.
        intent.putExtra("room_base_info", roomDetail.getRoomBaseInfo());
        intent.putExtra("merchant_room_id", roomId);
        activity.startActivity(intent);
    }

    /** A lock opens its unlock records. */
    public void onDeviceClick(RoomDeviceInfoBean device) {
        // Other devices do nothing on click.
        if (isLock(device)) {
            Intent intent = new Intent(activity, ApartmentUnlockRecordActivity.class);
            intent.putExtra("merchant_device_id", device.getDevId());
            activity.startActivity(intent);
        }
    }

    /** No permission is asked for here. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The screens opened from here change the cloud; the page reloads on resume. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Builds the callback for cloud actions: success toasts the given string resource and reloads
     * the room so the view shows the new state, while failure shows the cloud's message and leaves
     * the page as it was.
     */
    private ITuyaResultCallback<Boolean> reloadOnSuccess(final int message) {
        return new ITuyaResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                ToastUtil.showToast(activity, message);
                loadRoomDetail();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(activity, errorMessage);
            }
        };
    }
}
