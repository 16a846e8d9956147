package com.tuya.smart.android.network.cloud;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in cloud's personal-centre APIs: the merchant's nickname and avatar, the request to delete
 * the account, and the company information sent for review.
 */
final class PersonalApis {

    private PersonalApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("m.apartment.merchant.user.nickname.update", postData -> {
            cloud.user().put("nickName", postData.get("nickName"));
            return true;
        });
        cloud.register("m.apartment.merchant.user.avatar.update", postData -> {
            cloud.user().put("headPic", postData.get("headPic"));
            return postData.get("headPic");
        });
        cloud.register("m.apartment.merchant.account.destroy", postData -> {
            JSONObject user = cloud.user();
            if (!user.getString("adminId").equals(postData.get("adminId"))
                    || !user.getString("namespace").equals(postData.get("namespace"))) {
                throw new CloudException("ACCOUNT_NOT_MATCH", "This account cannot be deleted");
            }
            JSONObject request = new JSONObject();
            request.put("adminId", user.getString("adminId"));
            request.put("namespace", user.getString("namespace"));
            request.put("time", System.currentTimeMillis());
            cloud.table("account_destroy").put(user.getString("uid"), request);
            return true;
        });
        cloud.register("m.apartment.merchant.company.submit", postData -> {
            for (String key : new String[]{"companyName", "contact", "mobile"}) {
                if (TextUtils.isEmpty((String) postData.get(key))) {
                    throw new CloudException("PARAM_ILLEGAL", "Missing " + key);
                }
            }
            JSONObject info = new JSONObject(postData);
            info.put("status", "reviewing");
            cloud.table("company_info").put(cloud.user().getString("uid"), info);
            return true;
        });
        cloud.register("m.apartment.merchant.company.get", postData -> cloud.table("company_info").get(cloud.user().getString("uid")));
    }
}
