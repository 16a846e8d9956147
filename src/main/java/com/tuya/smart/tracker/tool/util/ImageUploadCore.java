/*
 * Uploads a local file in two asynchronous steps: it asks the API client for an upload signature,
 * then sends the file with an HTTP PUT to the address that signature describes. The signature
 * carries the base address, the object key and the headers the storage side expects, and
 * uploadToCloud copies these onto the request. Every outcome reaches the caller through
 * UploadResultCallback, which may be null, in which case results are dropped. On success the
 * caller gets the signature back, not the HTTP response.
 */
package com.tuya.smart.tracker.tool.util;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.tracker.tool.bean.UploadSign;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.ApiClient;

public class ImageUploadCore {

    /**
     * Returns at once. The path is passed to the sign request with a fixed image/jpg content type
     * and the PUT method, which must match how uploadToCloud later sends the file.
     */
    public static void uploadImage(String path, final File file, final UploadResultCallback resultCallback) {
        // Requests an upload signature first, then puts the file to the signed address
        ApiClient.getInstance().requestUploadSign(path, "image/jpg", "PUT", "circleselect", new Business.ResultListener(){
            // A failed sign request is reported to the caller as a failed upload
            public void handleSignFailure(BusinessResponse businessResponse, UploadSign result, String apiName) {
                if (resultCallback != null) {
                    resultCallback.onFailure();
                }
            }

            public void uploadWithSign(BusinessResponse businessResponse, UploadSign result, String apiName) {
                uploadToCloud(result, file, resultCallback);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Object result, String apiName) {
                handleSignFailure(businessResponse, (UploadSign)result, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object result, String apiName) {
                uploadWithSign(businessResponse, (UploadSign)result, apiName);
            }
        });


    }

    public interface UploadResultCallback{

        public void onFailure();

        public void onSuccess(UploadSign uploadSign);
    }


    /**
     * Runs only when the signature has all three of Content-Type, Authorization and Date, since
     * each is copied into a request header. The URL is endUri and cloudkey joined as they are, so
     * any separator must already be in one of them.
     */
    private static void uploadToCloud(final UploadSign result, File file, final UploadResultCallback resultCallback) {
        if (result.headers.containsKey("Content-Type") && result.headers.containsKey("Authorization") && result.headers.containsKey("Date")) {
            MediaType mediaType = MediaType.parse((String) result.headers.get("Content-Type"));
            RequestBody fileRequestBody = RequestBody.create(mediaType, file);
            Request request = (new Request.Builder()).url(result.endUri + result.cloudkey)
                    .put(fileRequestBody)
                    .addHeader("Content-Type", (String) result.headers.get("Content-Type"))
                    .addHeader("Authorization", (String) result.headers.get("Authorization"))
                    .addHeader("Date", (String) result.headers.get("Date"))
                    .build();

            // The call is enqueued on the shared OkHttp client, so both callbacks below run on an
            // OkHttp worker thread rather than on the caller's thread.
            TuyaSmartNetWork.getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (resultCallback != null) {
                        resultCallback.onFailure();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a 2xx status counts as success. The caller receives the signature, not the
                    // response, which is closed here.
                    response.close();
                    if (resultCallback != null && response.isSuccessful()) {
                        resultCallback.onSuccess(result);
                    } else if (resultCallback != null) {
                        resultCallback.onFailure();
                    }
                }
            });
        }
    }
}
