package com.tuya.smart.apartment.merchant.api.bean;

/**
 * A row of a check-in record list: a record, or the list's empty item.
 */
public interface IRecordListItem {
}
