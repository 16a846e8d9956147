/*
 * Loads the merchant's shops through HousingResourcesBusiness and passes them to the view, or
 * shows the server's message in a toast on failure. A tap opens a shop's detail with its id under
 * EXTRA_SHOP_ID, the key ShopDetailPresenter reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.apartment.shop_house_manager.shop.activity.ShopDetailActivity;
import com.tuya.apartment.shop_house_manager.shop.view.IShopListView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

import java.util.ArrayList;

/**
 * The shop list: loads the merchant's shops into the view, opens a shop's detail and the add-shop
 * form (for a result, so the list reloads after a save).
 */
public class ShopListPresenter extends BasePresenter {

    /**
     * Public so the detail presenter reads and writes the shop id under the same key.
     */
    public static final String EXTRA_SHOP_ID = "merchant_shop_id";
    /**
     * The request code the add-shop form is started with.
     */
    private static final int REQUEST_ADD_SHOP = 1001;

    private final Activity activity;
    private final IShopListView view;
    private final HousingResourcesBusiness business = new HousingResourcesBusiness();

    public ShopListPresenter(Activity activity, IShopListView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    public void loadShopList() {
        business.getShopList(new Business.ResultListener<ArrayList<ShopListBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<ShopListBean> result, String apiName) {
                ToastUtil.showToast(activity, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<ShopListBean> result, String apiName) {
                // The list goes to the view as returned; an empty list is passed on like any
                // other.
                view.showShopList(result);
            }
        });
    }

    public void onShopClick(ShopListBean shop) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra(EXTRA_SHOP_ID, shop.getShopId());
        // Started without a request code, so returning from a detail does not reload the list
        // here.
        activity.startActivity(intent);
    }

    public void onAddShopClick() {
        ActivityRouter.route(activity, "merchant_add_shop", new Bundle(), REQUEST_ADD_SHOP);
    }
}
