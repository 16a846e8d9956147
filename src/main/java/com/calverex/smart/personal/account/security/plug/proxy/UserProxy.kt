package com.calverex.smart.personal.account.security.plug.proxy

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.sdk.api.IThingUser

object UserProxy {
    @JvmStatic
    fun getUserInstance(): IThingUser? {
        val service = PluginManager.service(IThingUserPlugin::class.java)
        // Yields null when no IThingUserPlugin is registered; callers must handle null.
        return service?.userInstance
    }
}
