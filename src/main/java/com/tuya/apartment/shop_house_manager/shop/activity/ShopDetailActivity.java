/*
 * Shows one branch's details: name, manager with phone, address, room and community counts, and a
 * grouped list of its communities whose headers expand and collapse. ShopDetailPresenter reloads
 * the data on every onResume and returns it through showShopDetail. showShopDetail first turns
 * each community's rooms into child groups and a header text, then hands the communities to
 * ShopCommunityAdapter. Clicks on the edit icon, the toolbar add-room entry and a room row are
 * forwarded to the presenter.
 */
package com.tuya.apartment.shop_house_manager.shop.activity;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.apartment.apartmentmerchantbase.widget.groupedrecyclerviewadapter.adapter.GroupedRecyclerViewAdapter;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.shop.view.IShopDetailView;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.apartment.merchant.api.bean.ShopDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApartmentBaseActivity;
import unnamed.RecyclerViewHolder;
import unnamed.ShopCommunityAdapter;
import unnamed.ShopDetailPresenter;

/**
 * Function Description  分店站详情
 */
public class ShopDetailActivity extends ApartmentBaseActivity implements View.OnClickListener,
        GroupedRecyclerViewAdapter.OnChildClickListener, GroupedRecyclerViewAdapter.OnHeaderClickListener,
        IShopDetailView {
    // views
    private TextView tvShopName; // 店铺名称
    private TextView tvShopManager; // 店铺负责人/联系方式
    private TextView tvShopAddress; // 店铺地址
    private TextView tvRoomCount; // 房间总数量
    private TextView tvCommunityCount; // 小区总数量
    private ImageView ivEditShop; // 编辑图片
    private RecyclerView rvCommunityList; // 分店/公司小区/楼宇单元列表

    // 分店站
    private ShopCommunityAdapter adapter;

    // business
    private ShopDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_shop_detail);
        // The presenter is created before the views, so it exists when onResume first refreshes
        // and when any click arrives.
        initPresenter();
        initViews();
    }

    private void initPresenter() {
        presenter = new ShopDetailPresenter(this, ShopDetailActivity.this);
    }

    private void initViews() {
        initToolbar();
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvShopManager = (TextView) findViewById(R.id.tv_shop_manager);
        tvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
        tvRoomCount = (TextView) findViewById(R.id.tv_room_count);
        tvCommunityCount = (TextView) findViewById(R.id.tv_community_count);
        ivEditShop = (ImageView) findViewById(R.id.iv_edit_shop);
        ivEditShop.setOnClickListener(this);
        rvCommunityList = (RecyclerView) findViewById(R.id.rv_community_list);
        // 设置布局管理器
        LinearLayoutManager llm = new LinearLayoutManager(ShopDetailActivity.this) {
            // Vertical scrolling of the community list is switched off, so the RecyclerView does
            // not scroll on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCommunityList.setLayoutManager(llm);
        adapter = new ShopCommunityAdapter(ShopDetailActivity.this);
        rvCommunityList.setAdapter(adapter);
        // The activity listens for header clicks to toggle groups and for child clicks to open
        // rooms.
        adapter.setOnHeaderClickListener(this);
        adapter.setOnChildClickListener(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.am_shop_detail));
        setDisplayHomeAsUpEnabled();
        // The right toolbar item uses the save slot but is relabelled to add a room; onClick
        // matches it by the id tv_right_color.
        setDisplayRightRedSave(this);
        ((TextView)mToolBar.findViewById(R.id.tv_right_color)).setText(R.string.am_add_house);
        ((TextView) mToolBar.findViewById(R.id.tv_right_color)).setTextColor(ContextCompat.getColor(ShopDetailActivity.this, R.color.color_2673E4));
    }


    @Override
    public void onResume() {
        super.onResume(); // 调用刷新数据
        // Refreshing here reloads the shop each time the page comes back to the foreground, not
        // only on first creation.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_edit_shop) { // 点击编辑
            presenter.onEditClick();
        } else if (id == R.id.tv_right_color) { // 跳转到添加房间
            presenter.onAddHouseClick();
        }
    }

    /**
     * 展示分店信息
     * @param shopDetailBean 分店信息
     */
    @Override
    public void showShopDetail(ShopDetailBean shopDetailBean) {
        if (shopDetailBean != null) {
            // With a block list the communities are shown and counted. Without one the list is
            // hidden and the count shows "0" followed by the community unit string.
            if (shopDetailBean.getBlockInfos() != null) {
                rvCommunityList.setVisibility(View.VISIBLE);
                // bindCommunityHeaders must run before setCommunities, so each bean already
                // carries its children, header and expanded flag when the adapter receives it.
                bindCommunityHeaders(shopDetailBean.getBlockInfos());
                adapter.setCommunities(shopDetailBean.getBlockInfos());
                // The count is the list size followed by the localized unit, e.g. 3 communities
                // give "3" plus the unit text.
                tvCommunityCount.setText(String.format("%s%s", shopDetailBean.getBlockInfos().size(), getString(R.string.am_community_unit)));
            } else {
                rvCommunityList.setVisibility(View.GONE);
                tvCommunityCount.setText((String.format("%s%s", 0, getString(R.string.am_community_unit))));
            }

            tvShopName.setText(shopDetailBean.getShopName());

            // Manager and phone are shown together as "manager/phone" only when both are
            // non-empty; if either is missing, the whole row is hidden.
            if (!TextUtils.isEmpty(shopDetailBean.getShopManager()) && !TextUtils.isEmpty(shopDetailBean.getPhone())) {
                tvShopManager.setText(String.format("%s/%s", shopDetailBean.getShopManager(), shopDetailBean.getPhone()));
                tvShopManager.setVisibility(View.VISIBLE);
            } else {
                tvShopManager.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(shopDetailBean.getShopAddress())) {
                tvShopAddress.setText(shopDetailBean.getShopAddress());
                tvShopAddress.setVisibility(View.VISIBLE);
            } else {
                tvShopAddress.setVisibility(View.GONE);
            }

            // The room count comes straight from the bean followed by the room unit string; it is
            // not recomputed from the child groups built in bindCommunityHeaders.
            tvRoomCount.setText(String.format("%s%s", shopDetailBean.getRoomNums(), getString(R.string.am_room_unit)));
        }
    }

    /**
     * 按房源编号分组房间, 并设置每个小区的标题(小区-地址(分组数))
     * @param communities the shop's communities
     */
    private void bindCommunityHeaders(List<CommunityListBean> communities) {
        // Each community is marked expanded and its children are rebuilt from scratch: existing
        // groupRooms come first, then one new group for each distinct roomSourceNo in roomInfos.
        for (int i = 0; i < communities.size(); i++) {
            CommunityListBean shopCommunity = communities.get(i);
            shopCommunity.setExpand(true);
            List<GroupRoomsBean> childs = new ArrayList<>();
            if (shopCommunity.getGroupRooms() != null) {
                childs.addAll(shopCommunity.getGroupRooms());
            }
            if (shopCommunity.getRoomInfos() != null && !shopCommunity.getRoomInfos().isEmpty()) {
                // Rooms are bucketed by roomSourceNo. HashMap accepts a null key, so rooms without
                // a source number share one bucket. For source numbers A, B, A the map holds A
                // with two rooms and B with one.
                Map<String, List<RoomItemBean>> roomInfosMap = new HashMap<>();
                for (int j = 0; j < shopCommunity.getRoomInfos().size(); j ++) {
                    RoomItemBean roomItemBean = shopCommunity.getRoomInfos().get(j);
                    if (roomInfosMap.get(roomItemBean.getRoomSourceNo()) == null) {
                        List<RoomItemBean> tempRoomItemBeans = new ArrayList<>();
                        tempRoomItemBeans.add(roomItemBean);
                        roomInfosMap.put(roomItemBean.getRoomSourceNo(), tempRoomItemBeans);
                    } else {
                        roomInfosMap.get(roomItemBean.getRoomSourceNo()).add(roomItemBean);
                    }
                }

                // 添加非合租房的房间
                // HashMap iteration order is unspecified, so the order of these generated groups
                // is not fixed.
                for (Map.Entry<String, List<RoomItemBean>> entry : roomInfosMap.entrySet()) {
                    if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                        GroupRoomsBean groupRoomsBean = new GroupRoomsBean();
                        // Generated groups get room type 0 and take their source number and source
                        // id from their first room; every bucket is created with one room, so
                        // get(0) always has an element.
                        groupRoomsBean.setRoomType(0);
                        groupRoomsBean.setSonRooms(entry.getValue());
                        groupRoomsBean.setRoomSourceNo(entry.getValue().get(0).getRoomSourceNo());
                        groupRoomsBean.setRoomSourceId(entry.getValue().get(0).getRoomSourceId());
                        childs.add(groupRoomsBean);
                    }
                }
            }
            shopCommunity.setChildren(childs);
            // The header is block-address(child count), e.g. 2 groupRooms plus rooms with source
            // numbers A, A, B give 4 children and a header ending in "(4)".
            shopCommunity.setHeader(String.format("%s-%s(%s)", shopCommunity.getBlock(), shopCommunity.getHomeAddress(), childs.size()));
        }
    }

    /**
     * 折叠展开回调
     */
    @Override
    public void onHeaderClick(GroupedRecyclerViewAdapter parent, RecyclerViewHolder headerHolder, int headerPosition) {
        // Toggles the clicked group according to its current state, passing true to both the
        // collapse and the expand call.
        ShopCommunityAdapter adapter = (ShopCommunityAdapter) parent;
        if (adapter.isGroupExpanded(headerPosition)) {
            adapter.collapseGroup(headerPosition, true);
        } else {
            adapter.expandGroup(headerPosition, true);
        }
    }

    /**
     * 房间列表和合租房列表点击事件
     */
    @Override
    public void onChildClick(GroupedRecyclerViewAdapter parent, RecyclerViewHolder holder,
                             int groupPosition, int childPosition) {
        // The room is looked up through the adapter's community. A null group, or a child index at
        // or past the children size, is ignored, and the presenter is not called.
        ShopCommunityAdapter adapter = (ShopCommunityAdapter) parent;
        CommunityListBean group = adapter.getCommunity(groupPosition);
        if (group != null) {
            if (childPosition < group.getChildren().size()) {
                GroupRoomsBean room = group.getChildren().get(childPosition);
                presenter.onRoomClick(group, room);
            }
        }
    }

    @Override
    public String getPageName() {
        return "ShopDetailActivity";
    }
}
