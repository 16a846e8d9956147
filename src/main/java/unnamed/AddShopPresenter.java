/*
 * Edits one shop through ShopBusiness; the shopId from the launching intent decides between add
 * and update. Every request uses the inner Listener, so all failures share one display, and only
 * success paths reach the view or the SDK event bus. Deletes run only from the confirm callback
 * passed to DialogUtils.confirm.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.shop.view.IAddShopView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.ShopDetailBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

/**
 * The add-shop form: a new shop, or the shop of the extra merchant_shop_id, whose detail fills the
 * form. It opens the address picker for a community row (view.showLoading for a row without an
 * address, view.showShopInfo preselected for one with), saves the shop, and deletes the shop or a
 * saved community (view.showError drops that row). A save or delete ends the form through
 * view.hideLoading and tells the housing-resources page.
 */
public class AddShopPresenter extends BasePresenter {

    private final Activity activity;
    private final IAddShopView view;
    /**
     * An empty or missing id means a new shop: no detail is loaded, and submit adds rather than
     * updates.
     */
    private final String shopId;
    private final ShopBusiness business = new ShopBusiness();

    public AddShopPresenter(Activity activity, IAddShopView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        shopId = activity.getIntent().getStringExtra(ShopListPresenter.EXTRA_SHOP_ID);
        // The detail request starts in the constructor, so the view must be ready to take
        // showShopDetail as soon as the answer returns.
        if (!TextUtils.isEmpty(shopId)) {
            business.getShopDetail(shopId, new Listener<ShopDetailBean>() {
                @Override
                public void onSuccess(BusinessResponse response, ShopDetailBean result, String apiName) {
                    view.showShopDetail(result);
                }
            });
        }
    }

    public void selectAddress(CommunityListBean community) {
        // A community with no location id yields no names; otherwise AddressSelector.findNames
        // gives them, and the first three are passed on.
        String[] names = TextUtils.isEmpty(community.getBaseLocationId()) ? new String[0]
                : AddressSelector.findNames(activity, community.getBaseLocationId());
        if (names.length < 3) {
            view.showLoading();
        } else {
            view.showShopInfo(names[0], names[1], names[2]);
        }
    }

    public void submit(String name, String manager, String phone, final List<CommunityListBean> communities) {
        // An empty community list is rejected before the name is looked at.
        if (communities.isEmpty()) {
            ToastUtil.showToast(activity, R.string.am_block_empty_tip);
            return;
        }
        // The shop needs a name, and every community needs a block and a location id; &= keeps any
        // single failure. With two communities where the second lacks a block, complete ends
        // false. Manager and phone are not checked.
        boolean complete = !TextUtils.isEmpty(name);
        for (CommunityListBean community : communities) {
            complete &= !TextUtils.isEmpty(community.getBlock()) && !TextUtils.isEmpty(community.getBaseLocationId());
        }
        if (!complete) {
            ToastUtil.showToast(activity, R.string.am_shop_incomplete_tip);
            return;
        }
        if (TextUtils.isEmpty(shopId)) {
            business.addShop(name, manager, phone, communities, new Listener<String>() {
                @Override
                public void onSuccess(BusinessResponse response, String result, String apiName) {
                    // A new shop reports the id that the add call returns, while an update reports
                    // the existing shopId.
                    saved(result);
                }
            });
        } else {
            business.updateShop(shopId, name, manager, phone, communities, new Listener<Boolean>() {
                @Override
                public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                    saved(shopId);
                }
            });
        }
    }

    /**
     * The shared success path: a toast, an update event carrying the shop id, then hideLoading.
     */
    private void saved(String id) {
        ToastUtil.showToast(activity, R.string.am_update_success_message);
        TuyaSdk.getEventBus().post(new ShopListUpdateEvent(id));
        view.hideLoading();
    }

    public void deleteShop() {
        DialogUtils.confirm(activity, activity.getString(R.string.am_confirm_delete_shop), null, new Runnable() {
            @Override
            public void run() {
                business.deleteShop(shopId, new Listener<Boolean>() {
                    @Override
                    public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                        // The delete event carries shopId, the id read from the intent.
                        TuyaSdk.getEventBus().post(new ShopDeleteSyncEvent(shopId));
                        view.hideLoading();
                    }
                });
            }
        });
    }

    public void deleteCommunity(final CommunityListBean community) {
        DialogUtils.confirm(activity, activity.getString(R.string.am_confirm_delete), null, new Runnable() {
            @Override
            public void run() {
                business.deleteCommunity(community.getHomeId(), new Listener<Boolean>() {
                    @Override
                    public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                        view.showError(community.getHomeId());
                    }
                });
            }
        });
    }

    /** A cloud answer whose failure is shown: a refused delete in a dialog, others as a toast. */
    private abstract class Listener<T> implements Business.ResultListener<T> {
        @Override
        public void onFailure(BusinessResponse response, T result, String apiName) {
            // The constant is on the left, so a null error code is treated like any other failure.
            if ("COMMUNITY_HAS_HOUSE".equals(response.getErrorCode())) {
                // The dialog's confirm action is empty; the dialog only informs.
                FamilyDialogUtils.showConfirmDialog(activity, activity.getString(R.string.am_subbranch_unable_delete),
                        response.getErrorMsg(), () -> { });
            } else {
                ToastUtil.showToast(activity, response.getErrorMsg());
            }
        }
    }
}
