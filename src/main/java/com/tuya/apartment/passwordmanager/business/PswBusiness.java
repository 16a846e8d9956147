/*
 * Wraps the cloud calls behind the e-key screens: the grouped lock list, reading one advanced key
 * and saving one. Each call builds its ApiParams through params, adds its post data and passes the
 * parsed result to the caller's listener asynchronously.
 */
package com.tuya.apartment.passwordmanager.business;

import com.tuya.apartment.passwordmanager.bean.GroupedPswDeviceListBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.apartment.merchant.api.bean.PswVOListBean;

import java.util.ArrayList;

/**
 * The cloud calls of the e-key screens: the merchant's locks by community with their keys, one
 * key of a lock, and setting a key.
 */
public class PswBusiness extends Business {

    public void getPswDeviceList(ResultListener<ArrayList<GroupedPswDeviceListBean>> listener) {
        // Sends no post data; the reply is parsed as a JSON array of groups.
        asyncArrayList(params("m.apartment.merchant.psw.device.list"), GroupedPswDeviceListBean.class, listener);
    }

    /** The admin (userType 1) or emergency (2) key of the lock; without a password while not set. */
    public void getAdvancedPassword(String devId, int userType, ResultListener<PswVOListBean> listener) {
        ApiParams params = params("m.apartment.merchant.psw.advanced.get");
        params.putPostData("devId", devId);
        // userType picks which key is read, the same field that saveAdvancedPassword sends.
        params.putPostData("userType", userType);
        asyncRequest(params, PswVOListBean.class, listener);
    }

    public void saveAdvancedPassword(String devId, int userType, String pwdName, String password,
                                     ResultListener<Boolean> listener) {
        ApiParams params = params("m.apartment.merchant.psw.advanced.save");
        params.putPostData("devId", devId);
        params.putPostData("userType", userType);
        params.putPostData("pwdName", pwdName);
        params.putPostData("password", password);
        // The reply is parsed as a Boolean; the name and password are sent exactly as given, with
        // no checks here.
        asyncRequest(params, Boolean.class, listener);
    }

    private static ApiParams params(String api) {
        ApiParams params = new ApiParams(api, "1.0");
        // Every call needs a signed-in session, and all of them use API version 1.0.
        params.setSessionRequire(true);
        return params;
    }
}
