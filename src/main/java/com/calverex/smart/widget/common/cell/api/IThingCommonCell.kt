/*
 * Defines a cell contract built on a round-corner interface, plus a source-only annotation for
 * marking info-type values; its companion initializer runs a fixed call sequence, once, when the
 * companion is first initialized.
 */
package com.calverex.smart.widget.common.cell.api

import com.ai.ct.Tz
import com.calverex.smart.uicommoncomponents.api.IThingCommonRoundCorner
import kotlin.annotation.AnnotationRetention

/**
 * Common Cell
 */
interface IThingCommonCell: IThingCommonRoundCorner{

    companion object{
        /**
         * Runs once per class loader, in the written order, on the companion's first
         * initialization; each call's result is discarded.
         */
        init {
            Tz.a()
            Tz.b(0)
            Tz.b(0)
            Tz.b(0)
            Tz.a()
            Tz.b(0)
            Tz.b(0)
            Tz.a()
            Tz.a()
            Tz.b(0)
            Tz.b(0)
            Tz.a()
            Tz.b(0)
            Tz.b(0)
            Tz.a()
            Tz.b(0)
            Tz.a()
            Tz.b(0)
            Tz.a()
            Tz.a()
            Tz.a()
            Tz.b(0)
            Tz.a()
            Tz.b(0)
            Tz.a()
            Tz.a()
            Tz.b(0)
            Tz.a()
            Tz.a()
            Tz.a()
            Tz.a()
            Tz.b(0)
            Tz.b(0)
            Tz.b(0)
            Tz.a()
            Tz.b(0)
            Tz.b(0)
            Tz.a()
            Tz.a()
            Tz.b(0)
            Tz.b(0)
            Tz.a()
            Tz.a()
            Tz.b(0)
            Tz.b(0)
            Tz.a()
            Tz.b(0)
            Tz.a()
            Tz.b(0)
            Tz.a()
            Tz.a()
        }
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time, so reflection never sees it
     * at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class InfoType

}
