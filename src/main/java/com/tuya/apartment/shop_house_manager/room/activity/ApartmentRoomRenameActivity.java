/*
 * Lets the user rename a room. initData reads the home id, room id, current name and type from the
 * launching Intent and prefills the rename screen's input. When renameRoom runs, the trimmed input
 * goes to GatewayManager while a loading dialog shows. On success the new name is returned to the
 * caller as a RESULT_OK extra under "merchant_room_name" and the screen closes; on failure a toast
 * explains why.
 */
package com.tuya.apartment.shop_house_manager.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import unnamed.BaseRenameActivity;
import unnamed.GatewayManager;
import unnamed.LoadingDialogUtil;
import unnamed.ToastUtil;
import unnamed.KeyboardUtil;

public class ApartmentRoomRenameActivity extends BaseRenameActivity {
    private String homeId;
    private String roomId;
    private String roomName;
    private int roomType;

    @Override
    public void initData() {
        if(getIntent() != null) {
            homeId = getIntent().getStringExtra("merchant_home_id");
            roomId = getIntent().getStringExtra("merchant_room_id");
            roomName = getIntent().getStringExtra("merchant_room_name");
            // An Intent without this extra leaves roomType at -1.
            roomType = getIntent().getIntExtra("merchant_room_type", -1);
        }
        // A rename needs both ids to address the room, so without either one the screen closes
        // before any title or input is set.
        if(TextUtils.isEmpty(roomId)|| TextUtils.isEmpty(homeId)){
            finish();
        } else {
            setTitleText(getString(R.string.am_room_name));
            setInputText(roomName);
        }
    }

    @Override
    public void renameRoom() {
        LoadingDialogUtil.showLoading(this);
        // Trimmed, so "  Lobby " is sent as "Lobby". This local copy, not the field, is what the
        // success callback hands back to the caller.
        final String roomName = editText.getText().toString().trim();
        GatewayManager.getInstance().renameRoom(homeId, roomId, roomName,
                new ITuyaResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        LoadingDialogUtil.dismissLoading();
                        KeyboardUtil.hideKeyboard(ApartmentRoomRenameActivity.this);
                        Intent intent = new Intent();
                        intent.putExtra("merchant_room_name", roomName);
                        // The result must be set before onBackPressed finishes the screen, or the
                        // caller would not receive the new name.
                        setResult(Activity.RESULT_OK, intent);
                        onBackPressed();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LoadingDialogUtil.dismissLoading();
                       // A duplicate-name error code gets the app's own localized message; any
                       // other error shows the server's message as it is.
                       if ("INDUSTRY_ROOM_EXIST".equals(errorCode)) {
                            ToastUtil.showToast(ApartmentRoomRenameActivity.this,R.string.am_room_name_exist);
                        } else {
                            ToastUtil.showToast(ApartmentRoomRenameActivity.this,errorMessage);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
