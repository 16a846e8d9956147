package com.tuya.smart.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the vendor's app-update prompt: a plain dialog offering the new version; "Update"
 * opens its download address in the browser, "Later" (not offered when the update is forced)
 * closes it. One dialog at a time.
 */
public final class UpdateUtil {

    private static AlertDialog showing;

    private UpdateUtil() {
    }

    public interface UpdateDownloadDialogListener {
        void onDialogFinished();
    }

    public static boolean canShowDialog() {
        return showing == null || !showing.isShowing();
    }

    public static void showDownloadDialog(final Context context, final UpdateBean bean,
                                          final UpdateDownloadDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("New version")
                .setMessage(bean.getUrl())
                .setCancelable(bean.getUpgradeLevel() != 2)
                .setPositiveButton("Update", (dialog, which) -> {
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
                    }
                });
        if (bean.getUpgradeLevel() != 2) {
            builder.setNegativeButton("Later", null);
        }
        showing = builder.create();
        showing.setOnDismissListener(dialog -> listener.onDialogFinished());
        showing.show();
    }
}
