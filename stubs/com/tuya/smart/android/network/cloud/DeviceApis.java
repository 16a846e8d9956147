package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in cloud's gateway APIs, read from the "devices" table (by devId: name, gateway true for a
 * gateway, parentId of a sub-device's gateway, homeId of its community) that the pairing
 * stand-ins fill, and the shops' "communities" (homeAddress).
 */
final class DeviceApis {

    private DeviceApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("m.apartment.merchant.gateway.list", postData -> gateways(cloud, null));
        cloud.register("m.apartment.merchant.community.gateway.list",
                postData -> gateways(cloud, (String) postData.get("communityId")));
    }

    /** The gateways, of one community unless communityId is null, with their sub-device counts. */
    private static JSONArray gateways(Cloud cloud, String communityId) {
        JSONArray gateways = new JSONArray();
        for (JSONObject row : cloud.table("devices").values()) {
            if (!row.getBooleanValue("gateway") || communityId != null && !communityId.equals(row.getString("homeId"))) {
                continue;
            }
            int subDevices = 0;
            for (JSONObject device : cloud.table("devices").values()) {
                if (row.getString("devId").equals(device.getString("parentId"))) {
                    subDevices++;
                }
            }
            JSONObject community = row.getString("homeId") == null ? null : cloud.table("communities").get(row.getString("homeId"));
            JSONObject gateway = new JSONObject();
            gateway.put("deviceId", row.getString("devId"));
            gateway.put("deviceName", row.getString("name"));
            gateway.put("subDeviceNum", subDevices);
            gateway.put("roomAddress", community == null ? "" : community.getString("homeAddress"));
            gateways.add(gateway);
        }
        return gateways;
    }
}
