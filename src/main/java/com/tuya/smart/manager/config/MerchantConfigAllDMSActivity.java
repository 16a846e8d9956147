/*
 * Hosts the add-device pages and reacts to config requests and results that reach this activity. A
 * boolean resource decides between a single manual-add page and two pages, manual add and auto
 * discover, with tabs. The activity registers on the SDK event bus and finishes on any page-close
 * event. On creation it also fetches the common config once, caching its FAQ string. onNewIntent
 * starts AP or EZ device configuration with request code 911. Activity results go to the fragment
 * on the current page, and result code 211002 is passed up before finishing. Touches are withheld
 * while the auto-discover popup is showing.
 */
package com.tuya.smart.manager.config;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuyasmart.stencil.event.PageCloseEvent;

import unnamed.AutoDiscoverFragment;
import unnamed.ConfigPagerAdapter;
import unnamed.ConfigType;
import unnamed.HandAddDeviceFragment;
import unnamed.ApartmentBaseActivity;
import unnamed.PageCloseEventInfo;
import unnamed.ActivityNavigator;
import unnamed.LocalCacheUtil;

public class MerchantConfigAllDMSActivity extends ApartmentBaseActivity implements PageCloseEvent {

    private ConfigPagerAdapter pagerAdapter;
    private ScrollViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am_activity_config_all_dms);
        // Registered here and unregistered in onDestroy; while registered, any PageCloseEventInfo
        // finishes this activity.
        TuyaSdk.getEventBus().register(this);
        initToolbarBar();
        initViews();
        initPages();
        fetchCommonConfig();
    }

    private void fetchCommonConfig() {
        // The common config is requested only while no FAQ string is cached, so once one is stored
        // later launches skip the call.
        if (TextUtils.isEmpty(LocalCacheUtil.getString("common_config_faq"))) {
            TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {

                @Override
                public void onSuccess(CommonConfigBean commonConfigBean) {
                    // A null bean or an empty FAQ leaves the cache empty, so the next creation
                    // requests it again.
                    if (commonConfigBean != null && !TextUtils.isEmpty(commonConfigBean.getFaq())) {
                        LocalCacheUtil.putString("common_config_faq", commonConfigBean.getFaq());
                    }
                }

                // Failures are ignored; the cache stays empty, so the next creation retries.
                @Override
                public void onError(String code, String error) {

                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the AP and EZ types start a config screen; a null or other type does nothing.
        ConfigType type = (ConfigType) intent.getSerializableExtra("type");
        if (type == ConfigType.AP) {
            Intent apIntent = new Intent(this, DeviceApConfigActivity.class);
            // Both branches use request code 911, and onActivityResult forwards that result to the
            // current page.
            apIntent.putExtra("extra_config_from_change", true);
            ActivityNavigator.startActivityForResult(this, apIntent, 911, 0, false);
        } else if (type == ConfigType.EZ) {
            Intent easyIntent = new Intent(this, DeviceEzConfigActivity.class);
            easyIntent.putExtra("extra_config_from_change", true);
            ActivityNavigator.startActivityForResult(this, easyIntent, 911, 0, false);
        }
    }

    private void initViews() {
        viewPager = (ScrollViewPager) findViewById(R.id.viewpager_scroll);
    }

    public void selectFirstPage() {
        viewPager.setCurrentItem(0);
    }

    private void initPages() {
        // When the resource flag is true, only the manual-add page exists, so the tab strip is
        // hidden and the title is set directly; otherwise the manual-add and auto-discover pages
        // both get tabs.
        if (getResources().getBoolean(R.bool.app_scan_device_function_close)) {
            pagerAdapter = new ConfigPagerAdapter(getSupportFragmentManager(),
                    new String[]{getString(R.string.config_device_hand_add)},
                    new Fragment[]{new HandAddDeviceFragment()});
            viewPager.setAdapter(pagerAdapter);
            setPagerTabShow(viewPager).setVisibility(View.GONE);
            setTitle(getString(R.string.home_add_device));
        } else {
            pagerAdapter = new ConfigPagerAdapter(getSupportFragmentManager(),
                    new String[]{getString(R.string.config_device_hand_add), getString(R.string.auto_discover_device)},
                    new Fragment[]{new HandAddDeviceFragment(), new AutoDiscoverFragment()});
            viewPager.setAdapter(pagerAdapter);
            setPagerTabShow(viewPager);
        }

    }

    private void initToolbarBar() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onEvent(PageCloseEventInfo eventInfo) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then every AutoDiscoverFragment among the pages gets
        // its own onBackPressed.
        super.onBackPressed();
        if (pagerAdapter != null) {
            Fragment[] fragments = pagerAdapter.getFragments();
            if (null == fragments) {
                return;
            }
            for (Fragment fragment : fragments) {
                if (fragment instanceof AutoDiscoverFragment) {
                    ((AutoDiscoverFragment) fragment).onBackPressed();
                }
            }
        }
    }

    public Fragment getCurrentFragment() {
        int currentIndex = viewPager.getCurrentItem();
        return pagerAdapter.getFragment(currentIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentItem = viewPager.getCurrentItem();
        // Only the fragment on the current page receives the result, not the other page.
        Fragment fragment = pagerAdapter.getFragment(currentItem);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // Result code 211002 becomes this activity's own result before finishing, so a caller that
        // checks it can close in turn.
        if (211002 == resultCode) {
            setResult(211002);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only an AutoDiscoverFragment on the current page can block touches.
        int currentItem = viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getFragment(currentItem);
        if (fragment != null && fragment instanceof AutoDiscoverFragment) {
            PopupWindow popupWindow = ((AutoDiscoverFragment) fragment).getPopupWindow();
            if (popupWindow != null) {
                // swallow touches while the discovery popup is showing
                if (popupWindow.isShowing()) {
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
