package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in cloud's queries of the housing-resources pages, read from the shops' "shops" and
 * "communities" (homeId, shopId, block, homeAddress) and the rooms' "rooms" (roomId, room,
 * roomType 0 or 5, roomSourceId, roomSourceNo, homeId), "auths" (roomId, startTime, endTime,
 * recordStatus 3 checked out) and "devices" (roomId, categoryCode, deviceStatus).
 */
final class HomeApis {

    private HomeApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("m.apartment.merchant.resource.shop.list", postData -> shops(cloud));
        cloud.register("m.apartment.merchant.resource.room.list", postData -> {
            JSONObject p = new JSONObject(postData);
            return communities(cloud, p.getString("shopId"), p.getLongValue("startTime"), p.getLongValue("endTime"));
        });
    }

    /** The shops with their communities and room counts. */
    private static JSONArray shops(Cloud cloud) {
        JSONArray shops = new JSONArray();
        for (Map.Entry<String, JSONObject> entry : cloud.table("shops").entrySet()) {
            JSONObject shop = (JSONObject) entry.getValue().clone();
            shop.put("shopId", entry.getKey());
            JSONArray blocks = new JSONArray();
            int rooms = 0;
            for (Map.Entry<String, JSONObject> community : cloud.table("communities").entrySet()) {
                if (entry.getKey().equals(community.getValue().getString("shopId"))) {
                    JSONObject block = (JSONObject) community.getValue().clone();
                    block.put("homeId", homeId(community));
                    blocks.add(block);
                    for (JSONObject room : cloud.table("rooms").values()) {
                        if (homeId(community).equals(room.getString("homeId"))) {
                            rooms++;
                        }
                    }
                }
            }
            shop.put("blockInfos", blocks);
            shop.put("roomNums", rooms);
            shops.add(shop);
        }
        return shops;
    }

    /**
     * The shop's communities, each with its houses: a shared house (one with a type-5 room) is that
     * public room; the other rooms are its son rooms. A room has an authorisation when a tenancy
     * not checked out meets the period.
     */
    private static JSONArray communities(Cloud cloud, String shopId, long start, long end) throws CloudException {
        if (!cloud.table("shops").containsKey(shopId)) {
            throw new CloudException("SHOP_NOT_FOUND", "No such shop");
        }
        JSONArray communities = new JSONArray();
        for (Map.Entry<String, JSONObject> entry : cloud.table("communities").entrySet()) {
            if (!shopId.equals(entry.getValue().getString("shopId"))) {
                continue;
            }
            Map<String, JSONObject> houses = new LinkedHashMap<>();
            for (JSONObject row : cloud.table("rooms").values()) {
                if (!homeId(entry).equals(row.getString("homeId"))) {
                    continue;
                }
                JSONObject house = houses.get(row.getString("roomSourceId"));
                if (house == null) {
                    house = new JSONObject();
                    house.put("roomSourceId", row.getString("roomSourceId"));
                    house.put("roomSourceNo", row.getString("roomSourceNo"));
                    house.put("roomType", 0);
                    house.put("sonRooms", new JSONArray());
                    houses.put(row.getString("roomSourceId"), house);
                }
                if (row.getIntValue("roomType") == 5) {
                    house.put("roomType", 5);
                    house.put("room", row.getString("room"));
                    house.put("roomId", row.getString("roomId"));
                    house.put("lockDeviceStatus", lockStatus(cloud, row.getString("roomId")));
                } else {
                    JSONObject room = (JSONObject) row.clone();
                    room.put("hasAuth", hasAuth(cloud, row.getString("roomId"), start, end));
                    room.put("lockDeviceStatus", lockStatus(cloud, row.getString("roomId")));
                    house.getJSONArray("sonRooms").add(room);
                }
            }
            JSONObject community = (JSONObject) entry.getValue().clone();
            community.put("homeId", homeId(entry));
            community.put("groupRooms", new JSONArray(new java.util.ArrayList<>(houses.values())));
            communities.add(community);
        }
        return communities;
    }

    private static String homeId(Map.Entry<String, JSONObject> community) {
        String homeId = community.getValue().getString("homeId");
        return homeId != null ? homeId : community.getKey();
    }

    private static boolean hasAuth(Cloud cloud, String roomId, long start, long end) {
        for (JSONObject auth : cloud.table("auths").values()) {
            if (roomId.equals(auth.getString("roomId")) && auth.getIntValue("recordStatus") != 3
                    && auth.getLongValue("startTime") <= end && auth.getLongValue("endTime") >= start) {
                return true;
            }
        }
        return false;
    }

    /** 0 no lock in the room, 1 normal, 2 low power, 3 offline. */
    private static int lockStatus(Cloud cloud, String roomId) {
        for (JSONObject device : cloud.table("devices").values()) {
            String category = device.getString("categoryCode");
            if (roomId.equals(device.getString("roomId")) && category != null && category.contains("ms")) {
                int status = device.getIntValue("deviceStatus");
                return status == 3 ? 3 : status == 2 ? 2 : 1;
            }
        }
        return 0;
    }
}
