/*
 * Shows one house's community name, house number and room list, and routes the edit, add-room and
 * delete-house clicks to a HouseRoomPresenter. The presenter reads the data from the intent when
 * it is created, then pushes it to the screen through showCommunityName and showGroupRooms. The
 * RoomAdapter is given the same presenter. The views are bound only if the presenter has not
 * already finished the activity.
 */
package com.tuya.apartment.shop_house_manager.house.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.house.presenter.HouseRoomPresenter;
import com.tuya.apartment.shop_house_manager.house.view.IHouseRoomManagerView;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;

import unnamed.ApartmentBaseActivity;
import unnamed.RoomAdapter;

public class HouseRoomManagerActivity extends ApartmentBaseActivity implements View.OnClickListener, IHouseRoomManagerView {

    private HouseRoomPresenter presenter;
    private ImageView ivEdit;
    private TextView tvCommunity, tvHouseNum, tvAddRoom;
    private LinearLayout llDeleteShop;

    private RecyclerView rvRooms;
    private RoomAdapter roomAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_room_manager);
        // The presenter must exist before initViews, because the adapter receives it and initViews
        // ends with refreshViews. Its constructor also reads the intent and may finish the
        // activity, which then fills no views.
        initPresenter();
        if (!isFinishing()) {
            initViews();
        }
    }

    @Override
    public String getPageName() {
        return "HouseRoomManagerActivity";
    }

    private void initPresenter() {
        presenter = new HouseRoomPresenter(this, this);
    }

    private void initViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.am_detail_nav_title));

        tvCommunity = findViewById(R.id.tv_community);
        tvHouseNum = findViewById(R.id.tv_house_num);
        ivEdit = findViewById(R.id.iv_edit);
        rvRooms = findViewById(R.id.nlv_normal_rooms);
        tvAddRoom = findViewById(R.id.tv_add_normal_room);
        llDeleteShop = (LinearLayout) findViewById(R.id.ll_delete_shop);

        ivEdit.setOnClickListener(this);
        tvAddRoom.setOnClickListener(this);
        llDeleteShop.setOnClickListener(this);

        // The layout manager refuses vertical scrolling, so the list itself never scrolls.
        rvRooms.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        roomAdapter = new RoomAdapter(this);
        roomAdapter.setPresenter(presenter);
        rvRooms.setAdapter(roomAdapter);

        presenter.refreshViews();
    }

    @Override
    public void showCommunityName(String community) {
        // The label and the name are joined with a full-width colon, e.g. label "L" and name "C"
        // give "L：C".
        tvCommunity.setText(String.format("%s：%s", getString(R.string.am_community_belong), community));
    }

    @Override
    public void showGroupRooms(GroupRoomsBean groupRooms) {
        // Replaces the whole adapter list. The presenter calls this again after a room is added
        // and after the house number is renamed.
        tvHouseNum.setText(groupRooms.getRoomSourceNo());
        roomAdapter.setRooms(groupRooms.getSonRooms());
    }

    @Override
    public void showErrorMessage(String message) {
        // An error message takes the place of the house number in the same view.
        tvHouseNum.setText(message);
    }


    @Override
    public void onClick(View v) {
        // Each of the three clickable views maps to one presenter action; any other id is ignored.
        int id = v.getId();
        if (id == R.id.iv_edit) {
            presenter.showEditHouseNumberDialog();
        } else if (id == R.id.tv_add_normal_room) {
            presenter.showAddRoomDialog();
        } else if (id == R.id.ll_delete_shop) {
            presenter.deleteHouse();
        }
    }
}
