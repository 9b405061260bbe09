/*
 * Connects an ad SDK to the content player. It shows the ads in this player's layout and keeps a
 * shared AdPlaybackState current as ad events arrive. playAd stores the request settings and picks
 * an online or offline request from network state. It then creates a loader through MgmiSdk, with
 * this object as the listener, and binds it. From then on the SDK drives onAdListener, which
 * updates the adStatus flags and forwards the outcome to AdPlayerCallback. The SDK's questions
 * about the content, such as duration, size, speed and fullscreen, are answered from PlayerInfo,
 * or from the base class when none is set. Inject adStatus, callback, contentPlayer and
 * adContainer through the setters before playAd; while they are null, most steps silently do
 * nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.rallerel.oversea.business.manager.area.AreaManager
import com.rallerel.oversea.play.databinding.LayerAdImplBinding
import com.rallerel.oversea.play.velvivex.module.report.FirstFrameTimer
import com.teltenix.ads.api.AdWidgetInfoImp
import com.teltenix.ads.api.AdsListener
import com.teltenix.ads.api.AwayAppType
import com.teltenix.ads.api.NoticeControlEvent
import com.teltenix.ads.api.PositiveMutual
import com.teltenix.ads.api.adview.BaseAdView
import com.teltenix.model.VASTAd
import com.cyvenor.aop.RunCatching
import player.callback.AdPlayerCallback
import player.callback.PlayerInfo
import report.PlayerTimeReport
import app.nbplayer.PlayerSettings
import app.nbplayer.AdWidgetData
import app.res.ResourceIds
import ads.loader.AdPlayerController
import ads.loader.AdsRequest2
import ads.loader.MutualAdsRequest
import ad.vast.AdRequest2
import ad3.AdPlaybackState
import ads.offline.AdTrackerHelper
import ads.floatad.AdViewController
import ads.sdk.MgmiSdk
import app.log4.LogController
import app.util7.AnimUtils
import app.util7.Logger2
import app.util7.NetworkUtils
import app.util7.ParseUtils
import channel.AppSession
import com.rallerel.imgo.widget.AnimationEndListener2 as AnimationEndAdapter

/**
 * The context must be an Activity: init casts it in order to call addContentView, and any other
 * Context fails that cast.
 */
class NBAdProcessImpl(context: Context, root: ViewGroup) : AdsListener() {
   private val tag = "NBAdLayer"
   private var context: Context = context
   /**
    * Inflated in init and replaceable through setBinding. The float cover, the ad main container
    * and the half-cover parent are all looked up through it.
    */
   private var binding: LayerAdImplBinding? = null

   // 全屏广告的cover容器
   private var rootLayout: FrameLayout? = null
   fun getAdContainer(): FrameLayout? {
      return adContainer
   }

   fun getCurrentEventType(): AdsEventType? {
      return currentEventType
   }

   fun getAdStatus(): AdPlaybackState? {
      return adStatus
   }

   fun getContentPlayer(): PlayerInfo? {
      return contentPlayer
   }

   fun getBinding(): LayerAdImplBinding? {
      return binding
   }

   // 广告播放器
   private var adPlayer: AdPlayerController? = null

   // 内容播放器
   private var contentPlayer: PlayerInfo? = null

   // 记录播放数据类
   private var requestInfo: PlayerSettings? = null

   // 广告回调
   private var callback: AdPlayerCallback? = null

   // 广告状态
   private var adStatus: AdPlaybackState? = null

   // 广告容器
   private var adContainer: FrameLayout? = null

   /**
    * Which flow the current request took: -1 for no request, 0 for online, 1 for offline.
    * buildAdRequest sets it, and reportAdPv and reportADFinish choose their report label from it.
    */
   private var reportType = -1
   /**
    * Makes reportADFinish fire once per playAd call. playAd resets it to false before building a
    * new request.
    */
   private var reportFinished = false // 流程是否完结

   // 当前事件类型
   private var currentEventType: AdsEventType? = null

