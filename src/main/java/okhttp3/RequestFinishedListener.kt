package okhttp3

/**
 * Told of each request that Cronet finished, with its timings (see CronetEnv.addListener).
 */
interface RequestFinishedListener {
    fun onRequestFinished(data: RequestFinishedData)
}
