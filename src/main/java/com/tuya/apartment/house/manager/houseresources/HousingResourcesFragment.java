/*
 * Shows shops and their grouped communities in a pull-to-refresh list, with a date label in the
 * toolbar. onCreateView builds a HousingResourcesPresenter first, then a ShopAdapter and a nested
 * CommunityAdapter that share it, then loads data and registers on the SDK event bus. Data arrives
 * in two steps: presenter.refresh leads to showShops, which stores the list and calls queryShops,
 * whose results come back through showGroupedCommunities keyed by an anchor shop id. Date picks,
 * bus events and pulls all re-enter this cycle. onDetach releases the adapters and presenter and
 * unregisters from the bus.
 */
package com.tuya.apartment.house.manager.houseresources;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.apartment.apartmentmerchantbase.event.HousingResourceTabRefreshEvent;
import com.tuya.apartment.apartmentmerchantbase.event.RoomListRefreshEvent;
import com.tuya.apartment.apartmentmerchantbase.event.ShopDeleteEvent;
import com.tuya.apartment.apartmentmerchantbase.event.ShopRefreshEvent;
import com.tuya.apartment.apartmentmerchantbase.utils.AmBleLockConnectUtil;
import com.tuya.apartment.house.manager.houseresources.bean.GroupedCommunityListBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;
import com.tuya.smart.homepage.device.list.base.IPullView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.Date;
import java.util.List;

import unnamed.CommunityAdapter;
import unnamed.CommunitySelectEvent;
import unnamed.DateUtils;
import unnamed.DeviceStatusEvent;
import unnamed.HousingResourcesPresenter;
import unnamed.R;
import unnamed.ShopAdapter;
import unnamed.ShopDeleteSyncEvent;
import unnamed.ShopListUpdateEvent;
import unnamed.CommonUtils;
import unnamed.LoadingDialogUtil;
import unnamed.DensityUtil;
import unnamed.ViewUtil;

