/*
 * Backs a RecyclerView of menu rows built from MenuBean objects. setMenuList copies the beans in,
 * and onCreateViewHolder inflates one row layout per holder. onBindViewHolder fills a row by
 * calling MenuViewHolder.bind and then the adapter's own bindSubTitle, which has the last word on
 * the subtitle view. Each row shows a title, an optional icon, and either a subtitle or a switch
 * whose look depends on the bean's switch mode. One shared checked-change listener reports user
 * toggles through OnSwitchButtonCheckedListener, using the bean stored in the switch's tag, and
 * row taps go to whichever click listener is set.
 */
package com.tuya.smart.manager.personalcenter.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceManager;
import unnamed.ViewUtil;
import unnamed.DensityUtil;

public class MenuList2Adapter extends RecyclerView.Adapter<MenuList2Adapter.MenuViewHolder> {

    private final Context context;

    /**
     * Static and read by the holder's bindSubTitle; each constructor call overwrites it and
     * subColor, so every adapter uses the values of the one built last.
     */
    private static int subTitlePadding; //subtitle的padding间隔
    /**
     * Default subtitle text color, used by the holder's bindSubTitle when the bean's subtitle
     * color is -1.
     */
    private static int subColor;

    private OnItemClickListener itemClickListener;

    private OnItem2ClickListener item2ClickListener;

    private OnSwitchButtonCheckedListener switchListener;

    /**
     * The adapter's own list of rows; setMenuList clears and refills it, so later changes to a
     * caller's list don't show until that list is passed in again.
     */
    private List<MenuBean> menuList;

    // 单行线模式，整个线
    private boolean singleLineMode = false;

