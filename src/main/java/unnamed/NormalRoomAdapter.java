/*
 * Binds each room of a caller-owned list to a row. The row's name field writes back into that
 * room, and its delete button removes the room from the same list, so the caller sees both edits
 * without a callback. RoomHolder is also built directly by PublicRoomAdapter, so its binding rules
 * hold for group rows too.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;

import java.util.List;

/**
 * The normal rooms of the add-house form: a name field per room and its delete button. It edits
 * the list it is given.
 */
public class NormalRoomAdapter extends RecyclerView.Adapter<NormalRoomAdapter.RoomHolder> {

    private final Context context;
    private final List<RoomItemBean> rooms;

    public NormalRoomAdapter(Context context, List<RoomItemBean> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    @Override
    public RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomHolder(LayoutInflater.from(context).inflate(R.layout.merchant_add_room_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RoomHolder holder, int position) {
        holder.bind(rooms.get(position), R.string.am_room_name);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position goes stale after
                // earlier removals; NO_POSITION means the row is leaving the layout, and the click
                // is dropped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    rooms.remove(index);
                    // A full refresh rebinds every row, so the rows after the removed one get
                    // their new rooms.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    /** One room row: the name field writes through to its room. */
    static class RoomHolder extends RecyclerView.ViewHolder implements TextWatcher {

        final EditText nameView;
        final View deleteView;
        private RoomItemBean room;

        RoomHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.et_room_name);
            deleteView = itemView.findViewById(R.id.tv_delete_room);
            nameView.addTextChangedListener(this);
        }

        void bind(RoomItemBean room, int hint) {
            // The room is cleared before setText because setText fires afterTextChanged; otherwise
            // a recycled holder would write the new room's name into the room it showed before.
            this.room = null;
            nameView.setHint(hint);
            nameView.setText(room.getRoom());
            this.room = room;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (room != null) {
                // Trimmed on store: typing "  A  " saves "A" while the field still shows the
                // spaces.
                room.setRoom(s.toString().trim());
            }
        }
    }
}
