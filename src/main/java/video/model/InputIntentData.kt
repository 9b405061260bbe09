/*
 * Immutable record of the parameters passed in when playback is opened. It holds video, list and
 * clip ids, a playMillis start value, comment targeting, and several source and routing strings.
 * Every field has a default, so callers set only what they have: unset strings are null, numbers
 * are zero and flags are false.
 */
package video.model

/**
 * 用来记录入参的数据
 */
data class InputIntentData(
        val videoId: String? = null,
        val plId: String? = null,
        val clipId: String? = null,
        val playMillis: Int = 0,
        val commentId: Long = 0,
        val isPopCommentInfo: Boolean = false,
        val fpa: String? = null,
        val moduleId: String? = null,
        val dateNo: String? = null,
        val needSelectMeetTab: Boolean = false,
        val isFromFloatWindow: Boolean = false,
        val scene: String? = null,
        val pointId: String? = null,
        val pointType: String? = null,
        val sob: String? = null,
        val menuId: String? = null,
        val miniScheme: String? = null,
        val fpn: String? = null,
        val playType: String? = null,
        val pageId: String? = null,
        val pre: String? = null,
) {

    /**
     * Labels keep m-prefixed names such as mVideoId and mModuleid, so log output differs from the
     * property names.
     */
    override fun toString(): String {
        return "InputIntentData(mVideoId=$videoId, mPlId=$plId, mClipId=$clipId, mPlayMillis=$playMillis, mCommentId=$commentId, isPopCommentInfo=$isPopCommentInfo, mFpa=$fpa, mModuleid=$moduleId, mDateNo=$dateNo," +
                " needSelectMeetTab=$needSelectMeetTab, mIsFromFloatWindow=$isFromFloatWindow, scene=$scene, pointId=$pointId, pointType=$pointType, sob=$sob, menuId=$menuId, miniScheme=$miniScheme," +
                " fpn=$fpn, mPlayType=$playType, mPageId=$pageId, mPre=$pre)"
    }
}
