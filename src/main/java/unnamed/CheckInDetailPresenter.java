/*
 * Loads the record detail through GatewayManager on every resume and hands it to the view; the
 * cached detail then drives the actions. Check-out, rent-date change and person deletion each pass
 * AmCheckBeforeAction with their own flag and the lock's reachability, then ask for confirmation
 * or a day, then call the gateway. Success marks the activity RESULT_OK and reloads, or closes the
 * screen. Person edits open ChangePersonInfoActivity for a result, whose return only marks
 * RESULT_OK and leaves the reload to onResume.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.apartment.apartmentmerchantbase.utils.AmCheckBeforeAction;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.apartment.merchant.api.bean.AmPersonBean;
import com.tuya.smart.apartment.merchant.api.bean.CheckInRecordDetailBean;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.manager.checkin.detail.activity.ChangePersonInfoActivity;
import com.tuya.smart.manager.checkin.detail.view.IAmCheckInDetailView;

import java.util.Calendar;

/**
 * A check-in record of the cloud and its actions: check out, change the rent's end date, edit or
 * delete a person. Each asks the lock check first; a change makes the screen answer RESULT_OK.
 */
public class CheckInDetailPresenter extends BasePresenter {

    public static final int REQUEST_CHANGE_PERSON = 102;
    /**
     * One day less one second, 86,399,000 ms: added to a day's midnight, 00:00:00, it gives
     * 23:59:59 of the same day.
     */
    private static final long DAY_END = 24 * 60 * 60 * 1000L - 1000;
    /**
     * Flags telling AmCheckBeforeAction which action is asking.
     */
    private static final int FLAG_CHECK_OUT = 0;
    private static final int FLAG_RENT_DATE = 555;
    private static final int FLAG_DELETE_TENANT = 888;

    private final Activity activity;
    private final IAmCheckInDetailView view;
    private CheckInRecordDetailBean detail;

    public CheckInDetailPresenter(Context context, IAmCheckInDetailView view) {
        super(context);
        // The context must be an Activity; any other Context fails this cast.
        this.activity = (Activity) context;
        this.view = view;
    }

    public void onResume() {
        loadDetail();
    }

    private void loadDetail() {
        GatewayManager.getInstance().getCheckInRecordDetail(view.getRecordId(), new ITuyaResultCallback<CheckInRecordDetailBean>() {
            @Override
            public void onSuccess(CheckInRecordDetailBean result) {
                // Cached for the actions; until the first load succeeds it is null, and checkOut
                // and changeRentDate return at once.
                detail = result;
                view.showRecordDetail(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(activity, errorMessage);
            }
        });
    }

    /** Passwords on the lock can be changed: there is no lock, or it is online. */
    private boolean isLockReachable() {
        // Any status but 3 counts as reachable; the detail must already be loaded.
        return detail.getLockDeviceStatus() != 3;
    }

    public void checkOut() {
        // The null check comes first, so isLockReachable is not reached before a load; a refused
        // check stops the action before any dialog opens.
        if (detail == null || !AmCheckBeforeAction.checkBeforeAction(activity, detail, isLockReachable(), FLAG_CHECK_OUT)) {
            return;
        }
        DialogUtils.confirm(activity, null, activity.getString(R.string.am_confirm_check_out), new Runnable() {
            @Override
            public void run() {
                // Runs only after the user confirms; the group auth id names the record to the
                // cloud.
                GatewayManager.getInstance().checkOutTenant(detail.getGroupAuthId(), reloadOnSuccess(R.string.am_checkout_status));
            }
        });
    }

    /** Asks for the rent's new end day, from its start day on. */
    public void changeRentDate() {
        if (detail == null || !AmCheckBeforeAction.checkBeforeAction(activity, detail, isLockReachable(), FLAG_RENT_DATE)) {
            return;
        }
        Calendar end = Calendar.getInstance();
        // The picker opens on the current end day.
        end.setTimeInMillis(detail.getEndTime());
        DialogUtils.pickDay(activity, end, detail.getStartTime(), new DialogUtils.DayListener() {
            @Override
            public void onDay(Calendar day) {
                // The start stays as it was; only the end moves, to the last second of the picked
                // day.
                GatewayManager.getInstance().updateRentPeriod(detail.getGroupAuthId(), detail.getStartTime(),
                        day.getTimeInMillis() + DAY_END, reloadOnSuccess(R.string.am_update_success_message));
            }
        });
    }

    /** Removes the person; the record goes with its last person, and the screen with it. */
    public void deletePerson(final AmPersonBean person) {
        if (!AmCheckBeforeAction.checkBeforeAction(activity, person, isLockReachable(), FLAG_DELETE_TENANT)) {
            return;
        }
        DialogUtils.confirm(activity, null, activity.getString(R.string.am_confirm_delete_tenant), new Runnable() {
            @Override
            public void run() {
                // Counted from the cached detail before the call: with one person left, success
                // closes the screen instead of reloading a record that is gone.
                final boolean last = detail.getPerson().size() <= 1;
                GatewayManager.getInstance().deletePerson(detail.getGroupAuthId(), person.getPersonId(), new ITuyaResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Set before finish, so the screen that opened this one learns of the
                        // change either way.
                        activity.setResult(Activity.RESULT_OK);
                        if (last) {
                            activity.finish();
                        } else {
                            loadDetail();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil.showToast(activity, errorMessage);
                    }
                });
            }
        });
    }

    /** Edits the person's name (modifyType 1) or ID number (2). */
    public void changePersonInfo(AmPersonBean person, int modifyType) {
        Intent intent = new Intent(activity, ChangePersonInfoActivity.class);
        // Extras for ChangePersonInfoActivity: the modify type and the person's id, name and ID
        // number.
        intent.putExtra("modify_type", modifyType);
        intent.putExtra("merchant_person_Id", person.getPersonId());
        intent.putExtra("merchant_person_name", person.getName());
        intent.putExtra("merchant_person_id_card", person.getIdCard());
        activity.startActivityForResult(intent, REQUEST_CHANGE_PERSON);
    }

    /** An edited person changed the record; the page reloads on resume. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any return from the edit screen marks the record changed.
        if (requestCode == REQUEST_CHANGE_PERSON) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    /** No permission is asked for here. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Shared success path for check-out and the rent-date change: toast the given message
     * resource, mark RESULT_OK and reload; on error the server's message is shown and nothing
     * reloads.
     */
    private ITuyaResultCallback<Boolean> reloadOnSuccess(final int message) {
        return new ITuyaResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                ToastUtil.showToast(activity, message);
                activity.setResult(Activity.RESULT_OK);
                loadDetail();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(activity, errorMessage);
            }
        };
    }
}
