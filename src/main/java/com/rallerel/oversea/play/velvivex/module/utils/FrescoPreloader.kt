/*
 * Fetches an image into Fresco's disk cache without decoding it, and logs how the fetch ended. The
 * JvmName lets Java callers reach this function as FrescoPreloader.preload.
 */
@file:JvmName("FrescoPreloader")

package com.rallerel.oversea.play.velvivex.module.utils

import app.log4.LogController
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.rallerel.imgo.util.ThreadManager

/**
 * 通过 Fresco 预加载图片到磁盘缓存
 *
 * @param url 图片地址
 * @param tag 日志标签
 */
fun preload(url: String?, tag: String? = null) {

    // A null or blank tag falls back to the default tag, so every log line carries a tag.
    val realTag =
        if (tag.isNullOrBlank()) "frescoPreloadResource" else tag

    // A null or blank url is logged as an error and never reaches the image pipeline.
    if (url.isNullOrBlank()) {
        LogController.logError("00", realTag, "invalid url")
        return
    }

    val imageRequest = ImageRequest.fromUri(url)

    val dataSource =
        Fresco.getImagePipeline()
            .prefetchToDiskCache(
                imageRequest,
                null
            )

    // Results arrive on the shared executor. The data source is not returned, so the caller cannot
    // cancel the fetch.
    dataSource.subscribe(
        object : BaseDataSubscriber<Void?>() {

            override fun onNewResultImpl(
                dataSource: DataSource<Void?>
            ) {
                LogController.logDebug(
                    "00",
                    realTag,
                    "[frescoPreloadResource] success, url=$url"
                )
            }

            override fun onFailureImpl(
                dataSource: DataSource<Void?>
            ) {
                // Failures are logged at debug level, unlike the error logged for an invalid url.
                LogController.logDebug(
                    "00",
                    realTag,
                    "[frescoPreloadResource] fail, url=$url"
                )
            }
        },
        ThreadManager.getCommonExecutorService()
    )
}
