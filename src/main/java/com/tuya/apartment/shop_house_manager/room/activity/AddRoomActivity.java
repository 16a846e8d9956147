/*
 * Screen for creating rooms. The user picks a community and one or both room kinds, fills in room
 * rows, then saves. Choices from the two bottom dialogs and the house-number field go to
 * AddRoomPresenter as they are made. The room rows stay in two lists held here and shared with
 * their adapters, and Save hands both lists to the presenter. The presenter calls back
 * showCommunityList to open the community picker, and onRoomAdded once saving succeeds, which
 * broadcasts a RoomChangedEvent and closes the screen. A dataChanged flag, set by either dialog,
 * decides whether leaving asks for confirmation.
 */
package com.tuya.apartment.shop_house_manager.room.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.apartment.apartmentmerchantbase.widget.AutoCleanEditText;
import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.room.view.IAddRoomView;
import com.tuya.apartment.shop_house_manager.widget.BottomCommunityListDialog;
import com.tuya.apartment.shop_house_manager.widget.BottomRoomTypeDialog;
import com.tuya.smart.apartment.merchant.api.bean.CommunityListBean;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddRoomPresenter;
import unnamed.ActivityNavigator;
import unnamed.ApartmentBaseActivity;
import unnamed.NormalRoomAdapter;
import unnamed.PublicRoomAdapter;
import unnamed.RoomChangedEvent;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtil;
import unnamed.DensityUtil;
import unnamed.ViewUtil;

public class AddRoomActivity extends ApartmentBaseActivity implements View.OnClickListener, IAddRoomView {

    /**
     * Lets the user choose rooms with public area, rooms without it, or both. Its callback decides
     * which sections are visible and enables Save.
     */
    private BottomRoomTypeDialog roomTypeDialog;
    /**
     * Receives the presenter's community list in showCommunityList before each show.
     */
    private BottomCommunityListDialog communityDialog;

    /**
     * Rows for rooms without public area. The same list object goes to NormalRoomAdapter and to
     * the presenter on save. Change it in place and follow with notifyDataSetChanged; never
     * replace it.
     */
    private List<RoomItemBean> normalRooms = new ArrayList<>();
    /**
     * Groups for rooms with public area, each holding three RoomItemBean entries. The list is
     * shared with PublicRoomAdapter in the same way as normalRooms.
     */
    private List<GroupRoomsBean> publicRooms = new ArrayList<>();

    private PublicRoomAdapter publicRoomAdapter;
    private NormalRoomAdapter normalRoomAdapter;

    private AddRoomPresenter presenter;

    /**
     * Set to true only by the room-type and community dialog callbacks; typing a house number does
     * not set it. While it is true, Cancel and Back ask before leaving.
     */
    private boolean dataChanged = false;

    private SwipeMenuRecyclerView nlvPublicRooms;
    private SwipeMenuRecyclerView nlvNormalRooms;

    private TextView tvSelectCommunity;
    private TextView tvAddPublic;
    private TextView tvAddNormalRoom;
    private TextView tvSelectRoomType;
    private TextView tvNormalRoomsTitle;
    private NestedScrollView scrollView;

    private RelativeLayout rlPublicRoomTitle;

    private LinearLayout llCommunity;
    private LinearLayout llRoomType;
    private LinearLayout llHouseNum;

