/*
 * Builds a bottom tab bar from three tab widgets and swaps the page area to the selected tab's
 * fragment. The lists tabs, tabViews and fragments share one index per tab: onCreate fills them
 * together, and selectTab relies on that alignment. Fragments are created on first selection, then
 * kept and hidden rather than removed, so each tab's page keeps its state across switches.
 */
package apartment.tuya.com;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.manager.HomeTabGetter;
import com.tuya.smart.manager.HousingResourcesTabGetter;
import com.tuya.smart.manager.PersonalTabGetter;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * The launcher: the bottom tab bar and the page of the selected tab.
 */
public class MainActivity extends FragmentActivity {

    /**
     * These are parallel lists indexed by tab position, and a tab's slot in fragments holds null
     * until that tab is first selected.
     */
    private final List<BaseTabWidget> tabs = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // the tabs in the order Home, Housing resources, Me
        tabs.add(new HomeTabGetter());
        tabs.add(new HousingResourcesTabGetter());
        tabs.add(new PersonalTabGetter());
        ViewGroup bar = findViewById(R.id.ll_tab_bar);
        for (BaseTabWidget tab : tabs) {
            View view = tab.createView(this);
            // Width 0 with weight 1 splits the bar evenly between the tabs.
            bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(view);
            // The null placeholder keeps fragments the same length as tabViews, so selectTab can
            // index both with the same position.
            fragments.add(null);
            final int index = tabViews.size() - 1;
            // A tab widget that returns true from onTabClick has handled the click itself, and the
            // page does not change.
            view.setOnClickListener(v -> {
                if (!tab.onTabClick(v)) {
                    selectTab(index);
                }
            });
        }
        if (!tabs.isEmpty()) {
            selectTab(0);
        }
    }

    /** Shows the page of the tab at the index, creating it on first use, and marks its button. */
    public void selectTab(int index) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null && i != index) {
                transaction.hide(fragments.get(i));
            }
            tabViews.get(i).setSelected(i == index);
        }
        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            fragment = tabs.get(index).createFragment();
            fragments.set(index, fragment);
            transaction.add(R.id.fl_tab_content, fragment);
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the hide, add and show at once, so the change is in place before
        // onTabSelected is called rather than on a later pass of the main loop.
        transaction.commitNow();
        tabs.get(index).onTabSelected();
    }
}
