/*
 * Shows a shop's communities in the grouped list: each group has a header and, while its expand
 * flag is set, one child row per house. No group has a footer. Expanding and collapsing only flip
 * the flag on the community bean and redraw the whole list, so the state lives in the beans and
 * survives rebinding.
 */
package unnamed;

import android.content.Context;

import com.tuya.apartment.apartmentmerchantbase.widget.groupedrecyclerviewadapter.adapter.GroupedRecyclerViewAdapter;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's communities as groups: the community's header with an arrow and, while it is expanded,
 * its houses (the community's children) with their number and kind.
 */
public class ShopCommunityAdapter extends GroupedRecyclerViewAdapter {

    /**
     * A private list, but it holds the caller's beans, so expand flags set here also show on the
     * caller's objects.
     */
    private final List<CommunityListBean> communities = new ArrayList<>();

    public ShopCommunityAdapter(Context context) {
        super(context);
    }

    public void setCommunities(List<? extends CommunityListBean> list) {
        communities.clear();
        if (list != null) {
            communities.addAll(list);
        }
        notifyDataSetChanged();
    }

    public CommunityListBean getCommunity(int groupPosition) {
        // A position past the end gives null rather than an exception.
        return groupPosition < communities.size() ? communities.get(groupPosition) : null;
    }

    public boolean isGroupExpanded(int groupPosition) {
        return communities.get(groupPosition).isExpand();
    }

    /**
     * The animate flag is not used; every change redraws the whole list.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        communities.get(groupPosition).setExpand(true);
        notifyDataSetChanged();
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        communities.get(groupPosition).setExpand(false);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return communities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        CommunityListBean community = communities.get(groupPosition);
        // A collapsed community, or one whose children are null, has no child rows; an expanded
        // community with three houses gives 3.
        return community.isExpand() && community.getChildren() != null ? community.getChildren().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.merchant_community_list_header_item;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // Returns no footer layout, because hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.merchant_shop_house_item;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerViewHolder holder, int groupPosition) {
        CommunityListBean community = communities.get(groupPosition);
        holder.setText(R.id.tv_community_name, community.getHeader());
        // The arrow points up while the group is expanded and down while it is collapsed.
        holder.setImageResource(R.id.iv_more, community.isExpand() ? R.drawable.merchant_arrow_up : R.drawable.merchant_arrow_down);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(RecyclerViewHolder holder, int groupPosition, int childPosition) {
        GroupRoomsBean house = communities.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.tv_house_num, house.getRoomSourceNo());
        // Room type 5 gets the am_room_with_public string; any other type gets
        // am_room_without_public.
        holder.setTextRes(R.id.tv_house_type, house.getRoomType() == 5 ? R.string.am_room_with_public : R.string.am_room_without_public);
    }
}
