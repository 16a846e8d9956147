/*
 * Finds the two buttons and the two screenshot ImageViews by id once and exposes them for the
 * caller to wire; nothing is set here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_track_type_choose: the two screenshots and their buttons.
 */
public class ActivityTrackTypeChooseBinding extends ViewDataBinding {

    public final View pageTrackButton;
    public final View viewTrackButton;
    public final ImageView pageScreenshot;
    public final ImageView viewScreenshot;

    public ActivityTrackTypeChooseBinding(View root) {
        super(root);
        pageTrackButton = root.findViewById(R.id.btn_page_track);
        viewTrackButton = root.findViewById(R.id.btn_view_track);
        pageScreenshot = root.findViewById(R.id.iv_page_screenshot);
        viewScreenshot = root.findViewById(R.id.iv_view_screenshot);
    }
}
