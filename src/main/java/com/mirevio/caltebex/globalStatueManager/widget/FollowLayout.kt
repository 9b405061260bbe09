/*
 * Shows an author's avatar and a follow button, and keeps the button in step with the shared
 * follow cache. bindAuthor stores the video id, registers this view with FollowCacheManager under
 * the author's uuid, and loads the avatar. The cache then calls onFollowChanged, which redraws the
 * button only when the uuid matches. A follow from a click plays an animation, then shows the
 * followed icon, then hides the button 3 seconds later; a follow from any other source hides it at
 * once. bindAuthor does not remove an earlier registration, so a reused view should be released
 * before it is bound to another author.
 */
package com.mirevio.caltebex.globalStatueManager.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.mirevio.caltebex.databinding.CnculLayoutFollowBinding
import com.mirevio.caltebex.dto.FeedDto
import com.cyvenor.imagelib.ImageLoader

import caltebex.support.ResourceIds

import app.util7.Logger2

import app.feed.FeedFollowListener
import app.feed.FollowCacheManager

import app.feed2.SvgaPlayerHelper
import app.feed2.ViewUtils2

/**
 * 关注布局组件
 * 显示用户头像和关注按钮
 * 通过 FollowCacheManager 注册监听，根据关注状态刷新关注按钮
 *
 */
class FollowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SkinnableFrameLayout(context, attrs, defStyleAttr), FeedFollowListener {
    /**
     * Inflated with attachToParent set to true, so the layout becomes this frame's child.
     */
    private var binding: CnculLayoutFollowBinding
    /**
     * The key for both addObserver and removeObserver; it is empty when the upload info has no
     * uuid.
     */
    private var currentUuid: String = ""
    /**
     * Only used in the debug log of refreshFollowStatus.
     */
    private var videoId: String = ""


    init {
        binding = CnculLayoutFollowBinding.inflate(LayoutInflater.from(context), this, true)

    }


    /**
     * 释放后关注按钮的空点击事件
     */
    private fun onFollowClickNoop(v: View?) {
        // 空操作
    }

    /**
     * 释放后作者区域的空点击事件
     */
    private fun onAuthorRectangleClick(v: View?) {
        // 空操作
    }


    /**
     * Shows the followed icon, then hides the button 3000 ms later.
     */
    private fun showFollowedIcon(layout: FollowLayout) {
        layout.binding.btnToFollow.setImageResource(ResourceIds.DrawableIds.cncul_icon_followed)
        layout.postDelayed({ hideFollowButton(layout) }, 3000)
    }

    private fun hideFollowButton(layout: FollowLayout) {
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
        ViewUtils2.setVisibilityIfChanged(layout.binding.btnToFollow, View.INVISIBLE)
    }


    /**
     * 注册关注统一管理监听者
     */
    fun registerFollowListener(uploadInfo: FeedDto.UploadInfo) {
        // A null uuid becomes "", so the cache always gets a non-null key.
        currentUuid = uploadInfo.uuid ?: ""
        // View 自己注册缓存更新监听
        FollowCacheManager.addObserver(currentUuid, this)
    }


    /**
     * 绑定作者信息
     */
    fun bindAuthor(videoId: String?, uploadInfo: FeedDto.UploadInfo?) {
        // Returns before the video id is stored or a listener is registered, so the previous
        // values stay.
        if (uploadInfo == null) {
            // 无上传者信息时隐藏头像区域
            ViewUtils2.setVisibilityIfChanged(binding.frAuthorRectangle, GONE)
            return
        }
        this.videoId = videoId ?: ""
        registerFollowListener(uploadInfo)

        ViewUtils2.setVisibilityIfChanged(binding.frAuthorRectangle, VISIBLE)
        // An empty avatar makes the whole author area INVISIBLE right after it was made VISIBLE,
        // which keeps its space; only a non-empty avatar is loaded.
        if (TextUtils.isEmpty(uploadInfo.avatar)) {
            ViewUtils2.setVisibilityIfChanged(binding.frAuthorRectangle, INVISIBLE)
        } else {
            ImageLoader.load(
                binding.ivAuthor, uploadInfo.avatar, 0
            )
        }

    }

    /**
     * 刷新关注状态
     */
    fun refreshFollowStatus(
        followStatus: Boolean,// true表示已关注，false表示未关注
        isFromClick: Boolean // 是否来自点击事件
    ) {
        // Any running animation on the button is stopped before the new state is drawn.
        binding.btnToFollow.stopAnimation(true)
        Logger2.debug("realRefreshStatue", "videoId=$videoId followStatus:$followStatus")
        // There are three outcomes: unfollowed shows an enabled button with the unfollow icon;
        // followed from a click plays the animation once and then the followed icon; followed
        // otherwise hides the button with no animation.
        if (!followStatus) {
            // 未关注：显示按钮
            ViewUtils2.setVisibilityIfChanged(binding.btnToFollow, VISIBLE)
            binding.btnToFollow.isEnabled = true
            binding.btnToFollow.setImageResource(ResourceIds.DrawableIds.cncul_icon_unfollow)
        } else {
            // 已关注：禁用点击，并根据是否有点击事件播放动画或不播放
            binding.btnToFollow.isEnabled = false
            if (isFromClick) {
                // 来自点击事件，播放SVGA动画
                SvgaPlayerHelper.playFromUrl(
                    binding.btnToFollow,
                    "cncul_follow_btn_anim.svga",
                    1,
                    {
                        // 动画结束后显示已关注图标，随后隐藏按钮
                        showFollowedIcon(this)
                    })
            } else {
                // 非点击事件，直接隐藏按钮（不播放动画）
                ViewUtils2.setVisibilityIfChanged(binding.btnToFollow, INVISIBLE)
            }
        }
    }


    /* ============================================================
     * 中转其它事件监听,初始化赋予其它点击事件监听
     * ============================================================ */
    fun setAuthorAndFollowListeners(
        authorRectangleClickLis: OnClickListener,
        toFollowListener: OnClickListener
    ) {
        binding.frAuthorRectangle.setOnClickListener(authorRectangleClickLis)
        binding.btnToFollow.setOnClickListener(toFollowListener)
    }


    /* ============================================================
     * 内部监听
     * ============================================================ */

    override fun onFollowChanged(creatorId: String, followStatus: Boolean, isFromClick: Boolean) {
        // Every status change reaches this method, and only the view bound to that creator
        // redraws.
        if (currentUuid == creatorId) {
            refreshFollowStatus(followStatus, isFromClick)
        }
    }


    /* ============================================================
     * 生命周期
     * ============================================================ */

    override fun release() {
        // 清除监听者
        FollowCacheManager.removeObserver(currentUuid, this)
        // Image resource 0 clears the avatar so a recycled view does not show the previous author.
        binding.ivAuthor.setImageResource(0)
        binding.btnToFollow.resetAnimation()
        // No-op listeners replace the caller's listeners, so a released view no longer calls back
        // into the item it was bound to.
        binding.btnToFollow.setOnClickListener(OnClickListener { onFollowClickNoop(it) })
        binding.frAuthorRectangle.setOnClickListener(OnClickListener { onAuthorRectangleClick(it) })

    }

}
