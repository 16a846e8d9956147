/*
 * Keeps the shop list from the last refresh and the chosen day or period. On each shop tab it
 * turns the cloud's communities into expandable groups, dropping the rooms, houses and communities
 * the action type does not want. Room taps route to the room detail, or in the check-in picker to
 * a new tenant with the period. It registers on the event bus when built and must be destroyed to
 * unregister; a destroyed flag turns late answers into no-ops.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tuya.apartment.house.manager.houseresources.IHousingResourcesView;
import com.tuya.apartment.house.manager.houseresources.bean.GroupedCommunityListBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Loads the merchant's shops, then the communities, houses and rooms of the shown shop for the
 * date or period, for the housing-resources page and the room pickers. The action type (the
 * picker's page type) narrows the rooms: 555 and 666 keep the let rooms, 777 the empty ones.
 * While its page lives it reloads when rooms or houses change (RoomChangedEvent).
 */
public class HousingResourcesPresenter extends BasePresenter {

    private final IHousingResourcesView view;
    private final HousingResourcesBusiness business = new HousingResourcesBusiness();
    /**
     * Replaced by each refreshed list; queryShops indexes into it, so an index is valid only
     * against the last list shown.
     */
    private List<ShopListBean> shops = new ArrayList<>();
    /**
     * -1 means the plain page: no filtering, and routes start with code 0.
     */
    private int actionType = -1;
    private Date date = new Date();
    private Date rangeStart;
    /**
     * queryShops uses a period only when both bounds are set; otherwise it uses the single date.
     */
    private Date rangeEnd;
    private boolean destroyed;

    public HousingResourcesPresenter(Context context, IHousingResourcesView view) {
        super(context);
        this.view = view;
        TuyaSdk.getEventBus().register(this);
    }

    public void onEvent(RoomChangedEvent event) {
        refresh();
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setDate(Date date) {
        this.date = date;
        view.onDateSelected(date);
    }

    public void setDateRange(Date start, Date end) {
        rangeStart = start;
        rangeEnd = end;
        view.onDaysSelected(start, end);
    }

    /** Reloads the shops; the page then asks for the rooms of the shop it shows. */
    public void refresh() {
        view.showLoading();
        business.getShopList(new Business.ResultListener<ArrayList<ShopListBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<ShopListBean> result, String apiName) {
                fail(response);
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<ShopListBean> result, String apiName) {
                if (destroyed) {
                    return;
                }
                // Stored before the view shows the shops, so a tab selected in response can
                // already be queried.
                shops = result;
                view.hideLoading();
                view.showShops(result);
            }
        });
    }

    /** Loads the rooms of the shop at the index (the shop tab shown). */
    public void queryShops(int shopIndex) {
        // Before the first refresh answers, the list is empty and every index is ignored.
        if (shopIndex < 0 || shopIndex >= shops.size()) {
            return;
        }
        // Captured so the answer is shown against the shop asked for, even if another tab is
        // chosen meanwhile.
        final String shopId = shops.get(shopIndex).getShopId();
        Date start = rangeStart != null && rangeEnd != null ? rangeStart : date;
        Date end = rangeStart != null && rangeEnd != null ? rangeEnd : date;
        // For example, a date of 10 March at 15:20 asks from 10 March 00:00:00.000 to 23:59:59.999
        // of the same day.
        business.getCommunityRooms(shopId, dayStart(start), dayStart(end) + 86399999L,
                new Business.ResultListener<ArrayList<CommunityListBean>>() {
                    @Override
                    public void onFailure(BusinessResponse response, ArrayList<CommunityListBean> result, String apiName) {
                        fail(response);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, ArrayList<CommunityListBean> result, String apiName) {
                        if (!destroyed) {
                            view.showGroupedCommunities(shopId, group(result));
                        }
                    }
                });
    }

    public ShopListBean findByShopId(String shopId) {
        for (ShopListBean shop : shops) {
            // shopId must not be null, or equals throws; no match returns null.
            if (shopId.equals(shop.getShopId())) {
                return shop;
            }
        }
        return null;
    }

    /** The date label: back to today. */
    public void onBackClick() {
        // Clearing both bounds makes queryShops fall back to the single date.
        rangeStart = null;
        rangeEnd = null;
        setDate(new Date());
    }

    /** The "+" menu: add a house. */
    public void onMenuClick() {
        ActivityRouter.route(mContext, "merchant_add_room", new Bundle(), 0);
    }

    /** The add-shop button of an empty list. */
    public void addShop() {
        ActivityRouter.route(mContext, "merchant_add_shop", new Bundle(), 0);
    }

    /**
     * A room or public room tapped: its detail; in the check-in picker (777) a new tenant of the
     * room for the period. A picker closes when the screen it started returns OK.
     */
    public void openRoom(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("merchant_room_id", roomId);
        // Only the check-in picker passes the period, as day-start and day-end milliseconds.
        if (actionType == 777) {
            bundle.putLong("merchant_start_time", dayStart(rangeStart != null ? rangeStart : date));
            bundle.putLong("merchant_end_time", dayStart(rangeEnd != null ? rangeEnd : date) + 86399999L);
        }
        // Any action type other than -1, 555 and 666 included, starts with code 88 so the picker
        // hears the result.
        ActivityRouter.route(mContext, actionType == 777 ? "merchant_add_tenant" : "merchant_room_detail", bundle,
                actionType == -1 ? 0 : 88);
    }

    public void onPause() {
        view.hideLoading();
    }

    /** These pages ask for no permission of their own. */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before unregistering, so answers still in flight are ignored.
        destroyed = true;
        TuyaSdk.getEventBus().unregister(this);
    }

    private void fail(BusinessResponse response) {
        if (!destroyed) {
            view.hideLoading();
            ToastUtil.showToast(mContext, response.getErrorMsg());
        }
    }

    /** One group per community, its houses as children; a filtering action type drops empty ones. */
    private List<GroupedCommunityListBean> group(List<CommunityListBean> communities) {
        List<GroupedCommunityListBean> groups = new ArrayList<>();
        for (CommunityListBean community : communities) {
            List<GroupRoomsBean> houses = new ArrayList<>();
            for (GroupRoomsBean house : community.getGroupRooms()) {
                List<RoomItemBean> rooms = new ArrayList<>();
                for (RoomItemBean room : house.getSonRooms()) {
                    if (keeps(room)) {
                        rooms.add(room);
                    }
                }
                // With no filtering every house and community stays, even an empty one. With
                // filtering, for example 777 where every room of a house has a tenancy, the house
                // goes, and a community left with no house goes too.
                if (!rooms.isEmpty() || !filtering()) {
                    // Replaces the house bean's own room list in place with the kept rooms.
                    house.setSonRooms(rooms);
                    houses.add(house);
                }
            }
            if (!houses.isEmpty() || !filtering()) {
                GroupedCommunityListBean group = new GroupedCommunityListBean();
                group.setHeader(community.getBlock());
                group.setExpand(true);
                group.setChildren(houses);
                groups.add(group);
            }
        }
        return groups;
    }

    private boolean filtering() {
        return actionType == 555 || actionType == 666 || actionType == 777;
    }

    private boolean keeps(RoomItemBean room) {
        if (actionType == 555 || actionType == 666) {
            return room.isHasAuth();
        }
        // Trace: 777 keeps only rooms with no tenancy in the period; -1 or any other type keeps
        // every room.
        return actionType != 777 || !room.isHasAuth();
    }

    private static long dayStart(Date day) {
        // Calendar.getInstance uses the default time zone, so day bounds follow the device's local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
