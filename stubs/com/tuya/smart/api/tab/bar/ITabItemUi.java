package com.tuya.smart.api.tab.bar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the vendor's tab bar item: a button with an icon and a title.
 */
public interface ITabItemUi {

    void setTitle(String title);

    void setIcons(Drawable normal, Drawable selected);

    void setTextColors(int normal, int selected);

    View getContentView();

    ImageView getIconView();
}
