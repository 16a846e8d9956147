package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in cloud's e-key APIs. Table "passwords" (by devId:userType: devId, userType 1 admin or 2
 * emergency, pwdName, password, pwdPhase 3 in force). The locks are the "devices" whose
 * categoryCode holds "ms" and that are placed in a room (devId, name, iconUrl, communicationType,
 * deviceStatus 3 offline, electricStatus, roomId, supportAdvancedPassword 1 or 2, 1 when absent),
 * grouped by the "communities" (homeId, block) of their "rooms" (roomId, room, roomSourceNo,
 * homeId). A lock's tenant passwords are the authPwd [{personId, pwdStatus 1 updating, 2 in force,
 * 3 failed}] of the "auths" of its room not checked out, with the person's name.
 */
final class PswApis {

    private static final int CHECKED_OUT = 3;
    private static final int DEVICE_OFFLINE = 3;

    private PswApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("m.apartment.merchant.psw.device.list", postData -> groups(cloud));
        cloud.register("m.apartment.merchant.psw.advanced.get", postData -> {
            JSONObject p = new JSONObject(postData);
            lock(cloud, p.getString("devId"));
            JSONObject password = cloud.table("passwords").get(p.getString("devId") + ":" + p.getIntValue("userType"));
            if (password == null) {
                password = new JSONObject();
                password.put("userType", p.getIntValue("userType"));
            }
            return password;
        });
        cloud.register("m.apartment.merchant.psw.advanced.save", postData -> {
            JSONObject p = new JSONObject(postData);
            JSONObject lock = lock(cloud, p.getString("devId"));
            int userType = p.getIntValue("userType");
            if (p.getString("password") == null || p.getString("password").trim().isEmpty()) {
                throw new CloudException("PARAM_ILLEGAL", "Enter the password");
            }
            if (lock.getIntValue("deviceStatus") == DEVICE_OFFLINE) {
                throw new CloudException("DEVICE_OFFLINE", "The lock is offline");
            }
            JSONObject password = new JSONObject();
            password.put("devId", p.getString("devId"));
            password.put("userType", userType);
            password.put("pwdName", p.getString("pwdName"));
            password.put("password", p.getString("password"));
            password.put("pwdPhase", 3);
            cloud.table("passwords").put(p.getString("devId") + ":" + userType, password);
            return true;
        });
    }

    /** The communities that have locks, each with its locks and their keys. */
    private static JSONArray groups(Cloud cloud) {
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, JSONObject> community : cloud.table("communities").entrySet()) {
            String homeId = RoomApis.homeId(community);
            JSONArray children = new JSONArray();
            for (JSONObject device : cloud.table("devices").values()) {
                JSONObject room = device.getString("roomId") == null ? null : cloud.table("rooms").get(device.getString("roomId"));
                if (isLock(device) && room != null && homeId.equals(room.getString("homeId"))) {
                    children.add(lockItem(cloud, device, room));
                }
            }
            if (!children.isEmpty()) {
                JSONObject group = new JSONObject();
                group.put("header", community.getValue().getString("block"));
                group.put("children", children);
                groups.add(group);
            }
        }
        return groups;
    }

    private static JSONObject lockItem(Cloud cloud, JSONObject device, JSONObject room) {
        JSONObject vo = RoomApis.device(device);
        vo.put("roomSourceNo", room.getString("roomSourceNo"));
        vo.put("roomName", room.getString("room"));
        vo.put("supportAdvancedPassword", device.containsKey("supportAdvancedPassword")
                ? device.getIntValue("supportAdvancedPassword") : 1);
        JSONArray advanced = new JSONArray();
        for (int userType = 1; userType <= 2; userType++) {
            JSONObject password = cloud.table("passwords").get(device.getString("devId") + ":" + userType);
            if (password != null) {
                advanced.add(password);
            }
        }
        JSONArray checking = new JSONArray();
        for (JSONObject auth : cloud.table("auths").values()) {
            if (!room.getString("roomId").equals(auth.getString("roomId")) || auth.getIntValue("recordStatus") == CHECKED_OUT
                    || auth.getJSONArray("authPwd") == null) {
                continue;
            }
            for (Object item : auth.getJSONArray("authPwd")) {
                JSONObject pwd = (JSONObject) item;
                JSONObject password = new JSONObject();
                password.put("userType", 3);
                password.put("pwdName", personName(auth, pwd.getString("personId")));
                int status = pwd.getIntValue("pwdStatus");
                password.put("pwdPhase", status == 1 ? 2 : status == 3 ? 7 : 3);
                checking.add(password);
            }
        }
        JSONObject item = new JSONObject();
        item.put("deviceRoomVO", vo);
        item.put("advancedPasswordVOList", advanced);
        item.put("checkingPasswordVOList", checking);
        return item;
    }

    private static String personName(JSONObject auth, String personId) {
        JSONArray persons = auth.getJSONArray("person");
        String name = null;
        for (int i = 0; persons != null && i < persons.size(); i++) {
            JSONObject person = persons.getJSONObject(i);
            if (name == null || (personId != null && personId.equals(person.getString("personId")))) {
                name = person.getString("name");
            }
        }
        return name;
    }

    private static boolean isLock(JSONObject device) {
        String category = device.getString("categoryCode");
        return category != null && category.contains("ms");
    }

    private static JSONObject lock(Cloud cloud, String devId) throws CloudException {
        JSONObject device = devId == null ? null : cloud.table("devices").get(devId);
        if (device == null || !isLock(device)) {
            throw new CloudException("DEVICE_NOT_FOUND", "No such lock");
        }
        return device;
    }
}
