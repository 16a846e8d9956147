/*
 * Defines the alarm feature's use-case contract. Callers issue commands such as toggling the
 * alarm, refreshing, cancelling, deleting messages and fetching settings. Implementations reach
 * data through IRepository, whose methods report back asynchronously via
 * IThingSecurityResultCallback, and push outcomes to the UI through ICallback. As a
 * LifecycleObserver, an implementation added to a Lifecycle gets destroy called on ON_DESTROY.
 */
package com.calverex.security.alarm.usecase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calverex.security.alarm.bean.AlarmActionBean
import com.calverex.security.alarm.bean.AlarmActionResultBean
import com.calverex.security.alarm.bean.AlarmDetailBean
import com.calverex.security.alarm.bean.AlarmMessageBean
import com.calverex.security.alarm.callback.IThingSecurityResultCallback
import com.calverex.security.alarm.enums.CancelAlarmAction

/**
 * Alarm use cases
 */
interface IAlarmUseCase : LifecycleObserver {

    /**
     * Receives the outcomes of the use-case commands, so the UI reacts to these events rather than
     * to return values.
     */
    interface ICallback {
        fun onOperationResult(result: Boolean)

        fun onDataRefreshed()

        fun onCancelled()

        fun onActionStateChanged(enable: Boolean, actionData: AlarmActionBean?)

        fun onMessagesLoaded(
            meesageList: List<AlarmMessageBean>,
        )

        fun onActionResult(actionData: AlarmActionResultBean)

        fun error(code: String?, detail: String)

        fun onAlarmSettingChanged(enable: Boolean, actionData: AlarmActionBean?)

        /**
         * 开关切换
         */
        fun onSwitchToggled(on: Boolean)

        fun onSwitchResult(success: Boolean)

        /**
         * [cutDown] true 进入倒计时，客户端需要显示不可操作页,不可以调用播放等所有接口
         */
        fun cutDownBeforeSendMonitor(cutDown: Boolean, time: Long = 0L)
    }

    /**
     * Each method returns nothing and delivers its result only through the supplied callback.
     */
    interface IRepository {
        fun saveAlarmSwitch(
            on: Boolean,
            callback: IThingSecurityResultCallback<Boolean>
        )

        /**
         * The callback's type allows a null detail, so a successful query can carry no data.
         */
        fun queryAlarmDetail(
            callback: IThingSecurityResultCallback<AlarmDetailBean?>
        )

        fun queryActionResult(
            callback: IThingSecurityResultCallback<AlarmActionResultBean?>
        )

        fun removeAlarmMessages(
            ids: String,
            callback: IThingSecurityResultCallback<Boolean>
        )

        fun cancelAlarmAction(
            action: CancelAlarmAction,
            callback: IThingSecurityResultCallback<Boolean>
        )
    }

    /**
     * Runs only once the implementation is registered with addObserver on the owning Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy()

    fun setAlarmEnabled(on: Boolean)

    /**
     * 刷新数据，下拉刷新
     */
    fun refreshAlarmStatus()

    fun cancelAlarm(action: CancelAlarmAction)

    fun deleteAlarmMessages(ids: String)

    fun fetchAlarmSettings()
}
