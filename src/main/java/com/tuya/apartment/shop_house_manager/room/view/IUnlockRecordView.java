package com.tuya.apartment.shop_house_manager.room.view;

import com.tuya.apartment.shop_house_manager.bean.UnlockRecordListItemBean;
import com.tuya.smart.android.mvp.view.IView;

import java.util.List;

/**
 * Function Description  开锁记录的View接口
 */
public interface IUnlockRecordView extends IView{

    /**
     * 开锁列表数据显示
     */
    void showUnlockRecords(List<UnlockRecordListItemBean> list);

    /**
     * 使刷新状态框隐藏
     */
    void hideRefreshing();

    /**
     * 显示空布局
     */
    void showEmptyView();
}
