/*
 * Runs ImageUploadCore.uploadImage four times against a MockWebServer whose address is set through
 * the tracker.upload.endpoint system property. Results are read from a blocking queue that the
 * callback fills. The first call succeeds and its recorded request is checked; the second gets the
 * queued 403 and fails. The third runs without a session and fails, and the fourth runs after the
 * server is shut down and fails. Each call is followed by a main-looper idle and a timed poll,
 * because the callback may arrive on another thread.
 */
package com.tuya.smart.tracker.tool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.tracker.tool.bean.UploadSign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadCoreTest {

    @Test
    public void putsTheFileWithTheSignsHeadersAndReportsEachFailedStep() throws Exception {
        MockWebServer server = new MockWebServer();
        // Responses are served in queue order: a default 200 for the first upload, then 403 for
        // the second.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setResponseCode(403));
        server.start();
        System.setProperty("tracker.upload.endpoint", server.url("/").toString());
        File file = File.createTempFile("shot", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The queue lets the test wait, with a timeout, for callback results from any thread;
        // success adds the sign and failure adds the string failure.
        LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
        ImageUploadCore.UploadResultCallback callback = new ImageUploadCore.UploadResultCallback() {
            @Override
            public void onFailure() {
                results.add("failure");
            }

            @Override
            public void onSuccess(UploadSign uploadSign) {
                results.add(uploadSign);
            }
        };
        try {
            ImageUploadCore.uploadImage("shot.jpg", file, callback);
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            // The file goes up as a PUT to circleselect/ plus the given name, and that same path
            // comes back as the sign's cloudkey.
            assertEquals("PUT /circleselect/shot.jpg HTTP/1.1", request.getRequestLine());
            assertEquals("image/jpg", request.getHeader("Content-Type"));
            // The Authorization header must start with TRACK session-, and the third call shows
            // that no upload succeeds without a session.
            assertTrue(request.getHeader("Authorization").startsWith("TRACK session-"));
            // A body size of 3 matches the three bytes written to the temp file.
            assertEquals(3, request.getBodySize());
            assertEquals("circleselect/shot.jpg", ((UploadSign) results.poll(5, TimeUnit.SECONDS)).cloudkey);

            // the storage refuses the file
            ImageUploadCore.uploadImage("shot.jpg", file, callback);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("failure", results.poll(5, TimeUnit.SECONDS));

            // no sign without a session
            Cloud.get().signOut();
            ImageUploadCore.uploadImage("shot.jpg", file, callback);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("failure", results.poll(5, TimeUnit.SECONDS));
            // The session is restored, so the last call fails only because the server is down.
            Cloud.get().signIn();

            server.shutdown();
            ImageUploadCore.uploadImage("shot.jpg", file, callback);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("failure", results.poll(5, TimeUnit.SECONDS));
        } finally {
            // The property is cleared and the server closed even when an assertion fails, so later
            // tests do not upload to this address.
            System.clearProperty("tracker.upload.endpoint");
            server.close();
        }
    }
}
