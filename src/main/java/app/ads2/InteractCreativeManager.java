/*
 * Shows interactive pause layers over an ad video. It draws them from the interact items of the
 * VAST ad given to setVastAd. triggerButtonInteract places small image widgets for the "button"
 * items that match an index. Clicking one reports the click, and onWidgetClick then finds the
 * linked "interact" item and opens a full layer for its summary type: player, large image, web
 * page or H5 template. Only one full layer lives at a time, in activeWidget, and a player layer is
 * also held in playerWidget. While it is shown, the image widgets are paused and the interacting
 * flag is set; closing resumes them. onNoticeEvent relays player and screen events to these
 * layers, and releaseInteract tears everything down.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvivel.brower.CustomWebActivity;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdDetail;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.platform.view.ViewGroup.widget.CreativeWidget;
import com.teltenix.platform.view.ViewGroup.widget.InteractAdView;
import com.teltenix.platform.view.ViewGroup.widget.InteractImageWidget;
import com.teltenix.platform.view.ViewGroup.widget.InteractPlayerParams;
import com.teltenix.platform.view.ViewGroup.widget.InteractPlayerWidget;
import com.teltenix.platform.view.ViewGroup.widget.InteractWidgetConfig;
import com.teltenix.platform.view.ViewGroup.widget.LargeImageCreativeWidget;
import com.teltenix.platform.view.ViewGroup.widget.WebInteractWidget;
import com.teltenix.platform.view.ViewGroup.widget.WidgetParams;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.AdPlayer;
import ad.bidding.DeviceInfo;
import ad.landing.AdContext;
import ads.floatad.AdViewController;
import app.ads.viewmodel.AdsViewModel;
import app.util6.AdClickHandler;
import app.util6.AppUtils2;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.HttpUrls;
import app.util6.ViewUtils3;

/**
 * 管理广告的互动暂停层：按钮、视频、大图、Web 与 H5 模板
 */
public class InteractCreativeManager {
    private static final String TAG = "InteractCreativeManager";

    // 为互动暂停层预留的垂直内边距(dp)：用于视频可视区域的竖向裁切
    private static final int VERTICAL_PADDING_DP = 84;

    // 互动事件上报类型
    private static final int EVENT_TYPE_INTERACT_SHOW = 0;
    /**
     * Click and close codes go to AdsViewModel.reportEvent through dispatchInteractEvent, next to
     * the show code 0.
     */
    private static final int EVENT_TYPE_INTERACT_CLICK = 1;
    private static final int EVENT_TYPE_INTERACT_CLOSE = 2;

    /**
     * Parent view for every widget built here, and the view that arrangeInteractPlayerUI moves the
     * ad player into.
     */
    private ViewGroup container;
    private Context context;
    /**
     * Receives event reports, full-screen requests and onResumeAd, and through getListener()
     * answers isFullScreen, which the layout and close logic read unguarded.
     */
    private AdsViewModel listener;
    private AdPlayer adPlayer;
    /**
     * Passed to the click handlers and widgets, and also read as an AdViewController for the
     * render view size and the full-cover parent.
     */
    private AdContainer adContainer;
    /**
     * 暂停层类型常量，定义不同类型的互动暂停层渲染方式
     */
    public interface InteractType {
        int PLAYER = 1;       // 视频暂停层
        int LARGE_IMAGE = 2;  // 大图暂停层
        int WEB = 3;          // Web页面暂停层
        int WIDGET = 4;       // H5 模板暂停层
    }

    // 当前活动的暂停层实例（视频/大图/Web/H5模板）
    private CreativeWidget<?> activeWidget;
    // 当前活动的播放器型暂停层
    private InteractPlayerWidget playerWidget;
    // 已加载的多个图片型暂停层控件
    private List<InteractImageWidget> interactWidgets;

    /**
     * Stays null until setVastAd is called; until then triggers, clicks and widget routing all
     * return without doing anything.
     */
    private VASTAd vastAd;
    // 当前是否处于互动暂停层展示状态
    private boolean interacting = false;

    /**
     * Only stores references; nothing is shown until triggerButtonInteract or a widget click
     * starts a layer.
     */
    public InteractCreativeManager(Context context, ViewGroup container,
                                   AdsViewModel listener, AdPlayer adPlayer, AdContainer adContainer) {
        this.vastAd = null;
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.adPlayer = adPlayer;
        this.adContainer = adContainer;
    }

    //==========ad view related==========//

    // 处理互动暂停层点击（默认参数），分发到ClickEvent重载版本
    private void handleInteractTap(AdDetail adInfo) {
        handleInteractClick(adInfo, new ClickEvent());
    }

