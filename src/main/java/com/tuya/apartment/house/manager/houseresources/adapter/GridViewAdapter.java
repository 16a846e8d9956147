/*
 * Shows a list of rooms as grid cells, each a card with the room name, an auth badge and a
 * lock-status icon. setRooms copies the given rooms into the adapter's own list and refreshes the
 * grid. getView reuses cell views through a RoomViewHolder kept in the view's tag, binds the room
 * at that position, and sends card taps to the registered OnItemClickListener.
 */
package com.tuya.apartment.house.manager.houseresources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.CardViewHelper;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned list that setRooms refills; it starts empty, so getCount is 0 until rooms arrive.
     */
    private List<RoomItemBean> rooms = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public GridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the previous rooms stay shown. Otherwise the contents are
     * copied, so later changes to the caller's list do not reach the grid until setRooms is called
     * again.
     */
    public void setRooms(List<RoomItemBean> rooms) {
        if (rooms != null) {
            this.rooms.clear();
            this.rooms.addAll(rooms);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order and not room identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder;
        // A new cell gets a holder stored in its tag. A recycled cell reads its holder back from
        // the tag, so findViewById runs once per cell view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.merchant_room_list_item, null);
            holder = new RoomViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }
        final RoomItemBean room = rooms.get(position);
        holder.bind(context, room);

        // The listener is set again on every bind because it captures this position's room. A
        // recycled cell would otherwise report the room it showed before.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(room);
                }
            }
        });

        return convertView;
    }


    static final class RoomViewHolder {
        private TextView nameView;
        private ImageView authIcon;
        private CardView cardView;
        private ImageView lockIcon;

        private RoomViewHolder(View itemView) {
            cardView = (CardView) itemView.findViewById(R.id.mcv_room);
            nameView = (TextView) itemView.findViewById(R.id.tv_room_name);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_lock);
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth);
        }

        /**
         * Rooms with auth get white text on an R.color.color_2673E4 card and a visible auth icon.
         * Other rooms get R.color.color_5E6775 text on a white card, and the auth icon is gone.
         */
        public void bind(Context context, RoomItemBean roomItemBean) {
            if (roomItemBean.isHasAuth()) {
                nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
                setCardColor(context, cardView, R.color.color_2673E4);
            } else {
                nameView.setTextColor(ContextCompat.getColor(context, R.color.color_5E6775));
                setCardColor(context, cardView, R.color.white);
            }
            nameView.setText(roomItemBean.getRoom());
            authIcon.setVisibility(roomItemBean.isHasAuth() ? View.VISIBLE : View.GONE);
            // Lock status 0 hides the icon, and 1, 2 and 3 each show their own drawable. Any other
            // value leaves the icon unchanged.
            if (roomItemBean.getLockDeviceStatus() == 0) {
                lockIcon.setVisibility(View.GONE);
            } else if (roomItemBean.getLockDeviceStatus() == 2) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_low_power);
            } else if (roomItemBean.getLockDeviceStatus() == 3) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_offline);
            } else if (roomItemBean.getLockDeviceStatus() == 1) {
                lockIcon.setVisibility(View.VISIBLE);
                lockIcon.setImageResource(R.drawable.merchant_lock_normal);
            }
        }

        /**
         * Uses the same corner, shadow and offset dimensions that applyCardStyle in
         * PublicRoomRecyleAdapter passes to the builder. Only the background color changes.
         */
        public void setCardColor(Context context, CardView cardView, int colorRes) {
            CardViewHelper.setCardShadow(cardView, ContextCompat.getColor(context, colorRes),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_8),
                    ContextCompat.getColor(context, R.color.dev_card_shadow),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_1));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RoomItemBean roomItemBean);
    }

}
