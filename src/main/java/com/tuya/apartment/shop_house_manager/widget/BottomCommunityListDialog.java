/*
 * Bottom dialog built from one layout holding two lists: a shop list that is created but kept
 * hidden, and a community list filled by setCommunities. Both adapters receive this dialog as
 * their click callback, so a choice comes back through onValuesSelected. The views are built in
 * the constructor, so data and listener can be set before the dialog is shown.
 */
package com.tuya.apartment.shop_house_manager.widget;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.room.interfaces.IHandClickCallBack;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommunitySelectAdapter;
import unnamed.ShopSelectAdapter;
import unnamed.DensityUtil;

/**
 * Bottom sheet for picking a community. A choice reports the community's name and id, then closes
 * the dialog.
 */
public class BottomCommunityListDialog extends Dialog implements IHandClickCallBack {

    private RecyclerView shopListView;
    private RecyclerView communityListView;
    private ShopSelectAdapter shopAdapter;
    private CommunitySelectAdapter communityAdapter;

    public interface OnCommunitySelectedListener {
        void onCommunitySelected(String communityName, String communityId);
    }
    private OnCommunitySelectedListener listener;
    /**
     * The dialog's own list; setCommunities refills it in place and hands the same instance to the
     * adapter each time.
     */
    private List<CommunityListBean> communities = new ArrayList<>();

    public BottomCommunityListDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.merchant_add_room_shoplist_dialog, null);
        setContentView(view);
        shopListView = view.findViewById(R.id.rlv_shop_list);
        shopListView.setLayoutManager(new LinearLayoutManager(context));
        shopAdapter = new ShopSelectAdapter(context, this);
        shopListView.setAdapter(shopAdapter);
        // Hidden, so only the community list appears even though the shop adapter exists.
        shopListView.setVisibility(View.GONE);
        communityListView = view.findViewById(R.id.rlv_community_list);
        communityListView.setLayoutManager(new LinearLayoutManager(context));
        communityAdapter = new CommunitySelectAdapter(context, this);
        communityListView.setAdapter(communityAdapter);
        // Full width, a fixed 380 dp height converted by DensityUtil, and pinned to the bottom;
        // the changed attributes are written back with setAttributes so the window applies them.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dip2px(context, 380);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onPositionClick(int position) {

    }

    /**
     * The community's name and id are passed on. The dialog closes even when no listener is
     * set.
     */
    @Override
    public void onValuesSelected(String communityName, String communityId) {
        if (listener != null) {
            listener.onCommunitySelected(communityName, communityId);
        }
        dismiss();
    }

    /**
     * Clears before adding, so each call replaces the previous communities rather than appending;
     * a null list throws from addAll.
     */
    public void setCommunities(List<CommunityListBean> communityList) {
        communities.clear();
        communities.addAll(communityList);
        communityAdapter.setData(communities);
    }

    public void setOnCommunitySelectedListener(OnCommunitySelectedListener listener) {
        this.listener = listener;
    }
}
