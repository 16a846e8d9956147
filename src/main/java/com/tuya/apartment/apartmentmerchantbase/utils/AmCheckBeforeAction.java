/*
 * Decides whether a tenant or room action may proceed, based on the lock passwords attached to a
 * room, a check-in record or a single person. Each public overload has a private helper pair for
 * its bean type and runs the same two checks in the same order. An entry with type 2 and status 2
 * is checked first. Only after that comes the search for any entry of type 1, 7 or 8. A blocked
 * action ends with a dialog whose listeners take no further action, so the caller only sees false
 * and stops.
 */
package com.tuya.apartment.apartmentmerchantbase.utils;

import android.content.Context;

import com.tuya.apartment.apartmentmerchantbase.R;
import com.tuya.smart.apartment.merchant.api.bean.AmPersonBean;
import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordDetailBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomAuthInfosBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import unnamed.LockType;
import unnamed.ServiceManager;

public class AmCheckBeforeAction {
    /**
     * The offline password check comes first and cannot be bypassed by force. An active password
     * of type 1, 7 or 8 blocks only when force is false. Returns false after showing a dialog,
     * true if the action may go ahead. The bean must be non-null.
     */
    public static boolean checkBeforeAction(Context context, RoomAuthInfosBean roomAuthInfosBean, boolean force, int flags) {
        if (hasOfflinePassword(roomAuthInfosBean)) {
            showOfflinePasswordDialog(context);
            return false;
        }
        if (hasActiveAuthPwd(roomAuthInfosBean) && !force) {
            showLockOfflineDialog(context, LockType.LOCK_ZIGBEE.getType(), flags);
            return false;
        }
        return true;
    }

    /**
     * Works like the room overload, but the passwords come from every person on the record, so one
     * matching entry on any person blocks the action. recordDetail must be non-null.
     */
    public static boolean checkBeforeAction(Context context, CheckInRecordDetailBean recordDetail, boolean force, int flags) {
        if (hasOfflinePassword(recordDetail)) {
            showOfflinePasswordDialog(context);
            return false;
        }
        if (hasActiveAuthPwd(recordDetail) && !force) {
            showLockOfflineDialog(context, LockType.LOCK_ZIGBEE.getType(), flags);
            return false;
        }
        return true;
    }

    /**
     * Applies the same two checks to one person's own password list rather than to a room or a
     * record.
     */
    public static boolean checkBeforeAction(Context context, AmPersonBean amPersonBean, boolean force, int flags) {

        if (hasOfflinePassword(amPersonBean)) {
            showOfflinePasswordDialog(context);
            return false;
        }
        if (hasActiveAuthPwd(amPersonBean) && !force) {
            showLockOfflineDialog(context, LockType.LOCK_ZIGBEE.getType(), flags);
            return false;
        }
        return true;
    }

