/*
 * Sends the tracking tool's cloud requests as session-bound, version 1.0 API calls through one
 * shared instance. request and requestList wrap a Consumer in a result listener that passes the
 * parsed result, or null on failure, so callers must handle null. Parameters are given inline as
 * alternating keys and values.
 */
package unnamed;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.tracker.tool.bean.UploadSign;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The tracking tool's cloud requests. A failed request answers null.
 */
public final class ApiClient extends Business {

    /**
     * Created once when the class loads.
     */
    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public void requestUploadSign(String path, String contentType, String method, String biz, ResultListener listener) {
        asyncRequest(params("m.track.tool.upload.sign", "path", path, "contentType", contentType, "method", method,
                "biz", biz), UploadSign.class, listener);
    }

    public <T> void request(String apiName, Class<T> type, Consumer<T> onResult, Object... keyValues) {
        asyncRequest(params(apiName, keyValues), type, listener(onResult));
    }

    public <T> void requestList(String apiName, Class<T> type, Consumer<ArrayList<T>> onResult, Object... keyValues) {
        asyncArrayList(params(apiName, keyValues), type, listener(onResult));
    }

    private static <R> ResultListener<R> listener(final Consumer<R> onResult) {
        return new ResultListener<R>() {
            @Override
            public void onFailure(BusinessResponse response, R result, String apiName) {
                onResult.accept(null);
            }

            @Override
            public void onSuccess(BusinessResponse response, R result, String apiName) {
                onResult.accept(result);
            }
        };
    }

    private static ApiParams params(String apiName, Object... keyValues) {
        ApiParams params = new ApiParams(apiName, "1.0");
        params.setSessionRequire(true);
        // Pairs: ("roomId", 12, "name", "A") posts roomId=12 and name=A. Every key must be a
        // String, and an odd count makes the last key read past the array.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.putPostData((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }
}
