/*
 * Reads the room id from the starting intent and loads the room's address as soon as it is built.
 * It keeps the chosen country code and role type until submit sends them with the name and mobile
 * read from the view. The country list is two parallel arrays read at the same index, and the
 * first entry is the default.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.apartment.shop_house_manager.house.view.IHousePasswordView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.apartment.merchant.api.bean.RoomDetailBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * House member form of the room in the extra "merchant_room_id": shows the house's address and
 * sends the member (identity, country, name, mobile) to the cloud.
 */
public class HousePasswordPresenter extends BasePresenter {

    private final Activity activity;
    private final IHousePasswordView view;
    private final String roomId;
    private final String[] countryCodes;
    private final String[] countryNames;
    private String countryCode;
    /**
     * Stays 0 until setRoleType is called; submit sends this value, not the identity text the view
     * reports.
     */
    private int roleType;

    public HousePasswordPresenter(Activity activity, IHousePasswordView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        roomId = activity.getIntent().getStringExtra("merchant_room_id");
        countryCodes = activity.getResources().getStringArray(R.array.am_country_codes);
        countryNames = activity.getResources().getStringArray(R.array.am_country_names);
        // Picks index 0 and shows it at once, so both arrays must be non-empty and the view must
        // already accept calls here.
        setCountry(0);
        loadAddress();
    }

    private void loadAddress() {
        GatewayManager.getInstance().getRoomDetail(roomId, new ITuyaResultCallback<RoomDetailBean>() {
            @Override
            public void onSuccess(RoomDetailBean result) {
                RoomDetailBean.RoomBaseInfoBean info = result.getRoomBaseInfo();
                // Shows the address, block and room source number; a failure only toasts the
                // server message and leaves the address unshown.
                view.showAddress(info.getHomeAddress(), info.getBlock(), info.getRoomSourceNo());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void chooseCountry() {
        DialogUtils.showSingleChooseDialog(activity, activity.getString(R.string.am_country), null, countryNames,
                activity.getString(R.string.cancel), true, new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        setCountry(index);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    private void setCountry(int index) {
        // Both arrays are read at the same index, so they must list the countries in the same
        // order.
        countryCode = countryCodes[index];
        view.showCountry(countryCode, countryNames[index]);
    }

    public void submit() {
        String name = view.getName();
        String mobile = view.getMobile();
        // Identity is checked first, so with neither identity nor name filled in, the identity
        // toast is the one shown.
        if (TextUtils.isEmpty(view.getIdentityType())) {
            ToastUtil.showToast(activity, R.string.am_please_select_identity);
            return;
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(activity, R.string.am_complete_member_tip);
            return;
        }
        // Loading is hidden on both answers; success also closes the screen.
        view.showLoading();
        GatewayManager.getInstance().addHouseMember(roomId, roleType, countryCode, name, mobile, new ITuyaResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                view.hideLoading();
                ToastUtil.showToast(activity, R.string.am_add_success);
                view.finishActivity();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.hideLoading();
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    /** The country is picked in a dialog, so no screen answers here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
