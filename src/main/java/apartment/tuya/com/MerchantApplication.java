package apartment.tuya.com;

import android.app.Application;

/**
 * The app's start: registers the module apps, the services and the start pipelines.
 */
public class MerchantApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
