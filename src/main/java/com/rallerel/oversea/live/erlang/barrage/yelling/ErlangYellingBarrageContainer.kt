/*
 * Shows privileged and global chat messages as barrage items that enter from the right edge of an
 * inner layout. That layout is split into fixed-height tracks. showNext either places a message on
 * the first free track or queues it, and the sender's own messages wait in a separate queue that
 * is drained first. Placing an item marks its track busy and schedules a main-thread callback that
 * frees it after a width-based delay. Freeing a track calls showNext(null), which pulls the next
 * queued message. initViews must run before anything shows, and release stops animators, clears
 * queues and cancels track callbacks.
 */
package com.rallerel.oversea.live.erlang.barrage.yelling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity
import com.rallerel.oversea.live.scene.utils.ViewUtils
import com.rallerel.oversea.lansaza.barrage.TextColor
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager
import com.cyvenor.aop.RunCatching
import app.extensions.runSafely
import app.core.AppContext
import app.util7.DeviceInfo
import app.util7.ScreenUtil
import app.misc.AnimatorEngine
import app.barrage3.BarrageHelper
import app.log4.LogController
import app.barrage.settings.BarrageSettingsManager
import transform.AvatarTransformation
import resources.R
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 特权(加粗、礼物)、全局提醒消息容器
 *
 */
class ErlangYellingBarrageContainer : SkinnableFrameLayout {

    companion object {
        private val TAG: String = ErlangYellingBarrageContainer::class.java.simpleName

        fun getTag() = TAG

        // 容器高度
        private const val CONTAINER_HEIGHT = 67f

        // 单个弹幕高度
        private const val ITEM_VIEW_HEIGHT = 47f

        /**
         * Limit for messageQueue: when a message finds no free track and the queue already holds
         * this many, the oldest entry is removed and that message is not added.
         */
        const val MAX_CACHE_SIZE = 100
        /**
         * Total run time of one item's move animation, 15200 ms; placeView also derives each
         * track's busy time from it.
         */
        private const val ANIMATION_DURATION = 5 * 3040L

    }

    /**
     * Entries are removed by RemoveViewOnEndListener when their animation ends, including during
     * the end() calls made inside detach.
     */
    private val animators = CopyOnWriteArrayList<Animator>()
    /**
     * Filled by initTracks; until then showNext finds no track and can only queue messages.
     */
    private val tracks = mutableListOf<Track>()
    private var trackCount = 0

    /**
     * Pending messages from other users, filled when no track is free or when a queued message is
     * shown in place of an incoming one.
     */
    private val messageQueue: Queue<ErlangLiveChatDataEntity> = LinkedList()

    /**
     * Pending messages whose uuid matches this device; targetQueue drains them before
     * messageQueue.
     */
    private val selfMessageQueue: Queue<ErlangLiveChatDataEntity> = LinkedList()

    //弹幕内容
    private var contentLayout: FrameLayout? = null

    //管理员设置的禁言，不允许对房间内任何人发言
    private var shutShout: Boolean = false

    /**
     * While true, showNext returns at once and drops the incoming message instead of queuing it;
     * it also keeps setBarrageVisible from showing the container.
     */
    private var hideChat: Boolean = false

    /**
     * Blocks showNext the same way as hideChat, but has no effect on visibility.
     */
    private var inRoomOrder: Boolean = false

    /**
     * Set by release; showNext checks it, so a track freed by a late callback can no longer show
     * anything.
     */
    @Volatile
    private var released = false

    /**
     * Pixel height of the inner content layout; initTracks divides it by itemHeight to get the
     * track count.
     */
    private val containerHeight by lazy {
        ScreenUtil.toPixelsFromDp(context, CONTAINER_HEIGHT)
    }

    private val itemHeight by lazy {
        ScreenUtil.toPixelsFromDp(context, ITEM_VIEW_HEIGHT)
    }

    private val avatarSize by lazy {
        computeAvatarSize()
    }

    /**
     * Tracks hold the container only through this weak reference, so their delayed main-thread
     * callbacks do not keep the view strongly reachable.
     */
    private val selfRef by lazy {
        WeakReference(this)
    }

    private val animationDuration = ANIMATION_DURATION

