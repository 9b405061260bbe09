/*
 * Mutable holder for nullable activity and camera alias strings; toString labels them mActivityId
 * and mCameraId.
 */
package chat.data

data class RoomData(
    var activityIdAlias: String? = null,
    var cameraIdAlias: String? = null
) {
    override fun toString(): String {
        return "ErlangRoomData(mActivityId=$activityIdAlias, mCameraId=$cameraIdAlias)"
    }
}
