/*
 * Collects company details and submits them through the presenter, which answers through the view
 * callbacks on this activity. The country and region are picked through the presenter and the area
 * picker. The chosen code and location id are held in fields until submit reads them together with
 * the trimmed text inputs. A "type" extra of "apartment_review" marks entry from the review
 * screen: in that case back simply leaves, while otherwise leaving requires confirming a logout. A
 * successful submit opens the review screen in its under-review state and finishes this one.
 */
package com.tuya.apartment.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.tuya.apartment.login.R;
import com.tuya.apartment.login.utils.CountryUtils;
import com.tuya.apartment.login.view.IInformationView;
import com.tuya.smart.apartment.merchant.api.bean.CompanyInfoSubmitBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.AreaPicker;
import unnamed.ApartmentBaseActivity;
import unnamed.CommonUtils;
import unnamed.InformationPresenter;
import unnamed.LoadingDialogUtil;

public class ApartmentInformationActivity extends ApartmentBaseActivity
        implements TextWatcher, View.OnClickListener, IInformationView {

    private EditText enterpriseNameInput;
    private EditText mobileInput;
    private EditText emailInput;
    private EditText remarksInput;
    private EditText contactInput;
    private TextView countryView;
    private TextView provinceCityView;
    private Button submitButton;
    /**
     * Set by showCountry or showCompanyInfo. It stays null until one of them runs and is passed to
     * submit as is.
     */
    private String countryCode;
    /**
     * Holds the "type" extra, or null when the intent carries no extras. It decides whether back
     * leaves directly or asks to log out.
     */
    private String entryType;
    /**
     * Set by showBaseLocation or showCompanyInfo and sent with submit. The region view only shows
     * the matching text.
     */
    private String baseLocationId;

    private InformationPresenter presenter;
    private AreaPicker areaPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apartment_infomation_activity);
        initViews();
        initToolbar();
        hideTitleBarLine();
        // The presenter must exist before the area picker is read from it, and both must be set
        // before any click reaches onClick.
        presenter = new InformationPresenter(this, this);
        areaPicker = presenter.getAreaPicker();
    }

    private void initViews() {
        contactInput = (EditText) findViewById(R.id.et_edit_contact);
        enterpriseNameInput = (EditText) findViewById(R.id.et_edit_enterprise_name);
        mobileInput = (EditText) findViewById(R.id.et_edit_mobile_number);
        emailInput = (EditText) findViewById(R.id.et_edit_email);
        remarksInput = (EditText) findViewById(R.id.et_edit_remarks);
        countryView = (TextView) findViewById(R.id.tv_choose_country);
        submitButton = (Button) findViewById(R.id.apartment_summit);
        provinceCityView = (TextView) findViewById(R.id.tv_choose_province_or_city);

        // The activity is registered as the text watcher for every input, but its three callbacks
        // are empty, so typing triggers nothing.
        enterpriseNameInput.addTextChangedListener(this);
        mobileInput.addTextChangedListener(this);
        emailInput.addTextChangedListener(this);
        contactInput.addTextChangedListener(this);
        remarksInput.addTextChangedListener(this);
        countryView.setOnClickListener(this);
        provinceCityView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.iv_menu_left_1).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_menu_left_1).setOnClickListener(this);
        // Only the "type" string is read. Without extras, entryType stays null and confirmExit
        // shows the logout prompt.
        Bundle bundle =  getIntent().getExtras();
        if (bundle != null) {
            entryType = bundle.getString("type");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_choose_country) {
            presenter.chooseCountry();
        } else if (v.getId() == R.id.tv_choose_province_or_city) {
            areaPicker.show();
        } else if (v.getId() == R.id.apartment_summit) {
            // Each input is trimmed before submit. countryCode and baseLocationId are passed even
            // when still null because nothing was picked.
            String enterpriseName = enterpriseNameInput.getText().toString().trim();
            String mobileNumber = mobileInput.getText().toString().trim();
            String email = emailInput.getText().toString().trim();
            String remarks = remarksInput.getText().toString().trim();
            String contactName = contactInput.getText().toString().trim();
            presenter.submit(enterpriseName, contactName, countryCode,
                    mobileNumber, email, baseLocationId, remarks);
        } else if (v.getId() == R.id.iv_menu_left_1) {
            confirmExit();
        }
    }

    @Override
    public void showLoading() {
        LoadingDialogUtil.showLoading(this);
    }

    @Override
    public void showCountry(String countryName, String countryCode) {
        if (countryView != null) {
            countryView.setText(countryName);
        }
        // The code is stored even when countryView is null, so submit still receives it.
        this.countryCode = countryCode;
    }

    @Override
    public void onSubmitSuccess() {
        // Type 0 makes the review screen show its under-review image and title and hides its
        // resubmit button.
        ApartmentReviewActivity.launch(this, 0); // 提交审核成功 -- 审核中
        finish();
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class teardown.
        presenter.onDestroy();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public String getPageName() {
        return "ApartmentInformationActivity";
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void showBaseLocation(String text, String baseLocationId) {
        provinceCityView.setText(text);
        this.baseLocationId = baseLocationId;
    }

    @Override
    public void showCompanyInfo(CompanyInfoSubmitBean companyInfoSubmitBean) {
        enterpriseNameInput.setText(companyInfoSubmitBean.getCompanyName());
        // Moves the cursor to the end of the company name, so getCompanyName must not return null
        // here.
        enterpriseNameInput.setSelection(companyInfoSubmitBean.getCompanyName().length());
        // The country name is looked up from the stored code. The address text fills the region
        // view, while the location id is kept separately for submit.
        countryView.setText(CountryUtils.getCountryName(companyInfoSubmitBean.getCountryCode()));
        countryCode = companyInfoSubmitBean.getCountryCode();
        baseLocationId = companyInfoSubmitBean.getBaseLocationId();
        provinceCityView.setText(companyInfoSubmitBean.getAddress());
        contactInput.setText(companyInfoSubmitBean.getContact());
        mobileInput.setText(companyInfoSubmitBean.getMobile());
        emailInput.setText(companyInfoSubmitBean.getEmail());
        remarksInput.setText(companyInfoSubmitBean.getRemark());
    }

    public void confirmExit() {
        // When coming from the review screen, back just returns there. Otherwise, leaving means
        // logging out, so the user must confirm first.
        if (TextUtils.equals(entryType, "apartment_review")) {
            onBackPressed();
            return;
        }
        FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.am_comfirm_login_out),
                getString(R.string.ty_confirm), getString(R.string.cancel), false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object obj) {
                        // The logout itself is left to the presenter. The listener only returns
                        // true.
                        presenter.logout();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object obj) {
                        return true;
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back, and any key while finishing, return true without calling super.
        boolean ret = true;
        if (!isFinishing()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (TextUtils.equals(entryType, "apartment_review")) {
                    return super.onKeyDown(keyCode, event);
                }
                // Back outside the review flow opens the logout prompt and reports the key as not
                // handled.
                confirmExit();
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initSystemBarColor() {
        CommonUtils.setStatusBarColor(ApartmentInformationActivity.this,
                ContextCompat.getColor(ApartmentInformationActivity.this, R.color.color_F6F8FA), true, true);
    }
}
