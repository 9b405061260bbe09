/*
 * Shows a tip banner at the top of the player screen. On construction it attaches itself to the
 * activity's decor view, and a new instance evicts any earlier one, so a window holds one at a
 * time. Callers go through applyDefinition, which picks text from the AuthInfo2 play tips or
 * definition suites, calls postShow, sends a report request and may schedule an automatic hide.
 * Display steps run as ToastHandler messages: MSG_SET_AVATAR places the cached avatar and then
 * posts MSG_SHOW, MSG_SHOW slides the banner down with a fade, and MSG_HIDE slides it up and
 * detaches it. Avatars come only from a process-wide LruCache that preloadAvatars fills in
 * advance, so an icon that is not yet cached is not drawn.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.LruCache
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.net.JsonVoidCallBack
import com.rallerel.oversea.architecture.ability.ScreenStatusDetector
import com.rallerel.oversea.login_api.entity.UserInfo
import com.rallerel.oversea.play.databinding.NbLayoutDropToastBinding
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.lansaza.widget.MgFrameLayout
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.imagelib.DiskPolicy
import app.core.AppContext
import app.http.trace.HttpClient
import app.model2.AuthInfo2
import app.model2.SuitesItem
import app.res.ResourceIds
import app.brightness.FlipUtil
import app.util7.DeviceInfo
import app.util7.ScreenUtil
import app.util7.ToastUtils
import display.ScreenUtils
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 播放页顶部下拉提示 Toast 视图。
 *
 * 支持展示头像、滚动文案和清晰度切换提示。
 */
class NBDropToast : MgFrameLayout {

    /** 清晰度信息 */
    class DefinitionInfo(val definitionId: Int, val name: String, val isSwitching: Boolean, val isVip: Boolean) {
        /**
         * Writes isSwitching into the shared companion flag, so the most recently created
         * DefinitionInfo decides what isAdSceneActive returns.
         */
        init {
            NBDropToast.setAdSceneActive(isSwitching)
        }
    }
    
    /** Toast 常量模式 */
    object ToastMode {
        /**
         * Values for the type argument of applyDefinition: MODE_DROP shows the playTips entry and
         * MODE_FADE shows definition-switch text.
         */
        const val MODE_DROP = 1
        const val MODE_FADE = 2
    }

    /** Toast 操作定义 */
    object ToastAction {
        /**
         * State codes for updateVisibility; ACTION_DEFINITION leaves visibility as it is and only
         * asks for an avatar relayout.
         */
        const val ACTION_SHOW = 1
        const val ACTION_HIDE = 2
        const val ACTION_DEFINITION = 3
    }

    companion object {

        /** 图片缓存容量除数 */
        const val CACHE_SIZE_DIVISOR = 16

        /** 头像尺寸 */
        private val AVATAR_SIZE = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30f)

        /** 由 DefinitionInfo 创建时写入的切换标记 */
        private var sAdSceneActive = false

        /** 图片缓存 */
        private var sImageCache: LruCache<String, Bitmap>? = object : LruCache<String, Bitmap>(
            (Runtime.getRuntime().maxMemory() / 1024).toInt() / CACHE_SIZE_DIVISOR
        ) {
            // Entries are sized in KB to match the capacity, which is the max heap in KB divided
            // by CACHE_SIZE_DIVISOR. For example, a 256 MB heap gives 262144 / 16 = 16384 KB. A
            // bitmap with 360 row bytes and 90 rows counts as 32400 / 1024 = 31 KB, and one under
            // 1024 bytes counts as 0.
            override fun sizeOf(key: String?, bitmap: Bitmap): Int {
                return bitmap.rowBytes * bitmap.height / 1024
            }
        }

        /** 读取标记 */
        fun isAdSceneActive(): Boolean {
            return sAdSceneActive
        }

        /** 设置标记 */
        fun setAdSceneActive(active: Boolean) {
            sAdSceneActive = active
        }

        /** 按视图树查找当前界面内的 Toast 实例 */
        fun findToast(context: Context?): NBDropToast? {
            // Looks up the banner by its fixed view id in the decor view; returns null when no
            // activity is found or the activity is finishing.
            val activity = DeviceInfo.findActivity(context)
            return if (activity != null && !activity.isFinishing) {
                activity.window.decorView.findViewById<NBDropToast>(ResourceIds.ViewIds.id_drop_toast)
            } else {
                null
            }
        }

