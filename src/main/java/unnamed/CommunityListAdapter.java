/*
 * Expandable group adapter over a shop's communities. A group has one child row while its
 * community is expanded, and that row holds a nested RecyclerView of houses filled by
 * PublicRoomRecyleAdapter. The nested adapter is made once per row view and reused on later binds,
 * which only give it new groups. Taps on a room and taps on a house group both reach the listener
 * as a room id.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.house.manager.houseresources.adapter.PublicRoomRecyleAdapter;
import com.tuya.apartment.house.manager.houseresources.bean.GroupedCommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;

import java.util.List;

/**
 * The communities of a shop as groups: a header with the community's name and an arrow, and,
 * while the group is expanded, its houses with their public-room cards and room grids. A tapped
 * room goes to the listener.
 */
public class CommunityListAdapter extends ShopCommunityAdapter {

    private CommunityListListener listener;

    public CommunityListAdapter(Context context) {
        super(context);
    }

    public void setListener(CommunityListListener listener) {
        this.listener = listener;
    }

    public void setData(List<GroupedCommunityListBean> data) {
        setCommunities(data);
    }

    public boolean isExpand(int groupPosition) {
        return isGroupExpanded(groupPosition);
    }

    /** One child row, the community's houses, while expanded. */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the community's own isExpand flag, not isGroupExpanded, so the two must agree for
        // isExpand and the child count to match.
        return getCommunity(groupPosition).isExpand() ? 1 : 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.merchant_community_houses_item;
    }

    @Override
    public void onBindChildViewHolder(RecyclerViewHolder holder, int groupPosition, int childPosition) {
        RecyclerView houses = (RecyclerView) holder.getView(R.id.rv_houses);
        // A recycled row view already has its adapter, so the layout manager and click listener
        // are set only the first time.
        PublicRoomRecyleAdapter adapter = (PublicRoomRecyleAdapter) houses.getAdapter();
        if (adapter == null) {
            // the house rows are inflated without a parent: they get the list's full width here
            houses.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            });
            adapter = new PublicRoomRecyleAdapter(context);
            // The listener field is read at tap time, so setListener called after binding still
            // takes effect. A null listener drops the tap.
            adapter.setOnItemClickListener(new PublicRoomRecyleAdapter.OnItemClickListener() {
                @Override
                public void onRoomClick(String groupId, RoomItemBean room) {
                    if (listener != null) {
                        listener.onRoomClick(room.getRoomId());
                    }
                }

                @Override
                public void onGroupClick(GroupRoomsBean group) {
                    if (listener != null) {
                        // A tapped house group passes its group's room id, the same way a room
                        // passes its own.
                        listener.onRoomClick(group.getRoomId());
                    }
                }
            });
            houses.setAdapter(adapter);
        }
        // Runs on every bind, so a recycled row shows the houses of the community it now holds.
        adapter.setGroups(getCommunity(groupPosition).getChildren());
    }
}
