/*
 * Holds two LiveData streams, filled by ApiClient requests keyed on the node ViewNodeHelper has
 * selected. One carries the saved record; the other carries the page's visit trend, when asked
 * for. Type and condition codes map to string resources through parallel arrays and fixed rules.
 * resetDefaultBean builds a local, unsaved record from the selected node, and saveTrack stamps the
 * app version before sending.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.tracker.tool.bean.TrackConditionObj;
import com.tuya.smart.tracker.tool.bean.ViewTrackBean;
import com.tuya.smart.tracker.tool.callback.RequestCallback;
import com.tuya.smart.tracker.tool.chartline.TrackTrendBean;
import com.tuya.smart.tracker.tool.util.ViewNodeHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * The view form's data: the cloud's record of the selected view (or a new one made from it), the
 * visit trend of its page, the track types and the names of conditions and params.
 */
public class ViewTrackViewModel extends ViewModel {

    /**
     * TYPES and TYPE_NAMES are parallel arrays: the resource at an index names the type code at
     * that index, so both must keep the same order and length.
     */
    private static final String[] TYPES = {"click", "exposure"};
    private static final int[] TYPE_NAMES = {R.string.track_type_click, R.string.track_type_exposure};

    private final MutableLiveData<ViewTrackBean> trackBeanData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<TrackTrendBean>> trendData = new MutableLiveData<>();
    private ViewTrackBean trackBean;
    private ViewTrackBean defaultBean;

    public String[] getTypeNames() {
        String[] names = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            names[i] = getTypeName(i);
        }
        return names;
    }

    /**
     * index must lie within TYPES; otherwise the array access throws.
     */
    public String getTypeName(int index) {
        return TrackerInitializer.getAppContext().getString(TYPE_NAMES[index]);
    }

    public String getTypeAt(int index) {
        return TYPES[index];
    }

    public int getTypeNameRes(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return TYPE_NAMES[i];
            }
        }
        // A result of 0 means the type is not one of TYPES.
        return 0;
    }

    public void updateTrackBean(ViewTrackBean bean) {
        trackBean = bean;
    }

    /** The names of the option's condition types, e.g. "Path, Text". */
    public String getOptionName(String option) {
        ArrayList<String> names = new ArrayList<>();
        // A null or empty option gives an empty string. Each comma-separated code is named on its
        // own, and spaces around codes are not trimmed.
        for (String type : TextUtils.isEmpty(option) ? new String[0] : option.split(",")) {
            names.add(conditionName(type));
        }
        return TextUtils.join(", ", names);
    }

    static String conditionName(String type) {
        // Any code other than the image or text code, null included, falls back to the path name.
        int res = TrackConditionObj.TYPE_IMG.equals(type) ? R.string.track_condition_image
                : TrackConditionObj.TYPE_TEXT.equals(type) ? R.string.track_condition_text : R.string.track_condition_path;
        return TrackerInitializer.getAppContext().getString(res);
    }

    public LiveData<ViewTrackBean> getTrackBeanData() {
        return trackBeanData;
    }

    public LiveData<ArrayList<TrackTrendBean>> getTrendData() {
        return trendData;
    }

    public void loadData(boolean withTrend) {
        ViewNode node = ViewNodeHelper.getInstance().getSelectNode();
        // Looks up the record by page key and index path, the same form resetDefaultBean stores.
        // LiveData.setValue must run on the main thread, so these callbacks rely on ApiClient
        // delivering results there.
        ApiClient.getInstance().request("m.track.tool.element.get", ViewTrackBean.class, trackBeanData::setValue,
                "pageKey", node.getPageKey(), "xpath", node.getIndexXpath());
        // The trend is fetched only when withTrend is true, keyed on the page alone.
        if (withTrend) {
            ApiClient.getInstance().requestList("m.track.tool.trend", TrackTrendBean.class, trendData::setValue,
                    "pageKey", node.getPageKey());
        }
    }

    /** A new record of the selected view, identified by its path. */
    public void resetDefaultBean() {
        ViewNode node = ViewNodeHelper.getInstance().getSelectNode();
        defaultBean = new ViewTrackBean();
        defaultBean.setPageKey(node.getPageKey());
        defaultBean.setXpath(node.getIndexXpath());
        defaultBean.setText(node.getText());
        defaultBean.setImage(node.getImage());
        // A new record matches by path only and is flagged as local data.
        defaultBean.setOption(TrackConditionObj.TYPE_PATH);
        defaultBean.setLocalData(true);
    }

    public ViewTrackBean getDefaultBean() {
        return defaultBean;
    }

    public String formatParams(String params) {
        if (params == null) {
            return "";
        }
        ArrayList<String> pairs = new ArrayList<>();
        // Each entry of the parsed JSON object becomes key=value, joined by ", " in the object's
        // iteration order; for example, {"a":"1"} gives a=1.
        for (Map.Entry<String, Object> entry : JSON.parseObject(params).entrySet()) {
            pairs.add(entry.getKey() + "=" + entry.getValue());
        }
        return TextUtils.join(", ", pairs);
    }

    public void saveTrack(ViewTrackBean bean, RequestCallback callback) {
        bean.setAppVersion(AppVersionManager.currentVersion());
        ApiClient.getInstance().request("m.track.tool.element.save", Boolean.class,
                ok -> callback.onRequestResult(ok != null && ok), "element", bean);
    }
}
