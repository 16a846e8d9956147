package apartment.tuya.com;

import android.app.Application;

import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.login.base.LoginEventService;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.ActivityRouter;
import unnamed.LocalCacheUtil;
import unnamed.ServiceManager;

/**
 * The app's start: registers the module apps, the services and the start pipelines.
 */
public class MerchantApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // each start has a fresh event bus, router and service registry, filled below
        TuyaSdk.init(this);
        ActivityRouter.reset();
        ServiceManager.init(this);
        ServiceManager.getInstance().registerService(AbsLoginEventService.class, new LoginEventService());
        LocalCacheUtil.init(this);
        // the cloud stand-in lives in this process: a start is a fresh cloud with the signed-in merchant
        Cloud.start();
    }
}
