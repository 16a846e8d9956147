package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in cloud's house and room APIs. Tables:
 * "rooms" (by roomId: roomId, room, roomType 0 or 5 for a public room, roomSourceId and
 * roomSourceNo of its house, homeId of its community); "auths" (tenancies, by groupAuthId:
 * groupAuthId, authId, roomId, startTime, endTime, recordStatus 1 checked in, 2 not yet, 3 checked
 * out, person [{name}], authPwd [{pwdType, pwdStatus}]); "unlock_records" (devId, time, userName,
 * unlockType); "house_members". It reads the shops' "communities" (homeId, block, homeAddress,
 * shopId) and "shops" (shopName), and the "devices" placed in a room (roomId, name, iconUrl,
 * categoryCode, communicationType, deviceStatus, electricStatus).
 */
final class RoomApis {

    private static final int CHECKED_IN = 1;
    private static final int NOT_CHECKED_IN = 2;
    private static final int CHECKED_OUT = 3;
    private static final int OVERDUE = 4;

    private RoomApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("m.apartment.room.community.list", postData -> communities(cloud));
        cloud.register("m.apartment.room.add", postData -> addRooms(cloud, new JSONObject(postData)));
        cloud.register("m.apartment.room.rename", postData -> rename(cloud, new JSONObject(postData)));
        cloud.register("m.apartment.room.deletable", postData -> {
            JSONObject p = new JSONObject(postData);
            boolean house = "DELETE_HOUSE".equals(p.getString("type"));
            for (JSONObject room : rooms(cloud, house ? "roomSourceId" : "roomId", p.getString("id"))) {
                for (JSONObject auth : rows(cloud, "auths", "roomId", room.getString("roomId"))) {
                    if (auth.getIntValue("recordStatus") != CHECKED_OUT) {
                        throw new CloudException("ROOM_HAS_TENANT", "Check out the tenants of " + room.getString("room") + " first");
                    }
                }
            }
            return p.getString("id");
        });
        cloud.register("m.apartment.room.delete", postData -> {
            String roomId = (String) postData.get("roomId");
            room(cloud, roomId);
            removeRoom(cloud, roomId);
            return roomId;
        });
        cloud.register("m.apartment.house.delete", postData -> {
            String roomSourceId = (String) postData.get("roomSourceId");
            List<JSONObject> rooms = rooms(cloud, "roomSourceId", roomSourceId);
            if (rooms.isEmpty()) {
                throw new CloudException("HOUSE_NOT_FOUND", "No such house");
            }
            for (JSONObject room : rooms) {
                removeRoom(cloud, room.getString("roomId"));
            }
            return roomSourceId;
        });
        cloud.register("m.apartment.room.detail", postData -> detail(cloud, (String) postData.get("roomId")));
        cloud.register("m.apartment.room.tenant.checkin", postData -> {
            for (JSONObject auth : rows(cloud, "auths", "roomId", (String) postData.get("roomId"))) {
                if (auth.getIntValue("recordStatus") == NOT_CHECKED_IN) {
                    auth.put("recordStatus", CHECKED_IN);
                }
            }
            return true;
        });
        cloud.register("m.apartment.room.tenant.checkout", postData -> {
            auth(cloud, (String) postData.get("groupAuthId")).put("recordStatus", CHECKED_OUT);
            return true;
        });
        cloud.register("m.apartment.room.rent.period.update", postData -> {
            JSONObject p = new JSONObject(postData);
            JSONObject auth = auth(cloud, p.getString("groupAuthId"));
            auth.put("startTime", p.getLongValue("startTime"));
            auth.put("endTime", p.getLongValue("endTime"));
            return true;
        });
        cloud.register("m.apartment.lock.open", postData -> {
            JSONObject device = cloud.table("devices").get(postData.get("devId"));
            if (device == null) {
                throw new CloudException("DEVICE_NOT_FOUND", "No such lock");
            }
            if (device.getIntValue("deviceStatus") == 3) {
                throw new CloudException("DEVICE_OFFLINE", "The lock is offline");
            }
            JSONObject record = new JSONObject();
            record.put("devId", device.getString("devId"));
            record.put("time", System.currentTimeMillis());
            record.put("userName", cloud.user().getString("nickName"));
            record.put("unlockType", 9);
            cloud.table("unlock_records").put(cloud.newId(), record);
            return true;
        });
        cloud.register("m.apartment.lock.record.list", postData -> {
            JSONObject p = new JSONObject(postData);
            List<JSONObject> records = rows(cloud, "unlock_records", "devId", p.getString("devId"));
            records.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            int size = p.getIntValue("pageSize");
            int from = Math.min((p.getIntValue("pageNo") - 1) * size, records.size());
            return new JSONArray(new ArrayList<>(records.subList(from, Math.min(from + size, records.size()))));
        });
        cloud.register("m.apartment.house.member.add", postData -> {
            JSONObject member = new JSONObject(postData);
            room(cloud, member.getString("roomId"));
            cloud.table("house_members").put(cloud.newId(), member);
            return true;
        });
    }

    /** Each community with the name of its shop. */
    private static JSONArray communities(Cloud cloud) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> entry : cloud.table("communities").entrySet()) {
            JSONObject community = (JSONObject) entry.getValue().clone();
            community.put("homeId", homeId(entry));
            JSONObject shop = cloud.table("shops").get(community.getString("shopId"));
            community.put("shopName", shop == null ? null : shop.getString("shopName"));
            list.add(community);
        }
        return list;
    }

    static String homeId(Map.Entry<String, JSONObject> community) {
        String homeId = community.getValue().getString("homeId");
        return homeId != null ? homeId : community.getKey();
    }

    private static JSONObject community(Cloud cloud, String homeId) {
        for (Map.Entry<String, JSONObject> entry : cloud.table("communities").entrySet()) {
            if (homeId(entry).equals(homeId)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** New houses, or new rooms of an existing house (roomSourceId given); answers the new room ids. */
    private static JSONArray addRooms(Cloud cloud, JSONObject p) throws CloudException {
        String homeId = p.getString("homeId");
        if (homeId == null || community(cloud, homeId) == null) {
            throw new CloudException("COMMUNITY_NOT_FOUND", "No such community");
        }
        JSONArray ids = new JSONArray();
        for (Object item : p.getJSONArray("rooms")) {
            JSONObject group = (JSONObject) item;
            String roomSourceId = group.getString("roomSourceId");
            String roomSourceNo = group.getString("roomSourceNo");
            List<JSONObject> house = rooms(cloud, "roomSourceId", roomSourceId);
            if (house.isEmpty()) {
                for (JSONObject room : rooms(cloud, "homeId", homeId)) {
                    if (room.getString("roomSourceNo").equals(roomSourceNo)) {
                        throw new CloudException("INDUSTRY_ROOM_SOURCE_EXIST", "House " + roomSourceNo + " already exists");
                    }
                }
                roomSourceId = cloud.newId();
            } else {
                roomSourceNo = house.get(0).getString("roomSourceNo");
            }
            List<String> names = new ArrayList<>();
            for (JSONObject room : house) {
                names.add(room.getString("room"));
            }
            for (Object entity : group.getJSONArray("roomEntityList")) {
                String name = ((JSONObject) entity).getString("room");
                if (names.contains(name)) {
                    throw new CloudException("INDUSTRY_ROOM_EXIST", "Room " + name + " already exists");
                }
                names.add(name);
            }
            for (Object entity : group.getJSONArray("roomEntityList")) {
                JSONObject room = new JSONObject();
                room.put("roomId", cloud.newId());
                room.put("room", ((JSONObject) entity).getString("room"));
                room.put("roomType", ((JSONObject) entity).getIntValue("roomType"));
                room.put("roomSourceId", roomSourceId);
                room.put("roomSourceNo", roomSourceNo);
                room.put("homeId", homeId);
                cloud.table("rooms").put(room.getString("roomId"), room);
                ids.add(room.getString("roomId"));
            }
        }
        return ids;
    }

    /** Renames a room, or gives a house (its roomSourceId as roomId) a new number. */
    private static boolean rename(Cloud cloud, JSONObject p) throws CloudException {
        String id = p.getString("roomId");
        String name = p.getString("name");
        JSONObject room = cloud.table("rooms").get(id);
        if (room != null) {
            for (JSONObject other : rooms(cloud, "roomSourceId", room.getString("roomSourceId"))) {
                if (other != room && other.getString("room").equals(name)) {
                    throw new CloudException("INDUSTRY_ROOM_EXIST", "Room " + name + " already exists");
                }
            }
            room.put("room", name);
            return true;
        }
        List<JSONObject> house = rooms(cloud, "roomSourceId", id);
        if (house.isEmpty()) {
            throw new CloudException("ROOM_NOT_FOUND", "No such room");
        }
        for (JSONObject other : rooms(cloud, "homeId", house.get(0).getString("homeId"))) {
            if (!id.equals(other.getString("roomSourceId")) && other.getString("roomSourceNo").equals(name)) {
                throw new CloudException("INDUSTRY_ROOM_SOURCE_EXIST", "House " + name + " already exists");
            }
        }
        for (JSONObject each : house) {
            each.put("roomSourceNo", name);
        }
        return true;
    }

    private static JSONObject detail(Cloud cloud, String roomId) throws CloudException {
        JSONObject room = room(cloud, roomId);
        JSONObject base = (JSONObject) room.clone();
        JSONObject community = community(cloud, room.getString("homeId"));
        if (community != null) {
            base.put("block", community.getString("block"));
            base.put("homeAddress", community.getString("homeAddress"));
            JSONObject shop = cloud.table("shops").get(community.getString("shopId"));
            base.put("shopName", shop == null ? null : shop.getString("shopName"));
        }
        JSONArray auths = new JSONArray();
        for (JSONObject row : rows(cloud, "auths", "roomId", roomId)) {
            JSONObject auth = (JSONObject) row.clone();
            if (auth.getIntValue("recordStatus") != CHECKED_OUT && auth.getLongValue("endTime") < System.currentTimeMillis()) {
                auth.put("recordStatus", OVERDUE);
            }
            auths.add(auth);
        }
        JSONArray devices = new JSONArray();
        for (JSONObject row : rows(cloud, "devices", "roomId", roomId)) {
            devices.add(device(row));
        }
        JSONObject detail = new JSONObject();
        detail.put("roomBaseInfo", base);
        detail.put("authInfos", auths);
        detail.put("deviceInfos", devices);
        return detail;
    }

    /** A device row as the room detail and the e-key list show it. */
    static JSONObject device(JSONObject row) {
        JSONObject device = new JSONObject();
        device.put("devId", row.getString("devId"));
        device.put("deviceName", row.getString("name"));
        device.put("icon", row.getString("iconUrl"));
        device.put("category", row.getString("categoryCode"));
        device.put("communicationType", row.getIntValue("communicationType"));
        device.put("deviceStatus", row.getIntValue("deviceStatus"));
        device.put("electricStatus", row.getString("electricStatus"));
        return device;
    }

    /** Removes a room with its tenancies; its devices stay, out of the room. */
    private static void removeRoom(Cloud cloud, String roomId) {
        cloud.table("rooms").remove(roomId);
        for (JSONObject auth : rows(cloud, "auths", "roomId", roomId)) {
            cloud.table("auths").remove(auth.getString("groupAuthId"));
        }
        for (JSONObject device : rows(cloud, "devices", "roomId", roomId)) {
            device.remove("roomId");
        }
    }

    private static JSONObject room(Cloud cloud, String roomId) throws CloudException {
        JSONObject room = cloud.table("rooms").get(roomId);
        if (room == null) {
            throw new CloudException("ROOM_NOT_FOUND", "No such room");
        }
        return room;
    }

    private static JSONObject auth(Cloud cloud, String groupAuthId) throws CloudException {
        JSONObject auth = cloud.table("auths").get(groupAuthId);
        if (auth == null) {
            throw new CloudException("AUTH_NOT_FOUND", "No such tenant");
        }
        return auth;
    }

    private static List<JSONObject> rooms(Cloud cloud, String key, String value) {
        return rows(cloud, "rooms", key, value);
    }

    private static List<JSONObject> rows(Cloud cloud, String table, String key, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : cloud.table(table).values()) {
            if (value != null && value.equals(row.getString(key))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
