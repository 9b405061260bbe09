/*
 * Fetches the paged feed list and reports pages to a FeedCallback. requestFeed sets isLoading,
 * cancels the previously issued call and sends a request with FeedRequestParams.feedParams. The
 * success and failure handlers post to the main thread. There they update isLoading, isHasMore and
 * lastPageNum, pick the callback method, and for each successful page publish an AI tip flag per
 * item. onPostExecute also logs the raw response body under TAG.
 */
package tellato.collect2

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.core.AppContext
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.logging.logJsonString
import app.logging.responseDataToString
import app.tellato.player.AiTipsManager
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.util.ThreadManager
import com.mirevio.tellato.dto.FeedDto
import com.cyvenor.task.http.HttpResponseObject
import config5.ResourceIds

/**
 * 封装短剧 feed 流的首页列表请求：
 * - 构建请求参数（分页 / ticket / uuid 等）
 * - 使用 [ImgoHttpCallBack] 解析 [FeedDto]，并回调 [FeedCallback]
 * - 维护简单的分页状态（loading / hasMore / lastPageNum）
 */
class FeedRepository {

    companion object {
        /**
         * Log tag used only for the raw response dump in onPostExecute.
         */
        private const val TAG = "TellaToFeedApi"
    }

    /**
     * Every method is called from a block posted to mainHandler, so implementations run on the
     * main thread.
     */
    interface FeedCallback {
        fun onRefresh(items: List<FeedDto.FeedItem>)
        fun onLoadMore(items: List<FeedDto.FeedItem>)
        fun onNoMore()
        fun onError(message: String, isRefresh: Boolean)
    }

    /**
     * True from the start of requestFeed until success or failure runs on the main thread. While
     * it is true, further requestFeed calls are ignored.
     */
    var isLoading: Boolean = false
        private set

    /**
     * Starts false. It is set from the response's hasMore and forced to false when a load-more
     * page comes back empty. Failures leave it unchanged.
     */
    var isHasMore: Boolean = false
        private set

    /**
     * Set only on success, so after a failed request it still holds the last page that loaded.
     */
    var lastPageNum: Int = 0
        private set

    private var api: HttpClient? = null
    private var feedCall: ReservedStub? = null

    /**
     * Created on first use and cached, so the cancel and request calls share one client.
     */
    private fun getApi(): HttpClient {
        api?.let { return it }
        return HttpClient(
            AppContext.context,
            CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false),
            null
        ).also { api = it }
    }

    /**
     * @param pageNum 请求页码，从 1 开始。
     */
    fun requestFeed(pageNum: Int, callback: FeedCallback) {
        // Calls made during a pending request return without any callback.
        if (isLoading) return

        isLoading = true
        // Page 1 means refresh. Any other page number is treated as load-more.
        val isRefresh = pageNum == 1
        Log.e("devtag8", "request hasMore: $isHasMore pageNum: $pageNum isRefresh: $isRefresh")

        // 取消上一次未完成的请求
        feedCall?.let { previousCall ->
            getApi().cancel(previousCall)
        }

        val params = FeedRequestParams.feedParams(pageNum)
        feedCall = getApi().request(
            FeedRequestParams.FOR_YOU_FEED_URL,
            params,
            object : ImgoHttpCallBack<FeedDto>() {
                override fun success(resultData: FeedDto) {
                    mainHandler.post {
                        lastPageNum = pageNum
                        val items = resultData.items ?: emptyList()
                        isHasMore = resultData.hasMore
                        Log.e("devtag8", "hasMore: $isHasMore items: ${items.size}")
                        // Non-empty page: onRefresh for page 1, otherwise onLoadMore. Empty page:
                        // for load-more, isHasMore becomes false and onNoMore is called. For page
                        // 1, onRefresh receives an empty list.
                        if (items.isNotEmpty()) {
                            if (isRefresh) callback.onRefresh(items) else callback.onLoadMore(items)
                        } else {
                            // 加载更多时返回空页，视为没有更多
                            if (!isRefresh) {
                                isHasMore = false
                                Log.e("devtag8", "整页都是重复数据说明分页已失效，收敛为「没有更多」，避免反复请求 hasMore: $isHasMore  items: ${items.size}")
                                callback.onNoMore()
                            } else {
                                callback.onRefresh(emptyList())
                            }
                        }
                        // 按 aiType 上报每条视频的 AI 标记
                        for (item in items) {
                            if (item.aiType == 1) {
                                AiTipsManager.publishTip(item.videoId, "1")
                            } else {
                                AiTipsManager.publishTip(item.videoId, "0")
                            }
                        }
                        // Cleared only after the callbacks. A requestFeed call made from inside
                        // onRefresh, onLoadMore or onNoMore is therefore still ignored.
                        isLoading = false
                    }
                }

                override fun failed(
                    data: FeedDto?,
                    errorCode: Int,
                    winningCode: Int,
                    msg: String?,
                    throwable: Throwable?
                ) {
                    mainHandler.post {
                        // Cleared before onError, unlike on success, so a retry started from
                        // onError goes through.
                        isLoading = false
                        // The server message is used when present. Otherwise errorCode and
                        // winningCode are formatted into the sd_net_request_failed_format
                        // resource.
                        val errorMsg = msg
                            ?: getResourceString(ResourceIds.StringRes2.sd_net_request_failed_format, errorCode, winningCode)
                        callback.onError(errorMsg, isRefresh)
                    }
                }

                override fun onPostExecute(
                    response: HttpResponseObject?,
                    obj: Any?,
                    error: Throwable?
                ) {
                    // The base handling runs before the raw response body is logged.
                    super.onPostExecute(response, obj, error)
                    logJsonString(
                        TAG,
                        "feed 原始返回 page=$pageNum",
                        responseDataToString(response)
                    )
                }
            }
        )
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Formats a string resource through the application Context, passing the varargs as format
     * arguments.
     */
    private fun getResourceString(i: Int, vararg objArr: Any?): String {
        return AppContext.context.getString(i, *objArr)
    }
}
