/*
 * Shows the shops supplied by ShopListPresenter in a RecyclerView, or an empty layout when there
 * are none. The presenter is created after the views. It loads the list on each onResume and again
 * on any RESULT_OK activity result, and answers through showShopList. Item taps, the add-shop text
 * and the second toolbar icon are all forwarded to the presenter, which decides what happens next.
 */
package com.tuya.apartment.house.manager.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.apartment.house.manager.shop.adapter.ShopListAdapter;
import com.tuya.apartment.house.manager.shop.view.IShopListView;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

import java.util.List;

import unnamed.ApartmentBaseActivity;
import unnamed.R;
import unnamed.ShopListPresenter;
import unnamed.RecyclerViewUtils;

public class ShopListActivity extends ApartmentBaseActivity implements View.OnClickListener, IShopListView {
    private RecyclerView shopRecycler;
    private TextView addShopText;
    private ShopListAdapter shopAdapter;
    private ShopListPresenter presenter;
    private RelativeLayout emptyLayout;
    private NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        initViews();
        // The adapter and its item listener exist before the presenter, so they are ready before
        // any data arrives. The first load comes from onResume, which Android calls after
        // onCreate.
        initPresenter();
    }

    private void initViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setDisplayRightIconSecond(R.drawable.uispecs_menu_add, this);
        setTitle(getString(R.string.am_shop_manager_nav_title));

        scrollView = findViewById(R.id.nsv_scrollview);
        emptyLayout = findViewById(R.id.rl_list_empty);
        shopRecycler = findViewById(R.id.rlv_shop_list);
        addShopText = findViewById(R.id.tv_add_shop);
        addShopText.setOnClickListener(this);

        shopAdapter = new ShopListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shopRecycler.setLayoutManager(linearLayoutManager);
        RecyclerViewUtils.setup(shopRecycler);
        shopRecycler.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new ShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShopListBean shop) {
                presenter.onShopClick(shop);
            }
        });
    }

    private void initPresenter() {
        presenter = new ShopListPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        ViewTrackerAgent.onClick(v);
        // The add-shop text and the second toolbar icon, registered through
        // setDisplayRightIconSecond, both lead to onAddShopClick.
        if (v.getId() == R.id.tv_add_shop) {
            presenter.onAddShopClick();
        } else if (v.getId() == R.id.iv_menu_second) {
            presenter.onAddShopClick();
        }
    }

    @Override
    public void showShopList(List<ShopListBean> shopList) {
        // A null or empty list only swaps visibility. The adapter keeps its previous items, hidden
        // behind the empty layout.
        if (shopList == null || shopList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            return;
        }
        shopAdapter.setShopList(shopList);
        // After new data arrives, the scroll position returns to the top so the list is shown from
        // its first shop.
        scrollView.scrollTo(0, 0);
        emptyLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child page that finishes with RESULT_OK triggers a reload, whatever the request
        // code. Android calls this before onResume, which then loads once more.
        if (resultCode == RESULT_OK) {
            // 刷新
            presenter.loadShopList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is assigned in onCreate, so this check only matters if onCreate did not reach
        // initPresenter.
        if (presenter != null) {
            presenter.loadShopList();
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
    public String getPageName() {
        return "ShopListActivity";
    }
}
