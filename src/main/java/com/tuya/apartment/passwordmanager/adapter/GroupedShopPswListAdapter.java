/*
 * Binds a RecyclerView list of electronic-key devices grouped under community headers, using the
 * base adapter's header/child/footer hooks. Each group has a header row, and its children are
 * counted only while the group bean is marked expanded. Each child row shows the device's icon,
 * connection type, online state, battery and room. It also shows the admin and emergency key
 * status for that device and a nested list of pending keys that can fold or unfold. Fold state for
 * the nested list lives in view tags and survives rebinding of the same device. Clicks on the key
 * entries go to an optional OnItemClickListener.
 */
package com.tuya.apartment.passwordmanager.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.apartment.apartmentmerchantbase.widget.groupedrecyclerviewadapter.adapter.GroupedRecyclerViewAdapter;
import com.tuya.apartment.passwordmanager.bean.GroupedPswDeviceListBean;
import com.tuya.smart.apartment.merchant.api.bean.PswDeviceListBean;
import com.tuya.smart.apartment.merchant.api.bean.PswVOListBean;
import com.tuya.smart.apartment.merchant.api.bean.ShopPswBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.RecyclerViewHolder;
import unnamed.ShopPswChildAdapter;

/**
 * @Description: 电子秘钥分组列表适配器
 */
