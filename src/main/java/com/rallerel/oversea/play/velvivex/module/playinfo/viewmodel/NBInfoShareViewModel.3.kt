package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.architecture.extensions.http.encodeParams
import com.rallerel.oversea.architecture.extensions.http.wrapUrl
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.task.http.HttpParams
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.model2.Response
import net.elrarix.ErrorInfo
import net.elrarix.Result2
import threading.runBlockOnMainThread
import app.util7.CollectionUtils
import app.util7.UrlUtils

/**
 * Handles the reply to a reservation request. Every path ends by posting to subscribeStateMutable:
 * either the updated reservation or null.
 */
private class DetailCallback(
    val runOnMain: Boolean,
    private val reservation: PlayInfoData.Template.Module.ReservationData,
    private val model: NBInfoShareViewModel
) : ImgoHttpCallBack() {

    override fun failed(
        data: Any?,
        errType: Int,
        errCode: Int,
        errMsg: String?,
        throwable: Throwable?
    ) {
        val errorInfo = ErrorInfo().apply {
            httpErrorType = this@DetailCallback.getErrorType()
            this.throwable = throwable
            // The error type is stored as httpCode and errCode as serverCode. Readers of ErrorInfo
            // get these fields in that mapping.
            httpCode = errType
            serverCode = errCode
            errorMsg = errMsg
        }

        // With runOnMain, the same handling runs in a task scheduled through runBlockOnMainThread.
        // Otherwise it runs directly on the thread that delivered the callback.
        if (runOnMain) {
            runBlockOnMainThread(DetailFailedTask(data, errorInfo, reservation, model))
        } else {
            // Only a result reporting success updates the reservation. Otherwise observers receive
            // null, and the reservation keeps its previous values.
            Result2.failed<Response<PlayInfoData.Template.Module.ReservationData>>(data, errorInfo)
                .takeIf { it.isSuccess }?.apply {
                    val item = this.data.responseData
                    // The reservation passed in is changed in place, and that same object is
                    // posted, so anyone already holding it sees the new values.
                    reservation.apply {
                        this.yyNumFormat = item?.yyNumFormat
                        // A missing response body or a missing count both leave yyNum at 0 rather
                        // than null, while yyNumFormat is copied as-is and may become null.
                        this.yyNum = item?.yyNum ?: 0
                        // Toggles the subscription flag: 0 becomes 1, and any other value (1, or
                        // even 2) becomes 0, so the new state depends only on the old one and not
                        // on the response.
                        this.yyStatus = if (yyStatus == 0) 1 else 0
                    }
                    model.subscribeStateMutable.postValue(reservation)
                } ?: model.subscribeStateMutable.postValue(null)
        }
    }

    override fun success(data: Any?) {
        if (runOnMain) {
            runBlockOnMainThread(DetailSuccessTask(data, reservation, model))
        } else {
            Result2.success<Response<PlayInfoData.Template.Module.ReservationData>>(data)
                .takeIf { it.isSuccess }?.apply {
                    val item = this.data.responseData
                    reservation.apply {
                        this.yyNumFormat = item?.yyNumFormat
                        this.yyNum = item?.yyNum ?: 0
                        this.yyStatus = if (yyStatus == 0) 1 else 0
                    }
                    model.subscribeStateMutable.postValue(reservation)
                } ?: model.subscribeStateMutable.postValue(null)
        }
    }
}

/**
 * Main-thread form of DetailCallback.failed, with the same update and posting rules.
 */
private class DetailFailedTask(
    val data: Any?,
    val errorInfo: ErrorInfo,
    private val reservation: PlayInfoData.Template.Module.ReservationData,
    private val model: NBInfoShareViewModel
) : Function0<Any?> {
    override fun invoke(): Any? = publishDetailFailure()

    fun publishDetailFailure() {
        Result2.failed<Response<PlayInfoData.Template.Module.ReservationData>>(data, errorInfo)
            .takeIf { it.isSuccess }?.apply {
                val item = this.data.responseData
                reservation.apply {
                    this.yyNumFormat = item?.yyNumFormat
                    this.yyNum = item?.yyNum ?: 0
                    this.yyStatus = if (yyStatus == 0) 1 else 0
                }
                model.subscribeStateMutable.postValue(reservation)
            } ?: model.subscribeStateMutable.postValue(null)
    }
}

