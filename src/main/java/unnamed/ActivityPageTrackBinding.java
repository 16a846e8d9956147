/*
 * Looks up the page track views by id once in the constructor and holds the page bean. Setting the
 * bean only stores it and updates no view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tuya.smart.tracker.tool.bean.PageTrackBean;
import com.tuya.smart.tracker.tool.chartline.TrendChartView;
import com.tuya.smart.tracker.tool.view.RichTextView;

/**
 * Binding of activity_page_track: the click listener goes to the page name and remarks rows.
 */
public class ActivityPageTrackBinding extends ViewDataBinding {

    public final RichTextView pageNameView;
    public final TextView remarksView;
    public final TextView visitDateView;
    public final TrendChartView trendChart;
    /**
     * Kept private because only its clicks are needed; the whole remarks row, not just the text,
     * takes the tap.
     */
    private final View remarksRoot;
    private PageTrackBean pageBean;

    public ActivityPageTrackBinding(View root) {
        super(root);
        pageNameView = root.findViewById(R.id.tv_page_name);
        remarksView = root.findViewById(R.id.tv_remarks);
        visitDateView = root.findViewById(R.id.tv_visit_date);
        trendChart = root.findViewById(R.id.chart_trend);
        remarksRoot = root.findViewById(R.id.rl_remarks_root);
    }

    /**
     * One listener serves both rows, so it must tell them apart by the clicked view.
     */
    public void setClickListener(View.OnClickListener listener) {
        pageNameView.setOnClickListener(listener);
        remarksRoot.setOnClickListener(listener);
    }

    public PageTrackBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageTrackBean pageBean) {
        this.pageBean = pageBean;
    }
}
