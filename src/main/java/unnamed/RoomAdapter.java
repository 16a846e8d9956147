/*
 * Binds a house's rooms to rows showing a name, a kind label, and rename and delete buttons. The
 * list shown is the one handed to setRooms, not a copy. Both buttons hand the row's room to the
 * presenter, whose callback redraws the whole list once the change is done. setPresenter must be
 * called before any button is tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.house.presenter.HouseRoomPresenter;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms of one house on its manager screen, each with rename and delete, which the presenter
 * carries out.
 */
public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.Holder> {

    private final Context context;
    private HouseRoomPresenter presenter;
    /**
     * Starts empty so that getItemCount works before the first setRooms.
     */
    private List<RoomItemBean> rooms = new ArrayList<>();

    public RoomAdapter(Context context) {
        this.context = context;
    }

    public void setPresenter(HouseRoomPresenter presenter) {
        this.presenter = presenter;
    }

    /** Shows the presenter's own list, which it changes in place. */
    public void setRooms(List<RoomItemBean> rooms) {
        // The reference is kept rather than copied, so renames or removals the presenter makes in
        // this list appear when notifyDataSetChanged runs.
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.merchant_house_room_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Captured by the two listeners below; each rebind sets new listeners, so a recycled row
        // acts on the room it now shows.
        final RoomItemBean room = rooms.get(position);
        holder.nameView.setText(room.getRoom());
        // The kind label shows only for room type 5; any other type hides it with GONE.
        holder.typeView.setVisibility(room.getRoomType() == 5 ? View.VISIBLE : View.GONE);
        holder.renameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showRenameDialog(room, new HouseRoomPresenter.RenameRoomListener() {
                    @Override
                    public void onRenamed() {
                        // Redraws the whole list, because the callback does not pass back the
                        // renamed room's position.
                        notifyDataSetChanged();
                    }
                });
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteRoom(room, new HouseRoomPresenter.DeleteRoomListener() {
                    @Override
                    public void onDeleted() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // setRooms can be handed null, which counts as no rows.
        return rooms == null ? 0 : rooms.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView nameView;
        final TextView typeView;
        final View renameView;
        final View deleteView;

        Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_room_name);
            typeView = itemView.findViewById(R.id.tv_room_type);
            renameView = itemView.findViewById(R.id.tv_rename);
            deleteView = itemView.findViewById(R.id.tv_delete_room);
        }
    }
}
