/*
 * Reports a page view. It builds a pv NewReportData from the caller's fields plus the session's
 * playId and catId, then passes it to reportGeneral on a single EventReporter that is created on
 * first use. A non-empty lob map becomes a Gson JSON string; a null or empty map becomes null.
 */
package app.report10

import track.ClickTrack
import app.core.AppContext
import channel.AppSession
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mirevio.tellato.report.NewReportData

/**
 * 页面曝光 `pv`。
 * 入参：cntp、cpid、mod 直接写入；lob 非空时序列化为 JSON，为 null 或空时不传。
 */
object PvReport {
	private var reporter: EventReporter? = null
	private const val LOGTYPE_PV = "pv"
	private const val BID_PV = "55.1.2"
	/**
	 * HTML escaping is off, so characters such as < and & in lob values stay literal in the JSON.
	 */
	private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

	@ClickTrack
	@JvmStatic
	fun report(cntp: String, cpid: String? = null, mod: String? = null, lob: Map<String, String>? = null) {
		SdReport.log(
			LOGTYPE_PV,
			SdReport.STEP_ENTER,
			"页面曝光上报 mod=${mod ?: "-"} cntp=${cntp.ifEmpty { "-" }} cpid=${ cpid ?: "-"} lob=${lob ?: "无"}",
		)
		val session = AppSession.getInstance()
		val data = NewReportData()
			.setLogtype(LOGTYPE_PV)
			.setBid(BID_PV)
			.setCntp(cntp)
			.setCpid(cpid)
			.setMod(mod)
			.setLastp(session.playId)
			.setFpid(session.catId)
			.setLob(lob?.takeIf { it.isNotEmpty() }?.let { gson.toJson(it) })
		getReporter().reportGeneral(data)
	}
	private fun getReporter(): EventReporter {
		// The first call builds the reporter from the app context and stores it; later calls reuse
		// the same one.
		reporter?.let { return it }
		return EventReporter.create(AppContext.getContext()).also {
			reporter = it
		}
	}
}
