/*
 * Shows the like icon and count for one video and keeps them in step with LikeCacheManager, keyed
 * by video id. bindLikeInfo shows the area and registers this view; the cache's onLikeChanged then
 * calls refreshLikeInfo only for the matching video. A like that comes from a click plays an
 * animation once and then shows the liked image; a like from any other source shows the image
 * directly. release stops the animation, resets the count and the listener, and unregisters under
 * the stored id.
 */
package com.mirevio.caltebex.globalStatueManager.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.mirevio.caltebex.databinding.CnculLayoutLikeBinding
import com.mirevio.caltebex.dto.FeedDto
import com.mirevio.caltebex.utils.NumberDisplayFormatter

import caltebex.support.ResourceIds

import app.feed.FeedLikeListener
import app.feed.LikeCacheManager

import app.feed2.SvgaPlayerHelper
import app.feed2.ViewUtils2

/**
 * 点赞布局组件
 * 显示点赞状态和点赞数量
 * 通过监听器接收点赞事件
 *
 */
class LikeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SkinnableFrameLayout(context, attrs, defStyleAttr), FeedLikeListener {
    private var binding: CnculLayoutLikeBinding
    /**
     * The key for both addObserver and removeObserver; it is empty when the bound video id is
     * null.
     */
    private var currentVideoId: String = ""


    init {
        binding = CnculLayoutLikeBinding.inflate(LayoutInflater.from(context), this, true)
    }



    /**
     * 释放后点赞区域的空点击事件
     */
    private fun onLikeClick(v: View?) {
        // 空操作
    }

    /**
     * Called when the like animation ends, leaving the liked image in place.
     */
    private fun showLikedIcon(layout: LikeLayout) {
        layout.binding.ivLike.setImageResource(ResourceIds.ImageIds.cncul_like_icon)
    }


    /**
     * 初始化监听
     */
    private fun initListener(){
        // 注册点赞缓存监听,监听点赞变化
        LikeCacheManager.addObserver(currentVideoId,this)
    }

    /**
     * 处理点赞缓存变化事件
     * FeedLikeListener接口实现
     */
    override fun onLikeChanged(videoId: String, likeInfo: FeedDto.LikeInfo?, isFromClick: Boolean) {
        // Changes for other videos are ignored, so only the view bound to this video redraws.
        if (currentVideoId == videoId) {
            refreshLikeInfo(likeInfo, isFromClick)
        }
    }

    /**
     *绑定点赞信息
     */
    fun bindLikeInfo(videoId: String?, likeInfo: FeedDto.LikeInfo?) {
        // Returns before the video id is stored or a listener is added, so a null value leaves the
        // earlier registration as it was.
        if (likeInfo == null) {
            Log.d("onBindViewHolderTag", "LikeInfo 为空")
            // 无点赞信息时隐藏点赞区域
            ViewUtils2.setVisibilityIfChanged(binding.llLikeRectangle, View.GONE)
            return
        }
        this.currentVideoId = videoId ?: ""
        ViewUtils2.setVisibilityIfChanged(binding.llLikeRectangle, View.VISIBLE)
        //注册监听
        initListener()

    }


    /**
     * 刷新点赞信息
     */
    fun refreshLikeInfo(likeInfo: FeedDto.LikeInfo?,  isFromClick: Boolean) {
        // A null value leaves the current count and icon unchanged.
        if (likeInfo == null) {
            return
        }
        // Any running animation is stopped first, and the count is rewritten on every refresh,
        // even when the like state is unchanged.
        binding.ivLike.stopAnimation(true)
        binding.tvLikeCount.text =
            NumberDisplayFormatter.formatByLanguage(
                likeInfo.count.toLong(), NumberDisplayFormatter.currentLanguageType()
            )
        // There are three cases: not liked shows the unlike icon; liked from a click animates once
        // and then shows the liked image; liked otherwise shows the liked image at once.
        if (!likeInfo.likeStatusBool()) {
            binding.ivLike.setImageResource(ResourceIds.DrawableIds.cncul_unlike_icon)
        } else if (isFromClick) {
            // 点赞过，并且是来自用户点击事件，播放动画
            SvgaPlayerHelper.playFromUrl(
                binding.ivLike,
                "cncul_like_btn_anim.svga",
                1,
                onComplete = {
                    // 动画结束后显示点赞成功状态
                    showLikedIcon(this)
                }
            )
        } else {
            // 初始状态：直接显示点赞状态，不播放动画
            binding.ivLike.setImageResource(ResourceIds.ImageIds.cncul_like_icon)
        }
    }


    /* ============================================================
     * 中转其它事件监听,初始化赋予其它点击事件监听
     * ============================================================ */
    fun setClickListeners(likeLis: OnClickListener,) {
        binding.llLikeRectangle.setOnClickListener(likeLis)
    }



    /* ============================================================
     * 生命周期
     * ============================================================ */

    override fun release() {
        //停止并清除动画
        binding.ivLike.resetAnimation()
        // "-" is the placeholder count until the view is bound and refreshed again.
        binding.tvLikeCount.text = "-"
        // A no-op listener replaces the caller's listener, so a released view does not act on the
        // item it was bound to.
        binding.llLikeRectangle.setOnClickListener(OnClickListener { onLikeClick(it) })
        // 注销点赞缓存监听
        LikeCacheManager.removeObserver(currentVideoId,this)

    }
}
