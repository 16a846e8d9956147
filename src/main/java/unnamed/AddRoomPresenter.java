/*
 * Holds the add-house form state that the view's setters fill, then loads communities and submits
 * rooms through GatewayManager. requestCommunityList fills shopNames so that getShopName can
 * answer for the picked communityId. addRooms validates the form, builds one list of groups and
 * sends it in a single call. Each cloud call shows the loading dialog and dismisses it in both
 * callbacks, and errors appear as toasts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.apartment.shop_house_manager.room.view.IAddRoomView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Add-house form: the community picked, the room types, the house number; sends the public
 * groups and the normal house to the cloud.
 */
public class AddRoomPresenter extends BasePresenter {

    private final IAddRoomView view;
    /**
     * Maps a community's home id to its shop name. It is empty until the list loads, so
     * getShopName gives null before then or for an unknown id.
     */
    private final Map<String, String> shopNames = new HashMap<>();
    private String communityId;
    private String houseNumber;
    private boolean normalRoomSelected;
    private boolean publicRoomSelected;

    public AddRoomPresenter(Context context, IAddRoomView view) {
        super(context);
        this.view = view;
    }

    public void setNormalRoomSelected(boolean selected) {
        normalRoomSelected = selected;
    }

    public void setPublicRoomSelected(boolean selected) {
        publicRoomSelected = selected;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityId() {
        return communityId;
    }

    /** The shop of the picked community. */
    public String getShopName() {
        return shopNames.get(communityId);
    }

    /** Loads the merchant's communities; the view opens the picker with them. */
    public void requestCommunityList() {
        LoadingDialogUtil.showLoading(mContext);
        GatewayManager.getInstance().getRoomCommunities(new ITuyaResultCallback<ArrayList<JSONObject>>() {
            @Override
            public void onSuccess(ArrayList<JSONObject> result) {
                LoadingDialogUtil.dismissLoading();
                List<CommunityListBean> communities = new ArrayList<>();
                for (JSONObject row : result) {
                    CommunityListBean community = row.toJavaObject(CommunityListBean.class);
                    // Read from the raw row because the shop name is taken from the JSON, not from
                    // CommunityListBean.
                    shopNames.put(community.getHomeId(), row.getString("shopName"));
                    communities.add(community);
                }
                view.showCommunityList(communities);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialogUtil.dismissLoading();
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }

    /** Checks the form, then sends the chosen kinds of houses; the view closes on success. */
    public void addRooms(List<GroupRoomsBean> publicRooms, List<RoomItemBean> normalRooms) {
        // Without a community, nothing is checked or sent.
        if (TextUtils.isEmpty(communityId)) {
            ToastUtil.showToast(mContext, R.string.am_select_community_tip);
            return;
        }
        List<GroupRoomsBean> groups = new ArrayList<>();
        if (publicRoomSelected) {
            // One incomplete group stops the whole submission before any request, so nothing is
            // half-sent.
            for (GroupRoomsBean group : publicRooms) {
                if (TextUtils.isEmpty(group.getRoomSourceNo()) || hasEmptyName(group.getRoomEntityList())) {
                    ToastUtil.showToast(mContext, R.string.am_complete_rooms_tip);
                    return;
                }
                // Each public group passed in is changed in place to room type 5 before it is
                // queued.
                group.setRoomType(5);
                groups.add(group);
            }
        }
        if (normalRoomSelected) {
            // Unlike hasEmptyName, this check also rejects an empty room list.
            if (TextUtils.isEmpty(houseNumber) || normalRooms.isEmpty() || hasEmptyName(normalRooms)) {
                ToastUtil.showToast(mContext, R.string.am_complete_rooms_tip);
                return;
            }
            // The normal rooms go into one new group numbered with houseNumber, added after the
            // public groups.
            GroupRoomsBean house = new GroupRoomsBean();
            house.setRoomSourceNo(houseNumber);
            house.setRoomEntityList(normalRooms);
            groups.add(house);
        }
        LoadingDialogUtil.showLoading(mContext);
        // The view is told only on success; a failure keeps the form open with the error toast.
        GatewayManager.getInstance().addRooms(communityId, groups, new ITuyaResultCallback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> result) {
                LoadingDialogUtil.dismissLoading();
                view.onRoomAdded();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialogUtil.dismissLoading();
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }

    /**
     * Returns true at the first room with an empty name, and an empty list gives false; for rooms
     * named "101" and "", it returns true on the second.
     */
    private static boolean hasEmptyName(List<RoomItemBean> rooms) {
        for (RoomItemBean room : rooms) {
            if (TextUtils.isEmpty(room.getRoom())) {
                return true;
            }
        }
        return false;
    }
}
