/*
 * Declares an abstract service for looking up check-in orders, bills and costs. Each of its eight
 * methods returns nothing and hands its result or failure to the callback passed as its last
 * argument. Most calls are keyed by an order id together with a project id, while the two order
 * searches take request beans.
 */
package com.calverex.checkin.management.plug.api.protocol

import com.calverex.checkin.management.plug.api.bean.QueryCheckInOrderRequestBean
import com.calverex.checkin.management.plug.api.bean.QuerySpaceCheckInOrderRequestBean
import com.calverex.checkin.management.plug.api.bean.result.CheckInBillWrapResultBean
import com.calverex.checkin.management.plug.api.bean.result.CheckInOrderCostPlanResultBean
import com.calverex.checkin.management.plug.api.bean.result.CheckInOrderWrapResultBean
import com.calverex.checkin.management.plug.api.bean.result.CheckOutCostDetailResultBean
import com.calverex.checkin.management.plug.api.bean.result.OrderSummarizeResultBean
import com.calverex.checkin.management.plug.api.bean.result.RentRuleBean
import com.calverex.smart.api.service.MicroService
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback as IThingResultCallback
import java.util.ArrayList

abstract class IPlugAMCheckInSlipService : MicroService() {
    //根据业务订单id查询账单是否已结算
    abstract fun queryOrderSettled(orderId: String, projectId: String, callback: IThingResultCallback<Boolean>)
    /**
     * The result is a java.util.ArrayList rather than a read-only Kotlin List, so implementations
     * must build that concrete type.
     */
    abstract fun getOrderCostPlans(orderId: String, projectId: String, callback: IThingResultCallback<ArrayList<CheckInOrderCostPlanResultBean>>)
    /**
     * Shares its result type with querySpaceCheckInOrder, so both searches can feed the same
     * handling code.
     */
    abstract fun queryCheckInOrder(requestBean: QueryCheckInOrderRequestBean, callback: IThingResultCallback<CheckInOrderWrapResultBean>)
    /**
     * Paged: pageNo and pageSize select one slice of the bills of the given billType, so further
     * pages need further calls.
     */
    abstract fun queryCheckInBills(orderId: String, projectId: String, billType: Int, pageNo: Int, pageSize: Int, callback: IThingResultCallback<CheckInBillWrapResultBean>)
    abstract fun getRentRule(orderId: String, projectId: String, callback: IThingResultCallback<RentRuleBean>)
    abstract fun getOrderSummary(orderId: String, projectId: String, callback: IThingResultCallback<OrderSummarizeResultBean>)
    abstract fun getCheckOutCostDetail(orderId: String, projectId: String, callback: IThingResultCallback<CheckOutCostDetailResultBean>)
    abstract fun querySpaceCheckInOrder(
        requestBean: QuerySpaceCheckInOrderRequestBean,
        callback: IThingResultCallback<CheckInOrderWrapResultBean>,
    )
}
