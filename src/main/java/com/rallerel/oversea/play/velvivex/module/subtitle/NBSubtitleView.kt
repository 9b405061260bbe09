/*
 * Subtitle settings panel for the video player. It lists the subtitle tracks held in a shared
 * PlayerViewModel, under a header row with two seek bars that set subtitle size and background.
 * Tapping a track stores it in the view model under KEY_CUR_SUBTITLE, redraws the list and sends a
 * beacon message asking the player to fetch that track's source. Moving a seek bar saves its value
 * in PrefsKeys and sends a size or background message. Only the four-argument constructor builds
 * any content. setVideoId supplies the video id that the report strings append.
 */
package com.rallerel.oversea.play.velvivex.module.subtitle

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppContext
import app.player.viewmodel.PlayerViewModel
import app.res.ResourceIds
import app.util7.CollectionUtils
import app.util7.PrefsKeys
import config.AdExtension
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.report.NBPopCvLob
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity.TitleBean
import com.rallerel.oversea.play.vod.report.PfcReporter
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder
import com.rallerel.oversea.play.vod.widget.SubtitleRecyclerAdapter
import com.rallerel.oversea.lansaza.widget.MgFrameLayout
import com.rallerel.oversea.lansaza.widget.seekbar.IndicatorSeekBar
import com.rallerel.oversea.lansaza.widget.seekbar.ProgressChangeAdapter
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconDispatcher
import com.cyvenor.widget.recyclerview.MGRecyclerView
import galrarix.sendKeyValue
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

class NBSubtitleView : MgFrameLayout {
    /**
     * Shadows View.getContext; only the four-argument constructor sets it, and initAdapter hands
     * it to the layout manager.
     */
    private var context: Context? = null
    var mCallBack: FloatViewCallback? = null
    /**
     * Picks the landscape or portrait layout in initViews and gives the "screen" report value: "2"
     * when true, "1" when false.
     */
    var isHorizontal = false
    /**
     * Null until setVideoId runs, so earlier reports append "vid=null" through string
     * concatenation.
     */
    private var videoId: String? = null
    var activityViewModel: PlayerViewModel? = null
    /**
     * These three constructors inflate no layout and attach no adapter, so the panel stays empty.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    /**
     * Fields are assigned before initViews because it reads isHorizontal and mCallBack.
     * initAdapter runs last because it looks up rvList inside the inflated layout and reads
     * activityViewModel.
     */
    constructor(context: Context, callback: FloatViewCallback?, horizontal:Boolean, activityViewModel: PlayerViewModel) : super(context) {
        this.context = context
        this.mCallBack = callback
        this.isHorizontal = horizontal
        this.activityViewModel = activityViewModel
        initViews()
        initAdapter()
    }

