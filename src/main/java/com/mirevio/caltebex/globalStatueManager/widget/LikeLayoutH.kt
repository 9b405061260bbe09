/*
 * Shows one video's like count and like icon, and keeps them in step with LikeCacheManager. bind
 * stores the video id and registers this view as an observer. The manager then calls
 * onLikeChanged, which redraws through updateLikeView. release unregisters under the same videoId,
 * so the id held at release decides which registration is removed.
 */
package com.mirevio.caltebex.globalStatueManager.widget

import androidx.annotation.Keep
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.feed.FeedLikeListener
import app.feed.LikeCacheManager
import app.feed2.ViewUtils2
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.mirevio.caltebex.databinding.CnculLayoutLikeHBinding
import com.mirevio.caltebex.dto.FeedDto
import com.mirevio.caltebex.utils.NumberDisplayFormatter
import caltebex.support.ResourceIds

/**
 * 点赞布局
 */
class LikeLayoutH @Keep @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SkinnableFrameLayout(context, attrs, defStyleAttr),FeedLikeListener {


    /**
     * Inflated with attachToRoot true, so the row's views become children of this frame during
     * construction.
     */
    @JvmField
    var binding: CnculLayoutLikeHBinding = CnculLayoutLikeHBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 当前绑定的视频ID
     */
    @JvmField
    var videoId: String = ""

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Registration is keyed by the current videoId, so it must run after bind has set that
        // field.
        LikeCacheManager.addObserver(videoId, this)
    }

    /**
     * 点赞状态变化回调
     */
    override fun onLikeChanged(videoId: String, info: FeedDto.LikeInfo?, animate: Boolean) {
        // 只响应当前视频的点赞状态变化
        if (this.videoId == videoId) {
            updateLikeView(info, animate)
        }
    }

    /**
     * 绑定数据
     * @param videoId 视频ID
     * @param info 点赞信息
     */
    fun bind(videoId: String?, info: FeedDto.LikeInfo?) {
        // Null info hides the row and returns early, leaving videoId and any existing registration
        // untouched.
        if (info == null) {
            ViewUtils2.setVisibilityIfChanged(binding.llLike, View.GONE)
            return
        }
        ViewUtils2.setVisibilityIfChanged(binding.llLike, View.VISIBLE)
        this.videoId = videoId ?: ""
        initListener()
    }

    /**
     * 更新点赞UI状态
     * @param info 点赞信息
     */
    fun updateLikeView(info: FeedDto.LikeInfo?, animate: Boolean) {
        // Null info keeps whatever count and icon were last shown.
        if (info == null) return
        // 显示格式化后的点赞数量
        binding.tvLikeCount.text = NumberDisplayFormatter.formatByLanguage(
            info.count.toLong(),
            NumberDisplayFormatter.currentLanguageType()
        )
        // 根据点赞状态切换图标
        binding.ivLike.setImageResource(
            if (info.likeStatusBool()) ResourceIds.ImageIds.cncul_like_icon
            else ResourceIds.DrawableIds.cncul_unlike_icon
        )
    }

    /**
     * 清理监听
     */
    override fun release() {
        // Removal uses the current videoId, so it matches only the registration made by the latest
        // bind.
        LikeCacheManager.removeObserver(videoId, this)
    }


}
