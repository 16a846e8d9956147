/*
 * Pages a ViewPager through the shops, one ShopCommunityListFragment each, titled by shop name.
 * Community lists arrive per shop id into a map: a page that already exists gets them at once, and
 * one made later gets them in getItem. Live pages are tracked by position, added in
 * instantiateItem and removed in destroyItem, and taps from the pages go on to the presenter.
 * Since getItemPosition always answers POSITION_NONE, every notifyDataSetChanged rebuilds all
 * pages, which keeps positions and shops in step after a shop is removed.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.house.manager.houseresources.bean.GroupedCommunityListBean;
import com.tuya.apartment.house.manager.houseresources.fragment.ShopCommunityListFragment;
import com.tuya.smart.apartment.merchant.api.bean.ShopListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop pages: one community list per shop, titled with the shop's name, showing the
 * communities last loaded for that shop.
 */
public class CommunityAdapter extends FragmentStatePagerAdapter implements CommunityListListener {

    /** The presenter's own list, so a shop removed here is gone from its queries by index too. */
    private List<ShopListBean> shops = new ArrayList<>();
    /**
     * Keyed by shop id and kept apart from the pages, so a page that is destroyed and made again
     * shows its communities again.
     */
    private final Map<String, List<GroupedCommunityListBean>> communities = new HashMap<>();
    /**
     * The live page at each position. A missing entry means the page is not made yet or was
     * destroyed.
     */
    private final SparseArray<ShopCommunityListFragment> pages = new SparseArray<>();
    private HousingResourcesPresenter presenter;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * -1 until setActionType runs. A page keeps the value it was made with, so it should be set
     * before the first pages are made.
     */
    private int actionType = -1;

    public CommunityAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setPresenter(HousingResourcesPresenter presenter) {
        this.presenter = presenter;
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** The page type of the lists, which picks their empty state. */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setShops(List<ShopListBean> shopList) {
        // The list is kept, not copied, so later changes by its owner show here. It is assumed
        // non-null from here on.
        shops = shopList;
        notifyDataSetChanged();
    }

    public List<ShopListBean> getShops() {
        return shops;
    }

    public void removeShopById(String shopId) {
        // Only the first shop with the id is removed, together with its communities. An unknown id
        // changes nothing and triggers no redraw.
        for (int i = 0; i < shops.size(); i++) {
            if (shops.get(i).getShopId().equals(shopId)) {
                shops.remove(i);
                communities.remove(shopId);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /** Shows the communities on the shop's page, now or when the page is made. */
    public void addGroupedCommunities(String shopId, List<GroupedCommunityListBean> list) {
        communities.put(shopId, list);
        // Checks every position whose shop has the id. The map entry is set first, even when no
        // page exists yet.
        for (int i = 0; i < shops.size(); i++) {
            if (shops.get(i).getShopId().equals(shopId) && pages.get(i) != null) {
                pages.get(i).setCommunities(list);
            }
        }
    }

    /** True when the page's list is scrolled to its top, or the page is not made yet. */
    public boolean isAtTop(int position) {
        ShopCommunityListFragment page = pages.get(position);
        return page == null || page.isAtTop();
    }

    public void release() {
        // Drops the page references and the presenter. Taps after this are ignored through the
        // null checks in the listener methods.
        pages.clear();
        presenter = null;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets the listener and scroll listener set at this moment, so setters called
        // later do not reach pages already made.
        ShopCommunityListFragment page = ShopCommunityListFragment.newInstance(actionType);
        page.setListener(this);
        page.setScrollListener(scrollListener);
        List<GroupedCommunityListBean> list = communities.get(shops.get(position).getShopId());
        if (list != null) {
            page.setCommunities(list);
        }
        return page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the manager still holds when there is one, so pages records
        // the fragment actually shown.
        ShopCommunityListFragment page = (ShopCommunityListFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before super, so isAtTop and addGroupedCommunities stop touching a page that is
        // being destroyed.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** Pages are made anew when the shops change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return shops.get(position).getShopName();
    }

    @Override
    public void onAddShopClick() {
        if (presenter != null) {
            presenter.addShop();
        }
    }

    @Override
    public void onRoomClick(String roomId) {
        if (presenter != null) {
            presenter.openRoom(roomId);
        }
    }
}
