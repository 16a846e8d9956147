/*
 * Holds one Business instance behind a single shared object and offers each merchant cloud API as
 * a method. Every method builds ApiParams through params, which marks the request as needing the
 * signed-in session, and adds its fields as post data. The answer goes to a listener that turns
 * Business's success or failure into the callback's onSuccess or onError. getUser alone uses
 * syncRequest and returns its result directly; all other methods answer through a callback. List
 * answers use asyncArrayList and single values use asyncRequest.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.apartment.shop_house_manager.bean.UnlockRecordListItemBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.apartment.merchant.api.bean.ApartmentUser;
import com.tuya.smart.apartment.merchant.api.bean.GatewayDeviceBean;
import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordDetailBean;
import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordListBean;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomDetailBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.manager.bean.OpenModeBean;
import com.tuya.smart.manager.bean.TenantBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's cloud calls. Each goes through Business under its API name and answers on the
 * main looper.
 */
public final class GatewayManager {

    /**
     * Named constants for the two session APIs; the other API names are written inline where they
     * are used.
     */
    private static final String API_USER = "m.apartment.merchant.user.get";
    private static final String API_LOGOUT = "m.apartment.merchant.user.logout";

    private static final GatewayManager INSTANCE = new GatewayManager();

    /**
     * One Business shared by every call, since the manager itself is a single instance.
     */
    private final Business business = new Business();

    private GatewayManager() {
    }

    public static GatewayManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in merchant, or null when signed out. */
    public ApartmentUser getUser() {
        // Calls syncRequest and returns the parsed ApartmentUser directly instead of taking a
        // callback.
        return business.syncRequest(params(API_USER), ApartmentUser.class);
    }

    /** Ends the session sid of the user uid. */
    public void logout(String uid, String sid, ITuyaResultCallback<String> callback) {
        ApiParams params = params(API_LOGOUT);
        // uid and sid are sent as separate post fields of the logout request.
        params.putPostData("uid", uid);
        params.putPostData("sid", sid);
        business.asyncRequest(params, String.class, listener(callback));
    }

    /** The merchant's communities, each with its shopName, for placing new houses. */
    public void getRoomCommunities(ITuyaResultCallback<ArrayList<JSONObject>> callback) {
        // Sends no fields beyond the session. Each entry comes back as a raw JSONObject, not a
        // bean.
        business.asyncArrayList(params("m.apartment.room.community.list"), JSONObject.class, listener(callback));
    }

    /** Adds houses with their rooms to the community homeId (or rooms to a house whose roomSourceId is set); answers the new room ids. */
    public void addRooms(String homeId, List<GroupRoomsBean> groups, ITuyaResultCallback<ArrayList<String>> callback) {
        ApiParams params = params("m.apartment.room.add");
        params.putPostData("homeId", homeId);
        // The whole group list goes as a single post field named rooms.
        params.putPostData("rooms", groups);
        // The answer is parsed as a list with String elements, one per new room id.
        business.asyncArrayList(params, String.class, listener(callback));
    }

    /** Renames the room roomId, or gives the house whose roomSourceId is roomId a new number. */
    public void renameRoom(String homeId, String roomId, String name, ITuyaResultCallback<Boolean> callback) {
        ApiParams params = params("m.apartment.room.rename");
        params.putPostData("homeId", homeId);
        params.putPostData("roomId", roomId);
        params.putPostData("name", name);
        business.asyncRequest(params, Boolean.class, listener(callback));
    }

    /** Fails with the reason when the room (or house) id cannot be deleted now. */
    public void checkDeletable(String id, DeleteType type, ITuyaResultCallback<String> callback) {
        ApiParams params = params("m.apartment.room.deletable");
        params.putPostData("id", id);
        // The enum constant's name, DELETE_ROOM or DELETE_HOUSE, is sent as the type, so renaming
        // a constant changes the request.
        params.putPostData("type", type.name());
        business.asyncRequest(params, String.class, listener(callback));
    }

    public void deleteRoom(String roomId, ITuyaResultCallback<String> callback) {
        ApiParams params = params("m.apartment.room.delete");
        params.putPostData("roomId", roomId);
        business.asyncRequest(params, String.class, listener(callback));
    }

