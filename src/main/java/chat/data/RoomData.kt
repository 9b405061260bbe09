package chat.data

data class RoomData(
    var mActivityId: String? = null,
    var mCameraId: String? = null
) {
    /**
     * Prints as ErlangRoomData; equals and hashCode still cover both fields.
     */
    override fun toString(): String {
        return "ErlangRoomData(mActivityId=$mActivityId, mCameraId=$mCameraId)"
    }
}
