/*
 * Builds the settings screen from one flat menu list that SettingPresenter supplies. The list is
 * split by tag prefix into a notification list and an other list, each shown in its own
 * RecyclerView. Row taps, switch changes, logout and activity results are all forwarded to the
 * presenter. The listeners are created before the adapters are set up, and the presenter is
 * created last in onCreate.
 */
package com.tuya.smart.manager.personalcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.personalcenter.adapter.MenuList2Adapter;
import com.tuya.smart.manager.personalcenter.view.ISettingView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.SettingPresenter;
import unnamed.ApartmentBaseActivity;
import unnamed.RecyclerViewUtils;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

/**
 * 设置页
 */
public class SettingActivity extends ApartmentBaseActivity implements ISettingView {

    private RecyclerView notifyListView;
    private RecyclerView otherListView;
    private MenuList2Adapter notifyAdapter;
    private MenuList2Adapter otherAdapter;
    private MenuList2Adapter.OnItem2ClickListener itemClickListener;
    private MenuList2Adapter.OnSwitchButtonCheckedListener switchClickListener;
    private SettingPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am_personal_activity_setting);

        initToolbar();
        initTitle();
        initViews();
        // A message passed in the intent extra named hello is toasted once when the screen is
        // created; an absent or empty value shows nothing.
        showIntentMessage();
        initPresenter();
    }

    private void showIntentMessage() {
        Intent intent = getIntent();
        if (intent != null) {
            String extra = intent.getStringExtra("hello");
            if (!TextUtils.isEmpty(extra)) {
                ToastUtil.showToast(this, extra);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike onActivityResult in the personal-info screen, this passes the activity itself
        // along with the result.
        presenter.onActivityResult(this, requestCode, resultCode, data);
    }

    private void initPresenter() {
        presenter = new SettingPresenter(this, this);
    }

    private void setupList(RecyclerView recyclerView, MenuList2Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both listener fields must already be assigned, because their current values are handed
        // to the adapter here; a later reassignment of the fields would not reach it.
        adapter.setItem2ClickListener(itemClickListener);
        adapter.setSwitchListener(switchClickListener);
        recyclerView.setAdapter(adapter);
        RecyclerViewUtils.setup(recyclerView);
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        // The listeners only reach presenter when a row is used, which is after onCreate has
        // created it, so building them before the presenter causes no problem.
        itemClickListener = new MenuList2Adapter.OnItem2ClickListener() {
            @Override
            public void onMenuBeanClick(MenuBean bean) {
                presenter.onMenuClick(bean);
            }
        };
        switchClickListener = new MenuList2Adapter.OnSwitchButtonCheckedListener() {
            @Override
            public void onSwitchChanged(MenuBean menuBean, boolean isChecked) {
                presenter.onSwitchChanged(menuBean, isChecked);
            }
        };
        notifyListView = (RecyclerView) findViewById(R.id.recycler_setting_notify);
        otherListView = (RecyclerView) findViewById(R.id.recycler_setting_other);
        notifyAdapter = new MenuList2Adapter(this, true);
        otherAdapter = new MenuList2Adapter(this, true);
        setupList(notifyListView, notifyAdapter);
        setupList(otherListView, otherAdapter);
        ViewUtil.setOnClickListener(findViewById(R.id.btn_logout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to the logout button, so the default branch is not
                // reached.
                switch (v.getId()) {
                    case R.id.btn_logout:
                        presenter.logout();
                        break;
                    default:
                        //ignore
                }
            }
        });
    }

    private void initTitle() {
        setTitle(getString(R.string.activity_title_setting));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void showMenuList(List<MenuBean> menuList) {
        List<MenuBean> feedbackList = new ArrayList<>();
        List<MenuBean> notifyList = new ArrayList<>();
        List<MenuBean> otherList = new ArrayList<>();
        // Each bean must have a non-null tag, since startsWith is called on it, and beans whose
        // tag matches none of the prefixes are dropped. For example, tags start_notify_push and
        // start_other_about go to the notification list and the other list.
        for (MenuBean bean : menuList) {
            if (bean.getTag().startsWith("start_feedback")) {
                feedbackList.add(bean);
            } else if (bean.getTag().startsWith("start_notify")) {
                notifyList.add(bean);
            } else if (bean.getTag().startsWith("start_other")) {
                otherList.add(bean);
            }
        }
        // Both adapters are replaced on every call, so a group with no matching beans clears its
        // list.
        notifyAdapter.setMenuList(notifyList);
        otherAdapter.setMenuList(otherList);
    }

    @Override
    public String getPageName() {
        return "SettingActivity";
    }
}
