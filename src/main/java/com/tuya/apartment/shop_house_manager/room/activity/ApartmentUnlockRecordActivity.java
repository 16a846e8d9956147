/*
 * Shows a paged list of door-unlock records with pull-to-refresh and load-more. onCreate builds
 * the presenter, then the views, then the list, and then requests page 1. The presenter answers
 * through the IUnlockRecordView methods on this activity. pageNum is the shared paging state:
 * refresh resets it to 1, and load-more raises it before each request. The list is inflated on its
 * own and placed inside the swipe layout, and a scroll listener lets refresh start only at the top
 * and load-more only at the bottom.
 */
package com.tuya.apartment.shop_house_manager.room.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.bean.UnlockRecordListItemBean;
import com.tuya.apartment.shop_house_manager.room.view.IUnlockRecordView;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

import java.util.List;

import unnamed.ApartmentBaseActivity;
import unnamed.UnlockRecordAdapter;
import unnamed.UnlockRecordPresenter;
import unnamed.LoadingDialogUtil;
import unnamed.ToastUtil;
import unnamed.RecyclerViewUtils;

public class ApartmentUnlockRecordActivity extends ApartmentBaseActivity implements IUnlockRecordView {
    private RecyclerView recyclerView;
    private UnlockRecordAdapter adapter;

    private SwipeToLoadLayout swipeLayout = null;
    private UnlockRecordPresenter presenter;
    /**
     * One-based page number. hideRefreshing reads it to decide whether to show the no-more-data
     * toast.
     */
    private int pageNum = 1;

    private LinearLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_unlock_record);
        // Order matters. initViews inflates the list and puts it in the swipe layout, and
        // initRecyclerView then needs both the list and swipeLayout for its adapter and scroll
        // listener.
        initPresenter();
        initViews();
        initRecyclerView();
        presenter.getUnlockRecords(pageNum);
    }

    private void initViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.am_open_door_record));
        hideTitleBarLine();
        emptyView = (LinearLayout) findViewById(R.id.empty_view);

        // Inflated without a parent. initSwipeLayout, called next, adds it to the swipe layout, so
        // it must exist before that call.
        recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.merchant_unlock_list, null);

        initSwipeLayout();
    }

    private void initRecyclerView() {
        adapter = new UnlockRecordAdapter(this);
        RecyclerViewUtils.setup(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean firstItemVisible = recyclerView.computeVerticalScrollOffset() <= 0;
                // Example: extent 800 plus offset 1200 is at least a range of 2000, so the end is
                // reached and load-more is allowed. An offset of 0 means the top, where refresh is
                // allowed.
                boolean lastItemVisible = (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset())
                        >= recyclerView.computeVerticalScrollRange();
                // 判断滑动到第一条
                if (firstItemVisible) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
                // 判断滑动到最后一条
                if (lastItemVisible) {
                    swipeLayout.setLoadMoreEnabled(true);
                } else {
                    swipeLayout.setLoadMoreEnabled(false);
                }
            }
        });

    }

    private void initPresenter() {
        presenter = new UnlockRecordPresenter(this, this);
    }

    private void initSwipeLayout() {
        // Setup refresh listener which triggers new data loading
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_layout_container);
        // The refresh indicator stays for 1000 ms after refreshing ends. Load-more below uses the
        // same delay.
        swipeLayout.setRefreshCompleteDelayDuration(1000);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network, refresh only stops the indicators, and pageNum keeps its
                // current value.
                if (NetworkUtil.isNetworkAvailable(ApartmentUnlockRecordActivity.this)) {
                    pageNum = 1;
                    presenter.getUnlockRecords(pageNum);
                } else {
                    hideLoading();
                }
            }
        });

        //Setup load more listener
        swipeLayout.setLoadingMore(false);
        swipeLayout.setLoadMoreCompleteDelayDuration(1000);
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The loading flag is cleared at once, so the indicator depends only on the
                // request and hideLoading.
                swipeLayout.setLoadingMore(false);
                if (NetworkUtil.isNetworkAvailable(ApartmentUnlockRecordActivity.this)) {
                    // Example: after pages 1 and 2 have loaded, this asks for page 3.
                    pageNum++;
                    presenter.getUnlockRecords(pageNum);
                } else {
                    hideLoading();
                }
            }
        });

        // Makes the separately inflated list the swipe layout's content.
        swipeLayout.addView(recyclerView);
        swipeLayout.setTargetView(recyclerView);
    }

    @Override
    public void hideLoading() {
        // Guards against a presenter call before initSwipeLayout has looked the layout up. The
        // loading dialog is dismissed either way.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void showLoading() {
        LoadingDialogUtil.showLoading(this);
    }

    @Override
    public void showUnlockRecords(List<UnlockRecordListItemBean> unlockRecords) {
        // A null or empty page only shows the empty view and does not touch the adapter; records
        // hide it.
        if (unlockRecords == null || unlockRecords.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter.setData(unlockRecords);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRefreshing() {
        // Only a later page reports that there is no more data. The first load never shows this
        // toast.
        if (pageNum > 1) {
            ToastUtil.showToast(this,R.string.am_no_more_data);
        }
    }

    @Override
    public String getPageName() {
        return "ApartmentUnlockRecordActivity";
    }
}
