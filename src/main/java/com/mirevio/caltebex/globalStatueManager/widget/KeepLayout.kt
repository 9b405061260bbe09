/*
 * Shows the collection (keep) star and its count, and keeps them in step with KeepCacheManager,
 * keyed by video id. bindKeepInfo only shows the area and registers this view; the count and the
 * star are drawn by refreshKeepInfo when the cache calls onKeepChanged for the matching video.
 * release unregisters under the same video id and resets the area, so it must run before the id is
 * changed by another bind.
 */
package com.mirevio.caltebex.globalStatueManager.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.mirevio.caltebex.databinding.CnculLayoutKeepBinding
import com.mirevio.caltebex.dto.FeedDto
import com.mirevio.caltebex.utils.NumberDisplayFormatter

import caltebex.support.ResourceIds

import app.feed.FeedKeepListener
import app.feed.KeepCacheManager

import app.feed2.ViewUtils2

/**
 * 收藏布局组件
 * 显示收藏状态和收藏数量
 *
 */
class KeepLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SkinnableFrameLayout(context, attrs, defStyleAttr), FeedKeepListener {
    private var binding: CnculLayoutKeepBinding
    /**
     * The key for both registration and removal; it is empty when the bound video id is null.
     */
    private var currentVideoId: String = ""


    init {
        binding = CnculLayoutKeepBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 释放后收藏区域的空点击事件
     */
    private fun onKeepClick(v: View?) {
        // 空操作
    }


    /**
     * 初始化监听
     */
    private fun initListener() {
        // View 自己注册缓存更新监听
        KeepCacheManager.addObserver(currentVideoId, this)
    }


    /**
     * 绑定收藏信息
     */
    fun bindKeepInfo(videoId: String?, keepInfo: FeedDto.KeepInfo?) {
        // With no keep info, the area is hidden and nothing is stored or registered, so the
        // previous video id stays.
        if (keepInfo == null) {
            Log.d("onBindViewHolderTag", "keepInfo 为空")
            // 无收藏信息时隐藏收藏区域

            ViewUtils2.setVisibilityIfChanged(binding.llRectKeep, View.GONE)
            return
        }
        this.currentVideoId = videoId ?: ""
        ViewUtils2.setVisibilityIfChanged(binding.llRectKeep, View.VISIBLE)
        //注册监听
        initListener()

    }

    /**
     * 刷新收藏状态
     */
    fun refreshKeepInfo(keepInfo: FeedDto.KeepInfo?, keepCount: Boolean) {
        // A null value leaves the current count and star on screen.
        if (keepInfo == null) {
            return
        }
        // The raw count is formatted for the current language before it is shown.
        binding.tvKeepNum.text =
            NumberDisplayFormatter.formatByLanguage(
                keepInfo.count.toLong(), NumberDisplayFormatter.currentLanguageType()
            )
        // A status of true shows the selected star, and false shows the plain one.
        binding.ivKeep.setImageResource(if (keepInfo.status) ResourceIds.DrawableIds.cncul_star_selected else ResourceIds.DrawableIds.cncul_star)
    }


    /* ============================================================
     * 中转其它事件监听,初始化赋予其它点击事件监听
     * ============================================================ */
    fun setClickListeners(
        likeLis: OnClickListener,
    ) {
        binding.llRectKeep.setOnClickListener(likeLis)
    }

    /* ============================================================
     * 内部监听
     * ============================================================ */

    override fun onKeepChanged(videoId: String, keepInfo: FeedDto.KeepInfo?, keepCount: Boolean) {
        // Only the view bound to that video reacts to the change.
        if (currentVideoId == videoId) {
            refreshKeepInfo(keepInfo, keepCount)
        }
    }

    /* ============================================================
     * 生命周期
     * ============================================================ */

    override fun release() {
        KeepCacheManager.removeObserver(currentVideoId, this)
        binding.ivKeep.setImageResource(0)
        // "-" is the placeholder count shown until the next refresh.
        binding.tvKeepNum.text = "-"
        // A no-op listener replaces the caller's listener so a released view does not act on its
        // old item.
        binding.llRectKeep.setOnClickListener(OnClickListener { onKeepClick(it) })
    }
}