    // 处理互动暂停层点击（带点击坐标），桥接到公共广告点击处理器
    private void handleInteractClick(AdDetail adInfo, ClickEvent clickEvent) {
        // Clicks are dropped while no VAST ad is set, even though adInfo itself is present.
        if (vastAd != null) {
            Context ctx = this.context;
            // Falls back to the AdContext context when the manager was built with a null context,
            // so the handler always gets a Context to start from.
            if (ctx == null) {
                ctx = AdContext.getContext();
            }
            // Unlike openInteractAd, the handler here gets no ad id or VAST ad and works from
            // adInfo and adContainer through handleWidgetClick.
            AdClickHandler clickHandler = new AdClickHandler(ctx,null,null);
            clickHandler.handleWidgetClick(adInfo, adContainer, clickEvent);
        }
    }

    // 互动暂停层事件上报：0=展示/1=点击/2=关闭
    private void dispatchInteractEvent(int eventType, AdDetail adInfo) {
        // Reports are skipped without error when no listener was given.
        if (listener != null) {
            listener.reportEvent(eventType,adInfo);
        }
    }

    // 根据不同类型的互动暂停层状态，更新视频播放状态
    private void updateInteractState(int type) {

        // Each image widget that is still resumed is paused while a full layer takes over;
        // closeInteractInternal later resumes those left in the paused state.
        if (interactWidgets != null) {
            for (InteractImageWidget imageWidget : interactWidgets) {
                if (imageWidget != null && imageWidget.isResumed()) {
                    imageWidget.pauseCreative();
                }
            }
        }

        // Only the H5 template asks the listener for full screen; player, large image and web
        // layers pass false.
        boolean isInteracting = type == InteractType.WIDGET;
        if(listener != null){
            listener.notifyFullScreenRequest(isInteracting);
        }
        // Update interacting state
        interacting = true;
    }

    // 释放当前活动的暂停层资源，并通知主播放器恢复播放（全量关闭）
    private void closeInteract() {
        // Full close: finishes and drops the active layer and tells the listener to resume the ad.
        closeInteractInternal(false);
    }

    // 关闭当前暂停层的内部实现，支持保留暂停层不销毁
    private void closeInteractInternal(boolean forLightweight) {
        // When no layer is active, nothing is hidden, but the flag is still cleared and paused
        // image widgets are still resumed below.
        if (activeWidget != null) {
            // 轻量处理时保留暂停层，仅移除视图/释放播放器；完整关闭时销毁暂停层
            if(!forLightweight) {
                activeWidget.finish(); // 释放暂停层资源
                activeWidget = null;
            }
            // Only a player layer has its ad view hidden; the reference is cleared either way,
            // even on the lightweight path.
            if(playerWidget != null){
                playerWidget.hideAdView();
            }
            playerWidget = null;            // 清除播放器暂停层引用
        }
        // The main ad is resumed only on a full close, so a kept H5 template does not trigger
        // onResumeAd.
        if(listener != null && !forLightweight){
            listener.onResumeAd();
        }
        interacting = false;

        // Undoes the pausing done in updateInteractState; only widgets whose state reports paused
        // are resumed.
        if (interactWidgets != null) {
            for (InteractImageWidget imageWidget : interactWidgets) {
                if (imageWidget != null && imageWidget.isPaused()) {
                    imageWidget.resumeCreative();
                }
            }
        }
    }

    /**
     * Replaces the ad that all later triggers and clicks read; passing null disables them.
     */
    public void setVastAd(VASTAd mVastInfo) {
        this.vastAd = mVastInfo;
    }

