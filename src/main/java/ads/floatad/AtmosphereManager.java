/*
 * Turns the "atmosphere" interact items of a float ad into a list of image, H5 or video players,
 * then drives them from float-ad callbacks. initPlayers builds the list and preloads resources.
 * onContainerReady then sizes the container's inner layout and attaches every player view, and it
 * needs the listener initPlayers stored. onClick stamps renderStartTime from the latest countdown,
 * and onCountdown uses that stamp to hide players inside the display window or detach them outside
 * the roll window. The other callbacks pause, resume, hide or detach the same shared list.
 */
package ads.floatad;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvivel.media.AtmosphereH5Player;
import com.renvivel.media.AtmosphereImagePlayer;
import com.renvivel.media.AtmosphereVideoPlayer;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.AdDetail;

import ads.loader.ResourcePreloader;
import ads.loader.SubContainerLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import cache.ResourceCache;
import ad.landing.AdContext;
import ad.landing.FloatAdListener;
import app.ads2.AdHelper;
import app.image2.ImageLoader;
import app.media.FloatAdView;
import ad2.AdTimeEntry;
import app.util6.CollectionUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.ViewUtils3;

/**
 * 管理打底广告(atmosphere).
 */
public class AtmosphereManager implements FloatAdListener {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_H5 = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * Filled by initPlayers in interactItems order; each callback below walks the whole list.
     */
    public LinkedList<FloatAdView> players = new LinkedList<FloatAdView>();

    /**
     * Inner layout taken from the ad container in onContainerReady; player views are added here,
     * and updateLayoutParams resizes it. Null until that callback runs.
     */
    public ViewGroup container;

    public FrameLayout.LayoutParams layoutParams;
    /**
     * Set in onContainerReady and cleared in onClose; updateLayoutParams does nothing while it is
     * null, and it supplies rectWidth/rectHeight as caps or fallback sizes.
     */
    public SubContainerLayout containerInfo;

    /**
     * 互动广告
     **/
    public List<AdDetail> interactItems = new ArrayList<AdDetail>();

    /**
     * -999 时不调整布局，0 时按角标铺满处理
     **/
    public int pauseStyle = -999;

    /**
     * Stored by initPlayers; it supplies video size and full-screen state and receives the barrage
     * show/hide events.
     */
    public AdsListener adsListener;

    /**
     * Set by initPlayers for a non-null ad and cleared by updateLayoutParams. The corner branch
     * applies match-parent only while it is still true, so only the first corner layout call
     * resizes the container and later ones do nothing.
     */
    public boolean hasAd = false;

    /**
     * Countdown value at which onClick marked the ad rendered; 0 means no active window, and
     * onCountdown skips all player work while it is 0.
     */
    public int renderStartTime = 0;
    /**
     * Latest countdown value, copied into renderStartTime by onClick.
     */
    public int currentTime = 0;

    /**
     * Equals the initial pauseStyle; onNoticeEvent skips relayout while pauseStyle still holds it.
     */
    public static final int NO_PAUSE_STYLE = -999;

    public AtmosphereManager() {
        // players is already a new list here, so this only clears it and passes the still-null
        // container to removeAllChildViews.
        clearPlayers();
    }