public class GroupedShopPswListAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Stays null until setGroups is called; getGroupCount turns null into zero groups, while the
     * other lookups index into the list directly.
     */
    private List<GroupedPswDeviceListBean> groups;
    /**
     * Optional; with no listener set, clicks on the admin and emergency entries do nothing.
     */
    private OnItemClickListener listener;

    public GroupedShopPswListAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list reference and redraws the whole list, so later edits to the same
     * list show only after another refresh.
     */
    public void setGroups(List<GroupedPswDeviceListBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group, or an expanded one whose children are null, reports zero rows, so
        // onBindChildViewHolder never runs for it. Example: expanded with 3 children gives 3,
        // collapsed gives 0.
        return isGroupExpanded(groupPosition) ?
                groups.get(groupPosition).getChildren() == null ? 0 : groups.get(groupPosition).getChildren().size()
                : 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Groups have no footer, which is why onBindFooterViewHolder below is empty.
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.merchant_psw_list_header_item;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.am_device_psw_list_item;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerViewHolder holder, int groupPosition) {
        GroupedPswDeviceListBean groupBean = groups.get(groupPosition);
        //设置group item 背景色
        holder.setBackgroundColor(R.id.ll_header, ContextCompat.getColor(context, R.color.white));
        //小区名称
        holder.setText(R.id.tv_community_name, groupBean.getHeader());
        if (groupBean.isExpand()) {
            //设置展开图标
            holder.setImageResource(R.id.iv_more, R.drawable.merchant_arrow_down);
        } else {
            //设置折叠图标
            holder.setImageResource(R.id.iv_more, R.drawable.merchant_arrow_up);
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(RecyclerViewHolder holder, final int groupPosition, int childPosition) {
        // getChildren() is non-null here, because getChildrenCount returns 0 when it is null, so
        // no child is bound.
        ShopPswBean pswBean = groups.get(groupPosition).getChildren().get(childPosition);
        final PswDeviceListBean deviceRoomVO = pswBean.deviceRoomVO;
        ArrayList<PswVOListBean> advancedPasswordVOList = pswBean.advancedPasswordVOList;
        List<PswVOListBean> checkingPasswordVOList = pswBean.checkingPasswordVOList;
        //1.填充头部view
        holder.setText(R.id.tv_device_name, deviceRoomVO.getDeviceName());
        // A null or empty icon falls back to the default icon.
        if (!TextUtils.isEmpty(deviceRoomVO.getIcon())) {
            SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv_dev_icon);
            draweeView.setImageURI(deviceRoomVO.getIcon());
        } else {
            holder.setImageResource(R.id.iv_dev_icon, R.drawable.homepage_dev_default_icon);
        }
        //设置设备类型
        int devTypeIcon = R.string.am_device_capability_zigbee;
        // Maps the connection type to its label: 1 Zigbee, 2 Wi-Fi, 3 BLE, 4 the "sp" label; any
        // other value keeps the Zigbee label set just above.
        switch (deviceRoomVO.getCommunicationType()) {
            case 1:
                devTypeIcon = R.string.am_device_capability_zigbee;
                break;
            case 2:
                devTypeIcon = R.string.am_device_capability_wifi;
                break;
            case 3:
                devTypeIcon = R.string.am_device_capability_ble;
                break;
            case 4:
                devTypeIcon = R.string.am_device_capability_sp;
                break;
            default:
                break;
        }
        // Status 3 is treated as offline (grey badge and text); every other value is shown as
        // online in green. mutate() gives this view its own copy of the badge drawable, so
        // recoloring it does not recolor other views sharing that drawable.
        int status = deviceRoomVO.getDeviceStatus();
        holder.setTextRes(R.id.tv_device_type, devTypeIcon);
        ((GradientDrawable) (holder.getView(R.id.tv_device_online_type).getBackground().mutate())).setColor(ContextCompat.getColor(context,
                status == 3 ? R.color.color_D8DEE6 : R.color.color_E5F6EF));
        holder.setTextColor(R.id.tv_device_online_type, ContextCompat.getColor(context,
                status == 3 ? R.color.color_5E6775 : R.color.color_00A860));
        holder.setTextRes(R.id.tv_device_online_type, status == 3 ?
                R.string.am_device_offline : R.string.am_device_online);
        //2.电量状态处理
        if (!TextUtils.isEmpty(deviceRoomVO.getElectricStatus()) && status != 3) {
            holder.setText(R.id.tv_battery, deviceRoomVO.getElectricStatus());
            holder.setVisibility(R.id.ll_battery, View.VISIBLE);
            if (status == 1) {
                holder.setBackgroundResource(R.id.iv_battery, R.drawable.merchant_battery_high);
            } else if (status == 2) {
                holder.setBackgroundResource(R.id.iv_battery, R.drawable.merchant_battery_low);
            } else {
                holder.setVisibility(R.id.ll_battery, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.ll_battery, View.GONE);
        }
        //房间
        holder.setText(R.id.tv_room, String.format("%s-%s", deviceRoomVO.getRoomSourceNo(), deviceRoomVO.getRoomName()));
        //3.计算底部提示和分割线是否需要显示
        boolean showCommonTip = deviceRoomVO.supportAdvancedPassword == 2 && (checkingPasswordVOList == null
                || checkingPasswordVOList.isEmpty());
        holder.setVisibility(R.id.v_line, showCommonTip ? View.INVISIBLE : View.VISIBLE);
        holder.setVisibility(R.id.am_psw_list_tip, showCommonTip ? View.VISIBLE : View.INVISIBLE);
        //4.紧急电子秘钥和管理员电子秘钥管理员显示
        bindPasswordStatus(pswBean, holder);
        //5.绑定高级电子秘钥列表
        bindAdvancedPasswordList(holder, deviceRoomVO, checkingPasswordVOList);
    }

    /**
     * 展开/收起高级电子秘钥配置列表
     */
    private void bindAdvancedPasswordList(RecyclerViewHolder holder, PswDeviceListBean deviceRoomVO,
                                          List<PswVOListBean> checkingPasswordVOList) {
        final LinearLayout moreStateLayout = (LinearLayout) holder.getView(R.id.ll_move_retract);
        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rcycle_psw_list);
        // The expanded flag belongs to the device last bound to this view; another device starts
        // folded.
        if (recyclerView.getTag() != deviceRoomVO) {
            moreStateLayout.setTag(null);
            recyclerView.setTag(deviceRoomVO);
        }
        //高级电子秘钥支持展开收起
        if (deviceRoomVO.supportAdvancedPassword == 1 && hasItems(checkingPasswordVOList)) {
            moreStateLayout.setVisibility(View.VISIBLE);
            //默认处于折叠状态
            holder.setTextRes(R.id.tv_more_retract, R.string.am_more_tip);
            holder.getView(R.id.iv_move_retract).setRotation(0);
            final ShopPswChildAdapter pswChildAdapter = new ShopPswChildAdapter(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(pswChildAdapter);
            // The expanded flag lives on the ll_move_retract view's tag. A view rebound to the same
            // device keeps the flag it last had, and a view with no tag counts as collapsed.
            if (moreStateLayout.getTag() != null && (boolean) moreStateLayout.getTag()) {
                recyclerView.setVisibility(View.VISIBLE);
                pswChildAdapter.setData(checkingPasswordVOList);
                moreStateLayout.setTag(true);
                //设置展开图标
                holder.setTextRes(R.id.tv_more_retract, R.string.am_retract_tip);
                holder.getView(R.id.iv_move_retract).setRotation(180);
            } else {
                // Setting false rather than leaving null matters because toggleExpandList casts
                // the tag to boolean, and a null tag would fail on unboxing.
                moreStateLayout.setTag(false);
                recyclerView.setVisibility(View.GONE);
                //默认处于折叠状态
                holder.setTextRes(R.id.tv_more_retract, R.string.am_more_tip);
                holder.getView(R.id.iv_move_retract).setRotation(0);
            }
            // The lambda captures this bind's adapter, list and holder, replacing the listener
            // from any earlier bind of this view.
            moreStateLayout.setOnClickListener(v -> toggleExpandList(recyclerView, pswChildAdapter, checkingPasswordVOList, holder, v));
        } else if (deviceRoomVO.supportAdvancedPassword == 2 && checkingPasswordVOList != null) {
            recyclerView.setVisibility(View.VISIBLE);
            //默认处于折叠状态
            holder.setTextRes(R.id.tv_more_retract, R.string.am_more_tip);
            holder.getView(R.id.iv_move_retract).setRotation(0);
            final ShopPswChildAdapter pswChildAdapter = new ShopPswChildAdapter(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(pswChildAdapter);
            // Two entries or fewer, including none, are shown in full with no toggle.
            if (checkingPasswordVOList.size() <= 2) {
                //数量不超过两条，隐藏展开布局
                holder.setVisible(R.id.ll_move_retract, false);
                pswChildAdapter.setData(checkingPasswordVOList);
            } else {
                holder.setVisible(R.id.ll_move_retract, true);
                // Splits the list at index 2. Example: 5 pending keys give a fold list of the
                // first 2 and an unfold list of the last 3.
                List<PswVOListBean> foldList = new ArrayList<>();
                final List<PswVOListBean> unfoldList = new ArrayList<>();
                for (int i = 0; i < checkingPasswordVOList.size(); i++) {
                    if (i < 2) {
                        foldList.add(checkingPasswordVOList.get(i));
                    } else {
                        unfoldList.add(checkingPasswordVOList.get(i));
                    }
                }
                if (moreStateLayout.getTag() != null && (boolean) moreStateLayout.getTag()) {
                    pswChildAdapter.setData(checkingPasswordVOList);
                } else {
                    // Stores false so toggleSplitList can unbox the tag; a true tag from an
                    // earlier bind of the same device shows all entries instead.
                    moreStateLayout.setTag(false);
                    pswChildAdapter.setData(foldList);
                }
                // Passes the full pending list as the first list argument; its size minus 2 is how
                // many rows a fold removes.
                moreStateLayout.setOnClickListener(v -> toggleSplitList(pswChildAdapter, checkingPasswordVOList,
                        unfoldList, holder, v));
            }
        } else {
            // Any other mode, or mode 1 with no pending keys, hides both the nested list and its
            // toggle.
            recyclerView.setVisibility(View.GONE);
            holder.setVisible(R.id.ll_move_retract, false);
        }
    }

    /**
     * 设置展开/收起列表
     */
    private void toggleExpandList(RecyclerView recyclerView, ShopPswChildAdapter pswChildAdapter,
                                  List<PswVOListBean> checkingPasswordVOList, RecyclerViewHolder holder, View v) {
        // The tag is true when the list is open. Opening refills the adapter; closing clears it
        // and hides the list, and the tag is flipped to match.
        boolean onFoldState = (boolean) v.getTag();
        if (!onFoldState) {
            recyclerView.setVisibility(View.VISIBLE);
            pswChildAdapter.setData(checkingPasswordVOList);
            v.setTag(true);
        } else {
            pswChildAdapter.clearData();
            recyclerView.setVisibility(View.GONE);
            v.setTag(false);
            //设置展开图标
            holder.setTextRes(R.id.tv_more_retract, R.string.am_more_tip);
        }
        // Passes the state from before the click, which rotateArrow uses to pick the new label and
        // turn the arrow.
        rotateArrow(holder, onFoldState);
    }

    /**
     * 设置折叠/展开分割列表
     */
    private void toggleSplitList(ShopPswChildAdapter pswChildAdapter,
                                 List<PswVOListBean> foldList,
                                 List<PswVOListBean> unfoldList,
                                 RecyclerViewHolder holder,
                                 View v) {
        // The tag is true when all entries are shown. Example with 5 entries: a click while open
        // removes 3 rows from position 2, leaving 2; the next click appends the 3 unfold entries
        // again.
        boolean onFoldState = (boolean) v.getTag();
        if (onFoldState) {
            v.setTag(false);
            pswChildAdapter.removeItems(2, foldList.size() - 2);
        } else {
            v.setTag(true);
            pswChildAdapter.addData(unfoldList);
        }
        rotateArrow(holder, onFoldState);
    }

    /**
     * 普通电子秘钥和管理员电子秘钥显示管理员与紧急电子秘钥授权状态
     */
    private void bindPasswordStatus(ShopPswBean pswBean, RecyclerViewHolder holder) {
        final PswDeviceListBean deviceRoomVO = pswBean.deviceRoomVO;
        List<PswVOListBean> advancedPasswordVOList = pswBean.advancedPasswordVOList;
        ArrayList<PswVOListBean> checkingPasswordVOList = pswBean.checkingPasswordVOList;
        // Mode 1 builds exactly two status items in list order: index 0 feeds the admin entry and
        // index 1 the emergency entry.
        if (deviceRoomVO.supportAdvancedPassword == 1) {
            final List<StatusItem> items = new ArrayList<>(2);
            Resources resources = context.getResources();
            holder.setVisible(R.id.rl_butler, true);
            holder.setVisible(R.id.rl_admin, true);
            // With no advanced keys, both entries read "not set". Admin and emergency placeholder
            // beans are then added to the bean's own list, so later binds of the same bean go
            // through the per-entry loop.
            if (advancedPasswordVOList.isEmpty()) {
                //两个都为未授权状态
                items.add(new StatusItem(resources.getString(R.string.am_not_set),
                        StatusItem.NO_AUTHORIZATION, R.color.color_9EA8B7));
                items.add(new StatusItem(resources.getString(R.string.am_not_set),
                        StatusItem.NO_AUTHORIZATION, R.color.color_9EA8B7));
                PswVOListBean pswBean1 = new PswVOListBean();
                pswBean1.userType = AdvancedPswType.ADMIN.index;
                advancedPasswordVOList.add(pswBean1);
                PswVOListBean pswBean2 = new PswVOListBean();
                pswBean2.userType = AdvancedPswType.BUTLER.index;
                advancedPasswordVOList.add(pswBean2);
            } else {
                //一个为已授权，一个为未授权
                if (advancedPasswordVOList.size() == 1) {
                    //若果为管理员秘钥不存在，则插入到首位
                    PswVOListBean pswBean1 = new PswVOListBean();
                    // With a single key, the missing counterpart is added so admin stays first.
                    // Example: only an emergency key (type 2) gets an admin placeholder inserted
                    // at index 0; only an admin key gets an emergency placeholder appended.
                    if (advancedPasswordVOList.get(0).userType == AdvancedPswType.ADMIN.index) {
                        pswBean1.userType = AdvancedPswType.BUTLER.index;
                        advancedPasswordVOList.add(pswBean1);
                    } else {
                        pswBean1.userType = AdvancedPswType.ADMIN.index;
                        advancedPasswordVOList.add(0, pswBean1);
                    }
                }
                // One item is built per entry, but only the first two are displayed. The order of
                // checks is: TO_CHECK phase shows "updating"; otherwise a non-empty name is shown
                // as is; otherwise a non-empty password shows "abnormal" on OPERATE_FAIL or "set"
                // for any other phase; otherwise "not set".
                for (int i = 0; i < advancedPasswordVOList.size(); i++) {
                    PswVOListBean advancedPassword = advancedPasswordVOList.get(i);
                    boolean toCheck = AdvancedPswPhase.TO_CHECK.index == advancedPassword.pwdPhase;
                    //保存状态文字与展示颜色
                    items.add(toCheck ? new StatusItem(resources.getString(R.string.am_pwd_auth_status_updating),
                            StatusItem.UPDATE_ING, R.color.color_FF6535) : (!TextUtils.isEmpty(advancedPassword.pwdName)) ?
                            new StatusItem(advancedPassword.pwdName, 1, R.color.color_5E6775) :
                            !TextUtils.isEmpty(advancedPassword.password) ? advancedPassword.pwdPhase == AdvancedPswPhase.OPERATE_FAIL.index
                                    ? new StatusItem(resources.getString(R.string.tyam_issued_abnormal),
                                    StatusItem.UPDATE_ERROR, R.color.color_FF4500) :
                                    new StatusItem(resources.getString(R.string.am_set),
                                            StatusItem.UPDATE_SUCCESS, R.color.color_2673E4) :
                                    new StatusItem(resources.getString(R.string.am_not_set),
                                            StatusItem.NO_AUTHORIZATION, R.color.color_9EA8B7));
                }
            }
            //设置状态文字与颜色
            holder.setText(R.id.tv_admin_status, items.get(0).text);
            holder.setTextColor(R.id.tv_admin_status, ContextCompat.getColor(context, items.get(0).colorRes));
            holder.setText(R.id.tv_butler_status, items.get(1).text);
            holder.setTextColor(R.id.tv_butler_status, ContextCompat.getColor(context, items.get(1).colorRes));
            // Each click handler captures this bind's items, so it reports the status that was
            // shown when the row was bound.
            holder.getView(R.id.rl_admin).setOnClickListener(v -> onAdminClick(pswBean, items, v));
            holder.getView(R.id.rl_butler).setOnClickListener(v -> onButlerClick(pswBean, items, v));
        } else {
            //隐藏管理员与紧急秘钥入口
            holder.setVisible(R.id.rl_butler, false);
            holder.setVisible(R.id.rl_admin, false);
        }
    }

    /**
     * 点击管理员秘钥
     */
    private void onAdminClick(ShopPswBean pswBean, List<StatusItem> items, View v) {
        if (listener != null) {
            // Reports pswType 0 together with the first status item.
            listener.onItemClick(pswBean, items.get(0), 0);
        }
    }

    /**
     * 点击紧急秘钥
     */
    private void onButlerClick(ShopPswBean pswBean, List<StatusItem> items, View v) {
        if (listener != null) {
            // Reports pswType 1 together with the second status item.
            listener.onItemClick(pswBean, items.get(1), 1);
        }
    }

    /**
     * 旋转箭头
     */
    public void rotateArrow(RecyclerViewHolder holder, boolean onFoldState) {
        holder.setTextRes(R.id.tv_more_retract, onFoldState ? R.string.am_more_tip : R.string.am_retract_tip);
        // Open state (true) turns the arrow from 180 to 0 degrees and shows the "more" label;
        // closed state turns it from 0 to 180 and shows "retract", over 300 ms. This matches the 0
        // and 180 rotations set during binding.
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.getView(R.id.iv_move_retract), "rotation",
                onFoldState ? 180 : 0,
                onFoldState ? 0 : 180);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 判断列表是否已经展开
     */
    public boolean isGroupExpanded(int groupPosition) {
        // Reads the flag stored on the group bean, so groups must already be set and the position
        // must be in range.
        return groups.get(groupPosition).isExpand();
    }

    /**
     * 判断列表是否非空
     */
    public boolean hasItems(List<PswVOListBean> list) {
        // Treats a null list the same as an empty one.
        if (list == null) {
            return false;
        }
        return list.size() > 0;
    }

    /**
     * 管理员秘钥类型
     */
    private enum AdvancedPswType {
        /**
         * The index values are compared with each key's userType: 1 admin, 2 emergency.
         */
        ADMIN(1),    //管理员
        BUTLER(2);   //紧急秘钥
        int index;

        AdvancedPswType(int index) {
            this.index = index;
        }
    }

    /**
     * 管理员秘钥操作状态
     */
    private enum AdvancedPswPhase {
        /**
         * The index values are compared with each key's pwdPhase.
         */
        TO_CHECK(2),         //执行中
        OPERATE_FAIL(7);     //操作失败

        int index;

        AdvancedPswPhase(int index) {
            this.index = index;
        }
    }

    /**
     * 点击监听回调接口
     */
    public interface OnItemClickListener {
        /**
         * pswType is 0 for the admin entry and 1 for the emergency entry.
         */
        void onItemClick(ShopPswBean bean, StatusItem statusItem, final int pswType);
    }

    /**
     * 授权状态文案与颜色
     */
    public static class StatusItem {
        //未授权
        public static final int NO_AUTHORIZATION = 4;
        //操作中
        public static final int UPDATE_ING = 2;
        //启用失败
        public static final int UPDATE_ERROR = 7;
        //设置成功
        public static final int UPDATE_SUCCESS = 3;

        private String text;//状态文案
        private int colorRes;//颜色资源
        private int type; //类型

        /**
         * The constructor takes type before colorRes, unlike the field order above. Callers in
         * this file pass the class constants, or a literal 1 when a key name is shown.
         */
        public StatusItem(String text, int type, int colorRes) {
            this.text = text;
            this.type = type;
            this.colorRes = colorRes;
        }
    }
}
