package video.model

import java.util.UUID

/**
 * 定义一个每次播放会话的唯一标识
 */
open class SessionIdentity(val suuid: String = UUID.randomUUID().toString())
