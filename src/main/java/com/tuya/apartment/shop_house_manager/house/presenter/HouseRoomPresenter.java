/*
 * Holds one house's room group for the room manager screen and runs its edit actions through
 * GatewayManager. The constructor reads the community name, a GroupRoomsBean and a home id from
 * the intent, and keeps the group's house number and id. houseRooms is the shared list that
 * adding, renaming, deleting and house-number changes update before the view is asked to redraw.
 * Each server call shows a loading dialog, dismisses it in both callbacks, and reports failure by
 * toast or by error dialog. Deletion first calls checkDeletable, then shows a confirm dialog, then
 * deletes; a room rename, a room delete and a house delete post a RoomChangedEvent after a delayed
 * tip.
 */
package com.tuya.apartment.shop_house_manager.house.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.tuya.apartment.shop_house_manager.R;
import com.tuya.apartment.shop_house_manager.house.view.IHouseRoomManagerView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.apartment.merchant.api.bean.GroupRoomsBean;
import com.tuya.smart.apartment.merchant.api.bean.RoomItemBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeleteType;
import unnamed.DialogUtils;
import unnamed.GatewayManager;
import unnamed.LoadingDialogUtil;
import unnamed.RoomChangedEvent;
import unnamed.ToastUtil;

public class HouseRoomPresenter extends BasePresenter {

    private Activity activity;
    private IHouseRoomManagerView view;
    /**
     * Holds the last input dialog opened by showRenameDialog or showAddRoomDialog; the success
     * callbacks dismiss whichever one it holds at that moment.
     */
    private Dialog dialog;

    private String homeId;
    private GroupRoomsBean houseRooms;
    private String communityName;

    /**
     * The current house number. It is replaced after a successful rename, so
     * showEditHouseNumberDialog compares new input against the latest value.
     */
    private String roomSourceNo;
    private String roomSourceId;

    public HouseRoomPresenter(Activity activity, IHouseRoomManagerView view) {
        this.activity = activity;
        this.view = view;
        loadIntentData();
    }

    private void loadIntentData() {
        // With no intent, or with no community name or no group, the view is asked to finish and
        // the fields stay null; the activity checks isFinishing before binding views.
        if (activity.getIntent() == null) {
            view.finishActivity();
            return;
        }

        communityName = activity.getIntent().getStringExtra("community_name");
        houseRooms = (GroupRoomsBean) activity.getIntent().getSerializableExtra("community_house_rooms");
        homeId = activity.getIntent().getStringExtra("merchant_home_id");

        if (TextUtils.isEmpty(communityName) || houseRooms == null) {
            view.finishActivity();
            return;
        }

        roomSourceNo = houseRooms.getRoomSourceNo();
        roomSourceId = houseRooms.getRoomSourceId();
        // For room type 5 the group itself is turned into a room item and put first in houseRooms'
        // son-room list, so that list then holds one extra entry.
        if (houseRooms.getRoomType() == 5) {
            RoomItemBean roomItemBean = GroupRoomsBean.transferPubRoom(houseRooms);
            houseRooms.getSonRooms().add(0, roomItemBean);
        }
    }

    public void refreshViews() {
        view.showCommunityName(communityName);
        view.showGroupRooms(houseRooms);

    }

