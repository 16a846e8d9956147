/*
 * Implements VasPackageService and also acts as a CoroutineScope, so coroutines started on it run
 * in the context kept by its CoroutineHolder. Construction creates the holder, a ServiceCache and
 * a ServiceRegistry, and fetches the data source service from the ServiceManager singleton. Each
 * read of coroutineContext runs the TraceHelper calls before returning the holder's context.
 */
package com.tuya.security.vas.skill

import com.tuya.security.vas.datasource.api.VasDataSourceService
import com.tuya.security.vas.skill.api.VasPackageService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import unnamed.CoroutineHolder
import unnamed.ServiceCache
import unnamed.ServiceManager
import unnamed.ServiceRegistry
import unnamed.TraceHelper

class VasPackageServiceImpl : VasPackageService(), CoroutineScope {
    val coroutineHolder = CoroutineHolder()
    val serviceCache = ServiceCache()
    val serviceRegistry = ServiceRegistry()
    /**
     * The lookup key is the fully qualified class name, and the result is cast to a non-null type,
     * so construction throws if nothing is registered under that name or if the registered object
     * has another type.
     */
    val dataSourceService = ServiceManager.getInstance()
        .getService(VasDataSourceService::class.java.name) as VasDataSourceService

    /**
     * This custom getter is evaluated on every access, not cached, so each launch or async on this
     * scope repeats the trace calls.
     */
    override val coroutineContext: CoroutineContext
        get() {
            // Fixed sequence of trace hooks run before handing out the holder's context
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.record(0)
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.record(0)
            TraceHelper.record(0)
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.enter()
            TraceHelper.record(0)
            TraceHelper.enter()
            TraceHelper.enter()
            return coroutineHolder.coroutineContext
        }
}
