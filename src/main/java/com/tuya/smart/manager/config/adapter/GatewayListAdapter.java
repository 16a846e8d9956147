/*
 * Feeds a RecyclerView with gateway rows. setDevices replaces the adapter's own list and triggers
 * a full redraw, onCreateViewHolder inflates a row, and onBindViewHolder fills that row through
 * GatewayViewHolder.bind and wires a row click. Each tap goes to an optional OnItemClickListener
 * along with the bound device.
 */
package com.tuya.smart.manager.config.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.apartment.merchant.api.bean.GatewayDeviceBean;
import com.tuya.smart.apartment_merchant_manager.R;

import java.util.ArrayList;
import java.util.List;

public class GatewayListAdapter extends RecyclerView.Adapter<GatewayListAdapter.GatewayViewHolder> {

    private Context context;

    /**
     * Created in the constructor and owned by the adapter. setDevices copies elements into it
     * rather than keeping the caller's list, so later changes to that list don't reach the adapter
     * until setDevices is called again.
     */
    private List<GatewayDeviceBean> devices;

    private OnItemClickListener listener;

    public GatewayListAdapter(Context context){
        this.context = context;
        devices = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * A null list empties the adapter, just as an empty one does. Either way, every row is
     * redrawn.
     */
    public void setDevices(List<GatewayDeviceBean> list) {
        this.devices.clear();

        if (list != null) {
            this.devices.addAll(list);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GatewayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.merchant_config_gateway_list_item, parent, false);
        return new GatewayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GatewayViewHolder holder, int position) {
        final GatewayDeviceBean device = devices.get(position);
        holder.bind(context, device);

        // The listener field is read at tap time, so a listener set after binding still receives
        // clicks. The device passed on is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onItemClick(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class GatewayViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView addressView;
        private final TextView subDeviceCountView;
        private final ImageView iconView;

        public GatewayViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.tv_gateway_name);
            addressView = view.findViewById(R.id.tv_gateway_address);
            subDeviceCountView = view.findViewById(R.id.tv_subdevice_count);
            iconView = view.findViewById(R.id.iv_gateway_icon);
        }

        public void bind(Context context, GatewayDeviceBean device) {
            nameView.setText(device.getDeviceName());
            // The sub-device count is inserted into the localized format string, which must hold a
            // placeholder that fits the type returned by getSubDeviceNum.
            subDeviceCountView.setText(String.format(context.getString(R.string.am_gateway_subdevice_count), device.getSubDeviceNum()));
            addressView.setText(device.getRoomAddress());
        }
    }

    public interface OnItemClickListener{
        void onItemClick(GatewayDeviceBean device);
    }
}