    /**
     * This is a confirm-only dialog, and its listener does nothing, so the blocked action is
     * simply abandoned.
     */
    private static void showOfflinePasswordDialog(Context context) {
        FamilyDialogUtils.showConfirmDialog(context, ServiceManager.getApplication()
                        .getString(R.string.am_unable_to_operate),
                ServiceManager.getApplication().getString(R.string.am_has_offline_password_tip)
                , new FamilyDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {

                    }
                });
    }

    /**
     * The title defaults to the check-out text. Any flags value other than 555 or 888, for example
     * 0, keeps that default.
     */
    private static void showLockOfflineDialog(Context context, int type, int flags) {
        String content = ServiceManager.getApplication().getString(R.string.am_wifi_lock_offline_tip);
        // The content defaults to the Wi-Fi offline tip. Only a type equal to LOCK_BLUETOOTH's
        // type switches it to the Bluetooth tip.
        if (type == LockType.LOCK_BLUETOOTH.getType()) {
            content = ServiceManager.getApplication().getString(R.string.am_ble_lock_offline_tip);
        }
        String title = ServiceManager.getApplication().getString(R.string.am_unable_check_out);
        // 555: changing the rent date, 888: deleting a tenant
        if (flags == 555) {
            title = ServiceManager.getApplication().getString(R.string.am_unable_change_rent_date);
        } else if (flags == 888) {
            title = ServiceManager.getApplication().getString(R.string.am_unable_delete_tenant);
        }

        // Both callbacks return true and do nothing else, so confirming and cancelling have the
        // same effect here.
        FamilyDialogUtils.showConfirmAndCancelDialog(context
                , title
                , content
                , ServiceManager.getApplication().getString(R.string.ty_alert_confirm)
                , ""
                , false
                , new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object object) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object object) {
                        return true;
                    }
                });

    }

    /**
     * Scans the room's list and stops at the first entry whose type is 1, 7 or 8. A null or empty
     * list gives false. For example, for types [2, 7] it returns true at the second entry.
     */
    private static boolean hasActiveAuthPwd(RoomAuthInfosBean roomAuthInfosBean) {
        if (roomAuthInfosBean.getAuthPwd() == null || roomAuthInfosBean.getAuthPwd().isEmpty()) {
            return false;
        }
        for (int i = 0; i < roomAuthInfosBean.getAuthPwd().size(); i++) {
            if (roomAuthInfosBean.getAuthPwd().get(i).getPwdType() == 1
                    || roomAuthInfosBean.getAuthPwd().get(i).getPwdType() == 7
                    || roomAuthInfosBean.getAuthPwd().get(i).getPwdType() == 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks each person's list in turn and skips persons whose list is null or empty. It returns
     * true at the first match found across all persons, and false if the person list itself is
     * null or empty.
     */
    private static boolean hasActiveAuthPwd(CheckInRecordDetailBean roomAuthInfosBean) {
        if (roomAuthInfosBean.getPerson() == null || roomAuthInfosBean.getPerson().isEmpty()) {
            return false;
        }
        for (int i = 0; i < roomAuthInfosBean.getPerson().size(); i++) {
            List<AmPersonBean.AuthPwdBean> authPwdBeans = roomAuthInfosBean.getPerson().get(i).getAuthPwd();
            if (authPwdBeans == null || authPwdBeans.isEmpty()) {
                continue;
            }
            for (int j = 0; j < authPwdBeans.size(); j++) {
                if (authPwdBeans.get(j).getPwdType() == 1
                        || authPwdBeans.get(j).getPwdType() == 7
                        || authPwdBeans.get(j).getPwdType() == 8) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasActiveAuthPwd(AmPersonBean roomAuthInfosBean) {
        if (roomAuthInfosBean.getAuthPwd() == null || roomAuthInfosBean.getAuthPwd().isEmpty()) {
            return false;
        }
        for (int i = 0; i < roomAuthInfosBean.getAuthPwd().size(); i++) {
            if (roomAuthInfosBean.getAuthPwd().get(i).getPwdType() == 1
                    || roomAuthInfosBean.getAuthPwd().get(i).getPwdType() == 7
                    || roomAuthInfosBean.getAuthPwd().get(i).getPwdType() == 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both conditions must hold on the same entry. One entry with type 2 and status 1 plus another
     * with type 3 and status 2 gives false.
     */
    private static boolean hasOfflinePassword(RoomAuthInfosBean roomAuthInfosBean) {

        if (roomAuthInfosBean.getAuthPwd() == null || roomAuthInfosBean.getAuthPwd().isEmpty()) {
            return false;
        }
        for (int i = 0; i < roomAuthInfosBean.getAuthPwd().size(); i++) {
            if (roomAuthInfosBean.getAuthPwd().get(i).getPwdType() == 2 && roomAuthInfosBean.getAuthPwd().get(i).getPwdStatus() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a null person list is tested here. An empty list just skips the loop, and the method
     * still returns false.
     */
    private static boolean hasOfflinePassword(CheckInRecordDetailBean roomAuthInfosBean) {
        if (roomAuthInfosBean.getPerson() == null) {
            return false;
        }
        for (int i = 0; i < roomAuthInfosBean.getPerson().size(); i++) {
            List<AmPersonBean.AuthPwdBean> authPwdBeans = roomAuthInfosBean.getPerson().get(i).getAuthPwd();
            if (authPwdBeans == null || authPwdBeans.isEmpty()) {
                continue;
            }
            for (int j = 0; j < authPwdBeans.size(); j++) {
                if (authPwdBeans.get(j).getPwdType() == 2 && authPwdBeans.get(j).getPwdStatus() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same single-entry type-and-status test as the room version, this time on the
     * person's own list.
     */
    private static boolean hasOfflinePassword(AmPersonBean roomAuthInfosBean) {

        if (roomAuthInfosBean.getAuthPwd() == null || roomAuthInfosBean.getAuthPwd().isEmpty()) {
            return false;
        }
        for (int i = 0; i < roomAuthInfosBean.getAuthPwd().size(); i++) {
            if (roomAuthInfosBean.getAuthPwd().get(i).getPwdType() == 2 && roomAuthInfosBean.getAuthPwd().get(i).getPwdStatus() == 2) {
                return true;
            }
        }
        return false;
    }

    public interface BlePwdSetCheckListener {
    }

}
