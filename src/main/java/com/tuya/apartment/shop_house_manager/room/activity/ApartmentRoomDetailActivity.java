/*
 * Room detail screen. It shows a room's base info, tenants and devices, with actions to delete the
 * room, open the door, check tenants in and out, and add devices. ApartmentRoomDetailPresenter
 * owns the data: it reloads on every onResume and sends results back through showRoomBaseInfo,
 * showAuthInfos, showDeviceList and setDeleteEnabled. Clicks here and in the two adapters are
 * passed on to the presenter, as are permission and activity results. The presenter is created
 * before the views and adapters because the tenant adapter takes it as its callback.
 */
package com.tuya.apartment.shop_house_manager.room.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.room.adapter.ApartmentDevicesAdapter;
import com.tuya.apartment.shop_house_manager.room.adapter.ApartmentTenantInfoAdapter;
import com.tuya.apartment.shop_house_manager.room.view.IRoomDetailView;
import com.tuya.smart.apartment.merchant.api.bean.RoomAuthInfosBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomDetailBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomDeviceInfoBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.Date;
import java.util.List;

import unnamed.ApartmentBaseActivity;
import unnamed.ApartmentRoomDetailPresenter;
import unnamed.CardViewHelper;
import unnamed.CommonUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RoomChangedEvent;
import unnamed.ActivityRouter;
import unnamed.ViewUtil;

/**
 * 公寓房源详情
 */

public class ApartmentRoomDetailActivity extends ApartmentBaseActivity implements View.OnClickListener, ApartmentDevicesAdapter.OnDevicesItemClickListener, ApartmentTenantInfoAdapter.OnTenantItemClickListener, IRoomDetailView {

    private CardView cvItemTenant;
    private CardView cvItemRoom;
    private CardView cvItemDevice;
    private CardView cvItemOpen;
    private TextView tvAdd;
    private TextView tvRoom;
    private TextView tvShopName;
    private TextView tvTag;
    private TextView tvShopLocation;
    private SwipeMenuRecyclerView recyclerTenantList;
    private SwipeMenuRecyclerView recyclerDeviceList;
    private TextView tvTenantCheckIn;
    private TextView tvTenantEmpty;
    private TextView tvDeviceEmpty;
    /**
     * Bottom bar. Tapping it opens the rent-period picker with type 3, and it is hidden for rooms
     * whose roomType is 5.
     */
    private FrameLayout flBottom;

