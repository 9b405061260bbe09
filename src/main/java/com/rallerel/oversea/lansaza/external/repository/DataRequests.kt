/*
 * Singleton holding a request entry point that takes a nullable repository, URL request data, an
 * optional Handler and a callback of any type.
 */
package com.rallerel.oversea.lansaza.external.repository

import android.os.Handler
import com.rallerel.oversea.lansaza.external.data.request.VideoUrlRequestData
import callback.ResponseCallback

/**
 * data 请求方法
 */
object DataRequests {

    fun request(
        repository: PlayerRepository?,
        input: VideoUrlRequestData,
        handler: Handler?,
        response: ResponseCallback<*>
    ) {
    }
}
