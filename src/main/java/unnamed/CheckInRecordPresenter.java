/*
 * Reads the record type and start tab from the hosting activity's launch intent, sets the page
 * title from the type, and registers on the SDK event bus so that a changed person reloads every
 * page of the view. A detail screen that returns RESULT_OK for REQUEST_DETAIL also reloads every
 * page. The registration made in the constructor is undone only in onDestroy, so each presenter
 * built needs a matching onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.checkin.record.view.IAmCheckInRecordView;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * The check-in record screen's record type (extra "merchant_record_type": a record status, or -1
 * for all records and the abnormal ones) and start tab ("merchant_current_tab"). Its pages reload
 * when a person or a record changed.
 */
public class CheckInRecordPresenter extends BasePresenter {

    public static final String EXTRA_RECORD_TYPE = "merchant_record_type";
    public static final String EXTRA_CURRENT_TAB = "merchant_current_tab";

    private final IAmCheckInRecordView view;
    private final int recordType;
    private final int currentTab;

    public CheckInRecordPresenter(Context context, IAmCheckInRecordView view) {
        super(context);
        this.view = view;
        // The context must be an Activity, or the cast fails; both extras are read from the intent
        // that started it.
        Intent intent = ((Activity) context).getIntent();
        recordType = intent.getIntExtra(EXTRA_RECORD_TYPE, -1);
        currentTab = intent.getIntExtra(EXTRA_CURRENT_TAB, 0);
        // With type -1 the title is null. Type 3, for example, goes through statusName to
        // R.string.am_checkout_status as the title.
        view.setPageTitle(recordType == -1 ? null : context.getString(statusName(recordType)));
        TuyaSdk.getEventBus().register(this);
    }

    /** The name of a record status: 1 checked in, 2 not checked in, 3 checked out, 4 overdue. */
    public static int statusName(int status) {
        // Any status other than 1, 2 or 3 falls to the overdue name, -1 included, which is why the
        // constructor skips statusName for -1.
        switch (status) {
            case 1:
                return R.string.am_checked_in;
            case 2:
                return R.string.am_not_check_in;
            case 3:
                return R.string.am_checkout_status;
            default:
                return R.string.am_check_out_overdue;
        }
    }

    public int getRecordType() {
        return recordType;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Called by the event bus for a posted PersonInfoChangedEvent while this presenter is
     * registered. It reloads all pages, not only the one shown.
     */
    public void onEvent(PersonInfoChangedEvent event) {
        view.reloadAllPages();
    }

    /** A record detail that changed the record answers OK. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CheckInRecordFragment.REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            view.reloadAllPages();
        }
    }

    /** No permission is asked for here. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base cleanup, ending the deliveries begun in the constructor.
        TuyaSdk.getEventBus().unregister(this);
    }
}
