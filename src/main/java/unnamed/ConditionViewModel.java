/*
 * Builds three conditions (path, image, text) from a ViewTrackBean's option, checking each one
 * whose type appears in the option. getConditionResult writes the checked types back into that
 * option. setViewTrackBean must run first, and getConditionResult answers null until it has.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.tuya.smart.tracker.tool.bean.TrackConditionObj;
import com.tuya.smart.tracker.tool.bean.ViewTrackBean;

import java.util.ArrayList;

/**
 * The view record under edit in the container and its conditions; the result is the record with
 * the checked condition types as its option ("1,3").
 */
public class ConditionViewModel extends ViewModel {

    private ViewTrackBean viewTrackBean;
    private final ArrayList<TrackConditionObj> conditions = new ArrayList<>();

    public void setViewTrackBean(ViewTrackBean bean) {
        viewTrackBean = bean;
        conditions.clear();
        // A null bean or a null option leaves every condition unchecked.
        String option = bean == null || bean.getOption() == null ? "" : bean.getOption();
        String[] types = {TrackConditionObj.TYPE_PATH, TrackConditionObj.TYPE_IMG, TrackConditionObj.TYPE_TEXT};
        for (String type : types) {
            TrackConditionObj condition = new TrackConditionObj();
            condition.setConditionType(type);
            condition.setConditionDes(ViewTrackViewModel.conditionName(type));
            // The check is a substring match on the option string.
            condition.setChecked(option.contains(type));
            conditions.add(condition);
        }
    }

    public ArrayList<TrackConditionObj> getConditions() {
        return conditions;
    }

    public ViewTrackBean getConditionResult() {
        if (viewTrackBean == null) {
            return null;
        }
        StringBuilder option = new StringBuilder();
        for (TrackConditionObj condition : conditions) {
            if (condition.isChecked()) {
                // Commas go only between types, in path, image, text order. With none checked, the
                // option becomes empty.
                option.append(option.length() > 0 ? "," : "").append(condition.getConditionType());
            }
        }
        // The bean held is changed in place and returned, not a copy.
        viewTrackBean.setOption(option.toString());
        return viewTrackBean;
    }
}
