/*
 * Supplies the housing-resources tab for a tab bar: createView builds the tab button from a shared
 * item provider, createFragment builds the page shown for it, and the selection and click hooks
 * act on that page. The item and the fragment are held only through weak references, so the widget
 * does not keep them alive. A tab click posts a DeviceStatusEvent on the SDK event bus, which the
 * fragment listens for.
 */
package com.tuya.apartment.house.manager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.tuya.apartment.house.manager.houseresources.HousingResourcesFragment;
import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.api.tab.bar.ITabItemUi;
import com.tuya.smart.sdk.TuyaSdk;

import java.lang.ref.WeakReference;

import unnamed.CommonUtils;
import unnamed.DeviceStatusEvent;
import unnamed.R;
import unnamed.TabItemProvider;
import unnamed.DensityUtil;

public class HousingResourcesTabGetter extends BaseTabWidget {

    /**
     * Replaced on every createView call. It is held weakly, so get() can return null once nothing
     * else keeps the item.
     */
    public static WeakReference<ITabItemUi> tabItemRef;

    /**
     * Set only in createFragment and read in onTabSelected, so createFragment must run before the
     * first selection.
     */
    private WeakReference<Fragment> fragmentRef;

    @Override
    public View createView(Context context) {
        ITabItemUi currentTabItem = TabItemProvider.getInstance().createTabItem(context);
        tabItemRef = new WeakReference<>(currentTabItem);
        currentTabItem.setTitle(context.getString(R.string.am_house_resource_tab_title));
        currentTabItem.setIcons(ContextCompat.getDrawable(context, R.drawable.merchant_tab_housing_normal), ContextCompat.getDrawable(context, R.drawable.merchant_tab_housing_select));
        // Given in the same order as the two icons above.
        currentTabItem.setTextColors(Color.parseColor("#9EA8B7"), Color.parseColor("#222529"));
        View customView = currentTabItem.getContentView();
        ImageView icon = currentTabItem.getIconView();
        // Replaces the icon's layout params with a 22 by 22 square from DensityUtil.dip2px,
        // centered in its FrameLayout parent, with a bottom margin of 5 from the same helper.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                DensityUtil.dip2px(context, 22.0F),
                DensityUtil.dip2px(context, 22.0F)
        );
        lp.gravity = Gravity.CENTER;
        lp.bottomMargin = DensityUtil.dip2px(context, 5.0F);
        icon.setLayoutParams(lp);
        return customView;
    }

    @Override
    public Fragment createFragment() {
        HousingResourcesFragment fragment = HousingResourcesFragment.newInstance();
        fragmentRef = new WeakReference<>(fragment);
        return fragment;
    }

    @Override
    public void onTabSelected() {
        // Does nothing if the fragment was collected or is not attached to an activity; otherwise
        // the hosting activity's status bar is set to transparent.
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            CommonUtils.setStatusBarColor(fragment.getActivity(), Color.TRANSPARENT, true, true);
        }
    }

    @Override
    public boolean onTabClick(View view) {
        // Each click makes a registered HousingResourcesFragment either re-query or reload its
        // shops through its onEvent(DeviceStatusEvent).
        TuyaSdk.getEventBus().post(new DeviceStatusEvent());
        return false;
    }

}
