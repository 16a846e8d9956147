package com.tuya.smart.commonbiz.api.family;

/**
 * Stand-in for the vendor's observer of family (home) changes, under the vendor's short names.
 */
public interface OnFamilyChangeExObserver {
    void a(String beforeName);

    void a(long newId, String newName);

    void a(long newId, String newHomeName, boolean tmp);

    /** The current family changed. */
    void A_();
}
