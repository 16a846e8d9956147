/*
 * Generic record adapter interface that declares no members.
 */
package com.tuya.smart.manager.checkin.record.adapter;

public interface IRecordsAdapter<T> {

}
