/*
 * Fetches the user plugin service by its interface name and returns that plugin's user instance,
 * or null when none is available.
 */
package com.calverex.smart.personal.account.security.plug.proxy

import com.calverex.smart.interior.api.IThingUserPlugin
import com.tuya.smart.home.sdk.TuyaHomeSdk.UserInstance as IThingUser
import unnamed.ServiceManager

object UserProxy {
    @JvmStatic
    fun getUserInstance(): IThingUser? {
        // The safe cast gives null when the lookup returns null or an object that is not an
        // IThingUserPlugin.
        val service = ServiceManager.getInstance().getService(IThingUserPlugin::class.java.name) as? IThingUserPlugin
        return service?.userInstance
    }
}