    // 启动 H5 模板互动暂停层
    private void startTemplateInteract(AdDetail adInfo) {
        // 如果已有 H5 模板暂停层，先关闭
        if (activeWidget != null) {
            // Any previous layer is finished here before the template replaces it.
            activeWidget.finish();
            activeWidget = null;
        }

        // 布局参数
        FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // 高度：屏幕短边 - 内边距，宽度按16:9比例计算
        imageLp.height = DeviceUtils.getScreenShortSide(context) - DensityUtils.dip2px(context, VERTICAL_PADDING_DP);
        // Height is the screen short side minus 84dp, and width follows 16:9. If that gives a
        // height of 828 px, width is (int)(828 * 16 / 9f) = 1472.
        imageLp.width = (int) (imageLp.height * 16 / 9.f);
        imageLp.gravity = Gravity.CENTER;

        // The video path carries the item's ad id, and the config also holds adInfo for the
        // widget.
        InteractWidgetConfig params = new InteractWidgetConfig()
                .setVideoPath(adInfo.getAdId())
                .setLayoutParams(imageLp);
        params.setAdInfo(adInfo);

        InteractAdView h5CreativeWidget = new InteractAdView(context, container, params);
        // The H5 config comes from the item's icon url and the fallback page from its second
        // monitor url.
        h5CreativeWidget.setH5Config(adInfo.getIconUrl());
        h5CreativeWidget.setDefaultUrl(adInfo.getMonitorUrl2());
        h5CreativeWidget.setVastAd(vastAd);

        if (listener != null) {
            h5CreativeWidget.setViewRef(listener);
        }
        // The cover parent and the ads listener are set only when adContainer and its listener
        // both exist; otherwise the widget gets neither.
        AdViewController adViewController = adContainer;
        if (adViewController != null && adViewController.getAdsListener() != null) {
            h5CreativeWidget.setAdsListener(adContainer.getAdsListener());
            h5CreativeWidget.setContainer(adContainer.getAdsListener()
                    .getAdViewParentCover(AdsListener.AdsEventType.AD_REQUEST_FULL_COVER));
        }

        h5CreativeWidget.setListener(new CreativeWidget.CreativeWidgetListener() {
            @Override
            public void onClickEvent(WidgetParams adWidget, ClickEvent clickEvent) {
                // The widget's click event, with whatever data it carries, goes straight to the
                // shared widget click handler.
                handleInteractClick(adInfo, clickEvent);
            }

            @Override
            public void onImageClick(WidgetParams playerParams) {
                // An image click inside the template is sent on with a freshly built ClickEvent.
                handleInteractClick(adInfo, new ClickEvent());
            }

            @Override
            public void onCloseClick(WidgetParams playerParams) {
                // 互动关闭上报（H5 内部关闭）
                dispatchInteractEvent(EVENT_TYPE_INTERACT_CLOSE, adInfo);
                // This close does its own cleanup instead of calling closeInteract, so onResumeAd
                // is never sent. The image widgets resumed below are those still active, not only
                // the paused ones.
                if (activeWidget != null) {
                    activeWidget.finish();
                    activeWidget = null;
                    playerWidget = null;
                }
                interacting = false;

                // 恢复图片暂停层显示
                if (interactWidgets != null) {
                    for (InteractImageWidget imageWidget : interactWidgets) {
                        if (imageWidget != null && imageWidget.isActive()) {
                            imageWidget.resumeCreative();
                        }
                    }
                }
            }

            // Turning to portrait drops the template the same way as a close, but sends no close
            // report.
            @Override
            public void onPortraitChange(WidgetParams params) {
                // 切换到竖屏，取消全屏模式
                if (activeWidget != null) {
                    activeWidget.finish();
                    activeWidget = null;
                    playerWidget = null;
                }
                interacting = false;

                // 恢复图片暂停层显示
                if (interactWidgets != null) {
                    for (InteractImageWidget imageWidget : interactWidgets) {
                        if (imageWidget != null  && imageWidget.isActive()) {
                            imageWidget.resumeCreative();
                        }
                    }
                }
            }

            @Override
            public void onShow(WidgetParams params) {
                // No show event is reported for the template layer from this callback.
                super.onShow(params);
            }
        });

        // The layer is stored before updateInteractState so that the state and full-screen request
        // apply while it is current; sendShowAllMessage comes last, once all of that is in place.
        SourceKitLogger.log(TAG, "startCreativeWebView");
        activeWidget = h5CreativeWidget;
        updateInteractState(InteractType.WIDGET);
        activeWidget.sendShowAllMessage();
    }

