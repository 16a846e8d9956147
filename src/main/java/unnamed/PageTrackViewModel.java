/*
 * Loads and saves the cloud record of the page selected in ViewNodeHelper through ApiClient, and
 * publishes the results as LiveData for the form to observe. The page key is read at each call, so
 * every request follows the current selection.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tuya.smart.tracker.tool.bean.PageTrackBean;
import com.tuya.smart.tracker.tool.callback.RequestCallback;
import com.tuya.smart.tracker.tool.chartline.TrackTrendBean;
import com.tuya.smart.tracker.tool.util.ViewNodeHelper;

import java.util.ArrayList;

/**
 * The page form's data: the cloud's record of the selected page and its visit trend.
 */
public class PageTrackViewModel extends ViewModel {

    private final MutableLiveData<PageTrackBean> pageLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<TrackTrendBean>> trendLiveData = new MutableLiveData<>();

    public LiveData<PageTrackBean> getPageLiveData() {
        return pageLiveData;
    }

    public LiveData<ArrayList<TrackTrendBean>> getTrendLiveData() {
        return trendLiveData;
    }

    private static String pageKey() {
        return ViewNodeHelper.getInstance().getSelectNode().getPageKey();
    }

    public void loadPage(boolean withTrend) {
        // Results reach the LiveData through setValue, which LiveData accepts only on the main
        // thread.
        ApiClient.getInstance().request("m.track.tool.page.get", PageTrackBean.class, pageLiveData::setValue,
                "pageKey", pageKey());
        // The trend is fetched only when asked for and goes into its own LiveData, so a page-only
        // load leaves the last trend untouched.
        if (withTrend) {
            ApiClient.getInstance().requestList("m.track.tool.trend", TrackTrendBean.class, trendLiveData::setValue,
                    "pageKey", pageKey());
        }
    }

    /** A pageId of 0 saves a new page record. */
    public void savePage(int pageId, String name, String desc, RequestCallback callback) {
        // The callback gets true only for a non-null true result; a null or false result reports
        // failure.
        ApiClient.getInstance().request("m.track.tool.page.save", Boolean.class,
                ok -> callback.onRequestResult(ok != null && ok), "pageId", pageId, "pageKey", pageKey(),
                "pageName", name, "desc", desc, "appVersion", AppVersionManager.currentVersion());
    }
}
