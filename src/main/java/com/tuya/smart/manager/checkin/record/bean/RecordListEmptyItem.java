/*
 * Record list item type that carries no fields or methods.
 */
package com.tuya.smart.manager.checkin.record.bean;

import com.tuya.smart.apartment.merchant.api.bean.IRecordListItem;

public class RecordListEmptyItem implements IRecordListItem {

}
