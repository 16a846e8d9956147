/*
 * Edits the add-shop form's community list in place: each row's holder writes the typed block
 * name, trimmed, into its bean. An address tap records the row's position and asks the presenter
 * for a pick, which comes back through updateAddress to that same row. Delete drops an unsaved row
 * straight from the list and hands a saved one to the presenter. setPresenter must be called
 * before any row is tapped.
 */
package com.tuya.apartment.shop_house_manager.shop.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;

import java.util.List;

import unnamed.AddShopPresenter;

/**
 * The community rows of the add-shop form, editing the form's list in place: the community's
 * name, its address (a tap asks the presenter for the address picker, whose pick comes back
 * through updateAddress) and a delete action. A row not saved yet is removed here; a saved one is
 * deleted through the presenter.
 */
public class CommunityListAdapter extends RecyclerView.Adapter<CommunityListAdapter.CommunityViewHolder> {

    private final Context context;
    /**
     * The caller's own list, so removals and edits made here change the form's data directly.
     */
    private final List<CommunityListBean> communities;
    private AddShopPresenter presenter;
    /**
     * Stays NO_POSITION until an address is tapped, so an earlier updateAddress call changes
     * nothing.
     */
    private int addressPosition = RecyclerView.NO_POSITION;

    public CommunityListAdapter(Context context, List<CommunityListBean> communities) {
        this.context = context;
        this.communities = communities;
    }

    public void setPresenter(AddShopPresenter presenter) {
        this.presenter = presenter;
    }

    /** Sets the address picked for the row whose address was tapped last. */
    public void updateAddress(String fullName, String fullId) {
        // Guards against the row having gone since the tap; for example, position 2 is skipped
        // once a delete has left only two rows.
        if (addressPosition >= 0 && addressPosition < communities.size()) {
            communities.get(addressPosition).setHomeAddress(fullName);
            communities.get(addressPosition).setBaseLocationId(fullId);
            notifyItemChanged(addressPosition);
        }
    }

    @NonNull
    @Override
    public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommunityViewHolder(LayoutInflater.from(context).inflate(R.layout.merchant_add_shop_community_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CommunityViewHolder holder, int position) {
        final CommunityListBean community = communities.get(position);
        // Cleared before setText, because the watcher fires on setText and would otherwise write
        // this row's text into the bean the recycled holder showed before.
        holder.community = null;
        holder.blockView.setText(community.getBlock());
        // Attached only after the text is set, so later typing goes to this row's bean.
        holder.community = community;
        holder.addressView.setText(community.getHomeAddress());
        holder.addressView.setOnClickListener(v -> {
            // Read at tap time so it gives the row's current place, not the place it was bound at.
            addressPosition = holder.getAdapterPosition();
            presenter.selectAddress(community);
        });
        holder.deleteView.setOnClickListener(v -> {
            // An empty homeId marks a row not yet saved to the cloud, so it is simply removed from
            // the list.
            if (TextUtils.isEmpty(community.getHomeId())) {
                communities.remove(community);
                notifyDataSetChanged();
            } else {
                // A saved row stays in the list here; this adapter does not remove it itself.
                presenter.deleteCommunity(community);
            }
        });
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }

    /**
     * Registers itself as the field's TextWatcher once, in the constructor; recycling only changes
     * which bean it writes to.
     */
    static class CommunityViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        private final EditText blockView;
        private final TextView addressView;
        private final TextView deleteView;
        private CommunityListBean community;

        CommunityViewHolder(View itemView) {
            super(itemView);
            blockView = itemView.findViewById(R.id.et_block);
            addressView = itemView.findViewById(R.id.tv_address);
            deleteView = itemView.findViewById(R.id.tv_delete_community);
            blockView.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (community != null) {
                // Stores the trimmed text, so " A1 " is saved as "A1" while the field still shows
                // what was typed.
                community.setBlock(s.toString().trim());
            }
        }
    }
}
