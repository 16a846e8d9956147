package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in cloud's project and home-card APIs of the SDK helpers. A project is a shop ("shops",
 * by shopId: shopName); its spaces are its communities ("communities", by homeId: shopId, block,
 * homeAddress), their houses and rooms ("rooms", by roomId: roomSourceId, homeId); the family of a
 * space is its community. The home card counts the community's rooms and their "devices" (roomId);
 * the home's room list is its "rooms".
 */
final class MiscApis {

    private MiscApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("thing.industry.apartment.project.default", postData -> {
            for (Map.Entry<String, JSONObject> shop : cloud.table("shops").entrySet()) {
                JSONObject project = new JSONObject();
                project.put("projectId", shop.getKey());
                project.put("projectName", shop.getValue().getString("shopName"));
                return project;
            }
            throw new CloudException("PROJECT_NOT_FOUND", "No project");
        });
        cloud.register("m.rent.domestic.project.space.family", postData -> {
            JSONObject p = new JSONObject(postData);
            String projectId = p.getString("projectId");
            if (projectId == null || !cloud.table("shops").containsKey(projectId)) {
                throw new CloudException("PROJECT_NOT_FOUND", "No such project");
            }
            String homeId = family(cloud, projectId, p.getString("spaceId"));
            if (homeId == null) {
                throw new CloudException("SPACE_NOT_FOUND", "No such space");
            }
            JSONObject holder = new JSONObject();
            holder.put("homeId", homeId);
            return holder;
        });
        cloud.register("m.life.app.smart.smart.get.card.info", postData -> {
            JSONObject p = new JSONObject(postData);
            String homeId = p.getString("homeId");
            JSONObject community = homeId == null ? null : cloud.table("communities").get(homeId);
            if (community == null) {
                throw new CloudException("HOME_NOT_FOUND", "No such home");
            }
            int rooms = 0;
            int devices = 0;
            for (JSONObject room : cloud.table("rooms").values()) {
                if (homeId.equals(room.getString("homeId"))) {
                    rooms++;
                    for (JSONObject device : cloud.table("devices").values()) {
                        if (room.getString("roomId").equals(device.getString("roomId"))) {
                            devices++;
                        }
                    }
                }
            }
            JSONObject weather = JSONObject.parseObject(p.getString("weatherInfo"));
            JSONObject card = new JSONObject();
            card.put("homeId", homeId);
            card.put("homeName", community.getString("block"));
            card.put("roomNum", rooms);
            card.put("deviceNum", devices);
            // no weather service stands in: the weather card names the place it is for
            card.put("lat", weather == null ? null : weather.getString("lat"));
            card.put("lon", weather == null ? null : weather.getString("lon"));
            return card;
        });
        cloud.register("m.life.home.room.list", postData -> {
            String homeId = (String) postData.get("homeId");
            if (homeId == null || !cloud.table("communities").containsKey(homeId)) {
                throw new CloudException("HOME_NOT_FOUND", "No such home");
            }
            JSONArray rooms = new JSONArray();
            for (JSONObject room : cloud.table("rooms").values()) {
                if (homeId.equals(room.getString("homeId"))) {
                    rooms.add(new JSONObject(room));
                }
            }
            return rooms;
        });
    }

    /**
     * The community of the project that is the space or holds it (a house's roomSourceId or a
     * roomId); without a space, the project's first community.
     */
    private static String family(Cloud cloud, String projectId, String spaceId) {
        for (Map.Entry<String, JSONObject> community : cloud.table("communities").entrySet()) {
            if (!projectId.equals(community.getValue().getString("shopId"))) {
                continue;
            }
            String homeId = community.getKey();
            if (spaceId == null || spaceId.isEmpty() || spaceId.equals(homeId)) {
                return homeId;
            }
            for (JSONObject room : cloud.table("rooms").values()) {
                if (homeId.equals(room.getString("homeId"))
                        && (spaceId.equals(room.getString("roomId")) || spaceId.equals(room.getString("roomSourceId")))) {
                    return homeId;
                }
            }
        }
        return null;
    }
}
