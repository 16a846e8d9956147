/*
 * Hosts the one-lock home screen: after a login check it runs home-entry callbacks, an optional
 * device-removed branch, the home fragment, a gesture-password check and then the cached update
 * check. The update check runs only once gestureVerified is true, either at once when no gesture
 * password is set or from onActivityResult after the gesture screen returns RESULT_OK. Every path
 * through checkUpdate ends in presenter.onUpdateChecked, either directly or through the update
 * confirm listener. The back key is diverted to exitBy2Click.
 */
package com.tuya.apartment.onelock.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tuya.apartment.onelock.home.R;
import com.tuya.apartment.onelock.home.update.OneLockUpdateConfirm;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.upgrade.UpdateUtil;

import unnamed.ApartmentBaseActivity;
import unnamed.OneLockHomePresenter;
import unnamed.OneLockHomeFragment;
import unnamed.ServiceManager;
import unnamed.StartupHelper;
import unnamed.CommonUtils;
import unnamed.UpdateDOWrapper;
import unnamed.ActivityStackUtil;
import unnamed.LocalCacheUtil;

public class OneLockHomeActivity extends ApartmentBaseActivity implements IOneLockView {

    private OneLockHomePresenter presenter;
    /**
     * Gate for checkUpdate; it starts false on each new instance and is set true only when no
     * gesture password exists or the gesture check succeeds.
     */
    private boolean gestureVerified = false;
    private AbsLoginEventService loginService;
    private PersonalService personalService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.uispecs_fade_in_anim_set, R.anim.fade_out);
        setContentView(R.layout.activity_one_lock_home);

        // Created before initialize because the device-removed and update paths call into it.
        presenter = new OneLockHomePresenter(this, this);

        initialize();
    }

    private void initialize() {
        // Looked up before checkLogin, which uses it to request a re-login; it may be null, and
        // every use checks for that.
        loginService = (AbsLoginEventService) ServiceManager.getInstance().getService(AbsLoginEventService.class.getName());

        // When the user is not logged in, the activity has already been finished and none of the
        // start-up steps below run.
        if (!checkLogin()) {
            return;
        }

        if (loginService != null) {
            loginService.onEnterHome();
        }

        // handleIntent runs before the device-removed check, so killOther is honoured on that path
        // too.
        handleIntent(this.getIntent());
        // A device_removed start hands control to the presenter and skips the fragment, the
        // gesture and update checks, and StartupHelper.onHomeStarted.
        if (this.getIntent() != null && this.getIntent().getBooleanExtra("device_removed", false)) {
            presenter.onDeviceRemoved();
            return;
        }

        personalService = (PersonalService) ServiceManager.getInstance().getService(PersonalService.class.getName());
        if (personalService != null) {
            personalService.onHomeCreated();
        }
        showHomeFragment();

        if (!gestureVerified) {
            if (personalService != null && personalService.hasGesturePassword()) {
                L.i("OneLockHomeActivity", "checkGesturePassword");
                // the result comes back in onActivityResult with request code 99
                personalService.checkGesturePassword(this, 99);
            } else {
                gestureVerified = true;
                checkUpdate();
            }
        }

        // Runs right after the gesture screen is launched, not after its result arrives.
        StartupHelper.onHomeStarted();
    }

    private void checkUpdate() {
        // Once a cached wrapper has been handed to confirmUpdate while a dialog could show, later
        // starts skip straight to presenter.onUpdateChecked.
        if (!LocalCacheUtil.getBoolean("UPDATE_DIALOG_SHOWED")) {
            // A null parse result and any exception both end in presenter.onUpdateChecked, so
            // start-up goes on even when the cached string is missing or unreadable.
            try {
                String updateWrapperStr = LocalCacheUtil.getString("updateDOWrapper");
                UpdateDOWrapper updateWrapper = JSON.parseObject(updateWrapperStr, new TypeReference<UpdateDOWrapper>() {
                });
                if (updateWrapper != null) {
                    // Read before confirmUpdate so the flag below reflects whether a dialog could
                    // be shown at the moment of the call.
                    boolean canShow = UpdateUtil.canShowDialog();
                    OneLockUpdateConfirm.confirmUpdate(updateWrapper, this, new OneLockUpdateConfirm.IUpdateResultListenter() {
                        @Override
                        public void onUpdateResult() {
                            presenter.onUpdateChecked();
                        }
                    });

                    // Set as soon as confirmUpdate returns, not when the dialog closes, so the
                    // cached update is offered only once; not while no dialog could be shown.
                    if (canShow) {
                        LocalCacheUtil.putBoolean("UPDATE_DIALOG_SHOWED", true);
                    }
                } else {
                    presenter.onUpdateChecked();
                }
            } catch (Exception e) {
                e.printStackTrace();
                presenter.onUpdateChecked();
            }
        } else {
            presenter.onUpdateChecked();
        }
    }

    @Override
    public void initSystemBarColor() {
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F6F8FA), true, true);
    }

    @Override
    public String getPageName() {
        return "OneLockHomeActivity";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so a status bar color changed by another screen is restored
        // on return.
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F6F8FA), true, true);
    }

    @Override
    public void showHomeFragment() {
        OneLockHomeFragment homeFragment = new OneLockHomeFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                R.anim.slide_out_right);
        // Each call replaces the fragment in ll_main, also one restored after a recreation. The
        // tag comes from homeFragment.toString().
        ft.replace(R.id.ll_main, homeFragment, homeFragment.toString()).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // The back key is consumed and handed to exitBy2Click instead of closing the activity.
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                return true;
            default:
                break;
        }
        return false;
    }

    private boolean checkLogin() {
        // When the user instance reports no login, a re-login is requested if the login service
        // exists, and the activity finishes in either case.
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            L.i("OneLockHomeActivity", "relogin");
            if (loginService != null) {
                loginService.reLogin(OneLockHomeActivity.this, false);
            }

            finish();
            return false;
        }
        return true;
    }


    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String killOther = intent.getStringExtra("killOther");
            if ("true".equals(killOther)) {
                // finishOthers gets this activity's local class name; any Throwable it raises is
                // logged so that start-up continues.
                ActivityStackUtil.finishOthers(getLocalClassName());
            }
        } catch (Throwable e) {
            L.e("OneLockHomeActivity", "finishOthers", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99 matches the request code passed to checkGesturePassword. Result 100 calls
        // finishAffinity, closing this activity and those below it in the task with the same
        // affinity; RESULT_OK unlocks the update check; any other result leaves gestureVerified
        // false, so no update check runs.
        if (requestCode == 99) {
            if (resultCode == 100) {
                finishAffinity();
            } else if (resultCode == RESULT_OK) {
                gestureVerified = true;
                checkUpdate();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
