/*
 * Lists room groups in a RecyclerView, one row per GroupRoomsBean. Each row holds a house number
 * label, an optional card for the group room, and a NoScrollGridView of its son rooms.
 * onBindViewHolder decides per row whether the card shows, builds a fresh GridViewAdapter for the
 * son rooms, and forwards both kinds of tap to one OnItemClickListener. Son room taps carry the
 * group's room id, so the listener knows which group the tapped room belongs to.
 */
package com.tuya.smart.manager.houseresources.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardViewHelper;

public class PublicRoomRecyleAdapter extends RecyclerView.Adapter<PublicRoomRecyleAdapter.PublicRoomViewHolder> {

    private Context context;
    private List<GroupRoomsBean> groups;
    private OnItemClickListener listener;

    public PublicRoomRecyleAdapter(Context context){
        this.context = context;
        groups = new ArrayList<>();
    }

    /**
     * Null is ignored and keeps the current groups. Any other list, empty included, replaces them
     * and redraws every row.
     */
    public void setGroups(List<GroupRoomsBean> groupList) {
        if (groupList != null) {
            groups.clear();
            groups.addAll(groupList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public PublicRoomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.merchant_public_rooms_item, null);
        return new PublicRoomViewHolder(view, context);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull PublicRoomViewHolder holder, int i) {
        final GroupRoomsBean group = groups.get(i);
        // The label and value are joined by a full-width colon, giving the house number text
        // followed by getRoomSourceNo.
        holder.houseNumView.setText(String.format("%s：%s", context.getString(R.string.am_house_number), group.getRoomSourceNo()));
        // Room type 5 shows its own card above a two-column grid of son rooms
        if (group.getRoomType() == 5) {
            applyCardStyle(context, holder.cardView);
            holder.bind(group);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRoomClick(group);
                    }
                }
            });
            holder.cardView.setVisibility(View.VISIBLE);
            holder.sonRoomsGrid.setNumColumns(2);
        } else {
            // Other room types hide the card and widen the grid to three columns. The card's click
            // listener is only set on type 5 rows.
            holder.cardView.setVisibility(View.GONE);
            holder.sonRoomsGrid.setNumColumns(3);
        }
        // A new grid adapter is made on each bind, so a recycled row never keeps the previous
        // group's rooms or click target.
        GridViewAdapter adapter = new GridViewAdapter(context);
        adapter.setRooms(group.getSonRooms());
        holder.sonRoomsGrid.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RoomItemBean room) {
                if (listener != null) {
                    // Reports the group's room id along with the tapped son room, so the listener
                    // gets both levels.
                    listener.onSonRoomClick(group.getRoomId(), room);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static final class PublicRoomViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView nameView, typeView, houseNumView;
        private ImageView lockIcon;
        private NoScrollGridView sonRoomsGrid;

        private PublicRoomViewHolder(View view, Context context) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.mcv_public_room);
            nameView = (TextView) view.findViewById(R.id.tv_public_room_name);
            lockIcon = (ImageView) view.findViewById(R.id.iv_public_lock);
            typeView = (TextView) view.findViewById(R.id.tv_public_type);
            houseNumView = (TextView) view.findViewById(R.id.tv_house_num);
            sonRoomsGrid = (NoScrollGridView) view.findViewById(R.id.ngv_son_rooms);
        }

        /**
         * Fills only the name and the lock icon; the card colour and click handling are set in
         * onBindViewHolder. Lock status follows the same 0 to 3 mapping as GridViewAdapter's room
         * cards.
         */
        public void bind(GroupRoomsBean group){
            nameView.setText(group.getRoom());
            if(group.getLockDeviceStatus() == 0){
                lockIcon.setVisibility(View.GONE);
            } else if (group.getLockDeviceStatus() == 2) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_low_power);
            } else if (group.getLockDeviceStatus() == 3) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_offline);
            } else if (group.getLockDeviceStatus() == 1) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_normal);
            }
        }
    }

    /**
     * Always paints a white card, using the same fixed shadow colour and dimensions that
     * GridViewAdapter uses for its cards.
     */
    public void applyCardStyle(Context context, CardView cardView) {
        CardViewHelper.setCardShadow(cardView, ContextCompat.getColor(context, R.color.white),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                ContextCompat.getColor(context, R.color.dev_card_shadow),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_1));
    }

    public interface OnItemClickListener {
        void onRoomClick(GroupRoomsBean group);
        void onSonRoomClick(String roomId, RoomItemBean room);
    }
}
