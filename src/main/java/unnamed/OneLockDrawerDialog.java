/*
 * A left-anchored dialog lists the home's locks and stores the picked lock's id under
 * local_current_device_id, which the one-lock home page reads on resume. The layout and adapter
 * are built once in the constructor. Each show then reloads the home from AmHomeDataManager and
 * fills the title, list and empty-state status through the view methods, so the list is fresh on
 * every open.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.apartmentmerchantbase.AmHomeDataManager;
import com.tuya.apartment.onelock.drawer.adapter.DeviceListAdapter;
import com.tuya.apartment.onelock.drawer.view.IOneLockDrawerView;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-lock drawer: slides in from the left with the locks of the merchant's home, the current
 * one marked. Picking a lock makes it the current one and closes the drawer.
 */
public class OneLockDrawerDialog extends Dialog implements IOneLockDrawerView {

    private final TextView titleView;
    private final TextView statusView;
    private final DeviceListAdapter adapter;

    public OneLockDrawerDialog(FragmentActivity activity) {
        // Without the cast, this(activity) would resolve to this same constructor.
        this((Context) activity);
    }

    public OneLockDrawerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.one_lock_drawer_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.START);
        // The drawer is 280 dp wide in pixels (at density 3 that is 840 px) and runs the full
        // height.
        window.setLayout((int) (280 * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
        titleView = findViewById(R.id.tv_drawer_title);
        statusView = findViewById(R.id.tv_drawer_status);
        RecyclerView list = findViewById(R.id.rv_drawer_devices);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DeviceListAdapter(context);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new DeviceListAdapter.ListOnItemClickListener() {
            @Override
            public void onItemClick(DeviceBean deviceBean) {
                // The id is stored before the dialog closes, so the choice outlives it.
                LocalCacheUtil.putString("local_current_device_id", deviceBean.getDevId());
                hide();
            }
        });
    }

    @Override
    public void show() {
        // The dialog shows before the load starts, so until the result arrives the adapter still
        // holds the list from the previous open.
        super.show();
        AmHomeDataManager.getInstance().getFamilyInfoDetail(new AmHomeDataManager.GetFamilyInfoDetailCallBack() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                showTitle(homeBean.getName());
                List<DeviceBean> locks = new ArrayList<>();
                for (DeviceBean device : homeBean.getDeviceList()) {
                    // A device counts as a lock when its category code contains "ms"; a null code
                    // is skipped rather than throwing.
                    if (device.getCategoryCode() != null && device.getCategoryCode().contains("ms")) {
                        locks.add(device);
                    }
                }
                showDevices(locks);
                // An empty status hides the status line; the no-lock text shows only when no
                // device passed the filter.
                showStatus(locks.isEmpty() ? getContext().getString(R.string.am_no_lock_device) : "");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void showStatus(String status) {
        statusView.setText(status);
        statusView.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDevices(List<DeviceBean> data) {
        adapter.setDevices(data);
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    /**
     * hide is overridden to call dismiss, so the dialog leaves the window instead of staying
     * hidden.
     */
    @Override
    public void hide() {
        dismiss();
    }
}
