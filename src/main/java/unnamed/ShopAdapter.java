/*
 * Builds the shop pages view once in the constructor and wires it to the presenter and the
 * community adapter. The pager's pages come from the CommunityAdapter, a tab strip follows the
 * pager, and selecting a page asks the presenter to query shops for that index. setPresenter and
 * setCommunityAdapter must be called before the view is used, because the click and page listeners
 * and notifyDataChanged rely on both. A pending shop choice waits in filteredShop until the next
 * notifyDataChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tuya.apartment.house.manager.houseresources.IHousingResourcesView;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import java.util.Date;
import java.util.List;

/**
 * The shops part of the housing pages: a tab per shop over the shop pages of the
 * {@link CommunityAdapter}, an optional date label, and the empty state with its add-shop button
 * when there is no shop. Turning to a shop loads its rooms.
 */
public class ShopAdapter {

    private final Context context;
    private final View contentView;
    private final TextView dateView;
    private final PagerTab pagerTab;
    private final ViewPager viewPager;
    private final View emptyView;
    private HousingResourcesPresenter presenter;
    private CommunityAdapter communityAdapter;
    private ShopListBean filteredShop;

    public ShopAdapter(Context context, IHousingResourcesView view) {
        this.context = context;
        // Inflated with no parent, so the caller attaches getContentView to its own layout.
        contentView = LayoutInflater.from(context).inflate(R.layout.merchant_housing_shop_pages, null);
        dateView = contentView.findViewById(R.id.tv_date);
        pagerTab = contentView.findViewById(R.id.pager_sliding_tab);
        viewPager = contentView.findViewById(R.id.vp_shop_pages);
        emptyView = contentView.findViewById(R.id.rl_list_empty);
        contentView.findViewById(R.id.tv_add_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addShop();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.queryShops(position);
            }
        });
    }

    public void setPresenter(HousingResourcesPresenter presenter) {
        this.presenter = presenter;
    }

    public void setCommunityAdapter(CommunityAdapter communityAdapter) {
        this.communityAdapter = communityAdapter;
        viewPager.setAdapter(communityAdapter);
        // The tabs are bound only once the pager has its adapter.
        pagerTab.setViewPager(viewPager);
    }

    /** All of a shop's communities come in one load; there is no more to load. */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    /** The page type goes to the shop pages through the community adapter. */
    public void setActionType(int actionType) {
    }

    public View getContentView() {
        return contentView;
    }

    /** The index of the shop shown. */
    public int getFirstVisiblePosition() {
        return viewPager.getCurrentItem();
    }

    /** The display type is the index of the shop shown, whose rooms are loaded. */
    public int getDisplayType() {
        return viewPager.getCurrentItem();
    }

    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(visible ? View.GONE : View.VISIBLE);
        // Hiding the empty view does not bring the tabs back; setShopCount decides that.
        if (visible) {
            pagerTab.setVisibility(View.GONE);
        }
    }

    /** The shop tabs show when there is more than one shop. */
    public void setShopCount(int count) {
        pagerTab.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    /** Shows the shop picked by {@link #setFilteredShops}, once the shops are loaded. */
    public void setFilteredShops(ShopListBean shop) {
        filteredShop = shop;
    }

    /** The shops changed: the empty state when none is left, and a turn to the picked shop. */
    public void notifyDataChanged() {
        // The empty check and tab count run before the jump to the picked shop; with two shops and
        // the second one picked, the tabs show and the pager turns to index 1 without animation.
        List<ShopListBean> shops = communityAdapter.getShops();
        setEmptyVisible(shops.isEmpty());
        setShopCount(shops.size());
        // With no pending pick, the pager stays on its current page.
        if (filteredShop == null) {
            return;
        }
        for (int i = 0; i < shops.size(); i++) {
            if (shops.get(i).getShopId().equals(filteredShop.getShopId())) {
                viewPager.setCurrentItem(i, false);
            }
        }
        // Cleared after one use, even when the shop was not found, so a later refresh does not
        // pull the pager back to that shop.
        filteredShop = null;
    }

    public void setDateText(String text) {
        // Made visible on first use; nothing here hides the date again.
        dateView.setVisibility(View.VISIBLE);
        dateView.setText(text);
    }

    public void setDate(Date date) {
        // Today shows the am_home_page_today string; any other day is formatted as yyyy.MM.dd.
        setDateText(DateUtils.isToday(date) ? context.getString(R.string.am_home_page_today)
                : CommonUtils.formatDate(date.getTime(), "yyyy.MM.dd"));
    }

    public void setDateRange(Date start, Date end) {
        // Both ends use the yyyy.MM.dd format, joined by a dash with a space on each side.
        setDateText(String.format("%s - %s", CommonUtils.formatDate(start.getTime(), "yyyy.MM.dd"),
                CommonUtils.formatDate(end.getTime(), "yyyy.MM.dd")));
    }

    public void release() {
        // Removes the page listener and the presenter, so page changes after release reach no
        // presenter.
        viewPager.clearOnPageChangeListeners();
        presenter = null;
    }
}
