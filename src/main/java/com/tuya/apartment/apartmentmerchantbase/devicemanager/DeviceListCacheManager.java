/*
 * Holds three empty callback interfaces that declare no methods.
 */
package com.tuya.apartment.apartmentmerchantbase.devicemanager;

public class DeviceListCacheManager {


    public interface IOneLockDeviceAddObserver {

    }

    public interface IOneLockDeviceResultCallback {

    }

    public interface IGetDeviceResultCallback {

    }

}
