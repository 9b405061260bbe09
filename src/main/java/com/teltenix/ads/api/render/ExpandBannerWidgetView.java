/*
 * Base class for banner ad views that can switch to another style after a delay. When
 * supportExpand is set, attachToContainer posts an ExpandRunnable after the ad's StyleChange time.
 * The runnable fades the view out, and when the fade ends applyStyleChange rewrites the ad's
 * static resource with the new size and style and passes the ad to closeListener. destroy and
 * cancelPendingExpand remove the pending runnable and detach the animator listener, so a destroyed
 * view does not go on to change the ad.
 */
package com.teltenix.ads.api.render;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.animator.AnimatorPattern;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.StyleChange;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.VASTStaticResource;

import ad.landing.AdViewListener;

import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.BaseAdsLoader;

import app.ads2.AdHelper;
import app.animation3.ViewAnimatorBuilder;
import app.util6.ViewUtils3;

import java.util.List;

/**
 * 可伸缩式广告视图基类
 */
public abstract class ExpandBannerWidgetView extends SkinWidgetView{
    /**
     * Guards both the scheduling in attachToContainer and animateExpand. applyStyleChange clears
     * it, so a later runnable or call does nothing.
     */
    public boolean supportExpand;
    public ViewAnimatorBuilder expandAnimator;//伸缩的动画
    public CloseListener closeListener;
    /**
     * A new instance is made on each supported attach, even when no StyleChange follows, so
     * cancelPendingExpand always has the current instance to remove.
     */
    public ExpandRunnable expandRunnable;

    public ExpandBannerWidgetView(Context context, @Nullable VASTChannelAd ad,
                                  @Nullable List<VASTChannelAd> adList,
                                  AdViewListener eventCallback,
                                  @NonNull AdsListener listener) {
        super(context, ad, adList, eventCallback, listener);
        init();
    }

    public ExpandBannerWidgetView(Context context, @Nullable VASTChannelAd ad, @Nullable List<VASTChannelAd> adList,
                                  AdViewListener eventCallback,
                                  AdsListener listener, boolean cropCenter) {
        super(context, ad, adList, eventCallback, listener, cropCenter);
        init();
    }

    private void init() {
    }

    @Override
    public void attachToContainer(ViewGroup viewGroup) {
        super.attachToContainer(viewGroup);
        if(supportExpand){
            expandRunnable = new ExpandRunnable();
            if(ad == null){
                return;
            }
            StyleChange styleChange = ad.getStyleChange();
            if(styleChange==null){
                return;
            }
            int seconds = styleChange.time;
            // A time of zero or less falls back to 5 seconds. For example, time 3 posts the
            // runnable after 3000 ms.
            if(seconds<=0){
                seconds = 5;
            }
            postDelayed(expandRunnable,seconds*1000);
        }
    }

    @Override
    public void attachToParent() {
        // A third-party ad that is already attached is not attached again.
        if(AdHelper.isThirdPartyAd(ad) && attached){
            return;
        }else{
            super.attachToParent();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the base destroy, so a pending expand cannot fire later and a running fade
        // cannot reach finishExpand.
        cancelPendingExpand();
    }

    /****
     * 执行伸缩操作完成后的逻辑
     */
    public static void finishExpand(ExpandBannerWidgetView widgetView){
        widgetView.applyStyleChange();
    }

    /***
     * 应用伸缩转换状态
     */
    public final void applyStyleChange(){
        // Cleared first so that any later animateExpand returns early and the style change happens
        // only once.
        setSupportExpandFunction(false);
        // Only non-third-party views are hidden and torn down here. Third-party views stay
        // visible.
        if(!AdHelper.isThirdPartyAd(ad)){
            ViewUtils3.setVisibilitySafe(this,GONE);
            super.destroy();
        }
        if(closeListener!=null && ad!=null){
            VASTStaticResource resource = ad.getCurrentStaticResource();
            StyleChange styleChange = ad.getStyleChange();
            // Without a resource or a StyleChange, closeListener is not notified.
            if(resource == null || styleChange==null){
                return;
            }
            if(AdHelper.isStyle17Or12(ad)){
                // For styles 17 or 12, the resource URL is taken from the thumbnail companion's
                // appId. The type is replaced only when the companion's imageUrl is non-empty.
                AdMediaInfo2 thumbnailCompanion = AdHelper.findThumbnailCompanion(ad);
                if(thumbnailCompanion!=null){
                    resource.setUrl(thumbnailCompanion.getAppId());
                    String type = thumbnailCompanion.getImageUrl();
                    if(!TextUtils.isEmpty(type)){
                        resource.setType(type);
                    }
                }
            }
            // The resource is changed in place before onClose, so the listener receives the ad
            // already carrying the new width, height and style.
            resource.setHeight(styleChange.height);
            resource.setWidth(styleChange.width);
            resource.setStyle(String.valueOf(styleChange.style));
            closeListener.onClose(ad);
        }

    }

    /**
     * 执行伸缩
     *
     * @param focus 是否先播放动画
     */
    public void animateExpand(boolean focus){
        if(!isSupportExpand()){
            return;
        }
        if(focus){
            // A fade already in progress is left alone, so repeated triggers do not start
            // overlapping animations.
            if(expandAnimator!=null && expandAnimator.isRunning()){
                return;
            }
            // The 500 ms alpha animation calls finishExpand only from onAnimationEnd. Cancelling
            // the animation alone does not apply the style.
            expandAnimator = new ViewAnimatorBuilder().setView(this).setPattern(AnimatorPattern.ALPHE).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishExpand(ExpandBannerWidgetView.this);
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                }
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).build();
            expandAnimator.start();
        }else{
            applyStyleChange();
        }

    }

    /***
     * 取消伸缩逻辑
     */
    public final void cancelPendingExpand(){
        if(expandRunnable!=null){
            removeCallbacks(expandRunnable);
        }
        if(expandAnimator!=null){
            // Removing the listener stops an animation that is already running from calling
            // finishExpand.
            expandAnimator.clearListener();
        }
    }

    /**
     * True only when the loader is a BaseAdsLoader whose ad config play type equals "qlxd". Any
     * throwable during the lookup, such as a null ad info, makes it false.
     */
    public boolean isQlxdAd() {
        boolean qlxd = false;
        if (eventCallback != null) {
            try {
                AdPlayerController loaderInterface = eventCallback.getLoaderInterface();
                if (loaderInterface instanceof BaseAdsLoader) {
                    AdView adInfo = ((BaseAdsLoader)loaderInterface).getAdInfo();
                    if (adInfo.getAdConfig() != null) {
                        qlxd = "qlxd".equals(adInfo.getAdConfig().getPlayType());
                    }
                }
            } catch (Throwable e) {
            }
        }
        return qlxd;
    }

    public boolean isSupportExpand() {
        return supportExpand;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setSupportExpandFunction(boolean supportExpand){
        this.supportExpand = supportExpand;
    }

    /**
     * Posted by attachToContainer. It runs on the view's handler and starts the fade path.
     */
    public class ExpandRunnable implements Runnable{
        @Override
        public void run() {
            animateExpand(true);
        }
    }

    public interface CloseListener{
        void onClose(VASTChannelAd ad);
    }

}
