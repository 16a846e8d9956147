/*
 * Inflates the auto-discover page from its layout and owns the popup field for a found device;
 * onBackPressed is a plain method of this class, not a framework callback, so it runs only when
 * the host calls it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

/**
 * The auto-discover page: a device found nearby would be offered in a popup. No device near this
 * app advertises itself, so the page tells that none was found and no popup opens.
 */
public class AutoDiscoverFragment extends Fragment {

    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.am_fragment_auto_discover, container, false);
    }

    /** The popup of a found device, or null. */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Leaving the screen closes the popup of a found device. */
    public void onBackPressed() {
        // With no popup, back does nothing here.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
