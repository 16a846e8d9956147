/*
 * Form screen for creating or editing a branch: three text fields for name, manager and phone,
 * plus a non-scrolling list of community rows edited through CommunityListAdapter. Input goes to
 * AddShopPresenter, which drives the screen through the IAddShopView callbacks. showShopDetail
 * fills the form, showLoading and showShopInfo open a three-level AddressSelector whose pick is
 * written into the adapter, showError drops a community row, and hideLoading closes the page with
 * RESULT_OK. The activity owns communityList and follows each change to it with
 * notifyDataSetChanged. Leaving is guarded: an empty community list blocks back, and unsaved input
 * asks for confirmation first.
 */
package com.tuya.apartment.shop_house_manager.shop.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.apartment.apartmentmerchantbase.widget.AutoCleanEditText;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.shop.adapter.CommunityListAdapter;
import com.tuya.apartment.shop_house_manager.shop.view.IAddShopView;
import com.tuya.ka.uispecs.address_selector.bean.ISelectorItem;
import com.tuya.ka.uispecs.address_selector.listener.OnCancelAndConfirmListener;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.ShopDetailBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AddShopPresenter;
import unnamed.AddressSelector;
import unnamed.ApartmentBaseActivity;
import unnamed.ToastUtil;

/**
 * Function Description  新增/编辑 分店站
 */
public class AddShopActivity extends ApartmentBaseActivity implements TextWatcher, View.OnClickListener, IAddShopView {

    // views
    private AutoCleanEditText etShopName; // 分店站名称
    private AutoCleanEditText etShopManager; // 分店站管理人
    private AutoCleanEditText etShopManagerPhone; // 分店站管理人联系电话
    private TextView tvAddCommunity; // 添加一个可以打开小区列表的地址
    private LinearLayout llDeleteShop; // 删除分店按钮
    private RecyclerView communityRecyclerView; // 添加的小区列表
    /**
     * Rebuilt by showAddressSelector and by showShopInfo; the most recently built instance is the
     * one dismissed in onDestroy.
     */
    private AddressSelector addressSelector; // 地址选择器

    // 分店站
    private List<CommunityListBean> communityList = new ArrayList<>(); // 小区列表
    private CommunityListAdapter communityAdapter; // 小区列表适配器

    // 业务类
    private AddShopPresenter presenter; // 业务类

