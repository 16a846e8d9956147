/*
 * Sends one asynchronous, session-bound card-info request for a home; coordinates, unit options
 * and limit travel as a nested weather JSON string, and the parsed result goes to the caller's
 * listener.
 */
package com.calverex.smart.intelligence_bridge

import com.calverex.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.intelligence.api.bean.IntelResult
import org.json.JSONObject

open class IntelligenceBusiness : Business() {

    open fun requestCardInfo(
        homeId: Long,
        lat: String,
        lon: String,
        kitVersion: String,
        unit: JSONObject?,
        listener: Business.ResultListener<IntelResult>
    ) {
        val thingApiParams: ThingApiParams = ApiParams(
            "m.life.app.smart.smart.get.card.info",
            "6.0"
        ).apply {
            setSessionRequire(true)
            putPostData("homeId", homeId)
            // Both card kinds are requested together as one comma-separated value.
            putPostData("cardTypes", "home,smart")
            val weatherInfo = JSONObject().apply {
                put("gid", homeId)
                put("limit", 10)
                // A null unit is sent as an empty string.
                put("options", unit ?: "")
                put("lat", lat)
                put("lon", lon)
            }
            // The weather object is sent serialized as a string.
            putPostData("weatherInfo", weatherInfo.toString())
            putPostData("kitNameVersion", kitVersion)
        }
        // The response is parsed into IntelResult before reaching the listener.
        asyncRequest(thingApiParams, IntelResult::class.java, listener)
    }
}
