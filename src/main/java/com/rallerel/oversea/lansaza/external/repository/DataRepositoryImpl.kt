/*
 * Serves player data by joining a local and a remote source: all PlayerPreferences members are
 * delegated to the local source through Kotlin interface delegation, while requestSource and
 * requestInfo forward to the remote source. Both sources can be injected through the constructor
 * and otherwise default to new instances.
 */
package com.rallerel.oversea.lansaza.external.repository

import android.os.Handler
import app.model2.VideoAuthRespData
import app.model.VideoUrlRespData
import com.rallerel.oversea.lansaza.external.data.request.PlayerRequest
import com.rallerel.oversea.lansaza.external.data.request.VideoUrlRequestData
import callback.ResponseCallback

class DataRepositoryImpl(
    private val mLocalDataSource: LocalDataSourceImpl = LocalDataSourceImpl(),
    private val mRemoteDataSource: RemoteDataSourceImpl = RemoteDataSourceImpl()
) : PlayerRepository, PlayerPreferences by mLocalDataSource {

    override fun requestSource(
        input: PlayerRequest,
        handler: Handler?,
        response: ResponseCallback<VideoAuthRespData>
    ) {
        // Handler and callback pass through untouched, including a null handler.
        mRemoteDataSource.requestSource(input, handler, response)
    }

    override fun requestInfo(
        input: VideoUrlRequestData,
        handler: Handler?,
        response: ResponseCallback<VideoUrlRespData>
    ) {
        mRemoteDataSource.requestInfo(input, handler, response)
    }
}
