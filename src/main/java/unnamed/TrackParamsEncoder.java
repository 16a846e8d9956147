/*
 * Serializes a string map with fastjson; a null map and an empty map both give null, so callers
 * can treat null as nothing to send.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * A view's business params as the JSON text that screens pass on; null when there are none.
 */
public final class TrackParamsEncoder {

    private TrackParamsEncoder() {
    }

    public static String encode(Map<String, String> params) {
        return params == null || params.isEmpty() ? null : JSON.toJSONString(params);
    }
}
