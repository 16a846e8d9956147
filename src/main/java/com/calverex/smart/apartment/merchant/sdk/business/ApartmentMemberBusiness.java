/*
 * Empty subclass of the network Business base class; it defines no member requests here.
 */
package com.calverex.smart.apartment.merchant.sdk.business;

import com.tuya.smart.android.network.Business;

public class ApartmentMemberBusiness extends Business {
}
