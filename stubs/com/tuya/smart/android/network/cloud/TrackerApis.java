package com.tuya.smart.android.network.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Stand-in cloud's APIs of the screen-tracking tool: page records ("track_pages", by pageId:
 * pageKey, pageName, desc, appVersion), view records ("track_elements", by elementId), page visits
 * ("track_visits": pageKey, date) and upload signs. A sign's endpoint is the setting
 * tracker.upload.endpoint (a system property), on this machine by default.
 */
final class TrackerApis {

    private TrackerApis() {
    }

    static void install(final Cloud cloud) {
        cloud.register("m.track.tool.page.get", p -> find(cloud.table("track_pages"), p, "pageKey"));
        cloud.register("m.track.tool.page.save", p -> {
            JSONObject page = new JSONObject(p);
            String id = page.getIntValue("pageId") > 0 ? page.getString("pageId") : cloud.newId();
            page.put("pageId", Integer.parseInt(id));
            cloud.table("track_pages").put(id, page);
            return true;
        });
        cloud.register("m.track.tool.element.get", p -> {
            JSONObject element = find(cloud.table("track_elements"), p, "pageKey", "xpath");
            if (element != null) {
                return element;
            }
            JSONObject page = find(cloud.table("track_pages"), p, "pageKey");
            JSONObject none = new JSONObject();
            none.put("elementId", 0);
            none.put("pageName", page == null ? null : page.getString("pageName"));
            return none;
        });
        cloud.register("m.track.tool.element.list", p -> {
            JSONArray list = new JSONArray();
            for (JSONObject element : cloud.table("track_elements").values()) {
                if (element.getString("pageKey").equals(p.get("pageKey"))) {
                    list.add(element);
                }
            }
            return list;
        });
        cloud.register("m.track.tool.element.save", p -> {
            JSONObject element = new JSONObject(p).getJSONObject("element");
            String id = element.getLongValue("elementId") > 0 ? element.getString("elementId") : cloud.newId();
            element.put("elementId", Long.parseLong(id));
            element.put("localData", false);
            cloud.table("track_elements").put(id, element);
            return true;
        });
        cloud.register("m.track.tool.visit", p -> {
            JSONObject visit = new JSONObject();
            visit.put("pageKey", p.get("pageKey"));
            visit.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            cloud.table("track_visits").put(cloud.newId(), visit);
            return true;
        });
        cloud.register("m.track.tool.trend", p -> {
            TreeMap<String, Integer> days = new TreeMap<>();
            for (JSONObject visit : cloud.table("track_visits").values()) {
                if (visit.getString("pageKey").equals(p.get("pageKey"))) {
                    days.merge(visit.getString("date"), 1, Integer::sum);
                }
            }
            JSONArray trend = new JSONArray();
            for (Map.Entry<String, Integer> day : days.entrySet()) {
                JSONObject point = new JSONObject();
                point.put("dateStr", day.getKey());
                point.put("count", day.getValue());
                trend.add(point);
            }
            return trend;
        });
        cloud.register("m.track.tool.upload.sign", p -> {
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            JSONObject headers = new JSONObject();
            headers.put("Content-Type", p.get("contentType"));
            headers.put("Authorization", "TRACK " + cloud.user().getString("sid"));
            headers.put("Date", http.format(new Date()));
            JSONObject sign = new JSONObject();
            sign.put("headers", headers);
            sign.put("cloudkey", p.get("biz") + "/" + p.get("path"));
            sign.put("endUri", System.getProperty("tracker.upload.endpoint", "http://localhost:8080/"));
            sign.put("url", sign.getString("endUri") + sign.getString("cloudkey"));
            return sign;
        });
    }

    /** The first row whose keys all equal the request's. */
    private static JSONObject find(Map<String, JSONObject> table, Map<String, Object> request, String... keys) {
        for (JSONObject row : table.values()) {
            boolean same = true;
            for (String key : keys) {
                same &= row.getString(key) != null && row.getString(key).equals(request.get(key));
            }
            if (same) {
                return row;
            }
        }
        return null;
    }
}
