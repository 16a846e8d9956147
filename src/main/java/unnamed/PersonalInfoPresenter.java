/*
 * Backs the personal info screen through IPersonalInfoView. refresh fetches the merchant's data
 * and rebuilds the three rows, and both a nickname change and a passed gesture check reload
 * through refresh. An avatar change goes through the album: choosePicture starts the pick, and the
 * activity must forward its result to onActivityResult here, where the chosen address is uploaded
 * and the returned value shown. The context must be an Activity, because it is cast to start the
 * picker.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.apartment.merchant.api.bean.MerchantPersonalDataBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.personalcenter.model.PersonalBusiness;
import com.tuya.smart.manager.personalcenter.view.IPersonalInfoView;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal info screen: its rows (nickname, account, gesture lock), the nickname change and
 * the avatar picked from the album.
 */
public class PersonalInfoPresenter extends BasePresenter {

    /**
     * Request code of the album pick, matched in onActivityResult.
     */
    static final int REQUEST_PICK_IMAGE = 1;
    /** The gesture check that turning the gesture lock off asks for. */
    public static final int REQUEST_GESTURE_VERIFY = 123;
    /**
     * LocalCacheUtil key of the gesture lock switch; it reads false when never written.
     */
    static final String KEY_GESTURE_SWITCH = "setting_gesture_password";

    private final Activity activity;
    private final IPersonalInfoView view;
    private final PersonalBusiness business = new PersonalBusiness();
    /**
     * Nickname from the last successful refresh, passed to the nickname dialog; null until a
     * refresh completes.
     */
    private String nickname;

    public PersonalInfoPresenter(Context context, IPersonalInfoView view) {
        super(context);
        // The cast throws ClassCastException when the context is not an Activity.
        this.activity = (Activity) context;
        this.view = view;
    }

    /** Loads the merchant's data and shows the rows. */
    public void refresh() {
        business.getPersonalData(new Business.ResultListener<MerchantPersonalDataBean>() {
            @Override
            public void onFailure(BusinessResponse response, MerchantPersonalDataBean result, String apiName) {
                view.showError(response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, MerchantPersonalDataBean result, String apiName) {
                nickname = result.getNickName();
                view.showMenuList(menus(result));
            }
        });
    }

    private List<MenuBean> menus(MerchantPersonalDataBean data) {
        List<MenuBean> list = new ArrayList<>();
        // Only the nickname row gets true as its fourth argument, and onMenuClick acts only on
        // that row.
        list.add(new MenuBean("nickname", mContext.getString(R.string.am_personal_nickname), data.getNickName(), true));
        list.add(new MenuBean("account", mContext.getString(R.string.am_personal_account), data.getUsername(), false));
        MenuBean gesture = new MenuBean("operate_gesture", mContext.getString(R.string.am_personal_gesture), "", false);
        // Switch mode 1 for a stored true, 2 otherwise, including when the key was never written.
        gesture.setSwitchMode(LocalCacheUtil.getBoolean(KEY_GESTURE_SWITCH) ? 1 : 2);
        list.add(gesture);
        return list;
    }

    public void onMenuClick(MenuBean bean) {
        if ("nickname".equals(bean.getTag())) {
            view.showNicknameDialog(nickname);
        }
    }

    public void updateNickname(String name) {
        business.updateNickname(name, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                view.showError(response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                // A successful change reloads everything, so both the row and the stored nickname
                // take the server's value.
                refresh();
            }
        });
    }

    /** Picks from the album once storage may be read; otherwise asks for it (request 5). */
    public void choosePicture() {
        // The picker opens here only when this call returns true; otherwise it opens through
        // handleStoragePermissionGranted or handleReadPermissionGranted.
        if (CheckPermissionUtils.a(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 5,
                mContext.getString(R.string.ty_set_read_external_permission))) {
            pickImageFromStorage();
        }
    }

    public void pickImageFromStorage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Both grant handlers just open the picker.
     */
    public void handleStoragePermissionGranted() {
        pickImageFromStorage();
    }

    public void handleReadPermissionGranted() {
        pickImageFromStorage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for both request codes, so a cancelled pick
        // or a cancelled gesture check changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE && data != null && data.getData() != null) {
            // The picked content address is sent as a string, and on success the avatar shows the
            // value the server returns.
            business.updateAvatar(data.getData().toString(), new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse response, String result, String apiName) {
                    view.showError(response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, String result, String apiName) {
                    view.showAvatar(result);
                }
            });
        } else if (requestCode == REQUEST_GESTURE_VERIFY) {
            // A passed gesture check turns the lock off in the store, and refresh redraws the
            // switch from that stored value.
            LocalCacheUtil.putBoolean(KEY_GESTURE_SWITCH, false);
            refresh();
        }
    }
}
