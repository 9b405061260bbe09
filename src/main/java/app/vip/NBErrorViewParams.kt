package app.vip

/**
 * What the remind layer's error view shows (NBErrorView.loadErrorView): the error's kind (tag),
 * its title, the error code text and the throwable behind it, if any.
 */
class NBErrorViewParams(
    val tag: Int,
    val title: String,
    val error: String?,
    val throwable: Throwable?
)
