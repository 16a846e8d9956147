/*
 * A RecyclerView adapter for a room's tenant authorization records. Each row shows the tenant
 * names joined with " | ", a coloured status badge, the rent period and an opening-mode line. It
 * also sets which of the add-tenant, edit-date and check-out actions are shown or enabled.
 * buildPwdSpan builds the opening-mode line from the record's passwords, with a colour for each
 * password status. The lock type from RoomDeviceCallback decides whether a password in status 1
 * disables the row's actions. Clicks go to an optional OnTenantItemClickListener.
 */
package com.tuya.apartment.shop_house_manager.room.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.apartment.merchant.api.bean.RoomAuthInfosBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.SpanUtil;
import unnamed.RoomDeviceCallback;
import unnamed.LockType;
import unnamed.RecordStatus;
import unnamed.ServiceManager;
import unnamed.CommonUtils;

public class ApartmentTenantInfoAdapter extends RecyclerView.Adapter<ApartmentTenantInfoAdapter.TenantViewHolder> {
    /**
     * Scratch state for buildPwdSpan, rebuilt on every call. pwdColors and pwdStatusTexts run in
     * parallel, with one entry for each password kept in pwdText.
     */
    private StringBuffer pwdText;
    private List<Integer> pwdColors = new ArrayList<>();
    private List<String> pwdStatusTexts = new ArrayList<>();

    private final Context context;
    private OnTenantItemClickListener itemClickListener;
    private List<RoomAuthInfosBean> tenants;
    /**
     * Must be set with setCallback before any row with passwords is bound, because bindData calls
     * getLockType on it with no null check.
     */
    private RoomDeviceCallback deviceCallback;

    public ApartmentTenantInfoAdapter(Context context) {
        this.context = context;
        tenants = new ArrayList<>();

    }

    public void setCallback(RoomDeviceCallback callback) {
        deviceCallback = callback;
    }