    private AutoCleanEditText etHouseNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_add_room);
        // initViews runs before initPresenter, so nothing in initViews may call the presenter
        // directly. The presenter is only referenced inside listeners that fire on later user
        // action.
        initViews();
        initPresenter();
    }

    private void initViews() {
        initToolbar();
        setDisplayHomeAsCancel(this);
        // Cancel and Save are toolbar views found by id. The same ids are matched again in
        // onClick.
        TextView tvCancel = mToolBar.findViewById(R.id.tv_cancel);
        tvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setDisplayRightRedSave(this);
        TextView tvSave = mToolBar.findViewById(R.id.tv_right_color);
        tvSave.setTextColor(ContextCompat.getColor(this, R.color.color_802673E4));
        // Save starts disabled with a faded color. It is enabled only once a room type has been
        // chosen in roomTypeDialog.
        tvSave.setEnabled(false);

        setTitle(getString(R.string.am_add_house));

        tvSelectCommunity = findViewById(R.id.tv_select_community);
        llRoomType = findViewById(R.id.ll_room_type);
        llCommunity = findViewById(R.id.ll_community);
        ViewUtil.setOnClickListener(llRoomType,this);
        tvSelectRoomType = findViewById(R.id.tv_select_room_type);
        ViewUtil.setOnClickListener(llCommunity,this);
        tvNormalRoomsTitle = findViewById(R.id.tv_normal_rooms_title);
        rlPublicRoomTitle = findViewById(R.id.rl_public_room_title);
        tvAddPublic = findViewById(R.id.tv_add_public);
        tvAddPublic.setText(String.format("+ %s", getString(R.string.am_add_rooms_with_public)));
        tvAddPublic.setOnClickListener(this);
        tvAddNormalRoom = findViewById(R.id.tv_add_normal_room);
        tvAddNormalRoom.setOnClickListener(this);
        nlvPublicRooms = findViewById(R.id.nlv_public_rooms);
        nlvNormalRooms = findViewById(R.id.nlv_normal_rooms);

        llHouseNum = findViewById(R.id.ll_house_num);
        etHouseNum = findViewById(R.id.cet_house_num);
        etHouseNum.addTextChangedListener(textWatcher);
        scrollView = findViewById(R.id.nsv_scrollview);

        // Every room section starts hidden, and the room-type callback reveals the ones that match
        // the choice. llHouseNum is not hidden here; only that callback toggles it.
        tvNormalRoomsTitle.setVisibility(View.GONE);
        nlvNormalRooms.setVisibility(View.GONE);
        tvAddNormalRoom.setVisibility(View.GONE);
        rlPublicRoomTitle.setVisibility(View.GONE);
        nlvPublicRooms.setVisibility(View.GONE);

        // The dialogs are created here, but their listeners call presenter, which is assigned only
        // after initViews returns.
        initCommunityDialog();
        initRoomTypeDialog();
        initPublicRoomList();
        initNormalRoomList();
    }

    private void initRoomTypeDialog() {
        roomTypeDialog = new BottomRoomTypeDialog(this);
        roomTypeDialog.setOnRoomTypeSelectedListener(new BottomRoomTypeDialog.OnRoomTypeSelectedListener() {
            @Override
            public void onRoomTypeSelected(boolean isNormalSelected, boolean isPublicSelected) {
                // Both flags are sent to the presenter on each selection, so a later choice
                // replaces an earlier one.
                presenter.setNormalRoomSelected(isNormalSelected);
                presenter.setPublicRoomSelected(isPublicSelected);

                tvNormalRoomsTitle.setVisibility(isNormalSelected?View.VISIBLE:View.GONE);
                nlvNormalRooms.setVisibility(isNormalSelected?View.VISIBLE:View.GONE);
                tvAddNormalRoom.setVisibility(isNormalSelected?View.VISIBLE:View.GONE);
                // The house-number row belongs to the normal-room section and shows only when that
                // kind is chosen.
                llHouseNum.setVisibility(isNormalSelected?View.VISIBLE:View.GONE);

                rlPublicRoomTitle.setVisibility(isPublicSelected?View.VISIBLE:View.GONE);
                nlvPublicRooms.setVisibility(isPublicSelected?View.VISIBLE:View.GONE);

                // Builds the summary label: public first, then normal, joined by an ideographic
                // comma when both are chosen. If neither is chosen, the label becomes empty.
                StringBuilder builder = new StringBuilder();
                if (isPublicSelected) {
                    builder.append(getString(R.string.am_room_with_public));
                }
                if (isNormalSelected && isPublicSelected) {
                    builder.append("、");
                }
                if (isNormalSelected) {
                    builder.append(getString(R.string.am_room_without_public));
                }
                tvSelectRoomType.setText(builder.toString());

                // Any selection, even one with neither kind ticked, enables Save, restores its
                // full color and marks the form changed.
                TextView tvSave = mToolBar.findViewById(R.id.tv_right_color);
                tvSave.setEnabled(true);
                tvSave.setTextColor(ContextCompat.getColor(AddRoomActivity.this, R.color.color_2673E4));
                dataChanged = true;
            }
        });
    }

    private void initCommunityDialog() {
        communityDialog = new BottomCommunityListDialog(this);
        communityDialog.setOnCommunitySelectedListener(new BottomCommunityListDialog.OnCommunitySelectedListener() {
            @Override
            public void onCommunitySelected(String name, String id) {
                presenter.setCommunityId(id);
                // The label joins the presenter's shop name and the chosen community with a slash,
                // e.g. shop A and community B show as A/B.
                tvSelectCommunity.setText(String.format("%s/%s", presenter.getShopName(), name));
                dataChanged = true;
            }
        });
    }

    /**
     * Seeds one public-room group so the section is not empty when first shown. Each group carries
     * three items in a fixed order: the first is built with 5, the other two with 0. The
     * tv_add_public branch of onClick builds new groups the same way.
     */
    private void initPublicRoomList() {
        GroupRoomsBean bean = new GroupRoomsBean();
        List<RoomItemBean> roomEntities = new ArrayList<>();
        RoomItemBean type = new RoomItemBean(5);
        RoomItemBean num = new RoomItemBean(0);
        RoomItemBean toilet = new RoomItemBean(0);
        roomEntities.add(type);
        roomEntities.add(num);
        roomEntities.add(toilet);

        bean.setRoomEntityList(roomEntities);
        publicRooms.add(bean);

        publicRoomAdapter = new PublicRoomAdapter(this, publicRooms);

        // Vertical scrolling is switched off so the list lays out all its rows inside the outer
        // NestedScrollView, which does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        nlvPublicRooms.setLayoutManager(layoutManager);
        nlvPublicRooms.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 8.0F)));
        nlvPublicRooms.setItemAnimator(new DefaultItemAnimator());
        nlvPublicRooms.setAdapter(publicRoomAdapter);
    }

    private void initNormalRoomList() {
        // Cleared and refilled rather than reassigned, because this list object is shared with the
        // adapter created next.
        normalRooms.clear();
        normalRooms.add(new RoomItemBean(0));

        normalRoomAdapter = new NormalRoomAdapter(this, normalRooms);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        nlvNormalRooms.setLayoutManager(layoutManager);
        nlvNormalRooms.setItemAnimator(new DefaultItemAnimator());
        nlvNormalRooms.setAdapter(normalRoomAdapter);
    }

    private void initPresenter() {
        presenter = new AddRoomPresenter(this, this);
    }

    /**
     * Sends the trimmed house number to the presenter after every edit, e.g. "  12 " becomes "12".
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
           presenter.setHouseNumber(s.toString().trim());
        }
    };

    /**
     * Sends the two shared lists as they stand. Checking and sending the request are left to the
     * presenter, which reports success through onRoomAdded.
     */
    private void submit() {
        presenter.addRooms(publicRooms, normalRooms);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_right_color) {
            submit();
        } else if (viewId == R.id.tv_cancel) {
            // With changes made through the dialogs, go through onBackPressed so the confirm
            // dialog appears. Otherwise leave directly.
            if (dataChanged){
                onBackPressed();
            }else {
                ActivityNavigator.goBack(this);
            }
        } else if (viewId == R.id.ll_room_type) {
            // The isShowing check avoids calling show again on a dialog that is already open.
            if(roomTypeDialog != null && !roomTypeDialog.isShowing()){
                roomTypeDialog.show();
            }
        } else if (viewId == R.id.ll_community) {
            // The community dialog is not opened here. The presenter fetches the list and calls
            // showCommunityList, which opens it.
            presenter.requestCommunityList();
        } else if (viewId == R.id.tv_add_public) {
            // Appends another public-room group with the same three-item layout as
            // initPublicRoomList, then refreshes the adapter.
            GroupRoomsBean bean = new GroupRoomsBean();
            List<RoomItemBean> roomEntities = new ArrayList<>();
            RoomItemBean type = new RoomItemBean(5);
            RoomItemBean num = new RoomItemBean(0);
            RoomItemBean toilet = new RoomItemBean(0);
            roomEntities.add(type);
            roomEntities.add(num);
            roomEntities.add(toilet);
            bean.setRoomEntityList(roomEntities);
            publicRooms.add(bean);
            publicRoomAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.tv_add_normal_room) {
            normalRooms.add(new RoomItemBean(0));
            normalRoomAdapter.notifyDataSetChanged();
            // Scrolls to the bottom so the new row, appended at the end of the list, comes into
            // view.
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            // Confirming leaves through ActivityNavigator. Cancelling returns true and keeps the
            // screen with its data.
            FamilyDialogUtils.showConfirmAndCancelDialog(this, getString(R.string.am_confirm_exit),
                    getString(R.string.am_cleared_after_exiting), getString(R.string.ty_confirm),
                    getString(R.string.cancel), false, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object result) {
                            ActivityNavigator.goBack(AddRoomActivity.this);
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object result) {
                            return true;
                        }
                    });
        }else {
            ActivityNavigator.goBack(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the screen is destroyed.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showCommunityList(List<CommunityListBean> beans) {
        // A null or empty list shows a toast instead of an empty picker.
        if (beans != null && !beans.isEmpty()) {
            communityDialog.setCommunities(beans);
            communityDialog.show();
        }else {
            ToastUtil.showToast(this,R.string.am_subbranch_empty_tip);
        }
    }

    @Override
    public String getPageName() {
        return "AddRoomActivity";
    }

    @Override
    public void onRoomAdded() {
        // Posts the event with the community id kept by the presenter, returns RESULT_OK to the
        // caller and closes the screen.
        RoomChangedEvent event = new RoomChangedEvent();
        event.setCommunityId(presenter.getCommunityId());
        TuyaSdk.getEventBus().post(event);
        setResult(RESULT_OK);
        finish();
    }
}
