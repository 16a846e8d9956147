/*
 * Reuses CheckInRecordFragment except for two hooks: its own title string, and isAbnormal
 * returning true.
 */
package unnamed;

import com.tuya.smart.apartment_merchant_manager.R;

/**
 * The abnormal check-in records: those whose check-out is overdue.
 */
public class AbnormalRecordFragment extends CheckInRecordFragment {

    @Override
    public int getTitleRes() {
        return R.string.am_abnormal_record;
    }

    @Override
    protected boolean isAbnormal() {
        return true;
    }
}