    public void showRenameDialog(final RoomItemBean bean, final RenameRoomListener listener) {
        int roomType = bean.getRoomType();
        String title = activity.getString(R.string.am_room_name);
        // A type-5 entry gets the public-room title; any other type gets the room name title. The
        // dialog is prefilled with the current name.
        if (roomType == 5) {
            title = activity.getString(R.string.am_public_room_name);
        }
        dialog = DialogUtils.showInputDialog(activity, title, "", activity.getString(R.string.am_please_enter),
                bean.getRoom(),
                activity.getResources().getString(R.string.save),
                activity.getResources().getString(R.string.cancel), new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String newRoom) {
                        renameRoom(bean, newRoom, listener);
                        // Returns false, unlike the house-number dialog; this dialog is dismissed
                        // through the dialog field only when the rename succeeds.
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }

                });

    }

    /**
     * 重命名房间
     */
    private void renameRoom(final RoomItemBean bean, final String newRoom, final RenameRoomListener listener) {

        LoadingDialogUtil.showLoading(activity);
        GatewayManager.getInstance().renameRoom(homeId, bean.getRoomId(), newRoom, new ITuyaResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

                LoadingDialogUtil.dismissLoading();
                dialog.dismiss();
                LoadingDialogUtil.showSuccessTip(activity,activity.getString(R.string.am_update_success_message));
                // The local name change, the listener call and the event all wait 2000 ms, until
                // the success tip is dismissed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.dismissTip();
                        bean.setRoom(newRoom);
                        if (listener != null) {
                            listener.onRenamed();
                        }
                        TuyaSdk.getEventBus().post(new RoomChangedEvent());
                    }
                }, 2000);

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialogUtil.dismissLoading();
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    public void deleteRoom(final RoomItemBean bean, final DeleteRoomListener listener) {
        /**
         * 判断公区内是否有房间
         */
        if (bean.getRoomType() == 5 && houseRooms.getSonRooms() != null && houseRooms.getSonRooms().size() > 1) {
            showDeleteErrorDialog(activity.getString(R.string.am_error_room_exist_sonroom));
            return;
        }
        deleteRoomOrHouse(bean, DeleteType.DELETE_ROOM, listener);
    }

    /**
     * @param bean        删除对象
     * @param deleteType  删除的类型
     */
    private void deleteRoomOrHouse(final RoomItemBean bean, final DeleteType deleteType, final DeleteRoomListener listener) {

        LoadingDialogUtil.showLoading(activity);
        final String id;
        // A null bean stands for the whole house and is checked by roomSourceId; otherwise the
        // room's own id is checked.
        if (bean == null) {
            id = roomSourceId;
        } else {
            id = bean.getRoomId();
        }
        GatewayManager.getInstance().checkDeletable(id, deleteType, new ITuyaResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.dismissLoading();
                // The same deleteType picks which confirmation runs once the server allows the
                // deletion.
                if (deleteType == DeleteType.DELETE_ROOM) {
                    confirmDeleteRoom(bean, listener);
                } else if (deleteType == DeleteType.DELETE_HOUSE) {
                    confirmDeleteHouse();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialogUtil.dismissLoading();
                showDeleteErrorDialog(errorMessage);
            }
        });
    }

    private void showDeleteErrorDialog(String errorMessage) {
        // One-button dialog: the cancel text is empty, and both handlers return true.
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.am_subbranch_unable_delete), errorMessage, this.activity.getString(R.string.ty_alert_confirm), "", false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object source) {
                return true;
            }

            @Override
            public boolean onConfirm(Object source) {
                return true;
            }
        });
    }


    /**
     * 删除房间弹框显示
     */
    private void confirmDeleteRoom(final RoomItemBean bean, final DeleteRoomListener listener) {
        String title = "";
        String content = activity.getString(R.string.am_confirm_delete_room);

        // Deleting the type-5 head, or the only entry left, uses the last-room wording, because
        // either case ends with the screen finishing below; an ordinary room keeps an empty title.
        if (bean.getRoomType() == 5) {// 公区头部
            title = activity.getString(R.string.am_confirm_delete);
            content = activity.getString(R.string.am_alert_delete_last_room_tip);
        } else if (houseRooms.getSonRooms().size() == 1) {//最后一个房间
            title = activity.getString(R.string.am_confirm_delete);
            content = activity.getString(R.string.am_alert_delete_last_room_tip);
        }

        FamilyDialogUtils.showConfirmAndCancelDialog(activity, title, content, activity.getString(R.string.ty_alert_confirm), activity.getString(R.string.cancel), false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object source) {
                LoadingDialogUtil.showLoading(activity);
                GatewayManager.getInstance().deleteRoom(bean.getRoomId(), new ITuyaResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtil.dismissLoading();

                        // remove relies on RoomItemBean equality. Afterwards, a type-5 delete or
                        // an empty list finishes the screen; e.g. deleting the single room of a
                        // one-entry list leaves size 0.
                        houseRooms.getSonRooms().remove(bean);

                        if (bean.getRoomType() == 5 || houseRooms.getSonRooms().size() == 0) {
                            LoadingDialogUtil.showSuccessTip(activity, activity.getString(R.string.am_delete_house_success));
                            view.finishActivity();
                        } else {
                            // The listener runs only when an ordinary room was removed and the
                            // screen stays open.
                            if (listener != null) {
                                listener.onDeleted();
                            }
                            LoadingDialogUtil.showSuccessTip(activity, activity.getString(R.string.am_room_delete_success));
                        }
                        // Both branches share the 2000 ms delayed tip dismissal and the
                        // RoomChangedEvent; in the finishing branch this runs after finishActivity
                        // was called.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogUtil.dismissTip();
                                TuyaSdk.getEventBus().post(new RoomChangedEvent());
                            }
                        }, 2000);

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LoadingDialogUtil.dismissLoading();
                        showDeleteErrorDialog(errorMessage);
                    }
                });
                return true;
            }

            @Override
            public boolean onCancel(Object source) {
                return true;
            }
        });

    }


    /**
     * 添加房间
     */
    public void showAddRoomDialog() {

        dialog = DialogUtils.showInputDialog(activity, activity.getString(R.string.am_add_room), "", activity.getString(R.string.am_please_enter),
                "", activity.getResources().getString(R.string.save),
                activity.getResources().getString(R.string.cancel), new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String room) {
                        addRoom(room);
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void addRoom(final String newRoom) {

        // The new room is wrapped in a one-room GroupRoomsBean that carries this house's number
        // and id, because addRooms takes a list of groups.
        final RoomItemBean roomItemBean = new RoomItemBean(0);
        roomItemBean.setRoom(newRoom);
        roomItemBean.setRoomSourceNo(roomSourceNo);
        roomItemBean.setRoomSourceId(roomSourceId);
        List<RoomItemBean> sonRooms = new ArrayList<>();
        sonRooms.add(roomItemBean);

        GroupRoomsBean groupRoomsBean = new GroupRoomsBean();
        groupRoomsBean.setRoomSourceNo(roomSourceNo);
        groupRoomsBean.setRoomSourceId(roomSourceId);
        groupRoomsBean.setRoomEntityList(sonRooms);
        List<GroupRoomsBean> groupRooms = new ArrayList<>();
        groupRooms.add(groupRoomsBean);

        LoadingDialogUtil.showLoading(activity);
        GatewayManager.getInstance().addRooms(homeId, groupRooms, new ITuyaResultCallback<ArrayList<String>>() {

            @Override
            public void onSuccess(ArrayList<String> result) {
                LoadingDialogUtil.dismissLoading();
                dialog.dismiss();
                // The first returned id becomes the new room's id; the room is then appended and
                // the whole list redrawn, with no event posted.
                roomItemBean.setRoomId(result.get(0));
                houseRooms.getSonRooms().add(roomItemBean);
                view.showGroupRooms(houseRooms);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialogUtil.dismissLoading();
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    /**
     * 重命名门牌号
     */
    public void showEditHouseNumberDialog() {

        // Prefilled with the house number; the server is called only when the entry differs from
        // roomSourceNo, so saving an unchanged value does nothing.
        FamilyDialogUtils.showInputDialog(activity, activity.getString(R.string.am_house_number), "",
                activity.getString(R.string.am_please_enter), houseRooms.getRoomSourceNo(), new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String content) {
                        if (!TextUtils.equals(content, roomSourceNo)) {
                            updateHouseNumber(content);
                        }

                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    private void updateHouseNumber(final String roomsSourceNo) {

        LoadingDialogUtil.showLoading(activity);

        // The house number is changed through renameRoom, with the group id roomSourceId in the
        // place of a room id.
        GatewayManager.getInstance().renameRoom(homeId, roomSourceId, roomsSourceNo, new ITuyaResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                LoadingDialogUtil.dismissLoading();
                // Local copies change only after the server succeeds, so on error the old number
                // stays everywhere.
                updateLocalRoomSourceNo(roomsSourceNo);
                view.showGroupRooms(houseRooms);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialogUtil.dismissLoading();
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }


    /**
     * Copies the new number to the field, to the group and to every son room, including a type-5
     * head entry added at load.
     */
    private void updateLocalRoomSourceNo(String roomSourceNo) {
        this.roomSourceNo = roomSourceNo;
        houseRooms.setRoomSourceNo(roomSourceNo);
        for (int i = 0; i < houseRooms.getSonRooms().size(); i++) {
            houseRooms.getSonRooms().get(i).setRoomSourceNo(roomSourceNo);
        }
    }


    public void deleteHouse() {
        // The null bean makes deleteRoomOrHouse check roomSourceId and then go to
        // confirmDeleteHouse.
        deleteRoomOrHouse(null, DeleteType.DELETE_HOUSE, null);
    }

    /**
     * 确认删除整个户型
     */
    private void confirmDeleteHouse() {

        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.am_confirm_delete_house), activity.getString(R.string.am_confirm_delete_house_tip), activity.getString(R.string.ty_confirm), activity.getString(R.string.cancel), false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object source) {
                LoadingDialogUtil.showLoading(activity);
                // Deletes by home id and group id; the event and the finish wait 1000 ms, half the
                // room-delete delay.
                GatewayManager.getInstance().deleteHouse(homeId, roomSourceId, new ITuyaResultCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtil.dismissLoading();
                        LoadingDialogUtil.showSuccessTip(activity, activity.getString(R.string.am_delete_house_success));

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogUtil.dismissTip();
                                TuyaSdk.getEventBus().post(new RoomChangedEvent());
                                view.finishActivity();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LoadingDialogUtil.dismissLoading();
                        ToastUtil.showToast(activity, errorMessage);
                    }
                });
                return true;
            }

            @Override
            public boolean onCancel(Object source) {
                return true;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called once a rename has been written to the bean, after the success tip is dismissed.
     */
    public interface RenameRoomListener {
        void onRenamed();
    }

    /**
     * Called only when an ordinary room was deleted and the screen stays open.
     */
    public interface DeleteRoomListener {
        void onDeleted();
    }
}
