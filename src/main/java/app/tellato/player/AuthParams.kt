/*
 * Gathers the fields of a play-authorization request and writes them into an HttpParams through
 * putInto. Each instance gets its own random suuid, and the definition defaults are read from
 * DefinitionUtil when the object is built.
 */
package app.tellato.player

import com.cyvenor.task.http.HttpParams
import java.util.UUID

class AuthParams(
    val videoId: String,
    val clipId: String? = null,
    val suuid: String = UUID.randomUUID().toString(),
    var playType: Int = 37,
    var fileSourceType: Int = 1,
    var localDefinition: String = DefinitionUtil.savedDefinitionKey,
    var initDefinition: Int = DefinitionUtil.getDefaultDefinition(),
    var keepPlay: Int = 0,
    var startTime: String? = null,
    var platform: String = "12"
) {
    fun putInto(params: HttpParams) {
        params.put("suuid", suuid)
        params.put("videoId", videoId)
        // Null clipId and startTime are left out of the request entirely instead of being sent as
        // empty values.
        clipId?.let { params.put("clipId", it) }
        params.put("keepPlay", keepPlay.toString())
        startTime?.let { params.put("startTime", it) }
        params.put("playType", playType.toString())
        params.put("fileSourceType", fileSourceType.toString())
        params.put("localDefinition", localDefinition)
        params.put("initDefinition", initDefinition.toString())
        params.put("platform", platform)
        params.put("auth_mode", 1)
    }
}
