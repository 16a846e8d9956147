/*
 * Adapts grouped device lists for a RecyclerView, where each group is a header row showing a
 * community name and an arrow, followed by device cards. A collapsed group reports zero children,
 * so only its header is drawn. Child binding turns each device's communication type, status and
 * battery fields into labels, colours and icons. Card clicks are passed to itemClickListener.
 */
package com.tuya.apartment.device.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.apartment.apartmentmerchantbase.widget.groupedrecyclerviewadapter.adapter.GroupedRecyclerViewAdapter;
import com.tuya.apartment.device.bean.GroupedDeviceListBean;
import com.tuya.smart.apartment.merchant.api.bean.DeviceListBean;

import java.util.List;

import unnamed.CardViewHelper;
import unnamed.R;
import unnamed.RecyclerViewHolder;

public class GroupedDeviceListAdapter extends GroupedRecyclerViewAdapter {

    private List<GroupedDeviceListBean> groups;
    private OnItemClickListener itemClickListener;

    @Override
    public int getGroupCount() {
        // A null group list means an empty adapter rather than an error.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a collapsed group and for an expanded group with null children. An
        // expanded group with 5 children returns 5.
        return (!isGroupExpanded(groupPosition)) ? 0 : (groups.get(groupPosition).getChildren() != null ? groups.get(groupPosition).getChildren().size() : 0);
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header row and no group gets a footer.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.merchant_device_list_header_item;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.am_device_list_item;
    }

    protected GroupedDeviceListAdapter() {
        super(null);
    }

    public boolean isGroupExpanded(int groupPosition) {
        // Unlike getGroupCount(), this throws when groups is null or the position is out of range.
        return groups.get(groupPosition).isExpand();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerViewHolder holder, int groupPosition) {
        GroupedDeviceListBean item = groups.get(groupPosition);
        holder.setBackgroundColor(R.id.ll_header, ContextCompat.getColor(context, R.color.white));
        holder.setText(R.id.tv_community_name, item.getHeader());
        // An expanded group shows the down arrow and a collapsed group shows the up arrow.
        if (item.isExpand()) {
            holder.setImageResource(R.id.iv_more, R.drawable.merchant_arrow_down);
        } else {
            holder.setImageResource(R.id.iv_more, R.drawable.merchant_arrow_up);
        }
    }

    @Override
    public void onBindChildViewHolder(RecyclerViewHolder holder, int groupPosition, int childPosition) {
        // This relies on children being non-null, which holds whenever getChildrenCount() reported
        // at least one child for this group.
        final DeviceListBean deviceListBean = groups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.tv_device_name, deviceListBean.getDeviceName());
        // Only a null icon falls back to the default drawable; an empty string is still handed to
        // the image view.
        if (deviceListBean.getIcon() != null) {
            SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv_dev_icon);
            draweeView.setImageURI(deviceListBean.getIcon());
        } else {
            holder.setImageResource(R.id.iv_dev_icon, R.drawable.device_dev_default_icon);
        }
        // Zigbee is also the fallback, so a type code outside 1 to 4, such as 0 or 5, shows the
        // Zigbee label.
        int deviceTypeCode = R.string.am_device_capability_zigbee;
        switch (deviceListBean.getCommunicationType()) {
            case 1:
                deviceTypeCode = R.string.am_device_capability_zigbee;
                break;
            case 2:
                deviceTypeCode = R.string.am_device_capability_wifi;
                break;
            case 3:
                deviceTypeCode = R.string.am_device_capability_ble;
                break;
            case 4:
                deviceTypeCode = R.string.am_device_capability_sp;
                break;
        }
        // Status 3 is the only value treated as offline; every other value, including 0, is drawn
        // as online.
        int deviceStatus = deviceListBean.getDeviceStatus();
        holder.setTextRes(R.id.tv_device_type, deviceTypeCode);
        GradientDrawable deviceOnlineDrawable = (GradientDrawable) holder.getView(R.id.tv_device_online_type).getBackground();
        deviceOnlineDrawable.setColor(ContextCompat.getColor(context, deviceStatus == 3 ?
                R.color.color_D8DEE6 : R.color.color_E5F6EF));
        holder.setTextColor(R.id.tv_device_online_type, ContextCompat.getColor(context, deviceStatus == 3 ?
                R.color.color_5E6775 : R.color.color_00A860));
        holder.setTextRes(R.id.tv_device_online_type, deviceStatus == 3 ?
                R.string.am_device_offline : R.string.am_device_online);

        // The battery row appears only for a non-empty electric status on a device that is not
        // offline. Status 1 shows the high icon and 2 the low icon. Any other status, such as 0,
        // hides the row again even though its text was set.
        if (!TextUtils.isEmpty(deviceListBean.getElectricStatus()) && deviceStatus != 3) {
            holder.setText(R.id.tv_battery, deviceListBean.getElectricStatus());
            holder.setVisibility(R.id.ll_battery, View.VISIBLE);
            if (deviceStatus == 1) {
                holder.setBackgroundResource(R.id.iv_battery, R.drawable.merchant_battery_high);
            } else if (deviceStatus == 2) {
                holder.setBackgroundResource(R.id.iv_battery, R.drawable.merchant_battery_low);
            } else {
                holder.setVisibility(R.id.ll_battery, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.ll_battery, View.GONE);
        }

        deviceListBean.getRoomType();
        // Joins source number and room name with a dash, for example "A101" and "Bedroom" become
        // "A101-Bedroom". A null part is printed as "null".
        holder.setText(R.id.tv_room, String.format("%s-%s", deviceListBean.getRoomSourceNo(), deviceListBean.getRoomName()));
        CardViewHelper.setCardShadow(holder.getView(R.id.cv_item), ContextCompat.getColor(context, R.color.white),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                ContextCompat.getColor(context, R.color.dev_card_shadow),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_1));

        // A new listener is set on each bind and replaces the old one, so a recycled card reports
        // the bean it is now showing. The click is tracked even when no listener is set.
        holder.getView(R.id.cv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(deviceListBean);
                }
            }
        });

    }

    @Override
    public void onBindFooterViewHolder(RecyclerViewHolder holder, int groupPosition) {

    }

    public interface OnItemClickListener {
        void onItemClick(DeviceListBean deviceListBean);
    }

}
