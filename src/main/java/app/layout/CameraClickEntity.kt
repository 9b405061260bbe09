package app.layout

/**
 * Erlang相机点击数据
 */
data class ErlangCameraClickEntity(
    val cameraId: String,
    val curTime: Long
)
