/*
 * Builds two session-bound cloud requests and lets the base class parse each answer into a list of
 * the given bean class for the listener.
 */
package unnamed;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

/**
 * The cloud queries of the housing-resources pages: the merchant's shops, and one shop's
 * communities with their houses and rooms for a period.
 */
public class HousingResourcesBusiness extends Business {

    public void getShopList(ResultListener<java.util.ArrayList<ShopListBean>> listener) {
        ApiParams params = new ApiParams("m.apartment.merchant.resource.shop.list", "1.0");
        // Both calls need a signed-in session.
        params.setSessionRequire(true);
        asyncArrayList(params, ShopListBean.class, listener);
    }

    /** Each room tells whether a tenancy covers any of the period [startTime, endTime]. */
    public void getCommunityRooms(String shopId, long startTime, long endTime,
                                  ResultListener<java.util.ArrayList<CommunityListBean>> listener) {
        ApiParams params = new ApiParams("m.apartment.merchant.resource.room.list", "1.0");
        params.setSessionRequire(true);
        // The shop id goes as given; the presenter takes it from the shop list.
        params.putPostData("shopId", shopId);
        // Both times are epoch milliseconds; the presenter sends the first instant of the start
        // day and the last instant of the end day.
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        asyncArrayList(params, CommunityListBean.class, listener);
    }
}
