/*
 * Loads one key's current name and password for a device and user type, fills the form, and saves
 * the edited values back. onCreate reads devId and the type from the intent, wires the views, then
 * starts the load. showPassword maps the result onto a status text and the two fields, and save
 * sends the trimmed text and closes with RESULT_OK on success. Both requests report failure as a
 * toast of the response's error message and leave the screen open.
 */
package com.tuya.apartment.passwordmanager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.apartment.passwordmanager.business.PswBusiness;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.apartment.merchant.api.bean.PswVOListBean;

import unnamed.ApartmentBaseActivity;
import unnamed.R;
import unnamed.ToastUtil;

/**
 * One key of one lock, as the e-key list hands it on: the admin (pswType 0) or emergency (1) key.
 * Shows its state and sets or changes its name and password; a saved key closes the screen with
 * RESULT_OK.
 */
public class PswManagerActivity extends ApartmentBaseActivity {

    public static final String EXTRA_DEV_ID = "devId";
    public static final String EXTRA_DEV_NAME = "devName";
    public static final String EXTRA_PSW_TYPE = "pswType";

    /**
     * The same instance serves both the load and the save.
     */
    private final PswBusiness business = new PswBusiness();
    private String devId;
    private int userType;
    private TextView statusView;
    private EditText nameView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_manager);
        devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        // the list's pswType 0/1 is the cloud's userType 1 admin / 2 emergency
        userType = getIntent().getIntExtra(EXTRA_PSW_TYPE, 0) + 1;
        initToolbar();
        setDisplayHomeAsUpEnabled();
        // Any userType other than 1 gets the emergency title.
        setTitle(getString(userType == 1 ? R.string.am_psw_admin : R.string.am_psw_butler));
        ((TextView) findViewById(R.id.tv_psw_device)).setText(getIntent().getStringExtra(EXTRA_DEV_NAME));
        statusView = findViewById(R.id.tv_psw_status);
        nameView = findViewById(R.id.et_psw_name);
        passwordView = findViewById(R.id.et_psw_password);
        findViewById(R.id.tv_psw_save).setOnClickListener(v -> save());
        business.getAdvancedPassword(devId, userType, new Business.ResultListener<PswVOListBean>() {
            @Override
            public void onFailure(BusinessResponse response, PswVOListBean result, String apiName) {
                ToastUtil.showToast(PswManagerActivity.this, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, PswVOListBean result, String apiName) {
                showPassword(result);
            }
        });
    }

    private void showPassword(PswVOListBean password) {
        // An empty or null password reads as not set whatever the phase. Otherwise phase 2 shows
        // updating, phase 7 shows issued abnormal, and any other phase shows set; for example,
        // password 123456 with phase 7 reads as issued abnormal.
        int statusText = TextUtils.isEmpty(password.password) ? R.string.am_not_set
                : password.pwdPhase == 2 ? R.string.am_pwd_auth_status_updating
                : password.pwdPhase == 7 ? R.string.tyam_issued_abnormal : R.string.am_set;
        statusView.setText(statusText);
        nameView.setText(password.pwdName);
        passwordView.setText(password.password);
    }

    private void save() {
        // Name and password are trimmed first, so a password typed as " 1234 " is saved as "1234".
        business.saveAdvancedPassword(devId, userType, nameView.getText().toString().trim(),
                passwordView.getText().toString().trim(), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                        ToastUtil.showToast(PswManagerActivity.this, response.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                        // Only a successful save sets RESULT_OK; a failure keeps the screen open
                        // with the entered values.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public String getPageName() {
        // A fixed string, so the page name stays the same if the class is renamed.
        return "PswManagerActivity";
    }
}
