/*
 * Decides what the player does when a definition is chosen, builds smooth-switch sources for
 * bitrate changes, finds target definitions in source lists, and stores the user's ABR and
 * definition choices in preferences. currentDefinition is read by the HDR and ABR checks.
 * checkDefinitionValid returns true only when it opens the video; otherwise it hands the source to
 * another PlayerControl call and returns false. switchSmoothDefinition builds a SmoothMediaSource
 * from a source item and a URL response and passes it to setSmoothSource.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player.definition

import app.util7.NetworkUtils
import app.util7.ParseUtils
import app.util7.PrefsKeys
import com.rallerel.media.player.smooth.SmoothMediaSource
import com.rallerel.media.player.widget.entity.VodPlayDataEntity
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.teltenix.model.NumberUtil
import com.cyvenor.aop.RunCatching
import java.util.UUID
import app.model2.VideoSourcesItem
import app.model2.VideoUrlRespData
import app.player.control2.PlayerControl
import app.brightness.PlayerConstants

class DefinitionManager(val playerLayer: PlayerControl) {

    /**
     * Not assigned in this class; clearPendingDefinition only sets it to null.
     */
    var pendingDefinition: VideoSourcesItem? = null
    /**
     * Read by isCurrentDefinitionPlayable and checkSupportABR; not assigned in this class.
     */
    var currentDefinition: VideoSourcesItem? = null

    @RunCatching
    private fun checkSourceNeedPay(source: VideoSourcesItem): Boolean {
        // A source counts as needing pay only when its url is null or blank and needPay is exactly
        // 1. A source with a url never counts, whatever needPay is.
        return source.url?.trim().isNullOrEmpty() && source.needPay == 1
    }

    /**
     * Tests only whether the current definition number is an HDR definition.
     */
    fun isCurrentDefinitionPlayable():Boolean = PlayerUtil.isHdrDefinition(NumberUtil.parseInt(currentDefinition?.definition))

    fun clearPendingDefinition() {
        pendingDefinition = null
    }

    @RunCatching
    fun checkDefinitionValid(source: VideoSourcesItem?): Boolean {
        // A null source is rejected before any player call.
        source ?: return false
        when {
            // In the HDR branch the introduction check comes first. The first HDR choice only
            // calls setDataSource, marks the introduction shown and returns false. A later HDR
            // choice that needs pay goes to setSubtitle, and any other opens the video with false,
            // true.
            PlayerUtil.isHdrDefinition(NumberUtil.parseInt(source?.definition)) -> {
                if (!PlayerConstants.isHdrIntroduceShown()) {
                    playerLayer.setDataSource(source)
                    PlayerConstants.markHdrIntroduceShown()
                    return false
                } else if (checkSourceNeedPay(source)) {
                    playerLayer.setSubtitle(source)
                    return false
                } else {
                    playerLayer.openVideo(source, false, true)
                }
            }

            // 当前清晰度无地址 && VIP专享
            checkSourceNeedPay(source) -> {
                // Reached only for non-HDR sources, because HDR ones are handled by the branch
                // above.
                playerLayer.setCurrentVideo(source)
                return false
            }
            else -> {
                // The second argument is true only while the player is buffering and the current
                // definition is not HDR.
                playerLayer.openVideo(source, playerLayer.isBuffering() && !isCurrentDefinitionPlayable(), false)
            }
        }
        // Only the two openVideo paths reach here.
        return true
    }

    @RunCatching
    private fun getDataEntity(videoId: String?, source: VideoSourcesItem, urlData: VideoUrlRespData, abrTag: String?): VodPlayDataEntity {
        // Each call gets a fresh random suuid, so two entities built from the same inputs still
        // differ.
        val dataEntity = VodPlayDataEntity()
        dataEntity.definition = NumberUtil.parseInt(source.definition)
        dataEntity.defLevel = source.defLevel ?: 0
        dataEntity.videoId = videoId ?: ""
        dataEntity.flowTagWithUrl = FlowReportHelper.getTsFlowTag(urlData.getInfoText())
        dataEntity.hash = source.fileHash ?: ""
        dataEntity.isothercdn = urlData.getIsOtherCdnFlag()?.toString()
        dataEntity.videoUrl = urlData.getInfoText()
        dataEntity.pInfo = urlData.getPlayInfoText()
        dataEntity.suuid = UUID.randomUUID().toString()
        dataEntity.abrTag = abrTag ?: ""
        return dataEntity
    }

    @RunCatching
    private fun getFileHash(source: VideoSourcesItem, urlData: VideoUrlRespData): String {
        var hash = ""
        // The fmd5 text from the URL response takes priority. The source's fileHash is used only
        // when fmd5 is null or empty, and the result is an empty string when both are missing.
        if (urlData.getFmd5Text().isNullOrEmpty()) {
            source.fileHash?.let {
                hash = it
            }
        } else {
            urlData.getFmd5Text()?.let {
                hash = it
            }
        }
        return hash
    }

    @RunCatching
    fun switchSmoothDefinition(
        videoId: String?,
        source: VideoSourcesItem?,
        urlData: VideoUrlRespData?,
        abrTag: String?,
        lastRetry: Boolean = false,
        isManualSwitch: Boolean,
        taskHash: String?
    ) {
        // Does nothing when either source or urlData is null.
        if (source != null && urlData != null) {
            val fileHash = getFileHash(source, urlData)
            val playInfoJson = urlData.getPlayInfoText() ?: ""
            val ts = urlData.getInfoText() ?: ""
            // The info text is passed as both URL arguments, and as an empty string when the
            // response has none.
            val smoothSource = SmoothMediaSource(0, ts, ts)
            smoothSource.setSwitchMod(0)
            smoothSource.setLastRetry(lastRetry)
            smoothSource.setAudioFormat(source.audioFormat)
            smoothSource.setVfps(source.framerate)
            var videoHeight = ParseUtils.parseInt(source.videoHeight)
            var videoWidth = ParseUtils.parseInt(source.videoWidth)
            // When the product is zero or negative, both dimensions are reset. For example, width
            // 1920 and height 0 give 0, so both become 0, while 1920 by 1080 is kept.
            if (videoWidth * videoHeight <= 0) {
                videoHeight = 0
                videoWidth = 0
            }
            smoothSource.setVideoWidth(videoWidth)
            smoothSource.setVideoHeight(videoHeight)
            smoothSource.setFileFormat("HLS-FMP4")
                .setVid(videoId)
                .setDef(source.definition.toString())
            smoothSource.setTsFlowTag(FlowReportHelper.getTsFlowTag(ts))
            smoothSource.setVideoFileHash(fileHash)
            smoothSource.setBackupUrlJson(playInfoJson)
            smoothSource.setVodPlayDataEntity(getDataEntity(videoId, source, urlData, abrTag))
            // p2p is on for every attempt except the last retry.
            smoothSource.setIsp2p(!lastRetry)
            smoothSource.setAbrTaskHash(taskHash.orEmpty())
            // Abr mode is 1 for a manual switch and 0 otherwise.
            smoothSource.setAbrMode(if (isManualSwitch) 1 else 0)

            playerLayer.setSmoothSource(smoothSource, source)
        }
    }

    @RunCatching
    fun checkSupportABR(definition: VideoSourcesItem?):Boolean {
        // Returns true only when all of these hold: the target is non-null and not HDR, its url is
        // not blank, the player is buffering, the current definition is not HDR, and the target's
        // definition differs from the current one.
        if (definition != null && !PlayerUtil.isHdrDefinition(NumberUtil.parseInt(definition.definition)) &&
            !definition.url?.trim().isNullOrEmpty() && playerLayer.isBuffering() && !isCurrentDefinitionPlayable() && definition.definition != currentDefinition?.definition) {
            return true
        }
        return false
    }

    @RunCatching
    fun getABRTargetDefinition(defValue: Int, defLevel: Int, defSources: List<VideoSourcesItem>?, defLevelSources: List<VideoSourcesItem?>?): VideoSourcesItem? {
        // defLevelSources is searched first, so a match there wins over defSources. Value and
        // level must both match, null entries are skipped, and the first match in list order is
        // returned.
        defLevelSources?.let { sources ->
            sources.forEach {
                if (it?.definitionValue == defValue && it.defLevel == defLevel) {
                    return it
                }
            }
        }
        defSources?.let { sources ->
            sources.forEach {
                if (it.definitionValue == defValue  && it.defLevel == defLevel)  {
                    return it
                }
            }
        }
        return null
    }

    @RunCatching
    fun getTargetDefinition(value: Int, defSources: List<VideoSourcesItem>?): VideoSourcesItem? {
        // Matches on definitionValue only and returns the first match; it returns null when
        // nothing matches or the list is null.
        defSources?.let { sources ->
            return sources.find { it.definitionValue == value }
        }
        return null
    }

    @RunCatching
    fun saveLocalABR(isOpenABR: Boolean, sendApmStatus: Boolean = true) {
        // Compared against 1 and 0, the values this method writes for ABR on and off.
        val lastStatus = PrefsKeys.getInt("local_abr_key")
        //上次自动码率，此次关闭
        if (lastStatus == 1 && !isOpenABR && sendApmStatus) {
            //缓存关闭时间,到s
            PrefsKeys.putLong("user_local_abr_away_ts", System.currentTimeMillis() / 1000)
        }
        //上次手动码率，此次打开
        else if (lastStatus == 0 && isOpenABR && sendApmStatus) {
            // Turning ABR back on resets the stored away time to 0. When sendApmStatus is false,
            // neither timestamp is touched.
            PrefsKeys.putLong("user_local_abr_away_ts", 0L)
        }
        // The new status is written every time, even when no timestamp changes.
        PrefsKeys.putInt("local_abr_key", if (isOpenABR) 1 else 0)
    }

    @RunCatching
    fun saveLocalDefinition(lastDefValue: Int) {
        val isMobile = NetworkUtils.isMobileAvailable()
        // Mobile data stores the value under local_flow_definition_key and any other network under
        // local_wifi_definition_key; e.g. lastDefValue 5 on mobile is written as "5" to the flow
        // key.
        val key = if (isMobile) "local_flow_definition_key" else "local_wifi_definition_key"

        PrefsKeys.putString(key, lastDefValue.toString())
        // The value is also written as an Int to video_definition, whatever the network.
        PrefsKeys.putInt("video_definition", lastDefValue)
    }
}
