package com.mirevio.tellato.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.tellato.player.AiTipsManager
import app.util7.Logger2
import com.alibaba.android.arouter.facade.annotation.Route
import com.mirevio.tellato.fragment.TellaToVideoFeedFragment
import config5.ResourceIds
import hook.ImgoContextManager
import viewutil.LocaleContextHelper
import viewutil.WindowInsetsHelper
import listener.ClipActionListener

/**
 * 短剧播放页 — 承载 [com.mirevio.tellato.fragment.TellaToVideoFeedFragment] 视频 feed.
 */
@Route(path = "/activity/TellaToVideoActivity")
class TellaToVideoActivity : AppCompatActivity(), ClipActionListener {

    companion object {
        const val TAG = "TellaToPage"
        /** 频道 id; 推荐入口传 [RECOMMEND_CHANNEL]. */
        const val EXTRA_CHANNEL_ID = "extra_channel_id"
        /** 起始 clipId; 进页直接播此 clip. */
        const val EXTRA_CLIP_ID = "extra_clip_id"
        /** 起始 videoId; 进页直接播此集 (与 EXTRA_CLIP_ID 配套使用). */
        const val EXTRA_START_VIDEO_ID = "extra_start_video_id"
        /** 是否自动续播. */
        const val EXTRA_AUTO_NEXT = "extra_auto_next"
        /** 当前页已叠加的"额外层"数; 首页=0, 推荐跳转的新页=1; 上限 1 层额外回退页. */
        const val EXTRA_HOP_PAGES = "extra_hop_pages"
        /** 上一层(发起跳转的那层页)的 clipId; 用于"回到上一层= finish". */
        const val EXTRA_PARENT_CLIP_ID = "extra_parent_clip_id"

        /** 推荐频道固定 id. */
        const val RECOMMEND_CHANNEL = "recommend"

        /**
         * hopPages and parentClipId feed onJump's stacking rules on the new page; callers opening
         * a first page leave them at 0 and null.
         */
        @JvmStatic
        fun start(
            context: Context,
            clipId: String,
            startVideoId: String? = null,
            hopPages: Int = 0,
            parentClipId: String? = null,
            autoNext: Boolean = false,
        ) {
            Log.d("TellaToCollectQuery", "vid->$startVideoId")
            val i = Intent(context, TellaToVideoActivity::class.java)
                .putExtra(EXTRA_CLIP_ID, clipId)
                .putExtra(EXTRA_HOP_PAGES, hopPages)
                .putExtra(EXTRA_AUTO_NEXT, autoNext)
            // Optional extras are only put when non-null, so the receiving page reads null for
            // them.
            if (parentClipId != null) i.putExtra(EXTRA_PARENT_CLIP_ID, parentClipId)
            if (startVideoId != null) i.putExtra(EXTRA_START_VIDEO_ID, startVideoId)
            ImgoContextManager.startActivity2(i)
            context.startActivity(i)
        }

        /** 以推荐频道启动页面 (不带 clipId). */
        @JvmStatic
        fun startRecommend(context: Context) {
            val i = Intent(context, TellaToVideoActivity::class.java)
                .putExtra(EXTRA_CHANNEL_ID, RECOMMEND_CHANNEL)
            ImgoContextManager.startActivity2(i)
            context.startActivity(i)
        }
    }

    /** 当前页已叠层数: 首页=0/1 层额外回退; 上限 1. */
    private var hopPages: Int = 0

    /** 当前页起始 clipId (onJump 新建页时作为它的上一层). */
    private var clipId: String? = null

    /** 上一层(进入当前页那层)的 clipId; 跳到它 = 关当前页回去. */
    private var parentClipId: String? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextHelper.createLocalizedContext(newBase))
    }

    /**
     * At most one extra page sits above the first. Example: first page A (hop 0) jumps to B, which
     * opens on top (hop 1, parent A). From B, jumping to A closes B, and jumping to C replaces B
     * with C (hop 1, parent A).
     */
    override fun onJump(clipId: String) {
        // 跳到上一层 = 回到上一页: 关当前页(保留上一页), 避免再在本页堆叠同层。
        if (clipId == parentClipId) {
            Logger2.debug(TAG, "推荐跳剧 目标=上一层 clipId=$clipId 关闭当前层回到它")
            finish()
            return
        }
        // 已叠到上限(+1层额外回退)再跳非上一层: 不再无限叠加, 直接换剧(替换当前页)。
        if (hopPages >= 1) {
            Logger2.debug(TAG, "推荐跳剧 已到额外层上限1 替换当前层 clipId=$clipId")
            // The new page is started before this one finishes. hopPages is passed unchanged, so
            // the count stays at 1. The parent recorded is this page's own parent, the page that
            // stays underneath, so a later jump to it from the new page just closes the new page.
            start(this, clipId, startVideoId = null, hopPages = hopPages, parentClipId = this.parentClipId)
            finish()
            return
        }
        // 其余情况: 在本页之上再固定叠一层(额外回退页 +1, 上限 1)。
        Logger2.debug(TAG, "推荐跳剧 新增额外层 clipId=$clipId 层数=${hopPages + 1}")
        // No finish here: this page stays underneath as the back target.
        start(this, clipId, startVideoId = null, hopPages = hopPages + 1, parentClipId = this.clipId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsHelper.setEdgeToEdge(this)
        setContentView(ResourceIds.Layout2.activity_short_drama_video)

        intent.getStringExtra(EXTRA_CHANNEL_ID)
        clipId = intent.getStringExtra(EXTRA_CLIP_ID)
        val startVideoId = intent.getStringExtra(EXTRA_START_VIDEO_ID)
        val autoNext = intent.getBooleanExtra(EXTRA_AUTO_NEXT, false)
        // An absent extra counts as the first page (0), e.g. when opened through startRecommend.
        hopPages = intent.getIntExtra(EXTRA_HOP_PAGES, 0)
        parentClipId = intent.getStringExtra(EXTRA_PARENT_CLIP_ID)
        Logger2.debug(TAG, "打开播放页 clipId=$clipId 起始分集=$startVideoId 自动续播=$autoNext 额外层数=$hopPages/1 上一层=$parentClipId")
        supportFragmentManager.beginTransaction()
            .replace(
                ResourceIds.Id.fragContainer,
                TellaToVideoFeedFragment.create(
                    clipId = clipId, startVideoId = startVideoId,
                    autoNext = autoNext,
                ),
            )
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whenever any stacked page is destroyed, including one replaced or closed in onJump,
        // so the page below is reset too.
        AiTipsManager.reset()
    }
}
