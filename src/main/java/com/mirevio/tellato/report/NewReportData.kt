/*
 * Builds one report record as an ordered key/value store: the constructor can prefill device, app
 * and session fields, callers chain setters to add event fields, and one finishing method turns
 * the store into JSON, a RequestParams form or a string map. The two form builders first run
 * ensurePaid, which may create a random UUID and write it back to AppSession before copying it
 * into the record. toJson does not do this, so it sends whatever paid value is already stored.
 * Each finishing method logs its result under the record's logtype.
 */
package com.mirevio.tellato.report

import androidx.annotation.Keep
import android.text.TextUtils
import android.util.ArrayMap
import channel.AppSession
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.imgo.global.AppConstants
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.imgo.net.RequestParams
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent
import com.mg.mgdc.interfaces.JsonInterface
import device.DeviceInfo
import app.util7.NetworkUtils
import app.util7.TimeUtil
import report2.ReportRouterProxy
import app.report10.SdReport
import app.paramcheck.DeviceUtils
import java.util.UUID

/**
 * 短剧上报参数：按写入顺序保存字段，每个 `setXxx()` 返回自身，便于链式调用。
 *
 * 构造参数 `fillCommon` 为 true（默认）时预填公共参数，见 [fillCommonParams]。
 *
 * 输出时 [createMapParams] / [createRequestParams] 只带非空的字符串字段；[toJson] 跳过值为 null 的字段。
 */
class NewReportData @Keep constructor(fillCommon: Boolean = true) : JsonInterface {

    /** 上报字段，保持写入顺序。 */
    private val values: LinkedHashMap<String, Any?> = LinkedHashMap()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below values or fillCommonParams would write into a map that does not exist yet.
     */
    init {
        if (fillCommon) fillCommonParams()
    }

    /**
     * A repeated key replaces its value but keeps its first position in the LinkedHashMap. A null
     * value is stored rather than removing the key, so setVid(null) leaves "vid" present but
     * skipped by every output.
     */
    private fun put(key: String, value: Any?): NewReportData = apply { values[key] = value }

    /**
     * Only non-empty String values reach block. For example, {uvip=1, vid="", pos="3"} yields just
     * pos=3, because the Int and the empty string are both dropped.
     */
    private inline fun eachStringValue(block: (String, String) -> Unit) {
        for ((key, value) in values) {
            if (value is String && value.isNotEmpty()) {
                block(key, value)
            }
        }
    }

    /** paid 为空时生成随机 UUID 写回会话，再写入 paid 字段。 */
    private fun ensurePaid() {
        val session = AppSession.getInstance()
        // TextUtils.isEmpty is true for both null and "", so either case generates a fresh UUID
        // for the session.
        if (TextUtils.isEmpty(session.entry)) {
            session.entry = UUID.randomUUID().toString()
        }
        // This overwrites any paid value a caller set earlier with the session's value. Without
        // fillCommon the key was never added, so paid is appended at the end of the order.
        setPaid(session.entry)
    }

    private fun fillCommonParams() {
        val session = AppSession.getInstance()
        // The time is captured when the record is constructed, not when it is serialized or sent.
        setTime(TimeUtil.formatTime(System.currentTimeMillis()))
        setDid(DeviceInfo.getDeviceId())
        setUuid(DeviceInfo.getUUID())
        setSessionid(PVSourceEvent.getSessionId())
        setNet(NetworkUtils.getCurrentNetworkType().toString())
        setIsdebug(if (AppConstants.sIsPlaying) "1" else "0")
        setMf(DeviceInfo.getBrand())
        setModel(DeviceInfo.getModel())
        setSver(DeviceInfo.getOsVersion())
        setVer(DeviceInfo.getAppVersionName())
        setCh(DeviceInfo.getChannelName())
        setBdsv(DeviceUtils.getBigDataSdkVersion())
        // uvip is stored as an Int, so it appears only in toJson output and never in the form or
        // map parameters.
        setUvip(if (ReportRouterProxy.getInstance().isUserVip) 1 else 0)
        setRdc(session.getRdc())
        setRch(session.getRch())
        setAbroad(PlayerSettings.getSoftLimitText())
        setRunsid(session.userId)
        setSrc(DeviceInfo.getOperatorType())
        // The session value may still be empty here; createRequestParams and createMapParams
        // refresh it through ensurePaid.
        setPaid(session.entry)
        setRpa(session.refererUrl)
        // The ordinal of the age mode enum is sent, so reordering that enum's constants changes
        // the reported number.
        setAgemod(AgeDataModel.getInstance().getAgeMode().ordinal.toString())
        setPatver(DeviceInfo.getPatchVersion())
        setSyslang(PlayerSettings.getUserAgent())
        setIsrules("1")
    }

