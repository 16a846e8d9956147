/*
 * Shows the state of a submitted company review and lets the user log out or resubmit. The "type"
 * extra picks the state. A value of 0 shows the under-review image, title and tip and hides
 * resubmit. Any other value shows the not-passed state and makes resubmit visible. Resubmit
 * reopens the information form with the "apartment_review" marker, so back there returns here.
 * Logout goes through the gateway, then clears account and app state and hands off to the login
 * service. A login event on the SDK event bus finishes this screen.
 */
package com.tuya.apartment.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.apartment.login.R;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.login.base.event.LoginCloseEvent;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.AccountUtils;
import unnamed.ApartmentBaseActivity;
import unnamed.AppStateCleaner;
import unnamed.CommonUtils;
import unnamed.GatewayManager;
import unnamed.LoadingDialogUtil;
import unnamed.LoginEvent;
import unnamed.ServiceManager;
import unnamed.ToastUtil;

public class ApartmentReviewActivity extends ApartmentBaseActivity implements View.OnClickListener, LoginCloseEvent {

    private TextView reviewTitle;
    private ImageView reviewImage;
    private Button logoutButton;
    private Button resubmitButton;
    private TextView tipText;

    /**
     * Only the int "type" is put into the extras. The information screen passes 0 after a
     * successful submit.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, ApartmentReviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apartment_review_activity);
        initViews();
        refreshStatusView();
        // Registered after the views exist and unregistered in onDestroy, so a closed screen
        // receives no more events.
        TuyaSdk.getEventBus().register(this);
    }

    private void refreshStatusView() {
        // The extras must be present, which launch guarantees. The "type" extra defaults to 0
        // (under review) when missing.
        Bundle bundle = getIntent().getExtras();
        int type = bundle.getInt("type", 0);
        String result = bundle.getString("result");
        boolean isRefused = TextUtils.equals(result, "refuse");
        reviewImage.setImageResource(type == 0 ? R.drawable.apartment_under_review : R.drawable.apartment_audit_not_passed);
        reviewTitle.setText(type == 0 ? R.string.am_under_review : R.string.am_audit_not_passed);
        tipText.setText(type == 0 ? getString(R.string.am_contact_your_business) : "");
        resubmitButton.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    private void initViews() {
        initToolbar();
        hideTitleBarLine();
        setTitle(R.string.am_audit_schedule);
        reviewImage = (ImageView) findViewById(R.id.iv_review);
        reviewTitle = (TextView) findViewById(R.id.tv_review);
        tipText = (TextView) findViewById(R.id.tv_tip);
        logoutButton = (Button) findViewById(R.id.apartment_login_out);
        logoutButton.setOnClickListener(this);
        resubmitButton = (Button) findViewById(R.id.apartment_resubmission);
        resubmitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apartment_login_out) {
            logout();

        } else if (v.getId() == R.id.apartment_resubmission) {
            Bundle bundle = new Bundle();
            // This marker makes the information form treat back as a plain return rather than a
            // logout prompt.
            bundle.putString("type" , "apartment_review");
            Intent intent = new Intent();
            intent.setClass(ApartmentReviewActivity.this, ApartmentInformationActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
        LoadingDialogUtil.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtil.dismissLoading();
    }

    /**
     * Any login event closes this screen, whatever its contents.
     */
    @Override
    public void onEvent(LoginEvent loginEvent) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void initSystemBarColor() {
        CommonUtils.setStatusBarColor(ApartmentReviewActivity.this, Color.TRANSPARENT,false, true);
    }

    public void logout() {
        showLoading();
        // Uses the uid and sid of the current SDK user, so a user must be signed in when logout
        // runs.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        GatewayManager.getInstance().logout(user.getUid(), user.getSid(), new ITuyaResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The success result is cast to String before loading is hidden and the app
                // returns to login.
                onLogoutSuccess((String) result);
            }

            public void onLogoutSuccess(String result) {
                hideLoading();
                exitToLogin();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On failure, loading is hidden and the error message is shown in a toast, leaving
                // the user on this screen.
                hideLoading();
                ToastUtil.showToast(ApartmentReviewActivity.this, errorMessage);
            }
        });

    }

    private void exitToLogin() {
        // Account data and app state are cleared before login is requested. If no login service is
        // registered, nothing navigates away.
        AccountUtils.clear();
        AppStateCleaner.clean(TuyaSdk.getApplication());
        AbsLoginEventService absLoginEventService = (AbsLoginEventService) ServiceManager.getInstance()
                .getService(AbsLoginEventService.class.getName());
        if (absLoginEventService != null) {
            absLoginEventService.goLogin(this, null);
        }
    }

    @Override
    public String getPageName() {
        return "ApartmentReviewActivity";
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false without reaching the base class handling.
        return false;
    }
}
