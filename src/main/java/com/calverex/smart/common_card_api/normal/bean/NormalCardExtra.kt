/*
 * Holds the string key for a card id and, when the object is first initialised, runs a fixed
 * sequence of calls into Tz.
 */
package com.calverex.smart.common_card_api.normal.bean

import com.ai.ct.Tz

/**
 * The init block runs once, on first real use of the object; reading CARD_ID alone does not run
 * it, because a const val is inlined where it is used.
 */
object NormalCardExtra {
    /**
     * 卡片id
     */
    const val CARD_ID = "cardId"

    // Runtime protection hooks invoked when the class is initialised
    init {
        // The calls run in this exact order; if any throws, initialising the object fails with
        // ExceptionInInitializerError.
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.b(0)
        Tz.b(0)
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.b(0)
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.b(0)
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
        Tz.a()
        Tz.b(0)
        Tz.b(0)
        Tz.a()
        Tz.b(0)
        Tz.a()
        Tz.b(0)
    }
}
