/*
 * Hands out the Application that TuyaSdk returns, either as an Application or as a plain Context;
 * the class has no instances, only static getters.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * The running application, as the SDK was started with it.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Application getApplication() {
        return TuyaSdk.getApplication();
    }

    public static Context getAppContext() {
        // The same object as getApplication, typed as a Context.
        return TuyaSdk.getApplication();
    }
}
