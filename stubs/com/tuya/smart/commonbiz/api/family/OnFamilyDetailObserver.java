package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

/**
 * Stand-in for the vendor's observer of the current family's (home's) details.
 */
public interface OnFamilyDetailObserver {
    void a(HomeBean homeBean);
}