    public void deleteHouse(String homeId, String roomSourceId, ITuyaResultCallback<String> callback) {
        ApiParams params = params("m.apartment.house.delete");
        params.putPostData("homeId", homeId);
        // A house is named by its community homeId together with its roomSourceId.
        params.putPostData("roomSourceId", roomSourceId);
        business.asyncRequest(params, String.class, listener(callback));
    }

    /** The room with its tenants and devices. */
    public void getRoomDetail(String roomId, ITuyaResultCallback<RoomDetailBean> callback) {
        ApiParams params = params("m.apartment.room.detail");
        params.putPostData("roomId", roomId);
        business.asyncRequest(params, RoomDetailBean.class, listener(callback));
    }

    /** Checks in the tenants of the room who are not checked in yet. */
    public void checkInTenants(String roomId, ITuyaResultCallback<Boolean> callback) {
        ApiParams params = params("m.apartment.room.tenant.checkin");
        params.putPostData("roomId", roomId);
        business.asyncRequest(params, Boolean.class, listener(callback));
    }

    public void checkOutTenant(String groupAuthId, ITuyaResultCallback<Boolean> callback) {
        ApiParams params = params("m.apartment.room.tenant.checkout");
        // Checkout is keyed by groupAuthId, the check-in, not by room.
        params.putPostData("groupAuthId", groupAuthId);
        business.asyncRequest(params, Boolean.class, listener(callback));
    }

    public void updateRentPeriod(String groupAuthId, long startTime, long endTime, ITuyaResultCallback<Boolean> callback) {
        ApiParams params = params("m.apartment.room.rent.period.update");
        params.putPostData("groupAuthId", groupAuthId);
        // Both times pass unchanged as longs. Keeping startTime before endTime is left to the
        // caller.
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        business.asyncRequest(params, Boolean.class, listener(callback));
    }

    /** Opens the door of the lock devId. */
    public void openDoor(String devId, ITuyaResultCallback<Boolean> callback) {
        ApiParams params = params("m.apartment.lock.open");
        params.putPostData("devId", devId);
        business.asyncRequest(params, Boolean.class, listener(callback));
    }

    /** One page (from 1) of the lock's unlock records, newest first. */
    public void getUnlockRecords(String devId, int pageNo, int pageSize, ITuyaResultCallback<ArrayList<UnlockRecordListItemBean>> callback) {
        ApiParams params = params("m.apartment.lock.record.list");
        params.putPostData("devId", devId);
        // pageNo starts at 1. For example, page 2 with pageSize 20 covers records 21 to 40.
        params.putPostData("pageNo", pageNo);
        params.putPostData("pageSize", pageSize);
        business.asyncArrayList(params, UnlockRecordListItemBean.class, listener(callback));
    }

    /** Adds a member (roleType of RoleType) to the house of the room. */
    public void addHouseMember(String roomId, int roleType, String countryCode, String name, String mobile, ITuyaResultCallback<Boolean> callback) {
        ApiParams params = params("m.apartment.house.member.add");
        params.putPostData("roomId", roomId);
        // roleType is sent as a plain int.
        params.putPostData("roleType", roleType);
        params.putPostData("countryCode", countryCode);
        params.putPostData("name", name);
        params.putPostData("mobile", mobile);
        business.asyncRequest(params, Boolean.class, listener(callback));
    }

    /** The rooms of the home (community) homeId: roomId, room and its house's roomSourceNo. */
    public void getHomeRooms(String homeId, ITuyaResultCallback<ArrayList<JSONObject>> callback) {
        ApiParams params = params("m.life.home.room.list");
        params.putPostData("homeId", homeId);
        business.asyncArrayList(params, JSONObject.class, listener(callback));
    }

