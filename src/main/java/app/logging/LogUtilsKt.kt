/*
 * Logs values as JSON or long text through Logger2, splitting output into numbered chunks sized
 * for a single logcat entry, and adds helpers for main-thread dispatch and typed HTTP callbacks.
 * JSON goes from logJson through an optional omitJsonKeys rewrite and Gson serialization into
 * logMultiline, which packs whole lines into chunks. logLongText instead cuts by estimated UTF-8
 * bytes via splitByByteLength. The two Gson instances and the main-thread Handler are shared
 * top-level state. requestWithCallback routes success and failure into one Option2 block,
 * optionally on the main thread, and passes the raw response text to an optional listener.
 */
package app.logging

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.option.ErrorInfo
import app.option.Option2
import app.http.trace.HttpClient
import app.http.trace.ReservedStub
import app.util7.Logger2
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.imgo.net.ImgoHttpParams
import com.cyvenor.task.http.HttpParams
import com.cyvenor.task.http.HttpResponseObject

/**
 * Text that omitJsonKeys puts in place of each omitted value.
 */
private const val OMITTED_TEXT = "<\u5df2\u7701\u7565\uff1a\u89c1\u5bf9\u5e94\u4e8c\u7ea7\u8bf7\u6c42\u65e5\u5fd7>"

/**
 * Used for toJsonTree and pretty output; HTML escaping is off, so characters such as < and > stay
 * readable in the log.
 */
private val prettyGson = GsonBuilder()
    .setPrettyPrinting()
    .disableHtmlEscaping()
    .create()

/**
 * Single-line serializer for the non-pretty path of logJson.
 */
private val compactGson = GsonBuilder()
    .disableHtmlEscaping()
    .create()

/**
 * Any exception from tree conversion or serialization is caught and logged as a message with the
 * value's class name, so logging never throws here.
 */
fun logJson(
    tag: String,
    title: String,
    value: Any?,
    pretty: Boolean = false,
    maxLength: Int = 3000,
    omitKeys: Set<String> = emptySet(),
) {
    val jsonString = runCatching {
        // A null value skips Gson entirely and is later printed as the literal "null".
        var element = value?.let { prettyGson.toJsonTree(it) }
        if (omitKeys.isNotEmpty()) {
            element = omitJsonKeys(element, omitKeys)
        }
        when {
            element == null -> "null"
            pretty -> prettyGson.toJson(element)
            else -> compactGson.toJson(element)
        }
    }.getOrElse {
        "toJson 失败：$it (${value?.javaClass?.name})"
    }
    // maxLength is in characters here, unlike logLongText, which counts estimated bytes.
    logMultiline(tag, title, jsonString, maxLength)
}

fun logPrettyJson(
    tag: String,
    title: String,
    value: Any?,
    maxLength: Int = 3000,
    omitKeys: Set<String> = emptySet(),
) =
    logJson(
        tag, title, value, pretty = true, maxLength = maxLength, omitKeys = omitKeys,
    )

fun logJsonString(
    tag: String,
    title: String,
    raw: String,
    omitKeys: Set<String> = emptySet(),
) {
    // If raw does not parse, element is null and the raw text itself is logged, serialized by Gson
    // as a JSON string literal.
    val element = runCatching { prettyGson.fromJson(raw, JsonElement::class.java) }.getOrNull()
    logPrettyJson(tag, title, element ?: raw, omitKeys = omitKeys)
}

// 按 UTF-8 字节数估算，在 maxLength 处切分文本，避免超出 logcat 单条上限。
fun logLongText(tag: String, title: String, text: String, maxLength: Int = 3000) {
    // An empty text gives no chunks, so only the title line is logged.
    val lines = splitByByteLength(text, maxLength)
    val b = StringBuilder(title).append("  共 ").append(text.length).append(" 字符")
    if (lines.size > 1) b.append("，分 ").append(lines.size).append(" 段（logcat 单条上限）")
    Logger2.debug(tag, b.toString())
    // Chunks get a "[i/n]" prefix only when there is more than one.
    lines.forEachIndexed { i, s ->
        Logger2.debug(tag, (if (lines.size > 1) "[${i + 1}/${lines.size}]" else "") + s)
    }
}

// 多行文本按"行"切分，拼接到不超过 maxLength 字符为一批，尽量不拆行。
private fun logMultiline(tag: String, title: String, text: String, maxLength: Int) {
    // Counts newline characters plus one, so text without a newline reports 1 line.
    val lineCount = text.count { it == '\n' } + 1
    val chunks = ArrayList<String>()
    // Text without a newline is never split, even when longer than maxLength.
    if (text.contains('\n') && text.length > maxLength) {
        val cur = StringBuilder()
        text.lines().forEach { line ->
            if (cur.isNotEmpty() && cur.length + line.length + 1 > maxLength) {
                // Flushes before a line that would overflow. With maxLength 10 and lines "abcd",
                // "efgh", "ij": "abcd\nefgh\n" reaches 10, then 10+2+1 > 10 emits "abcd\nefgh" and
                // "ij" starts the next chunk. A single line longer than maxLength still becomes
                // one oversize chunk.
                chunks.add(cur.toString().trimEnd('\n'))
                cur.setLength(0)
            }
            cur.append(line).append('\n')
        }
        // Flushes the last partial batch, dropping its trailing newline.
        if (cur.isNotEmpty()) chunks.add(cur.toString().trimEnd('\n'))
    } else {
        chunks.add(text) // 无换行或未超长：整段输出
    }
    val title2 = StringBuilder(title).append("  共 ").append(lineCount).append(" 行")
        .append(" / ").append(text.length).append(" 字符")
    if (chunks.size > 1) title2.append("，分 ").append(chunks.size).append(" 段（logcat 单条上限）")
    Logger2.debug(tag, title2.toString())
    chunks.forEachIndexed { i, s ->
        Logger2.debug(tag, (if (chunks.size > 1) "[${i + 1}/${chunks.size}]\n" else "") + s)
    }
}

