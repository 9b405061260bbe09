package vip.view

/**
 * The play error the player page keeps for its error view: the error's tag, the tip and error
 * texts, the exception, and whether it is a VIP (membership) error.
 */
data class VideoErrorInfo(
    val tag: Int,
    val tip: String,
    val error: String,
    val exception: Throwable,
    val isVipError: Boolean
)
