/*
 * Fragment that lists communities in groups, inside a StickyHeaderLayout with stickiness off, and
 * shows an empty layout when there is no data. The page type from newInstance arguments decides
 * the empty tip text and whether the add-shop button is visible. Data, the listener and the scroll
 * listener can all be handed in before the view exists. setListener and setScrollListener must
 * come before view creation to reach the adapter and the RecyclerView. Lists passed earlier are
 * kept in communities and shown again when initView builds the view. Tapping a group header
 * toggles that group between expanded and collapsed.
 */
package com.tuya.apartment.house.manager.houseresources.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.apartment.apartmentmerchantbase.widget.groupedrecyclerviewadapter.adapter.GroupedRecyclerViewAdapter;
import com.tuya.apartment.apartmentmerchantbase.widget.groupedrecyclerviewadapter.widget.StickyHeaderLayout;
import com.tuya.apartment.house.manager.houseresources.bean.GroupedCommunityListBean;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.List;

import unnamed.RecyclerViewHolder;
import unnamed.CommunityListListener;
import unnamed.CommunityListAdapter;
import unnamed.R;

public class ShopCommunityListFragment extends BaseFragment {
    private static final String ARG_PAGE_TYPE = "param1";
    private RecyclerView recyclerView;
    private CommunityListAdapter adapter;
    private CommunityListListener listener;
    private RelativeLayout emptyLayout;
    private TextView emptyTipView;
    private TextView addShopView;
    private StickyHeaderLayout stickyLayout;

    /**
     * Stays -1 when no arguments were given, which takes the default empty-state branch in
     * initView.
     */
    private int pageType = -1;
    private RecyclerView.OnScrollListener scrollListener;
    private List<GroupedCommunityListBean> communities;


    public static ShopCommunityListFragment newInstance(int pageType) {
        ShopCommunityListFragment fragment = new ShopCommunityListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(CommunityListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt(ARG_PAGE_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.am_sticky_recyclerview_layout, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        stickyLayout = (StickyHeaderLayout) rootView.findViewById(R.id.sticky_layout);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycl_device_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initAdapter();
        recyclerView.setAdapter(adapter);
        stickyLayout.setSticky(false);
        stickyLayout.setVisibility(View.VISIBLE);
        // The scroll listener is attached only here. One set after the view is created is not
        // added.
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }

        addShopView = (TextView) rootView.findViewById(R.id.tv_add_shop);
        emptyTipView = (TextView) rootView.findViewById(R.id.tv_empty_tip);
        addShopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // The listener field is read at tap time, so a listener set after the view was
                // created is still called here.
                listener.onAddShopClick();
            }
        });
        addShopView.setText(R.string.am_room_empty_button_title);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_list_empty);
        emptyLayout.setVisibility(View.GONE);
        // Types 555 and 666 share one tip, 111 and 222 share another, and 777 has its own; all
        // five hide the add button. Any other value, including the default -1, shows the default
        // tip with the add button visible.
        if (pageType == 555 || pageType == 666) {
            addShopView.setVisibility(View.GONE);
            emptyTipView.setText(R.string.am_no_tenant_tip);
        } else if (pageType == 111 || pageType == 222) {
            addShopView.setVisibility(View.GONE);
            emptyTipView.setText(R.string.am_no_room);
        } else if (pageType == 777) {
            addShopView.setVisibility(View.GONE);
            emptyTipView.setText(R.string.am_no_empty_room);
        } else {
            emptyTipView.setText(R.string.am_room_empty_tip);
            addShopView.setVisibility(View.VISIBLE);
        }
        // Communities handed in before the view existed are shown now.
        if (communities != null) {
            setCommunities(communities);
        }
    }

    /**
     * Called from initView and, when no adapter exists yet, from setCommunities. initView always
     * builds a new adapter, so one made earlier is replaced, and its data is shown again only
     * through the replay in initView.
     */
    private void initAdapter() {
        adapter = new CommunityListAdapter(getContext());
        // The adapter gets the listener that is set at this moment. A later setListener call does
        // not reach it.
        adapter.setListener(listener);
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, RecyclerViewHolder holder, int groupPosition) {
                CommunityListAdapter communityAdapter = (CommunityListAdapter) adapter;
                // A header tap flips the group's state, passing true to both collapseGroup and
                // expandGroup.
                if (communityAdapter.isExpand(groupPosition)) {
                    communityAdapter.collapseGroup(groupPosition, true);
                } else {
                    communityAdapter.expandGroup(groupPosition, true);
                }
            }
        });
        // Before the view exists recyclerView is null, and initView attaches the adapter itself.
        if (null != recyclerView) {
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * A null or empty list shows the empty layout. Before the view is created, the list is kept
     * and shown once the view exists.
     */
    public void setCommunities(List<GroupedCommunityListBean> beanList) {
        // The list is kept so that initView can show it again if the view is created or rebuilt
        // later.
        communities = beanList;
        if (adapter == null) {
            initAdapter();
        }
        adapter.setData(beanList);

        // A null or empty list shows the empty layout and hides the sticky list; any other list
        // does the opposite.
        if (beanList == null || beanList.isEmpty()) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);

        }

    }

    /**
     * Does nothing until initView has found both layouts. The replay in initView then calls it
     * again with the kept list.
     */
    private void setEmptyVisible(boolean visible) {
        if (emptyLayout == null || stickyLayout == null) {
            return;
        }
        if (visible) {
            emptyLayout.setVisibility(View.VISIBLE);
            stickyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            stickyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * With no view yet it reports true. Otherwise it is true only when the vertical scroll offset
     * is 0 or less.
     */
    public boolean isAtTop() {
        return recyclerView == null || recyclerView.computeVerticalScrollOffset() <= 0;
    }

    @Override
    public String getPageName() {
        return "ShopDeviceListFragment";
    }

}