    @Override
    public TenantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.am_room_detail_tenant_info_item, parent, false);
        return new TenantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TenantViewHolder holder, int position) {
        final RoomAuthInfosBean tenantInfoItem = tenants.get(position);
        // The first row hides its divider but keeps its space.
        holder.divider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.bindData(tenantInfoItem,deviceCallback);
    }

    @Override
    public int getItemCount() {
        return tenants.size();
    }

    public void setOnItemClickListener(OnTenantItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null list empties the adapter. Entries are copied, so the caller's list is not kept.
     */
    public void setTenants(List<RoomAuthInfosBean> list) {
        tenants.clear();
        if (list != null) {
            tenants.addAll(list);
        }
        notifyDataSetChanged();
    }

    class TenantViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView statusView;
        TextView dateView;
        TextView openModeView;
        TextView addTenantView;
        TextView editDateView;
        TextView checkedOutView;
        TextView openModeWarningView;
        View divider;
        LinearLayout itemLayout;

        TenantViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_tenant_name);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            openModeView = (TextView) itemView.findViewById(R.id.tv_open_mode);
            addTenantView = (TextView) itemView.findViewById(R.id.tv_add_tenant);
            editDateView = (TextView) itemView.findViewById(R.id.tv_edit_date);
            checkedOutView = (TextView) itemView.findViewById(R.id.tv_checked_out);
            openModeWarningView = (TextView) itemView.findViewById(R.id.tv_open_mode_warning);
            divider = itemView.findViewById(R.id.view_divider);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }

        public void bindData(final RoomAuthInfosBean tenantInfoItem, RoomDeviceCallback deviceCallback) {

            List<RoomAuthInfosBean.PersonBean> person = tenantInfoItem.getPerson();
            StringBuffer nameSb = new StringBuffer();
            // Example: names "Ann" and "Bo" show as "Ann | Bo". With no persons the text is
            // cleared, so a recycled row does not keep old names.
            int size = person != null ? person.size() : 0;
            if (person != null && size > 0) {
                for (int i = 0; i < person.size(); i++) {
                    if (i == size - 1) {
                        nameSb.append(person.get(i).getName());
                    } else {
                        nameSb.append(person.get(i).getName());
                        nameSb.append(" | ");
                    }
                }
                nameView.setText(nameSb.toString());
            } else {
                nameView.setText("");
            }

            // Rows are recycled, so the three actions are shown and re-enabled and the warning
            // hidden before the status rules below apply.
            addTenantView.setVisibility(View.VISIBLE);
            editDateView.setVisibility(View.VISIBLE);
            checkedOutView.setVisibility(View.VISIBLE);
            setActionsVisible(true);
            // NORMAL shows checked in and BEFORE not checked in, with all actions enabled. OVERDUE
            // disables add-tenant and edit-date. Any other status is shown as checked out and
            // hides all three actions.
            int recordStatus = tenantInfoItem.getRecordStatus();
            // Mutated so that the colour stays this row's own.
            GradientDrawable gradientDrawable = (GradientDrawable) statusView.getBackground().mutate();
            if (recordStatus == RecordStatus.NORMAL.getStatus()) {
                statusView.setText(R.string.am_checked_in);
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.color_E5F6EF));
                statusView.setTextColor(ContextCompat.getColor(context, R.color.color_00A860));
            } else if (recordStatus == RecordStatus.BEFORE.getStatus()) {
                statusView.setText(R.string.am_not_check_in);
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.color_E5F2FF));
                statusView.setTextColor(ContextCompat.getColor(context, R.color.color_2673E4));
            } else if (recordStatus == RecordStatus.OVERDUE.getStatus()) {
                statusView.setText(R.string.am_check_out_overdue);
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.color_fff1ed));
                statusView.setTextColor(ContextCompat.getColor(context, R.color.color_FF4444));
                // For an overdue record, check-out is the only action left enabled.
                setActionEnabled(addTenantView, false);
                setActionEnabled(editDateView, false);
                setActionEnabled(checkedOutView, true);
            } else {
                statusView.setText(R.string.am_checkout_status);
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.color_f5f6f8));
                statusView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                // The actions are hidden here, not disabled, so the warning check at the end has
                // no visible actions to disable.
                addTenantView.setVisibility(View.GONE);
                checkedOutView.setVisibility(View.GONE);
                editDateView.setVisibility(View.GONE);
            }

            String startDate = CommonUtils.formatDate(tenantInfoItem.getStartTime(), "yyyy.MM.dd");
            String endDate = CommonUtils.formatDate(tenantInfoItem.getEndTime(), "yyyy.MM.dd");
            // Both dates use the yyyy.MM.dd pattern and are joined by "-" after the rent-date
            // label.
            dateView.setText(context.getString(R.string.am_rent_date) + startDate + "-" + endDate);

            final List<RoomAuthInfosBean.AuthPwdBean> authPwdList = tenantInfoItem.getAuthPwd();
            // A null or empty password list shows the not-set text.
            if (authPwdList != null && !authPwdList.isEmpty()) {
                openModeView.setText(buildPwdSpan(authPwdList));
            } else {
                openModeView.setText(R.string.am_not_set);
            }

            // The listeners are created on every bind so they hold this row's record. The adapter
            // position is read at click time.
            addTenantView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener == null) return;
                    itemClickListener.onAddTenantClick(tenantInfoItem, getAdapterPosition());
                }
            });
            editDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener == null) return;
                    itemClickListener.onEditDateClick(tenantInfoItem, getAdapterPosition());
                }
            });
            checkedOutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener == null) return;
                    itemClickListener.onCheckOutClick(tenantInfoItem, getAdapterPosition());
                }
            });
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(tenantInfoItem);
                    }
                }
            });

            // 有密码正在编辑中，禁用租客相关操作
            if (authPwdList != null && !authPwdList.isEmpty()) {
                // Bluetooth locks skip this check. For any other lock type, the first password in
                // status 1 disables all three actions and shows the warning, even on an overdue
                // row where check-out was enabled. The early return is safe only because this is
                // the last step. Example: statuses 2 then 1 disable the row at the second
                // password.
                if (deviceCallback.getLockType() != LockType.LOCK_BLUETOOTH.getType()) {
                    for (int i = 0; i < authPwdList.size(); i++) {
                        if (authPwdList.get(i).getPwdStatus() == 1) {
                            setActionsVisible(false);
                            return;
                        }
                    }
                }
            }
        }

        /**
         * Sets the enabled state of the three actions, not their visibility. true hides the
         * warning; false shows it.
         */
        private void setActionsVisible(boolean enabled) {
            openModeWarningView.setVisibility(enabled ? View.GONE : View.VISIBLE);
            setActionEnabled(addTenantView, enabled);
            setActionEnabled(editDateView, enabled);
            setActionEnabled(checkedOutView, enabled);
        }

        /**
         * Disabled actions get the dimmed text colour and a grey tint on the icon.
         */
        private void setActionEnabled(TextView tv, boolean enabled) {
            tv.setEnabled(enabled);
            tv.setTextColor(ContextCompat.getColor(context, enabled ? R.color.color_5E6775 : R.color.color_805E6775));
            // Requires each action view to have a left compound drawable; index 0 is the left one.
            Drawable drawableLeft = DrawableCompat.wrap(tv.getCompoundDrawables()[0]);
            DrawableCompat.setTint(drawableLeft, ContextCompat.getColor(context, enabled ? R.color.color_2673E4 : R.color.color_D8DEE6));
            tv.setCompoundDrawables(drawableLeft, null, null, null);
        }
    }

    /**
     * Passwords whose type text is empty are skipped. Kept ones are joined with "、", each as its
     * type text followed by its status text. Example: (type 1, status 1), (type 5, status 0),
     * (type 7, status 3) drop type 5. The result is online-temp plus updating, then "、", then
     * door-card plus failure. The colours are color_2673E4 and color_FF4444, and the status texts
     * are updating and failure.
     */
    public SpannableStringBuilder buildPwdSpan(List<RoomAuthInfosBean.AuthPwdBean> authPwdList) {
        pwdText = new StringBuffer();
        int len = authPwdList.size();
        pwdColors.clear();
        pwdStatusTexts.clear();
        for (int i = 0; i < len; i++) {
            RoomAuthInfosBean.AuthPwdBean pwd = authPwdList.get(i);
            String pwdTypeStr = getPwdTypeText(pwd.getPwdType());
            String pwdStatusStr = getPwdStatusText(pwd.getPwdStatus());

            if (!TextUtils.isEmpty(pwdTypeStr)) {
                if (pwdText.length() > 0) {
                    pwdText.append("、");
                }
                pwdText.append(pwdTypeStr).append(pwdStatusStr);
                pwdColors.add(getPwdStatusColor(pwd.getPwdStatus()));
                // Added together with the colour, so SpanUtil receives exactly one status text for
                // each colour.
                pwdStatusTexts.add(getPwdStatusText(pwd.getPwdStatus()));
            }
        }
        return SpanUtil.buildColorSpan(context, pwdText.toString(), pwdColors, pwdStatusTexts);
    }

    /**
     * Codes 5 and any unknown value map to "", which makes buildPwdSpan drop that password. Codes
     * 3, 4 and 10 read their text from the application rather than the adapter's context.
     */
    public String getPwdTypeText(int type) {
        switch (type) {
            case 1:
                return context.getString(R.string.am_open_door_type_online_temp_pswd);
            case 2:
                return context.getString(R.string.am_open_door_type_offline_temp_pswd);
            case 3:
                return ServiceManager.getApplication().getString(R.string.am_face_device_open);
            case 4:
                return ServiceManager.getApplication().getString(R.string.am_dynamic_password);
            case 6:
                return context.getString(R.string.am_open_door_type_rent_app_dynamic_pswd);
            case 7:
                return context.getString(R.string.am_open_door_type_door_card);
            case 8:
                return context.getString(R.string.am_open_door_type_id_card);
            case 9:
                return context.getString(R.string.am_open_door_type_bluetooth);
            case 10:
                return ServiceManager.getApplication().getString(R.string.am_fingerprint);
            default:
                return "";
        }
    }

    /**
     * Only 1 (updating) and 3 (failure) add a suffix. Status 2 and any other value add nothing, so
     * only the type text is shown.
     */
    public String getPwdStatusText(int status) {
        switch (status) {
            case 1:
                return context.getString(R.string.am_pwd_auth_status_sub_updating);
            case 2:
                return "";
            case 3:
                return context.getString(R.string.am_pwd_auth_status_sub_failure);
            default:
                return "";
        }
    }

    /**
     * Status 1 maps to color_2673E4 and 3 to color_FF4444. Status 0, 2 and any other value keep
     * color_5E6775.
     */
    public int getPwdStatusColor(int status) {
        int color = R.color.color_5E6775;
        switch (status) {
            case 0:
                color = R.color.color_5E6775;
                break;
            case 1:
                color = R.color.color_2673E4;
                break;
            case 3:
                color = R.color.color_FF4444;
        }
        return color;
    }

    /**
     * A row tap passes only the record. The three action callbacks also get the row's position at
     * click time.
     */
    public interface OnTenantItemClickListener {
        void onItemClick(RoomAuthInfosBean bean);

        void onAddTenantClick(RoomAuthInfosBean bean, int position);

        void onEditDateClick(RoomAuthInfosBean bean, int position);

        void onCheckOutClick(RoomAuthInfosBean bean, int position);
    }
}
