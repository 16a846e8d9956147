package apartment.tuya.com;

import android.app.Application;

import com.calverex.smart.home.adv.SearchConditionUIService;
import com.calverex.smart.home.adv.api.service.AbsSearchConditionUIService;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.tuya.android.anr.watchdog.AnrWatchDogPipeLine;
import com.tuya.apartment.shop_house_manager.ShopHouseManagementApp;
import com.tuya.security.vas.datasource.api.VasDataSourceService;
import com.tuya.security.vas.skill.VasPackageServiceImpl;
import com.tuya.security.vas.skill.api.VasPackageService;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.api.start.LauncherApplicationAgent;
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
        LauncherApplicationAgent.init(this);
        ActivityRouter.reset();
        ActivityRouter.register(new ShopHouseManagementApp(), "merchant_add_shop", "merchant_shop_list",
                "merchant_add_room", "merchant_room_detail", "merchant_house_password");
        ServiceManager.init(this);
        ServiceManager.getInstance().registerService(AbsLoginEventService.class, new LoginEventService());
        ServiceManager.getInstance().registerService(IThingUserPlugin.class, new IThingUserPlugin());
        // a @ThingService goes under the service type it extends
        ServiceManager.getInstance().registerService(AbsSearchConditionUIService.class, new SearchConditionUIService());
        ServiceManager.getInstance().registerService(VasDataSourceService.class, new VasDataSourceService());
        ServiceManager.getInstance().registerService(VasPackageService.class, new VasPackageServiceImpl());
        LocalCacheUtil.init(this);
        // the cloud stand-in lives in this process: a start is a fresh cloud with the signed-in merchant
        Cloud.start();
        new AnrWatchDogPipeLine().run();
    }
}
