package app.tordefen

/**
 * 视频免流输入参数
 */
data class TordeFenInputData(
    /**
     * 视频ID
     */
    val videoId: String = "",
    /**
     * 视频名称
     */
    val videoName: String = "",
    /**
     * 视频播放地址
     */
    val videoUrl: String? = null,
    /**
     * 当前视频清晰度
     */
    val videoDefinition: Int?= null,
    /**
     * 视频清晰度列表
     */
    val definitions: List<Int>? = null,
    /**
     * 是否无感切换
     */
    val isSeamlessSwitching: Boolean = false,
)