    // 启动图片型暂停层
    private void startInteractCreative(AdDetail adInfo) {
        // A null item is ignored, so a bad list entry cannot create an empty widget.
        if(adInfo == null){
            return;
        }

        // 检查是否已经存在相同的暂停层
        if (interactWidgets != null) {
            // At most one image widget exists per data type: a second trigger whose interval
            // matches an existing widget's data type returns early. The list itself is created
            // lazily on the first call.
            for (InteractImageWidget imageWidget : interactWidgets) {
                if (imageWidget != null && imageWidget.getDataType() == adInfo.getInterval()) {
                    return;
                }
            }
        } else {
            interactWidgets = new ArrayList<InteractImageWidget>();
        }

        SourceKitLogger.log(TAG, "startInteractCreative");
        // Used only outside full screen, to shrink the widget in proportion to the screen.
        float ratio = computeScale(context);
        // 图片位置参数
        FrameLayout.LayoutParams params;
        // Width comes from getClickArea and height from getDuration, each halved and treated as
        // dp. Both must be positive; otherwise the fixed 50 x 50 raw-pixel size is used.
        if (adInfo.getClickArea() > 0 && adInfo.getDuration() > 0) {
            int width = DensityUtils.dip2px(context, adInfo.getClickArea() / 2);
            int height = DensityUtils.dip2px(context, adInfo.getDuration() / 2);
            // The int *= float assignment truncates. A width of 300 px scaled by 0.45 becomes 135.
            if(!listener.getListener().isFullScreen()){
                width *= ratio;
                height *= ratio;
            }
            params = new FrameLayout.LayoutParams(width, height);
        } else {
            // 未下发宽高时使用默认大小
            params = new FrameLayout.LayoutParams(50, 50);
        }

        float interactImageLeft,interactImageTop;
        // 默认左上角对齐，位置按百分比计算
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // Outside full screen, the left and top offsets are percentages of the container. A click
        // type of 10 on a 1920 px wide container gives a left offset of 192.
        if(!listener.getListener().isFullScreen()) {
             interactImageLeft =  (float)adInfo.getClickType() * container.getWidth() / 100;
             interactImageTop = (float)adInfo.getShowType() * container.getHeight() / 100;
        }else{
                // In full screen the horizontal percent is taken over the long side of the render
                // view, centred in the container. The vertical percent is taken over the short
                // side.
                int maxInteractSize =  getMaxInteractSize();
                int minInteractSize =  getMinInteractSize();
            // Example: container 2400, long side 1920, click type 10 gives (2400 - 1920) / 2 + 192
            // = 432. With a short side of 1080 and a show type of 20, the top offset is 216.
            interactImageLeft =  (container.getWidth() - maxInteractSize ) * 1f / 2 + (float)adInfo.getClickType() * maxInteractSize / 100;
            interactImageTop =  (float)adInfo.getShowType() * minInteractSize / 100;
        }


        // The float offsets are truncated to whole pixels for the margins.
        params.leftMargin = (int)interactImageLeft;
        params.topMargin = (int)interactImageTop;

        // 创建暂停层
        InteractImageWidget imageWidget = new InteractImageWidget(context, container, new InteractWidgetConfig()
                .setVideoPath(adInfo.getAdId())
                .setMaxSize(adInfo.getOrientation())
                .setSlot(adInfo.getInterval())
                .setLayoutParams(params).setAdInfo(adInfo),adContainer);

        // 设置暂停层监听
        imageWidget.setListener(new CreativeWidget.CreativeWidgetListener<InteractWidgetConfig>() {
            @Override
            public void onClick(View view, ClickEvent event, VASTAd vastAd, String leaveToken) {
                // A direct tap on the image goes through openInteractAd, which uses the VAST ad's
                // current static resource.
                openInteractAd(event, view);
            }

            @Override
            public void onVisibilityChanged(boolean isVisible) {
                // Visibility changes are forwarded as interaction start or over events tagged
                // "interaction", but only when the listener chain is present.
                AdsListener.AdsEventType eventType = isVisible ? AdsListener.AdsEventType.AD_INTERACTION_START : AdsListener.AdsEventType.AD_INTERACTION_OVER;
                if(listener != null && listener.getListener() != null){
                    listener.getListener().onAdListener(eventType,new AdWidgetInfo("interaction"));
                }
            }

            @Override
            public void onImageClick(InteractWidgetConfig videoWidget) {
                // 图片暂停层点击：上报后按素材类型启动对应互动暂停层
                dispatchInteractEvent(EVENT_TYPE_INTERACT_CLICK, videoWidget.getAdInfo());
                // The click is reported first; then the widget's config decides which full layer
                // opens.
                onWidgetClick(videoWidget);
            }

            @Override
            public void onLandscapeChange(InteractWidgetConfig videoWidget) {
                // A landscape change opens the linked full layer the same way as a click, but no
                // click is reported.
                onWidgetClick(videoWidget);
            }

            @Override
            public void onPortraitChange(InteractWidgetConfig params) {
                // 横竖屏变化事件
                super.onPortraitChange(params);
            }

            @Override
            public void onShow(InteractWidgetConfig params) {
                // Each image widget reports its own show event with the ad info held in its
                // config.
                super.onShow(params);
                // 本暂停层 SHOW 上报
                if (params != null) {
                    dispatchInteractEvent(EVENT_TYPE_INTERACT_SHOW, params.getAdInfo());
                }
            }
        });

        // 设置VAST媒体信息
        imageWidget.setVastAd(vastAd);
        // Motion detection starts before the widget is added to the list and shown.
        imageWidget.startMotionDetection(); // 启动运动检测
        // 添加到管理器
        interactWidgets.add(imageWidget);
        // 显示并启动暂停层
        imageWidget.showCreative();
        // The widget is already in the list before it is shown, so a repeat trigger for the same
        // interval is caught by the check above.
        imageWidget.restart();
    }

