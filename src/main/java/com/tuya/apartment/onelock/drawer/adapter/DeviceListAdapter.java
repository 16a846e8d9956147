/*
 * Shows a list of DeviceBean rows in a RecyclerView, each with a name and an icon, and highlights
 * the row whose device id equals the cached current device id. setDevices copies the given list
 * into the adapter's own list and redraws; binding reads that copy. A click on a row passes its
 * DeviceBean to the listener set through setOnItemClickListener, if one is set.
 */
package com.tuya.apartment.onelock.drawer.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.apartment.onelock.drawer.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocalCacheUtil;

public class DeviceListAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list; setDevices clears and refills it, so later changes to the caller's
     * list do not show until setDevices is called again.
     */
    private List<DeviceBean> devices = new ArrayList<>();

    private Context context;

    private ListOnItemClickListener itemClickListener;

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * dataList must not be null, because ArrayList.addAll throws on null; the whole content is
     * replaced and every row is redrawn.
     */
    public void setDevices(List<DeviceBean> dataList) {
        devices.clear();
        devices.addAll(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder comes from createItemViewHolder, the only kind this
        // adapter creates.
        bindItemView((DeviceItemHolder) viewHolder, position);
    }

    @NonNull
    public DeviceItemHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_one_lock_device_list, viewGroup, false);
        return new DeviceItemHolder(view);
    }

    public void bindItemView(@NonNull DeviceItemHolder holder,
                             int position) {
        final DeviceBean device = devices.get(position);

        if (device != null) {
            holder.nameView.setText(device.getName());
            holder.iconView.setImageURI(device.getIconUrl());
        }

        // The color is set in both branches on every bind because a recycled holder keeps the
        // color of the row it showed before; the cached id is read again on each bind.
        if (TextUtils.equals(LocalCacheUtil.getString("local_current_device_id"), device.getDevId())) {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_2673E4));
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_222529));
        }

        // A new listener is set on each bind so that a recycled view reports the device of its
        // current position; the listener field is read at click time, so one set after binding
        // still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setOnItemClickListener(ListOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ListOnItemClickListener {
        void onItemClick(DeviceBean deviceBean);
    }

    /**
     * Finds the name and icon views once per inflated row so binding does not search the layout
     * again.
     */
    static class DeviceItemHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        SimpleDraweeView iconView;
        public DeviceItemHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_device_name);
            iconView = view.findViewById(R.id.iv_device_icon);
        }
    }
}
