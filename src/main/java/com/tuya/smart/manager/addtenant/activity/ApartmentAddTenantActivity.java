/*
 * Binds the add-tenant form and the open-mode list to AddTenantPresenter, which does the loading
 * and saving. onCreate wires the views before it creates the presenter and calls start, because
 * start shows the empty tenant, and later the lock's modes, through this activity's view methods.
 * Taps on the list and the save button go straight to the presenter. Each save reads the form into
 * a fresh TenantBean. The presenter answers through the show methods, and onDestroy passes the end
 * of the activity on to it.
 */
package com.tuya.smart.manager.addtenant.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.apartment_merchant_manager.R;
import com.tuya.smart.manager.addtenant.IView.IAddTenantView;
import com.tuya.smart.manager.addtenant.IView.IBleOpenModeView;
import com.tuya.smart.manager.addtenant.IView.IOpenModeFragmentView;
import com.tuya.smart.manager.addtenant.IView.IOpenModeView;
import com.tuya.smart.manager.addtenant.adapter.OpenModeAdapter;
import com.tuya.smart.manager.addtenant.presenter.AddTenantPresenter;
import com.tuya.smart.manager.bean.OpenModeBean;
import com.tuya.smart.manager.bean.TenantBean;

import java.util.List;

import unnamed.ApartmentBaseActivity;
import unnamed.ToastUtil;

/**
 * Adds a tenant to a room (route "merchant_add_tenant"): the tenant's details and the open modes
 * to issue, saved with the toolbar's save.
 */
public class ApartmentAddTenantActivity extends ApartmentBaseActivity
        implements IAddTenantView, IOpenModeView, IBleOpenModeView, IOpenModeFragmentView {

    private EditText nameEdit;
    private RadioGroup sexGroup;
    private EditText countryCodeEdit;
    private EditText mobileEdit;
    private EditText idNumberEdit;
    private View noLockTip;
    private OpenModeAdapter openModeAdapter;
    private AddTenantPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_add_tenant);
        initToolbar();
        setTitle(R.string.am_add_tenant);
        setDisplayHomeAsUpEnabled();
        // The listener reads the form only when tapped, so whatever has been typed by then is what
        // is saved.
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.save(readTenant());
            }
        });

        nameEdit = findViewById(R.id.cet_tenant_name);
        sexGroup = findViewById(R.id.rg_tenant_sex);
        countryCodeEdit = findViewById(R.id.et_tenant_country_code);
        mobileEdit = findViewById(R.id.cet_tenant_mobile);
        idNumberEdit = findViewById(R.id.cet_tenant_id_number);
        noLockTip = findViewById(R.id.tv_no_lock_tip);
        RecyclerView openModeList = findViewById(R.id.rv_open_modes);
        openModeList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter only reports positions. Whether a tap checks a mode, unchecks it or asks for
        // a door card's name is decided by the presenter.
        openModeAdapter = new OpenModeAdapter(this);
        openModeAdapter.setClickListener(new OpenModeAdapter.AdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.onOpenModeClick(position);
            }
        });
        openModeList.setAdapter(openModeAdapter);

        // The activity serves as both host and view, so it must implement all three view
        // interfaces the constructor requires.
        presenter = new AddTenantPresenter(this, this);
        presenter.start();
    }

    private TenantBean readTenant() {
        TenantBean tenant = new TenantBean();
        tenant.setTenantName(nameEdit.getText().toString().trim());
        // Female maps to 2, and any other choice, including none checked, maps to 1.
        tenant.setTenantSex(sexGroup.getCheckedRadioButtonId() == R.id.rb_female ? 2 : 1);
        tenant.setTenantCode(countryCodeEdit.getText().toString().trim());
        tenant.setTenantMobile(mobileEdit.getText().toString().trim());
        tenant.setTenantIdNumber(idNumberEdit.getText().toString().trim());
        return tenant;
    }

    @Override
    public void showTenant(TenantBean tenantBean) {
        nameEdit.setText(tenantBean.getTenantName());
        // The inverse of readTenant: 2 checks female and any other value checks male.
        sexGroup.check(tenantBean.getTenantSex() == 2 ? R.id.rb_female : R.id.rb_male);
        countryCodeEdit.setText(tenantBean.getTenantCode());
        mobileEdit.setText(tenantBean.getTenantMobile());
        idNumberEdit.setText(tenantBean.getTenantIdNumber());
    }

    @Override
    public void showOpenModesWithSelection(List<OpenModeBean> openModeBeans, int type) {
        openModeAdapter.setDataWithSelection(openModeBeans, type);
    }

    @Override
    public void showOpenModes(List<OpenModeBean> openModeBeans) {
        openModeAdapter.setData(openModeBeans);
    }

    @Override
    public void showStatus(int errorCode) {
        // Only STATUS_NO_LOCK shows the no-lock tip. Any other code hides it.
        noLockTip.setVisibility(errorCode == AddTenantPresenter.STATUS_NO_LOCK ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public String getPageName() {
        return "ApartmentAddTenantActivity";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where onCreate stopped before the presenter was created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
