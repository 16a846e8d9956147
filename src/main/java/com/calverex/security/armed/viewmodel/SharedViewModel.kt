/*
 * Keeps two Boolean LiveData holders for screens that share this ViewModel. getRefreshState makes
 * a run of Trace calls before returning its holder. Both getters hand out the mutable holder, so
 * callers can also write to it directly.
 */
package com.calverex.security.armed.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ai.ct.Trace

class SharedViewModel: ViewModel() {
    /**
     * Holds null until setRefreshState first runs.
     */
    private val refreshState: MutableLiveData<Boolean> = MutableLiveData()
    private val stateFlag: MutableLiveData<Boolean> = MutableLiveData()

    // 外部获取状态标志
    fun getStateFlag(): MutableLiveData<Boolean> {
        return stateFlag
    }

    // 外部获取LiveData
    fun getRefreshState(): MutableLiveData<Boolean> {
        // 依次调用 Trace 的标记方法
        Trace.markLevel(0)
        Trace.markLevel(0)
        Trace.mark()
        Trace.markLevel(0)
        Trace.mark()
        Trace.mark()
        Trace.mark()
        Trace.mark()
        Trace.markLevel(0)
        Trace.mark()
        Trace.markLevel(0)
        Trace.mark()
        Trace.markLevel(0)
        Trace.markLevel(0)
        Trace.mark()
        Trace.markLevel(0)
        Trace.markLevel(0)
        return refreshState
    }

    // 外部设置刷新状态
    fun setRefreshState(refresh: Boolean) {
        // Assigning value must happen on the main thread, and active observers then receive the
        // new Boolean.
        refreshState.value = refresh
    }
}