/**
 * Main-thread form of DetailCallback.success, with the same update and posting rules.
 */
private class DetailSuccessTask(
    val data: Any?,
    private val reservation: PlayInfoData.Template.Module.ReservationData,
    private val model: NBInfoShareViewModel
) : Function0<Any?> {
    override fun invoke(): Any? = publishDetail()

    fun publishDetail() {
        Result2.success<Response<PlayInfoData.Template.Module.ReservationData>>(data)
            .takeIf { it.isSuccess }?.apply {
                val item = this.data.responseData
                reservation.apply {
                    this.yyNumFormat = item?.yyNumFormat
                    this.yyNum = item?.yyNum ?: 0
                    this.yyStatus = if (yyStatus == 0) 1 else 0
                }
                model.subscribeStateMutable.postValue(reservation)
            } ?: model.subscribeStateMutable.postValue(null)
    }
}

/**
 * Handles the reply to a media request. Each reply ends in at most one MSG_REQUEST_INFO_MOUDLE
 * message, carrying true only when a non-empty list arrived. If messageSender is null, nothing is
 * sent.
 */
private class MediaCallback(
    val runOnMain: Boolean,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : ImgoHttpCallBack() {

    override fun failed(
        data: Any?,
        errType: Int,
        errCode: Int,
        errMsg: String?,
        throwable: Throwable?
    ) {
        val errorInfo = ErrorInfo().apply {
            httpErrorType = this@MediaCallback.getErrorType()
            this.throwable = throwable
            httpCode = errType
            serverCode = errCode
            errorMsg = errMsg
        }

        if (runOnMain) {
            runBlockOnMainThread(MediaFailedTask(data, errorInfo, module, model))
        } else {
            Result2.failed<Response<PlayInfoData.Template.Module.Medias>>(data, errorInfo)
                .takeIf { it.isSuccess }?.apply {
                    // media is assigned before the emptiness check. A null or empty result
                    // therefore still replaces whatever the module held before the false message
                    // is sent.
                    module.media = this.data.responseData
                    if (CollectionUtils.isEmpty(module.media?.list)) {
                        model.messageSender?.post(
                            BeaconBuilder.create<PlayerMessages>(
                                PlayerMessages::class.java,
                                "MSG_REQUEST_INFO_MOUDLE"
                            )
                                .payload(NBSecondaryResult(module, false))
                                .build()
                        )
                    } else {
                        // Selection is applied only to a non-empty list and always before the true
                        // message, so receivers of that message see the selection already made.
                        model.applyMediaSelection(module.media)
                        model.messageSender?.post(
                            BeaconBuilder.create<PlayerMessages>(
                                PlayerMessages::class.java,
                                "MSG_REQUEST_INFO_MOUDLE"
                            )
                                .payload(NBSecondaryResult(module, true))
                                .build()
                        )
                    }
                } ?: kotlin.run {
                // A result that does not report success leaves module.media untouched and reports
                // false.
                model.messageSender?.post(
                    BeaconBuilder.create<PlayerMessages>(
                        PlayerMessages::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .payload(NBSecondaryResult(module, false))
                        .build()
                )
            }
        }
    }

    override fun success(data: Any?) {
        if (runOnMain) {
            runBlockOnMainThread(MediaInfoSuccessTask(data, module, model))
        } else {
            Result2.success<Response<PlayInfoData.Template.Module.Medias>>(data)
                .takeIf { it.isSuccess }?.apply {
                    module.media = this.data.responseData
                    if (CollectionUtils.isEmpty(module.media?.list)) {
                        model.messageSender?.post(
                            BeaconBuilder.create<PlayerMessages>(
                                PlayerMessages::class.java,
                                "MSG_REQUEST_INFO_MOUDLE"
                            )
                                .payload(NBSecondaryResult(module, false))
                                .build()
                        )
                    } else {
                        model.applyMediaSelection(module.media)
                        model.messageSender?.post(
                            BeaconBuilder.create<PlayerMessages>(
                                PlayerMessages::class.java,
                                "MSG_REQUEST_INFO_MOUDLE"
                            )
                                .payload(NBSecondaryResult(module, true))
                                .build()
                        )
                    }
                } ?: kotlin.run {
                model.messageSender?.post(
                    BeaconBuilder.create<PlayerMessages>(
                        PlayerMessages::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .payload(NBSecondaryResult(module, false))
                        .build()
                )
            }
        }
    }
}

/**
 * Main-thread form of MediaCallback.failed.
 */
private class MediaFailedTask(
    val data: Any?,
    val errorInfo: ErrorInfo,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : Function0<Any?> {
    override fun invoke(): Any? = sendRequestInfo()

    fun sendRequestInfo() {
        Result2.failed<Response<PlayInfoData.Template.Module.Medias>>(data, errorInfo)
            .takeIf { it.isSuccess }?.apply {
                module.media = this.data.responseData
                if (CollectionUtils.isEmpty(module.media?.list)) {
                    model.messageSender?.post(
                        BeaconBuilder.create<PlayerMessages>(
                            PlayerMessages::class.java,
                            "MSG_REQUEST_INFO_MOUDLE"
                        )
                            .payload(NBSecondaryResult(module, false))
                            .build()
                    )
                } else {
                    model.applyMediaSelection(module.media)
                    model.messageSender?.post(
                        BeaconBuilder.create<PlayerMessages>(
                            PlayerMessages::class.java,
                            "MSG_REQUEST_INFO_MOUDLE"
                        )
                            .payload(NBSecondaryResult(module, true))
                            .build()
                    )
                }
            } ?: kotlin.run {
            model.messageSender?.post(
                BeaconBuilder.create<PlayerMessages>(
                    PlayerMessages::class.java,
                    "MSG_REQUEST_INFO_MOUDLE"
                )
                    .payload(NBSecondaryResult(module, false))
                    .build()
            )
        }
    }
}

/**
 * Main-thread form of MediaCallback.success.
 */
private class MediaInfoSuccessTask(
    val data: Any?,
    private val module: PlayInfoData.Template.Module,
    private val model: NBInfoShareViewModel
) : Function0<Any?> {
    override fun invoke(): Any? = sendRequestInfo()

    fun sendRequestInfo() {
        Result2.success<Response<PlayInfoData.Template.Module.Medias>>(data).takeIf { it.isSuccess }?.apply {
            module.media = this.data.responseData
            if (CollectionUtils.isEmpty(module.media?.list)) {
                model.messageSender?.post(
                    BeaconBuilder.create<PlayerMessages>(
                        PlayerMessages::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .payload(NBSecondaryResult(module, false))
                        .build()
                )
            } else {
                model.applyMediaSelection(module.media)
                model.messageSender?.post(
                    BeaconBuilder.create<PlayerMessages>(
                        PlayerMessages::class.java,
                        "MSG_REQUEST_INFO_MOUDLE"
                    )
                        .payload(NBSecondaryResult(module, true))
                        .build()
                )
            }
        } ?: kotlin.run {
            model.messageSender?.post(
                BeaconBuilder.create<PlayerMessages>(
                    PlayerMessages::class.java,
                    "MSG_REQUEST_INFO_MOUDLE"
                )
                    .payload(NBSecondaryResult(module, false))
                    .build()
            )
        }
    }
}

/**
 * Produces the URL to request. When shouldSign is set, it also empties the shared httpParams as a
 * side effect.
 */
private class SignedUrlProvider2(
    val shouldSign: Boolean,
    private val url: String,
    private val httpParams: HttpParams
) :
    Function0<String> {
    override fun invoke(): String =
        if (shouldSign) {
            // the params are moved into the URL, so the request body no longer carries them
            UrlUtils.setParams(url, httpParams.params.encodeParams()).apply {
                // Because the params are cleared, a second invoke encodes an empty set and adds
                // nothing more to the URL.
                httpParams.params.clear()
            }.wrapUrl()
        } else {
            // Without signing, the URL is returned unchanged and httpParams keeps all its entries.
            url
        }
}
