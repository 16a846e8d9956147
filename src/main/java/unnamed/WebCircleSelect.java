/*
 * Keeps in static fields the config a web page last sent and whether circle-select has begun, for
 * package code to read through isStarted and pageUrl. handleConfig stores the config and answers
 * the page, start sets the started flag, and reset clears both fields, so pageUrl returns null
 * until a page sends config again.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;
import com.tuya.smart.tracker.tool.webview.bean.WebConfigBean;

/**
 * Circle-select on web pages: a page sends its config (its url) and is told whether it may let
 * the user circle views; once started, the page's circled views reach {@link CircleSelectHandler}.
 */
public final class WebCircleSelect {

    private static WebConfigBean config;
    private static volatile boolean started;

    private WebCircleSelect() {
    }

    public static void handleConfig(JSONObject params, CompletionHandler completion) {
        config = params.toJavaObject(WebConfigBean.class);
        JSONObject answer = new JSONObject();
        // The enable value comes from TrackEnableChecker alone, not from the config just stored.
        answer.put("enable", isEnabled());
        completion.complete(answer);
    }

    public static boolean isEnabled() {
        return TrackEnableChecker.isEnabled();
    }

    public static void start() {
        started = true;
    }

    /** A new app start: no page config, circle-select off. */
    public static void reset() {
        config = null;
        started = false;
    }

    static boolean isStarted() {
        return started;
    }

    static String pageUrl() {
        return config == null ? null : config.getUrl();
    }
}
