package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in cloud's shop APIs. Tables: "shops" (by shopId: shopName, shopManager, phone,
 * shopAddress, the address of its first community) and "communities" (by homeId: homeId, shopId,
 * block, homeAddress, baseLocationId). It reads the houses from the rooms' "rooms" (roomId, room,
 * roomType 0 or 5, roomSourceId, roomSourceNo, homeId). A shop or community with rooms is not
 * deleted.
 */
final class ShopApis {

    private ShopApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("m.apartment.merchant.shop.add", postData -> {
            String shopId = cloud.newId();
            save(cloud, shopId, new JSONObject(postData));
            return shopId;
        });
        cloud.register("m.apartment.merchant.shop.update", postData -> {
            JSONObject p = new JSONObject(postData);
            shop(cloud, p.getString("shopId"));
            save(cloud, p.getString("shopId"), p);
            return true;
        });
        cloud.register("m.apartment.merchant.shop.detail", postData -> detail(cloud, (String) postData.get("shopId")));
        cloud.register("m.apartment.merchant.shop.delete", postData -> {
            String shopId = (String) postData.get("shopId");
            shop(cloud, shopId);
            List<String> homeIds = new ArrayList<>();
            for (Map.Entry<String, JSONObject> community : cloud.table("communities").entrySet()) {
                if (shopId.equals(community.getValue().getString("shopId"))) {
                    checkEmpty(cloud, community.getKey(), community.getValue());
                    homeIds.add(community.getKey());
                }
            }
            cloud.table("communities").keySet().removeAll(homeIds);
            cloud.table("shops").remove(shopId);
            return true;
        });
        cloud.register("m.apartment.merchant.community.delete", postData -> {
            String homeId = (String) postData.get("homeId");
            JSONObject community = cloud.table("communities").get(homeId);
            if (community == null) {
                throw new CloudException("COMMUNITY_NOT_FOUND", "No such community");
            }
            checkEmpty(cloud, homeId, community);
            cloud.table("communities").remove(homeId);
            updateAddress(cloud, community.getString("shopId"));
            return true;
        });
    }

    /** Writes the shop and its communities: a row with a homeId updates it, one without is new. */
    private static void save(Cloud cloud, String shopId, JSONObject p) throws CloudException {
        if (p.getString("shopName") == null || p.getString("shopName").trim().isEmpty()) {
            throw new CloudException("PARAM_ILLEGAL", "The shop has no name");
        }
        JSONObject shop = cloud.table("shops").get(shopId);
        if (shop == null) {
            shop = new JSONObject();
            cloud.table("shops").put(shopId, shop);
        }
        shop.put("shopId", shopId);
        shop.put("shopName", p.getString("shopName"));
        shop.put("shopManager", p.getString("shopManager"));
        shop.put("phone", p.getString("phone"));
        JSONArray blocks = p.getJSONArray("blockInfos");
        for (int i = 0; blocks != null && i < blocks.size(); i++) {
            JSONObject block = blocks.getJSONObject(i);
            String homeId = block.getString("homeId");
            JSONObject community = homeId == null ? null : cloud.table("communities").get(homeId);
            if (community == null) {
                homeId = cloud.newId();
                community = new JSONObject();
                community.put("homeId", homeId);
                community.put("shopId", shopId);
                cloud.table("communities").put(homeId, community);
            }
            community.put("block", block.getString("block"));
            community.put("homeAddress", block.getString("homeAddress"));
            community.put("baseLocationId", block.getString("baseLocationId"));
        }
        updateAddress(cloud, shopId);
    }

    private static void updateAddress(Cloud cloud, String shopId) {
        JSONObject shop = cloud.table("shops").get(shopId);
        shop.remove("shopAddress");
        for (JSONObject community : cloud.table("communities").values()) {
            if (shopId.equals(community.getString("shopId"))) {
                shop.put("shopAddress", community.getString("homeAddress"));
                return;
            }
        }
    }

    /**
     * The shop and its communities, each with its shared houses (groupRooms: the public room and
     * its son rooms) and the rooms of its other houses (roomInfos).
     */
    private static JSONObject detail(Cloud cloud, String shopId) throws CloudException {
        JSONObject shop = (JSONObject) shop(cloud, shopId).clone();
        shop.put("shopId", shopId);
        JSONArray blocks = new JSONArray();
        int roomNums = 0;
        for (Map.Entry<String, JSONObject> entry : cloud.table("communities").entrySet()) {
            if (!shopId.equals(entry.getValue().getString("shopId"))) {
                continue;
            }
            JSONObject block = (JSONObject) entry.getValue().clone();
            String homeId = RoomApis.homeId(entry);
            block.put("homeId", homeId);
            Map<String, List<JSONObject>> houses = new LinkedHashMap<>();
            for (JSONObject room : cloud.table("rooms").values()) {
                if (homeId.equals(room.getString("homeId"))) {
                    roomNums++;
                    List<JSONObject> rooms = houses.get(room.getString("roomSourceId"));
                    if (rooms == null) {
                        rooms = new ArrayList<>();
                        houses.put(room.getString("roomSourceId"), rooms);
                    }
                    rooms.add(room);
                }
            }
            JSONArray groupRooms = new JSONArray();
            JSONArray roomInfos = new JSONArray();
            for (List<JSONObject> rooms : houses.values()) {
                JSONObject pub = null;
                for (JSONObject room : rooms) {
                    if (room.getIntValue("roomType") == 5) {
                        pub = room;
                    }
                }
                if (pub == null) {
                    roomInfos.addAll(rooms);
                    continue;
                }
                JSONObject group = new JSONObject();
                group.put("roomType", 5);
                group.put("roomSourceId", pub.getString("roomSourceId"));
                group.put("roomSourceNo", pub.getString("roomSourceNo"));
                group.put("room", pub.getString("room"));
                group.put("roomId", pub.getString("roomId"));
                JSONArray sonRooms = new JSONArray();
                for (JSONObject room : rooms) {
                    if (room != pub) {
                        sonRooms.add(room);
                    }
                }
                group.put("sonRooms", sonRooms);
                groupRooms.add(group);
            }
            block.put("groupRooms", groupRooms);
            block.put("roomInfos", roomInfos);
            blocks.add(block);
        }
        shop.put("blockInfos", blocks);
        shop.put("roomNums", roomNums);
        return shop;
    }

    private static JSONObject shop(Cloud cloud, String shopId) throws CloudException {
        JSONObject shop = shopId == null ? null : cloud.table("shops").get(shopId);
        if (shop == null) {
            throw new CloudException("SHOP_NOT_FOUND", "No such shop");
        }
        return shop;
    }

    private static void checkEmpty(Cloud cloud, String homeId, JSONObject community) throws CloudException {
        for (JSONObject room : cloud.table("rooms").values()) {
            if (homeId.equals(room.getString("homeId"))) {
                throw new CloudException("COMMUNITY_HAS_HOUSE", "Delete the houses of " + community.getString("block") + " first");
            }
        }
    }
}
