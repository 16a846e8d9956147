package com.tuya.smart.commonbiz.api.family;

/**
 * Stand-in for the vendor's callback of the current family (home).
 */
public interface OnCurrentFamilyGetter {
    void onCurrentFamilyInfoGet(long homeId, String homeName);
}
