/*
 * Builds the header view once and wires its two action buttons to the presenter and its pager to
 * the persons' adapter. The record detail and person count are set separately and reach the screen
 * only when refreshView runs, so a caller sets them first. onDestroy drops the detail, and later
 * refreshes then leave the views unchanged.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordDetailBean;
import com.tuya.smart.apartment_merchant_manager.R;

/**
 * The top of the check-in detail screen: the record's room, status and rent period, its persons
 * a page each, and the check-out and rent-date actions while it is not checked out. The record
 * is the one of the extra "merchant_group_auth_id".
 */
public class CheckInDetailHeader {

    /**
     * Record status for a checked-out record; for it the row with check-out and rent-date actions
     * is hidden.
     */
    private static final int CHECKED_OUT = 3;

    private final Activity activity;
    private final View contentView;
    private CheckInRecordDetailBean detail;
    private int personCount;

    public CheckInDetailHeader(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, so the caller adds contentView to its own layout.
        contentView = LayoutInflater.from(activity).inflate(R.layout.am_check_in_detail_header, null);
    }

    public void setPresenter(final CheckInDetailPresenter presenter) {
        contentView.findViewById(R.id.tv_check_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkOut();
            }
        });
        contentView.findViewById(R.id.tv_change_rent_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changeRentDate();
            }
        });
    }

    public void setPersonAdapter(CheckInPersonAdapter adapter) {
        ((ViewPager) contentView.findViewById(R.id.vp_persons)).setAdapter(adapter);
    }

    public View getContentView() {
        return contentView;
    }

    public void setRecordDetail(CheckInRecordDetailBean detail) {
        this.detail = detail;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void refreshView() {
        // With no detail yet, the views keep the layout's own text.
        if (detail == null) {
            return;
        }
        ((TextView) contentView.findViewById(R.id.tv_room_name)).setText(detail.getRoomName());
        ((TextView) contentView.findViewById(R.id.tv_record_status)).setText(CheckInRecordPresenter.statusName(detail.getRecordStatus()));
        ((TextView) contentView.findViewById(R.id.tv_rent_period)).setText(CommonUtils.formatDate(detail.getStartTime(), "yyyy.MM.dd")
                + " - " + CommonUtils.formatDate(detail.getEndTime(), "yyyy.MM.dd"));
        ((TextView) contentView.findViewById(R.id.tv_person_count)).setText(activity.getString(R.string.am_check_in_person_count, personCount));
        // Any status other than 3, unknown ones included, shows the actions.
        contentView.findViewById(R.id.ll_record_actions).setVisibility(detail.getRecordStatus() == CHECKED_OUT ? View.GONE : View.VISIBLE);
    }

    public String getRecordId() {
        // Read from the activity's intent on each call; null when the extra is absent.
        return activity.getIntent().getStringExtra("merchant_group_auth_id");
    }

    public void onDestroy() {
        detail = null;
    }
}