        /** 按目标状态统一刷新 Toast 显示、隐藏或重新布局 */
        fun updateVisibility(context: Context, state: Int) {
            // Does nothing when no banner is attached; show and hide only write visibility when it
            // would change.
            val toast = findToast(context) ?: return
            when (state) {
                ToastAction.ACTION_SHOW -> if (toast.visibility != VISIBLE) toast.visibility = VISIBLE
                ToastAction.ACTION_HIDE -> if (toast.visibility != GONE) toast.visibility = GONE
                ToastAction.ACTION_DEFINITION -> toast.postRelayout()
            }
        }

        /** 预加载头像资源 */
        fun preloadAvatars(authInfo: AuthInfo2?) {
            // Queues the playTips icon and every suite icon. Null suite items pass a null URL,
            // which preloadAvatar drops.
            authInfo?.interestsInfo?.playTips?.let { preloadAvatar(it.iconAlias) }
            authInfo?.interestsInfo?.defTips?.let { defTips ->
                defTips.suites?.forEach { item ->
                    preloadAvatar(item?.iconValue)
                }
            }
        }

        /** 异步预加载单个头像 */
        fun preloadAvatar(url: String?) {
            if (TextUtils.isEmpty(url)) return
            // Skips empty or already cached URLs. Loads still in flight are not tracked, so
            // repeated calls before the first load finishes each start a request.
            if (sImageCache?.get(url) != null) return
            // Loads through the application context, downscaled to an AVATAR_SIZE square; the
            // bitmap only goes into the cache and nothing is displayed here.
            Glide.with(AppContext.getContext())
                .asBitmap()
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskPolicy.RESULT.strategy)
                .override(AVATAR_SIZE, AVATAR_SIZE)
                .into(AvatarTarget(url))
        }

        /**
         * Stores the bitmap under the URL it was created with. Load failures are not handled, so a
         * failed URL stays uncached and postShow shows text only.
         */
        class AvatarTarget constructor(private val avatarUrl: String?) : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                sImageCache?.put(avatarUrl, resource)
            }
        }
    }

    private var binding: NbLayoutDropToastBinding
    private var handler: ToastHandler? = null
    /**
     * Invoked when this banner is hidden or evicted, then cleared so it fires at most once.
     */
    private var hideListener: OnHideListener? = null

    /**
     * Runs after the super call of each constructor below. It inflates the layout, evicts the
     * previous banner and attaches this view to the window, so callers never add it to a layout
     * themselves.
     */
    init {
        binding = NbLayoutDropToastBinding.inflate(LayoutInflater.from(getContext()), this, true)

        // This view has no id and no parent yet, so the lookup can only find an earlier instance.
        // That instance has its messages cleared, is detached and its listener is notified.
        findToast(getContext())?.apply {
            removeAllMessages()
            (parent as ViewGroup?)?.removeView(this)
            hideListener?.onHide()
            hideListener = null
        }

        binding.tvTips.isSelected = true

        // 文案顶部位移: 状态栏高度 + 18dp
        val lp = binding.llToast.layoutParams as FrameLayout.LayoutParams
        // For example, a 72 px status bar plus 18dp at density 3 (54 px) puts the content 126 px
        // from the top.
        lp.topMargin = ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtil.toPixelsFromDp(getContext(), 18F)
        binding.llToast.setLayoutParams(lp)

        // Created after the binding because handler messages touch the bound views.
        handler = ToastHandler(this)
        // Keeps the banner invisible until show fades it in.
        alpha = 0f
        // The id is assigned only after the eviction lookup above, so later findToast calls find
        // this instance.
        id = ResourceIds.ViewIds.id_drop_toast
        // On large screens the width is ScreenStatusDetector's adjusted height, otherwise
        // MATCH_PARENT; the height wraps its content. Without a live activity the view stays
        // detached.
        DeviceInfo.findActivity(context)?.takeUnless { it.isFinishing }?.let { activity ->
            (activity.window.decorView as ViewGroup).addView(this, ScreenStatusDetector.takeIf { it.largeScreen }?.getAdjustedHeight(context)
                ?: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Every constructor delegates to MgFrameLayout, and the init block runs for each of them.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** 取消当前位移动画 */
    private fun cancelAnimations() {
        // Stops any ViewPropertyAnimator run and any view Animation on this banner.
        animate().cancel()
        clearAnimation()
    }

    /** 上滑隐藏动画 */
    private fun hide() {
        // Slides from rest up by the banner's own height; alpha is not animated.
        val animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -height.toFloat())
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clears queued messages so a pending show does not animate a detached view.
                // Removal is posted to the parent so it happens outside the animator callback.
                removeAllMessages()
                if (parent != null && parent is ViewGroup) {
                    val parentView = parent as ViewGroup
                    parentView.post {
                        ViewUtils.removeViewIfPresent(parentView, this@NBDropToast)
                    }
                }
                hideListener?.onHide()
                hideListener = null
            }
        })
        // Both show and hide last 300 ms.
        animator.setDuration(300).start()
    }

    /** 发送延迟隐藏消息 */
    private fun postHide() {
        // Auto-hide after 5000 ms. It is scheduled only for MODE_DROP and for non-switching
        // MODE_FADE text, so switching entry text stays until postHideNow or a later hide.
        handler?.sendEmptyMessageDelayed(ToastHandler.MSG_HIDE, 5000)
    }

    /** 清理动画和延迟消息 */
    private fun removeAllMessages() {
        // A null token removes every pending message and callback on this handler.
        handler?.removeCallbacksAndMessages(null)
        cancelAnimations()
    }

    /** 下拉显示动画 */
    private fun show() {
        // Starts one height above rest at alpha 0 and ends at rest fully opaque. height is read
        // when show runs, so a view that has not been laid out only fades.
        val translationAnim = PropertyValuesHolder.ofFloat("translationY", -height.toFloat(), 0f)
        val alphaAnim = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(this, translationAnim, alphaAnim)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Text scrolling begins only after the drop-in finishes.
                binding.tvTips.startScroll()
            }
        })
        animator.setDuration(300).start()
    }

    /** playTips 文案非空时才允许显示 */
    private fun checkShowDropToastInAdScene(authInfo: AuthInfo2?): Boolean {
        // True only when playTips textAlias is non-null and non-empty.
        val text = authInfo?.interestsInfo?.playTips?.textAlias
        return !TextUtils.isEmpty(text)
    }

    /** 按默认清晰度标记选取建议文案 */
    private fun findDefinition(authInfo: AuthInfo2?, definition: DefinitionInfo): SuitesItem? {
        // An item whose defaultFlag equals definitionId wins over the -1 fallback, and with
        // duplicates the last match in the list wins. For example, with flags [-1, 2, 2], id 2
        // returns the third item and id 5 returns the first.
        var value: SuitesItem? = null
        var defaultValue: SuitesItem? = null
        authInfo?.interestsInfo?.defTips?.suites?.forEach { item ->
            if (item?.defaultFlag == definition.definitionId) {
                value = item
            }
            if (item?.defaultFlag == -1) {
                // 默认标记为 -1 则为默认值
                defaultValue = item
            }
        }

        return value ?: defaultValue
    }

    /** 按清晰度动作展示默认通知和优享文案 */
    fun applyDefinition(authInfo: AuthInfo2?, type: Int, definition: DefinitionInfo?) {
        when (type) {
            ToastMode.MODE_DROP -> {
                // Shows the text, sends its report and schedules the auto-hide together.
                if (checkShowDropToastInAdScene(authInfo)) {
                    val icon = authInfo?.interestsInfo?.playTips?.iconAlias
                    val text = authInfo?.interestsInfo?.playTips?.textAlias
                    postShow(icon, text)
                    report(authInfo?.interestsInfo?.playTips?.reportAlias)
                    postHide()
                }
            }
            ToastMode.MODE_FADE -> {
                // 默认清晰度
                definition ?: return
                // 非会员: 切换时用通用 Toast 提示切换成功, 并关闭悬浮窗
                if (!definition.isVip) {
                    // The success string resource is formatted with definition.name under
                    // Locale.CHINA. The banner is then detached without animation and its listener
                    // fires. When not switching, nothing is shown and the view stays attached at
                    // zero alpha.
                    if (definition.isSwitching) ToastUtils.showBottomToast(String.format(Locale.CHINA, getContext().getString(ResourceIds.StringIds.player_toast_definition_change_success), definition.name)).also { removeAllMessages() }.also { if (parent != null) (parent as ViewGroup).removeView(this);hideListener?.onHide();hideListener = null }
                    return
                }
                // 获取当前用户信息
                val user:UserInfo? = SessionManager.getInstance().userInfoCopy

                // 非会员不提示
                if (user?.isVIP == false) return
                // Reached for a VIP definition when the user is VIP or null, because only an
                // explicit false returned above.
                val item = findDefinition(authInfo, definition)
                // 需要确保配置数据存在
                if (item == null || TextUtils.isEmpty(item.entryTextValue) ||  TextUtils.isEmpty(item.finishTextValue)) {
                    // Incomplete config falls back to the same bottom toast and detach as the
                    // non-VIP branch.
                    if (definition.isSwitching) ToastUtils.showBottomToast(String.format(Locale.CHINA, getContext().getString(ResourceIds.StringIds.player_toast_definition_change_success), definition.name)).also { removeAllMessages() }.also { if (parent != null) (parent as ViewGroup).removeView(this);hideListener?.onHide();hideListener = null }
                    return
                }
                // replace swaps every #def# occurrence; for example, "Switching to #def#" with
                // name "1080P" becomes "Switching to 1080P".
                if (definition.isSwitching) {
                    // 进行切换时, 显示入场文案(并且匹配 #def# 标记进行文案改写)
                    if (item.entryTextValue!!.contains("#def#")) postShow(item.iconValue, item.entryTextValue!!.replace("#def#", definition.name)) else postShow(item.iconValue, item.entryTextValue!!)
                } else {
                    // 没有切换时, 显示切换后的文案(并且匹配 #def# 标记进行文案改写)
                    if (item.finishTextValue!!.contains("#def#")) postShow(item.iconValue, item.finishTextValue!!.replace("#def#", definition.name)) else postShow(item.iconValue, item.finishTextValue!!)
                    postHide()
                }
                // The suite item's report is sent for both switching and finished text.
                report(item.reportValue)
            }
            else -> {}
        }
    }

    /** 更新本次 Toast 生命周期监听器 */
    fun applyDefinitionWithListener(authInfo: AuthInfo2?, type: Int, definition: DefinitionInfo?, listener: OnHideListener?) {
        // The listener is stored after applyDefinition, so the synchronous detach paths above do
        // not call it for this call. A null listener keeps the previous one.
        applyDefinition(authInfo, type, definition)
        listener?.let { hideListener = it }
    }

    /** 重新定位头像 */
    private fun relayout() {
        // 头像位置依赖父视图的布局结果, 因此延后计算
        if (FlipUtil.isRtl(null)) {
            // RTL: 头像放在图标容器右侧向内 37dp 处
            binding.ivAvatar.x = (((binding.ivIcon.parent as ViewGroup).right - ScreenUtil.toPixelsFromDp(context, 37F))).toFloat()
        } else {
            // LTR: 头像相对图标容器左侧偏移 7dp
            binding.ivAvatar.x = (((binding.ivIcon.parent as ViewGroup).x +  ScreenUtil.toPixelsFromDp(context, 7F))).toFloat()
        }
    }

    /** 显示缓存头像并定位, 然后发送显示消息 */
    private fun locate(avatarUrl: String?) {

        // Sets both marginStart and leftMargin to 10dp.
        val tvTipsLayoutParams = binding.tvTips.layoutParams as LinearLayout.LayoutParams
        tvTipsLayoutParams.marginStart = ScreenUtil.toPixelsFromDp(getContext(), 10F)
        tvTipsLayoutParams.leftMargin = ScreenUtil.toPixelsFromDp(getContext(), 10F)
        binding.tvTips.layoutParams = tvTipsLayoutParams
        
        // In LTR at density 2, a parent x of 40 gives an avatar x of 40 + 14 = 54. In RTL the
        // value is the parent's right edge minus 37dp.
        if (FlipUtil.isRtl(null)) {
            // RTL: 头像放在图标容器右侧向内 37dp 处
            binding.ivAvatar.x = (((binding.ivIcon.parent as ViewGroup).right - ScreenUtil.toPixelsFromDp(context, 37F))).toFloat()
        } else {
            // LTR: 头像相对图标容器左侧偏移 7dp
            binding.ivAvatar.x = (((binding.ivIcon.parent as ViewGroup).x +  ScreenUtil.toPixelsFromDp(context, 7F))).toFloat()
        }
        // Reads the cache again; if the entry was evicted since postShow, the image is cleared.
        binding.ivAvatar.setImageBitmap(sImageCache?.get(avatarUrl))
        binding.ivAvatar.visibility = VISIBLE
        // Show is queued only after the avatar is placed.
        handler?.sendEmptyMessage(ToastHandler.MSG_SHOW)
    }

    /** 发送即时隐藏消息 */
    fun postHideNow() {
        handler?.sendEmptyMessage(ToastHandler.MSG_HIDE)
    }

    /** 调度重新布局 */
    fun postRelayout() {
        // Relayout matters only when the avatar is showing.
        if (binding.ivAvatar.visibility == VISIBLE) handler?.sendEmptyMessage(ToastHandler.MSG_RELAYOUT)
    }

    /** 调度异步显示 */
    fun postShow(iconUrl: String?, text: String?) {
        val cacheBitmap = if (!TextUtils.isEmpty(iconUrl)) sImageCache?.get(iconUrl) else null
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.marginStart = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 5F)
        // 有缓存头像时隐藏图标占位, 通过消息设置头像
        if (cacheBitmap != null) {
            binding.ivIcon.visibility = INVISIBLE
            // result is null only when there is no handler; the code then falls through to the
            // text-only path.
            val result = handler?.obtainMessage(ToastHandler.MSG_SET_AVATAR, iconUrl)?.let { handler?.sendMessage(it) }
            if (result != null) {
                // The text is set right away, while avatar placement and the show animation wait
                // for the queued messages.
                binding.tvTips.layoutParams = lp
                binding.tvTips.text = text
                return
            }
        }
        // 无缓存头像时不显示图标和头像(收缩占位)
        binding.ivIcon.visibility = GONE
        // With no icon, the text has no start margin.
        lp.marginStart = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 0F)
        binding.ivAvatar.visibility = GONE
        handler?.sendEmptyMessage(ToastHandler.MSG_SHOW)
        binding.tvTips.layoutParams = lp
        binding.tvTips.text = text
    }

    /** 上报打点 */
    fun report(reportUrl: String?) {
        if (!TextUtils.isEmpty(reportUrl)) {
            // Sent through HttpClient with empty ImgoHttpParams; nothing here uses the response.
            HttpClient(getContext()).request(reportUrl!!, ImgoHttpParams(), JsonVoidCallBack())
        }
    }

    /** Toast 内部消息处理器 */
    class ToastHandler(toast: NBDropToast) : Handler() {

        companion object {
            const val MSG_SHOW = 0x01
            const val MSG_HIDE = 0x02
            const val MSG_SET_AVATAR = 0x03
            const val MSG_RELAYOUT = 0x04
        }

        /**
         * Held weakly so queued messages do not keep a removed banner alive; messages are ignored
         * once it has been collected.
         */
        var toastRef: WeakReference<NBDropToast>? = WeakReference(toast)

        override fun handleMessage(msg: Message) {
            val toast = toastRef?.get() ?: return
            when (msg.what) {
                MSG_SHOW -> toast.show()
                MSG_HIDE -> toast.hide()
                // Only a String payload, the cache key from postShow, is handled.
                MSG_SET_AVATAR -> if (msg.obj is String) toast.locate(msg.obj as String)
                MSG_RELAYOUT -> toast.relayout()
            }
        }
    }

    /** Toast 隐藏回调 */
    interface OnHideListener {
        /**
         * Called when the banner finishes hiding, is replaced by a newer banner, or is detached on
         * the bottom-toast paths.
         */
        fun onHide()
    }
}
