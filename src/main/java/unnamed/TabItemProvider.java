/*
 * Builds bottom-tab buttons from one shared provider. Each createTabItem call returns a new
 * TabItem whose icon and title views sit in a FrameLayout. The icon and the title colour are state
 * lists keyed on state_selected, so they follow whatever selected state the views are given; no
 * code here tracks that state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.api.tab.bar.ITabItemUi;

/**
 * Makes the buttons of the bottom tab bar: an icon over a title, both switching with the
 * button's selected state.
 */
public final class TabItemProvider {

    private static final TabItemProvider INSTANCE = new TabItemProvider();

    private TabItemProvider() {
    }

    public static TabItemProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new item on every call; nothing is cached.
     */
    public ITabItemUi createTabItem(Context context) {
        return new TabItem(context);
    }

    private static final class TabItem implements ITabItemUi {

        private final FrameLayout contentView;
        private final ImageView iconView;
        private final TextView titleView;

        TabItem(Context context) {
            contentView = new FrameLayout(context);
            iconView = new ImageView(context);
            // The icon is centred. The title is anchored to the bottom centre rather than stacked
            // below the icon, because FrameLayout layers its children.
            contentView.addView(iconView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            titleView = new TextView(context);
            // Size 10 is in sp, the unit TextView.setTextSize(float) uses.
            titleView.setTextSize(10);
            contentView.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        }

        @Override
        public void setTitle(String title) {
            titleView.setText(title);
        }

        @Override
        public void setIcons(Drawable normal, Drawable selected) {
            StateListDrawable icon = new StateListDrawable();
            // A state list uses its first matching entry, so the selected entry must come before
            // the empty set, which matches every state.
            icon.addState(new int[]{android.R.attr.state_selected}, selected);
            icon.addState(new int[]{}, normal);
            iconView.setImageDrawable(icon);
        }

        @Override
        public void setTextColors(int normal, int selected) {
            // The same order rule applies here: the selected colour comes first, and the empty
            // state set is the fallback for every other state.
            titleView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{selected, normal}));
        }

        @Override
        public View getContentView() {
            return contentView;
        }

        @Override
        public ImageView getIconView() {
            return iconView;
        }
    }
}
