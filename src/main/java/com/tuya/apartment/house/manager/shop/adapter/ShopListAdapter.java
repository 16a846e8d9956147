/*
 * Shows shops as RecyclerView rows and reports which shop the user tapped. setShopList copies the
 * given beans into the adapter's own list and redraws everything. Each row inflated in
 * buildViewHolder is wrapped in a ShopViewHolder. bindItem picks the tag background from the row
 * position, lets the holder fill in the texts, and installs a click handler that hands the row's
 * bean to the registered OnItemClickListener.
 */
package com.tuya.apartment.house.manager.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.R;

public class ShopListAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Owned by the adapter and never null; setShopList copies the caller's elements into it, so
     * later changes to the caller's list do not reach the rows until setShopList is called again.
     */
    private List<ShopListBean> shopList;

    private OnItemClickListener onItemClickListener;

    public ShopListAdapter(Context context) {
        this.context = context;
        this.shopList = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(ShopListBean shopListBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears first, so each call replaces the whole list rather than appending; a null argument
     * leaves the list empty, and notifyDataSetChanged makes every visible row rebind.
     */
    public void setShopList(List<ShopListBean> shopList) {
        this.shopList.clear();
        if (shopList != null) {
            this.shopList.addAll(shopList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ShopViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.merchant_shop_list_item, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because buildViewHolder is the only place holders are created and it
        // always returns a ShopViewHolder.
        bindItem((ShopViewHolder) holder, position);
    }

    public void bindItem(ShopViewHolder holder, int position) {
        final ShopListBean shop = shopList.get(position);
        // 给不同的shopTag加上不同的背景色
        int posType = position % 3;
        if (posType == 0) {
            holder.shopTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_shape_shop_first));
        } else if (posType == 1) {
            holder.shopTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_shape_shop_second));
        } else {
            holder.shopTagView.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_shape_shop_third));
        }
        holder.bind(shop);
        // The listener field is read when the click happens, not when the row is bound, so setting
        // or replacing the listener later also applies to rows already on screen; with no listener
        // the click is only passed to ViewTrackerAgent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(shop);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    /**
     * Looks up the five TextViews once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    static class ShopViewHolder extends RecyclerView.ViewHolder {
        private final TextView shopNameView;
        private final TextView shopAddressView;
        private final TextView roomCountView;
        private final TextView communityCountView;
        private final TextView shopTagView;

        public ShopViewHolder(View itemView) {
            super(itemView);

            shopNameView = (TextView) itemView.findViewById(R.id.tv_shop_name);
            shopAddressView = (TextView) itemView.findViewById(R.id.tv_shop_address);
            roomCountView = (TextView) itemView.findViewById(R.id.tv_room_count);
            communityCountView = (TextView) itemView.findViewById(R.id.tv_community_count);
            shopTagView = (TextView) itemView.findViewById(R.id.tv_shop_tag);
        }

        public void bind(ShopListBean shopListBean) {
            shopNameView.setText(shopListBean.getShopName());
            // Joins the room count with the unit string, e.g. 12 rooms gives "12" followed by the
            // unit text.
            roomCountView.setText(String.format("%s%s", String.valueOf(shopListBean.getRoomNums()), AppContextHolder.getAppContext().getString(R.string.am_room_unit)));
            // A null block list is shown as a count of 0 instead of failing on size().
            if (shopListBean.getBlockInfos() == null) {
                communityCountView.setText(String.format("%s%s", 0, AppContextHolder.getAppContext().getString(R.string.am_community_unit)));
            } else {
                communityCountView.setText(String.format("%s%s", String.valueOf(shopListBean.getBlockInfos().size()), AppContextHolder.getAppContext().getString(R.string.am_community_unit)));
            }
            shopAddressView.setText(shopListBean.getShopAddress());
            // 这里获取shopName的第一个字符
            // A blank name leaves the tag empty.
            shopTagView.setText(TextUtils.getTrimmedLength(shopListBean.getShopName()) == 0 ? ""
                    : String.valueOf(shopListBean.getShopName().trim().charAt(0)));
        }

    }
}
