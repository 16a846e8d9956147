package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Fresco's image view (Fresco's native pipeline does not run in the app's host): an
 * ImageView that shows its layout image until its controller's picture is loaded. Files,
 * content and resource URIs load at once; http(s) ones on a background thread.
 */
public class DraweeView<DH> extends ImageView {

    private static final int MAX_SIDE = 2048;
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DraweeView-loader");
        thread.setDaemon(true);
        return thread;
    });

    private final Drawable placeholder;
    private AbstractDraweeController controller;

    public DraweeView(Context context) {
        this(context, null);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = getDrawable();
        // Fresco crops to fill unless the layout says otherwise.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public AbstractDraweeController getController() {
        return controller;
    }

    /**
     * Nothing is cached here, so each call loads and decodes the picture again. Fresco serves a
     * repeated request from its caches.
     */
    public void setController(final AbstractDraweeController controller) {
        this.controller = controller;
        setImageDrawable(placeholder);
        final ImageRequest request = controller == null ? null : controller.getImageRequest();
        final Uri uri = request == null ? null : request.getSourceUri();
        if (uri == null || uri.toString().isEmpty()) {
            return;
        }
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            final Handler main = new Handler(Looper.getMainLooper());
            // http(s) loads share one daemon thread and a plain HttpURLConnection with 10 s
            // timeouts, in place of Fresco's fetch pipeline.
            NETWORK.execute(() -> {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = decode(in.readAllBytes(), request);
                    }
                } catch (IOException | RuntimeException e) {
                    // The placeholder stays.
                }
                final Bitmap loaded = bitmap;
                main.post(() -> show(controller, loaded));
            });
            return;
        }
        // Unlike Fresco, which never decodes on the main thread, a local picture is read and
        // decoded here before setController returns.
        Uri local = uri.getScheme() == null ? Uri.fromFile(new File(uri.getPath())) : uri;
        try (InputStream in = getContext().getContentResolver().openInputStream(local)) {
            show(controller, decode(in.readAllBytes(), request));
        } catch (IOException | RuntimeException e) {
            // The placeholder stays.
        }
    }

    /** Shows the picture if it was decoded and its controller is still the current one. */
    private void show(AbstractDraweeController from, Bitmap bitmap) {
        if (bitmap != null && from == controller) {
            setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(byte[] data, ImageRequest request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null || request.getPostprocessor() == null) {
            return bitmap;
        }
        Bitmap processed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        request.getPostprocessor().process(processed, bitmap);
        return processed;
    }
}