    // 启动视频播放器暂停层
    private void startPlayerInteract(AdDetail adInfo) {
        // 设置视频播放层布局参数
        FrameLayout.LayoutParams videoViewLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // 高度：屏幕短边 - 内边距，宽度按16:9比例计算
        videoViewLp.height = DeviceUtils.getScreenShortSide(context) - DensityUtils.dip2px(context, VERTICAL_PADDING_DP);
        // Same 16:9 sizing as the other full layers: the short side minus 84dp, with width =
        // height * 16 / 9.
        videoViewLp.width = (int) (videoViewLp.height * 16 / 9.f);
        videoViewLp.gravity = Gravity.CENTER;
        // 创建视频播放暂停层
        playerWidget = new InteractPlayerWidget(context, container, new InteractPlayerParams()
                .setVideoUrl(adInfo.getAdId())
                .setLayoutParams(videoViewLp), adPlayer);

        // 设置视频播放监听
        playerWidget.setListener(new CreativeWidget.CreativeWidgetListener<InteractPlayerParams>() {
            @Override
            public void onImageClick(InteractPlayerParams videoWidget) {
                // After the base handling, the tracking url opens either outside or inside the
                // app, and only then is the click reported.
                super.onImageClick(videoWidget);
                // 播放器暂停层点击：打开落地页并上报
                openInteractUrl(adInfo.getTrackingUrl());
                dispatchInteractEvent(EVENT_TYPE_INTERACT_CLICK, adInfo);
            }

            @Override
            public void onCloseClick(InteractPlayerParams videoWidget) {
                // 互动关闭上报
                dispatchInteractEvent(EVENT_TYPE_INTERACT_CLOSE, adInfo);
                // A close report is followed by the full close, which finishes this player and
                // resumes the main ad.
                closeInteract();
            }

            // When the interact video ends, surface rendering is switched off, but the layer stays
            // open until it is closed or the ad ends.
            @Override
            public void onEnd(InteractPlayerParams videoWidget) {
                // 播放层结束事件
               if(adPlayer != null)
                   adPlayer.setSurfacerender(false);
            }

            // On show, the layer reports itself, turns surface rendering on and starts the mid
            // video, in that order.
            @Override
            public void onShow(InteractPlayerParams params) {
                // 互动展示上报
                dispatchInteractEvent(EVENT_TYPE_INTERACT_SHOW, adInfo);
                if(adPlayer != null)
                    adPlayer.setSurfacerender(true);
                if(playerWidget != null)
                    playerWidget.playMidVideo();
            }
        });

        // The player is never null here, since it was just built. Any previous full layer is
        // finished before this one replaces it.
        if (playerWidget != null) {
            SourceKitLogger.log(TAG, "startPlayerInteract");
            if (activeWidget != null) {
                activeWidget.finish();
            }
            // activeWidget and playerWidget point to the same object, so closeInteractInternal can
            // both finish it and hide its ad view.
            activeWidget = playerWidget;
            updateInteractState(InteractType.PLAYER);
            playerWidget.showCreative();
            playerWidget.restart();
        }
    }

    // 启动Web页面型暂停层
    private void startWebInteract(AdDetail adModel) {
        FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // 高度：屏幕短边 - 内边距，宽度按16:9比例计算
        imageLp.height = DeviceUtils.getScreenShortSide(context) - DensityUtils.dip2px(context, VERTICAL_PADDING_DP);
        // Same 16:9 sizing from the screen short side minus 84dp.
        imageLp.width = (int) (imageLp.height * 16 / 9.f);
        imageLp.gravity = Gravity.CENTER;

        // 创建Web暂停层
        WidgetParams params = new WidgetParams()
                .setVideoPath(adModel.getAdId())
                .setLayoutParams(imageLp);

        // The web layer is given the ad player; unlike the other full layers, it gets no ad info
        // in its params.
        CreativeWidget webCreativeWidget = new WebInteractWidget(context, container, params)
                .setAdPlayer(adPlayer);

        webCreativeWidget.setListener(new CreativeWidget.CreativeWidgetListener() {
            @Override
            public void onImageClick(WidgetParams playerParams) {
                // A click on the web layer only runs the base handling: no report and no url is
                // opened here.
                super.onImageClick(playerParams);
            }

            @Override
            public void onCloseClick(WidgetParams playerParams) {
                // 互动关闭上报
                dispatchInteractEvent(EVENT_TYPE_INTERACT_CLOSE, adModel);
                // Close reports first and then does a full close, resuming the main ad.
                closeInteract();
            }

            @Override
            public void onShow(WidgetParams params) {
                // Show is reported with the item that opened this web layer.
                super.onShow(params);
                // 互动展示上报
                dispatchInteractEvent(EVENT_TYPE_INTERACT_SHOW, adModel);
            }
        });

        // The previous layer is finished, but its reference is overwritten without calling
        // closeInteractInternal, so image widgets stay paused for the new layer.
        SourceKitLogger.log(TAG, "startWebInteract");
        if (activeWidget != null) {
            activeWidget.finish();
        }
        activeWidget = webCreativeWidget;
        updateInteractState(InteractType.WEB);
        activeWidget.sendShowAllMessage();
    }

