/*
 * Supplies the personal ("me") tab. createView builds the tab button with the same icon sizing and
 * text colors as the other tabs and tags it with a content description. createFragment makes the
 * personal fragment, and onTabSelected turns the status bar white. Each tap posts a personal tab
 * click event on the SDK event bus. The tab item and fragment are held through weak references,
 * and onTabSelected depends on createFragment having run.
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
import com.tuya.smart.sdk.TuyaSdk;

import java.lang.ref.WeakReference;

import unnamed.PersonalTabClickEvent;
import unnamed.PersonalFragment;
import unnamed.TabItemProvider;
import unnamed.CommonUtils;
import unnamed.DensityUtil;

public class PersonalTabGetter extends BaseTabWidget {

    public static WeakReference<ITabItemUi> tabItem;

    private WeakReference<Fragment> fragmentRef;

    @Override
    public View createView(Context context) {
        // Replaced on every createView call; other code reading this static field sees only the
        // latest tab item, or null after it is collected.
        tabItem = new WeakReference<ITabItemUi>(TabItemProvider.getInstance().createTabItem(context));
        ITabItemUi itemUi = tabItem.get();
        itemUi.setTitle(context.getString(R.string.ty_home_nav_me));
        itemUi.setIcons(ContextCompat.getDrawable(context, R.drawable.merchant_tab_personal_normal),
                ContextCompat.getDrawable(context, R.drawable.merchant_tab_personal_select));
        itemUi.setTextColors(Color.parseColor("#9EA8B7"), Color.parseColor("#222529"));

        View itemView = tabItem.get().getContentView();
        ImageView iconView = tabItem.get().getIconView();
        // A 22 dp square icon, centered, with a 5 dp bottom margin, converted to pixels for the
        // device density.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 22.0F), DensityUtil.dip2px(context, 22.0F));
        lp.gravity = Gravity.CENTER;
        lp.bottomMargin = DensityUtil.dip2px(context, 5.0F);
        iconView.setLayoutParams(lp);
        // Uses the same content description string as the home tab.
        itemView.setContentDescription(context.getString(R.string.auto_test_me_more));

        return itemView;
    }

    @Override
    public Fragment createFragment() {
        PersonalFragment fragment = PersonalFragment.create();
        fragmentRef = new WeakReference<Fragment>(fragment);
        return fragment;
    }

    @Override
    public void onTabSelected() {
        // fragmentRef is set only by createFragment. A null fragment or a detached fragment leaves
        // the status bar unchanged.
        Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            CommonUtils.setStatusBarColor(fragment.getActivity(), Color.WHITE, true, true);
        }
    }

    @Override
    public boolean onTabClick(View view) {
        // An event instance is posted on each tap handled here, and the method then returns false.
        TuyaSdk.getEventBus().post(new PersonalTabClickEvent());
        return false;
    }
}
