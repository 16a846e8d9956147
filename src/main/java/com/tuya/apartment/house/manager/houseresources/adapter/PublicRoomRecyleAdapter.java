/*
 * Shows a vertical list of room groups, each with a house-number label, an optional group card,
 * and a nested grid of its sub-rooms. setGroups copies the groups in and refreshes the list. Each
 * bind styles and fills the group card only for room type 5, and it changes the grid between 2 and
 * 3 columns. It then gives the grid a fresh GridViewAdapter whose room taps are forwarded,
 * together with the group's room id, to this adapter's OnItemClickListener. Card height is fixed
 * when a group has no sub-rooms and wraps its content otherwise.
 */
package com.tuya.apartment.house.manager.houseresources.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.manager.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.CardViewHelper;
import unnamed.DensityUtil;

public class PublicRoomRecyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GroupRoomsBean> groups;
    private OnItemClickListener itemClickListener;

    public PublicRoomRecyleAdapter(Context context) {
        this.context = context;
        groups = new ArrayList<>();
    }

    /**
     * Null is ignored and the current groups remain. Otherwise the list is copied, so the caller's
     * list can change without affecting what is shown.
     */
    public void setGroups(List<GroupRoomsBean> groups) {
        if(groups != null){
            this.groups.clear();
            this.groups.addAll(groups);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a GroupViewHolder. That is what lets
        // onBindViewHolder cast without checking.
        return createGroupViewHolder(parent, viewType);
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.merchant_public_rooms_item, null);
        return new GroupViewHolder(itemView, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroup((GroupViewHolder) holder, position);
    }

    public void bindGroup(final GroupViewHolder holder, final int position) {
        final GroupRoomsBean groupRooms = groups.get(position);
        // Joins the house-number label and the group's room source number with a full-width colon,
        // for example label "L" and number "A1" give "L：A1".
        holder.houseNumView.setText(String.format("%s：%s",context.getString(R.string.am_house_number),groupRooms.getRoomSourceNo()));
        // Only room type 5 gets the styled, clickable group card, and the grid then uses 2 columns
        // beside it. Any other type hides the card, and the grid uses 3 columns across the row.
        if(groupRooms.getRoomType() == 5){
            applyCardStyle(context, holder.cardView);
            holder.bind(groupRooms);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    if (null != itemClickListener) {
                        itemClickListener.onGroupClick(groupRooms);
                    }
                }
            });
            holder.cardView.setVisibility(View.VISIBLE);
            holder.sonRoomsGrid.setNumColumns(2);
        }else{
            holder.cardView.setVisibility(View.GONE);
            holder.sonRoomsGrid.setNumColumns(3);
        }

        // A new GridViewAdapter is built on every bind, so recycled rows never keep rooms or
        // listeners from another group.
        GridViewAdapter adapter = new GridViewAdapter(context);
        adapter.setRooms(groupRooms.getSonRooms());
        holder.sonRoomsGrid.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RoomItemBean roomItemBean) {
                if(itemClickListener != null){
                    // The group's getRoomId value is passed as groupId, so the receiver knows
                    // which group the tapped sub-room belongs to.
                    itemClickListener.onRoomClick(groupRooms.getRoomId(),roomItemBean);
                }
            }
        });
        //当公区无房间时，卡片布局高度固定
        if(groupRooms.getSonRooms() == null || groupRooms.getSonRooms().isEmpty()){
            // The cast assumes the card's parent is a LinearLayout. A null or empty sub-room list
            // pins the card to 120 dp.
            LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams)holder.cardView.getLayoutParams();
            cardParams.height = DensityUtil.dip2px(context,120.0F);
            holder.cardView.setLayoutParams(cardParams);
        } else {
            // A recycled row may still hold the fixed height of an empty group.
            holder.cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.cardView.requestLayout();
        }
    }

    /**
     * Holds the views of one group row; the context argument is not stored.
     */
    static final class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView houseNumView;
        private ImageView lockIcon;
        private NoScrollGridView sonRoomsGrid;
        private CardView cardView;

        private GroupViewHolder(View itemView, Context context) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.mcv_public_room);
            nameView = (TextView) itemView.findViewById(R.id.tv_public_room_name);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_public_lock);
            houseNumView = (TextView) itemView.findViewById(R.id.tv_house_num);
            sonRoomsGrid = (NoScrollGridView) itemView.findViewById(R.id.ngv_son_rooms);
        }

        public void bind(GroupRoomsBean groupRoomsBean) {
            nameView.setText(groupRoomsBean.getRoom());
            // Same lock mapping as the grid cells: 0 hides the icon, and 1, 2 and 3 each show a
            // drawable. Other values change nothing.
            if (groupRoomsBean.getLockDeviceStatus() == 0) {
                lockIcon.setVisibility(View.GONE);
            } else if (groupRoomsBean.getLockDeviceStatus() == 2) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_low_power);
            } else if (groupRoomsBean.getLockDeviceStatus() == 3) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_offline);
            } else if (groupRoomsBean.getLockDeviceStatus() == 1) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_normal);
            }

        }
    }

    /**
     * Builds a background drawable with a white fill, dp_8 corners, a dev_card_shadow shadow of
     * radius dp_4 and offsets dp_0 and dp_1, then sets it as the card's background.
     */
    public void applyCardStyle(Context context, CardView cardView) {
        CardViewHelper helper = new CardViewHelper.Builder().setBgColor(ContextCompat.getColor(context, R.color.white)).setShapeRadius(context.getResources().getDimensionPixelOffset(R.dimen.dp_8)).setShadowColor(ContextCompat.getColor(context, R.color.dev_card_shadow)).setShadowRadius(context.getResources().getDimensionPixelOffset(R.dimen.dp_4)).setOffsetX(context.getResources().getDimensionPixelOffset(R.dimen.dp_0)).setOffsetY(context.getResources().getDimensionPixelOffset(R.dimen.dp_1)).build();
        // The shadow layer needs a software layer below API 28. setLayerType only exists from
        // API 11 (HONEYCOMB) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        ViewCompat.setBackground(cardView, helper);
    }

    /**
     * onRoomClick fires for taps on sub-room cells. onGroupClick fires only for taps on the card
     * of a type-5 group.
     */
    public interface OnItemClickListener{
        void onRoomClick(String groupId,RoomItemBean room);
        void onGroupClick(GroupRoomsBean groupRoomsBean);
    }

}
