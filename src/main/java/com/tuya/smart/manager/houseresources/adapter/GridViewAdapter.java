/*
 * Supplies room cards to a list or grid widget through the BaseAdapter contract. setRooms copies
 * the rooms into the adapter's list, getView reuses row views with their GridViewHolder kept in
 * the view tag, and bind colours each card by authorization state and picks its lock icon. Card
 * taps go to an optional OnItemClickListener along with the room bound to that card.
 */
package com.tuya.smart.manager.houseresources.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.apartment_merchant_manager.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardViewHelper;

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<RoomItemBean> roomItems;
    private OnItemClickListener listener;

    public GridViewAdapter(Context context) {
        this.context = context;
        roomItems = new ArrayList<>();
    }

    /**
     * A null list is ignored: the current rooms stay and no refresh is sent. Any non-null list,
     * empty included, replaces them.
     */
    public void setRooms(List<RoomItemBean> roomItemList) {
        if (roomItemList != null) {
            roomItems.clear();
            roomItems.addAll(roomItemList);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return roomItems.size();
    }

    @Override
    public Object getItem(int i) {
        return roomItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow a room across setRooms calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final GridViewHolder holder;
        // A new row is inflated only when there is no view to reuse. The holder rides in the
        // view's tag, so later calls skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.merchant_room_list_item, null);
            holder = new GridViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GridViewHolder) view.getTag();
        }
        final RoomItemBean room = roomItems.get(i);
        holder.bind(context, room);
        // The listener is set again on every call, because a reused card must report the room now
        // at this position, not the one it showed before.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(room);
                }
            }
        });
        return view;
    }

    static final class GridViewHolder {
        private CardView cardView;
        private TextView nameView;
        private ImageView lockIcon, authIcon;

        private GridViewHolder(View view) {
            cardView = (CardView) view.findViewById(R.id.mcv_room);
            nameView = (TextView) view.findViewById(R.id.tv_room_name);
            lockIcon = (ImageView) view.findViewById(R.id.iv_lock);
            authIcon = (ImageView) view.findViewById(R.id.iv_auth);
        }

        public void bind(Context context, RoomItemBean room) {
            // Authorized rooms get white text on a blue card and a visible auth icon. All others
            // get grey text on a white card with the icon hidden.
            if (room.isHasAuth()) {
                nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
                applyCardStyle(context, cardView, R.color.color_2673E4);
            } else {
                nameView.setTextColor(ContextCompat.getColor(context, R.color.color_5E6775));
                applyCardStyle(context, cardView, R.color.white);
            }
            nameView.setText(room.getRoom());
            authIcon.setVisibility(room.isHasAuth() ? View.VISIBLE : View.GONE);

            // Lock status: 0 hides the icon, 1, 2 and 3 show the normal, low-power and offline icons
            if (room.getLockDeviceStatus() == 0) {
                lockIcon.setVisibility(View.GONE);
            } else if (room.getLockDeviceStatus() == 2) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_low_power);
            } else if (room.getLockDeviceStatus() == 3) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_offline);
            } else if (room.getLockDeviceStatus() == 1) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_normal);
            }
        }

        /**
         * Only the card colour varies between calls; the shadow colour and the four dimension
         * values are fixed.
         */
        public void applyCardStyle(Context context, CardView cardView, int resId) {
            CardViewHelper.setCardShadow(cardView, ContextCompat.getColor(context, resId),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                    ContextCompat.getColor(context, R.color.dev_card_shadow),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_1));
        }
    }

    public interface OnItemClickListener{
        void onItemClick(RoomItemBean room);
    }
}
