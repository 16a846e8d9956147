/*
 * Collects the data for adding a house and hands it to AddRoomPresenter: a room-type choice, a
 * community, a house number and two editable lists of rooms. initViews binds the views and builds
 * the dialogs and lists before the presenter is created. After that, each user action either
 * updates the presenter (room types, community id, house number) or appends to the lists that the
 * presenter receives on save. The presenter answers through the IAddRoomView callbacks:
 * showCommunityList fills and opens the community dialog, and onRoomAdded posts a RoomChangedEvent
 * and closes the page with RESULT_OK. A changed flag decides whether leaving asks for
 * confirmation.
 */
package com.tuya.apartment.house.manager.room.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.apartment.apartmentmerchantbase.widget.AutoCleanEditText;
import com.tuya.apartment.house.manager.room.view.IAddRoomView;
import com.tuya.apartment.house.manager.widget.BottomCommunityListDialog;
import com.tuya.apartment.house.manager.widget.BottomRoomTypeDialog;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AddRoomPresenter;
import unnamed.ApartmentBaseActivity;
import unnamed.DensityUtil;
import unnamed.NormalRoomAdapter;
import unnamed.PublicRoomAdapter;
import unnamed.R;
import unnamed.RoomChangedEvent;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class AddRoomActivity extends ApartmentBaseActivity implements View.OnClickListener, IAddRoomView {
    private BottomRoomTypeDialog roomTypeDialog;
    private LinearLayout roomTypeLayout;
    private LinearLayout communityLayout;
    private TextView roomTypeText, communityText;
    /**
     * Rows of the normal-room list. setupNormalRooms creates it with one entry, the
     * add-normal-room click grows it, and submitRooms passes it to addRooms on save.
     */
    private List<RoomItemBean> normalRooms = new ArrayList<>();
    private RelativeLayout publicRoomTitle;
    private TextView normalRoomsTitle;
    private TextView addNormalRoomText;
    private SwipeMenuRecyclerView normalRoomList;
    private SwipeMenuRecyclerView publicRoomList;
    private TextView addPublicText;
    /**
     * Groups for the public-room list. Each group's entry list starts with one entry of type 5
     * followed by two of type 0. One group is added in setupPublicRooms and one more on each
     * add-public click.
     */
    private List<GroupRoomsBean> publicRoomGroups  = new ArrayList<>();
    private NormalRoomAdapter normalRoomAdapter;
    private PublicRoomAdapter publicRoomAdapter;
    private BottomCommunityListDialog communityDialog;
    private AutoCleanEditText houseNumEdit;
    private LinearLayout houseNumLayout;
    private AddRoomPresenter roomPresenter;
    /**
     * Set when a room type or community is picked; cancel and back then show a confirmation dialog
     * instead of leaving at once. Typing a house number does not set it.
     */
    private boolean changed = false;
    private NestedScrollView scrollView;

    TextWatcher houseNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sends the trimmed text after every edit, so "  12A " reaches the presenter as "12A".
            roomPresenter.setHouseNumber(s.toString().trim());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_add_room);
        // initViews runs before createPresenter, so roomPresenter is still null while the views
        // are set up. The listeners that use it only run on later input.
        initViews();
        createPresenter();
    }

    private void initViews() {
        initToolbar();
        setDisplayHomeAsCancel(this);
        // The toolbar's cancel text is looked up here only to make it bold; onClick handles the
        // R.id.tv_cancel id.
        TextView tvCancel = (TextView) mToolBar.findViewById(R.id.tv_cancel);
        tvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The save text starts disabled with its own colour resource. It is enabled and recoloured
        // only when a room type is chosen, so addRooms cannot be reached before that.
        setDisplayRightRedSave(this);
        ((TextView)mToolBar.findViewById(R.id.tv_right_color)).setTextColor(ContextCompat.getColor(this, R.color.color_802673E4));
        ((TextView)mToolBar.findViewById(R.id.tv_right_color)).setEnabled(false);
        setTitle(getString(R.string.am_add_house));
        communityText = findViewById(R.id.tv_select_community);
        roomTypeLayout = findViewById(R.id.ll_room_type);
        communityLayout = findViewById(R.id.ll_community);
        ViewUtil.setOnClickListener(roomTypeLayout, this);
        roomTypeText = findViewById(R.id.tv_select_room_type);
        ViewUtil.setOnClickListener(communityLayout, this);
        normalRoomsTitle = findViewById(R.id.tv_normal_rooms_title);
        publicRoomTitle = findViewById(R.id.rl_public_room_title);
        addPublicText = findViewById(R.id.tv_add_public);
        addPublicText.setText(String.format("+ %s", getString(R.string.am_add_rooms_with_public)));
        addPublicText.setOnClickListener(this);
        addNormalRoomText = findViewById(R.id.tv_add_normal_room);
        addNormalRoomText.setOnClickListener(this);
        publicRoomList = findViewById(R.id.nlv_public_rooms);
        normalRoomList = findViewById(R.id.nlv_normal_rooms);
        houseNumLayout = findViewById(R.id.ll_house_num);
        houseNumEdit = findViewById(R.id.cet_house_num);
        houseNumEdit.addTextChangedListener(houseNumWatcher);
        scrollView = findViewById(R.id.nsv_scrollview);

        // Both room sections stay hidden until the room-type dialog reports which ones to show.
        // The house-number row is not hidden here; only that dialog's callback toggles it.
        normalRoomsTitle.setVisibility(View.GONE);
        normalRoomList.setVisibility(View.GONE);
        addNormalRoomText.setVisibility(View.GONE);
        publicRoomTitle.setVisibility(View.GONE);
        publicRoomList.setVisibility(View.GONE);

        setupCommunityDialog();
        setupRoomTypeDialog();
        setupPublicRooms();
        setupNormalRooms();
    }

    private void setupRoomTypeDialog() {
        roomTypeDialog = new BottomRoomTypeDialog(this);
        roomTypeDialog.setOnRoomTypeSelectedListener(new BottomRoomTypeDialog.OnRoomTypeSelectedListener() {
            @Override
            public void onRoomTypeSelected(boolean showNormalRooms, boolean showPublicRoom) {
                roomPresenter.setNormalRoomSelected(showNormalRooms);
                roomPresenter.setPublicRoomSelected(showPublicRoom);
                normalRoomsTitle.setVisibility(showNormalRooms ? View.VISIBLE : View.GONE);
                normalRoomList.setVisibility(showNormalRooms ? View.VISIBLE : View.GONE);
                addNormalRoomText.setVisibility(showNormalRooms ? View.VISIBLE : View.GONE);
                houseNumLayout.setVisibility(showNormalRooms ? View.VISIBLE : View.GONE);
                publicRoomTitle.setVisibility(showPublicRoom ? View.VISIBLE : View.GONE);
                publicRoomList.setVisibility(showPublicRoom ? View.VISIBLE : View.GONE);
                StringBuilder roomTypeBuilder = new StringBuilder();
                if (showPublicRoom) {
                    roomTypeBuilder.append(getString(R.string.am_room_with_public));
                }
                if (showPublicRoom && showNormalRooms) {
                    roomTypeBuilder.append("、");
                }
                if (showNormalRooms) {
                    roomTypeBuilder.append(getString(R.string.am_room_without_public));
                }
                roomTypeText.setText(roomTypeBuilder.toString());
                ((TextView)mToolBar.findViewById(R.id.tv_right_color)).setEnabled(true);
                ((TextView)mToolBar.findViewById(R.id.tv_right_color)).setTextColor(ContextCompat.getColor(AddRoomActivity.this, R.color.color_2673E4));
                changed = true;
            }
        });
    }

    private void setupCommunityDialog() {
        communityDialog = new BottomCommunityListDialog(this);
        communityDialog.setOnCommunitySelectedListener(new BottomCommunityListDialog.OnCommunitySelectedListener() {
            @Override
            public void onSelected(String communityName, String communityId) {
                roomPresenter.setCommunityId(communityId);
                communityText.setText(String.format("%s/%s", roomPresenter.getShopName(), communityName));
                changed = true;
            }
        });
    }

    private void setupPublicRooms() {
        // The list starts with one group built the same way as in the add-public click: an entry
        // of type 5 followed by two of type 0.
        GroupRoomsBean groupRoomsBean = new GroupRoomsBean();
        List<RoomItemBean> roomItemBeanList = new ArrayList<>();
        RoomItemBean groupNameBean = new RoomItemBean(5);
        roomItemBeanList.add(groupNameBean);
        RoomItemBean roomItemBean = new RoomItemBean(0);
        roomItemBeanList.add(roomItemBean);
        roomItemBeanList.add(new RoomItemBean(0));
        groupRoomsBean.setRoomEntityList(roomItemBeanList);
        publicRoomGroups.add(groupRoomsBean);
        publicRoomAdapter = new PublicRoomAdapter(this, publicRoomGroups);
        // Turning off the layout manager's vertical scrolling keeps the list from scrolling by
        // itself; the same is done for the normal-room list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        publicRoomList.setLayoutManager(linearLayoutManager);
        publicRoomList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 8.0F)));
        publicRoomList.setItemAnimator(new DefaultItemAnimator());
        publicRoomList.setAdapter(publicRoomAdapter);
    }

    private void setupNormalRooms() {
        // Clearing first guarantees the list holds exactly one type-0 entry when the adapter is
        // built.
        normalRooms.clear();
        normalRooms.add(new RoomItemBean(0));
        normalRoomAdapter = new NormalRoomAdapter(this, normalRooms);
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        normalRoomList.setLayoutManager(manager);
        normalRoomList.setItemAnimator(new DefaultItemAnimator());
        normalRoomList.setAdapter(normalRoomAdapter);
    }

    private void createPresenter() {
        roomPresenter = new AddRoomPresenter(this, this);
    }

    private void submitRooms() {
        // Passes the same list objects that the adapters were built with and that onClick appends
        // to, so the presenter gets every row added so far.
        roomPresenter.addRooms(publicRoomGroups, normalRooms);
    }

    @Override
    public void onClick(View v) {
        ViewTrackerAgent.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_right_color) {
            submitRooms();
        } else if (id == R.id.tv_cancel) {
            // Without changes the page is left at once. Otherwise onBackPressed shows the exit
            // confirmation, so both exit paths behave the same.
            if (changed) {
                onBackPressed();
            } else {
                ActivityNavigator.goBack(this);
            }
        } else if (id == R.id.ll_room_type) {
            // The isShowing check keeps a second tap from re-showing a dialog that is already
            // open.
            if (roomTypeDialog != null && !roomTypeDialog.isShowing()) {
                roomTypeDialog.show();
            }
        } else if (id == R.id.ll_community) {
            // The result comes back asynchronously through showCommunityList, which opens the
            // dialog.
            roomPresenter.requestCommunityList();
        } else if (id == R.id.tv_add_public) {
            // Builds a new group with the same shape as the first one, appends it to the shared
            // list, and then redraws the whole adapter with the new group last.
            GroupRoomsBean groupRoomsBean = new GroupRoomsBean();
            List<RoomItemBean> newGroup = new ArrayList<>();
            RoomItemBean groupNameBean = new RoomItemBean(5);
            newGroup.add(groupNameBean);
            RoomItemBean roomItemBean = new RoomItemBean(0);
            newGroup.add(roomItemBean);
            newGroup.add(new RoomItemBean(0));
            groupRoomsBean.setRoomEntityList(newGroup);
            publicRoomGroups.add(groupRoomsBean);
            publicRoomAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_add_normal_room) {
            // The new type-0 row goes at the end of the list, so the page is scrolled to its
            // bottom after the adapter is notified.
            normalRooms.add(new RoomItemBean(0));
            normalRoomAdapter.notifyDataSetChanged();
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void onBackPressed() {
        if (changed) {
            // Confirm leaves the page through ActivityNavigator and drops what was entered. Cancel
            // only closes the dialog and keeps the page open.
            FamilyDialogUtils.showConfirmAndCancelDialog(AddRoomActivity.this,
                    getString(R.string.am_confirm_exit),
                    getString(R.string.am_cleared_after_exiting),
                    getString(R.string.ty_confirm), getString(R.string.cancel),
                    false, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object o) {
                            ActivityNavigator.goBack(AddRoomActivity.this);
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object o) {
                            return true;
                        }
                    });
        } else {
            ActivityNavigator.goBack(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // roomPresenter is only null if onCreate never reached createPresenter, so the check
        // guards the release against that case.
        if (roomPresenter != null) {
            roomPresenter.onDestroy();
        }
    }

    @Override
    public void showCommunityList(List<CommunityListBean> communities) {
        // A null or empty list shows a tip toast and leaves the dialog closed, so the dialog never
        // opens empty.
        if (communities == null || communities.isEmpty()) {
            ToastUtil.showToast(this, R.string.am_subbranch_empty_tip);
            return;
        }
        communityDialog.setCommunities(communities);
        communityDialog.show();
    }

    @Override
    public void onRoomAdded() {
        // The event carries the community id held by the presenter and is posted on the TuyaSdk
        // event bus. RESULT_OK then goes to the caller's onActivityResult before the page closes.
        RoomChangedEvent event = new RoomChangedEvent();
        event.setCommunityId(roomPresenter.getCommunityId());
        TuyaSdk.getEventBus().post(event);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getPageName() {
        return "AddRoomActivity";
    }
}