    /**
     * Runs in every constructor after the super call, so the inner layout exists before any
     * message can arrive.
     */
    init {
        runSafely {
            addContainerLayout()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    // ---------------------------------------------------------------------------------------------
    // Computed props
    // ---------------------------------------------------------------------------------------------

    private val targetQueue: Queue<ErlangLiveChatDataEntity>
        get() = if (selfMessageQueue.isEmpty()) messageQueue else selfMessageQueue


    // ---------------------------------------------------------------------------------------------
    // Internal methods
    // ---------------------------------------------------------------------------------------------

    fun release() {
        // The flag is set first so any callback that still reaches showNext after the cleanup does
        // nothing.
        released = true
        detach()
    }

    private fun detach() {
        runSafely {
            var i = 0
            // end() runs RemoveViewOnEndListener, which removes the animator from this list at
            // once and shifts the next entry into index i, so i-- makes the loop check that index
            // again.
            while (i < animators.size) {
                val animator = animators[i]
                if (animator.isStarted) {
                    animator.end()
                    i--
                }
                i++
            }
            animators.clear()
            removeAllViews()
            messageQueue.clear()
            selfMessageQueue.clear()
            // Cancels each track's pending release, so no track calls queryShowNext after the
            // container is released.
            tracks.forEach { it.detach() }
            tracks.clear()
        }
    }

    /**
     * Called by a Track when it becomes free; passing null makes showNext pull only from the
     * queues.
     */
    @RunCatching
    private fun queryShowNext() {
        showNext(null)
    }


    /**
     * While any blocking flag is set or the view is GONE, the message is dropped. With a free
     * track, a message from another user (or null) yields to the head of targetQueue, and the
     * incoming one moves to the tail of messageQueue; the sender's own message skips the queues.
     * Example: queue [A], new B, one free track: A is shown and the queue becomes [B].
     */
    fun showNext(chat: ErlangLiveChatDataEntity?) {
        runSafely {
            if (shutShout || hideChat || released || visibility == View.GONE || inRoomOrder) {
                return@runSafely
            }
            val track = tracks.firstOrNull { it.available }
            var entity = chat
            // 非本人消息时优先展示队列中的消息
            if (track != null && DeviceInfo.getUuid() != entity?.uuid) {
                val polled = targetQueue.poll()
                if (polled != null) {
                    if (entity != null) {
                        messageQueue.offer(entity)
                    }
                    entity = polled
                }
            }
            // A null chat with both queues empty ends here.
            val current = entity ?: return@runSafely
            // No free track: own messages go to selfMessageQueue without limit, and others go to
            // messageQueue unless it is full.
            if (track == null) {
                when {
                    DeviceInfo.getUuid() == current.uuid -> selfMessageQueue.offer(current)
                    messageQueue.size == MAX_CACHE_SIZE -> messageQueue.poll()
                    else -> messageQueue.offer(current)
                }
            } else {
                val itemInfo = buildItemInfo(current)
                inflateItemView(itemInfo.type)?.let { view ->
                    onBindViewHolder(DanmakuViewHolder(view), itemInfo)
                    // The track is marked busy only after the view is attached; the release timer
                    // later frees it and triggers the next showNext.
                    val delay = placeView(view, track.topOffset)
                    track.available = false
                    // Posted so the animation starts on a later main-loop pass, after the view has
                    // been added to the layout.
                    post { animateView(view) }
                    track.scheduleRelease(delay)
                }
            }
        }
    }

    private fun animateView(view: View) {
        runSafely {
            val duration = animationDuration
            val startX = width
            startMoveAnimation(view, duration, startX)
        }
    }

    private fun startMoveAnimation(view: View, duration: Long, startX: Int) {
        val a = AnimatorEngine.getDefaultAnimator(
            view,
            duration,
            startX,
            RemoveViewOnEndListener(view, this)
        ) as ObjectAnimator
        // Kept in the list so detach can end it; the listener drops both the view and this entry
        // when it ends.
        animators.add(a)
        a.start()
    }

    @RunCatching
    private fun onBindViewHolder(
        holder: DanmakuViewHolder,
        info: MgtvDanmakusEntity.ItemInfo
    ) {
        // With empty content nothing is bound, and the caller still places and animates the view
        // as inflated.
        if (TextUtils.isEmpty(info.content)) {
            return
        }
        val scale = if (info.canScale) {
            BarrageSettingsManager.instance.getFontScale()
        } else {
            1.0f
        }
        val type = info.type
        // Types 0 and -1 get 18 and all others 15, which includes the 400, 401 and 402 that
        // buildItemInfo produces; textSize is in sp, so 15 at scale 1.2 gives 18sp.
        val contentSize = if (type == 0 || type == -1) 18f
        else 15f
        holder.getContentView()?.text = info.content
        holder.getContentView()?.textSize = contentSize * scale
        holder.getNicknameView()?.text = info.uname
        holder.getNicknameView()?.textSize = 13f * scale
        // A non-null avatar is loaded through Glide, which falls back to the default avatar on
        // error; a null one gets the default directly.
        if (info.avatar != null) {
            holder.getAvatarView()?.also { imageView ->
                Glide.with(context)
                    .asBitmap()
                    .apply(
                        RequestOptions().error(R.drawable.icon_default_avatar_90)
                    )
                    .load(info.avatar)
                    .transform(AvatarTransformation(context), CenterCrop())
                    .into(imageView)
            }
        } else {
            holder.getAvatarView()?.setImageResource(R.drawable.icon_default_avatar_90)
        }
        // The avatar side is 35dp times the scale; the params are changed in place and then set
        // again so the view lays out with the new size.
        val size = (avatarSize * scale).toInt()
        val lp = holder.getAvatarView()?.layoutParams?.also {
            it.height = size
            it.width = size
        }
        holder.getAvatarView()?.layoutParams = lp
    }

    private fun addContainerLayout() {
        val layout = FrameLayout(context)
        // Full width and the fixed 67dp band that initTracks splits into tracks; 107dp is also the
        // margin modifyTopMargin restores when isOrder is false.
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight)
        lp.topMargin = ScreenUtil.toPixelsFromDp(layout.context, 107f)
        layout.layoutParams = lp
        contentLayout = layout
        addView(layout)
    }

    fun buildItemInfo(
        entity: ErlangLiveChatDataEntity
    ): MgtvDanmakusEntity.ItemInfo {
        val itemInfo = MgtvDanmakusEntity.ItemInfo()
        val isMine = DeviceInfo.getUuid() == entity.uuid
        itemInfo.type = when {
            // Role 11 is checked first, so a role-11 message from this device still gets 401;
            // inflateItemView picks the layout from this type.
            entity.role == 11 -> 401
            isMine -> 402
            else -> 400
        }
        itemInfo.content = entity.tip
        itemInfo.v2_position = 0
        itemInfo.v2_color = TextColor().also {
            it.id = ColorManager.getInstance().selectedId
        }
        itemInfo.avatar = entity.avatar
        itemInfo.uname = entity.nickname
        return itemInfo
    }

    fun inflateItemView(
        type: Int
    ): View? {
        // Any other type, including 402 for the sender's own messages, uses the yelling layout.
        val layoutResId = when (type) {
            400 -> R.layout.item_erl_danmaku_live_room_user
            401 -> R.layout.item_erl_danmaku_live_room_present
            else -> R.layout.item_erl_danmaku_live_room_yelling
        }
        // Inflated with no parent, so the root gets no layout params here; placeView supplies them
        // when it adds the view.
        return LayoutInflater.from(context).inflate(layoutResId, null)
    }

    private fun placeView(
        view: View,
        topOffset: Int
    ): Long {
        // Detaches the view from any earlier parent, since addView rejects a view that already has
        // one.
        val viewParent = view.parent
        if (viewParent != null) {
            (viewParent as ViewGroup).removeView(view)
        }
        // (1 shl 30) - 1 is the largest size a MeasureSpec holds, so AT_MOST lets the item take
        // its natural size.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                (1 shl 30) - 1,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                (1 shl 30) - 1,
                View.MeasureSpec.AT_MOST
            )
        )
        val layout = contentLayout
        layout?.addView(
            view,
            FrameLayout.LayoutParams(
                view.measuredWidth, view.measuredHeight
            )
        )
        // An x equal to the container width starts the item fully past the right edge.
        val x = width
        val y = topOffset
        // 初始位置: 完全在屏幕右侧外
        view.setX(x.toFloat())
        view.setY(y.toFloat())
        BarrageHelper.logInfo("Yelling.addTargetView: 特殊弹幕位置 x=$x, y=$y")
        // Busy time is the duration scaled by item width over item width plus container width.
        // Example: a 300px item in a 1080px container gives 15200 * 300 / 1380 ≈ 3304 ms.
        val duration = animationDuration * (view.measuredWidth / (view.measuredWidth + width).toFloat())
        BarrageHelper.logInfo("Yelling.addTargetView: 延迟时长 delayTime=$duration")
        return duration.toLong()
    }

    private fun computeAvatarSize(): Int {
        return ScreenUtil.toPixelsFromDp(
            AppContext.getContext(), 35f
        )
    }

    // ---------------------------------------------------------------------------------------------
    // Public methods
    // ---------------------------------------------------------------------------------------------

    fun initViews() {
        runSafely {
            initTracks()
        }
    }

    /**
     * Integer division sets the track count; if the sizes come out at 201px and 141px, one track
     * at offset 0 results. The size check stops repeated calls from adding duplicates.
     */
    fun initTracks() {
        trackCount = containerHeight / itemHeight
        val count = trackCount
        for (i in 0 until count) {
            if (tracks.size < trackCount) {
                tracks.add(Track(itemHeight * i, selfRef))
            }
        }
        LogController.logDebug("170", TAG, "track cnt $trackCount")
    }

    @RunCatching
    fun modifyTopMargin(isOrder: Boolean) {
        // Moves the inner layout to 47dp in order mode and back to 107dp otherwise; the tracks
        // keep their offsets inside it.
        val layoutParams = contentLayout?.layoutParams as? FrameLayout.LayoutParams
        if (isOrder) {
            layoutParams?.topMargin = ScreenUtil.toPixelsFromDp(context, 47f)
        } else {
            layoutParams?.topMargin = ScreenUtil.toPixelsFromDp(context, 107f)
        }
        contentLayout?.layoutParams = layoutParams
    }

    /**
     * @param isShutShout true:禁言状态，不展示弹幕
     * */
    fun setShutShout(isShutShout: Boolean) {
        this.shutShout = isShutShout
    }

    /**
     * @param isVisible true:未禁言且未隐藏聊天时显示容器，否则隐藏
     * */
    fun setBarrageVisible(isVisible: Boolean) {
        runSafely {
            // Both shutShout and hideChat must already be false, because their setters do not
            // change visibility themselves.
            if (isVisible && !shutShout && !hideChat) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    fun setHideChat(isHideChat: Boolean) {
        this.hideChat = isHideChat
    }

    /**
     * @param isInRoomOrder true:不展示弹幕
     * */
    fun setInRoomOrder(isInRoomOrder: Boolean) {
        this.inRoomOrder = isInRoomOrder
    }

    // ---------------------------------------------------------------------------------------------
    // Static nested classes
    // ---------------------------------------------------------------------------------------------

    class RemoveViewOnEndListener(
        private val view: View,
        private val container: ErlangYellingBarrageContainer
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            runSafely {
                val group = view.parent as ViewGroup
                // The view's removal is posted, while the animator leaves the list at once, which
                // detach's index loop relies on.
                group.post { ViewUtils.removeView(group, view) }
                container.animators.remove(animation)
            }
        }
    }

    class Track(
        val topOffset: Int,
        val containerRef: WeakReference<ErlangYellingBarrageContainer>
    ) {
        /**
         * A main-looper handler, so releases and the queryShowNext they trigger run on the UI
         * thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        // 轨道空闲时通知容器展示下一条
        var available = true
            set(value) {
                field = value
                // Only a change to true asks for the next message; the initial value does not run
                // this setter, and a collected container is skipped.
                if (value) {
                    containerRef.get()?.queryShowNext()
                }
            }

        fun scheduleRelease(delay: Long) {
            // Frees the track after delay ms, which in turn pulls the next queued message.
            handler.postDelayed({ runSafely { available = true } }, delay)
        }

        @RunCatching
        fun detach() {
            // A null token removes every pending callback of this handler, cancelling the
            // scheduled release.
            handler.removeCallbacksAndMessages(null)
        }
    }

    class DanmakuViewHolder(private val rootView: View) {
        /**
         * Looked up lazily on first use, so the view is null when the inflated layout lacks this
         * id; the same holds for the other two fields.
         */
        private val avatar: ImageView? by lazy { rootView.findViewById<ImageView>(R.id.iv_avatar_danmaku) }

        private val nickname: TextView? by lazy { rootView.findViewById<TextView>(R.id.tv_nickname) }

        private val content: TextView? by lazy { rootView.findViewById<TextView>(R.id.tv_danmaku) }

        fun getAvatarView(): ImageView? = avatar

        fun getNicknameView(): TextView? = nickname

        fun getContentView(): TextView? = content
    }

}
