/*
 * Hosts a room picker page. onCreate builds the presenter, the shop and community adapters and the
 * swipe layout, reads the date range and action type from the Intent, and then calls
 * presenter.refresh. The presenter answers through the view methods: showShops fills the shop
 * count and the community adapter, and the communities then arrive per tab in
 * showGroupedCommunities. A pull-to-refresh repeats the refresh when the network is up, and
 * hideLoading ends both the dialog and the refresh spinner. The presenter and both adapters share
 * the action type and dates set once in handleIntent.
 */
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

    /**
     * Owns the page's content view, the date text and the current display type. getDisplayType and
     * the community query both take the display type from it.
     */
    private ShopAdapter shopAdapter;

    private HousingResourcesPresenter presenter;

    private CommunityAdapter communityAdapter;

    /**
     * Null until initSwipeLayout runs, which is why hideLoading checks it before stopping the
     * spinner.
     */
    private SwipeToLoadLayout swipeLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity_select_room);
        // Order matters. setupViews hands presenter to ShopAdapter and CommunityAdapter, so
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
        shopAdapter = new ShopAdapter(this, this);
        shopAdapter.setPresenter(presenter);
        communityAdapter = new CommunityAdapter(getSupportFragmentManager());
        communityAdapter.setPresenter(presenter);
        shopAdapter.setCommunityAdapter(communityAdapter);
        // Must follow the ShopAdapter constructor, since its content view becomes the swipe
        // target. It must also come before the scroll listener is used, because that listener
        // reads swipeLayout.
        initSwipeLayout();
        communityAdapter.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only allowed while the current list is scrolled to its top
                if (communityAdapter.isAtTop(shopAdapter.getFirstVisiblePosition())) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
    }

    private void createPresenter() {
        // Both constructor arguments are this activity.
        presenter = new HousingResourcesPresenter(this, this);
    }

    private void handleIntent() {
        Date startTime = null;
        Date endTime = null;
        // Stays -1 when there is no Intent or no action type extra, and -1 is then passed to all
        // three receivers.
        int actionType = -1;
        if (getIntent() != null) {
            startTime = (Date) getIntent().getSerializableExtra("merchant_date_start");
            endTime = (Date) getIntent().getSerializableExtra("merchant_date_end");
            actionType = getIntent().getIntExtra("merchant_action_type", -1);
        }

        shopAdapter.setActionType(actionType);
        presenter.setActionType(actionType);
        communityAdapter.setActionType(actionType);

        // The range is used only when both ends are present. In that case the start date becomes
        // the presenter's selected date, and the label shows both ends as yyyy.MM.dd joined by a
        // dash. Otherwise the presenter gets the current time and the label reads as today.
        if (startTime != null && endTime != null) {
            presenter.setDateRange(startTime, endTime);
            presenter.setDate(startTime);
            shopAdapter.setDateText(String.format("%s - %s", CommonUtils.formatDate(startTime.getTime(), "yyyy.MM.dd"), CommonUtils.formatDate(endTime.getTime(), "yyyy.MM.dd")));
        } else {
            Date currentTime = new Date(System.currentTimeMillis());
            presenter.setDate(currentTime);
            shopAdapter.setDateText(getString(R.string.am_home_page_today));
        }
        // Starts the load chain: showShops, then queryShops, then showGroupedCommunities.
        presenter.refresh();
    }

    @Override
    public void onClick(View view) {

    }

    private void initSwipeLayout() {
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.fg_swipe_layout_container);
        swipeLayout.setRefreshCompleteDelayDuration(1000);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, no request is made; hideLoading only stops the refresh indicator.
                if (NetworkUtil.isNetworkAvailable(SelectRoomActivity.this)) {
                    presenter.refresh();
                } else {
                    hideLoading();
                }
            }
        });
        // The same content view is added as the layout's child and also named as its target view.
        swipeLayout.addView(shopAdapter.getContentView());
        swipeLayout.setTargetView(shopAdapter.getContentView());
    }

    @Override
    public void initSystemBarColor() {
        CommonUtils.setStatusBarColor(this, getResources().getColor(R.color.app_bg_color), true, true);
    }

    @Override
    public void showShops(List<ShopListBean> list) {
        // Null and empty lists both show the empty state and stop here. No community query is
        // made, and the community adapter keeps whatever shops it held before.
        if (list == null || list.isEmpty()) {
            shopAdapter.setEmptyVisible(true);
        } else {
            shopAdapter.setEmptyVisible(false);
            shopAdapter.setShopCount(list.size());
            communityAdapter.setShops(list);
            shopAdapter.notifyDataChanged();
            // Queries with whatever display type the shop adapter holds at this moment.
            presenter.queryShops(shopAdapter.getDisplayType());
        }
    }

    @Override
    public void showGroupedCommunities(String tabType, List<GroupedCommunityListBean> groupedCommunities) {
        // The tab type comes from the presenter and is handed on unchanged with its batch.
        communityAdapter.addGroupedCommunities(tabType, groupedCommunities);
    }

    @Override
    public void showLoading() {
        LoadingDialogUtil.showLoading(this);
    }

    @Override
    public void hideLoading() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onDateSelected(Date date) {
        // A picked date only updates the shop adapter; no reload is started here.
        shopAdapter.setDate(date);
    }

    @Override
    public void onDaysSelected(Date startTime, Date endTime) {
        shopAdapter.setDateRange(startTime, endTime);
    }

    @Override
    public int getDisplayType() {
        return shopAdapter.getDisplayType();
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
        super.onDestroy();
        if (shopAdapter != null) {
            shopAdapter.release();
        }
        if (communityAdapter != null) {
            communityAdapter.release();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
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