    // 启动大图暂停层
    private void startLargeImageInteract(AdDetail adInfo) {
        FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // 高度：屏幕短边 - 内边距，宽度按16:9比例计算
        imageLp.height = DeviceUtils.getScreenShortSide(context) - DensityUtils.dip2px(context, VERTICAL_PADDING_DP);
        // Same 16:9 sizing as the other full layers.
        imageLp.width = (int) (imageLp.height * 16 / 9.f);
        imageLp.gravity = Gravity.CENTER;

        // 创建大图暂停层
        CreativeWidget<InteractWidgetConfig> largeImageWidget = new LargeImageCreativeWidget(context, container,
                new InteractWidgetConfig()
                        .setVideoPath(adInfo.getAdId())
                        .setLayoutParams(imageLp).setAdInfo(adInfo));

        // 设置大图暂停层监听
        largeImageWidget.setListener(new CreativeWidget.CreativeWidgetListener() {
            @Override
            public void onImageClick(WidgetParams videoWidget) {
                // 大图暂停层点击：上报后用内置Web容器打开
                dispatchInteractEvent(EVENT_TYPE_INTERACT_CLICK, adInfo);
                // Unlike openInteractUrl, the tracking url always opens in the in-app web
                // activity, without checking the external flag.
                String clickUrl = adInfo.getTrackingUrl();
                if (clickUrl != null && !TextUtils.isEmpty(clickUrl)) {
                    CustomWebActivity.start(context, clickUrl, null);
                }
            }

            @Override
            public void onCloseClick(WidgetParams playerParams) {
                // 互动关闭上报
                dispatchInteractEvent(EVENT_TYPE_INTERACT_CLOSE, adInfo);
                closeInteract();
            }

            // Any orientation change fully closes the large image layer and resumes the main ad.
            @Override
            public void onPortraitChange(WidgetParams sdkPlayerParams) {
                // 横竖屏变化事件
                closeInteract();
            }

            @Override
            public void onShow(WidgetParams params) {
                super.onShow(params);
                // 互动展示上报
                dispatchInteractEvent(EVENT_TYPE_INTERACT_SHOW, adInfo);
            }
        });

        // Unlike the web and template layers, the large image is shown with showCreative rather
        // than sendShowAllMessage.
        SourceKitLogger.log(TAG, "startlargeImageInteract");
        if (activeWidget != null) {
            activeWidget.finish();
        }
        activeWidget = largeImageWidget;
        updateInteractState(InteractType.LARGE_IMAGE);
        // 显示并启动大图暂停层
        activeWidget.showCreative();
    }

    //=======end ad view related==========//


    // 触发按钮类型暂停层
    public void triggerButtonInteract(int currentInteractIndex) {
        // Nothing happens before setVastAd has given an ad with an interact list.
        if (vastAd == null || vastAd.getInteractItemInfos() == null) {
            return;
        }

        List<AdDetail> pasterList = vastAd.getInteractItemInfos();
        if (pasterList == null) {
            return;
        }
        // Every item whose skip time equals the index and whose landing page is "button" is
        // started; items with the same interval after the first are dropped in
        // startInteractCreative.
        for (AdDetail adModel : pasterList) {
                if (adModel != null
                        && adModel.getSkipTime() == currentInteractIndex
                        && "button".equals(adModel.getLandingPage())) {
                // 启动按钮暂停层
                 startInteractCreative(adModel);
            }
        }
    }

    //=========src video related=========//

    // 安排互动播放器UI：将播放器视图移入容器并留出边距
    public void arrangeInteractPlayerUI() {
        // Needs both the player and the container; otherwise the call does nothing.
        if (adPlayer == null || container == null) {
            return;
        }
        SourceKitLogger.log(TAG, "arrangeInteractPlayerUI interact");
        // 设置视频播放器布局参数
        if(adPlayer.getAdPlayerView() != null ) {
            // The player view is detached from its current parent first, since a view can have
            // only one parent and adding it again would fail.
            ViewUtils3.removeChildView((ViewGroup) adPlayer.getAdPlayerView().getParent(), adPlayer.getAdPlayerView());
        }
        FrameLayout.LayoutParams videoPlayerLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Margins are 42dp top and bottom and 74dp left and right, so the player sits inset inside
        // the container.
        videoPlayerLp.bottomMargin = DensityUtils.dip2px(context, 42);
        videoPlayerLp.topMargin = DensityUtils.dip2px(context, 42);
        videoPlayerLp.leftMargin = DensityUtils.dip2px(context, 74);
        videoPlayerLp.rightMargin = DensityUtils.dip2px(context, 74);
        ViewUtils3.addViewWithParams(container, adPlayer.getAdPlayerView(), videoPlayerLp);
        // 覆盖主播放器视图层
        adPlayer.setZOrderMediaOverlay(true);


    }

    //============end src video related==========//

    //screen related
    // 释放全部互动暂停层资源（播放器、活动暂停层与图片暂停层集合清理）
    public void releaseInteract() {
        // The player view is detached only when it currently has a parent.
        if (adPlayer != null && adPlayer.getAdPlayerView() != null) {
            ViewGroup pmParent = (ViewGroup) adPlayer.getAdPlayerView().getParent();
            if(pmParent != null){
                ViewUtils3.removeChildView(pmParent, adPlayer.getAdPlayerView());
            }
        }

        // Only an active layer is finished and cleared; an inactive one keeps its reference.
        if (activeWidget != null && activeWidget.isActive()) {
            activeWidget.finish();
            activeWidget = null;
            playerWidget = null;
        }

        if (interactWidgets != null) {
            for (InteractImageWidget iw : interactWidgets) {
                if (iw != null && iw.isActive()) {
                    iw.finish();
                }
                // Any Throwable while removing an image view is ignored, so one failing widget
                // does not stop the loop or the clearing below.
                try {
                    ViewUtils3.removeChildView(container, iw.getImageView());
                } catch (Throwable t) {
                    // ignore
                }
            }
            // The list is dropped after clearing; the next startInteractCreative builds a new one.
            interactWidgets.clear();
            interactWidgets = null;
        }
    }

