package video.model

/**
 * 保存一个可修改的整型值，默认为 -1
 */
open class IntHolder(
        var value: Int = -1,
): SessionIdentity()
