/*
 * Binds each group of a caller-owned list to a card. The card's house number field writes into the
 * group, and its room rows are rebuilt as plain views on every bind, each wrapped in a
 * NormalRoomAdapter.RoomHolder. Adding a room, deleting a room and deleting a group all change the
 * caller's lists directly and then refresh the whole adapter, which rebinds every card and so
 * rebuilds its rows.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;

import java.util.List;

/**
 * The shared houses of the add-house form: per group its house number, the public room (the first
 * entry) and the rooms in it, each room with a delete button; a room can be added and the group
 * removed. It edits the list it is given.
 */
public class PublicRoomAdapter extends RecyclerView.Adapter<PublicRoomAdapter.GroupHolder> {

    private final Context context;
    private final List<GroupRoomsBean> groups;

    public PublicRoomAdapter(Context context, List<GroupRoomsBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.merchant_add_public_room_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupHolder holder, int position) {
        final GroupRoomsBean group = groups.get(position);
        // The group is cleared before setText, since setText fires afterTextChanged and a recycled
        // card would otherwise write this number into its previous group.
        holder.group = null;
        holder.houseNumView.setText(group.getRoomSourceNo());
        holder.group = group;
        final List<RoomItemBean> rooms = group.getRoomEntityList();
        // Old rows are removed first, so a rebind does not stack a second set of rows under the
        // first.
        holder.roomsLayout.removeAllViews();
        for (int i = 0; i < rooms.size(); i++) {
            View row = LayoutInflater.from(context).inflate(R.layout.merchant_add_room_item, holder.roomsLayout, false);
            // Each row gets a fresh RoomHolder that this adapter does not keep; it stays alive
            // through its registration as the name field's watcher.
            NormalRoomAdapter.RoomHolder roomHolder = new NormalRoomAdapter.RoomHolder(row);
            final RoomItemBean room = rooms.get(i);
            // Room type 5 marks the public room, which gets its own hint. Its delete button is
            // made INVISIBLE rather than GONE, so the button still takes its space.
            roomHolder.bind(room, room.getRoomType() == 5 ? R.string.am_public_room_name : R.string.am_room_name);
            // the public room itself goes only with its group
            roomHolder.deleteView.setVisibility(room.getRoomType() == 5 ? View.INVISIBLE : View.VISIBLE);
            roomHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is by object, so it removes the first room equal to this one,
                    // wherever it sits now.
                    rooms.remove(room);
                    notifyDataSetChanged();
                }
            });
            holder.roomsLayout.addView(row);
        }
        holder.addRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new room is appended after the existing rooms and appears as an empty row
                // after the refresh.
                rooms.add(new RoomItemBean(0));
                notifyDataSetChanged();
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the group also drops its public room and every room in it.
                groups.remove(group);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder implements TextWatcher {

        final EditText houseNumView;
        final LinearLayout roomsLayout;
        final View addRoomView;
        final View deleteView;
        GroupRoomsBean group;

        GroupHolder(View itemView) {
            super(itemView);
            houseNumView = itemView.findViewById(R.id.et_house_num);
            roomsLayout = itemView.findViewById(R.id.ll_rooms);
            addRoomView = itemView.findViewById(R.id.tv_add_room);
            deleteView = itemView.findViewById(R.id.tv_delete_group);
            houseNumView.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed on store, the same way room names are.
            if (group != null) {
                group.setRoomSourceNo(s.toString().trim());
            }
        }
    }
}
