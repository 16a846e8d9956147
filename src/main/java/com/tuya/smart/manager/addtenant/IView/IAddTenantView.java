/*
 * View contract that receives one tenant for the add-tenant screen to show.
 */
package com.tuya.smart.manager.addtenant.IView;

import com.tuya.smart.manager.bean.TenantBean;

public interface IAddTenantView {
    void showTenant(TenantBean tenantBean);
}