    /**
     * initViews must run before initPresenter, because initPresenter hands the presenter to
     * communityAdapter, which initViews creates; the reverse order would reach a null adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_add_shop);
        initViews();
        initPresenter(); // 初始化业务类
    }

    private void initViews() {
        initToolbar();
        // Passes this activity as listener; onClick matches the toolbar ids tv_cancel and
        // tv_right_color styled just below.
        setDisplayHomeAsCancel(this);
        setDisplayRightRedSave(this);
        ((TextView) mToolBar.findViewById(R.id.tv_right_color)).setTextColor(ContextCompat.getColor(AddShopActivity.this, R.color.color_2673E4));
        ((TextView) mToolBar.findViewById(R.id.tv_cancel)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTitle(getString(R.string.am_add_subbranch_nav_title));

        etShopName = (AutoCleanEditText) findViewById(R.id.cet_shop_name);
        // The activity registers itself as TextWatcher on all three fields, but its watcher
        // callbacks are empty, so typing triggers nothing until save or back.
        etShopName.addTextChangedListener(this);

        etShopManager = (AutoCleanEditText) findViewById(R.id.cet_shop_manager);
        etShopManager.addTextChangedListener(this);

        etShopManagerPhone = (AutoCleanEditText) findViewById(R.id.cet_shop_manager_phone);
        etShopManagerPhone.addTextChangedListener(this);

        tvAddCommunity = (TextView) findViewById(R.id.tv_add_community);
        tvAddCommunity.setOnClickListener(this);

        llDeleteShop = (LinearLayout) findViewById(R.id.ll_delete_shop);
        llDeleteShop.setOnClickListener(this);

        communityRecyclerView = (RecyclerView) findViewById(R.id.nlv_community);
        // Vertical scrolling of the community list is switched off, so the RecyclerView does not
        // scroll by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            //重写canScrollVertically
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        communityRecyclerView.setLayoutManager(linearLayoutManager);
        communityRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Seeds one blank CommunityListBean so a new shop starts with one community row; it also
        // keeps the list non-empty, which onBackPressed requires before it lets the page close.
        communityList.add(new CommunityListBean());
        communityAdapter = new CommunityListAdapter(this, communityList);
        communityRecyclerView.setAdapter(communityAdapter);

    }

    /**
     * Creates the presenter, gives it to the adapter, then builds a default address selector
     * without showing it, so addressSelector is set before any callback uses it.
     */
    private void initPresenter() {
        presenter = new AddShopPresenter(this, AddShopActivity.this);
        communityAdapter.setPresenter(presenter);
        showAddressSelector();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_right_color) { // 保存数据
            submitShop();
        } else if (id == R.id.tv_add_community) { // 添加小区地址列表
            // Appends another blank row, then refreshes the whole adapter rather than a single
            // item.
            communityList.add(new CommunityListBean());
            communityAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_cancel) { // 弹框提示保存/取消
            // Cancel reuses the back logic, so it gets the same empty-list and unsaved-changes
            // checks.
            onBackPressed();
        } else if (id == R.id.ll_delete_shop) { // 删除分店
            presenter.deleteShop();
        }
    }

    /**
     * Reads the three fields trimmed of surrounding whitespace, e.g. "  Shop A " becomes "Shop A",
     * and passes them with the current community rows to the presenter; no checks are made here.
     */
    private void submitShop() {
        String shopName = etShopName.getText().toString().trim(); // 店铺名字
        String shopManager = etShopManager.getText().toString().trim(); // 店铺负责人
        String shopManagerPhone = etShopManagerPhone.getText().toString().trim(); // 店铺联系方式
        presenter.submit(shopName, shopManager, shopManagerPhone, communityList);
    }

    /**
     * 初始化地址选择器
     */
    private void showAddressSelector() {
        // Builds the selector with no default region and does not show it; its confirm listener
        // passes the full name unchanged, unlike the one built in showShopInfo.
        addressSelector = AddressSelector.create(AddShopActivity.this)
                //true 代表可以取消
                .setCancelable(true)
                // true 代表点击外部可以关闭不是必须要选择地址
                .setCanceledOnTouchOutside(false)
                // 选中图标
                .setSelectedIcon(R.drawable.merchant_address_selected)
                // 选中颜色
                .setSelectedTextColor(Color.parseColor("#007AFF"))
                // 地址选择器标题
                .setTitle(getString(R.string.am_subbranch_select_address_title))
                // 只选择到行政区县
                .setLevelCount(3)
                // 选中
                .setCheckedColor(Color.parseColor("#007AFF"))
                // 未选中
                .setUncheckedColor(Color.parseColor("#007AFF"))
                // 字体颜色
                .setTextColor(Color.parseColor("#333333"))
                // 分割线颜色
                .setDividerColor(Color.parseColor("#333333"))
                // 背景颜色
                .setBackgroundColor(Color.parseColor("#333333"))
                // 弹起颜色
                .setPressedColor(Color.parseColor("#333333"))
                // 禁用颜色
                .setDisabledColor(Color.parseColor("#333333"))
                // 退出选择监听
                .setOnConfirmListener(new OnCancelAndConfirmListener() {

                    /**
                     * 地址选择成功的回调
                     * @param firstItem 第一级选中项
                     * @param secondItem 第二级选中项
                     * @param thirdItem 第三级选中项
                     * @param fourthItem 第四级选中项
                     */
                    @Override
                    public void a( ISelectorItem firstItem,  ISelectorItem secondItem, ISelectorItem thirdItem,  ISelectorItem fourthItem) {
                        // Only the third level is read because the level count is 3. When it is
                        // null, both name and id fall back to empty strings, so the adapter is
                        // still updated, with empty values.
                        String fullName = (thirdItem == null ? "" : thirdItem.getFullName());
                        String fullId = (thirdItem == null ? "" : thirdItem.getFullId());
                        L.d("AddShopActivity", fullName);
                        L.d("AddShopActivity", fullId);
                        communityAdapter.updateAddress(fullName, fullId);
                    }

                    @Override
                    public void a() {

                    }

                })
                .build();

    }

    /**
     * 添加店铺过程中选择地址
     */
    @Override
    public void showLoading() {
        // Rebuilds the selector before showing it, so each opening starts from a fresh instance
        // with no preselected region.
        showAddressSelector();
        addressSelector.show();
    }

    /**
     * 以默认选中的地区显示地址控件
     * @param province 默认选中的省
     * @param city 默认选中的市
     * @param district 默认选中的区县
     */
    @Override
    public void showShopInfo(String province, String city, String district) {
        // Same setup as showAddressSelector plus a default province, city and district. The new
        // selector replaces the field and is shown at once.
        addressSelector = AddressSelector.create(AddShopActivity.this)
                //true 代表可以取消
                .setCancelable(true)
                // true 代表点击外部可以关闭不是必须要选择地址
                .setCanceledOnTouchOutside(false)
                // 选中图标
                .setSelectedIcon(R.drawable.merchant_address_selected)
                // 选中颜色
                .setSelectedTextColor(Color.parseColor("#007AFF"))
                // 地址选择器标题
                .setTitle(getString(R.string.am_subbranch_select_address_title))
                // 只选择到行政区县
                .setLevelCount(3)
                // 选中
                .setCheckedColor(Color.parseColor("#007AFF"))
                // 未选中
                .setUncheckedColor(Color.parseColor("#007AFF"))
                // 字体颜色
                .setTextColor(Color.parseColor("#333333"))
                // 分割线颜色
                .setDividerColor(Color.parseColor("#333333"))
                // 背景颜色
                .setBackgroundColor(Color.parseColor("#333333"))
                // 弹起颜色
                .setPressedColor(Color.parseColor("#333333"))
                // 禁用颜色
                .setDisabledColor(Color.parseColor("#333333"))
                // 设置默认选中的三级地区
                .setDefaultProvince(province)
                .setDefaultCity(city)
                .setDefaultDistrict(district)
                // 退出选择监听
                .setOnConfirmListener(new OnCancelAndConfirmListener() {
                    @Override
                    public void a(ISelectorItem firstItem, ISelectorItem secondItem, ISelectorItem thirdItem, ISelectorItem fourthItem) {
                        String fullName = (thirdItem == null ? "" : thirdItem.getFullName());
                        String fullId = (thirdItem == null ? "" : thirdItem.getFullId());
                        L.d("AddShopActivity", fullName);
                        L.d("AddShopActivity", fullId);
                        // Every occurrence of 中国 is removed from the full name before it reaches
                        // the adapter; the id is passed unchanged.
                        communityAdapter.updateAddress(fullName.replace("中国",""), fullId);
                    }

                    @Override
                    public void a() {

                    }
                })
                .build();
        addressSelector.show();
    }

    @Override
    public void showShopDetail(ShopDetailBean shopDetailBean) {
        // A null bean leaves the form and the delete entry as they are.
        if (shopDetailBean != null) {
            setTitle(shopDetailBean.getShopName());
            etShopName.setText(shopDetailBean.getShopName());
            // Moves the cursor to the end of the prefilled name, e.g. a 6-character name puts it
            // after the sixth character.
            etShopName.setSelection(shopDetailBean.getShopName().length());
            etShopManager.setText(shopDetailBean.getShopManager());
            etShopManagerPhone.setText(shopDetailBean.getPhone());
            // Existing rows, including the blank seed row, are replaced only when the bean has a
            // block list; a null list keeps the current rows.
            if (shopDetailBean.getBlockInfos() != null) {
                communityList.clear();
                communityList.addAll(shopDetailBean.getBlockInfos());
                communityAdapter.notifyDataSetChanged();
            }
            // The delete entry is made visible only on this path.
            llDeleteShop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存/建店成功以后, 返回并关闭页面
     */
    @Override
    public void hideLoading() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void showError(String error) {
        // error is compared with each row's homeId, and only the first match is removed, e.g.
        // homeIds [10, 20, 20] with error "20" leave [10, 20]. With no match the list is
        // unchanged, but the adapter is still refreshed.
        for (int i = 0; i < communityList.size(); i++) {
            if (TextUtils.equals(error, communityList.get(i).getHomeId())) {
                communityList.remove(i);
                break;
            }
        }
        communityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // An empty community list blocks leaving: a toast is shown and the page stays open.
        if (communityList == null || communityList.isEmpty()) {
            ToastUtil.showToast(this, R.string.am_block_empty_tip);
            return;
        }

        // With unsaved input a confirm dialog decides. Confirming leaves through
        // ActivityNavigator.goBack instead of super.onBackPressed, and cancelling keeps the page.
        if (hasUnsavedChanges()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(AddShopActivity.this, getString(R.string.am_confirm_exit), getString(R.string.am_cleared_after_exiting),
                    getString(R.string.ty_confirm), getString(R.string.cancel), false, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object o) {
                            ActivityNavigator.goBack(AddShopActivity.this);
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object o) {
                            return true;
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 是否有尚未保存的店铺信息
     * @return true 有未保存内容
     */
    private boolean hasUnsavedChanges() {
        // Any non-blank field counts as unsaved; a field holding only spaces trims to empty and
        // does not count.
        String shopName = etShopName.getText().toString().trim();
        String shopManager = etShopManager.getText().toString().trim();
        String shopManagerPhone = etShopManagerPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(shopName) || !TextUtils.isEmpty(shopManager) || !TextUtils.isEmpty(shopManagerPhone)) {
            return true;
        }

        // 判断小区地址是否填写了
        if (communityList != null && !communityList.isEmpty()) {
            // A row counts as filled once it has a block name or a base location id, e.g. a row
            // with only block "A" set makes this return true.
            for (int i = 0; i < communityList.size(); i++) {
                if (!TextUtils.isEmpty(communityList.get(i).getBlock())) {
                    return true;
                }
                if (!TextUtils.isEmpty(communityList.get(i).getBaseLocationId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter and dismisses the last built selector, so its dialog is closed
        // together with the activity.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (addressSelector != null) {
            addressSelector.dismiss();
        }
    }

    /**
     * The TextWatcher callbacks are required by the interface and are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public String getPageName() {
        return "AddShopActivity";
    }
}
