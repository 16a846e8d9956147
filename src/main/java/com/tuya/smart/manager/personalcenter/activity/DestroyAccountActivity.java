/*
 * Shows the account-deletion screen. It displays a date eight days ahead, and after the user
 * confirms in a dialog it passes the current user's admin id and namespace to
 * DestroyAccountPresenter. The presenter reports failures back through showError, which this
 * activity implements as the presenter's view.
 */
package com.tuya.smart.manager.personalcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tuya.smart.apartment.merchant.api.bean.ApartmentUser;
import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.personalcenter.presenter.DestroyAccountPresenter;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.GatewayManager;
import unnamed.ApartmentBaseActivity;

/**
 * 注销账号
 */
public class DestroyAccountActivity extends ApartmentBaseActivity implements View.OnClickListener, DestroyAccountPresenter.IDestroyAccountView {
    private TextView tipsView;
    private TextView timeView;
    private Button confirmButton;
    private DestroyAccountPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_account);
        // Views are bound before the presenter is built, so the button listener and the time label
        // are ready first; the presenter is only used once the button is tapped and confirmed.
        initViews();
        initToolbar();
        initPresenter();
        initExtra();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
    }

    private void initViews() {
        tipsView = (TextView) findViewById(R.id.tv_destroy_tips);
        timeView = (TextView) findViewById(R.id.tv_destroy_time);
        confirmButton = (Button) findViewById(R.id.btn_destroy);

        confirmButton.setOnClickListener(this);

        // Calendar is lenient by default, so a day past the end of the month rolls forward: on
        // January 28 of a non-leap year, day 36 becomes February 5.
        Calendar calendar = Calendar.getInstance();
        //+8天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 8);
        // The date is formatted in the device's default time zone, the same one
        // Calendar.getInstance used.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");

        String destroyDate = sf.format(calendar.getTime());
        // 时分秒强制为0，导致结束时间就是结束日期前一天的24点
        timeView.setText(destroyDate + " 00:00:00");
    }

    private void initPresenter() {
        presenter = new DestroyAccountPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_destroy:
                FamilyDialogUtils.showConfirmAndCancelDialog(this, getString(R.string.am_destroy_account_title), getString(R.string.am_destroy_account_tip),
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                ApartmentUser user = GatewayManager.getInstance().getUser();
                                // With no logged-in user the confirmation does nothing and shows
                                // no message.
                                if (user != null) {
                                    presenter.destroyAccount(user.getAdminId(), user.getNamespace());
                                }
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                break;
        }
    }

    @Override
    public void showError(String des) {
        // Errors appear in a modal dialog whose single button only closes it.
        FamilyDialogUtils.showConfirmDialog(this, getString(R.string.ty_simple_confirm_title), des, new FamilyDialogUtils.ConfirmListener() {
            @Override
            public void onConfirmClick() {
            }
        });
    }

    private void initExtra() {

    }

    @Override
    public String getPageName() {
        return "DestroyAccountActivity";
    }
}