    // 计算缩放比例：屏幕短边/长边
    private float computeScale(Context pContext) {
        // Short side over long side: a 1080 x 2400 screen gives 1080 / 2400 = 0.45, so the ratio
        // is never above 1.
        int width = DeviceUtils.getScreenWidth(pContext);
        int height = DeviceUtils.getScreenHeight(pContext);
        float ratio = 1f;
        if (width > height) {
            ratio = height * 1.f / width;
        } else {
            ratio = width * 1.f / height;
        }
        return ratio;
    }

    // 获取互动区域长边尺寸（无尺寸信息时取屏幕短边）
    private int getMaxInteractSize() {
        // Starts from the screen short side but, when the mutual render info exists, returns the
        // longer render view side instead.
        int minScreenSize = Math.min(DeviceInfo.getScreenWidth(context),DeviceInfo.getScreenHeight(context));
        AdViewController mm = adContainer;
        if(mm != null && mm.getMutual() != null){
            // For a 1920 x 1080 render view this returns 1920, the span that full-screen left
            // offsets are measured on.
            minScreenSize = Math.max(adContainer.getMutual().getRenderViewWidth(),adContainer.getMutual().getRenderViewHeight());
        }
        return minScreenSize;
    }

    // 获取互动区域短边尺寸（无尺寸信息时取屏幕短边）
    private int getMinInteractSize() {
        // The screen short side is the fallback; the render view's shorter side wins when mutual
        // info exists.
        int minSize = Math.min(DeviceInfo.getScreenWidth(context),DeviceInfo.getScreenHeight(context));
        AdViewController mm = adContainer;
        if(mm != null && mm.getMutual() != null){
            minSize = Math.min(adContainer.getMutual().getRenderViewWidth(),adContainer.getMutual().getRenderViewHeight());
        }
        return minSize;
    }

    // 禁用播放器Surface渲染
    public void disableSurfaceRender() {
        // Used from outside to stop the ad player's surface rendering, as the player layer's onEnd
        // also does.
        if(adPlayer != null){
            adPlayer.setSurfacerender(false);
        }
    }

    // 是否正处于互动暂停层展示状态
    public boolean isInteracting() {
        // True from updateInteractState until a close path or a template close or portrait
        // callback clears it.
        return interacting;
    }

    // 打开互动URL：若为外链则交由外部打开，否则使用内置Web容器
    private void openInteractUrl(String url) {
        if (url != null && !TextUtils.isEmpty(url)) {
            String external = null;
            // The external flag is read only from the first media file's video click, if that
            // exists.
            if(vastAd != null && vastAd.getMediaFiles() != null && vastAd.getMediaFiles().size() > 0
                    && (vastAd.getMediaFiles().get(0).getVideoClick() != null)){
                external = vastAd.getMediaFiles().get(0).getVideoClick().getExternal();
            }

            // Only the exact value "1" opens outside the app, after the scheme is ensured. The
            // in-app path passes the url unchanged.
            if(external != null && external.equals("1")){
                String clickUrl =  HttpUrls.ensureScheme(url);
                AppUtils2.openUrl(context,clickUrl);
            }else{
                SourceKitLogger.log(TAG,"内部跳转");
                CustomWebActivity.start(context, url, null);
            }
        }

    }