   init {
      // attachToRoot is true, so the ad layout is added to root at once and is not returned
      // detached.
      binding = LayerAdImplBinding.inflate(LayoutInflater.from(context), root, true)
      // A full-screen layer added over the activity's content. getAdViewParentCover hands it out
      // for AD_REQUEST_FULL_COVER, so full-cover ads draw above the whole screen, not only inside
      // root.
      rootLayout = FrameLayout(context)
      (context as Activity).addContentView(rootLayout,
         FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
         ))
   }

   /**
    * 构建离线请求
    */
   fun buildOfflineAd(requestInfo: PlayerSettings): AdsRequest2 {
      val adRequest: AdRequest2 = AdRequest2()
      // The ad type comes from requestInfo.index, the same value hasValidDuration requires to be
      // above 0 before this builder is picked.
      adRequest.adType = requestInfo.index
      adRequest.preload = true
      adRequest.playType = "qlxd"
      val req: AdsRequest2 = AdsRequest2()
      req.withTag("ADS_OFFLINE_VIDEO")
      req.setAdConfig(adRequest)
      // Only this offline path marks the offline pre-ad flag on the shared status.
      adStatus?.updateAdOffPre(true)
      return req
   }

   /**
    *  构建在线广告请求
    */
   fun buildOnlineAd(requestInfo: PlayerSettings): AdsRequest2 {
      // Wraps the content player's video view with the ad container. When contentPlayer is null, a
      // null video view is passed in.
      val req: AdsRequest2 =
         MutualAdsRequest(PositiveMutual(contentPlayer?.getVideoView()), adContainer)
      // A null url becomes an empty fileId, so the request is still built.
      val fileId: String = requestInfo.url ?: ""
      val adRequest: AdRequest2 = AdRequest2(fileId, 0, "passportid")
      adRequest.playerName = AppSession.getInstance().rdc
      adRequest.sceneName = AppSession.getInstance().rch
      adRequest.label = AppSession.getInstance().deviceUuid
      adRequest.playType = "qlxd"
      req.withTag("ADS_ONLINE_VIDEO")
      req.setAdConfig(adRequest)
      return req
   }

   @RunCatching
   private fun reportADFinish() {
      // Once reportFinished is true, later completions in the same playAd cycle send nothing.
      if (!reportFinished) {
         if (reportType == 0) {
            FirstFrameTimer.reportEvent(null, "VOD-AD", "finish");
         } else if (reportType == 1) {
            FirstFrameTimer.reportEvent(null, "OFFLINE-AD", "finish");
         }
         LogController.logInfo(
            "00",
            tag,
            "reportADFinish: reportType=" + this.reportType)
         // Set even when reportType is -1, so the flag closes the cycle though no event was sent.
         reportFinished = true
      }
   }

   @RunCatching
   private fun reportAdPv() {
      // No once-only guard here; playAd calls it a single time, after a request has been built.
      if (reportType == 0) {
         FirstFrameTimer.reportEvent(null, "VOD-AD", "start");
      } else if (reportType == 1) {
         FirstFrameTimer.reportEvent(null, "OFFLINE-AD", "start");
      }
   }

   /**
    *  构建播放广告请求
    */
   fun buildAdRequest(requestInfo: PlayerSettings): AdsRequest2? {
      // 0: 在线广告，1: 离线广告
      reportType = -1
      // Trace: Wi-Fi always gives online. On mobile, offline disabled gives online, and offline
      // enabled with index above 0 gives offline. On mobile with offline enabled but index 0,
      // neither branch returns, the no-network check below fails, and the result is null. With no
      // network, offline is used only when it is enabled and index is above 0; otherwise the
      // result is null.
      if (NetworkUtils.isWifiAvailable()) {
         reportType = 0
         return buildOnlineAd(requestInfo)
      } else if (NetworkUtils.isMobileAvailable()) {
         // isOfflineAdAvailable and hasValidDuration read the requestInfo field, not the
         // parameter. playAd stores the field first, so the two agree there.
         if (!isOfflineAdAvailable()) {
            reportType = 0
            return buildOnlineAd(requestInfo)
         }
         if (hasValidDuration()) {
            reportType = 1
            return buildOfflineAd(requestInfo)
         }
      }
      // Reached only when no branch above has returned. Covers the case where neither network is
      // available.
      if (!NetworkUtils.isMobileAvailable()
         && !NetworkUtils.isWifiAvailable()
         && isOfflineAdAvailable()) {
         if (hasValidDuration()) {
            reportType = 1
            return buildOfflineAd(requestInfo)
         }
      }
      return null
   }

   /**
    * 离线广告是否可用
    */
   fun isOfflineAdAvailable(): Boolean {
      // False when no settings have been stored.
      return requestInfo?.enabled ?: false
   }

   /**
    * 是否为离线广告
    */
   fun hasValidDuration(): Boolean {
      val duration = requestInfo?.index
      // buildAdRequest calls this only after isOfflineAdAvailable returned true, which means
      // requestInfo is not null. The !! still throws NullPointerException if index is null.
      return duration!! > 0
   }

   /**
    *  广告获取成功
    */
   @RunCatching
   override fun onADLoaded(adViews: MutableList<BaseAdView<VASTAd?, AdViewController<*, *>?>?>?) {
      adViews?.get(0)
   }


   /**
    * mgmi 广告回调
    */
   public override fun onAdListener(type: AdsEventType?, info: AdWidgetInfoImp?) {
      // Runs the base handling first, then the case below, then callback.onAdEvent. The only
      // exception is an empty half-screen URL during showtime, which returns early and skips
      // onAdEvent.
      super.onAdListener(type, info)
      // Empty when info is null, so no widget-specific check below can match.
      var widgetType: String = info?.widgetType ?: ""
      // Defaults to AWAY_APP_TYPE_YES when info is null. Its ordinal is passed into AdWidgetData
      // for JUMP_SCHEMA.
      val appType: AwayAppType = info?.awayAppType ?: AwayAppType.AWAY_APP_TYPE_YES
      LogController.logInfo("00",
         tag,
         "onAdListener type=" + type + "   WidgetType:" + widgetType + "  awayAppType:"
                 + appType
                 + " url : "
                 + info?.clickUrl)
      when (type) {
         AdsEventType.START_POSITIVE_REQUESTED -> {
            // playFocusHead may finish playback right away. A PRE_VIDEO_END widget then also
            // clears the running and playing flags.
            playFocusHead(type)
            if (info != null && "PRE_VIDEO_END" == widgetType) {
               adStatus?.updateAdRunning(false)
               adStatus?.updateAdPlaying(false)
            }
         }
         AdsEventType.VIP_START_POSITIVE_REQUESTED -> {
            playFocusHead(type)
         }
         AdsEventType.ON_FOCUSHEAD_COMPLETE -> {
            // Resolves completion through the event type that playFocusHead stored, then clears
            // the pre-header, running and mid flags. It sets the playing marker to the same -1
            // that playAd and playFocusHead use.
            playVideo(type)
            adStatus?.updatePreHeaderAdRunning(false)
            adStatus?.updateAdRunning(false)
            adStatus?.updateMidAdRunning(false)
            adStatus?.setAdIsPlaying(-1)
         }
         AdsEventType.START_PLAY_AD -> {
            // Saved here for reportPlayDelay to measure from when PRE_AD_PLAY_COMPLETE arrives.
            adStatus?.startTime = System.currentTimeMillis()
            callback?.onAdEventMessage(type, widgetType)
            adStatus?.updateAdRunning(true)
            when (widgetType) {
               "PRE_VIDEO_START" -> {
                  adStatus?.updateAdPlaying(true)
               }
               "ADS_TYPE_VIDEO_WIDGET_MID" -> {
                  adStatus?.updateMidAdRunning(true)
                  // A mid ad leaves fullscreen mode off until AD_COUNTDOWN_NOTIFY turns it on.
                  callback?.setAdFullScreen(false)
               }
            }
            callback?.onAdMuteChanged(false)
         }
         // 无前贴广告
         AdsEventType.NO_PRE_AD -> {
            adStatus?.updateAdPlaying(false)
            adStatus?.updateAdRunning(false)
            // With no pre-roll, the request time is reported here, since AD_REQUEST_NET_CALLBACK
            // may not be followed by playback.
            reportRequestProcessTime()
         }
         // 开始展示
         AdsEventType.AD_REQUEST_START_SHOWTIME -> {
            adStatus?.adStatus?.setAdEnabled(true)
            callback?.onAdShowChanged(true, info)
         }
         // 展示结束
         AdsEventType.AD_REQUEST_FINISH_SHOWTIME -> {
            // Tells the callback to hide only if the ad was marked shown, so a finish without a
            // start sends no extra false.
            if (adStatus?.adStatus?.isAdEnabled() == true) {
               callback?.onAdShowChanged(false, info)
            }
            adStatus?.adStatus?.setAdEnabled(false)
         }
         // 前贴广告播放完成
         AdsEventType.PRE_AD_PLAY_COMPLETE -> {
            adStatus?.updateAdRunning(false)
            adStatus?.updateAdPlaying(false)
            adStatus?.markReportAd()
            // Runs after markReportAd, once the running and playing flags are already cleared.
            reportPlayDelay()
         }
         // 前贴广告播放出错
         AdsEventType.PRE_AD_PLAYER_ERROR -> {
            if (adStatus?.adStatus?.isAdEnabled() == true) {
               callback?.onAdShowChanged(false, info)
            }
            adStatus?.adStatus?.setAdEnabled(false)
         }
         // 预请求数据成功
         AdsEventType.AD_PRE_REQUEST_REACTDATA_SUCCESS -> {
            callback?.onAdReady()
         }
         // 首帧显示
         AdsEventType.AD_PLAYER_ON_FIRST_FRAME -> {
            callback?.onAdLandPage(info)
         }
         // 广告请求网络回调
         AdsEventType.AD_REQUEST_NET_CALLBACK -> {
            // Only the online tag set in buildOnlineAd reports request time. The offline tag does
            // not.
            if ("ADS_ONLINE_VIDEO" == widgetType) {
               reportRequestProcessTime()
            }
         }
         // 关闭广告
         AdsEventType.CLOSE_AD -> {
            adStatus?.updateAdRunning(false)
         }
         // 点击进入vip
         AdsEventType.JUMP_VIP -> {
            // The event's ordinal is the result code. JUMP_VIP carries no widget data.
            callback?.onAdResult(type.ordinal, null)
         }
         // 点击scheme
         AdsEventType.JUMP_SCHEMA -> {
            val adWidgetData = AdWidgetData(info?.clickUrl ?: "",
               info?.uuid ?: "",
               appType.ordinal,
               info)
            // The scheme result is forwarded only when the AdWidgetData built from the click URL,
            // uuid and app type has a non-empty name.
            if (!TextUtils.isEmpty(adWidgetData.name)) {
               callback?.onAdResult(type.ordinal, adWidgetData)
            }
         }
         // 后贴图片展示
         AdsEventType.AD_BACK_PICTURE_IS_SHOW -> {
            adStatus?.adStatus?.setAdMuted(true)
         }
         // 播放点击半屏
         AdsEventType.JUMP_HARFSCREEN_SCHEMA -> {
            val adWidgetData = AdWidgetData(info?.clickUrl ?: "",
               "", 0, info)
            callback?.onAdResult(type.ordinal, adWidgetData)
         }
         // 加载点击半屏
         AdsEventType.LOAD_HARFSCREEN_SCHEMA -> {
            val adWidgetData = AdWidgetData(info?.clickUrl ?: "",
               "", 0, info)
            callback?.onAdResult(type.ordinal, adWidgetData)
         }

         AdsEventType.AD_REQUEST_CLOSE_CLICKURL -> {
            callback?.onAdResult(type.ordinal, null)
         }
         AdsEventType.PAUSE_POSITIVE_REQUESTED -> {
            callback?.onAdPause()
         }
         AdsEventType.RESUME_POSITIVE_REQUESTED -> {
            callback?.onAdResume(widgetType)
            // Every resume clears the pause, pause-fullscreen and running flags and sets the -1
            // playing marker. Back-video and mid-end widgets also clear their own end and mid
            // flags.
            adStatus?.updatePauseAdRunning(false)
            adStatus?.updatePauseFullscreenAd(false)
            adStatus?.updateAdRunning(false)
            adStatus?.setAdIsPlaying(-1)
            if ("ADS_TYPE_BACK_VIDEO" == widgetType) {
               adStatus?.updateAdRunning(false)
               adStatus?.updateEndAdRunning(false)
            } else if ("ADS_TYPE_VIDEO_WIDGET_MID_END" == widgetType) {
               adStatus?.updateAdRunning(false)
               adStatus?.updateMidAdRunning(false)
            }
         }
         AdsEventType.FULLSCREEN_REQUESTED -> {
            callback?.onAdFullScreenRequested()
         }
         // 点击了返回按钮
         AdsEventType.BACK_BUTTON_REQUEST -> {
            callback?.onAdFinish()
         }
         // 用户恢复播放
         AdsEventType.ON_RESUME_BYUSER -> {
            adStatus?.updatePauseResumeFromUser(false)
         }
         // 暂停播放
         AdsEventType.ON_PAUSE_BYUSER -> {
            adStatus?.updatePauseResumeFromUser(true)
         }
         // 广告倒计时通知
         AdsEventType.AD_COUNTDOWN_NOTIFY -> {
            LogController.logDebug("00",
               tag,
               "[MidAd]onAdListener: 广告倒计时通知，开始禁用 seek")
            callback?.onAdMuteChanged(null)
            callback?.setAdFullScreen(true)
            // Only the focus widget sets the end-trail flag. Other widgets only change mute and
            // fullscreen.
            if ("ADS_VIDEO_WIDGET_FOCUS" == widgetType) {
               adStatus?.updateEndTrailAdRunning(true)
            }
         }
         // 广告聚焦
         AdsEventType.AD_HAS_FOCUS -> {
            callback?.onAdMuteChanged(null)
            if ("ADS_VIDEO_WIDGET_FOCUS" == widgetType) {
               adStatus?.updateEndTrailAdRunning(true)
            }
         }
         // Float展示
         AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY -> {
            adStatus?.updateAdRunning(true)
            callback?.onAdMuteChanged(true)
         }
         // 片尾广告请求成功
         AdsEventType.AD_REQUEST_SUCCESS -> {
            if ("ADS_TYPE_BACK_VIDEO" == widgetType) {
               adStatus?.updateEndAdRunning(true)
            }
         }
         // 暂停广告展示成功
         AdsEventType.AD_PAUSED_SUCCESS -> {
            adStatus?.updateAdRunning(true)
            adStatus?.updatePauseAdRunning(true)
         }
         // 暂停广告结束
         AdsEventType.AD_FINISH -> {
            if ("ADS_TYPE_PAUSED" == widgetType) {
               adStatus?.updateAdRunning(false)
               adStatus?.updatePauseAdRunning(false)
               adStatus?.updatePauseFullscreenAd(false)
            }
         }
         // 展示中点击半屏scheme
         AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA -> {
            val harfScreenUrl = info?.clickUrl ?: ""
            if (TextUtils.isEmpty(harfScreenUrl)) {
               // An empty URL returns before callback.onAdEvent, so callers get no generic event
               // for it.
               return
            }
            val adWidgetData = AdWidgetData(harfScreenUrl,
               "", 0, info)
            callback?.onAdResult(type.ordinal, adWidgetData)
         }
         // 请求缩小尺寸
         AdsEventType.AD_REQUEST_SHRINK_SIZE -> {
            adStatus?.adStatus?.setAdSkippable(true)
            callback?.setAdLoading(true)
         }
         // 恢复尺寸
         AdsEventType.AD_REQUEST_RESUME_SIZE -> {
            adStatus?.adStatus?.setAdSkippable(false)
            callback?.setAdLoading(false)
         }
         // 角标展示
         AdsEventType.APPEAR_FLOAT_NOTIFY -> {
            // && binds tighter than ||, so this reads as (info not null and isPlayerUse) or the
            // corner widget. A null info still matches by widget type only when widgetType is that
            // string, which cannot happen because null info gives an empty widgetType.
            if (info != null && info.isPlayerUse || "ADS_VIDEO_WIDGET_CORNNER" == widgetType) {
               adStatus?.setAdCorner(true)
            }
         }
         // 角标消失
         AdsEventType.DESPEAR_FLOAT_NOTIFY -> {
            adStatus?.setAdCorner(false)
         }
         // 所有角标退场
         AdsEventType.ALL_FLOAT_DESPEAR_NOTIFY -> {
            adStatus?.setAdCorner(false)
         }
         // 角标scheme渲染
         AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY -> {
            callback?.onAdMuteChanged(null)
         }

         // 关闭暂停广告
         AdsEventType.CLOSE_PAUSE_AD -> {
            adStatus?.updatePauseAdRunning(false)
            adStatus?.updatePauseFullscreenAd(false)
         }
         else -> {}
      }
      //逻辑外回调
      callback?.onAdEvent(type)
   }


   override fun onRprainNotice(traceBean: AdTrackerHelper?) {
      super.onRprainNotice(traceBean)
   }


   /**
    * 上报播放延迟
    */
   public fun reportPlayDelay() {
      val startTime: Long = adStatus?.startTime ?: 0
      // Time since START_PLAY_AD minus PlayerTimeReport.lastReportTime. Example: start 1000, now
      // 5000, lastReportTime 1500 gives 2500, reported with code 6. A zero or negative value is
      // not reported.
      val timeDiff: Long = System.currentTimeMillis() - startTime - PlayerTimeReport.lastReportTime
      if (timeDiff > 0) {
         callback?.onAdProgress(timeDiff, 6, "1")
      }
   }

   // 上报广告请求耗时

   /**
    * 上报广告请求时间
    */
   public fun reportRequestProcessTime() {
      val endTime: Long = adStatus?.endTime ?: 0
      // endTime is set in playAd just before the loader is created, so this measures from request
      // dispatch to the event. Unlike reportPlayDelay, it reports the value without checking its
      // sign.
      val timeDiff: Long = System.currentTimeMillis() - endTime
      callback?.onAdProgress(timeDiff, 3, "0")
   }

   /**
    * 广告即将播放
    */
   fun playFocusHead(type: AdsEventType) {
      LogController.logInfo("00", tag, "playFocusHead: type=$type")
      // Stored so that a later ON_FOCUSHEAD_COMPLETE knows whether to run the normal or the VIP
      // completion.
      currentEventType = type;
      // While the ad player is playing, only the VIP request notifies onAdStart. Otherwise
      // playback is completed at once and the playing marker is set to -1.
      if (adPlayer?.isPlaying() ?: false) {
         if (AdsEventType.VIP_START_POSITIVE_REQUESTED == type) {
            callback?.onAdStart()
         }
      } else {
         playVideo(type)
         adStatus?.setAdIsPlaying(-1)
      }
   }

   fun playVideo(type: AdsEventType) {
      LogController.logInfo("00", tag, "playVideo: type=$type")
      when (type) {
         AdsEventType.START_POSITIVE_REQUESTED -> {
            completeAdPlayback()
         }
         AdsEventType.VIP_START_POSITIVE_REQUESTED -> {
            completeVipAdPlayback()
         }
         AdsEventType.ON_FOCUSHEAD_COMPLETE -> {
            // When currentEventType is neither request type, a focus-head completion does nothing.
            if (AdsEventType.START_POSITIVE_REQUESTED == currentEventType) {
               completeAdPlayback()
            } else if (AdsEventType.VIP_START_POSITIVE_REQUESTED == currentEventType) {
               completeVipAdPlayback()
            }
         }
         else -> {}
      }
   }


   fun completeVipAdPlayback() {
      // Completion codes seen here: 2 for VIP, 1 for normal, -1 from playAd when no request is
      // built. Only the VIP path also reports request time.
      callback?.onAdCompleteToVideoPlay(2)
      reportRequestProcessTime()
      reportADFinish()
   }

   fun completeAdPlayback() {
      callback?.onAdCompleteToVideoPlay(1)
      reportADFinish()
   }

   override fun canDisplayFloatAd(): Boolean {
      return true
   }

   override fun getContentDuration(): Int {
      // This and the getters below use one pattern: the content player's value, or the base class
      // default when contentPlayer is null.
      return contentPlayer?.getContentDuration() ?: super.getContentDuration()
   }

   override fun getDefinition(): Int {
      LogController.logInfo("00", tag, "getDefinition")
      return contentPlayer?.getVideoQuality() ?: super.getDefinition()
   }

   override fun getPlaySpeed(): Float {
      LogController.logInfo("00", tag, "getPlaySpeed")
      return contentPlayer?.getPlaySpeed() ?: super.getPlaySpeed()
   }

   override fun getContentCurrentPosition(): Int {
      return contentPlayer?.getPlayPosition() ?: super.getContentCurrentPosition()
   }

   override fun getVideoHeight(): Int {
      return contentPlayer?.getVideoHeight() ?: super.getVideoHeight()
   }

   override fun getVideoWidth(): Int {
      return contentPlayer?.getVideoWidth() ?: super.getVideoWidth()
   }

   override fun getVideoFormat(): Int {
      LogController.logInfo("00", tag, "getVideoFormat")
      return contentPlayer?.getVideoFormat() ?: super.getVideoFormat()
   }

   override fun isContentPlaying(): Boolean {
      return contentPlayer?.isAdPlaying() ?: super.isContentPlaying()
   }

   override fun isContentResourceAvailable(): Boolean {
      // Comes from the stored settings, not from the content player, and falls back when
      // requestInfo is null.
      return requestInfo?.visible ?: super.isContentResourceAvailable()
   }

   override fun isFullScreen(): Boolean {
      return contentPlayer?.isFullScreen2() ?: super.isFullScreen()
   }

   override fun isVideoFullScreenSwitchOn(): Boolean {
      LogController.logInfo("00",
         tag,
         "isVideoFullScreenSwitchOn")
      return contentPlayer?.isLive() ?: super.isVideoFullScreenSwitchOn()
   }

   override fun onAdViewReady(contentView: BaseAdView<*, *>?) {
      LogController.logInfo("00", tag, "onPCornerPrepared")
   }

   override fun gotoMiniProgram(miniProgramType: AdsListener.MiniProgramType?,
                                appId: String?,
                                appPath: String?,
                                awayAppType: AwayAppType?) {
   }

   override fun isOpenBarrage(): Boolean {
      return contentPlayer?.isPlayingState() ?: super.isOpenBarrage()
   }

   override fun getAdViewParentCover(eventType: AdsEventType?): ViewGroup? {
      LogController.logInfo("00", tag, "getAdViewParentCover:  ${eventType?.ordinal}")
      // Comparing ordinals has the same effect as comparing the constants. Half cover goes to
      // binding.adVod, full cover to the rootLayout made in init, and anything else, or a null
      // view, to the base class.
      if (eventType?.ordinal == AdsEventType.AD_REQUEST_HALF_COVER.ordinal) {
         return binding?.adVod ?: super.getAdViewParentCover(eventType)
      } else if (eventType?.ordinal == AdsEventType.AD_REQUEST_FULL_COVER.ordinal) {
         return rootLayout ?: super.getAdViewParentCover(eventType)
      }
      return super.getAdViewParentCover(eventType)
   }


   /**
    * 关闭某一帧广告
    */
   fun finishAdPlayer() {
      adPlayer?.finish()
   }

   /**
    * 隐藏广告
    */
   fun hideFloatCover() {
      // Returns when there is no binding. It fades out only a visible cover, and
      // FloatCoverHideListener sets it to GONE when the fade ends.
      val view: View = binding?.floatCoverContainer ?: return
      if (view.visibility == View.VISIBLE) {
         view.startAnimation(AnimUtils.fadeAnimation(1f, 0f, object : FloatCoverHideListener(view) {}))
      }
   }

   /**
    * 展示广告
    */
   fun showFloatCover() {
      val view: View = binding?.floatCoverContainer ?: return
      // Sets the cover to VISIBLE as the fade starts, without checking its state, so repeated
      // calls restart the fade from 0.
      view.startAnimation(AnimUtils.fadeAnimation(0f, 1f, object : AnimUtils.AnimCallback() {
         override fun onStart() {
            getBinding()?.floatCoverContainer?.visibility = View.VISIBLE
         }
      }))
   }

   /**
    * 暂停广告
    */
   fun pauseAdPlayer() {
      adPlayer?.onNoticeControl(NoticeControlEvent.PAUSE,"")
   }

   fun playAd(requestInfo: PlayerSettings) {
      LogController.log_d("00", tag, "playAd")
      // Order matters: reset the report guard and finish the previous player, then store
      // requestInfo before buildAdRequest, whose helpers read the field.
      reportFinished = false
      adPlayer?.finish()
      this.requestInfo = requestInfo
      val code = AreaManager.getInstance().currentArea?.areaCode ?: 0
      // The area code is set only while the request is built. Both exits reset it to 0 before
      // returning or creating the loader.
      MgmiSdk.getInstance().setFlags(code)
      adStatus?.updateAdProcess(true)
      Logger2.debug("testtag", " mNBAdStatusImpl?.setIsAdProcess(true)")
      var adsRequest = buildAdRequest(requestInfo)
      // With no usable request, the content starts at once with completion code -1 and no loader
      // is created.
      if (adsRequest == null) {
         MgmiSdk.getInstance().setFlags(0)
         adStatus?.setAdIsPlaying(-1)
         callback?.onAdCompleteToVideoPlay(-1)
         return
      }
      //广告上报
      reportAdPv()
      // Ads render in the main container, and this object receives the SDK callbacks handled in
      // onAdListener.
      adsRequest?.container = binding?.adLayerMainContainer
      adsRequest?.adsListener = this
      // Start point for reportRequestProcessTime.
      adStatus?.endTime = System.currentTimeMillis()
      MgmiSdk.getInstance().setFlags(0)
      // Replaces the reference to the player that was finished at the start of this call.
      adPlayer = MgmiSdk.getInstance().createAdsLoader(context, adsRequest)
      adPlayer?.bindAd(adsRequest)
   }

   /**
    * 更新实时弹幕
    */
   fun updateBullet(bulletText: String?) {
      LogController.logInfo("00", tag, "updateBullet begin ")
      // Does nothing when no loader exists. The online-tagged request carries only the bullet
      // text.
      adPlayer?.let {
         val adsRequest = AdsRequest2()
         adsRequest.withTag("ADS_ONLINE_VIDEO")
         adsRequest.bullet = bulletText
         it.onAdAttached(adsRequest)
      }
   }

   fun updateRemote(remoteText: String?) {
      LogController.logInfo("00", tag, "updateRemote begin ")
      var adPlayer = adPlayer ?: return
      val adsRequest = AdsRequest2()
      adsRequest.withTag("ADS_ONLINE_VIDEO")
      // The text is parsed into timeoutMillis through ParseUtils, with 0 passed as the default.
      adsRequest.timeoutMillis = ParseUtils.parseLongOrDefault(remoteText, 0)
      adPlayer.onAdAttached(adsRequest)
   }

   fun updateFloatCover(enabled: Boolean) {
      if (enabled) {
         showFloatCover()
      } else {
         hideFloatCover()
      }
   }

   fun setAdPlayer(adPlayer: AdPlayerController?) {
      this.adPlayer = adPlayer
   }

   fun setRequestInfo(requestInfo: PlayerSettings?) {
      this.requestInfo = requestInfo
   }

   fun setCallback(callback: AdPlayerCallback?) {
      this.callback = callback
   }

   fun setAdContainer(adContainer: FrameLayout?) {
      this.adContainer = adContainer
   }

   fun setCurrentEventType(currentEventType: AdsEventType?) {
      this.currentEventType = currentEventType
   }

   fun setAdStatus(adStatus: AdPlaybackState?) {
      this.adStatus = adStatus
   }

   fun setContentPlayer(contentPlayer: PlayerInfo?) {
      this.contentPlayer = contentPlayer
   }

   fun setBinding(binding: LayerAdImplBinding?) {
      this.binding = binding
   }

   fun startScaleAnimation(isLoadAnim: Boolean) {
      // A load animation scales in and then asks the player for MEDIA_SMALL_SIZE. Otherwise it
      // scales up and asks for MEDIA_NORMAL_SIZE.
      val animationId = if ((isLoadAnim)) ResourceIds.AnimResIds.nb_anim_player_scale_in else ResourceIds.AnimResIds.nb_anim_player_scale_up
      val animation = AnimationUtils.loadAnimation(context, animationId)
      animation.setAnimationListener(object : AnimationEndAdapter() {
         override fun onAnimationEnd(animation: Animation?) {
            // Reads the player when the animation ends, so the control goes to whatever player is
            // current then. With none, nothing is sent.
            val adPlayer = getAdPlayer() ?: return
            val type = if (isLoadAnim) NoticeControlEvent.MEDIA_SMALL_SIZE else NoticeControlEvent.MEDIA_NORMAL_SIZE
            adPlayer.onNoticeControl(type,"")
         }
      })
      if (isLoadAnim) {
         // Only the scale-in animation keeps its last frame, so the container stays shrunk. The
         // scale-up animation ends at the layout's own size.
         animation.setFillEnabled(true)
         animation.setFillBefore(false)
         animation.setFillAfter(true)
      }
      binding?.adLayerMainContainer?.startAnimation(animation)
   }

   fun getAdPlayer(): AdPlayerController? {
      return adPlayer
   }

   fun getRequestInfo(): PlayerSettings? {
      return requestInfo
   }

   fun getCallback(): AdPlayerCallback? {
      return callback
   }

   /**
    * Open so that hideFloatCover can pass an anonymous subclass. It hides the layout once the
    * fade-out ends.
    */
   private open class FloatCoverHideListener(private val layout: View) : AnimUtils.AnimCallback() {
      override fun animationEnd() {
         layout.visibility = View.GONE
      }
   }
}
