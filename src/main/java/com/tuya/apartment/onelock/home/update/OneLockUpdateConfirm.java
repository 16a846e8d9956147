/*
 * Decides from an update bean's upgrade level, its URL and a cached flag whether to offer the
 * download dialog, then hands control back through the listener. Level 0 with a URL, and level 1
 * while the flag is false, stop early. Any other case, such as level 0 with an empty URL, level 2,
 * or level 1 with the flag set, reaches the dialog step.
 */
package com.tuya.apartment.onelock.home.update;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.upgrade.UpdateUtil;

import unnamed.UpdateDOWrapper;
import unnamed.LocalCacheUtil;

public class OneLockUpdateConfirm {
    /**
     * updateDOWrapper must not be null. The listener fires on every early return, and after a
     * dialog it fires when the dialog finishes. If canShowDialog() is false after the checks pass,
     * it fires at once.
     */
    public static void confirmUpdate(UpdateDOWrapper updateDOWrapper,
                                     Context context,
                                     final IUpdateResultListenter listener) {
        //不能检测到升级为空
        if (updateDOWrapper.getUpdateBean() == null) {
            L.i("UpdateConfirm", "updateDOWrapper.getUpdateBean() == null");
            listener.onUpdateResult();
            return;
        }

        //不升级 且 url 不为空
        if (updateDOWrapper.getUpdateBean().getUpgradeLevel() == 0 && !TextUtils.isEmpty(updateDOWrapper.getUpdateBean().getUrl())) {
            L.i("UpdateConfirm", "upgrade = 0   url != empty");
            listener.onUpdateResult();
            return;
        }
        // Level 1 is the only level that consults the cached flag; every case reaching the else
        // branch goes straight to the dialog step.
        if (updateDOWrapper.getUpdateBean().getUpgradeLevel() == 1) {
            //版本号和上次⼀致,不升
            if (!LocalCacheUtil.getBoolean("update_new_version_not_cache")) {
                L.i("UpdateConfirm", "Version code equal");
                listener.onUpdateResult();
                return;
            } else {
                L.i("UpdateConfirm", "updateConfirm");
            }
        } else {
            L.i("UpdateConfirm", "Harassment upgrade / forced upgrade");
        }
        if (UpdateUtil.canShowDialog()) {
            UpdateUtil.showDownloadDialog(context, updateDOWrapper.getUpdateBean(), new UpdateUtil.UpdateDownloadDialogListener() {
                @Override
                public void onDialogFinished() {
                    listener.onUpdateResult();
                }
            });
        } else {
            listener.onUpdateResult();
        }

    }

    /**
     * A single callback with no arguments; callers learn only that the check is over, not whether
     * an update was shown or accepted.
     */
    public interface IUpdateResultListenter {
        void onUpdateResult();
    }
}
