/*
 * Hosts the same shop and community list used on the housing tab under a select-room title,
 * reusing ShopAdapter, CommunityAdapter and HousingResourcesPresenter. onCreate builds the
 * presenter, then the views that share it, then reads an action type and an optional date range
 * from the launching Intent and starts the first refresh. Date picks are forwarded to the shop
 * adapter rather than re-querying here. The activity closes on an ActivityCloseEvent from the SDK
 * bus or on an OK result for request code 88.
 */
package com.tuya.apartment.house.manager.houseresources.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.apartment.apartmentmerchantbase.event.IApartmentPageCloseModel;
import com.tuya.apartment.house.manager.houseresources.IHousingResourcesView;
import com.tuya.apartment.house.manager.houseresources.bean.GroupedCommunityListBean;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;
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
import unnamed.R;
import unnamed.ShopAdapter;
import unnamed.LoadingDialogUtil;

public class SelectRoomActivity extends ApartmentBaseActivity
        implements View.OnClickListener, IApartmentPageCloseModel, IHousingResourcesView {

    private ShopAdapter roomView;
    private HousingResourcesPresenter presenter;
    private CommunityAdapter groupAdapter;
    private SwipeToLoadLayout swipeLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity_select_room);

        // Order matters: the adapters built in initViews take the presenter, and parseIntent
        // writes to both adapters and to the presenter.
        initPresenter();
        initViews();

        parseIntent();

        TuyaSdk.getEventBus().register(this);
    }

    private void initViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.am_select_room));

        ((ViewGroup)mToolBar.getParent()).setBackgroundColor(getResources().getColor(R.color.app_bg_color));
        hideTitleBarLine();

        // The same ShopAdapter class the fragment uses, here given this activity both as context
        // and as the view.
        roomView = new ShopAdapter(this, this);
        roomView.setPresenter(presenter);
        groupAdapter = new CommunityAdapter(getSupportFragmentManager());
        groupAdapter.setPresenter(presenter);
        roomView.setCommunityAdapter(groupAdapter);
        initSwipeLayout();
        groupAdapter.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only enabled while the list is at its top
                if (groupAdapter.isAtTop(roomView.getFirstVisiblePosition())) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
    }

    private void initPresenter() {
        presenter = new HousingResourcesPresenter(this, this);
    }

    private void parseIntent() {
        Date start = null, end = null;
        // Stays -1 when there is no Intent or no merchant_action_type extra, and is passed on
        // unchanged.
        int action = -1;
        if (getIntent() != null) {
            start = (Date) getIntent().getSerializableExtra("merchant_date_start");
            end = (Date) getIntent().getSerializableExtra("merchant_date_end");
            action = getIntent().getIntExtra("merchant_action_type", -1);
        }
        roomView.setActionType(action);
        presenter.setActionType(action);
        groupAdapter.setActionType(action);
        // Both dates are required; if either extra is missing, the screen falls back to today as a
        // single date.
        if (start != null && end != null) {
            presenter.setDateRange(start, end);
            // The presenter receives the range and also the start as its single date.
            presenter.setDate(start);
            roomView.setDateText(String.format("%s - %s", CommonUtils.formatDate(start.getTime(), "yyyy.MM.dd"),
                    CommonUtils.formatDate(end.getTime(), "yyyy.MM.dd")));
        } else {
            // Today comes from the current clock time.
            Date now = new Date(System.currentTimeMillis());
            presenter.setDate(now);
            roomView.setDateText(getString(R.string.am_home_page_today));
        }
        // Runs only after the action type and dates are set, so the first query uses them.
        presenter.refresh();
    }

    private void initSwipeLayout() {
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.fg_swipe_layout_container);
        swipeLayout.setRefreshCompleteDelayDuration(1000);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline pulls skip the request but still call hideLoading to stop the spinner.
                if (NetworkUtil.isNetworkAvailable(SelectRoomActivity.this)) {
                    presenter.refresh();
                } else {
                    hideLoading();
                }
            }
        });
        swipeLayout.addView(roomView.getContentView());
        swipeLayout.setTargetView(roomView.getContentView());
    }

    @Override
    public void initSystemBarColor() {
        // Matches the app_bg_color background set behind the toolbar in initViews.
        CommonUtils.setStatusBarColor(this, getResources().getColor(R.color.app_bg_color), true, true);
    }

    @Override
    public String getPageName() {
        return "SelectRoomActivity";
    }

    @Override
    public void onClick(View v) {
        // Clicks are only tracked; no view id leads to any further action here.
        ViewTrackerAgent.onClick(v);
    }

    @Override
    public void showShops(List<ShopListBean> shopList) {
        if (shopList != null && !shopList.isEmpty()) {
            roomView.setEmptyVisible(false);
            roomView.setShopCount(shopList.size());
            groupAdapter.setShops(shopList);
            roomView.notifyDataChanged();
            presenter.queryShops(roomView.getDisplayType());
        } else {
            roomView.setEmptyVisible(true);
        }
    }

    @Override
    public void showGroupedCommunities(String anchorShopId, List<GroupedCommunityListBean> communityList) {
        groupAdapter.addGroupedCommunities(anchorShopId, communityList);
    }

    @Override
    public void showLoading() {
        // Unlike the fragment, this shows the dialog without a visibility check.
        LoadingDialogUtil.showLoading(this);
    }

    @Override
    public void hideLoading() {
        if (null != swipeLayout) {
            swipeLayout.setRefreshing(false);
        }
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onDateSelected(Date date) {
        // Hands the date to the shop adapter; no label or query update happens here.
        roomView.setDate(date);
    }

    @Override
    public void onDaysSelected(Date start, Date end) {
        roomView.setDateRange(start, end);
    }

    @Override
    public int getDisplayType() {
        return roomView.getDisplayType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child activity started with request code 88 that returns RESULT_OK also closes this
        // one; any other result is ignored.
        if (requestCode == 88 &&
            resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All three values are passed to the presenter to handle.
        presenter.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Releases the adapters and presenter in the same order as the fragment, and undoes the
        // event bus registration made in onCreate.
        super.onDestroy();
        if (null != roomView) {
            roomView.release();
        }
        if (null != groupAdapter) {
            groupAdapter.release();
        }
        if (null != presenter) {
            presenter.onDestroy();
        }
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(ActivityCloseEvent event) {
        // Any ActivityCloseEvent on the SDK bus closes this activity, whichever page posted it.
        finish();
    }

}
