/*
 * Wires the app together at process start. It initializes the SDK and launcher agent, maps route
 * names to the module apps that open them, and registers the JS-bridge plugin. It then binds each
 * service type to an implementation in the service registry and runs the start pipelines. The
 * registries are reset before they are filled, ServiceManager.init must run before any
 * getInstance().registerService call, and the pipelines run last, after routes, services and
 * caches are set up.
 */
package apartment.tuya.com;

import android.app.Application;

import com.calverex.smart.home.adv.SearchConditionUIService;
import com.calverex.smart.home.adv.api.service.AbsSearchConditionUIService;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.tuya.android.anr.watchdog.AnrWatchDogPipeLine;
import com.tuya.apartment.onelock.drawer.AbsOneLockDrawerService;
import com.tuya.apartment.onelock.drawer.OneLockDrawerServiceImpl;
import com.tuya.apartment.onelock.home.OneLockHomeApp;
import com.tuya.apartment.passwordmanager.PswManagementApp;
import com.tuya.apartment.shop_house_manager.ShopHouseManagementApp;
import com.tuya.security.vas.datasource.api.VasDataSourceService;
import com.tuya.security.vas.skill.VasPackageServiceImpl;
import com.tuya.security.vas.skill.api.VasPackageService;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.api.start.LauncherApplicationAgent;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.commonbiz.device.DeviceService;
import com.tuya.smart.commonbiz.family.FamilyService;
import com.tuya.smart.deviceconfig.DeviceConfigPipeLine;
import com.tuya.smart.interior.api.ITuyaMqttPlugin;
import com.tuya.smart.login.base.LoginEventService;
import com.tuya.smart.manager.ApartmentMerchantApp;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tracker.tool.TrackToolModuleApp;
import com.tuya.smart.tracker.tool.app.TrackToolStartPipeLine;
import com.tuya.smart.tracker.tool.webview.TYHybridAutoTrackPlugin;

import unnamed.ActivityRouter;
import unnamed.ActivityStackUtil;
import unnamed.BridgeContext;
import unnamed.LocalCacheUtil;
import unnamed.ServiceManager;
import unnamed.WebCircleSelect;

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
        // Each register call gives one module app the list of route names it opens, so a new route
        // name goes into the matching app's list here.
        ActivityRouter.register(new ApartmentMerchantApp(), "merchant_personal_info", "merchant_setting", "merchant_config",
                "merchant_add_tenant", "merchant_check_in_detail", "merchant_check_in_record", "destroy_account", "select_gateway");
        ActivityRouter.register(new ShopHouseManagementApp(), "merchant_add_shop", "merchant_shop_list",
                "merchant_add_room", "merchant_room_detail", "merchant_house_password");
        ActivityRouter.register(new PswManagementApp(), "merchant_psw_list", "apartment_merchant_psw_manager_activity");
        ActivityRouter.register(new OneLockHomeApp(), "onelock_home");
        ActivityRouter.register(new TrackToolModuleApp(), "show_track_tool_event");
        // the hybrid container's JS-bridge plugins
        BridgeContext.reset();
        // WebCircleSelect is reset together with the bridge context, before the plugin is
        // registered.
        WebCircleSelect.reset();
        // The plugin is passed as a constructor reference, so the bridge context can create
        // instances itself instead of receiving one made here.
        BridgeContext.register(TYHybridAutoTrackPlugin::new);
        // This must come before every getInstance() call below.
        ServiceManager.init(this);
        // Each service is keyed by the type passed first, which is the type callers look it up by.
        ServiceManager.getInstance().registerService(AbsLoginEventService.class, new LoginEventService());
        ServiceManager.getInstance().registerService(IThingUserPlugin.class, new IThingUserPlugin());
        // a @ThingService goes under the service type it extends
        ServiceManager.getInstance().registerService(AbsSearchConditionUIService.class, new SearchConditionUIService());
        ServiceManager.getInstance().registerService(VasDataSourceService.class, new VasDataSourceService());
        ServiceManager.getInstance().registerService(VasPackageService.class, new VasPackageServiceImpl());
        ServiceManager.getInstance().registerService(AbsOneLockDrawerService.class, new OneLockDrawerServiceImpl());
        ServiceManager.getInstance().registerService(AbsFamilyService.class, new FamilyService());
        ServiceManager.getInstance().registerService(AbsDeviceService.class, new DeviceService());
        // Here, as with PersonalService, the key type itself is also the type of the registered
        // instance.
        ServiceManager.getInstance().registerService(ITuyaMqttPlugin.class, new ITuyaMqttPlugin());
        ServiceManager.getInstance().registerService(PersonalService.class, new PersonalService());
        // These utilities are initialized after the services and before the pipelines run.
        ActivityStackUtil.init(this);
        LocalCacheUtil.init(this);
        // the cloud stand-in lives in this process: a start is a fresh cloud with the signed-in merchant
        Cloud.start();
        // The three pipelines run in this order, once per onCreate, after everything above is
        // registered.
        new AnrWatchDogPipeLine().run();
        new TrackToolStartPipeLine().run();
        new DeviceConfigPipeLine().run();
    }
}
