/*
 * Forwards a device card name click, as a logic block built on BaseLogicBlockEx with the given
 * lifecycle owner and key "device_card_name_click". A makes a fixed run of Tz calls, then passes
 * its payload to the home common logic service under an event string.
 */
package com.calverex.smart.device.list

import androidx.lifecycle.LifecycleOwner
import com.ai.ct.Tz
import com.calverex.smart.device.list.api.bean.DeviceCardClickInfo
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.BaseLogicBlockEx
import unnamed.ServiceManager

/**
 * Forwards a device card name click to the home common logic service.
 */
class DeviceCardNameClick(lifecycleOwner: LifecycleOwner) :
    BaseLogicBlockEx(lifecycleOwner, "device_card_name_click") {
    /**
     * clickInfo must be a DeviceCardClickInfo: null or another type makes the cast throw. If the
     * service is missing or of another type, the safe cast gives null and l2 is skipped without
     * error.
     */
    override fun A(clickInfo: Any?) {
        // These calls run before the cast, so they happen even when the cast then throws.
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.b(0)
        Tz.a()
        (clickInfo as DeviceCardClickInfo).let {
            (ServiceManager.getInstance().getService(AbsHomeCommonLogicService::class.java.name) as? AbsHomeCommonLogicService)?.l2("device_card_group_icon_click", it)
        }
    }
}