    // ============ 字段写入（链式返回 this） ============

    fun setTime(v: String?): NewReportData = put("time", v)
    fun setDid(v: String?): NewReportData = put("did", v)
    fun setUuid(v: String?): NewReportData = put("uuid", v)
    fun setSessionid(v: String?): NewReportData = put("sessionid", v)
    /**
     * logtype also serves as the tag for SdReport.log in all three finishing methods, so set it
     * before calling any of them.
     */
    fun setLogtype(v: String?): NewReportData = put("logtype", v)
    fun setNet(v: String?): NewReportData = put("net", v)
    fun setIsdebug(v: String?): NewReportData = put("isdebug", v)
    fun setMf(v: String?): NewReportData = put("mf", v)
    fun setModel(v: String?): NewReportData = put("model", v)
    fun setMod(v: String?): NewReportData = put("mod", v)
    fun setSver(v: String?): NewReportData = put("sver", v)
    fun setVer(v: String?): NewReportData = put("ver", v)
    fun setHt(v: String?): NewReportData = put("ht", v)
    fun setCh(v: String?): NewReportData = put("ch", v)
    fun setPkgch(v: String?): NewReportData = put("pkgch", v)
    fun setBdid(v: String?): NewReportData = put("bdid", v)
    fun setBdsv(v: String?): NewReportData = put("bdsv", v)
    fun setAbroad(v: String?): NewReportData = put("abroad", v)
    fun setRunsid(v: String?): NewReportData = put("runsid", v)
    /** uvip 是 Int 类型：传 `null` 时仍写入 `null`，[toJson] 会跳过；createMapParams/createRequestParams 只取字符串，不含此字段。 */
    fun setUvip(v: Int?): NewReportData = put("uvip", v)
    fun setSrc(v: String?): NewReportData = put("src", v)
    fun setRdc(v: String?): NewReportData = put("rdc", v)
    fun setRch(v: String?): NewReportData = put("rch", v)
    fun setLastp(v: String?): NewReportData = put("lastp", v)
    fun setPaid(v: String?): NewReportData = put("paid", v)
    fun setSvid(v: String?): NewReportData = put("svid", v)
    fun setPlid(v: String?): NewReportData = put("plid", v)
    fun setVid(v: String?): NewReportData = put("vid", v)
    fun setVts(v: String?): NewReportData = put("vts", v)
    fun setIdx(v: String?): NewReportData = put("idx", v)
    fun setPos(v: String?): NewReportData = put("pos", v)
    fun setTd(v: String?): NewReportData = put("td", v)
    fun setP2p(v: String?): NewReportData = put("p2p", v)
    fun setRpa(v: String?): NewReportData = put("rpa", v)
    fun setCid(v: String?): NewReportData = put("cid", v)
    fun setBid(v: String?): NewReportData = put("bid", v)
    fun setPflow(v: String?): NewReportData = put("pflow", v)
    fun setTflow(v: String?): NewReportData = put("tflow", v)
    fun setPcflow(v: String?): NewReportData = put("pcflow", v)
    fun setCflow(v: String?): NewReportData = put("cflow", v)
    fun setAgemod(v: String?): NewReportData = put("agemod", v)
    fun setPt(v: String?): NewReportData = put("pt", v)
    fun setCt(v: String?): NewReportData = put("ct", v)
    fun setCpt(v: String?): NewReportData = put("cpt", v)
    fun setLabel(v: String?): NewReportData = put("label", v)
    fun setDef(v: String?): NewReportData = put("def", v)
    fun setBftype(v: String?): NewReportData = put("bftype", v)
    fun setCntp(v: String?): NewReportData = put("cntp", v)
    fun setIsad(v: String?): NewReportData = put("isad", v)
    fun setIsfold(v: String?): NewReportData = put("isfold", v)
    fun setAp(v: String?): NewReportData = put("ap", v)
    fun setBsid(v: String?): NewReportData = put("bsid", v)
    fun setDc(v: String?): NewReportData = put("dc", v)
    fun setCpid(v: String?): NewReportData = put("cpid", v)
    fun setCf(v: String?): NewReportData = put("cf", v)
    fun setIstry(v: String?): NewReportData = put("istry", v)
    fun setIsrules(v: String?): NewReportData = put("isrules", v)
    fun setSuuid(v: String?): NewReportData = put("suuid", v)
    fun setSwitcher(v: String?): NewReportData = put("switcher", v)
    fun setSubmit(v: String?): NewReportData = put("submit", v)
    fun setSyslang(v: String?): NewReportData = put("syslang", v)
    fun setPatver(v: String?): NewReportData = put("patver", v)
    fun setLob(v: String?): NewReportData = put("lob", v)
    fun setUrl(v: String?): NewReportData = put("url", v)
    fun setAiswitcher(v: String?): NewReportData = put("aiswitcher", v)
    fun setFpa(v: String?): NewReportData = put("fpa", v)
    fun setFpid(v: String?): NewReportData = put("fpid", v)
    fun setPrech(v: String?): NewReportData = put("prech", v)
    fun setPay(v: String?): NewReportData = put("pay", v)

