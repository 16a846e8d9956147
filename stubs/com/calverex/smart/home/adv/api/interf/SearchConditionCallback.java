package com.calverex.smart.home.adv.api.interf;

import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;

/**
 * Stand-in for the vendor home page's answer of the search-condition dialog: the conditions the
 * user chose.
 */
public interface SearchConditionCallback {

    void onConditionsSelected(DeviceSearchConditionsBean conditions);
}
