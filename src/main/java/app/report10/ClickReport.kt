/*
 * Builds one click event from the caller's fields plus a fresh id and the session's catId. It logs
 * the event, then hands it to a single cached EventReporter.
 */
package app.report10

import channel.AppSession
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mirevio.tellato.report.NewReportData
import app.core.AppContext
import track.ClickTrack
import java.util.UUID

/**
 * 点击上报。
 * 入口用 @ClickTrack 标注；组装 NewReportData(logtype=click) 后交给 EventReporter.reportGeneral。
 */
object ClickReport {

    const val LOG_TYPE = "click"
    const val BID = "55.5.5.5"

    /**
     * Created on the first getReporter call and reused after that.
     */
    private var reporter: EventReporter? = null

    fun getReporter(): EventReporter =
        reporter ?: EventReporter.create(AppContext.getContext()).also { reporter = it }

    /**
     * HTML escaping is off, so characters such as < or = in lob values are written as they are in
     * the JSON.
     */
    private val GSON: Gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * 上报一次点击事件；lob 为空时不附带。
     */
    @ClickTrack
    @JvmStatic
    fun reportClick(
        cntp: String,
        cpid: String? = null,
        mod: String? = null,
        pos: Int,
        lob: Map<String, String>? = null,
    ) {
        SdReport.log(
            LOG_TYPE,
            "1/4 入口",
            "点击上报 mod=${mod ?: "-"} pos=$pos cntp=${cntp.ifEmpty { "-" }} cpid=${cpid ?: "-"} lob=${lob ?: "无"}",
        )
        // dc is a new random UUID on each call, so two identical clicks still carry distinct ids.
        // An empty lob map is sent as null, the same as passing no map.
        val data = NewReportData()
            .setLogtype(LOG_TYPE)
            .setBid(BID)
            .setCntp(cntp)
            .setCpid(cpid)
            .setMod(mod)
            .setPos(pos.toString())
            .setDc(UUID.randomUUID().toString())
            .setFpid(AppSession.getInstance().catId)
            .setLob(lob?.takeIf { it.isNotEmpty() }?.let { GSON.toJson(it) })
        getReporter().reportGeneral(data)
    }
}
