/*
 * Each call fetches one page of PAGE_SIZE records from GatewayManager for devId. Page 1 clears the
 * accumulated list and later pages append to it; the view always receives a copy of everything
 * loaded so far. On an error, loading is hidden and the message is shown as a toast.
 */
package unnamed;

import android.app.Activity;

import com.tuya.apartment.shop_house_manager.bean.UnlockRecordListItemBean;
import com.tuya.apartment.shop_house_manager.room.view.IUnlockRecordView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the unlock records of the lock in the extra "merchant_device_id" page by page; the view
 * gets all records loaded so far.
 */
public class UnlockRecordPresenter extends BasePresenter {

    private static final int PAGE_SIZE = 20;

    private final IUnlockRecordView view;
    private final String devId;
    private final List<UnlockRecordListItemBean> records = new ArrayList<>();

    public UnlockRecordPresenter(Activity activity, IUnlockRecordView view) {
        super(activity);
        this.view = view;
        // devId is read once, at construction, and is null if the extra is absent.
        devId = activity.getIntent().getStringExtra("merchant_device_id");
    }

    public void getUnlockRecords(final int page) {
        // Only the first page shows the loading indicator; later pages don't.
        if (page == 1) {
            view.showLoading();
        }
        GatewayManager.getInstance().getUnlockRecords(devId, page, PAGE_SIZE, new ITuyaResultCallback<ArrayList<UnlockRecordListItemBean>>() {
            @Override
            public void onSuccess(ArrayList<UnlockRecordListItemBean> result) {
                view.hideLoading();
                if (page == 1) {
                    records.clear();
                }
                // An empty later page ends paging: refreshing stops and the view keeps its list.
                // An empty first page still reaches the view, as an empty list.
                if (page > 1 && result.isEmpty()) {
                    view.hideRefreshing();
                    return;
                }
                records.addAll(result);
                // For example, pages of 20 and 5 records give the view 25. Because the view gets a
                // copy, it can't change this list.
                view.showUnlockRecords(new ArrayList<>(records));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.hideLoading();
                ToastUtil.showToast(mContext, errorMessage);
            }
        });
    }
}
