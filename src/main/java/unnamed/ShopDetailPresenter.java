/*
 * Presents one shop. The shop id is read once from the launching intent, and refresh fetches the
 * shop's detail through ShopBusiness and hands it to the view. The click handlers open the edit
 * form, the add-house form or a house's room manager. A failed fetch always shows the server's
 * message, and only the SHOP_NOT_FOUND code also closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.apartment.shop_house_manager.house.activity.HouseRoomManagerActivity;
import com.tuya.apartment.shop_house_manager.shop.view.IShopDetailView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.ShopDetailBean;

/**
 * The shop detail: loads the shop of the extra merchant_shop_id, opens its edit form, the add-house
 * form and a house's manager. A shop that is gone (deleted from its edit form) closes the screen.
 */
public class ShopDetailPresenter extends BasePresenter {

    private final Activity activity;
    private final IShopDetailView view;
    private final String shopId;
    private final ShopBusiness business = new ShopBusiness();

    public ShopDetailPresenter(Activity activity, IShopDetailView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        // Read once at construction, so the presenter serves one shop for its whole life.
        shopId = activity.getIntent().getStringExtra(ShopListPresenter.EXTRA_SHOP_ID);
    }

    public void refresh() {
        business.getShopDetail(shopId, new Business.ResultListener<ShopDetailBean>() {
            @Override
            public void onFailure(BusinessResponse response, ShopDetailBean result, String apiName) {
                ToastUtil.showToast(activity, response.getErrorMsg());
                if ("SHOP_NOT_FOUND".equals(response.getErrorCode())) {
                    view.finishActivity();
                }
            }

            @Override
            public void onSuccess(BusinessResponse response, ShopDetailBean result, String apiName) {
                view.showShopDetail(result);
            }
        });
    }

    public void onEditClick() {
        Bundle bundle = new Bundle();
        // Passes the shop id to the edit form under the same key this screen reads it from.
        bundle.putString(ShopListPresenter.EXTRA_SHOP_ID, shopId);
        ActivityRouter.route(activity, "merchant_add_shop", bundle, 0);
    }

    public void onAddHouseClick() {
        // Opens the add-house form with an empty bundle, so no shop id is passed.
        ActivityRouter.route(activity, "merchant_add_room", new Bundle(), 0);
    }

    public void onRoomClick(CommunityListBean community, GroupRoomsBean house) {
        Intent intent = new Intent(activity, HouseRoomManagerActivity.class);
        // The room manager receives the community's block name, the house bean itself and the
        // community's home id under these keys.
        intent.putExtra("community_name", community.getBlock());
        intent.putExtra("community_house_rooms", house);
        intent.putExtra("merchant_home_id", community.getHomeId());
        activity.startActivity(intent);
    }
}
