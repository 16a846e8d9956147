/*
 * Starts the area picker and asks for the earlier company form as soon as it is built, filling the
 * view if an answer comes. The picked or prefilled address is held here because submit reads it
 * from this presenter, while the other fields come as arguments. Logout ends the session on the
 * gateway, then wipes local state before handing over to the login service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tuya.apartment.login.R;
import com.tuya.apartment.login.view.IInformationView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.apartment.merchant.api.bean.CompanyInfoSubmitBean;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.manager.personalcenter.model.PersonalBusiness;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * The company information form: prefills what was sent before, picks the country and base
 * location, submits the form for review and logs out.
 */
public class InformationPresenter extends BasePresenter {

    private final IInformationView view;
    private final PersonalBusiness business = new PersonalBusiness();
    private final AreaPicker areaPicker;
    /** The name of the picked base location, sent as the address. */
    private String address;

    public InformationPresenter(Context context, IInformationView view) {
        super(context);
        this.view = view;
        areaPicker = new AreaPicker(context, new AreaPicker.OnAreaPickedListener() {
            @Override
            public void onAreaPicked(String name, String id) {
                // The picker and the prefill answer both write the address, so whichever answers
                // last decides what submit sends.
                address = name;
                InformationPresenter.this.view.showBaseLocation(name, id);
            }
        });
        // A failed lookup is ignored and a null answer changes nothing, so the form then starts
        // empty.
        business.getCompanyInfo(new Business.ResultListener<CompanyInfoSubmitBean>() {
            @Override
            public void onFailure(BusinessResponse response, CompanyInfoSubmitBean result, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse response, CompanyInfoSubmitBean result, String apiName) {
                if (result != null) {
                    address = result.getAddress();
                    InformationPresenter.this.view.showCompanyInfo(result);
                }
            }
        });
    }

    /**
     * The view takes this picker to show it; its pick comes back here through the listener.
     */
    public AreaPicker getAreaPicker() {
        return areaPicker;
    }

    public void chooseCountry() {
        final String[] codes = mContext.getResources().getStringArray(R.array.am_personal_country_codes);
        final String[] names = mContext.getResources().getStringArray(R.array.am_personal_country_names);
        // Names and codes are parallel arrays read at the chosen index; the view gets the name
        // first, then the code.
        FamilyDialogUtils.showSingleChooseDialog(mContext, mContext.getString(R.string.am_personal_country), "", names,
                mContext.getString(R.string.cancel), new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        view.showCountry(names[index], codes[index]);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    public void submit(String companyName, String contact, String countryCode, String mobile, String email,
                       String baseLocationId, String remark) {
        // No field is checked here; each value goes as given, and the address is null if neither
        // the picker nor the prefill set it.
        CompanyInfoSubmitBean info = new CompanyInfoSubmitBean();
        info.setCompanyName(companyName);
        info.setContact(contact);
        info.setCountryCode(countryCode);
        info.setMobile(mobile);
        info.setEmail(email);
        info.setBaseLocationId(baseLocationId);
        info.setAddress(address);
        info.setRemark(remark);
        view.showLoading();
        // Loading is hidden on both answers; failure toasts the server message and leaves the form
        // open.
        business.submitCompanyInfo(info, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                view.hideLoading();
                ToastUtil.showToast(mContext, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                view.hideLoading();
                view.onSubmitSuccess();
            }
        });
    }

    /** Ends the session, clears the account's data and opens the sign-in. */
    public void logout() {
        // The signed-in user's uid and session id name the session to end, so getUser must return
        // a user here.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        view.showLoading();
        GatewayManager.getInstance().logout(user.getUid(), user.getSid(), new ITuyaResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                // Local data is cleared only after the gateway confirms and before navigation, so
                // the login screen starts clean; on error nothing is cleared.
                AccountUtils.clear();
                AppStateCleaner.clean(TuyaSdk.getApplication());
                AbsLoginEventService loginService = (AbsLoginEventService) ServiceManager.getInstance()
                        .getService(AbsLoginEventService.class.getName());
                // With no login service registered, nothing opens after the data is cleared.
                if (loginService != null) {
                    loginService.goLogin(mContext, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.hideLoading();
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }

    /** The form starts nothing for a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
