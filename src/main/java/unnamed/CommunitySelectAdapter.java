/*
 * Shows each community by its block name and, when a row is tapped, passes that block and its home
 * id to the IHandClickCallBack. setData copies the items into the adapter's own list, so the
 * caller's list may change afterwards, and then redraws every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.room.interfaces.IHandClickCallBack;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The communities of the picker sheet: a tapped one is reported as its name and id.
 */
public class CommunitySelectAdapter extends RecyclerView.Adapter<CommunitySelectAdapter.Holder> {

    private final Context context;
    private final IHandClickCallBack callBack;
    private final List<CommunityListBean> communities = new ArrayList<>();

    public CommunitySelectAdapter(Context context, IHandClickCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void setData(List<CommunityListBean> data) {
        communities.clear();
        // The items are copied, so later changes to the caller's list do not reach the rows until
        // setData runs again.
        communities.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.merchant_dialog_community_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final CommunityListBean community = communities.get(position);
        // The block name is both shown and reported.
        holder.nameView.setText(community.getBlock());
        // A new listener on each bind captures this row's community, so a recycled view reports
        // the community it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack must be non-null: it is called on every tap without a check.
                callBack.onValuesSelected(community.getBlock(), community.getHomeId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView nameView;

        Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_community_name);
        }
    }
}