    private ApartmentDevicesAdapter deviceAdapter;
    private ApartmentTenantInfoAdapter tenantAdapter;
    private ApartmentRoomDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail);
        // initPresenter must come before initAdapters, which hands presenter to
        // tenantAdapter.setCallback. Swapping the two would pass null.
        initPresenter();
        initViews();
        initAdapters();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so returning from any screen opened from
        // here shows fresh data.
        if (presenter != null)
            presenter.loadRoomDetail();
    }

    private void initViews() {
        initToolbar();
        hideTitleBarLine();
        // The bar is blue, so the white title, back icon and Delete action set below show on it.
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2673E4));
        // The right-hand toolbar action uses the save slot (id tv_right_color) as Delete, and
        // onClick maps that id to deleteRoom.
        setDisplayRightRedSave(this);
        TextView tvDelete = mToolBar.findViewById(R.id.tv_right_color);
        tvDelete.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvDelete.setText(R.string.ty_delete);
        ((TextView) mToolBar.findViewById(R.id.toolbar_title)).setTextColor(ContextCompat.getColor(this, R.color.white));

        // The back icon is tinted white to match the blue bar. Its clicks reach onBackPressed
        // through onClick.
        final ImageView ivBack = findViewById(R.id.iv_menu_left_1);
        Drawable drawable = getResources().getDrawable(R.drawable.am_black_back);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.white));
        ivBack.setImageDrawable(drawable);
        ivBack.setOnClickListener(this);
        setDisplayLeftFirstIcon(this);

        setTitle(getString(R.string.am_room_detail));
        cvItemRoom = findViewById(R.id.cv_item_room);
        cvItemRoom.setOnClickListener(this);
        applyCardStyle(cvItemRoom);

        tvRoom = (TextView) findViewById(R.id.tv_room);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvShopLocation = (TextView) findViewById(R.id.tv_shop_location);

        cvItemTenant = findViewById(R.id.cv_item_tenant);
        // The tenant card gets no click handler of its own; tenant actions come from the tenant
        // list adapter instead.
        cvItemTenant.setOnClickListener(null);
        applyCardStyle(cvItemTenant);

        tvTenantEmpty = (TextView) findViewById(R.id.tv_tenant_empty);
        recyclerTenantList = (SwipeMenuRecyclerView) findViewById(R.id.recycl_tenant_list);
        tvTenantCheckIn = (TextView) findViewById(R.id.tv_tenant_check_in);
        tvTenantCheckIn.setOnClickListener(this);

        cvItemDevice = findViewById(R.id.cv_item_device);
        applyCardStyle(cvItemDevice);

        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvDeviceEmpty = (TextView) findViewById(R.id.tv_device_empty);
        recyclerDeviceList = (SwipeMenuRecyclerView) findViewById(R.id.recycl_device_list);
        tvAdd.setOnClickListener(this);

        cvItemOpen = findViewById(R.id.cv_item_open);
        findViewById(R.id.cv_item_open).setOnClickListener(this);
        applyCardStyle(cvItemOpen);

        flBottom = findViewById(R.id.fl_bootom);
        ViewUtil.setOnClickListener(flBottom, this);
    }

    private void applyCardStyle(CardView cv) {
        // Gives the card a white background with 8dp corners and a black shadow of 6dp radius,
        // offset 2dp downward, drawn by CardViewHelper as the card's background.
        CardViewHelper helper = new CardViewHelper.Builder()
                .setBgColor(ContextCompat.getColor(this, R.color.white))
                .setShapeRadius(getResources().getDimensionPixelOffset(R.dimen.dp_8))
                .setShadowColor(ContextCompat.getColor(this, R.color.color_000000))
                .setShadowRadius(getResources().getDimensionPixelOffset(R.dimen.dp_6))
                .setOffsetX(getResources().getDimensionPixelOffset(R.dimen.dp_0))
                .setOffsetY(getResources().getDimensionPixelOffset(R.dimen.dp_2))
                .build();
        // The shadow is drawn with a paint shadow layer, which needs a software layer (hardware
        // layers draw it only from API 28). setLayerType exists only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            cv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        ViewCompat.setBackground(cv, helper);
    }

    private void initPresenter() {
        presenter = new ApartmentRoomDetailPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right_color) {
            presenter.deleteRoom();
        } else if (id == R.id.tv_add) {
            // Adding a device opens the merchant_config route with an empty Bundle instead of
            // going through the presenter.
            ActivityRouter.navigate(ActivityRouter.buildRoute(ApartmentRoomDetailActivity.this, "merchant_config", new Bundle()));
        } else if (id == R.id.cv_item_open) {
            presenter.openDoor();
        } else if (id == R.id.iv_menu_left_1) {
            onBackPressed();
        } else if (id == R.id.tv_tenant_check_in) {
            presenter.checkInTenant();
        } else if (id == R.id.fl_bootom) {
            // Opens the date picker with no preset item and type 3. The chosen dates come back
            // through showRentPeriod, which acts only on that type.
            presenter.showDatePicker(null, 3);
        } else if (id == R.id.cv_item_room) {
            presenter.openRoomInfo();
        }
    }

    private void initAdapters() {
        tenantAdapter = new ApartmentTenantInfoAdapter(this);
        tenantAdapter.setOnItemClickListener(this);
        // The presenter also serves as the tenant adapter's callback, so it must already exist
        // here.
        tenantAdapter.setCallback(presenter);
        // Both lists have vertical scrolling off, so they expand inside the page rather than
        // scroll on their own.
        recyclerTenantList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        RecyclerViewUtils.setup(recyclerTenantList);
        recyclerTenantList.setAdapter(tenantAdapter);

        deviceAdapter = new ApartmentDevicesAdapter(this);
        deviceAdapter.setOnItemClickListener(this);
        recyclerDeviceList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerDeviceList.setAdapter(deviceAdapter);
        RecyclerViewUtils.setup(recyclerDeviceList);
    }

    @Override
    public String getPageName() {
        return "ApartmentDealWithChinActivity";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initSystemBarColor() {
        CommonUtils.setStatusBarColor(this, Color.TRANSPARENT, false, false);
    }

    //租客回调
    @Override
    public void onAddTenantClick(RoomAuthInfosBean item, int position) {
        // Re-submits an existing authorization with its own group id, auth id and period.
        addAuthInfo(item.getGroupAuthId(), item.getAuthId(), item.getStartTime(), item.getEndTime());
    }

    @Override
    public void onEditDateClick(RoomAuthInfosBean item, int position) {
        presenter.editRentPeriod(item);
    }

    @Override
    public void onCheckOutClick(RoomAuthInfosBean item, int position) {
        presenter.checkOutTenant(item);
    }

    @Override
    public void onItemClick(RoomAuthInfosBean item) {
        // Opens the tenant's detail, found by group and auth ids.
        presenter.openTenantDetail(item.getGroupAuthId(), item.getAuthId());
    }

    @Override
    public void onItemClick(RoomDeviceInfoBean item, int position) {
        presenter.onDeviceClick(item);
    }

    @Override
    public void showRentPeriod(int type, Date startTime, Date endTime) {
        // Only type 3, from the bottom-bar picker, adds a new authorization, with empty group and
        // auth ids. The end is moved forward by 86,399,000 ms (one day minus one second), so an
        // end date at 00:00:00 becomes 23:59:59 of that day and the last day is included. Other
        // types are ignored here.
        if (type == 3) {
            addAuthInfo("", "", startTime.getTime(), 24 * 60 * 60 * 1000L - 1000 + endTime.getTime());
        }
    }

    /**
     * Used both for new check-ins, with empty ids, and for re-adding an existing tenant. It only
     * forwards to the presenter.
     */
    public void addAuthInfo(String groupAuthId, String authId, long startTime, long endTime) {
        presenter.addAuthInfo(groupAuthId, authId, startTime, endTime);
    }

    @Override
    public void showRoomBaseInfo(RoomDetailBean.RoomBaseInfoBean roomBaseInfo,boolean isHasBluetoothDevice) {
        // Null info leaves the current display unchanged.
        if (roomBaseInfo == null) {
            return;
        }
        // The room line is source number and room joined by " - ". The address line is home
        // address and block joined with no separator.
        tvRoom.setText(String.format("%s - %s", roomBaseInfo.getRoomSourceNo(), roomBaseInfo.getRoom()));
        tvShopName.setText(String.format("%s：%s", getString(R.string.am_shop_belong), roomBaseInfo.getShopName()));
        tvShopLocation.setText(String.format("%s%s", roomBaseInfo.getHomeAddress(), roomBaseInfo.getBlock()));
        int roomType = roomBaseInfo.getRoomType();
        // roomType 5 hides the bottom bar and tenant card and shows the tag; every other type does
        // the reverse.
        flBottom.setVisibility(roomType == 5 ? View.GONE : View.VISIBLE);
        tvTag.setVisibility(roomType == 5 ? View.VISIBLE : View.GONE);
        cvItemTenant.setVisibility(roomType == 5 ? View.GONE : View.VISIBLE);

        // The open-door card shows only when the presenter reports a Bluetooth device.
        if (isHasBluetoothDevice){
            cvItemOpen.setVisibility(View.VISIBLE);
        }else {
            cvItemOpen.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAuthInfos(List<RoomAuthInfosBean> authInfos) {
        if (tenantAdapter == null)
            return;

        // Null and empty lists both show the empty hint. The adapter still receives the list as
        // given, including null.
        if (authInfos != null && authInfos.size() > 0) {
            tvTenantEmpty.setVisibility(View.GONE);
            recyclerTenantList.setVisibility(View.VISIBLE);
        } else {
            tvTenantEmpty.setVisibility(View.VISIBLE);
            recyclerTenantList.setVisibility(View.GONE);
        }
        tenantAdapter.setTenants(authInfos);
    }

    @Override
    public void refreshRoomDetail() {
        // Broadcasts a RoomChangedEvent with no community id set, then leaves through
        // onBackPressed.
        TuyaSdk.getEventBus().post(new RoomChangedEvent());
        onBackPressed();
    }

    @Override
    public void setDeleteEnabled(boolean enabled) {
        // The flag shows or hides the check-in button, tvTenantCheckIn; nothing else on the screen
        // changes.
        tvTenantCheckIn.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeviceList(List<RoomDeviceInfoBean> deviceInfos) {
        if (deviceAdapter == null)
            return;
        // Same rule as showAuthInfos: null or empty shows the hint and hides the list, and the
        // adapter gets the list as given.
        if (deviceInfos != null && deviceInfos.size() > 0) {
            tvDeviceEmpty.setVisibility(View.GONE);
            recyclerDeviceList.setVisibility(View.VISIBLE);
        } else {
            tvDeviceEmpty.setVisibility(View.VISIBLE);
            recyclerDeviceList.setVisibility(View.GONE);
        }
        deviceAdapter.setDevices(deviceInfos);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (presenter != null)
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        // The base class sees the result first, then the presenter handles it.
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null)
            presenter.onActivityResult(requestCode, resultCode, data);
    }

}
