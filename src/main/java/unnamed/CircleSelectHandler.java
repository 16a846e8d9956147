/*
 * Turns the parameters a web page sends for a circled element into a WebSelectBean, records it as
 * a ViewNode with ViewNodeHelper and opens TrackTypeChooseActivity over the current activity.
 * Nothing happens unless WebCircleSelect has started and some activity is current.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.tracker.tool.ActivityLifeManager;
import com.tuya.smart.tracker.tool.activity.TrackTypeChooseActivity;
import com.tuya.smart.tracker.tool.screen.ScreenshotManager;
import com.tuya.smart.tracker.tool.util.ViewNodeHelper;
import com.tuya.smart.tracker.tool.webview.bean.WebSelectBean;

/**
 * A view circled on a web page becomes the selection, and the type choice opens for it.
 */
public final class CircleSelectHandler {

    private static final CircleSelectHandler instance = new CircleSelectHandler();

    public static CircleSelectHandler getInstance() {
        return instance;
    }

    public void handleCircle(JSONObject params) {
        Activity activity = ActivityLifeManager.getInstance().getCurrentActivity();
        // Checked before parsing, so params are not read at all when circle selection is off or no
        // activity is shown.
        if (!WebCircleSelect.isStarted() || activity == null) {
            return;
        }
        WebSelectBean bean = params.toJavaObject(WebSelectBean.class);
        // The page named in the bean wins; without one, the page that WebCircleSelect reports is
        // used.
        String page = bean.getCurrentPage() != null ? bean.getCurrentPage() : WebCircleSelect.pageUrl();
        // a web view's shots are not taken: none from an earlier choice are shown
        ScreenshotManager.release();
        ViewNodeHelper.getInstance().collectFlutterViewInfo(new ViewNode(page, bean.getXpath(), bean.getText(), bean.getImage()));
        activity.startActivity(new Intent(activity, TrackTypeChooseActivity.class));
    }
}