    public MenuList2Adapter(Context context,boolean singleLineMode) {
        this.context = context;
        this.singleLineMode = singleLineMode;
        // Converts 6 dp to pixels using the application context from the SDK.
        subTitlePadding = DensityUtil.dip2px(TuyaSdk.getApplication(), 6);
        subColor = ContextCompat.getColor(context, R.color.list_sub_color);
        menuList = new ArrayList<>();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets layout params from the parent while RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.menu_item_layout, parent, false);
        MenuViewHolder menuViewHolder = new MenuViewHolder(itemView);
        menuViewHolder.setCheckedChangeListener(checkedChangeListener);
        return menuViewHolder;
    }

    /**
     * Shared by every holder. It reads switchListener at toggle time, so a listener set after rows
     * exist still receives changes. The bean comes from the switch tag written in bind, which is
     * null in switch mode 0.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(switchListener!=null){
                switchListener.onSwitchChanged((MenuBean) buttonView.getTag(), isChecked);
            }
        }
    };

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, int position) {

        final MenuBean bean = menuList.get(position);
        final IMenuBean data = bean.getData();

        // The switch is set while binding with no listener, so only a user's toggle reaches it.
        holder.setCheckedChangeListener(null);
        holder.bind(bean);
        holder.setCheckedChangeListener(checkedChangeListener);
        // Runs after bind, so its visibility, text and drawable choices replace what bind set on
        // the subtitle view, including in switch modes where bind hid it.
        bindSubTitle(data, holder);
        // Exactly one of the two divider views is shown, chosen by the constructor flag.
        if(singleLineMode) {
            holder.singleLineView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.singleLineView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // A new click listener is set on each bind so it captures this row's bean and data;
        // itemClickListener wins when both are set, and with neither the tap is only logged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onMenuItemClick(data);
                } else if (item2ClickListener != null) {
                    item2ClickListener.onMenuBeanClick(bean);
                }
                L.i("MenuList2Adapter", "AutoTest：" + holder.itemView.getContentDescription());
            }
        });
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView subTitleView;
        private final SwitchButton switchButton;
        private final TextView switchSubTitleView;
        private final View lineView;
        private final View singleLineView;
        private final View itemLayout;
        private final ImageView iconView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.fl_item);
            titleView = itemView.findViewById(R.id.menu_list_title);
            subTitleView = itemView.findViewById(R.id.menu_list_sub_title);
            switchButton = itemView.findViewById(R.id.sb_subtitle);
            switchSubTitleView = itemView.findViewById(R.id.sb_subtitle_text);
            iconView = itemView.findViewById(R.id.iv_menu_list_item_image);
            lineView = itemView.findViewById(R.id.view_line);
            singleLineView = itemView.findViewById(R.id.view_single_line);
        }

        /**
         * Applies a bean to possibly recycled views; icon, title size and title color are each set
         * in both branches of their if, so a previous row's values never stay.
         */
        public void bind(MenuBean bean) {
            IMenuBean data = bean.getData();
            titleView.setText(data.getTitle());

            // An icon resource id of 0 means no icon, and the icon view is removed from the
            // layout.
            if (bean.getIconResId() != 0) {
                iconView.setImageResource(bean.getIconResId());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // Title size is taken as pixels; 0 falls back to the ts_16 dimension, which
            // getDimension also returns in pixels.
            if (bean.getTitleSize() != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bean.getTitleSize());
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ServiceManager.getApplication().getResources().getDimension(R.dimen.ts_16));
            }

            // A nonzero title color is treated as a color resource id and resolved through the
            // application context.
            if (bean.getTitleColor() != 0) {
                titleView.setTextColor(ContextCompat.getColor(ServiceManager.getApplication(), bean.getTitleColor()));
            } else {
                // Resolves the theme attribute list_primary_color against the application
                // context's theme, with black as the fallback; the TypedArray is recycled right
                // after the read.
                int[] attrs = {R.attr.list_primary_color};
                TypedArray ta = ServiceManager.getApplication().obtainStyledAttributes(attrs);
                int color = ta.getColor(0, Color.BLACK);
                ta.recycle();
                titleView.setTextColor(color);
            }

            switchButton.setTag(bean);
            // Hidden first so a recycled row doesn't keep an old switch subtitle; each switch
            // branch shows it again only for a non-empty switch subtitle.
            switchSubTitleView.setVisibility(View.GONE);
            if (bean.getSwitchMode() == 0) {//无开关，显示副标题
                subTitleView.setVisibility(View.VISIBLE);
                switchButton.setVisibility(View.GONE);
                switchSubTitleView.setVisibility(View.GONE);
                // Mode 0 clears the tag, so the hidden switch carries no bean.
                switchButton.setTag(null);
                // Calls the holder's own bindSubTitle; onBindViewHolder later runs the adapter's
                // version over the same view.
                bindSubTitle(data, this);
            }else if (bean.getSwitchMode() == 17){//不可点击的开关，打开
                subTitleView.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setTag(bean);
                // setCheckedImmediately is called only when the current state differs from the
                // required one.
                if(!switchButton.isChecked()){
                    switchButton.setCheckedImmediately(true);
                }
                // Half alpha and no click mark a locked switch; the clickable branch sets both
                // back to 1 and true, since the holder may be reused.
                switchButton.setAlpha(0.5f);
                switchButton.setClickable(false);
                if(!TextUtils.isEmpty(bean.getSwitchSubTitle())) {
                    switchSubTitleView.setVisibility(View.VISIBLE);
                    switchSubTitleView.setText(bean.getSwitchSubTitle());
                }
            }else if (bean.getSwitchMode() == 18){//不可点击的开关，关闭
                subTitleView.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setTag(bean);
                if(switchButton.isChecked()){
                    switchButton.setCheckedImmediately(false);
                }
                switchButton.setAlpha(0.5f);
                switchButton.setClickable(false);
                if(!TextUtils.isEmpty(bean.getSwitchSubTitle())) {
                    switchSubTitleView.setVisibility(View.VISIBLE);
                    switchSubTitleView.setText(bean.getSwitchSubTitle());
                }
            } else {
                subTitleView.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setTag(bean);
                switchButton.setAlpha(1f);
                switchButton.setClickable(true);
                // 可点击的开关，模式 1 为打开
                if (switchButton.isChecked() != (bean.getSwitchMode() == 1)) {
                    switchButton.setCheckedImmediately(bean.getSwitchMode() == 1);
                }

                if(!TextUtils.isEmpty(bean.getSwitchSubTitle())) {
                    switchSubTitleView.setVisibility(View.VISIBLE);
                    switchSubTitleView.setText(bean.getSwitchSubTitle());
                }
            }

            // Accessibility text is reapplied on every bind so it matches the current bean.
            itemLayout.setContentDescription(bean.getItemContentDesc());
            subTitleView.setContentDescription(bean.getSubTitleContentDesc());
            switchButton.setContentDescription(bean.getSwitchBtnContentDesc());
        }

        /**
         * onBindViewHolder passes null before bind and the shared listener after it.
         */
        public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
            switchButton.setOnCheckedChangeListener(listener);
        }
        /**
         * Holder-side subtitle binding for switch mode 0. Non-empty text gets the bean's color, or
         * subColor when that color is -1, and empty text is cleared. The view then ends up shown
         * with the merchant arrow drawable in both cases, with subTitlePadding only beside real
         * text.
         */
        private void bindSubTitle(IMenuBean bean, MenuList2Adapter.MenuViewHolder holder) {
            TextView view = holder.subTitleView;
            String subtitle = bean.getSubTitle();
            if (!TextUtils.isEmpty(subtitle)) {
                ViewUtil.show(view);
                view.setText(subtitle);
                if(bean.getSubTitleColor()!=-1){
                    view.setTextColor(bean.getSubTitleColor());
                }else {
                    view.setTextColor(subColor);
                }
            } else {
                ViewUtil.hide(view);
                view.setText("");
            }

            ViewUtil.show(view);
            if (TextUtils.isEmpty(subtitle)) {
                view.setCompoundDrawablePadding(0);
            } else {
                view.setCompoundDrawablePadding(subTitlePadding);
            }
            ViewUtil.setRightDrawable(view, R.drawable.merchant_arrow_more);

        }
    }

    /**
     * Final subtitle binding for every row. Non-empty text is shown. An empty subtitle keeps the
     * view only for a clickable bean, which shows just the arrow with zero padding. For
     * non-clickable beans all compound drawables are cleared.
     */
    private void bindSubTitle(IMenuBean bean, MenuViewHolder holder) {
        TextView view = holder.subTitleView;
        String subtitle = bean.getSubTitle();
        if (!TextUtils.isEmpty(subtitle)) {
            ViewUtil.show(view);
            view.setText(subtitle);
        } else {
            view.setText("");
            if (bean.isClick()) {
                // 显示为箭头时不影响
            } else {
                // 不显示为箭头时，子类型不显示
                ViewUtil.hide(view);
            }
        }

        if (bean.isClick()) {
            ViewUtil.show(view);
            if (TextUtils.isEmpty(subtitle)) {
                view.setCompoundDrawablePadding(0);
            } else {
                view.setCompoundDrawablePadding(subTitlePadding);
            }
            ViewUtil.setRightDrawable(view, R.drawable.arrow_more);
        } else {
            ViewUtil.clearDrawables(view);
        }
    }

    /**
     * Null is treated as an empty list; notifyDataSetChanged rebinds every row.
     */
    public void setMenuList(List<MenuBean> list) {
        menuList.clear();
        if (list != null) {
            menuList.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return menuList.size();
    }

    /**
     * Gets the row's IMenuBean data and takes priority over OnItem2ClickListener.
     */
    public interface OnItemClickListener {
        void onMenuItemClick(IMenuBean menu);
    }

    /**
     * Gets the whole MenuBean, and is used only when no OnItemClickListener is set.
     */
    public interface OnItem2ClickListener {
        void onMenuBeanClick(MenuBean menu);
    }

    /**
     * Called for switch toggles made outside bind, with the bean taken from the switch tag.
     */
    public interface OnSwitchButtonCheckedListener {
        void onSwitchChanged(MenuBean bean, boolean value);
    }

    public void setItem2ClickListener(OnItem2ClickListener item2ClickListener) {
        this.item2ClickListener = item2ClickListener;
    }

    public void setSwitchListener(OnSwitchButtonCheckedListener switchListener) {
        this.switchListener = switchListener;
    }
}
