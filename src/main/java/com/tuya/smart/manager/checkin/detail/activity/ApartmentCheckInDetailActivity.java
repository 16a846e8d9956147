/*
 * Shows the detail of one check-in record. A header view built in code is placed into the layout's
 * content frame, and a person adapter handed to that header holds the people in the record. The
 * activity passes lifecycle events, permission results and successful activity results to a
 * CheckInDetailPresenter, which reaches back through the IAmCheckInDetailView methods to show or
 * hide loading and to deliver the record. The presenter must exist before the header and adapter
 * are built, since both receive it.
 */
package com.tuya.smart.manager.checkin.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.widget.FrameLayout;

import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordDetailBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.checkin.detail.view.IAmCheckInDetailView;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;

import unnamed.ApartmentBaseActivity;
import unnamed.CheckInDetailHeader;
import unnamed.CheckInDetailPresenter;
import unnamed.CheckInPersonAdapter;
import unnamed.LoadingDialogUtil;

public class ApartmentCheckInDetailActivity extends ApartmentBaseActivity implements IAmCheckInDetailView {
    private FrameLayout contentLayout;

    private CheckInDetailHeader detailHeader;

    private CheckInPersonAdapter personAdapter;

    private CheckInDetailPresenter checkInDetailPresenter;

    private SwipeToLoadLayout swipeLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_check_in_detail);

        // initPresenter must run before initContentView, which hands checkInDetailPresenter to the
        // header and the adapter; if the order were swapped, both would receive null.
        initPresenter();
        initToolbar();
        initContentView();
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(R.string.am_checkin_detail);
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
    }

    private void initContentView() {
        contentLayout = findViewById(R.id.fl_content);

        detailHeader = new CheckInDetailHeader(this);
        detailHeader.setPresenter(checkInDetailPresenter);
        // The adapter is built on the support fragment manager and shares the same presenter, and
        // the header keeps a reference to it.
        personAdapter = new CheckInPersonAdapter(getSupportFragmentManager());
        personAdapter.setPresenter(checkInDetailPresenter);
        detailHeader.setPersonAdapter(personAdapter);

        contentLayout.addView(detailHeader.getContentView());
    }

    private void initPresenter() {
        checkInDetailPresenter = new CheckInDetailPresenter(this, this);
    }


    @Override
    public void showLoading() {
        LoadingDialogUtil.showLoading(this);

    }

    @Override
    public void hideLoading() {
        // The null check lets hideLoading run when no swipe layout is set; the loading dialog is
        // dismissed either way.
        if (null != swipeLayout) {
            swipeLayout.setRefreshing(false);
        }
        LoadingDialogUtil.dismissLoading();
    }

    /**
     * The count given to the header is the size of the record's person list, and the same list
     * goes to the adapter. refreshView comes last so the header redraws with both the record and
     * the count already in place.
     */
    @Override
    public void showRecordDetail(CheckInRecordDetailBean detailBean) {
        detailHeader.setRecordDetail(detailBean);
        detailHeader.setPersonCount(detailBean.getPerson().size());

        personAdapter.setPersons(detailBean.getPerson());
        detailHeader.refreshView();
    }

    /**
     * The record id is read from the header rather than stored here, so callers get whatever id
     * the header currently holds.
     */
    @Override
    public String getRecordId() {
        return detailHeader.getRecordId();
    }

    /**
     * Only RESULT_OK results reach the presenter; cancelled or other results are dropped without
     * any action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != checkInDetailPresenter && resultCode == RESULT_OK) {
            checkInDetailPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != checkInDetailPresenter) {
            checkInDetailPresenter.onResume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (null != checkInDetailPresenter) {
            checkInDetailPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Teardown runs presenter, then header, then adapter, each behind its own null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != checkInDetailPresenter) {
            checkInDetailPresenter.onDestroy();
        }

        if (null != detailHeader) {
            detailHeader.onDestroy();
        }

        if (null != personAdapter) {
            personAdapter.onDestroy();
        }
    }

    @Override
    public String getPageName() {
        return "ApartmentCheckInDetailActivity";
    }
}
