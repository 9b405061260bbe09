/*
 * Sends play-history heartbeats at a limited rate. Only calls that reach the end of
 * reportHeartbeat add to reportCount. Once more than five calls have been counted, a call whose
 * watchTime is a multiple of 10 posts watchTime, vid, cid and the fixed values from=2 and isEnd=0.
 * The post goes through an HttpClient that runs on the shared network executor.
 */
package app.report10

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.util7.NetworkUtils
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.net.JsonVoidCallBack
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.task.http.HttpParams

/**
 * 播放记录心跳上报：调用超过 5 次后，观看时长为 10 的倍数时发送一次。
 */
class PlayRecordReporter(context: Context?) {
	private var reportCount = 0
	private val httpClient: HttpClient =
		HttpClient(context, CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null)

	companion object {
		private const val REPORT_INTERVAL = 10
	}

	fun reportHeartbeat(vid: String?, cid: String?, position: Int, watchTime: Int) {
		// Example: calls with reportCount 0 to 5 never send. When reportCount is 6, watchTime 30
		// sends but watchTime 35 does not.
		if (reportCount > 5 && watchTime % REPORT_INTERVAL == 0) {
			// 未联网或未登录时直接返回，本次不计数
			if (!NetworkUtils.isNetworkConnected() || !SessionManager.isLoggedIn()) {
				return
			}
			val params: HttpParams = ImgoHttpParams()
			params.put("watchTime", watchTime)
			params.put("from", 2)
			params.put("isEnd", 0)
			// The parameters are already partly filled in; an empty vid or cid drops them, and
			// like the early return above, the call then skips reportCount++.
			if (TextUtils.isEmpty(vid)) {
				Log.e("PlayRecordReportExecutor", "return null vid is empty")
				return
			}
			params.put("vid", vid)
			if (TextUtils.isEmpty(cid)) {
				Log.e("PlayRecordReportExecutor", "return null cid is empty")
				return
			}
			params.put("cid", cid)
			httpClient.post("https://history.example/playHistory/v2/heartbeat", params, JsonVoidCallBack())
		}
		// The count is never reset in this class, so after the first six counted calls the gate
		// depends only on watchTime.
		reportCount++
	}
}