public class HousingResourcesFragment extends BaseFragment implements View.OnClickListener,
        HousingResourceTabRefreshEvent, RoomListRefreshEvent, ShopDeleteEvent, ShopRefreshEvent, IHousingResourcesView, IPullView {

    private ShopAdapter shopAdapter;
    private CommunityAdapter communityAdapter;
    private SwipeToLoadLayout swipeLayout = null;
    /**
     * Created before the adapters in onCreateView because both adapters receive it through
     * setPresenter.
     */
    private HousingResourcesPresenter presenter;

    /**
     * Null when createLeftTitleView returns null; every write to it checks for that.
     */
    private TextView dateTextView;

    public static HousingResourcesFragment newInstance() {
        return new HousingResourcesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_housing_resources, container, false);
        // The presenter must exist before initList, which hands it to both adapters, and before
        // loadData calls refresh.
        initPresenter();
        if (rootView != null) {
            initList(rootView);
            initToolbar(rootView);
        }
        loadData();
        // Paired with the unregister call in onDetach.
        TuyaSdk.getEventBus().register(this);
        return rootView;
    }

    private void initList(View view) {
        shopAdapter = new ShopAdapter(getActivity(), this);
        shopAdapter.setPresenter(presenter);
        shopAdapter.setLoadMoreEnabled(false);
        // Given the child fragment manager, which ties it to this fragment rather than to the
        // activity.
        communityAdapter = new CommunityAdapter(getChildFragmentManager());
        communityAdapter.setPresenter(presenter);
        shopAdapter.setCommunityAdapter(communityAdapter);
        // Must follow the ShopAdapter construction, because initSwipeLayout adds that adapter's
        // content view to the swipe layout.
        initSwipeLayout(view);
        communityAdapter.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only enabled while the list is at its top
                if (communityAdapter.isAtTop(shopAdapter.getFirstVisiblePosition())) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
    }

    private void initPresenter() {
        presenter = new HousingResourcesPresenter(getActivity(), this);
    }

    private void initToolbar(View view) {
        // toolbar is a field inherited from BaseFragment; the cast below is needed to reach the
        // Toolbar title color setter.
        toolbar = view.findViewById(R.id.toolbar_top_view);
        ((Toolbar)toolbar).setTitleTextColor(Color.BLACK);
        view.findViewById(R.id.v_title_down_line).setVisibility(View.GONE);
        toolbar.findViewById(R.id.toolbar_title).setContentDescription(getString(R.string.auto_test_homepage_family));
        ((ViewGroup)toolbar.getParent()).setBackgroundColor(getResources().getColor(R.color.app_bg_color));
        // This fragment is passed as the listener argument; the result may be null, so the styling
        // below is guarded.
        dateTextView = createLeftTitleView(this);
        if (null != dateTextView) {
            dateTextView.setText(getString(R.string.am_home_page_today));
            // The size is set in raw pixels from a converted 8dp, so it follows screen density but
            // not the user's font-size setting.
            dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 8.0F));
            dateTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222529));
            // Caps the label at two thirds of the screen width minus 8dp; for example, a 1080 px
            // screen where 8dp converts to 24 px gives (1080 - 24) * 2 / 3 = 704 px.
            int maxWidth = (int) ((DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 8.0F)) * 2f / 3f);
            dateTextView.setMaxWidth(maxWidth);
            ViewUtil.setOnClickListener(dateTextView, this);
        }
        view.findViewById(R.id.v_title_down_line).setVisibility(View.GONE);
        setMenuIcon(R.drawable.uispecs_menu_add, this);
    }

    private void loadData() {
        presenter.refresh();
    }

    private void initSwipeLayout(View root) {
        swipeLayout = (SwipeToLoadLayout) root.findViewById(R.id.fg_swipe_layout_container);
        swipeLayout.setRefreshCompleteDelayDuration(1000);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network the request is skipped, but hideLoading still runs so the pull
                // spinner stops.
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    presenter.refresh();
                } else {
                    hideLoading();
                }
            }
        });
        // The shop list view is both the layout's child and its target view.
        swipeLayout.addView(shopAdapter.getContentView());
        swipeLayout.setTargetView(shopAdapter.getContentView());
    }

    @Override
    public String getPageName() {
        return "HousingResourcesFragment";
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the tracker first; ids other than the two below do nothing
        // more.
        ViewTrackerAgent.onClick(v);
        int id = v.getId();
        if (id == R.id.toolbar_left_title) {
            presenter.onBackClick();
        } else if (id == R.id.iv_menu_second) {
            presenter.onMenuClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Releases the lock Bluetooth connection each time the page returns to the foreground.
        AmBleLockConnectUtil.releaseConnection();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != presenter) {
            presenter.onPause();
        }
    }

    @Override
    public void showLoading() {
        // Skipped while the fragment is not visible, so a load in the background does not open a
        // dialog.
        if (isVisible()) {
            LoadingDialogUtil.showLoading(getContext());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each release is null-guarded because the adapters are built only when the inflated root
        // was non-null.
        if (null != shopAdapter) {
            shopAdapter.release();
        }
        if (null != communityAdapter) {
            communityAdapter.release();
        }
        if (null != presenter) {
            presenter.onDestroy();
        }
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void showShops(List<ShopListBean> shopList) {
        // A null or empty list only shows the empty state; the community adapter keeps whatever
        // shops it already had.
        if (shopList != null && !shopList.isEmpty()) {
            shopAdapter.setEmptyVisible(false);
            shopAdapter.setShopCount(shopList.size());
            communityAdapter.setShops(shopList);
            shopAdapter.notifyDataChanged();
            // This is the second step: with the shops stored, it asks for their grouped
            // communities using the current display type, and the results return through
            // showGroupedCommunities.
            presenter.queryShops(shopAdapter.getDisplayType());
        } else {
            shopAdapter.setEmptyVisible(true);
        }
    }

    @Override
    public void showGroupedCommunities(String anchorShopId, List<GroupedCommunityListBean> communityList) {
        // Adds rather than replaces, attaching the groups to the shop given by anchorShopId.
        communityAdapter.addGroupedCommunities(anchorShopId, communityList);
    }

    @Override
    public void hideLoading() {
        if (null != swipeLayout) {
            swipeLayout.setRefreshing(false);
        }
        // Stops the pull spinner and also dismisses any dialog opened by showLoading, so it ends
        // both kinds of loading.
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onDateSelected(Date date) {
        L.d("HousingResourcesFragment", "onDaySelected");
        if (dateTextView != null) {
            // Today's date shows the localized today label; any other day is printed as
            // yyyy.MM.dd.
            if (DateUtils.isToday(date)) {
                dateTextView.setText(getString(R.string.am_home_page_today));
            } else {
                dateTextView.setText(CommonUtils.formatDate(date.getTime(), "yyyy.MM.dd"));
            }
        }
        // The label change is followed by a re-query with the current display type; the date
        // itself is not passed to the presenter from here.
        presenter.queryShops(shopAdapter.getDisplayType());
    }

    @Override
    public void onDaysSelected(Date start, Date end) {
        L.d("HousingResourcesFragment", "onDaysSelected");
        if (dateTextView != null) {
            // A range is always printed as two yyyy.MM.dd values, even when one end is today.
            dateTextView.setText(String.format("%s - %s", CommonUtils.formatDate(start.getTime(), "yyyy.MM.dd"),
                    CommonUtils.formatDate(end.getTime(), "yyyy.MM.dd")));
        }
        presenter.queryShops(shopAdapter.getDisplayType());
    }

    @Override
    public int getDisplayType() {
        return shopAdapter.getDisplayType();
    }

    @Override
    public boolean isRefreshing() {
        // False before initSwipeLayout has run.
        return null != swipeLayout && swipeLayout.c();
    }

    @Override
    public void onEvent(ShopListUpdateEvent event) {
        if(presenter != null && shopAdapter != null) {
            // A non-empty id first narrows the shop adapter to the presenter's matches for that
            // id; the refresh below runs whether or not the event carries an id.
            if(!TextUtils.isEmpty(event.getId())) {
                shopAdapter.setFilteredShops(presenter.findByShopId(event.getId()));
            }

            presenter.refresh();
        }

    }

    @Override
    public void onEvent(ShopDeleteSyncEvent event) {
        if(this.communityAdapter != null && this.shopAdapter != null) {
            // Removes the shop from the community data, then notifies the shop adapter to redraw.
            this.communityAdapter.removeShopById(event.getId());
            this.shopAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onEvent(CommunitySelectEvent event) {
        if(this.presenter != null && this.shopAdapter != null) {
            if(!TextUtils.isEmpty(event.getId())) {
                // Handled the same way as ShopListUpdateEvent: filter by id when one is present,
                // then refresh.
                this.shopAdapter.setFilteredShops(this.presenter.findByShopId(event.getId()));
            }

            this.presenter.refresh();
        }

    }

    @Override
    public void onEvent(DeviceStatusEvent event) {
        if(this.presenter != null && this.shopAdapter != null && this.communityAdapter != null) {
            // When shops are already loaded, only their grouped communities are re-queried;
            // otherwise a full refresh fetches the shops first. This event is posted by a click on
            // the housing tab.
            if(this.communityAdapter.getShops() != null && !this.communityAdapter.getShops().isEmpty()) {
                this.presenter.queryShops(this.shopAdapter.getDisplayType());
            } else {
                this.presenter.refresh();
            }
        }

    }

}
