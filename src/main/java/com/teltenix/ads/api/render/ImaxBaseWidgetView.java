/*
 * Base view for Imax ad widgets. inflateLayout builds the shared layout from calleLia.data: the
 * duration (5 seconds when unset), the advertiser label, the skip flag, the loading preview and
 * the starting voice state. It calls hooks that subclasses fill in, such as initContentViews,
 * shouldShowLoading and onLocalViewReady. Visibility changes of the container update
 * isContainerVisible and then reach onVisibilityChanged. A skip runs beforeSkip and then
 * detachListener, which sends onAdDestroy; removeFromParent also unregisters and releases the
 * visibility tick scheduler.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cache.ResourceCache;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.ADRationalLayout;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CalleLiaBean;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.image.callback.BaseCallback;

import app.resource.ResourceIds;

import ad.landing.AdViewListener;

import app.util6.TickScheduler;
import app.util6.ViewUtils3;

import adreport.UeecReportHelper;

import java.io.File;

/**
 * Imax广告View的基类
 */
public class ImaxBaseWidgetView extends BaseWidgetView implements TickScheduler.TickListener {
    /**
     * Ad data for this view. createLocalView reads calleLia.data without a null check, so both must
     * be non-null before the view is created.
     */
    public CalleLiaBean calleLia;
    public TextView descText;
    public SimpleDraweeView loadingView;
    public ContainerLayout containerLayout;
    public RelativeLayout skipLayout;//跳过按钮和正在播放广告文案
    public TextView countDownTextView; //倒计时文案
    public TextView dianTextView;//View 显示 “." 文案
    public TextView countDownView;//View 显示倒计时 数字
    public static final int VISIBILITY_INTERVAL_MS = 200;
    /**
     * Ticks every 200 ms and this view is its listener, though onTick3 does nothing here;
     * removeFromParent removes the listener and releases the scheduler.
     */
    public TickScheduler visibilityTracker = new TickScheduler(VISIBILITY_INTERVAL_MS);
    /**
     * Replaced in inflateLayout by the ad's own duration, and durationMillis is then set to the
     * same value times 1000.
     */
    public int durationSeconds = DEFAULT_DURATION_SECONDS; // 倒计时时长
    public static final int DEFAULT_DURATION_SECONDS = 5; // 默认倒计时的时长
    /**
     * Set only in inflateLayout, for example a duration of 15 seconds gives 15000.
     */
    public int durationMillis;
    public int pendingState = -1;
    /**
     * Reset to false at the end of each inflateLayout.
     */
    public boolean hasRendered;
    /**
     * Written by the container's visibility listener before onVisibilityChanged is called, so
     * overrides can read the new value.
     */
    public boolean isContainerVisible;
    public boolean isPaused = false;
    public boolean isReady = false;
    public static final String TAG = "ImaxBaseWidgetView";
    public ImageView voiceButton;//"声音"开关按钮 控件
    public boolean voiceMuted;//标记声音是否静音
    public ADRationalLayout contentLayout;//具体占据屏幕的内容区

    public ImaxBaseWidgetView(Context context, CalleLiaBean calleLia, AdViewListener eventCallback,
                              AdsListener adsListener) {
        super(context, null, null, eventCallback, adsListener);
        this.calleLia = calleLia;
        UeecReportHelper.addMaxReport(calleLia);
    }

    /**
     * Flips voiceMuted, calls the matching hook and swaps the icon to match the new state; the
     * icon change is skipped while voiceButton is null.
     */
    private void toggleVoice() {
        if (voiceMuted) {
            voiceMuted = false;
            unmuteVoice();
            if (voiceButton != null) {
                voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
            }
        } else {
            voiceMuted = true;
            muteVoice();
            if (voiceButton != null) {
                voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            }
        }
    }

    /**
     * Hook for subclasses that play sound; called by toggleVoice and by inflateLayout when
     * voice_state is 2.
     */
    public void unmuteVoice() {//声音恢复函数
    }

    /**
     * Hook for subclasses; called by toggleVoice and by inflateLayout for voice_state 1 or any
     * value other than 2.
     */
    public void muteVoice() {//声音静音函数
    }

    @Override
    public void onTick3() {
    }

    public void resetView() {
    }

    /**
     * Sent as the URL in the image_error holder report from loadPreviewImage; subclasses override
     * it to supply their own.
     */
    public String getUrl() {
        return "";
    }

    @Override
    public void renderImage() {
        // calleLia and its data must be non-null here, as nothing is checked.
        setImageUrl(calleLia.data.url);
    }

