/*
 * Supplies the home tab of the bottom bar. createView builds the tab button: title, normal and
 * selected icons, grey and dark text colors, and a 22 dp centered icon lifted 5 dp. createFragment
 * makes the home fragment, and onTabSelected tints the status bar blue for it. The tab item sits
 * in a static weak reference and the fragment in an instance weak reference. onTabSelected reads
 * that instance reference, so createFragment must run first.
 */
package com.tuya.smart.manager;

import android.content.Context;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.api.tab.bar.ITabItemUi;

import java.lang.ref.WeakReference;

import unnamed.HomeFragment;
import unnamed.TabItemProvider;
import unnamed.CommonUtils;
import unnamed.DensityUtil;

public class HomeTabGetter extends BaseTabWidget {

    public static WeakReference<ITabItemUi> tabItem;

    private WeakReference<Fragment> fragmentRef;

    @Override
    public View createView(Context context) {
        // The static reference is replaced on each createView call, so it always points at the
        // most recent tab item; the local itemUi keeps that item reachable while this method uses
        // it.
        tabItem = new WeakReference<ITabItemUi>(TabItemProvider.getInstance().createTabItem(context));
        ITabItemUi itemUi = tabItem.get();
        itemUi.setTitle(context.getString(R.string.am_home_page));
        itemUi.setIcons(ContextCompat.getDrawable(context, R.drawable.merchant_tab_homepage_normal),
                ContextCompat.getDrawable(context, R.drawable.merchant_tab_homepage_select));
        itemUi.setTextColors(Color.parseColor("#9EA8B7"), Color.parseColor("#222529"));

        View itemView = tabItem.get().getContentView();
        ImageView iconView = tabItem.get().getIconView();
        // dip2px converts to pixels for the screen density, so the icon stays a 22 dp square on
        // any screen; the 5 dp bottom margin lifts it above the title.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 22.0F), DensityUtil.dip2px(context, 22.0F));
        lp.gravity = Gravity.CENTER;
        lp.bottomMargin = DensityUtil.dip2px(context, 5.0F);
        iconView.setLayoutParams(lp);
        itemView.setContentDescription(context.getString(R.string.auto_test_me_more));

        return itemView;
    }

    @Override
    public Fragment createFragment() {
        HomeFragment fragment = HomeFragment.create();
        fragmentRef = new WeakReference<Fragment>(fragment);
        return fragment;
    }

    @Override
    public void onTabSelected() {
        // fragmentRef is assigned only in createFragment. get() returns null once the fragment has
        // been collected, and a fragment not attached to an activity has none, so both cases skip
        // the tint.
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            CommonUtils.setStatusBarColor(fragment.getActivity(), Color.parseColor("#2671E6"), true, false);
        }
    }
}
