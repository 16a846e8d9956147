/*
 * Bottom-anchored dialog that lists communities and reports the one the user picks. The
 * constructor inflates the layout, wires both lists to their adapters with this dialog as the
 * click callback, and sizes the window. setCommunities pushes a fresh copy of the data into the
 * community adapter. A pick arrives through onValuesSelected, which forwards name and id to the
 * registered listener and closes the dialog.
 */
package com.tuya.apartment.house.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.room.interfaces.IHandClickCallBack;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommunitySelectAdapter;
import unnamed.ShopSelectAdapter;
import unnamed.R;
import unnamed.DensityUtil;

public class BottomCommunityListDialog extends Dialog implements IHandClickCallBack {


    private RecyclerView shopListView;
    private RecyclerView communityListView;
    private ShopSelectAdapter shopAdapter;
    private CommunitySelectAdapter communityAdapter;
    /**
     * Dialog-owned copy handed to the community adapter; setCommunities refills this same instance
     * rather than swapping in the caller's list.
     */
    private List<CommunityListBean> communities = new ArrayList<>();
    private OnCommunitySelectedListener listener;

    public BottomCommunityListDialog(Context context) {
        // 这一步通过theme实现底部dialog的效果，具体的样式在theme中的“bottom_dialog”style里面。
        super(context, R.style.bottom_dialog);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.merchant_add_room_shoplist_dialog, null);
        // 将layout设置给dialog
        setContentView(contentView);

        shopListView = contentView.findViewById(R.id.rlv_shop_list);
        shopListView.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters receive this dialog as their IHandClickCallBack, which is how a selection
        // reaches onValuesSelected.
        shopAdapter = new ShopSelectAdapter(context, this);
        shopListView.setAdapter(shopAdapter);
        // The shop list is set up but hidden, so only the community list is visible.
        shopListView.setVisibility(View.GONE);

        communityListView = contentView.findViewById(R.id.rlv_community_list);
        communityListView.setLayoutManager(new LinearLayoutManager(context));
        communityAdapter = new CommunitySelectAdapter(context, this);
        communityListView.setAdapter(communityAdapter);

        // Full screen width, a fixed height computed from 380 through DensityUtil, and bottom
        // gravity make the dialog sit as a sheet at the bottom of the screen.
        Window dialogWindow = this.getWindow();
        // 获取窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dip2px(context, 380.0F);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Replaces rather than appends; the argument must not be null, since ArrayList.addAll throws
     * on a null collection after the old entries are already cleared.
     */
    public void setCommunities(List<CommunityListBean> communities) {
        this.communities.clear();
        this.communities.addAll(communities);
        communityAdapter.setData(this.communities);
    }

    @Override
    public void onPositionClick(int position) {

    }

    @Override
    public void onValuesSelected(String communityName, String communityId) {
        // The dialog is dismissed after a pick whether or not a listener is registered.
        if (null != listener) {
            listener.onSelected(communityName, communityId);
        }
        dismiss();
    }

    public void setOnCommunitySelectedListener(OnCommunitySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCommunitySelectedListener {
        void onSelected(String communityName, String communityId);
    }
}