    // 接收播放器/业务层通知事件，做出相应的暂停层联动与UI调整
    public void onNoticeEvent(NoticeControlEvent code,String data) {
        // Full-screen events go to every active image widget and to the active layer: FULLSCREEN
        // calls onLandscape and HARLFSCREEN calls onPortrait.
        if (code.equals(NoticeControlEvent.FULLSCREEN) || code.equals(NoticeControlEvent.HARLFSCREEN)) {
            if (interactWidgets != null) {
                for (InteractImageWidget imageWidget : interactWidgets) {
                    if (imageWidget != null && imageWidget.isActive()) {
                        if (code.equals(NoticeControlEvent.FULLSCREEN)) {
                            imageWidget.onLandscape();
                        } else if (code.equals(NoticeControlEvent.HARLFSCREEN)){
                            imageWidget.onPortrait();
                        }
                    }
                }
            }
            if (activeWidget != null) {
                if (code.equals(NoticeControlEvent.FULLSCREEN)) {
                    activeWidget.onLandscape();
                } else if (code.equals(NoticeControlEvent.HARLFSCREEN)) {
                    activeWidget.onPortrait();
                }
            }
            // 常规切换到非全屏关闭当前暂停层
            if(!listener.getListener().isFullScreen()){
                if (activeWidget != null && activeWidget.isActive()) {
                    // H5模板：保留暂停层，仅释放播放器；其他：销毁暂停层
                    boolean keepForLightweight = activeWidget instanceof InteractAdView;
                    closeInteractInternal(keepForLightweight);
                }
            }
        }else if (code.equals(NoticeControlEvent.AD_PLAY_END) || code.equals(NoticeControlEvent.AD_PLAY_ERROR)) {
            // End or error of playback closes everything, but only while a player layer is
            // running.
            if (playerWidget != null && playerWidget.isResumed()) {
                closeInteract();
            }
        }else if (code.equals(NoticeControlEvent.AD_PLAY_FIRST_FRAME)) {
            // The first frame hides the player layer's loading view, again only while it is
            // resumed.
            if (playerWidget != null && playerWidget.isResumed()) {
                playerWidget.hideLoading();
            }
        }else if(code.equals(NoticeControlEvent.PAUSE)){
            // Pause goes to the first match: a resumed player layer, else nothing for another
            // active layer, else every resumed image widget, which is flagged with
            // setSkipCheck(true) before pausing.
            if (playerWidget != null && playerWidget.isResumed()) {
                SourceKitLogger.log(TAG, "callback play mPlayerWidget PAUSE");
                playerWidget.pauseCreative();
            } else if(activeWidget != null && activeWidget.isActive()){
                SourceKitLogger.log(TAG, "callback play mPlayerWidget PAUSE no process");

            } else{
                if (interactWidgets != null) {
                    for (InteractImageWidget iw : interactWidgets) {
                        if (iw != null && iw.isResumed()) {
                            iw.setSkipCheck(true);
                            iw.pauseCreative();
                        }
                    }
                }
            }
        }else if(code.equals(NoticeControlEvent.RESUME)){
            // Resume mirrors pause: a paused player, else nothing for an active layer, else every
            // paused image widget.
            SourceKitLogger.log(TAG, "callback play mPlayerWidget RESUME");
            if (playerWidget != null && playerWidget.isPaused()) {
                SourceKitLogger.log(TAG, "callback play mPlayerWidget RESUME");
                playerWidget.resumeCreative();
            } else if(activeWidget != null && activeWidget.isActive()){
                SourceKitLogger.log(TAG, "callback play mPlayerWidget PAUSE no process");

            } else {
                if (interactWidgets != null) {
                    for (InteractImageWidget iw : interactWidgets) {
                        if (iw != null && iw.isPaused()) {
                            iw.resumeCreative();
                        }
                    }
                }
            }
        }
    }

    /**
     * 图片型互动控件点击：交由广告点击处理器处理
     * @param clickEvent
     * @param view
     */
    private void openInteractAd(ClickEvent clickEvent, View view) {
        // Clicks are ignored without a VAST ad; the handler gets its aid as a string, the ad, and
        // its current static resource.
        if(vastAd != null){
            Context ctx = this.context;
            if (ctx == null) {
                ctx = AdContext.getContext();
            }
            AdClickHandler clickHandler = new AdClickHandler(ctx,String.valueOf(vastAd.getVastAid()),vastAd);
            clickHandler.onAdClick(view,adContainer,clickEvent,vastAd.getCurrentStaticResource());
        }

    }

    /**
     * 互动素材类型
     */
    private static final String TYPE_FILE_PLAYER = "video/mp4";
    /**
     * Matched with startsWith, so any summary beginning with "image" opens the large image layer.
     */
    private static final String TYPE_FILE_LARGE_IMAGE = "image";
    private static final String TYPE_FILE_WEB = "text/html";
    /**
     * An H5 zip summary opens the template layer only when the item's image url also equals
     * INTERACT_WIDGET_MARK.
     */
    private static final String TYPE_FILE_WIDGET = "file/h5_zip";

    private static final String INTERACT_WIDGET_MARK = "int_tmpl";

    // 图片型暂停层点击统一处理：根据附件类型匹配具体暂停层并启动对应场景
    private void onWidgetClick(InteractWidgetConfig params) {
        // Needs the ad, its interact list and the clicked config; any null ends the call.
        if(vastAd == null || vastAd.getInteractItemInfos() == null || params == null){
            return;
        }
        List<AdDetail> pasterList = vastAd.getInteractItemInfos();
        for (AdDetail info : pasterList) {
            if(info == null){
                continue;
            }
            // An item matches when its interval equals the monitor url value in the clicked
            // widget's ad info, its landing page is "interact" and its summary is non-empty.
            if (params.getAdInfo().getMonitorUrl() == info.getInterval()
                    && "interact".equals(info.getLandingPage())
                    && info.getSummary() != null && !TextUtils.isEmpty(info.getSummary())) {

                // The first matching item with a known summary starts its layer and returns. A
                // matching item with an unknown summary is skipped, and the loop goes on.
                if (TYPE_FILE_PLAYER.equals(info.getSummary())) {
                    // 视频播放器互动暂停层
                    startPlayerInteract(info);
                    return;
                } else if (info.getSummary() != null && info.getSummary().startsWith(TYPE_FILE_LARGE_IMAGE)) {
                    // 大图互动暂停层
                    startLargeImageInteract(info);
                    return;
                } else if (TYPE_FILE_WEB.equals(info.getSummary())) {
                    // Web页面互动暂停层
                    startWebInteract(info);
                    return;
                } else if (TYPE_FILE_WIDGET.equals(info.getSummary())
                        && INTERACT_WIDGET_MARK.equals(info.getImageUrl())) {
                    // H5 模板互动暂停层
                    startTemplateInteract(info);
                    return;
                }

            }
        }
    }
}