    /** Adds the tenant to the room with the open modes to issue: a new check-in, or a person of groupAuthId's. */
    public void addTenant(String roomId, String groupAuthId, long startTime, long endTime, TenantBean tenant,
                          List<OpenModeBean> modes, ITuyaResultCallback<String> callback) {
        ApiParams params = params("m.apartment.tenant.add");
        params.putPostData("roomId", roomId);
        params.putPostData("groupAuthId", groupAuthId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        // The tenant's fields are flattened into separate post fields: name, sex, countryCode,
        // mobile and idCard.
        params.putPostData("name", tenant.getTenantName());
        params.putPostData("sex", tenant.getTenantSex());
        params.putPostData("countryCode", tenant.getTenantCode());
        params.putPostData("mobile", tenant.getTenantMobile());
        params.putPostData("idCard", tenant.getTenantIdNumber());
        // Each mode is sent as one JSON object holding only its pwdType and doorCardName. An empty
        // list sends an empty array.
        JSONArray issued = new JSONArray();
        for (OpenModeBean mode : modes) {
            JSONObject pwd = new JSONObject();
            pwd.put("pwdType", mode.getPwdType());
            pwd.put("doorCardName", mode.getDoorCardName());
            issued.add(pwd);
        }
        params.putPostData("modes", issued);
        business.asyncRequest(params, String.class, listener(callback));
    }

    /** One page (from 1) of check-in records of one status (-1 any), or the abnormal ones. */
    public void getCheckInRecords(int recordStatus, boolean abnormal, int pageNo, int pageSize,
                                  ITuyaResultCallback<CheckInRecordListBean> callback) {
        ApiParams params = params("m.apartment.checkin.record.list");
        // Status, abnormal flag and paging are four separate fields. The answer parses into one
        // CheckInRecordListBean, not a list.
        params.putPostData("recordStatus", recordStatus);
        params.putPostData("abnormal", abnormal);
        params.putPostData("pageNo", pageNo);
        params.putPostData("pageSize", pageSize);
        business.asyncRequest(params, CheckInRecordListBean.class, listener(callback));
    }

    public void getCheckInRecordDetail(String groupAuthId, ITuyaResultCallback<CheckInRecordDetailBean> callback) {
        ApiParams params = params("m.apartment.checkin.record.detail");
        params.putPostData("groupAuthId", groupAuthId);
        // Keyed by the check-in's groupAuthId, the same id that checkOutTenant and deletePerson
        // use.
        business.asyncRequest(params, CheckInRecordDetailBean.class, listener(callback));
    }

    public void updatePersonName(String personId, String name, ITuyaResultCallback<String> callback) {
        ApiParams params = params("m.apartment.person.name.update");
        params.putPostData("personId", personId);
        params.putPostData("name", name);
        business.asyncRequest(params, String.class, listener(callback));
    }

    public void updatePersonIdCard(String personId, String idCard, ITuyaResultCallback<String> callback) {
        ApiParams params = params("m.apartment.person.idcard.update");
        params.putPostData("personId", personId);
        params.putPostData("idCard", idCard);
        business.asyncRequest(params, String.class, listener(callback));
    }

    /** Removes the person from the check-in; the check-in goes with its last person. */
    public void deletePerson(String groupAuthId, String personId, ITuyaResultCallback<Boolean> callback) {
        ApiParams params = params("m.apartment.person.delete");
        params.putPostData("groupAuthId", groupAuthId);
        // Both ids are needed: the person, and the check-in the person belongs to.
        params.putPostData("personId", personId);
        business.asyncRequest(params, Boolean.class, listener(callback));
    }

    /** All the merchant's gateways. */
    public void getGatewayList(ITuyaResultCallback<ArrayList<GatewayDeviceBean>> callback) {
        // Sends no fields beyond the session. getCommunityGatewayList narrows the same kind of
        // list to one community.
        business.asyncArrayList(params("m.apartment.merchant.gateway.list"), GatewayDeviceBean.class, listener(callback));
    }

    /** The gateways of the community communityId. */
    public void getCommunityGatewayList(String communityId, ITuyaResultCallback<ArrayList<GatewayDeviceBean>> callback) {
        ApiParams params = params("m.apartment.merchant.community.gateway.list");
        params.putPostData("communityId", communityId);
        business.asyncArrayList(params, GatewayDeviceBean.class, listener(callback));
    }

    /** A request of the signed-in merchant. */
    private static ApiParams params(String apiName) {
        // Every request is built under its API name at version "1.0".
        ApiParams params = new ApiParams(apiName, "1.0");
        // Session required, so each call goes out as the signed-in merchant, getUser included.
        params.setSessionRequire(true);
        return params;
    }

    /** Hands the cloud's answer to the callback: the result, or the error code and message. */
    private static <T> Business.ResultListener<T> listener(final ITuyaResultCallback<T> callback) {
        // A new listener is made per request, closing over its callback. The callback must be
        // non-null, since both paths call it.
        return new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                // Only the response's error code and message reach the callback; the result and
                // apiName are not passed on.
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                // The parsed result passes through unchanged, and apiName is not used.
                callback.onSuccess(result);
            }
        };
    }
}
