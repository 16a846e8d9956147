/*
 * Finds the rows of the view track screen by id once and holds the bean shown. setTrackBean only
 * stores the bean, and nothing here fills the views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tuya.smart.tracker.tool.bean.ViewTrackBean;
import com.tuya.smart.tracker.tool.chartline.TrendChartView;
import com.tuya.smart.tracker.tool.view.RichTextView;

/**
 * Binding of activity_view_track: the click listener goes to each editable row.
 */
public class ActivityViewTrackBinding extends ViewDataBinding {

    public final RichTextView tvPageName;
    public final RichTextView tvEventName;
    public final RichTextView tvTrackType;
    public final RichTextView tvParams;
    public final RichTextView tvTrackCondition;
    public final TextView tvRemarks;
    public final TextView tvVisitDate;
    public final TrendChartView chartTrend;
    /**
     * Private, since only its clicks matter; the whole remarks row takes the tap.
     */
    private final View remarksRoot;
    private ViewTrackBean trackBean;

    public ActivityViewTrackBinding(View root) {
        super(root);
        tvPageName = root.findViewById(R.id.tv_page_name);
        tvEventName = root.findViewById(R.id.tv_event_name);
        tvTrackType = root.findViewById(R.id.tv_track_type);
        // The params row is the tv_business_type view.
        tvParams = root.findViewById(R.id.tv_business_type);
        tvTrackCondition = root.findViewById(R.id.tv_track_condition);
        tvRemarks = root.findViewById(R.id.tv_remarks);
        tvVisitDate = root.findViewById(R.id.tv_visit_date);
        chartTrend = root.findViewById(R.id.chart_trend);
        remarksRoot = root.findViewById(R.id.rl_remarks_root);
    }

    public void setClickListener(View.OnClickListener listener) {
        // One listener serves five views, so it must branch on the clicked view; tvPageName is not
        // among them and gets no click listener from here.
        for (View view : new View[]{tvEventName, tvTrackType, tvParams, tvTrackCondition, remarksRoot}) {
            view.setOnClickListener(listener);
        }
    }

    public ViewTrackBean getTrackBean() {
        return trackBean;
    }

    public void setTrackBean(ViewTrackBean trackBean) {
        this.trackBean = trackBean;
    }
}
