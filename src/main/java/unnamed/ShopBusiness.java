/*
 * Wraps the shop endpoints as asynchronous requests. Each method fills an ApiParams with the
 * endpoint name and its post fields, then passes it with the expected result type to asyncRequest,
 * which reports back to the listener. Every request is built by params, so every call needs a
 * logged-in session and uses version 1.0 of its endpoint.
 */
package unnamed;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.ShopDetailBean;

import java.util.List;

/**
 * The cloud calls of the shop screens: a shop's detail, adding, changing and deleting a shop, and
 * deleting one of its communities.
 */
public class ShopBusiness extends Business {

    public void getShopDetail(String shopId, ResultListener<ShopDetailBean> listener) {
        ApiParams params = params("m.apartment.merchant.shop.detail");
        params.putPostData("shopId", shopId);
        asyncRequest(params, ShopDetailBean.class, listener);
    }

    /** Answers the new shop's id. */
    public void addShop(String name, String manager, String phone, List<CommunityListBean> communities,
                        ResultListener<String> listener) {
        asyncRequest(shopParams("m.apartment.merchant.shop.add", name, manager, phone, communities), String.class, listener);
    }

    public void updateShop(String shopId, String name, String manager, String phone, List<CommunityListBean> communities,
                           ResultListener<Boolean> listener) {
        ApiParams params = shopParams("m.apartment.merchant.shop.update", name, manager, phone, communities);
        // An update sends the same fields as an add, plus the shop id.
        params.putPostData("shopId", shopId);
        asyncRequest(params, Boolean.class, listener);
    }

    public void deleteShop(String shopId, ResultListener<Boolean> listener) {
        ApiParams params = params("m.apartment.merchant.shop.delete");
        params.putPostData("shopId", shopId);
        asyncRequest(params, Boolean.class, listener);
    }

    /**
     * Takes a homeId rather than a shop id, because a community is identified by its home.
     */
    public void deleteCommunity(String homeId, ResultListener<Boolean> listener) {
        ApiParams params = params("m.apartment.merchant.community.delete");
        params.putPostData("homeId", homeId);
        asyncRequest(params, Boolean.class, listener);
    }

    /**
     * Shared by add and update so both send the same field names; the community list goes under
     * blockInfos.
     */
    private static ApiParams shopParams(String api, String name, String manager, String phone,
                                        List<CommunityListBean> communities) {
        ApiParams params = params(api);
        params.putPostData("shopName", name);
        params.putPostData("shopManager", manager);
        params.putPostData("phone", phone);
        params.putPostData("blockInfos", communities);
        return params;
    }

    private static ApiParams params(String api) {
        ApiParams params = new ApiParams(api, "1.0");
        params.setSessionRequire(true);
        return params;
    }
}