// 递归将指定字段名的值替换为省略占位文本，避免大字段刷屏。
private fun omitJsonKeys(element: JsonElement?, keys: Set<String>): JsonElement? {
    // Builds new JsonObject and JsonArray containers instead of changing the input tree;
    // primitives and nulls are returned as they are.
    if (element == null) return null
    return when {
        element.isJsonObject -> JsonObject().apply {
            // A matched key's value is replaced without being searched further; other values are
            // rewritten recursively at any depth.
            element.asJsonObject.entrySet().forEach { (k, v) ->
                add(k, if (k in keys) JsonPrimitive(OMITTED_TEXT) else omitJsonKeys(v, keys))
            }
        }
        element.isJsonArray -> JsonArray().apply {
            element.asJsonArray.forEach { add(omitJsonKeys(it, keys)) }
        }
        else -> element
    }
}

private fun splitByByteLength(s: String, maxBytes: Int): List<String> {
    val out = ArrayList<String>(); var start = 0
    var i = 0; var bytes = 0
    while (i < s.length) {
        val c = s[i]
        // Estimated bytes per char by code range: 'a' counts 1 and 'é' counts 2.
        val bc = when {
            c.code < 0x80 -> 1
            c.code < 0x800 -> 2
            c.code < 0x10000 -> 3
            else -> 4
        }
        // Cuts before a char that would pass maxBytes; the i > start check keeps at least one char
        // per chunk. With maxBytes 4, "abcde" gives "abcd" and "e".
        if (bytes + bc > maxBytes && i > start) { out.add(s.substring(start, i)); start = i; bytes = 0 }
        bytes += bc
        // 高位代理与其后的低位代理一起跳过，额外计入 3 字节
        if (c.isHighSurrogate() && i + 1 < s.length) { bytes += 3; i++ }
        // A surrogate pair is consumed in one step, so a cut never falls between its two halves.
        i++
    }
    if (start < s.length) out.add(s.substring(start))
    return out
}

/**
 * Shared by every runOnMainThread call.
 */
private val mainHandler = Handler(Looper.getMainLooper())

// 从任意线程派发到主线程执行；已在主线程时直接执行。
// API 28+ 走 postDelayed(Runnable, token, 0L)；旧版走 postAtTime + uptimeMillis()。
fun Any.runOnMainThread(runnable: () -> Unit) {
    // Compares thread ids, so a call already on the main thread runs synchronously before
    // returning.
    if (Looper.getMainLooper().thread.id == Thread.currentThread().id) {
        runnable()
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // The receiver is passed as the message token, so posts from one receiver can be cancelled
        // together with Handler.removeCallbacksAndMessages.
        mainHandler.postDelayed(Runnable { runnable.invoke() }, this, 0L)
    } else {
        // Posting at the current uptime runs the task as soon as the main looper reaches it, while
        // still attaching the token.
        mainHandler.postAtTime(Runnable { runnable.invoke() }, this, SystemClock.uptimeMillis())
    }
}

/**
 * 带 onRawResponse 与主线程选项的请求扩展；onRawResponse 接收原始响应字符串。
 */
inline fun <reified T : Any> HttpClient.requestWithCallback(
    url: String, params: HttpParams?, noinline onRawResponse: ((String) -> Unit)? = null, onMainThread: Boolean = false, crossinline responseBlock: Option2<T>.() -> Unit
): ReservedStub? {
    return request(url, params ?: ImgoHttpParams(), object : ImgoHttpCallBack<Any>() {
        override fun failed(data: Any?, httpCode: Int, serverCode: Int, message: String?, throwable: Throwable?) {
            // Copies every failure detail into an ErrorInfo, which goes to the block with whatever
            // data came back.
            val error = ErrorInfo()
            error.httpErrorType = getErrorType()
            error.throwable = throwable
            error.httpCode = httpCode
            error.serverCode = serverCode
            error.errorMessage = message
            if (onMainThread) {
                runOnMainThread {
                    Option2.Chained<T>(data as T?, error).responseBlock()
                }
            } else {
                Option2.Chained<T>(data as T?, error).responseBlock()
            }
        }

        override fun success(data: Any?) {
            if (onMainThread) {
                runOnMainThread {
                    Option2.Single<T>(data as T).responseBlock()
                }
            } else {
                Option2.Single<T>(data as T).responseBlock()
            }
        }

        override fun onPostExecute(httpResponse: HttpResponseObject?, data: Any?, throwable: Throwable?) {
            // The raw text goes to the listener on the callback's own thread, before the
            // superclass handles the response, and it is never moved to the main thread.
            onRawResponse?.invoke(responseDataToString(httpResponse))
            super.onPostExecute(httpResponse, data, throwable)
        }
    })
}

/**
 * 美化 JSON 字符串（复用 prettyGson）。
 */
fun toJsonString(o: Any?): String {
    // A null gives "null"; anything else is pretty-printed, keeping characters such as < and >
    // unescaped.
    if (o == null) return "null"
    return prettyGson.toJson(o)
}

/**
 * 将 HttpResponseObject 的原始响应数据转为字符串。
 */
fun responseDataToString(httpResponse: HttpResponseObject?): String {
    // Byte arrays are decoded as UTF-8; any other object uses its toString.
    val raw = httpResponse?.data
    return when (raw) {
        null -> "null"
        is ByteArray -> raw.toString(Charsets.UTF_8)
        else -> raw.toString()
    }
}
