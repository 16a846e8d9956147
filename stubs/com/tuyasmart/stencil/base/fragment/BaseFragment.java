package com.tuyasmart.stencil.base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.R;

/**
 * Stand-in for the vendor's base page fragment: a page whose layout includes
 * R.layout.toolbar_top_view sets {@link #toolbar} to it and shows a left title or a menu icon in it.
 */
public abstract class BaseFragment extends Fragment {

    protected View toolbar;

    /** The page's name for page tracking. */
    public abstract String getPageName();

    /** Shows the toolbar's left title, which clicks go to. */
    protected TextView createLeftTitleView(View.OnClickListener listener) {
        TextView title = toolbar.findViewById(R.id.toolbar_left_title);
        title.setVisibility(View.VISIBLE);
        title.setOnClickListener(listener);
        return title;
    }

    /** Shows the icon at the toolbar's end (iv_menu_second), which clicks go to. */
    protected void setMenuIcon(int drawableRes, View.OnClickListener listener) {
        ImageView icon = toolbar.findViewById(R.id.iv_menu_second);
        icon.setImageResource(drawableRes);
        icon.setVisibility(View.VISIBLE);
        icon.setOnClickListener(listener);
    }
}
