/*
 * Drives the one-lock home view through IOneLockView and keeps the stored current-lock id in step
 * with the SDK's device data.
 */
package unnamed;

import android.content.Context;

import com.tuya.apartment.apartmentmerchantbase.AmHomeDataManager;
import com.tuya.apartment.onelock.home.view.IOneLockView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The one-lock home's logic: once the start checks are done the home's devices are followed, and
 * when the current lock is removed the home shows again without it.
 */
public class OneLockHomePresenter extends BasePresenter {

    private final IOneLockView view;

    public OneLockHomePresenter(Context context, IOneLockView view) {
        super(context);
        this.view = view;
    }

    /** A device was removed: the current lock is forgotten if it was the one, then the home shows. */
    public void onDeviceRemoved() {
        // The stored id is tested by lookup rather than compared with the removed device, so any
        // id that no longer resolves is cleared; the home is shown again in both cases.
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(LocalCacheUtil.getString("local_current_device_id")) == null) {
            LocalCacheUtil.putString("local_current_device_id", "");
        }
        view.showHomeFragment();
    }

    /** The update check is done: the home's device changes are heard and its devices subscribed. */
    public void onUpdateChecked() {
        // init runs first, and a null callback is set after it.
        AmHomeDataManager.getInstance().init();
        AmHomeDataManager.getInstance().setFamilyInfoCallBack(null);
    }
}
