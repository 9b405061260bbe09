/*
 * Turns a VipJumpRequest into navigation: a web page for an action URL, the pay page for pay tags,
 * a ticket dialog, or login. The ticket path runs from showMovieTicketDialog to buyTicket, which
 * posts the camera and activity ids and calls ResultCallback.onSuccess when the server accepts,
 * while a business error can lead back to gotoPay. gotoPay builds the pay page query from common
 * params, the pay type, reporter fields and the request's extra, then opens it in the web
 * activity. Every path shares the activity, camera id and activity id given to the constructor.
 */
package com.rallerel.oversea.live.erlang.utils

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import app.core.AppContext
import app.http.trace.HttpClient
import app.player.ui.BottomMessageDialog
import app.util7.DeviceInfo
import app.util7.ToastUtils
import app.util7.UrlUtils
import app.vip.report.VipPlayReporter
import vip.VipJumpRequest
import com.rallerel.imgo.global.AppConstants
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.widget.MgtvAlertDialog
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder
import com.cyvenor.aop.RunCatching
import com.cyvenor.task.http.HttpParams
import route.Router
import resource.R

class ErlangLiveVipHelper(
    private var activity: Activity?,
    private var callback: ResultCallback?,
    private var cameraId: String,
    private var activityId: String
) {

    /**
     * Created on the first ticket purchase and reused for every later post.
     */
    private var httpClient: HttpClient? = null

    interface ResultCallback {
        fun onSuccess()
    }

    // 根据组件动作跳转支付、购票或登录
    @RunCatching
    fun vipJump(request: VipJumpRequest?) {
        // A null request does nothing.
        request ?: return
        val action = request.getAction()
        // With no action, the pay page opens with the "VIPFirst" type.
        if (action == null) {
            gotoPay("VIPFirst", request);
            return
        }

        // A non-empty action URL takes priority over the tag. It is opened in the web activity
        // with request code 201, and no pay type is set.
        if (!TextUtils.isEmpty(action.url)) {
            Router.RouterBuilder().withPath("/xweb/XWebActivity")
                .withString("url", action.url)
                .build().navigateForResult(activity, 201)
            return
        }
        // Each known tag picks a pay type, a ticket dialog or login. Tags 10001 and 10002 first
        // set a report location, and any unknown tag falls back to "VIPFirst".
        when (action.tag) {
            10001 -> {
                VipPlayReporter.setClocation("20302")
                gotoPay("VIPFirst", request)
            }
            10002 -> {
                VipPlayReporter.setClocation("20303")
                gotoPay("SingleFirst", request)
            }
            10003 -> {
                gotoPay("VIPOnly", request)
            }
            10004 -> {
                showMovieTicketDialog(request);
            }
            10010 -> {
                Router.RouterBuilder().withPath("/mglogin/ImgoLoginActivity").build()
                    .navigateFrom(activity);
            }
            else -> {
                gotoPay("VIPFirst", request);
            }
        }
    }

    @RunCatching
    fun dismiss(dialog : Dialog?) {
        // Checking isShowing first means a null or already hidden dialog is left alone.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    @RunCatching
    private fun showMovieTicketDialog(request: VipJumpRequest) {
        val act = activity ?: return
        var title: String? = null
        // The request's own title takes priority; otherwise the default ticket title string is
        // used, which stays null if resources is null.
        if (request.hasTitle()) {
            title = request.getTitle()
        } else {
            title = act.resources?.getString(R.string.player_vip_movie_ticket_title)
        }
        val dialog = BottomMessageDialog(
            act,
            R.style.VodTicketDialog,
            R.layout.dialog_vod_ticket
        )
        // Confirming closes the dialog before the purchase request starts.
        dialog.showMessage(title) {
            dialog.dismiss()
            buyTicket(request)
        }
    }

    @RunCatching
    private fun buyTicket(request: VipJumpRequest) {
        // A missing, finishing or destroyed activity stops the purchase before any request is
        // built.
        if (isActivityFinish()) return
        if (httpClient == null) {
            httpClient = HttpClient(activity)
        }
        val requestUrl: String = "https://coupon.example/client/coupon_use"
        val params: HttpParams = ImgoHttpParams()
        params.put("tv_channel", cameraId)
        params.put("activity_id", activityId)
        params.put("invoker", "mobile-android")
        params.put("os", "aphone")
        params.put("os_type", "android")
        params.put("os_version", DeviceInfo.getAppVersion())
        params.put("version", DeviceInfo.getAppVersion())
        // The timestamp is in whole seconds: 12345678 ms gives "12345".
        params.put("t", (System.currentTimeMillis() / 1000).toString() + "")

        httpClient?.post(requestUrl, params, object : ImgoHttpCallBack<String?>() {
            // Any response body, including null, counts as success; the body is never read.
            override fun success(t: String?) {
                callback?.onSuccess()
            }

            override fun failed(
                server: String?,
                code: Int,
                errorInfo: Int,
                msg: String?,
                throwable: Throwable?
            ) {
                // Only business errors build a dialog; any other failure shows a generic failure
                // toast. Error 10008 builds a dialog whose right button reopens the pay page as
                // "VIPOnly" with location "1". Any other business code gets a dialog holding the
                // server message and a single dismiss button.
                if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                    if (errorInfo == 10008) {
                        val alertDialog = MgtvAlertDialog(activity)
                        alertDialog.setContentText(AppContext.getContext().getString(R.string.player_ticket_not_enough))
                        alertDialog.setLeftButton(
                            R.string.cancel_str
                        ) { alertDialog.dismiss() }
                        alertDialog.setRightButton(R.string.player_get_vip
                        ) {
                            alertDialog.dismiss()
                            VipPlayReporter.setClocation("1")
                            gotoPay("VIPOnly", request)
                        }
                    } else {
                        val alertDialog = MgtvAlertDialog(activity)
                        alertDialog.setContentText(msg)
                        alertDialog.setLeftButton(
                            R.string.player_iknow
                        ) { alertDialog.dismiss() }
                        alertDialog.setRightButtonVisible(false)
                    }
                } else {
                    ToastUtils.showBottomResourceToast(R.string.player_operation_failed)
                }
            }
        })
    }

    @RunCatching
    private fun gotoPay(payType: String?, request: VipJumpRequest?) {
        // The base URL is assigned first, so query parameters can be appended to it step by step.
        var url: String = "https://pay.example/pay/index.html"
        // Without an activity or a request, nothing opens.
        val act = activity ?: return
        val dt = request ?: return

        val builder: RequestParamsBuilder = RequestParamsBuilder()
        if (!TextUtils.isEmpty(payType)) {
            builder.putString("iapType", payType)
        }
        builder.putString("sourceFrom", "player")
        builder.putString("sourceType", "VOD")
        url = UrlUtils.setParams(url, builder.buildCommonParams().getParamsMap())
        val reporter: VipPlayReporter = VipPlayReporter.create(AppContext.getContext())
        // "SingleFirst" or "SingleOnly" sets "buy", and "VIPOnly" sets "exchange". Any other type
        // leaves the request's pay type as it was.
        if (TextUtils.equals(payType, "SingleFirst")
            || TextUtils.equals(payType, "SingleOnly")
        ) {
            dt.setPayType("buy")
        } else if (TextUtils.equals(payType, "VIPOnly")) {
            dt.setPayType("exchange")
        }
        // This check runs after the mapping, so an activityId of "0" forces "vip" even for a
        // single purchase.
        if (TextUtils.equals(activityId,"0")) {
            dt.setPayType("vip")
        }
        reporter.setPlayType("4")
        if (dt.shouldReport()) {
            VipPlayReporter.setClocation("20403")
        }
        // The arguments are positional. Only cameraId, the request's act id and activityId vary
        // from call to call; the rest are fixed or empty.
        url = reporter.buildActivityUrl(
            url,
            AppConstants.isFlagH,
            DeviceInfo.getDeviceModel(),
            DeviceInfo.getDeviceId(),
            "MH",
            "",
            "",
            "",
            "",
            "",
            "",
            cameraId,
            dt.getActId(),
            "0",
            "",
            "",
            "",
            activityId
        )
        // The request's extra is appended after "&" as it is, without encoding.
        if (dt.hasExtra()) {
            url = url + "&" + dt.getExtra()
        }
        Router.RouterBuilder().withPath("/xweb/XWebActivity")
            .withString("url", url)
            .build().navigateForResult(act, 201)
    }

    @RunCatching
    private fun isActivityFinish(): Boolean {
        // A null activity counts as finished.
        return activity == null || activity?.isFinishing == true || activity?.isDestroyed == true
    }

}