    /** 返回底层字段 Map（非拷贝）。 */
    val allValues: Map<String, Any?> get() = values

    // ============ 取值 ============

    val logtype: String? get() = values["logtype"] as? String

    /**
     * These getters return null both when the key is absent and when the stored value is not a
     * String.
     */
    fun getPlid(): String? = values["plid"] as? String
    fun getVid(): String? = values["vid"] as? String
    fun getBdid(): String? = values["bdid"] as? String

    // ============ 终结：转 JSON / RequestParams / Map（并打印明细） ============

    /**
     * 序列化为原始 JSON 字符串，跳过值为 `null` 的字段，并打印原始 JSON。
     */
    fun toJson(): String {
        // filterValues builds a new map without the nulls, but empty strings stay and are
        // serialized as "", unlike in the form builders. uvip is written as a JSON number.
        val raw = GSON.toJson(values.filterValues { it != null })
        SdReport.log(logtype, "2/4 组装", "原始 JSON（${raw.length} 字符）$raw")
        return raw
    }

    /**
     * 组装表单参数：先补齐 paid，只带非空字符串字段，并打印参数明细。
     */
    fun createRequestParams(): RequestParams {
        // ensurePaid changes values itself, so a later toJson on the same instance also carries
        // the refreshed paid.
        ensurePaid()
        val params = RequestParams()
        eachStringValue { key, value -> params.put(key, value) }
        // paramsMap can be null; the logged count then falls back to 0.
        val map: HashMap<String, String>? = params.paramsMap
        val size = map?.size ?: 0
        SdReport.log(logtype, "2/4 组装", "表单参数明细（$size 项）$map")
        return params
    }

    /**
     * 组装 `Map<String, String>` 参数：先补齐 paid，只带非空字符串字段，并打印参数明细。
     */
    fun createMapParams(): Map<String, String> {
        ensurePaid()
        // ArrayMap orders its entries by key hash rather than by insertion, so this map's
        // iteration order can differ from the order of values.
        val map = ArrayMap<String, String>()
        eachStringValue { key, value -> map[key] = value }
        SdReport.log(logtype, "2/4 组装", "校验 Map 参数明细（${map.size} 项）$map")
        return map
    }

    /**
     * With HTML escaping disabled, characters such as & and = inside url or rpa values are written
     * literally instead of as Unicode escape sequences.
     */
    companion object {
        /** 不转义 HTML 的 Gson，用于 [toJson]。 */
        private val GSON: Gson = GsonBuilder().disableHtmlEscaping().create()
    }
}
