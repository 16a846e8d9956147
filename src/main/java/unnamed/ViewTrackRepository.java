/*
 * Fetches a page's tracked-view records through ApiClient's m.track.tool.element.list request and
 * passes them to the given loader.
 */
package unnamed;

import com.tuya.smart.tracker.tool.DoubleClickProcessor;
import com.tuya.smart.tracker.tool.bean.ViewTrackBean;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cloud's records of tracked views.
 */
public final class ViewTrackRepository {

    private static final ViewTrackRepository instance = new ViewTrackRepository();

    public static ViewTrackRepository getInstance() {
        return instance;
    }

    /** The page's records, or null when the request fails. */
    public void queryTrackedViews(String pageKey, DoubleClickProcessor.SelectedViewsLoader loader) {
        // A non-null list is copied into a CopyOnWriteArrayList before it reaches the loader; null
        // is passed on unchanged.
        ApiClient.getInstance().requestList("m.track.tool.element.list", ViewTrackBean.class,
                list -> loader.onLoadViews(list == null ? null : new CopyOnWriteArrayList<>(list)), "pageKey", pageKey);
    }
}
