/*
 * Lets the user pick a region one level at a time in a dialog. The region table is read once per
 * process into a static list that every picker and findNames share. build loads that table, lays
 * out one tab per level and preselects the default names. From then on showLevel redraws the tabs
 * and lists the children of the parent pick, and pick stores a choice, clears the deeper ones and
 * either opens the next level or dismisses and reports the path. picked and level are the shared
 * state, and a level can only be shown once the level above it has a pick.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.ka.uispecs.address_selector.bean.ISelectorItem;
import com.tuya.ka.uispecs.address_selector.listener.OnCancelAndConfirmListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that picks an address level by level (province, city, district, ...) from the region
 * list shipped in res/raw/am_regions.txt (id, parent id and name, tab-separated; parent 0 is the
 * top level). Tapping a region opens its children; the last level, or a region without children,
 * confirms the path to the listener. The tabs above the list go back to a level.
 */
public class AddressSelector {

    /**
     * Filled once by load and never replaced afterwards; children and find scan it in file order,
     * so each lookup is one pass over the whole table.
     */
    private static List<Region> regions;

    private final Builder builder;
    private final Dialog dialog;
    private final TextView[] levelTabs;
    private final LinearLayout itemsView;
    /**
     * Slot i holds the pick at level i; pick clears every slot below the one it sets, so a set
     * slot always has its parent slot set too.
     */
    private final Region[] picked;
    /**
     * Index of the level whose children are listed; only showLevel and preselect change it.
     */
    private int level;

    private AddressSelector(final Builder builder) {
        this.builder = builder;
        load(builder.activity);
        // At least one slot even when levelCount is zero or negative, so the tab and pick arrays
        // are never empty.
        picked = new Region[Math.max(builder.levelCount, 1)];
        dialog = new Dialog(builder.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.am_address_selector);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // Only a cancel (the back key, or an outside tap when enabled) reaches the no-argument a;
        // pick closes with dismiss, which does not fire this listener.
        dialog.setOnCancelListener(d -> {
            if (builder.listener != null) {
                builder.listener.a();
            }
        });
        TextView titleView = dialog.findViewById(R.id.tv_title);
        titleView.setText(builder.title);
        titleView.setTextColor(builder.textColor);
        dialog.findViewById(R.id.v_divider).setBackgroundColor(builder.dividerColor);
        itemsView = dialog.findViewById(R.id.ll_items);
        LinearLayout levelsView = dialog.findViewById(R.id.ll_levels);
        levelTabs = new TextView[picked.length];
        // One tab per level; tabLevel is a fresh final copy on each pass, so each click listener
        // opens its own level.
        for (int i = 0; i < picked.length; i++) {
            final int tabLevel = i;
            levelTabs[i] = new TextView(builder.activity);
            levelTabs[i].setPadding(24, 24, 24, 24);
            levelTabs[i].setOnClickListener(v -> showLevel(tabLevel));
            levelsView.addView(levelTabs[i]);
        }
        // Runs last because it needs the tabs and the list view built above.
        preselect(builder.defaults);
    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    /** The names of the levels of the region with the id, top level first (empty when unknown). */
    public static String[] findNames(Context context, String id) {
        load(context);
        return names(id);
    }

    /**
     * Walks from the region up through its parents, inserting each name at the front, until a
     * parent id matches no region. A district under a city under a province gives [province, city,
     * district], and an unknown id gives an empty array.
     */
    private static String[] names(String id) {
        List<String> names = new ArrayList<>();
        for (Region region = find(id); region != null; region = find(region.parentId)) {
            names.add(0, region.name);
        }
        return names.toArray(new String[0]);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Matches the default names level by level among the children of the previous match, stops at
     * the first empty or unmatched name, and opens the deepest matched level. With defaults {A, B,
     * null}, where B is a child of A, picked becomes [A, B] and level is 1; if A is not found,
     * nothing is picked and level 0 opens.
     */
    private void preselect(String[] names) {
        String parentId = "0";
        level = 0;
        // defaults always has three slots while picked may be shorter or longer, so the walk stops
        // at the smaller length.
        for (int i = 0; i < Math.min(picked.length, names.length) && !TextUtils.isEmpty(names[i]); i++) {
            Region match = null;
            // There is no break, so if siblings share a name, the last one in the file wins.
            for (Region region : children(parentId)) {
                if (region.name.equals(names[i])) {
                    match = region;
                }
            }
            if (match == null) {
                break;
            }
            picked[i] = match;
            level = i;
            parentId = match.id;
        }
        showLevel(level);
    }

    private void showLevel(int newLevel) {
        // A level is reachable only when its parent is picked, which keeps picked[newLevel - 1].id
        // below from being read on null.
        if (newLevel > 0 && picked[newLevel - 1] == null) {
            return;
        }
        level = newLevel;
        for (int i = 0; i < levelTabs.length; i++) {
            // A tab stays hidden until the level above it has a pick; the first tab always shows.
            boolean reached = i == 0 || picked[i - 1] != null;
            levelTabs[i].setVisibility(reached ? View.VISIBLE : View.GONE);
            // Picks below the shown level stay in picked after going back through a tab, but their
            // tabs read the prompt until a new pick clears or replaces them.
            levelTabs[i].setText(picked[i] != null && i <= level ? picked[i].name
                    : builder.activity.getString(R.string.am_please_select));
            levelTabs[i].setTextColor(i == level ? builder.checkedColor : builder.uncheckedColor);
        }
        itemsView.removeAllViews();
        // Top-level regions are those whose parent id is "0".
        for (final Region region : children(level == 0 ? "0" : picked[level - 1].id)) {
            TextView item = new TextView(builder.activity);
            item.setPadding(24, 28, 24, 28);
            item.setText(region.name);
            // Comparing by identity works because every Region comes from the one shared list.
            boolean selected = region == picked[level];
            item.setTextColor(selected ? builder.selectedTextColor : builder.textColor);
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? builder.selectedIcon : 0, 0);
            StateListDrawable background = new StateListDrawable();
            // a light tint of the pressed colour, so that the text stays readable while pressed
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable((builder.pressedColor & 0xFFFFFF) | 0x33000000));
            item.setBackground(background);
            item.setOnClickListener(v -> pick(region));
            itemsView.addView(item);
        }
    }

