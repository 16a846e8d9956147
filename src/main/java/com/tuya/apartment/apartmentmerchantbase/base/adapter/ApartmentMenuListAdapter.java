/*
 * Recycler adapter over a copied list of BaseMenuBean with two view types: spacer beans inflate a
 * gap layout and bind nothing, and other beans inflate a row with title, value and an arrow. Only
 * clickable rows show the arrow and get a click listener that passes the bean on. setMenuBeans
 * replaces the whole list and redraws every row.
 */
package com.tuya.apartment.apartmentmerchantbase.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.apartmentmerchantbase.R;
import com.tuya.apartment.apartmentmerchantbase.base.bean.BaseMenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows menu rows (title and value) and gaps; a tap on a clickable row goes to the listener.
 */
public class ApartmentMenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(BaseMenuBean item);
    }

    private static final int TYPE_SPACER = 0;
    private static final int TYPE_ROW = 1;

    private final Context context;
    private final OnMenuItemClickListener listener;
    private final List<BaseMenuBean> menuBeans = new ArrayList<>();

    public ApartmentMenuListAdapter(Context context, OnMenuItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The beans are copied, so later changes to the caller's list are not shown until this is
     * called again.
     */
    public void setMenuBeans(List<BaseMenuBean> beans) {
        menuBeans.clear();
        menuBeans.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return menuBeans.get(position).isSpacer() ? TYPE_SPACER : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SPACER ? R.layout.am_menu_list_spacer : R.layout.am_menu_list_item;
        // ViewHolder is abstract, so an empty anonymous subclass is made; child views are looked
        // up by id at bind time instead of being cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseMenuBean bean = menuBeans.get(position);
        if (bean.isSpacer()) {
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_menu_title)).setText(bean.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_menu_value)).setText(bean.getValue());
        holder.itemView.findViewById(R.id.iv_menu_arrow).setVisibility(bean.isClickable() ? View.VISIBLE : View.GONE);
        // Non-clickable rows get a null listener, so a recycled holder that was clickable before
        // does not keep firing for its old bean.
        holder.itemView.setOnClickListener(bean.isClickable() ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuItemClick(bean);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return menuBeans.size();
    }
}
