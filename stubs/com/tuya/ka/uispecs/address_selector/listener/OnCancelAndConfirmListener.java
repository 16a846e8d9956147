package com.tuya.ka.uispecs.address_selector.listener;

import com.tuya.ka.uispecs.address_selector.bean.ISelectorItem;

/**
 * Stand-in for the UI spec address selector's listener: a(items) on a picked address, one item a
 * level (null past the last level), a() on cancel.
 */
public interface OnCancelAndConfirmListener {

    void a(ISelectorItem first, ISelectorItem second, ISelectorItem third, ISelectorItem fourth);

    void a();
}
