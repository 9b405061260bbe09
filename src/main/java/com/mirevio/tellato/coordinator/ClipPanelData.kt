package com.mirevio.tellato.coordinator

import com.mirevio.tellato.dto.VodInfoDto

/**
 * 剧集面板数据实体
 */
data class ClipPanelData(
    /** 剧集ID */
    val clipId: String,
    /** 短剧标题 */
    val title: String,
    /** 短剧简介 */
    val intro: String,
    /** 短剧封面URL */
    val coverUrl: String?,
    /** 总集数 */
    val totalEpisodes: Int,
    /** 可用集数 */
    val availableEpisodes: Int,
    /** 当前播放的集数 */
    val currentEpisode: Int,
    /** 剧集列表 */
    val episodes: List<VodInfoDto.Template.VideoItem>,
    /** 标签列表 */
    val tags: List<String>
) {
    /**
     * 是否已可看全部剧集
     * @return true表示可用集数不少于总集数
     */
    val isAllEpisodesAvailable: Boolean
        get() = availableEpisodes >= totalEpisodes
}
