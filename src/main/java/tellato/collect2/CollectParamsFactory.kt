package tellato.collect2

import com.rallerel.imgo.net.ImgoHttpParams
import com.cyvenor.task.http.HttpParams

/**
 * 批量收藏态查询（collect/isCollectList）的请求参数：公共设备参数之后是剧 ID、vid 列表与视频类型。
 */
object CollectParamsFactory {

    /**
     * @param pid 剧 ID
     * @param vids vid 列表，以逗号拼接后发送
     * @param vtype 视频类型（见 IsCollectDto.vType）
     */
    fun buildParams(pid: String, vids: List<String>, vtype: Int): HttpParams = ImgoHttpParams().apply {
        put("pid", pid)
        put("vids", vids.joinToString(","))
        put("vType", vtype)
    }
}