    /**
     * Marks the player attached and adds its view filling the container (-1 is MATCH_PARENT); does
     * nothing if the container or player is null. It does not test for an existing child itself,
     * so onClick, onPlayStart and onPlayEnd check hasChildView first.
     */
    public final void attachPlayerView(FloatAdView player) {
        SourceKitLogger.v("devtag_attachAtmosphere","addPlay:"+player);
        if (container != null && player != null) {
            player.setAttach(true);
            ViewUtils3.addViewWithParams(container, player.getPlayerView(), new FrameLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * Example with renderStartTime 100, skipTime 5 and duration 30: for 106 <= t < 132, a player
     * that is dismissed and not playing gets hideAd. For t > 132, isInRollRange is asked, and
     * outside a roll window dismissed players are detached. t == 132 matches neither branch.
     */
    @Override
    public void onCountdown(int timeMills) {
        currentTime = timeMills;

        // Positions are only pushed to players once onClick has set renderStartTime.
        if( !CollectionUtils.isCollectionEmpty(players) && renderStartTime > 0){
            Iterator<FloatAdView>  it = players.iterator();
            boolean hasVisible = false;
            while (it.hasNext()) {
                FloatAdView player = it.next();
                player.setPosition(timeMills);
                AdDetail detail = player.getData();
                VASTFloatAd floatAd = player.getFloatData();

                // Only players whose detail and float data exist and whose landing page is
                // "atmosphere" follow the timeline; the rest only receive their position.
                if (null != floatAd && null != detail && "atmosphere".equals(detail.getLandingPage())) {
                    // 打底广告根据时间线控制
                    if (timeMills >= renderStartTime + detail.getSkipTime()+1 && timeMills < renderStartTime + floatAd.getDuration()+2) {
                        // 根据时间线显示
                        if (!player.isPlaying() && player.isDismissed()) {
                           player.hideAd();
                        }
                    } else if (timeMills > renderStartTime + floatAd.getDuration()+2) {
                        // 根据轮询时间设置
                        if( !isInRollRange(floatAd, floatAd.getEntry(), timeMills) ){
                            // 大于打底时间，根据轮询计算当前是否需要展示
                            if (player.isDismissed()) {
                               player.detach();
                            }
                            // One player outside its roll window is enough to reset
                            // renderStartTime after the loop, ending the timeline for all players
                            // until the next onClick.
                            hasVisible = true;
                        }
                    }
                }
            }

            if(hasVisible){
                renderStartTime = 0;
            }
        }
    }

    /**
     * Entry type 9 starts at getLiveTime and any other type at getTime; a null entry gives 0.
     */
    public final long getStartTime(AdTimeEntry entry) {
        long startTime = 0;

        if (entry != null) {
            if (entry.getType() == 9) {
                startTime = entry.getLiveTime();
            } else {
                startTime = (long) entry.getTime();
            }
        }
        return startTime;
    }


    /**
     * Windows repeat every duration + rollTime from the entry's start, and both ends count as
     * inside. Example with start 100, duration 10 and rollTime 20 (period 30): cur 135 gives 1
     * period, window 130..140, so true and rollNextTime = 130; cur 145 falls in the same window
     * start but past 140, so false. Before the start, with rollTime <= 0, with null arguments, or
     * on any Throwable, the result is false.
     */
    public final boolean isInRollRange(VASTFloatAd floatAd, AdTimeEntry entry, long curTime) {
        boolean ret = false;

        try {
            if (entry != null && null != floatAd) {
                long targetBeginTime = getStartTime(entry);

                if (curTime < targetBeginTime) {
                    // 当打底广告还未到时间线时，返回false
                    return ret;
                }

                int rollTime = floatAd.getRolltime();

                if (rollTime > 0) {
                    // 轮询时间大于0，再开始轮询
                    long rollTargetBeginTime = floatAd.getDuration() + rollTime;
                    if (rollTargetBeginTime == 0) {
                        ret = false;
                    } else {
                        // Integer division counts the whole periods elapsed, so the next line
                        // snaps the start to the current period's beginning.
                        long ula = (curTime - targetBeginTime) / rollTargetBeginTime;
                        targetBeginTime = targetBeginTime + ula * rollTargetBeginTime;
                        if (curTime <= targetBeginTime + floatAd.getDuration() && curTime >= targetBeginTime) {
                            ret = true;
                        }
                        // 记录本轮的开始时间
                        if (ret) {
                            // Written onto the caller's entry as a side effect, only when curTime
                            // lies inside a window.
                            entry.rollNextTime = targetBeginTime;
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
        return ret;
    }

    /**
     * A null container is ignored. adsListener is dereferenced without a check, so initPlayers
     * must have supplied a listener before this runs.
     */
    @Override
    public void onContainerReady(AdContainer container) {
        SourceKitLogger.v("devtag_attachAtmosphere","attachAtmospherePlayer() ");
        if (container == null) {
            return ;
        }
        containerInfo = container.getAdData();

        if( containerInfo != null ){
            // The parameter shadows the field; this.container is the inner layout the rest of the
            // class uses.
            this.container = containerInfo.getInnerLayout();

            // containerInfo has to be assigned first, because updateLayoutParams returns early
            // while it is null. pauseStyle 0 selects the corner (fill) layout.
            updateLayoutParams(pauseStyle == 0, adsListener, adsListener.isFullScreen());
            // Earlier children are removed so the layout ends up holding only the current players.
            ViewUtils3.removeAllChildViews(this.container);
            if(!CollectionUtils.isCollectionEmpty(players)){
                for (Iterator<FloatAdView> it = players.iterator(); it.hasNext(); ) {
                    FloatAdView player = it.next();
                    attachPlayerView(player);
                }
            }
        }
    }

    /**
     * Hands the shown ad to every player and changes nothing else.
     */
    @Override
    public void onShow(VASTFloatAd floatAd) {
        if( !CollectionUtils.isCollectionEmpty(players) ){
            Iterator<FloatAdView>  it = players.iterator();
            while (it.hasNext()) {
                FloatAdView player = it.next();
                player.setFloatData(floatAd);
            }
        }
    }

    /**
     * Every player is muted in full screen and unmuted otherwise. For ads with atmosphere
     * interaction, the first player alone decides a single barrage event: show in full screen, or
     * hide outside it only if that player is playing.
     */
    @Override
    public void onVisibilityChanged(boolean isFullScreen, VASTFloatAd floatAd) {
        if(!CollectionUtils.isCollectionEmpty(players)){
            Iterator<FloatAdView>  it = players.iterator();
            boolean hasVisible = false;
            while (it.hasNext()) {
                FloatAdView player = it.next();
                player.setMuted(isFullScreen);
                if (AdHelper.hasAtmosphereInteract(floatAd) && !hasVisible) {
                    // 回调弹幕显示/隐藏事件
                    if(null != adsListener ){
                        if(isFullScreen){
                            SourceKitLogger.d("devtag_attachAtmosphere", "onCornerBlackList_AD_NOTIFY_SHOW_BARRAGE");
                            adsListener.onAdListener(AdsListener.AdsEventType.AD_NOTIFY_SHOW_BARRAGE, null);
                        } else {
                            if( player.isPlaying() ){
                                SourceKitLogger.d("devtag_attachAtmosphere", "onCornerBlackList_AD_NOTIFY_HIDE_BARRAGE");
                                adsListener.onAdListener(AdsListener.AdsEventType.AD_NOTIFY_HIDE_BARRAGE, null);
                            }
                        }
                    }
                    hasVisible = true;
                }
            }
        }


    }

    /**
     * Detaches every player but keeps the list. Dropping containerInfo makes later
     * updateLayoutParams calls no-ops until the container is ready again.
     */
    @Override
    public void onClose(VASTFloatAd floatAd) {
        if(!CollectionUtils.isCollectionEmpty(players)){
            Iterator<FloatAdView>  it = players.iterator();

            while (it.hasNext()) {
                FloatAdView player = it.next();
                player.detach();
            }
        }
        this.containerInfo = null;
        ViewUtils3.removeAllChildViews(this.container);
    }

    /**
     * Ignored unless the ad has atmosphere interaction. The first player not showing its ad
     * triggers at most one barrage-hide event, and any player whose view has left the container is
     * attached again.
     */
    @Override
    public void onClick(VASTFloatAd floatAd) {
        SourceKitLogger.v("devtag_attachAtmosphere","cornerStartPlay()");
        if(!AdHelper.hasAtmosphereInteract(floatAd))
            return ;
        // 标记已渲染并记录渲染开始时间
        floatAd.setHasRender(true);
        // If no countdown has arrived yet, currentTime is still 0, which leaves onCountdown's
        // timeline disabled.
        this.renderStartTime = currentTime;

        if(!CollectionUtils.isCollectionEmpty(players)){
            boolean hasVisible = false;
            for (Iterator<FloatAdView> it = players.iterator(); it.hasNext(); ) {
                FloatAdView player = it.next();
                if(!player.isAdShowing() && !hasVisible){
                    // 回调弹幕消失事件
                    if(null != adsListener){
                        SourceKitLogger.d("devtag_attachAtmosphere", "AD_NOTIFY_HIDE_BARRAGE");
                        adsListener.onAdListener(AdsListener.AdsEventType.AD_NOTIFY_HIDE_BARRAGE, null);
                        hasVisible = true;
                    }
                }
                ViewGroup view = player.getPlayerView();
                if (!ViewUtils3.hasChildView(container, view) ) {
                    attachPlayerView(player);
                }
            }
        }
        SourceKitLogger.v("devtag_attachAtmosphere", "cornerRendTime:" + renderStartTime);
    }

    /**
     * Pauses every player; onPlayStart resumes them.
     */
    @Override
    public void onExpand(VASTFloatAd floatAd) {
        // 暂停打底动效
        SourceKitLogger.v("devtag_attachAtmosphere","pause() ");
        if(!CollectionUtils.isCollectionEmpty(players)) {
            Iterator<FloatAdView> it = players.iterator();
            while (it.hasNext()) {
                FloatAdView player = it.next();
                player.pause();
            }
        }
    }

    /**
     * Player views missing from the container are re-attached, and hidden at once if the ad was
     * already rendered. Views still attached resume when their player is expanded and are hidden
     * otherwise.
     */
    @Override
    public void onPlayStart(VASTFloatAd ad) {
        // 继续播放打底动效
        SourceKitLogger.v("devtag_attachAtmosphere", "resume() ");

        if(!CollectionUtils.isCollectionEmpty(players)) {
            Iterator<FloatAdView> it = players.iterator();
            while (it.hasNext()) {
                FloatAdView player = it.next();
                ViewGroup view = player.getPlayerView();
                if (!ViewUtils3.hasChildView(container, view)) {
                    attachPlayerView(player);
                    boolean hasRender = ad.isHasRender();
                    if( hasRender ){
                        player.hideAd();
                    }
                } else {
                    if( player.isExpanded() ) {
                        player.resume();
                    } else {
                        player.hideAd();
                    }
                }
            }
        }
    }

    /**
     * Works like onClick, except that renderStartTime stays unchanged and players already in the
     * container are hidden.
     */
    @Override
    public void onPlayEnd(VASTFloatAd ad) {
        if(!AdHelper.hasAtmosphereInteract(ad))
            return ;
        ad.setHasRender(true);

        if(!CollectionUtils.isCollectionEmpty(players)){
            boolean hasVisible = false;
            for (Iterator<FloatAdView> it = players.iterator(); it.hasNext(); ) {
                FloatAdView player = it.next();
                if(!player.isAdShowing() && !hasVisible) {
                    // 回调弹幕消失事件
                    if (null != adsListener) {
                        SourceKitLogger.d("devtag_attachAtmosphere", "AD_NOTIFY_HIDE_BARRAGE");
                        adsListener.onAdListener(AdsListener.AdsEventType.AD_NOTIFY_HIDE_BARRAGE, null);
                        hasVisible = true;
                    }
                }
                ViewGroup view = player.getPlayerView();
                if (!ViewUtils3.hasChildView(container, view)) {
                    attachPlayerView(player);
                } else {
                   player.hideAd();
                }
            }
        }

        SourceKitLogger.v("devtag_attachAtmosphere", "cornerRendTime:" + renderStartTime);
    }

    /**
     * The player for each "atmosphere" item is chosen by summary: a prefix "image" gives an image
     * player after its download starts, exactly "file/h5_zip" gives an H5 player, and a prefix
     * "video" gives a video player. Other or null summaries get none. With a null ad, the list is
     * still emptied, but hasAd, interactItems and pauseStyle keep their old values.
     */
    public void initPlayers(Context context, VASTFloatAd floatAd, AdsListener adsListener){
        // Stored even when the ad is null, so onContainerReady can still read full-screen state.
        this.adsListener = adsListener;
        clearPlayers();

        if (floatAd != null) {
            // 有打底广告
            hasAd = true;
            interactItems = floatAd.getInteractItemInfos();
            pauseStyle = floatAd.getPauseStyle();
            if (!CollectionUtils.isCollectionEmpty(interactItems)) {
                for(AdDetail detail: interactItems){
                    if( "atmosphere".equals(detail.getLandingPage()) ){
                        if(detail.getSummary()!= null && detail.getSummary().startsWith("image")){
                            downloadImage(detail);
                            AtmosphereImagePlayer players = new AtmosphereImagePlayer(context, floatAd, detail);
                            this.players.add(players);
                        } else if("file/h5_zip".equals(detail.getSummary())){
                            AtmosphereH5Player players = new AtmosphereH5Player(context, floatAd, detail);
                            this.players.add(players);
                        } else if (!TextUtils.isEmpty(detail.getSummary())
                                 && detail.getSummary().startsWith("video")) {
                            // 视频
                            AtmosphereVideoPlayer players = new AtmosphereVideoPlayer(context, floatAd, detail);
                            this.players.add(players);
                        }
                    }
                }
                // The whole list, including items that are not "atmosphere" ones, goes to the
                // preloader.
                loadInteractResources(interactItems);
            }

        }
    }

    /**
     * A corner style fills the parent. Otherwise, in full screen the height is capped and the
     * width follows the video's aspect ratio. Out of full screen, only videos wider than 16:9 get
     * a width-capped size, and all others fill. Sized results are centred, and if no positive size
     * results the params are left as they were.
     */
    public void updateLayoutParams(boolean isCorner, AdsListener adsListener, boolean fullScreen){
        // Any Throwable is caught and ignored, leaving the layout as it was.
        try {

            if(containerInfo == null)
                return ;

            if(isCorner){
                if( hasAd ){
                    hasAd = false;
                    // 设置为铺满
                    if( container != null){
                        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    }
                }
                return ;
            }

            // Non-corner layouts clear hasAd, so a later switch back to corner no longer resets to
            // match-parent.
            hasAd = false;

            if( fullScreen ){
                if(adsListener != null ){
                    int videoWidth = adsListener.getVideoWidth();
                    int videoHeight = adsListener.getVideoHeight();

                    int rectHeight = 0;
                    int rectWidth = 0 ;
                    if( containerInfo != null){
                        rectHeight = containerInfo.rectHeight;
                        rectWidth = containerInfo.rectWidth;
                    }

                    // Example: video 1920x1080, screen short side 1080 and rectHeight 720 give a
                    // height of 720 and a width of 720 * 1920/1080 = 1280.
                    int originalHeight = videoHeight;
                    int realScreenShortSide = DeviceUtils.getRealScreenShortSide(AdContext.getContext());

                    if(videoHeight > realScreenShortSide ){
                        videoHeight = realScreenShortSide;
                    }

                    if(rectHeight > 0 && videoHeight > rectHeight ){
                        videoHeight = rectHeight;
                    }

                    int finalWidth = 0;
                    int finalHeight = 0 ;
                    if(videoHeight > 0 && videoWidth > 0) {
                        // The ratio uses the uncapped height, so the width shrinks by the same
                        // factor as the height and the aspect ratio is kept.
                        float hwRatio = videoWidth * 1.0f / originalHeight;
                        if (hwRatio > 0) {
                            finalWidth = (int) (videoHeight * hwRatio);
                            finalHeight = videoHeight;
                        }
                    } else {
                        // 视频尺寸无效时使用容器尺寸
                        finalWidth = rectWidth;
                        finalHeight = rectHeight;
                    }

                    if(finalWidth > 0 && finalHeight > 0 ){
                        FrameLayout.LayoutParams  params  = new FrameLayout.LayoutParams(finalWidth,finalHeight);
                        // 17 is Gravity.CENTER, centring the sized container in its parent.
                        params.gravity = 17;
                        if( container != null){
                            container.setLayoutParams(params);
                        }
                    }
                }
            } else {
                if(adsListener != null ){
                    int videoWidth = adsListener.getVideoWidth();
                    int videoHeight = adsListener.getVideoHeight();
                    // A zero height with positive width gives an infinite ratio, which takes the
                    // wide branch and then falls back to the rect size. Both sizes 0 give NaN,
                    // which fails the test and fills.
                    float hwRatio = videoWidth * 1.0f / videoHeight;

                    // 横向的视频
                    if(hwRatio > 16f/9){
                        int rectHeight = 0;
                        int rectWidth = 0 ;
                        if( containerInfo != null){
                            rectHeight = containerInfo.rectHeight;
                            rectWidth = containerInfo.rectWidth;
                        }

                        int deviceSide = DeviceUtils.getMinDeviceSide();

                        if(videoWidth > deviceSide ){
                            videoWidth = deviceSide;
                        }

                        if(rectWidth > 0 && videoWidth > rectWidth ){
                            videoWidth = rectWidth;
                        }

                        int finalWidth = 0;
                        int finalHeight = 0 ;
                        if(videoHeight > 0 && videoWidth > 0) {
                            if (hwRatio > 0) {
                                finalWidth = videoWidth;
                                // Example: video 2400x1000 (ratio 2.4), min device side 1080 and
                                // rectWidth 1000 give a width of 1000 and a height of
                                // (int)(1000/2.4) = 416.
                                finalHeight = (int) (finalWidth / hwRatio);
                            }
                        } else {
                            // 视频尺寸无效时使用容器尺寸
                            finalWidth = rectWidth;
                            finalHeight = rectHeight;
                        }

                        if(finalWidth > 0 && finalHeight > 0 ){
                            FrameLayout.LayoutParams  params  = new FrameLayout.LayoutParams(finalWidth,finalHeight);
                            params.gravity = 17;
                            if( container != null){
                                container.setLayoutParams(params);
                            }
                        }
                    } else {
                        // 默认铺满
                        if( container != null){
                            container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        }
                    }
                } else {
                    // 默认铺满
                    if( container != null){
                        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    // 清理
    public final void clearPlayers(){
        // Either branch leaves an empty list, and the container then loses every child, including
        // views that players attached.
        if(players != null) {
           players.clear();
        } else {
            players = new LinkedList<FloatAdView>();
        }
        ViewUtils3.removeAllChildViews(container);
    }

    /**
     * Preloading is best effort; any Throwable from the preloader is ignored.
     */
    public void loadInteractResources(List<AdDetail> itemList){
        if(!CollectionUtils.isCollectionEmpty(itemList)){
            ResourcePreloader preloader = new ResourcePreloader();
            try{
                preloader.addAtmosphereResources(AdContext.getContext(),itemList);
            } catch(Throwable e) {
            }
        }
    }

    /**
     * The ad id serves as the image URL, and no download starts when a file already exists at its
     * cache path.
     */
    public void downloadImage(AdDetail detail){
        if( detail != null ){
            String url = detail.getAdId();
            if(!TextUtils.isEmpty(url)){
                if(FileUtils2.isFileExist(ResourceCache.getInstance().getCachePath(url))){
                    return ;
                }
                SourceKitLogger.v("devtag_attachAtmosphere",
                        "ImageUtil.downloadImage:" + url);
                ImageLoader.download(AdContext.getContext(),url,null);
            }
        }
    }

    /**
     * Half- and full-screen notices relayout the container with the new full-screen flag unless
     * pauseStyle still equals NO_PAUSE_STYLE; other events are ignored.
     */
    public void onNoticeEvent(NoticeControlEvent noticeEvent) {
        if (NoticeControlEvent.HARLFSCREEN == noticeEvent ||
                NoticeControlEvent.FULLSCREEN == noticeEvent) {
            if (pauseStyle != NO_PAUSE_STYLE) {
                updateLayoutParams(pauseStyle == 0, adsListener,
                        NoticeControlEvent.FULLSCREEN == noticeEvent);
            }
        }
    }



}
