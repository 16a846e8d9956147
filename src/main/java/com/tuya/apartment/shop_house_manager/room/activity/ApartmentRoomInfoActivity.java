/*
 * Room information page. It takes a room's base info and id from the launching Intent, lists them
 * as menu rows, and opens a rename screen from the row tagged 105. When the rename screen returns
 * OK with data, the new name is written into the held base info, the rows are rebuilt and a
 * PersonInfoChangedEvent is broadcast.
 */
package com.tuya.apartment.shop_house_manager.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.tuya.apartment.apartmentmerchantbase.base.adapter.ApartmentMenuListAdapter;
import com.tuya.apartment.apartmentmerchantbase.base.bean.BaseMenuBean;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.bean.RoomBaseInfoMenuBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomDetailBean;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.ApartmentBaseActivity;
import unnamed.PersonInfoChangedEvent;

/**
 * 房源信息
 */
public class ApartmentRoomInfoActivity extends ApartmentBaseActivity implements ApartmentMenuListAdapter.OnMenuItemClickListener {

    /**
     * Both fields come from the launching Intent. Without either one, the screen finishes at once.
     */
    private String roomId;
    private RoomDetailBean.RoomBaseInfoBean roomBaseInfo;

    private RecyclerView menuRecycler;
    private ApartmentMenuListAdapter menuAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_room_info);
        initViews();
        loadMenuData();
    }

    private void initViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.am_room_info));

        menuRecycler = findViewById(R.id.rlv_menu);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new ApartmentMenuListAdapter(this, this);
        menuRecycler.setAdapter(menuAdapter);
    }

    private void loadMenuData() {
        // 房间基本信息
        if (getIntent() != null) {
            // The base info must arrive as a Serializable extra under room_base_info, and the id
            // as a string under merchant_room_id.
            roomBaseInfo = (RoomDetailBean.RoomBaseInfoBean) getIntent().getSerializableExtra("room_base_info");
            roomId = getIntent().getStringExtra("merchant_room_id");
        }

        // 无法获取房间基本信息或者房间id，返回
        if (roomBaseInfo == null || TextUtils.isEmpty(roomId)) {
            // Missing base info or an empty id closes the page before any menu rows are set, since
            // the rename flow needs both.
            finish();
        } else {
            menuAdapter.setMenuBeans(RoomBaseInfoMenuBean.getMenuBeans(this, roomBaseInfo));
        }
    }

    @Override
    public void onMenuItemClick(BaseMenuBean item) {
        switch (item.getClickTag()) {
            // 修改名称
            case 105:
                openRenameActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 打开重命名界面
     */
    private void openRenameActivity() {
        // Passes the home id, room id, room type and current name to the rename screen under
        // request code 99.
        Intent intent = new Intent(this, ApartmentRoomRenameActivity.class);
        intent.putExtra("merchant_home_id", roomBaseInfo.getHomeId());
        intent.putExtra("merchant_room_id", roomId);
        intent.putExtra("merchant_room_type", roomBaseInfo.getRoomType());
        intent.putExtra("merchant_room_name", roomBaseInfo.getRoom());
        startActivityForResult(intent, 99);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked: any RESULT_OK with data updates the name, stored as
        // returned. The rows are rebuilt from the updated bean so the new name appears.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String newRoomName = data.getStringExtra("merchant_room_name");
            if (!TextUtils.isEmpty(newRoomName)) {

            }
            roomBaseInfo.setRoom(newRoomName);
            menuAdapter.setMenuBeans(RoomBaseInfoMenuBean.getMenuBeans(this, roomBaseInfo));
            TuyaSdk.getEventBus().post(new PersonInfoChangedEvent());

        }
    }

    @Override
    public String getPageName() {
        return "ApartmentRoomInfoActivity";
    }

}
