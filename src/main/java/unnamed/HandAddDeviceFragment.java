/*
 * Inflates two buttons, and each one starts the device pairing screen of its own mode for a
 * result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;

/**
 * The manual add-device page: pairs a Wi-Fi device in quick (EZ) or access point (AP) mode. The
 * pairing answers the add-device screen under request code 911.
 */
public class HandAddDeviceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_fragment_hand_add_device, container, false);
        view.findViewById(R.id.tv_config_ez).setOnClickListener(v -> startConfig(ConfigType.EZ));
        view.findViewById(R.id.tv_config_ap).setOnClickListener(v -> startConfig(ConfigType.AP));
        return view;
    }

    private void startConfig(ConfigType type) {
        // Only AP picks the access point screen; every other type, EZ included, goes to the
        // quick-mode screen.
        Intent intent = new Intent(getActivity(), type == ConfigType.AP ? DeviceApConfigActivity.class : DeviceEzConfigActivity.class);
        // The host activity, not this fragment, is handed over with request code 911, the code
        // under which the add-device screen takes the pairing answer.
        ActivityNavigator.startActivityForResult(getActivity(), intent, 911, 0, false);
    }
}
