/*
 * A RecyclerView adapter that lists a room's devices. It keeps its own list, which setDevices
 * replaces. DeviceViewHolder.bindData fills each row with the name, icon, communication-type
 * label, an online or offline badge and an optional battery indicator. Row clicks go to an
 * optional listener along with the device and its position at the moment of the click.
 */
package com.tuya.apartment.shop_house_manager.room.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.apartment.merchant.api.bean.RoomDeviceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ApartmentDevicesAdapter extends RecyclerView.Adapter<ApartmentDevicesAdapter.DeviceViewHolder>{
    private final Context context;
    private OnDevicesItemClickListener itemClickListener;
    /**
     * The adapter owns this list. setDevices copies entries into it and never keeps the caller's
     * list.
     */
    private List<RoomDeviceInfoBean> devices;

    public ApartmentDevicesAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount is 0 until setDevices is called.
        devices = new ArrayList<>();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.am_room_detail_devices_item, parent, false);
        return new DeviceViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final DeviceViewHolder holder, final int position) {
        final RoomDeviceInfoBean device = devices.get(position);
        // The first row hides its divider. INVISIBLE, unlike GONE, keeps the row height the same.
        holder.divider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and clicks are ignored until one is set.
                if (itemClickListener == null) return;
                // The position is read when the click happens, not when the row was bound, so it
                // stays correct after inserts or removals.
                itemClickListener.onItemClick(device, holder.getAdapterPosition());
            }
        });
        holder.bindData(device);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setOnItemClickListener(OnDevicesItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * A null list works like an empty one: the list is cleared and all rows are redrawn.
     */
    public void setDevices(List<RoomDeviceInfoBean> devices) {
        this.devices.clear();
        if (devices != null) {
            this.devices.addAll(devices);
        }
        notifyDataSetChanged();
    }
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        View divider;
        SimpleDraweeView iconView;
        TextView nameView;
        TextView typeView;
        TextView onlineView;
        LinearLayout batteryLayout;
        ImageView batteryIcon;
        TextView batteryText;
        DeviceViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view_divider);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_dev_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_device_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_device_type);
            onlineView = (TextView) itemView.findViewById(R.id.tv_device_online_type);
            batteryLayout = (LinearLayout) itemView.findViewById(R.id.ll_battery);
            batteryIcon = (ImageView) itemView.findViewById(R.id.iv_battery);
            batteryText = (TextView) itemView.findViewById(R.id.tv_battery);
        }
        public void bindData(RoomDeviceInfoBean device) {
            nameView.setText(device.getDeviceName());
            // Only null falls back to the default icon. An empty string is still passed to
            // setImageURI.
            if (device.getIcon() != null) {
                iconView.setImageURI(device.getIcon());
            } else {
                iconView.setImageResource(R.drawable.homepage_dev_default_icon);
            }
            // Codes outside 1 to 4, such as 0 or 5, keep the zigbee label set here.
            int typeRes = R.string.am_device_capability_zigbee;
            switch (device.getCommunicationType()) {
                case 1:
                    typeRes = R.string.am_device_capability_zigbee;
                    break;
                case 2:
                    typeRes = R.string.am_device_capability_wifi;
                    break;
                case 3:
                    typeRes = R.string.am_device_capability_ble;
                    break;
                case 4:
                    typeRes = R.string.am_device_capability_sp;
                    break;
            }
            // Status 3 selects the offline label and colours; any other value is shown as online.
            final int deviceStatus = device.getDeviceStatus();
            typeView.setText(typeRes);
            ((GradientDrawable) onlineView.getBackground())
                    .setColor(ContextCompat.getColor(context, deviceStatus == 3 ? R.color.color_D8DEE6 : R.color.color_E5F6EF));
            onlineView.setTextColor(ContextCompat.getColor(context, deviceStatus == 3 ? R.color.color_5E6775 : R.color.color_00A860));
            onlineView.setText(deviceStatus == 3 ? R.string.am_device_offline : R.string.am_device_online);
            // The battery shows only when there is a non-empty electric status and the device is
            // not offline. The icon then depends on deviceStatus: 1 picks the high icon and 2 the
            // low one. For example, status 2 with "20%" shows the low icon. Any other status hides
            // the battery even though its text was set.
            if (!TextUtils.isEmpty(device.getElectricStatus()) && deviceStatus != 3) {
                batteryText.setText(device.getElectricStatus());
                batteryLayout.setVisibility(View.VISIBLE);
                if (deviceStatus == 1) {
                    batteryIcon.setBackgroundResource(R.drawable.merchant_battery_high);
                } else if (deviceStatus == 2) {
                    batteryIcon.setBackgroundResource(R.drawable.merchant_battery_low);
                } else {
                    batteryLayout.setVisibility(View.GONE);
                }
            } else {
                batteryLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Receives the clicked device and its current adapter position.
     */
    public interface OnDevicesItemClickListener {
        void onItemClick(RoomDeviceInfoBean deviceBean, int position);
    }
}
