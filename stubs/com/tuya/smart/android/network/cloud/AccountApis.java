package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in cloud's account APIs: the signed-in merchant and the end of its session.
 */
final class AccountApis {

    private AccountApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("m.apartment.merchant.user.get", postData -> cloud.user());
        cloud.register("m.apartment.merchant.user.logout", postData -> {
            JSONObject user = cloud.user();
            if (!user.getString("uid").equals(postData.get("uid")) || !user.getString("sid").equals(postData.get("sid"))) {
                throw new CloudException("USER_SESSION_INVALID", "No such session");
            }
            cloud.signOut();
            return true;
        });
    }
}
