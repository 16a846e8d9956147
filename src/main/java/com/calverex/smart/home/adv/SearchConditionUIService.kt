/*
 * Fulfils the abstract search-condition UI service by handing each dialog request, with all
 * arguments unchanged, to DeviceFilterFragment.
 */
package com.calverex.smart.home.adv

import androidx.fragment.app.FragmentActivity
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.interf.SearchConditionCallback
import com.calverex.smart.home.adv.api.service.AbsSearchConditionUIService
import com.calverex.smart.home.adv.condition.DeviceFilterFragment
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService
class SearchConditionUIService : AbsSearchConditionUIService() {

    override fun showSearchConditionDialog(
        activity: FragmentActivity,
        homeId: Long,
        searchConfig: Int,
        selectConditionsBean: DeviceSearchConditionsBean?,
        callback: SearchConditionCallback
    ) {
        // A null selectConditionsBean is passed on as is; results reach the caller only through
        // callback, since nothing is returned.
        DeviceFilterFragment.show(activity, homeId, searchConfig, selectConditionsBean, callback)
    }
}
