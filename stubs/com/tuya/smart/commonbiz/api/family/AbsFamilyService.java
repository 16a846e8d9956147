package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

/**
 * Stand-in for the vendor's family (home) service, found in the service registry under this
 * class's name, under the vendor's short names.
 */
public abstract class AbsFamilyService {

    /** Loads the current home's details. */
    public abstract void a(ITuyaHomeResultCallback callback, boolean fromCache);

    /** Tells the getter the current home once it is known. */
    public abstract void a(OnCurrentFamilyGetter getter);

    public abstract void b(OnCurrentFamilyGetter getter);

    public abstract void a(OnFamilyChangeExObserver observer);

    public abstract void a(OnFamilyDetailObserver observer);
}