    /**
     * Stores the choice and forgets every deeper pick. It then opens the next level if there is
     * one and the region has children; otherwise the path is final, the dialog closes and the
     * listener gets it.
     */
    private void pick(Region region) {
        picked[level] = region;
        for (int i = level + 1; i < picked.length; i++) {
            picked[i] = null;
        }
        // A region without children ends the pick early, so the listener can receive null for
        // lower levels even when levelCount is larger.
        if (level + 1 < picked.length && !children(region.id).isEmpty()) {
            showLevel(level + 1);
            return;
        }
        dialog.dismiss();
        if (builder.listener != null) {
            // Always four arguments: levels past picked.length come as null, and with more than
            // four levels only the first four are passed.
            builder.listener.a(item(0), item(1), item(2), item(3));
        }
    }

    private Region item(int i) {
        return i < picked.length ? picked[i] : null;
    }

    /**
     * Keeps file order, which is the order the items appear in the list.
     */
    private static List<Region> children(String parentId) {
        List<Region> list = new ArrayList<>();
        for (Region region : regions) {
            if (region.parentId.equals(parentId)) {
                list.add(region);
            }
        }
        return list;
    }

    private static Region find(String id) {
        for (Region region : regions) {
            if (region.id.equals(id)) {
                return region;
            }
        }
        return null;
    }

    /**
     * synchronized together with the null check, so concurrent first calls read the file once. The
     * list is assigned only after the whole file is read, so other methods never see a partial
     * table.
     */
    private static synchronized void load(Context context) {
        if (regions != null) {
            return;
        }
        List<Region> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.am_regions), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.split("\t");
                // Lines without exactly three tab-separated fields are skipped silently; split
                // drops trailing empty fields, so "1\t0\t" yields two fields and is skipped.
                if (fields.length == 3) {
                    list.add(new Region(fields[0], fields[1], fields[2]));
                }
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked and regions stays null, so the next load tries
            // again.
            throw new IllegalStateException("Cannot read the region list", e);
        }
        regions = list;
    }

    /** One region of the list; its full name is the names of its levels. */
    private static final class Region implements ISelectorItem {
        private final String id;
        private final String parentId;
        private final String name;

        Region(String id, String parentId, String name) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }

        @Override
        public String getFullName() {
            // The level names joined with spaces, top level first, for example "Province City
            // District".
            return TextUtils.join(" ", names(id));
        }

        @Override
        public String getFullId() {
            // Only this region's own id, not the ids of its parents.
            return id;
        }
    }

    /** The picker's settings; build() makes the dialog. */
    public static class Builder {
        private final Activity activity;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside;
        private int selectedIcon;
        private int selectedTextColor;
        private String title;
        /**
         * Three levels unless set; the constructor raises anything below one to one.
         */
        private int levelCount = 3;
        /**
         * Colour fields left unset stay 0, which draws fully transparent.
         */
        private int checkedColor;
        private int uncheckedColor;
        private int textColor;
        private int dividerColor;
        private int pressedColor;
        /**
         * Fixed at three slots, so only the first three levels can be preset; unset slots are null
         * and end the preselect.
         */
        private final String[] defaults = new String[3];
        /**
         * Receives both the cancel call and the confirmed path.
         */
        private OnCancelAndConfirmListener listener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setSelectedIcon(int selectedIcon) {
            this.selectedIcon = selectedIcon;
            return this;
        }

        public Builder setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLevelCount(int levelCount) {
            this.levelCount = levelCount;
            return this;
        }

        public Builder setCheckedColor(int checkedColor) {
            this.checkedColor = checkedColor;
            return this;
        }

        public Builder setUncheckedColor(int uncheckedColor) {
            this.uncheckedColor = uncheckedColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Kept for the spec: the picker draws on white so that its text stays readable. */
        public Builder setBackgroundColor(int backgroundColor) {
            return this;
        }

        public Builder setPressedColor(int pressedColor) {
            this.pressedColor = pressedColor;
            return this;
        }

        /** Kept for the spec: the picker has no disabled regions. */
        public Builder setDisabledColor(int disabledColor) {
            return this;
        }

        public Builder setDefaultProvince(String province) {
            defaults[0] = province;
            return this;
        }

        public Builder setDefaultCity(String city) {
            defaults[1] = city;
            return this;
        }

        public Builder setDefaultDistrict(String district) {
            defaults[2] = district;
            return this;
        }

        public Builder setOnConfirmListener(OnCancelAndConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog but reads the region table only on the first; show must
         * still be called.
         */
        public AddressSelector build() {
            return new AddressSelector(this);
        }
    }
}
