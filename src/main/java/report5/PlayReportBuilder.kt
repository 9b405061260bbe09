/*
 * Fills one shared ReportParams object with playback report fields taken from a video or an audio
 * play record, from the player control and from global config. Both build methods write into the
 * same reportParams instance and return it. Fields that only the video path sets therefore keep
 * their last video values after an audio build. acpFlag must be set before a build call for acp to
 * reflect it.
 */
package report5

import com.rallerel.media.report.ReportParams
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import app.util7.StringUtils2
import app.player.control2.PlayerControl
import channel.AppSession
import video.model.AudioPlayData
import video.model.VideoPlayFinalData

class PlayReportBuilder(private val playerLayer: PlayerControl) {
    var pending: Boolean = false
    var acpFlag: Boolean = false
    /**
     * Both build methods return this object and change it in place, so a caller holding an earlier
     * result also sees later builds.
     */
    var reportParams: ReportParams = ReportParams()

    /**
     * A null play leaves reportParams untouched and returns it as it stands.
     */
    fun buildParamsFromVideo(play: VideoPlayFinalData?): ReportParams {
        if (play != null) {
            reportParams.apply {
                //打点
                val authData = play.authData
                cid = authData?.infoSubtitle ?: ""
                bsid = authData?.infoBsid ?: ""
                bdid = authData?.infoDescription ?: ""
                plid = authData?.infoName ?: ""
                vid = authData?.userName ?: ""
                istry = toFlag(authData?.isPreviewEnabled ?: false)
                cdnip = StringUtils2.getHost(play.urlData?.infoText)
                // toFlag turns booleans into "1" or "0", so acpFlag true gives acp "1".
                acp = toFlag(acpFlag)
                val source = play.source
                def = source?.definition ?: "0"
                defLevel = source?.defLevelValue ?: 0
                url = source?.urlValue ?: ""
                vfps = source?.framerate ?: ""
                // With no source this becomes the text "0.0".
                fstime = "${source?.fileStartTimeValue ?: 0f}"
                retryIndex = playerLayer.bufferPercent
                switcher = toFlag(ConfigManager.instance.switcherOn)
                submit = toFlag(ConfigManager.instance.barrageRenderingOn)
                // Falls back to the device UUID when there is no reportProxy or it has no
                // pvSessionId.
                videoSession = playerLayer.reportProxy?.pvSessionId ?: AppSession.instance.deviceUuid
                caseType = playerLayer.reportProxy?.bufferCount ?: 0
                ap = "0"
                // Replay takes precedence over VIP protection. isReplay true with vipProtectValue
                // 1 still gives VOD_PVOD_DRM, and only a non-replay with vipProtectValue 1 gives
                // VOD_VIP_PROTECT.
                svtp =
                    if (authData?.isReplay == true) ReportParams.SubVideoType.VOD_PVOD_DRM else if (authData?.info?.videoValue?.vipProtectValue == 1) ReportParams.SubVideoType.VOD_VIP_PROTECT else ReportParams.SubVideoType.VOD_NONE
                videoFileHash = play.playableUrl ?: ""
                // Preview takes precedence over offline playback, so an offline file with preview
                // enabled reports TRY_WATCHING, not LOCAL.
                videoType =
                    if (authData?.isPreviewEnabled == true) ReportParams.VideoType.TRY_WATCHING else if (play.isOfflinePlayback()) ReportParams.VideoType.LOCAL else ReportParams.VideoType.VOD
                // A missing preview or preview type becomes the string "null", because toString is
                // called on a nullable value.
                playPreviewType = authData?.preview?.previewType.toString()
            }
        }
        return reportParams
    }

    /**
     * Sets only part of the video fields. defLevel, vfps, fstime, retryIndex, caseType, svtp and
     * videoType are not touched here.
     */
    fun buildParamsFromPlay(play: AudioPlayData?): ReportParams {
        if (play != null) {
            reportParams.apply {
                val authData = play.authRespDataValue
                cid = authData?.infoSubtitle ?: ""
                bsid = authData?.infoBsid ?: ""
                bdid = authData?.infoDescription ?: ""
                plid = authData?.infoName ?: ""
                vid = authData?.userName ?: ""
                istry = toFlag(authData?.isPreviewEnabled ?: false)
                cdnip = StringUtils2.getHost(play.urlRespDataValue?.infoText)
                acp = toFlag(acpFlag)
                val source = play.audioSourcesItemValue
                def = source?.definitionRef ?: "0"
                url = source?.urlRef ?: ""
                switcher = toFlag(ConfigManager.instance.switcherOn)
                submit = toFlag(ConfigManager.instance.barrageRenderingOn)
                videoSession = playerLayer.reportProxy?.pvSessionId ?: AppSession.instance.deviceUuid
                ap = "0"
                videoFileHash = play.playableUrl ?: ""
                playPreviewType = authData?.preview?.previewType.toString()
            }
        }
        return reportParams
    }

    fun reset() {
    }

    fun getPlayerLayer(): PlayerControl {
        return this.playerLayer
    }

    fun toFlag(boolean: Boolean): String {
        return if (boolean) "1" else "0"
    }

}
