package http

import abr.settings.LocalAbrSettings
import abr.settings.RemoteDataSourceImpl
import android.os.Handler
import app.model.ValueProvider
import app.model.VideoUrlRequestData
import app.model2.VideoAuthRespData
import app.model2.VideoUrlRespData
import net.elrarix.ResultCallback

/**
 * The play-request client of the video URL request service: the auth request (first layer) and
 * the video URL request (second layer) go to the server through [RemoteDataSourceImpl]; the local
 * ABR settings ([LocalAbrSettings]) give the values the auth request carries (the user's local
 * definition, the ABR switch, the time the user left ABR) and the default definition.
 */
class AbrRequester(
    private val localSettings: LocalAbrSettings = LocalAbrSettings(),
    private val remoteSource: RemoteDataSourceImpl = RemoteDataSourceImpl()
) {

    /** Sends the auth request built from [source]; the result comes on [handler] when given. */
    fun authVideo(source: ValueProvider, handler: Handler?, callback: ResultCallback<VideoAuthRespData>) {
        remoteSource.sendBatch(source, handler, callback)
    }

    /** Sends the video URL request; the result comes on [handler] when given. */
    fun getVideoUrl(request: VideoUrlRequestData, handler: Handler?, callback: ResultCallback<VideoUrlRespData>) {
        remoteSource.sendRequest(request, handler, callback)
    }

    /** The definition asked for when the caller has none. */
    fun getDefaultDefinition(): Int = localSettings.getRetryLimit()

    /** The local ABR switch (0 off, 1 on), sent as the auth request's localAbr. */
    fun getAuthCheckStep(): Int = localSettings.getRetryCount()

    /** The user's saved definition for the current network, sent as localDefinition. */
    fun getPlayId(): String = localSettings.getToken() ?: ""

    /** When the user left ABR (seconds), sent as uabrAwayTs. */
    fun getPlayType(): Long = localSettings.getExpireTime()
}
