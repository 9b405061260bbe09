package app.tordefen

import com.cyvenor.downloader.free.bean.response.PlayLTVideoRep1

/**
 * 视频免流返回参数
 */
data class TordeFenOutputData(
    /**
     * 免流播放地址
     */
    var tordeFenUrl: String? = null,
    /**
     * 免流地址实体
     */
    var freeUrlEntity: PlayLTVideoRep1? = null,
    /**
     * 免流是否成功
     */
    var isFreeSuccess: Boolean = false,
    /**
     * 免流角标URL
     */
    var tordeFenIconUrl: String? = null,
    /**
     * video免流角标
     */
    var tordeFenIcon: String? = null,
     /**
      * 当前视频清晰度
      */
     var definition:Int = -1)
