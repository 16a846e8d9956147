/*
 * Shows the name of the lock whose id the drawer stored, looked up in the SDK's device data.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * The one-lock home page: the name of the current lock (picked in the drawer), or a tip that none
 * is picked.
 */
public class OneLockHomeFragment extends Fragment {

    private TextView lockNameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_fragment_one_lock_home, container, false);
        lockNameView = view.findViewById(R.id.tv_lock_name);
        return view;
    }

    @Override
    public void onResume() {
        // The lookup runs on every resume, so a lock picked in the drawer, or cleared after a
        // removal, shows when this page returns. When getDeviceBean returns null, the no-lock tip
        // is shown.
        super.onResume();
        DeviceBean lock = TuyaHomeSdk.getDataInstance().getDeviceBean(LocalCacheUtil.getString("local_current_device_id"));
        lockNameView.setText(lock != null ? lock.getName() : getString(R.string.am_no_current_lock));
    }
}