    @Override
    public void attachToParent() {
        // buildLayoutParams also sets the content ratio as a side effect; the view is removed from
        // any current parent first because Android throws IllegalStateException when a view that
        // already has a parent is added again.
        FrameLayout.LayoutParams params = buildLayoutParams();
        ViewUtils3.removeChildView((ViewGroup) getParent(), this);
        ViewUtils3.addViewWithParams(commonContainer, this, params);
    }

    @Override
    public void removeFromParent() {
        // Errors from the scheduler are swallowed so that teardown always finishes.
        super.removeFromParent();
        if (visibilityTracker != null) {
            try {
                visibilityTracker.removeListener(this);
                visibilityTracker.release();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Subclasses override this to stop their own work before the destroy notice is sent.
     */
    public void detachListener() {
        if (eventCallback != null) {
            eventCallback.onAdDestroy(null);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        //这里单独是没有任何处理的
    }

    public void onLocalViewReady() {
        //空实现，供子类覆写
    }

    /**
     * 在具体创建view时如果有特殊的view需要查询和设置时，可以在这里实现
     */
    public void initContentViews(View view) {
        //用于子类来实现content的view
    }

    public boolean shouldShowLoading() {
        return true;
    }

    /**
     * 图片加载完成后的处理
     */
    public void onImageLoaded() {
        setDisPlayImageSuccess(true);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * beforeSkip runs first so that any special work happens before the destroy notice.
     */
    public void onSkipClick() {
        beforeSkip();
        detachListener();
    }

    /**
     * 跳过操作
     */
    public void beforeSkip() {
        //表示对于某些特殊跳转在跳转前实现特殊操作的预留位置
    }

    /**
     * The params always fill the parent; the content area's ratio is set only when both sizes are
     * positive, which avoids dividing by zero, e.g. cHeight 720 and cWidth 1280 give 0.5625.
     */
    public FrameLayout.LayoutParams buildLayoutParams() {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 按广告宽高比例设置内容区
        if (calleLia != null && calleLia.data != null && calleLia.data.cHeight > 0 && calleLia.data.cWidth > 0) {
            if (contentLayout != null) {
                contentLayout.setRatio(calleLia.data.cHeight * 1.0F / calleLia.data.cWidth);
            }
        }
        return layoutParams;
    }

    /*##############################以下是对view的设置#############################################*/
    @Override
    public View inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no root, so the root's own layout attributes are not applied;
        // attachToParent supplies params later.
        View localView = inflater.inflate(ResourceIds.Layout2.mgmi_video_imax_ad_ui, null);
        /* 可视区的检测和反馈 */
        containerLayout = ((ContainerLayout) localView.findViewById(ResourceIds.Id.rlAd));
        // Records the new visibility and then forwards it to the overridable onVisibilityChanged.
        containerLayout.setVibilityListener(new ContainerLayout.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                isContainerVisible = visible;
                ImaxBaseWidgetView.this.onVisibilityChanged(visible);
            }
        });
        //获取实际广告数据内容部分支持弹性变化的父view
        contentLayout = ((ADRationalLayout) localView.findViewById(ResourceIds.Id.ad_content));
        // 配置广告时长
        int duration = calleLia.data.duration > 0 ? calleLia.data.duration : DEFAULT_DURATION_SECONDS;
        // A duration of zero or below falls back to the default, e.g. 0 gives 5 seconds and 5000
        // ms.
        durationSeconds = duration;
        durationMillis = duration * 1000;
        // Runs after the durations are set and before the shared views are looked up, so
        // subclasses can read the durations.
        initContentViews(localView);
        // 初始化view
        countDownView = (TextView) localView.findViewById(ResourceIds.Id.mgmi_ad_countDown);
        countDownTextView = (TextView) localView.findViewById(ResourceIds.Id.mgmi_ad_countDown_text);
        dianTextView = (TextView) localView.findViewById(ResourceIds.Id.mgmi_ad_dian_text);
        // Must follow the lookup of countDownView, since it shows the full duration before any
        // timer ticks.
        updateCountDown(durationSeconds);
        skipLayout = (RelativeLayout) localView.findViewById(ResourceIds.Id.layout_boot_skip);
        //设置 "广告"的文案内容
        descText = (TextView) localView.findViewById(ResourceIds.Id.mgmi_ad_dec);
        if (calleLia != null && calleLia.data != null) {
            // hideLog 1 hides the label; otherwise the advertiser name is formatted into the label
            // template, with the generic ad text used when the name is null or empty.
            if (calleLia.data.hideLog == 1) {
                ViewUtils3.setVisibilitySafe(descText, View.GONE);
            } else {
                //设置 "广告"的文案内容
                String advertiser = null;
                if (calleLia.data != null) {
                    advertiser = calleLia.data.advertiser;
                }
                if (advertiser == null || TextUtils.isEmpty(advertiser)) {
                    descText.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                } else {
                    descText.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_adform_dsc, calleLia.data.advertiser));
                }
            }
        } else {
            descText.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
        }
        if (calleLia != null && calleLia.data != null) {
            // cf 1 shows the countdown text and dot and wires the skip click; any other value
            // hides them and leaves skipLayout without a listener.
            setTextViewsVisibility(calleLia.data.cf == 1 ? View.VISIBLE : View.GONE);
            if (calleLia.data.cf == 1) { // 当是可跳过时
                skipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSkipClick();
                    }
                });
            }
        }
        loadingView = (SimpleDraweeView) localView.findViewById(ResourceIds.Id.adloading);
        // true by default; the preview comes from interact_preview.
        if (shouldShowLoading()) {
            setLoadingViewVisible(View.VISIBLE);
            loadPreviewImage(loadingView, calleLia.data.interact_preview);
        }
        // 设置语音控制
        voiceButton = (ImageView) localView.findViewById(ResourceIds.Id.ivAdVoice);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVoice();
            }
        });
        // voice_state 1 starts muted with the closed icon, 2 starts unmuted with the open icon,
        // and any other value starts muted with the button hidden.
        int voiceState = calleLia.data.voice_state;
        if (voiceState == 1) {
            voiceMuted = true;
            muteVoice();
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
        } else if (voiceState == 2) {
            voiceMuted = false;
            unmuteVoice();
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
        } else {
            voiceMuted = true;
            muteVoice();
            voiceButton.setVisibility(View.GONE);
        }
        SourceKitLogger.v("BootVideoWidgetView", "createLocalView");
        onLocalViewReady();
        hasRendered = false;
        return localView;
    }

    @Override
    public ImageView getResourceView() {
        return null;
    }

    /**
     * A null view or empty URL loads nothing. When the cache knows a path, only that local file is
     * used, and if it does not exist the method returns without loading. Otherwise the URL is
     * loaded directly. On success the placeholder status becomes 1; on error it becomes 2, and an
     * image_error report is sent when isRendFailed says rendering failed.
     */
    public void loadPreviewImage(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String localPath = ResourceCache.getInstance().getCachePath(url);
        if (!TextUtils.isEmpty(localPath)) {
            File previewImageFile = new File(localPath);
            if (previewImageFile.exists()) {
                ImageLoader.loadUri(imageView, Uri.fromFile(previewImageFile),
                        ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).build(),
                        new BaseCallback() {
                            @Override
                            public void onSuccess() {
                                if (calleLia != null && calleLia.data != null) {
                                    calleLia.data.setPlaceHolderStatus(1);
                                }
                            }

                            @Override
                            public void onError() {
                                if (calleLia != null && calleLia.data != null) {
                                    calleLia.data.setPlaceHolderStatus(2);
                                    if (calleLia.data.isRendFailed()) {
                                        UeecReportHelper.sendHolderReports(calleLia.data, "image_error", getUrl());
                                    }
                                }
                            }
                        });
            }
            return;
        }
        ImageLoader.loadUri(imageView, Uri.parse(url),
                ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).build(),
                new BaseCallback() {
                    @Override
                    public void onSuccess() {
                        if (calleLia != null && calleLia.data != null) {
                            calleLia.data.setPlaceHolderStatus(1);
                        }
                    }

                    @Override
                    public void onError() {
                        if (calleLia != null && calleLia.data != null) {
                            calleLia.data.setPlaceHolderStatus(2);
                            if (calleLia.data.isRendFailed()) {
                                UeecReportHelper.sendHolderReports(calleLia.data, "image_error", getUrl());
                            }
                        }
                    }
                });
    }

    /**
     * Zero or negative values show "0", so the display never goes negative; e.g. 3 shows "3".
     */
    public void updateCountDown(long secondsRemaining) {
        if (secondsRemaining > 0) {
            if (countDownView != null) {
                countDownView.setText(String.valueOf(secondsRemaining));
            }
        } else {
            if (countDownView != null) {
                countDownView.setText("0");
            }
        }
    }

    /**
     * Only the countdown label and dot change; the number view countDownView is left as it is.
     */
    public void setTextViewsVisibility(int visibility) {
        ViewUtils3.setVisibilitySafe(countDownTextView, visibility);
        ViewUtils3.setVisibilitySafe(dianTextView, visibility);
    }

    public void setLoadingViewVisible(int visible) {
        ViewUtils3.setVisibilitySafe(loadingView, visible);
    }


}
