package danmaku.text

/**
 * Either layer may be null and reaches its decorator's bindData as null.
 */
data class TextDecoratorData(
    var gradient: BaseAdsLoader? = null,
    var imgDrawable: ImgDrawable? = null
)
