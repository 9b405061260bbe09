/*
 * Gathers device and session context (a timestamp, a random nonce, a whole-hour UTC offset, device
 * id, app version, area, language and proxy flag) into a SourceParams, and converts it to and from
 * an "&"-joined key=value string. buildSourceParams reads the clock once and builds the nonce from
 * that same timestamp, so both fields carry one time value. toSourceString writes the keys in
 * sorted order, and parseSource reads them back by name, defaulting any field that is missing or
 * malformed. The only shared state is the SecureRandom used for nonces.
 */
package com.tallaren.antiCheat.core

import ct.SourceParams
import com.rallerel.imgo.global.RegionConfig
import dt.Logger
import dt.ProxyDetector
import n2.ContextHolder
import o3.AppInfo
import java.security.SecureRandom
import java.util.TimeZone

/**
 * source服务
 *
 * 管理source参数的生成、解析和转换
 */
object SourceService {

    internal const val TAG = "AntiCheatCore.SourceService"

    /**
     * 生成随机字符串（用于nonce）
     */
    fun randomString(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        val builder = StringBuilder(length)
        for (i in 0 until length) {
            // nextInt(36) matches the 36-character alphabet, so every index is in range; a length
            // of 0 returns an empty string.
            builder.append(chars[random.nextInt(36)])
        }
        return builder.toString()
    }

    /**
     * 生成nonce（基于时间戳和随机字符串）
     */
     fun buildNonce(timestamp: Long): String {
        // For example, timestamp 1234 gives "nonce_1234_" followed by 8 random characters.
        return "nonce_${timestamp}_${randomString(8)}"
    }

    /**
     * 获取时区偏移
     */
     fun getTimeZoneOffset(): String {
        val tz = TimeZone.getDefault()
        // rawOffset ignores daylight saving, and integer division truncates toward zero, so +5:30
        // yields 5 and -3:30 yields -3.
        val offsetHours = tz.rawOffset / (1000 * 60 * 60)
        // Negative hours already carry their minus sign, so only a plus is added, giving "UTC+8",
        // "UTC-3" or "UTC+0".
        return "UTC${if (offsetHours >= 0) "+" else ""}$offsetHours"
    }

    /**
     * 获取设备ID
     */
     fun getDeviceId(): String {
        return AppInfo.getDeviceId()
    }

    /**
     * 获取应用版本号
     */
     fun getAppVersion(): String {
        return AppInfo.getVersionName()
    }

    /**
     * 获取地区代码
     */
     fun getAreaCode(): String {
        return RegionConfig.getAreaCodeString()
    }

    /**
     * 获取系统语言
     */
     fun getSystemLanguage(): String {
        return RegionConfig.getSystemLanguage()
    }

    /**
     * 生成SourceParams
     *
     * 从各个数据源收集并生成source参数
     */
    fun buildSourceParams(): SourceParams {
        Logger.log(TAG, "📄 生成source参数")

        val timestamp = System.currentTimeMillis()
        Logger.log(TAG, "  🔹 当前时间戳: $timestamp")

        val nonceValue = buildNonce(timestamp)
        Logger.log(TAG, "  🔹 nonce: $nonceValue")

        val timeZoneOffset = getTimeZoneOffset()
        Logger.log(TAG, "  🔹 时区偏移: $timeZoneOffset")

        val did = getDeviceId()
        Logger.log(TAG, "  🔹 设备ID: $did")

        val appVersion = getAppVersion()
        Logger.log(TAG, "  🔹 应用版本: $appVersion")

        val area = getAreaCode()
        Logger.log(TAG, "  🔹 地区: $area")

        val abroad = getSystemLanguage()
        Logger.log(TAG, "  🔹 语言地区: $abroad")

        // The proxy check is the only step here that needs the application context.
        val context = ContextHolder.getContext()
        val proxyEnabled = ProxyDetector.isProxyEnabled(context)
        Logger.log(TAG, "  🔹 代理状态: $proxyEnabled")

        val sourceParams = SourceParams(
            timestamp = timestamp,
            nonce = nonceValue,
            timeZoneOffset = timeZoneOffset,
            proxyEnabled = proxyEnabled,
            did = did,
            appVersion = appVersion,
            area = area,
            abroad = abroad
        )

        Logger.log(TAG, "  ✅ source参数生成完成")

        return sourceParams
    }

    /**
     * 从字符串解析SourceParams
     */
    fun parseSource(source: String): SourceParams {
        Logger.log(TAG, "🔍 解析source字符串: $source")

        // 没有"="的片段按空值处理
        val pairs = source.split("&")
            .associate {
                // limit = 2 keeps any later "=" inside the value, so "nonce=a=b" gives nonce
                // "a=b"; when a key repeats, associate keeps the last pair.
                val parts = it.split("=", limit = 2)
                if (parts.size == 2) parts[0] to parts[1] else parts[0] to ""
            }

        Logger.log(TAG, "  🔹 解析出 ${pairs.size} 个参数")

        return SourceParams(
            timestamp = pairs["timestamp"]?.toLongOrNull() ?: 0L,
            nonce = pairs["nonce"] ?: "",
            timeZoneOffset = pairs["timeZoneOffset"] ?: "",
            proxyEnabled = pairs["proxyEnabled"]?.toBoolean() ?: false,
            did = pairs["did"] ?: "",
            appVersion = pairs["appVersion"] ?: "",
            area = pairs["area"] ?: "",
            abroad = pairs["abroad"] ?: ""
        )
    }

    /**
     * SourceParams转换为字符串（按key排序）
     */
    fun SourceParams.toSourceString(): String {
        val sourceString = mapOf(
            "timestamp" to timestamp.toString(),
            "nonce" to nonce,
            "timeZoneOffset" to timeZoneOffset,
            "proxyEnabled" to proxyEnabled.toString(),
            "did" to did,
            "appVersion" to appVersion,
            "area" to area,
            "abroad" to abroad
        )
            .entries.sortedBy { it.key }
            .joinToString("&") { "${it.key}=${it.value}" }

        Logger.log(TAG, "🔀 转换为source字符串: $sourceString")

        return sourceString
    }

    /**
     * One instance is shared by every randomString call.
     */
    private val random = SecureRandom()
}
