/*
 * Keeps one shared ad view for the home screen and connects it to the UI. setAdView installs a
 * view and clears the rendered and canceled flags. renderView attaches the view to a container,
 * and newInstanceEntity copies its data into a home-page module entry. Clicks and small-video
 * events go through to the view, with the middle event passed on once per small-video start. Pause
 * and resume act only after a successful render, and reset destroys the view and drops it.
 */
package com.cyvenor.ui.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.imgo.AppContext;
import com.rallerel.player.R;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.adview.HugeAdView;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity.DataBean.ModuleDataBean;

public class HugeMananger {
    /**
     * Eagerly created in the static initializer, so every caller shares the same view and flags.
     */
    private final static HugeMananger instance;

    static {
        instance = new HugeMananger();
    }

    private HugeMananger() {
    }

    public static HugeMananger getInstance() {
        return instance;
    }

    private HugeAdView adView; //广告view对象
    /**
     * Set only by a successful renderView and cleared by setAdView or reset; pause and resume
     * check it.
     */
    private boolean rendered = false;
    private boolean canceled = false;
    /**
     * Makes sure onSmallVideoMiddle reaches the view at most once between two
     * onHugeSmallVideoStart calls.
     */
    private boolean middleReported = false;

    public void setAdView(HugeAdView adView) {
        this.adView = adView;
        // Passing null clears the view but leaves the rendered and canceled flags as they were.
        if (this.adView != null) {
            this.canceled = false;
            this.rendered = false; //设置新广告后复位状态
        }
    }

    /**
     * 重置，并销毁当前广告view
     */
    public void reset() {
        // Destroys the view and drops it, so hasHugeData is false until setAdView gives a new one;
        // canceled is left unchanged.
        rendered = false;
        destory();
        adView = null;
    }

    public boolean getRendered() {
        return rendered;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * 套娃广告图片点击事件
     */
    @WithTryCatchRuntime
    public void onHugePicClick() {
        if (this.adView != null)
            this.adView.onPicClick();
    }


    @WithTryCatchRuntime
    public void onHugeVideoClick() {
        if (this.adView != null)
            this.adView.onVideoClick();
    }

    /**
     * 即将播放套娃视频
     */
    @WithTryCatchRuntime
    public void onHugeSmallVideoStart() {
        if (this.adView != null) {
            this.middleReported = false; //复位广告视频小窗看毕标志
            this.adView.onSmallVideoStart();
        }
    }

    /**
     * 套娃视频看毕事件
     */
    @WithTryCatchRuntime
    public void onHugeSmallVideoMiddle() {
        // Repeated middle events are ignored until onHugeSmallVideoStart clears the flag again.
        if (this.adView != null && !this.middleReported) {
            this.adView.onSmallVideoMiddle();
            this.middleReported = true;
        }

    }

    @WithTryCatchRuntime
    public boolean renderView(ViewGroup contaner, AdsListener listener) {
        // A failed check returns false without changing rendered. The container is made visible
        // before the view renders into it.
        if (this.adView != null && contaner != null && hasHugeData()) {
            this.rendered = true;
            contaner.setVisibility(View.VISIBLE);
            this.adView.render(contaner, listener);
            return true;
        }
        return false;
    }


    /**
     * 构建一个首页模块的实例
     */
    @WithTryCatchRuntime
    public ModuleDataBean newInstanceEntity() {
        if (!hasHugeData())
            return null;
        ModuleDataBean moduleData = new ModuleDataBean();
        moduleData.phoneImgUrl = this.adView.getImageUrl();
        CustomCalleLiaBean customBean = this.adView.getCustomCalleLiaBean();
        if (customBean != null) {
            moduleData.melraFenUrl = customBean.getClickUrl();
            moduleData.jumpId = customBean.jumpid;
            moduleData.jumpKind = customBean.jumpkind;
            moduleData.childId = customBean.childId;
            moduleData.pageUrl = customBean.pageUrl;
            // Stores 1 when the custom bean's type is AWAY_APP_TYPE_NO and 0 otherwise; without a
            // custom bean, these link fields keep their defaults.
            moduleData.adAwayAppType = customBean.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO ? 1 : 0;
        }
        moduleData.melraFen = 3;
        moduleData.adOrigin = this.adView.getAdOrigin();
        moduleData.name = this.adView.getTitle();
        // Prints the colour int as eight lowercase hex digits with no '#', so 0xFF112233 becomes
        // "ff112233".
        moduleData.bgColor = String.format("%08x", this.adView.getBackgroundColor());
        moduleData.videoId = "0";
        moduleData.videoUrl = this.adView.getVideoUrl();
        moduleData.fontColor = "#ffffffff";
        moduleData.videoGroup = "A";

        // The ad corner label and its colour are filled in only when the view asks for them.
        if (this.adView.isShowAdCorner()) {
            moduleData.rightCorner = AppContext.getContext().getResources().getString(R.string.template_ad);
            moduleData.cornerType = "#9A000000";
        }
        return moduleData;
    }

    @WithTryCatchRuntime
    public boolean hasHugeData() {

        return this.adView != null;
    }

    /**
     * Compares the argument with the view's video URL, not an id; TextUtils.equals also returns
     * true when both are null.
     */
    public boolean isSameAd(String videoId) {
        if (this.adView != null && TextUtils.equals(this.adView.getVideoUrl(), videoId))
            return true;
        return false;
    }

    @WithTryCatchRuntime
    private void destory() {
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    /**
     * 暂停播放视频
     */
    @WithTryCatchRuntime
    public void pauseHugeBootVideo() {
        // Does nothing before the first render or after reset, since both need rendered to be
        // true.
        if (this.adView != null && this.rendered)
            this.adView.pauseVideo();
    }

    /**
     * 继续播放视频
     */
    @WithTryCatchRuntime
    public void resumeHugeBootVideo() {
        if (this.adView != null && this.rendered)
            this.adView.resumeVideo();
    }

}
