/*
 * Wraps six merchant cloud APIs. Each request is built by params with version 1.0 and a required
 * session, filled with POST fields and sent with asyncRequest, which parses the answer into the
 * given class. The listener receives the parsed value: a Boolean for the updates to the nickname,
 * account deletion and company submission, a String for the avatar, and a bean for the two reads.
 */
package com.tuya.smart.manager.personalcenter.model;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.apartment.merchant.api.bean.CompanyInfoSubmitBean;
import com.tuya.smart.apartment.merchant.api.bean.MerchantPersonalDataBean;

/**
 * The personal centre's cloud calls: the merchant's data, nickname and avatar, deleting the account
 * and the company information for review. Each answers on the main looper.
 */
public class PersonalBusiness extends Business {

    private static final String API_USER = "m.apartment.merchant.user.get";
    private static final String API_NICKNAME = "m.apartment.merchant.user.nickname.update";
    private static final String API_AVATAR = "m.apartment.merchant.user.avatar.update";
    private static final String API_DESTROY = "m.apartment.merchant.account.destroy";
    private static final String API_COMPANY_SUBMIT = "m.apartment.merchant.company.submit";
    private static final String API_COMPANY_GET = "m.apartment.merchant.company.get";

    public void getPersonalData(ResultListener<MerchantPersonalDataBean> listener) {
        asyncRequest(params(API_USER), MerchantPersonalDataBean.class, listener);
    }

    /**
     * The nickname is sent as given, without trimming or checks.
     */
    public void updateNickname(String nickName, ResultListener<Boolean> listener) {
        ApiParams params = params(API_NICKNAME);
        params.putPostData("nickName", nickName);
        asyncRequest(params, Boolean.class, listener);
    }

    public void updateAvatar(String headPic, ResultListener<String> listener) {
        ApiParams params = params(API_AVATAR);
        params.putPostData("headPic", headPic);
        asyncRequest(params, String.class, listener);
    }

    /**
     * Both adminId and namespace are sent as POST fields along with the session.
     */
    public void destroyAccount(String adminId, String namespace, ResultListener<Boolean> listener) {
        ApiParams params = params(API_DESTROY);
        params.putPostData("adminId", adminId);
        params.putPostData("namespace", namespace);
        asyncRequest(params, Boolean.class, listener);
    }

    /**
     * All eight fields are read from info and sent under fixed keys, so info must not be null.
     * Their values go to putPostData unchecked.
     */
    public void submitCompanyInfo(CompanyInfoSubmitBean info, ResultListener<Boolean> listener) {
        ApiParams params = params(API_COMPANY_SUBMIT);
        params.putPostData("companyName", info.getCompanyName());
        params.putPostData("contact", info.getContact());
        params.putPostData("countryCode", info.getCountryCode());
        params.putPostData("mobile", info.getMobile());
        params.putPostData("email", info.getEmail());
        params.putPostData("baseLocationId", info.getBaseLocationId());
        params.putPostData("address", info.getAddress());
        params.putPostData("remark", info.getRemark());
        asyncRequest(params, Boolean.class, listener);
    }

    /** The company information sent before, or null when there is none. */
    public void getCompanyInfo(ResultListener<CompanyInfoSubmitBean> listener) {
        asyncRequest(params(API_COMPANY_GET), CompanyInfoSubmitBean.class, listener);
    }

    /**
     * Every API uses version 1.0, and setSessionRequire marks each request as needing the
     * signed-in session.
     */
    private static ApiParams params(String apiName) {
        ApiParams params = new ApiParams(apiName, "1.0");
        params.setSessionRequire(true);
        return params;
    }
}