    /**
     * Reads the track list from the view model and attaches an adapter whose rows show the tracks
     * and whose header holds the size and background bars. Any exception is printed and leaves the
     * list without an adapter.
     */
    fun initAdapter() {
        try {
            val list = activityViewModel?.getValue2<List<TitleBean?>>("KEY_SUBTITLE_LIST")
            // With no tracks it returns early, so no adapter is attached and the header seek bars
            // are never bound either.
            if (CollectionUtils.isEmpty(list)) {
                return
            }
            val rvList: MGRecyclerView = findViewById(ResourceIds.id.rvList)
            rvList.layoutManager= LinearLayoutManagerWrapper(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            val adapter = object : SubtitleRecyclerAdapter<TitleBean?>(list) {
                override fun setUI(holder: PlayerRecyclerViewHolder, position: Int, bean: TitleBean?, payLoads: List<Any>) {
                    val curSubtitle = activityViewModel?.getValue2<TitleBean>("KEY_CUR_SUBTITLE")
                    // Uses identity (===), so a row shows as selected only when it holds the same
                    // instance that the click handler stored, not merely an equal one.
                    val selected = curSubtitle != null && curSubtitle === bean
                    val tvSubtitle = holder.findView<TextView>(ResourceIds.id.tv_subtitle)
                    // The divider is hidden on position 0 only, so it appears between rows but not
                    // above the first.
                    if (position == 0) {
                        holder.setVisibility(ResourceIds.id.v_line, View.GONE)
                    } else {
                        holder.setVisibility(ResourceIds.id.v_line, View.VISIBLE)
                    }
                    if (selected) {
                        holder.setVisibility(ResourceIds.id.iv_select, View.VISIBLE)
                        tvSubtitle.setTextColor(this@NBSubtitleView.resources.getColor(ResourceIds.color.color_FFFFFF, null))
                        tvSubtitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        holder.setVisibility(ResourceIds.id.iv_select, View.GONE)
                        tvSubtitle.setTextColor(this@NBSubtitleView.resources.getColor(ResourceIds.color.color_FFFFFF_60, null))
                        tvSubtitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    holder.setText(ResourceIds.id.tv_subtitle, bean?.name)
                    //点击事件
                    holder.setOnClickListener2(ResourceIds.id.container){v: View? ->
                        if (list!=null && list.size>position) {
                            // notifyDataSetChanged rebinds every row, so setUI re-reads
                            // KEY_CUR_SUBTITLE and moves the check mark and bold text to the new
                            // row.
                            activityViewModel?.sendKeyValue("KEY_CUR_SUBTITLE",list[position])
                            rvList.adapter?.notifyDataSetChanged()
                            //切换字幕
                            val message: PlayerMessages = BeaconBuilder.create(PlayerMessages::class.java, "VOD_FETCH_REAL_SUBTITLE_SOURCE").data(list[position]).build()
                            (this@NBSubtitleView.getContext() as? ComponentActivity)?.let { BeaconDispatcher.get(it, PlayerMessages::class.java).send(message) }
                            //上传
                            PfcReporter.getInstance().reportPfcWithMessage(78,"lang="+curSubtitle?.language + "&reflang="+list[position]!!.language + "&screen="+(if(this@NBSubtitleView.isHorizontal) "2" else "1")+"&vid="+videoId)
                        }
                    }
                }

                // viewType 1 inflates the header layout with the seek bars; every other type
                // inflates a track row.
                override fun obtainLayoutResourceID(viewType: Int): Int {
                    return if (viewType == 1) ResourceIds.layout.layout_player_subtitle_header else ResourceIds.layout.layout_player_nbsubtitle_item
                }

                override fun bindHeader(holder: PlayerRecyclerViewHolder?, position: Int, payLoads: List<Any>) {
                    val sizeBar = holder?.findView<IndicatorSeekBar>(ResourceIds.id.subtitleSeekBar)
                    // Restores the saved size step, or 3 when nothing has been stored yet.
                    var progress: Int = PrefsKeys.getInt("subtitle_size", 3)
                    sizeBar?.setProgress(progress)
                    sizeBar?.setOnSeekChangeListener(object : ProgressChangeAdapter() {
                        override fun onProgressChanged(seekBar: IndicatorSeekBar?) {
                            applySubtitleSize(seekBar)
                        }

                        @RunCatching
                        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                            applySubtitleSize(seekBar)
                            val curSubtitle = activityViewModel?.getValue2<TitleBean>("KEY_CUR_SUBTITLE")
                            PfcReporter.getInstance().reportPfcWithMessage(510,"v="+seekBar?.progress+"&lang="+curSubtitle?.language +"&screen="+(if(isHorizontal) "2" else "1")+"&vid="+videoId)
                        }

                        // Returns early when the stored value already equals the bar. For example,
                        // with 3 stored and a drag to 4, the first callback saves 4, sends 4 and
                        // vibrates. Later callbacks at 4, including the one from
                        // onStopTrackingTouch, then do nothing.
                        fun applySubtitleSize(seekBar: IndicatorSeekBar?) {
                            val progress: Int = PrefsKeys.getInt("subtitle_size", 3)
                            if (seekBar != null && progress == seekBar.progress) {
                                return
                            }
                            //字号
                            PrefsKeys.putInt("subtitle_size", sizeBar.progress)
                            //更新字幕字号
                            var adext = AdExtension()
                            adext.type = AdExtension.TYPE_SIZE
                            adext.value = sizeBar.progress
                            val message: PlayerMessages = BeaconBuilder.create(PlayerMessages::class.java, "VOD_SET_SUBTITLE_SIZE").data(adext).build()
                            (this@NBSubtitleView.getContext() as? ComponentActivity)?.let { BeaconDispatcher.get(it, PlayerMessages::class.java).send(message) }
                            // Vibrates once for each step the value actually changes.
                            this@NBSubtitleView.vibrate(seekBar!!.context, 1)
                        }
                    })
                    val bgBar = holder?.findView<IndicatorSeekBar>(ResourceIds.id.bgSeekBar)
                    // Restores the saved background step, or 4 when nothing has been stored yet.
                    progress = PrefsKeys.getInt("subtitle_bg", 4)
                    bgBar?.setProgress(progress)
                    bgBar?.setOnSeekChangeListener(object : ProgressChangeAdapter() {
                        override fun onProgressChanged(seekBar: IndicatorSeekBar?) {
                            applySubtitleBg(seekBar)
                        }

                        @RunCatching
                        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                            applySubtitleBg(seekBar)
                            val curSubtitle = activityViewModel?.getValue2<TitleBean>("KEY_CUR_SUBTITLE")
                            PfcReporter.getInstance().reportPfcWithMessage(511,"v="+seekBar?.progress+"&lang="+curSubtitle?.language +"&screen="+(if(isHorizontal) "2" else "1")+"&vid="+videoId)
                        }

                        // Same flow as applySubtitleSize, but for the "subtitle_bg" key and a
                        // TYPE_BG extension.
                        fun applySubtitleBg(seekBar: IndicatorSeekBar?) {
                            val progress: Int = PrefsKeys.getInt("subtitle_bg", 4)
                            if (seekBar != null && progress == seekBar.progress) {
                                return
                            }
                            //背景
                            PrefsKeys.putInt("subtitle_bg", bgBar.progress)
                            //更新字幕背景
                            var adext = AdExtension()
                            adext.type = AdExtension.TYPE_BG
                            // The player reads the new background level from this value.
                            adext.value = bgBar.progress
                            val message: PlayerMessages = BeaconBuilder.create(PlayerMessages::class.java, "VOD_SET_SUBTITLE_BG").data(adext).build()
                            (this@NBSubtitleView.getContext() as? ComponentActivity)?.let { BeaconDispatcher.get(it, PlayerMessages::class.java).send(message) }
                            this@NBSubtitleView.vibrate(seekBar!!.context, 1)
                        }
                    })
                }
            }
            // The adapter is attached only after all of its overrides are defined. Before this,
            // rvList has a layout manager but no adapter.
            rvList.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the layout chosen by isHorizontal and attaches it directly to this frame.
     */
    fun initViews() {
        LayoutInflater.from(getContext()).inflate(if (isHorizontal) ResourceIds.layout.layout_player_fullscreen_float else ResourceIds.layout.layout_player_fullscreen_portrait, this, true)
        if (isHorizontal) {
            // Only the landscape layout gets a cancel handler. It requires mCallBack to be set and
            // passes isHorizontal, which is true here.
            findViewById<View>(ResourceIds.id.cancel)?.setOnClickListener{
                mCallBack!!.hideFloatView(isHorizontal)
            }
        }
    }

    /**
     * Asks ancestor views not to intercept touches that reach this panel, so outer gesture
     * handlers don't take over drags on the list or the seek bars. Normal interception by this
     * frame still runs.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Stores the id for later report strings and sends two reports: one with the screen value, and
     * one for the "c_subtitlessetpop" popup with the video id and screen value.
     */
    fun setVideoId(videoId: String) {
        this.videoId = videoId
        NBCommonReporter.reportVideoScreenAsync(videoId, if(isHorizontal) "2" else "1")
        NBCommonReporter.reportCv("c_subtitlessetpop", NBPopCvLob().apply { vid=videoId; screen=if(isHorizontal) "2" else "1"})
    }

    /**
     * Short haptic tick. Without the VIBRATE permission it requests the permission from the top
     * activity and returns, so that tick is skipped.
     */
    @RunCatching
    fun vibrate(context: Context, type: Int) {
        // 检查振动权限
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            // 0x2027 is the request code that the activity's permission result receives.
            ActivityCompat.requestPermissions(AppContext.getActivityProvider().getTopActivity(), arrayOf(Manifest.permission.VIBRATE), 0x2027)
            return
        }


        // Any Throwable from the vibrator service is swallowed, so a failed vibration never breaks
        // the seek-bar flow.
        try {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            if (vibrator?.hasVibrator()==true) {
                // On this brand it uses a pattern: no delay, 50 ms on, 150 ms off, then 0 ms on. A
                // repeat index of -1 plays the pattern once.
                if ("samsung" == Build.BRAND) {
                    val pattern = longArrayOf(0, 50, 150, 0)
                    vibrator.vibrate(pattern, -1)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(100)
                }

            }
        } catch (t: Throwable) {
        }
    }

    /**
     * The host implements this to close the panel. It is only called from the landscape cancel
     * button.
     */
    interface FloatViewCallback {
        fun hideFloatView(horizontal: Boolean)
    }
}
