/*
 * Shows check-in records in a swipeable pager, with the CheckInRecordPresenter deciding how many
 * pages exist and which one opens first. When the presenter's record type is -1, the pager holds a
 * check-in page and an abnormal-record page with the tab strip visible. Any other type gives a
 * single check-in page with the tab strip hidden. Selecting a page, or a reloadAllPages call from
 * the presenter, asks the RecordPagerAdapter to refresh pages by index. Lifecycle, permission and
 * activity results are passed on to the presenter, and loading is shown through LoadingDialogUtil.
 */
package com.tuya.smart.manager.checkin.record.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordListBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.checkin.record.view.IAmCheckInRecordView;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import unnamed.RecordPagerAdapter;
import unnamed.CheckInRecordFragment;
import unnamed.AbnormalRecordFragment;
import unnamed.CheckInRecordPresenter;
import unnamed.LoadingDialogUtil;
import unnamed.ApartmentBaseActivity;

public class ApartmentCheckInRecordActivity extends ApartmentBaseActivity implements ViewPager.OnPageChangeListener, IAmCheckInRecordView {

    protected ScrollViewPager viewPager;

    protected RelativeLayout pagerTabContainer;

    private CheckInRecordPresenter presenter;

    private PagerTab pagerTab;

    private RecordPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_check_in_record);
        // initPresenter must run before initViews, because initViews reads the record type and the
        // current tab from the presenter.
        initActionBar();

        initPresenter();
        initViews();
    }


    private void initPresenter() {
        presenter = new CheckInRecordPresenter(this, this);
    }

    private void initActionBar() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
    }

    private void initViews() {
        pagerTab = (PagerTab) findViewById(R.id.pager_sliding_tab);
        pagerTabContainer = (RelativeLayout) findViewById(R.id.rl_pagertab);
        viewPager = (ScrollViewPager) findViewById(R.id.viewpager);
        // -1 shows both record tabs, any other type only the check-in records
        if (presenter.getRecordType() == -1) {
            pagerTabContainer.setVisibility(View.VISIBLE);
            pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager(),
                    new Fragment[]{new CheckInRecordFragment(), new AbnormalRecordFragment()});
        } else {
            pagerTabContainer.setVisibility(View.GONE);
            pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager(), new Fragment[]{new CheckInRecordFragment()});
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        pagerTab.setViewPager(viewPager);
        // Opens on the tab index the presenter reports; in the single-page layout only index 0
        // exists.
        viewPager.setCurrentItem(presenter.getCurrentTab());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        L.d("ApartmentCheckInRecordActivity", "onPageSelected--" + position);
        // Each selection asks the adapter to refresh the page at that index, so switching tabs
        // reloads that page.
        pagerAdapter.refreshPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void showRecords(CheckInRecordListBean beans) {
        // do nothing
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void setPageTitle(String title) {
        // A null or empty title falls back to the default check-in record string.
        if (TextUtils.isEmpty(title)) {
            setTitle(R.string.am_check_in_record);
        } else {
            setTitle(title);
        }
    }

    @Override
    public void showMoreRecords(CheckInRecordListBean record) {
        // do nothing
    }

    @Override
    public void reloadAllPages() {
        // The indexes refreshed here mirror the pages built in initViews: index 1 exists only when
        // the record type is -1.
        if (presenter.getRecordType() == -1) {
            pagerAdapter.refreshPage(0);
            pagerAdapter.refreshPage(1);
        } else {
            pagerAdapter.refreshPage(0);
        }
    }

    @Override
    public String getPageName() {
        return "ApartmentCheckInRecordActivity";
    }

    @Override
    public void showLoading() {
        // Shows the shared loading dialog for this activity; hideLoading dismisses it without
        // needing a reference to it.
        LoadingDialogUtil.showLoading(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter gets its onDestroy after the activity's own teardown has run.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (presenter != null) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the base class first, then to the presenter.
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
