package com.tuya.smart.manager.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.apartment.apartmentmerchantbase.event.IApartmentPageCloseModel;
import com.tuya.apartment.house.manager.houseresources.IHousingResourcesView;
import com.tuya.apartment.house.manager.houseresources.bean.GroupedCommunityListBean;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

import java.util.Date;
import java.util.List;

import unnamed.ActivityCloseEvent;
import unnamed.ApartmentBaseActivity;
import unnamed.CommonUtils;
import unnamed.CommunityAdapter;
import unnamed.HousingResourcesPresenter;
import unnamed.LoadingDialogUtil;
import unnamed.ShopAdapter;

/**
 * Room picker page. Shops load first, then the communities of the selected tab. The page closes on
 * any ActivityCloseEvent or on success from request code 88.
 */
public class SelectRoomActivity extends ApartmentBaseActivity implements View.OnClickListener, IApartmentPageCloseModel, IHousingResourcesView {

    private ShopAdapter roomListPresenter;

    private HousingResourcesPresenter dataPresenter;

    private CommunityAdapter tabController;

    private SwipeToLoadLayout swipeLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity_select_room);
        // Order matters. setupViews hands dataPresenter to RoomListPresenter and TabController, so
        // it must already exist. handleIntent uses both, so it runs after setupViews.
        createPresenter();
        setupViews();
        handleIntent();
        // Registered here so onEvent receives ActivityCloseEvent; unregistered in onDestroy.
        TuyaSdk.getEventBus().register(this);
    }

    private void setupViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.am_select_room));
        ((ViewGroup)mToolBar.getParent()).setBackgroundColor(getResources().getColor(R.color.app_bg_color));
        hideTitleBarLine();
        roomListPresenter = new ShopAdapter(this, this);
        roomListPresenter.setPresenter(dataPresenter);
        tabController = new CommunityAdapter(getSupportFragmentManager());
        tabController.setPresenter(dataPresenter);
        roomListPresenter.setCommunityAdapter(tabController);
        // Must follow the RoomListPresenter constructor, since its content view becomes the swipe
        // target. It must also come before the scroll listener is used, because that listener
        // reads swipeLayout.
        initSwipeLayout();
        tabController.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only allowed while the current list is scrolled to its top
                if (tabController.isAtTop(roomListPresenter.getFirstVisiblePosition())) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
    }

    private void createPresenter() {
        dataPresenter = new HousingResourcesPresenter(this, this);
    }

    /**
     * Missing extras leave actionType at -1 and the dates null. The same action type goes to all
     * three collaborators.
     */
    private void handleIntent() {
        Intent newIntenet = getIntent();
        Date startTime = null;
        Date endTime = null;
        int actionType = -1;
        if (newIntenet != null) {
            startTime = (Date) getIntent().getSerializableExtra("merchant_date_start");
            endTime = (Date) getIntent().getSerializableExtra("merchant_date_end");
            actionType = getIntent().getIntExtra("merchant_action_type", -1);
        }

        roomListPresenter.setActionType(actionType);
        dataPresenter.setActionType(actionType);
        tabController.setActionType(actionType);

        // A range is used only when both dates are present; otherwise the page falls back to
        // today. The label reads "yyyy.MM.dd - yyyy.MM.dd", and the single date is the range
        // start.
        if (startTime != null && endTime != null) {
            dataPresenter.setDateRange(startTime, endTime);
            dataPresenter.setDate(startTime);
            roomListPresenter.setDateText(String.format("%s - %s", CommonUtils.formatDate(startTime.getTime(), "yyyy.MM.dd"), CommonUtils.formatDate(endTime.getTime(), "yyyy.MM.dd")));
        } else {
            Date currentTime = new Date(System.currentTimeMillis());
            dataPresenter.setDate(currentTime);
            roomListPresenter.setDateText(getString(R.string.am_home_page_today));
        }
        // Starts the load chain: showShops, then queryShops, then showGroupedCommunities.
        dataPresenter.refresh();
    }

    @Override
    public void onClick(View view) {

    }

    private void initSwipeLayout() {
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.fg_swipe_layout_container);
        // The refresh indicator stays for 1000 ms after completion.
        swipeLayout.setRefreshCompleteDelayDuration(1000);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, no request is made; hideLoading only stops the refresh indicator.
                if (NetworkUtil.isNetworkAvailable(SelectRoomActivity.this)) {
                    dataPresenter.refresh();
                } else {
                    hideLoading();
                }
            }
        });
        swipeLayout.addView(roomListPresenter.getContentView());
        swipeLayout.setTargetView(roomListPresenter.getContentView());
    }

    @Override
    public void initSystemBarColor() {
        CommonUtils.setStatusBarColor(this, getResources().getColor(R.color.app_bg_color), true, true);
    }

    @Override
    public void showShops(List<ShopListBean> list) {
        // A null or empty list shows the empty view and skips loading communities. The tabs keep
        // whatever shops they had before.
        if (list == null || list.isEmpty()) {
            roomListPresenter.setEmptyVisible(true);
        } else {
            roomListPresenter.setEmptyVisible(false);
            roomListPresenter.setShopCount(list.size());
            tabController.setShops(list);
            roomListPresenter.notifyDataChanged();
            // Communities load only for the selected tab, and only after the tabs hold the shops.
            dataPresenter.queryShops(roomListPresenter.getDisplayType());
        }
    }

    @Override
    public void showGroupedCommunities(String tabType, List<GroupedCommunityListBean> groupedCommunities) {
        tabController.addGroupedCommunities(tabType, groupedCommunities);
    }

    @Override
    public void showLoading() {
        LoadingDialogUtil.showLoading(this);
    }

    @Override
    public void hideLoading() {
        // The field starts as null, so it is checked before use.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onDateSelected(Date date) {
        roomListPresenter.setDate(date);
    }

    @Override
    public void onDaysSelected(Date startTime, Date endTime) {
        roomListPresenter.setDateRange(startTime, endTime);
    }

    @Override
    public int getDisplayType() {
        return roomListPresenter.getDisplayType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Close this page once the page started with request code 88 reports success
        if (requestCode == 88 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Each collaborator is released only if it was created.
        super.onDestroy();
        if (roomListPresenter != null) {
            roomListPresenter.release();
        }
        if (tabController != null) {
            tabController.release();
        }
        if (dataPresenter != null) {
            dataPresenter.onDestroy();
        }
        // Pairs with the register call in onCreate.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(ActivityCloseEvent event) {
        finish();
    }

    @Override
    public String getPageName() {
        return "SelectRoomActivity";
    }
}
