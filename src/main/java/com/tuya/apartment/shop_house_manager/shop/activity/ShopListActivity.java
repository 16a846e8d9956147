/*
 * Lists the branches and lets the user open one or add a new one. ShopListPresenter loads the list
 * on every onResume and after a started screen returns RESULT_OK, then delivers it through
 * showShopList, which switches between the list and an empty layout. The add button and the second
 * toolbar icon both go to presenter.onAddShopClick, and item clicks go to presenter.onShopClick.
 */
package com.tuya.apartment.shop_house_manager.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.shop.adapter.ShopListAdapter;
import com.tuya.apartment.shop_house_manager.shop.view.IShopListView;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

import java.util.List;

import unnamed.ApartmentBaseActivity;
import unnamed.ShopListPresenter;
import unnamed.RecyclerViewUtils;

/**
 * Function Description  分店站列表
 */
public class ShopListActivity extends ApartmentBaseActivity implements View.OnClickListener, IShopListView {

    // 分店站
    private ShopListAdapter adapter;
    private RecyclerView shopRecyclerView;
    private TextView addShopButton;
    private RelativeLayout emptyLayout;
    private NestedScrollView scrollView;

    // business
    private ShopListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // Views are built before the presenter; the item listener reads presenter only when an
        // item is clicked, by which time initPresenter has run.
        initViews();
        initPresenter();
    }

    private void initViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setDisplayRightIconSecond(R.drawable.uispecs_menu_add, this);
        setTitle(getString(R.string.am_shop_manager_nav_title));
        scrollView = (NestedScrollView) findViewById(R.id.nsv_scrollview);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_list_empty);
        shopRecyclerView = (RecyclerView) findViewById(R.id.rlv_shop_list);
        addShopButton = (TextView) findViewById(R.id.tv_add_shop);
        addShopButton.setOnClickListener(this);
        adapter = new ShopListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shopRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtils.setup(shopRecyclerView);
        shopRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShopListBean item) {
                presenter.onShopClick(item);
            }
        });
    }

    private void initPresenter() {
        presenter = new ShopListPresenter(this, this);
    }


    @Override
    public void onClick(View v) {
        // The in-page add button and the second toolbar icon trigger the same presenter action.
        if (v.getId() == R.id.tv_add_shop) { // 跳转到添加分店站面板
            presenter.onAddShopClick();
        } else if (v.getId() == R.id.iv_menu_second) {
            presenter.onAddShopClick();
        }
    }

    @Override
    public void showShopList(List<ShopListBean> shops) {
        // For null or empty input only visibility changes, and the adapter keeps whatever shops it
        // held before.
        if (shops == null || shops.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            adapter.setShops(shops);
            // Scrolls back to the top so a reloaded list starts at its first shop.
            scrollView.scrollTo(0, 0);
            emptyLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads when a started screen reports RESULT_OK; Android calls onActivityResult before
        // onResume, so onResume loads the list again right after.
        if (resultCode == Activity.RESULT_OK) {
            presenter.loadShopList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新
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
