/*
 * Shows shop beans as rows of a RecyclerView. setShops copies the given beans into the adapter's
 * own list and refreshes every row. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder picks a tag background from a cycle of three, fills the texts through
 * ShopViewHolder.bind and wires a row click that hands the bound bean to the optional listener.
 * The constructor creates the list, so it is never null, and binding and counting work before any
 * data is set.
 */
package com.tuya.apartment.shop_house_manager.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopViewHolder> {

    /**
     * Used for inflating rows and loading tag backgrounds; bind reads its strings from the
     * application context instead.
     */
    private Context context;
    private List<ShopListBean> shopList;
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // the attaching to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.merchant_shop_list_item, parent, false);
        return new ShopViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, int position) {
        ShopListBean shopListBean = shopList.get(position);
        // Backgrounds repeat by position every three rows: 0, 3, 6 get the first shape, 1, 4, 7
        // the second and 2, 5, 8 the third.
        switch (position % 3) {
            case 0:
                holder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_shape_shop_first));
                break;
            case 1:
                holder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_shape_shop_second));
                break;
            case 2:
                holder.tagView.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_shape_shop_third));
                break;
        }
        holder.bind(shopListBean);
        // A fresh listener is set on each bind, so a recycled row reports its current bean; the
        // adapter's listener is read at click time, so one set after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(shopListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    public interface OnItemClickListener {

        void onItemClick(ShopListBean shop);
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {

        private final TextView shopNameView;
        private final TextView addressView;
        private final TextView tagView;
        private final TextView roomCountView;
        private final TextView communityCountView;
        private final View dividerView;

        public ShopViewHolder(View itemView) {
            super(itemView);
            shopNameView = itemView.findViewById(R.id.tv_shop_name);
            addressView = itemView.findViewById(R.id.tv_shop_address);
            roomCountView = itemView.findViewById(R.id.tv_room_count);
            communityCountView = itemView.findViewById(R.id.tv_community_count);
            tagView = itemView.findViewById(R.id.tv_shop_tag);
            dividerView = itemView.findViewById(R.id.v_line);
        }

        /**
         * The room count is the number followed by a unit string, so 12 shows as "12" plus the
         * unit; the community count is the size of the block list, with a null list counted as 0.
         */
        public void bind(ShopListBean shop) {
            shopNameView.setText(shop.getShopName());
            roomCountView.setText(String.format("%s%s", String.valueOf(shop.getRoomNums())
                , AppContextHolder.getAppContext().getString(R.string.am_room_unit)));
            if (shop.getBlockInfos() == null) {
                communityCountView.setText(String.format("%s%s", 0, AppContextHolder.getAppContext()
                    .getString(R.string.am_community_unit)));
            } else {
                communityCountView.setText(String.format("%s%s", String.valueOf(shop.getBlockInfos().size()),
                    AppContextHolder.getAppContext().getString(R.string.am_community_unit)));
            }
            addressView.setText(shop.getShopAddress());
            // The tag is the first character after trimming; a blank name leaves it empty.
            tagView.setText(TextUtils.getTrimmedLength(shop.getShopName()) == 0 ? ""
                : String.valueOf(shop.getShopName().trim().charAt(0)));
        }
    }

    public ShopListAdapter(Context context) {
        this.context = context;
        shopList = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * A null argument just empties the list; because the beans are copied, later changes to the
     * caller's list stay hidden until setShops runs again.
     */
    public void setShops(List<ShopListBean> shops) {
        shopList.clear();
        if (shops != null) {
            shopList.addAll(shops);
        }
        notifyDataSetChanged();
    }
}
