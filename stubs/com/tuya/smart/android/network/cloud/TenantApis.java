package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in cloud's tenant and check-in APIs, on the room APIs' "auths" table (one row a check-in:
 * groupAuthId, authId, roomId, startTime, endTime, recordStatus, person [{personId, name, sex,
 * countryCode, mobile, idCard, authPwd}], authPwd [{personId, pwdType, pwdStatus, doorCardName}]).
 * A check-in whose end has passed and that is not checked out reads as overdue (4), the abnormal
 * records. The lock of a room is its device whose category holds "ms".
 */
final class TenantApis {

    private static final int NOT_CHECKED_IN = 2;
    private static final int CHECKED_OUT = 3;
    private static final int OVERDUE = 4;
    private static final int OFFLINE_PASSWORD = 2;
    private static final int LOCK_OFFLINE = 3;

    private TenantApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("m.apartment.tenant.add", postData -> addTenant(cloud, new JSONObject(postData)));
        cloud.register("m.apartment.checkin.record.list", postData -> records(cloud, new JSONObject(postData)));
        cloud.register("m.apartment.checkin.record.detail", postData -> detail(cloud, auth(cloud, (String) postData.get("groupAuthId"))));
        cloud.register("m.apartment.person.name.update", postData -> updatePerson(cloud, postData, "name"));
        cloud.register("m.apartment.person.idcard.update", postData -> updatePerson(cloud, postData, "idCard"));
        cloud.register("m.apartment.person.delete", postData -> {
            JSONObject auth = auth(cloud, (String) postData.get("groupAuthId"));
            String personId = (String) postData.get("personId");
            if (!auth.getJSONArray("person").remove(person(auth, personId))) {
                throw new CloudException("PERSON_NOT_FOUND", "No such person");
            }
            JSONArray pwds = auth.getJSONArray("authPwd");
            if (pwds != null) {
                pwds.removeIf(pwd -> personId.equals(((JSONObject) pwd).getString("personId")));
            }
            if (auth.getJSONArray("person").isEmpty()) {
                cloud.table("auths").remove(auth.getString("groupAuthId"));
            }
            return true;
        });
    }

    /** A new check-in of the room with this person, or the person joins the check-in groupAuthId. */
    private static String addTenant(Cloud cloud, JSONObject p) throws CloudException {
        JSONObject room = cloud.table("rooms").get(p.getString("roomId"));
        if (room == null) {
            throw new CloudException("ROOM_NOT_FOUND", "No such room");
        }
        if (p.getString("name") == null || p.getString("name").trim().isEmpty()) {
            throw new CloudException("NAME_EMPTY", "Enter the tenant's name");
        }
        JSONObject auth = cloud.table("auths").get(p.getString("groupAuthId"));
        if (auth == null) {
            auth = new JSONObject();
            auth.put("groupAuthId", cloud.newId());
            auth.put("authId", cloud.newId());
            auth.put("roomId", room.getString("roomId"));
            auth.put("startTime", p.getLongValue("startTime"));
            auth.put("endTime", p.getLongValue("endTime"));
            auth.put("recordStatus", NOT_CHECKED_IN);
            auth.put("person", new JSONArray());
            auth.put("authPwd", new JSONArray());
            cloud.table("auths").put(auth.getString("groupAuthId"), auth);
        }
        JSONObject person = new JSONObject();
        person.put("personId", cloud.newId());
        for (String key : new String[]{"name", "sex", "countryCode", "mobile", "idCard"}) {
            person.put(key, p.get(key));
        }
        JSONArray pwds = new JSONArray();
        int lockStatus = lockStatus(cloud, room.getString("roomId"));
        for (Object item : p.getJSONArray("modes")) {
            JSONObject pwd = new JSONObject((JSONObject) item);
            pwd.put("personId", person.getString("personId"));
            // an offline password needs no lock online; the others wait for the lock to come online
            pwd.put("pwdStatus", pwd.getIntValue("pwdType") == OFFLINE_PASSWORD || lockStatus != LOCK_OFFLINE ? 2 : 1);
            pwds.add(pwd);
        }
        person.put("authPwd", pwds);
        auth.getJSONArray("person").add(person);
        if (auth.getJSONArray("authPwd") == null) {
            auth.put("authPwd", new JSONArray());
        }
        auth.getJSONArray("authPwd").addAll(pwds);
        return auth.getString("groupAuthId");
    }

    /** A page (from 1) of check-ins, newest first, of one status (-1 any) or the abnormal ones. */
    private static JSONObject records(Cloud cloud, JSONObject p) {
        int status = p.getIntValue("recordStatus");
        boolean abnormal = p.getBooleanValue("abnormal");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject auth : cloud.table("auths").values()) {
            int recordStatus = status(auth);
            if (abnormal ? recordStatus == OVERDUE : status == -1 || recordStatus == status) {
                JSONObject record = new JSONObject();
                record.put("groupAuthId", auth.getString("groupAuthId"));
                record.put("roomName", roomName(cloud, auth.getString("roomId")));
                record.put("personNames", names(auth));
                record.put("startTime", auth.getLongValue("startTime"));
                record.put("endTime", auth.getLongValue("endTime"));
                record.put("recordStatus", recordStatus);
                all.add(record);
            }
        }
        Collections.reverse(all);
        int size = p.getIntValue("pageSize");
        int from = Math.min((p.getIntValue("pageNo") - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        JSONObject page = new JSONObject();
        page.put("list", new JSONArray(new ArrayList<>(all.subList(from, to))));
        page.put("hasMore", to < all.size());
        return page;
    }

    private static JSONObject detail(Cloud cloud, JSONObject auth) {
        JSONObject detail = new JSONObject();
        detail.put("groupAuthId", auth.getString("groupAuthId"));
        detail.put("roomName", roomName(cloud, auth.getString("roomId")));
        detail.put("startTime", auth.getLongValue("startTime"));
        detail.put("endTime", auth.getLongValue("endTime"));
        detail.put("recordStatus", status(auth));
        detail.put("lockDeviceStatus", lockStatus(cloud, auth.getString("roomId")));
        detail.put("person", auth.getJSONArray("person") == null ? new JSONArray() : auth.getJSONArray("person"));
        return detail;
    }

    /** Sets one field of a person; answers the new value. */
    private static String updatePerson(Cloud cloud, Map<String, Object> postData, String key) throws CloudException {
        String value = (String) postData.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new CloudException("VALUE_EMPTY", "Enter a value");
        }
        for (JSONObject auth : cloud.table("auths").values()) {
            JSONObject person = person(auth, (String) postData.get("personId"));
            if (person != null) {
                person.put(key, value);
                return value;
            }
        }
        throw new CloudException("PERSON_NOT_FOUND", "No such person");
    }

    private static int status(JSONObject auth) {
        int status = auth.getIntValue("recordStatus");
        return status != CHECKED_OUT && auth.getLongValue("endTime") < System.currentTimeMillis() ? OVERDUE : status;
    }

    /** The room's lock status: 0 without a lock, else the lock's device status (3 offline). */
    private static int lockStatus(Cloud cloud, String roomId) {
        for (JSONObject device : cloud.table("devices").values()) {
            String category = device.getString("categoryCode");
            if (roomId != null && roomId.equals(device.getString("roomId")) && category != null && category.contains("ms")) {
                return device.getIntValue("deviceStatus");
            }
        }
        return 0;
    }

    /** "house number-room", e.g. "101-Room A". */
    private static String roomName(Cloud cloud, String roomId) {
        JSONObject room = cloud.table("rooms").get(roomId);
        return room == null ? "" : room.getString("roomSourceNo") + "-" + room.getString("room");
    }

    private static String names(JSONObject auth) {
        List<String> names = new ArrayList<>();
        JSONArray persons = auth.getJSONArray("person");
        if (persons != null) {
            for (Object person : persons) {
                names.add(((JSONObject) person).getString("name"));
            }
        }
        return String.join(", ", names);
    }

    private static JSONObject person(JSONObject auth, String personId) {
        JSONArray persons = auth.getJSONArray("person");
        if (persons != null && personId != null) {
            for (Object person : persons) {
                if (personId.equals(((JSONObject) person).getString("personId"))) {
                    return (JSONObject) person;
                }
            }
        }
        return null;
    }

    private static JSONObject auth(Cloud cloud, String groupAuthId) throws CloudException {
        JSONObject auth = cloud.table("auths").get(groupAuthId);
        if (auth == null) {
            throw new CloudException("AUTH_NOT_FOUND", "No such check-in record");
        }
        return auth;
    }
}
