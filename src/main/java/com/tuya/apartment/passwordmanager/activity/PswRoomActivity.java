/*
 * Shows the merchant's door locks grouped by community and opens a key for managing when it is
 * tapped. onCreate builds the adapter before calling loadList, because the success callback writes
 * to the adapter. That callback stores the result in groups, hands it to the adapter and shows or
 * hides the empty view. Header taps flip a group's expand flag and redraw the list. Key taps route
 * to the manager screen with the lock's id, name and key type, and a RESULT_OK from that screen
 * reloads every group.
 */
package com.tuya.apartment.passwordmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.passwordmanager.adapter.GroupedShopPswListAdapter;
import com.tuya.apartment.passwordmanager.bean.GroupedPswDeviceListBean;
import com.tuya.apartment.passwordmanager.business.PswBusiness;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

import unnamed.ActivityRouter;
import unnamed.ApartmentBaseActivity;
import unnamed.R;
import unnamed.ToastUtil;

/**
 * The e-key list: the merchant's door locks grouped by community, each with its admin and
 * emergency keys and its tenants' passwords. Tapping a key opens it in PswManagerActivity; the
 * list reloads when a key was set there.
 */
public class PswRoomActivity extends ApartmentBaseActivity {

    /**
     * Ties the manager screen's result back to onActivityResult; results with any other request
     * code are ignored there.
     */
    private static final int REQUEST_MANAGE_PSW = 1;

    private final PswBusiness business = new PswBusiness();
    private GroupedShopPswListAdapter adapter;
    private TextView emptyView;
    /**
     * Starts empty and is replaced whole by each successful load; toggleGroup indexes into it with
     * the adapter's group position.
     */
    private ArrayList<GroupedPswDeviceListBean> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_room);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.am_psw_list_title));
        emptyView = findViewById(R.id.tv_psw_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_psw_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupedShopPswListAdapter(this);
        adapter.setOnHeaderClickListener((groupedAdapter, holder, groupPosition) -> toggleGroup(groupPosition));
        adapter.setOnItemClickListener((bean, statusItem, pswType) -> {
            Bundle bundle = new Bundle();
            bundle.putString(PswManagerActivity.EXTRA_DEV_ID, bean.deviceRoomVO.getDevId());
            bundle.putString(PswManagerActivity.EXTRA_DEV_NAME, bean.deviceRoomVO.getDeviceName());
            bundle.putInt(PswManagerActivity.EXTRA_PSW_TYPE, pswType);
            // Started for a result under REQUEST_MANAGE_PSW, so that a key set on the manager
            // screen reloads this list.
            ActivityRouter.route(this, "apartment_merchant_psw_manager_activity", bundle, REQUEST_MANAGE_PSW);
        });
        recyclerView.setAdapter(adapter);
        loadList();
    }

    private void toggleGroup(int groupPosition) {
        GroupedPswDeviceListBean group = groups.get(groupPosition);
        group.setExpand(!group.isExpand());
        // Redraws every row, since flipping one group changes how many rows follow its header.
        adapter.notifyDataSetChanged();
    }

    private void loadList() {
        business.getPswDeviceList(new Business.ResultListener<ArrayList<GroupedPswDeviceListBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<GroupedPswDeviceListBean> result, String apiName) {
                // On failure only a toast is shown; the previous groups, the adapter content and
                // the empty view stay as they were.
                ToastUtil.showToast(PswRoomActivity.this, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<GroupedPswDeviceListBean> result, String apiName) {
                groups = result;
                adapter.setGroups(groups);
                // Updated only after a successful load: an empty result shows the view, and a
                // later result with two groups hides it again.
                emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the manager without RESULT_OK, such as by pressing back, keeps the current list
        // and its expand states.
        if (requestCode == REQUEST_MANAGE_PSW && resultCode == RESULT_OK) {
            loadList();
        }
    }

    @Override
    public String getPageName() {
        return "PswRoomActivity";
    }
}
