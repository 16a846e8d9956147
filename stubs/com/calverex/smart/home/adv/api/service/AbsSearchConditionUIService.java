package com.calverex.smart.home.adv.api.service;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean;
import com.calverex.smart.home.adv.api.interf.SearchConditionCallback;

/**
 * Stand-in for the vendor home page's service type of the device search-condition dialog; the
 * app's implementation is looked up under this class's name.
 */
public abstract class AbsSearchConditionUIService {

    public abstract void showSearchConditionDialog(FragmentActivity activity, long homeId, int searchConfig,
            DeviceSearchConditionsBean selectConditionsBean, SearchConditionCallback callback);
}
