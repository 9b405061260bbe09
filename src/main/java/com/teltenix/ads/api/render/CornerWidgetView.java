/*
 * Builds, places and wires a floating corner ad widget over video for a VASTFloatAd. inflateLayout
 * picks a child view from the ad style and from whether adsListener reports full screen;
 * renderImage then attaches this widget to a container and binds the ad into the child held in
 * localView, while setClickListeners and the create methods route the child's events to
 * eventCallback and adsListener. Taps, shakes and child callbacks all end in handleClickEvent,
 * which ignores everything while the widget's alpha is 0. buildLayoutParams turns the ad's left,
 * right, top and bottom percentages into gravity and margins against a reference size chosen per
 * style. attachToParent, resetAdView, updateLayoutParams and onAlphaChanged reapply those params.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import stars.StarsManager;

import app.solterex.PlaybackInfo;
import app.solterex.ViewDestroyListener;
import app.ads2.NoticeDispatcher;
import resource.R;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import util.ViewUtils;

import ad.landing.AdViewListener;

import ads.loader.SubContainerLayout;

import com.renvivel.fpsdrawer.AutoFpsCommonView;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.BubbleView;
import com.renvivel.viewgroup.dynamicview.CornerSchemeView;
import com.renvivel.viewgroup.dynamicview.Electroniclayout;
import com.renvivel.viewgroup.dynamicview.FlingCornerView;
import com.renvivel.viewgroup.dynamicview.FlipFramelayout;
import com.renvivel.viewgroup.dynamicview.FlipLargeFrameLayout;
import com.renvivel.viewgroup.dynamicview.FlipRelative;
import com.renvivel.viewgroup.dynamicview.FollowBreatheView;
import com.renvivel.viewgroup.dynamicview.H5CornerView;
import com.renvivel.viewgroup.dynamicview.InnerAICornerFixView;
import com.renvivel.viewgroup.dynamicview.InnerAICornerView;
import com.renvivel.viewgroup.dynamicview.LargeIconCornerView;
import com.renvivel.viewgroup.dynamicview.MarqueeCornerView;
import com.renvivel.viewgroup.dynamicview.MultiChooseView;
import com.renvivel.viewgroup.dynamicview.OnTransformListener;
import com.renvivel.viewgroup.dynamicview.VoteFloatView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.model.AdGroup;
import com.teltenix.model.StarsBean;
import com.teltenix.model.VASTFloatAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on VASTFloatAd, so the inherited ad field is a VASTFloatAd everywhere below, and style,
 * join method, edge percentages, close flag and e-commerce and vote data are all read from it.
 */
public class CornerWidgetView extends SchemeContentWidgetView<VASTFloatAd> {
    public static final String LOG_TAG = "CornerWidgetView";
    /**
     * Style codes compared against ad.getAdStyle(). They are not contiguous (5, 10, 15 and 16 have
     * no constant), and a style with no branch in inflateLayout gets a null view, so a new code
     * needs branches in inflateLayout and, for placement, buildLayoutParams.
     */
    public static final int AD_STYLE_PREPIC_LEGACY = 0;
    public static final int AD_STYLE_CORNER_LAYOUT = 1;
    public static final int AD_STYLE_PREPIC = 2;
    public static final int AD_STYLE_BUBBLE = 3;
    public static final int AD_STYLE_LARGE_ICON = 4;
    public static final int AD_STYLE_ELECTRONIC = 6;

    public static final int AD_STYLE_MULTI_CHOOSE = 11;
    public static final int AD_STYLE_AI_FOLLOW_ALT = 8;
    public static final int AD_STYLE_AI_FOLLOW = 9;
    public static final int AD_STYLE_VOTE = 7;
    public static final int AD_STYLE_INNER_AI = 12;
    public static final int AD_STYLE_H5_CORNER = 14;
    public static final int AD_STYLE_ELECTRONIC_B=19;
    public static final int AD_STYLE_H5_CORNER_B = 17;
    public static final int AD_STYLE_H5_CORNER_C = 18;
    public static final int AD_STYLE_INNER_AI_FIX = 13;
    /** 单向跑马灯*/
    public static final int AD_STYLE_MARQUEE = 20;
    public static final int AD_STYLE_PORTRAIT_LARGE_ICON = 21;
    /**
     * Values of ad.getJoinMethod() read by bindJoinMethod; any other value gets the same tap
     * handling as JOIN_METHOD_CLICK.
     */
    public static final int JOIN_METHOD_SHAKE = 1;
    public static final int JOIN_METHOD_SCREEN_CLICK = 2;
    public static final int JOIN_METHOD_CLICK = 3;
    /**
     * Handed only to the follow-breathe view in createFollowBreatheView.
     */
    public PositiveMutual positiveMutual;
    /**
     * Sensor manager, shake listener and vibrator are created lazily on first use and kept, so
     * unregisterSensor removes the same listener instance that registerShakeSensor added.
     */
    public ShakeSensorListener sensorListener;
    public SensorManager sensorManager;
    public Vibrator vibrator;
    /**
     * Last value given to onAlphaChanged; the follow-breathe view reads it through
     * PlaybackInfo.getScale, and destroy puts it back to 1.
     */
    public float scale = 1.0F;
    public String cornerTag;
    public String cornerKey;

    /**
     * Every star entry of the current ad, regardless of playback time; handleStarsClick falls back
     * to it when no star matches the current second.
     */
    private List<StarsBean> getAllStarInfo() {
        return StarsManager.getInstance().getStars(ad);
    }

    /**
     * Single entry for clicks from taps, shakes and child callbacks. A widget at alpha 0 swallows
     * the click, so a hidden corner cannot be tapped. Interactive ads open in-place content (the
     * star list for the two inner-AI styles, showSchemeByType for the rest), and any exception
     * there is printed and dropped; non-interactive ads only report the click to eventCallback.
     */
    public final void handleClickEvent(final ClickEvent eventPoint) {
        if (getCornerWidgetAlpha() == 0) {
            return;
        }
        if (ad.getInteract()) {
            try {
                if (ad.getAdStyle() == AD_STYLE_INNER_AI
                        || ad.getAdStyle() == AD_STYLE_INNER_AI_FIX) {
                    handleStarsClick();
                } else {
                    showSchemeByType(eventPoint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (eventCallback != null && ad != null)
                eventCallback.onAdClick(ad, eventPoint);
        }
    }

    /**
     * Acts only in full screen. adsListener gives the position in milliseconds and it is divided
     * by 1000, so 65400 ms looks up stars at second 65. If none sits at that second, hasStar turns
     * false and every star of the ad is used instead. The click is reported with a ClickEvent
     * built from true before the id list is built.
     */
    public final void handleStarsClick() {
        if (adsListener == null) {
            return;
        }
        if (adsListener.isFullScreen()) {

            if (adsListener == null || ad == null) {
                return;
            }

            long currentPosition = adsListener.getContentCurrentPosition() / 1000;
            List<StarsBean> list = StarsManager.getInstance().getStarsAt(currentPosition, ad);
            boolean hasStar = true;
            if (list == null || list.size() <= 0) {
                hasStar = false;
                list = getAllStarInfo();
            }

            final ClickEvent eventPoint = new ClickEvent(true);
            if (eventCallback != null) {
                eventCallback.onAdClick(ad, eventPoint);
            }

            // Collects each star's id as a string, in list order; a Throwable while reading beans
            // is swallowed and the ids gathered so far are kept.
            List<String> preview = new ArrayList<>();
            try {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        StarsBean bean = list.get(i);
                        String frameID = String.valueOf(bean.getId());
                        preview.add(frameID);
                    }
                }
            } catch (Throwable e) {
            }

            openStarsList(hasStar, preview, adsListener);
        }
    }


    /**
     * Returns null: this widget exposes no ImageView of its own.
     */
    @Override
    public ImageView getResourceView() {
        return null;
    }

    /**
     * Passes null as the superclass's third argument and leaves adLayout unset, so every adLayout
     * branch is skipped: the layout target in attachToParent, placement against adLayout's rect,
     * and the H5 container size.
     */
    public CornerWidgetView(Context context, VASTFloatAd ad,
                            AdViewListener eventCallback, PositiveMutual positiveMutual,
                            AdsListener adsListener) {
        super(context, ad, null, eventCallback, adsListener);
        this.positiveMutual = positiveMutual;
    }

    /**
     * Same as the other constructor but keeps the SubContainerLayout in adLayout, which enables
     * placement inside adLayout.getLayoutTarget() for the styles listed in attachToParent and
     * sizing against adLayout.rectWidth and rectHeight.
     */
    public CornerWidgetView(Context context, VASTFloatAd ad,
                            AdViewListener eventCallback, PositiveMutual positiveMutual,
                            AdsListener adsListener, SubContainerLayout layout) {
        super(context, ad, null, eventCallback, adsListener);
        this.positiveMutual = positiveMutual;
        this.adLayout = layout;
    }

    /**
     * Chooses the child view by style and, for most styles, by full screen; a null adsListener
     * counts as half screen. Multi-choose, inner-AI, inner-AI-fix and marquee are built only in
     * full screen and return null otherwise. Unknown styles return null, as do electronic styles
     * without e-commerce data and vote without vote data. Layouts are inflated with a null parent,
     * so their root XML layout params are not applied; placement comes from buildLayoutParams.
     */
    @Override
    public View inflateLayout(Context context) {
        if (ad.getAdStyle() == AD_STYLE_AI_FOLLOW) {
            return createFollowBreatheView(context);
        } else if (ad.getAdStyle() == AD_STYLE_BUBBLE) {
            return createBubbleView(context);
        } else if (ad.getAdStyle() == AD_STYLE_PREPIC || ad.getAdStyle() == AD_STYLE_PREPIC_LEGACY) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);//LayoutInflater.from()方法实例化此类。
            if (adsListener != null && adsListener.isFullScreen()) {
                final FlipFramelayout flipChild;
                // The close flag picks between a layout with a close control and a no_close one;
                // each of the four prepic layouts is cast to FlipFramelayout, so each must have
                // that root.
                if (isCloseEnabled()) {
                    flipChild = (FlipFramelayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_prepic, null);
                } else {
                    flipChild = (FlipFramelayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_prepic_no_close, null);
                }
                // The child gets the full-screen flag and adLayout, which may be null when the
                // shorter constructor was used.
                flipChild.setFullScreen(true);
                flipChild.setAdsSubContainerExt(adLayout);
                return flipChild;
            } else {
                final FlipFramelayout flipChild;
                if (isCloseEnabled()) {
                    flipChild = (FlipFramelayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_prepic_harfscreen, null);
                } else {
                    flipChild = (FlipFramelayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_prepic_harfscreen_no_close, null);
                }
                flipChild.setFullScreen(false);
                flipChild.setAdsSubContainerExt(adLayout);

                return flipChild;
            }
        } else if (ad.getAdStyle() == AD_STYLE_LARGE_ICON) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);//LayoutInflater.from()方法实例化此类。
            if (adsListener != null && adsListener.isFullScreen()) {
                final LargeIconCornerView largeIconChild;
                if (isCloseEnabled()) {
                    largeIconChild = (LargeIconCornerView) layoutInflater.inflate(R.layout.mgmi_connerview_layout_large_icon, null);
                } else {
                    largeIconChild = (LargeIconCornerView) layoutInflater.inflate(R.layout.mgmi_connerview_layout_large_icon_no_close, null);
                }
                largeIconChild.setFullScreen(true);
                largeIconChild.setAdsSubContainerExt(adLayout);
                // Full and half screen set the same display mode; only the layout and the
                // full-screen flag differ.
                largeIconChild.setDisplayMode(4);
                return largeIconChild;
            } else {
                final LargeIconCornerView largeIconChild;
                if (isCloseEnabled()) {
                    largeIconChild = (LargeIconCornerView) layoutInflater.inflate(R.layout.mgmi_connerview_layout_large_icon_harfscreen, null);
                } else {
                    largeIconChild = (LargeIconCornerView) layoutInflater.inflate(R.layout.mgmi_connerview_layout_large_icon_harfscreen_no_close, null);
                }
                largeIconChild.setFullScreen(false);
                largeIconChild.setAdsSubContainerExt(adLayout);
                largeIconChild.setDisplayMode(4);
                return largeIconChild;
            }
        } else if (ad.getAdStyle() == AD_STYLE_PORTRAIT_LARGE_ICON) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);//LayoutInflater.from()方法实例化此类。
            return createLargeIconPortraitView(ad, layoutInflater);
        }  else if (ad.getAdStyle() == AD_STYLE_ELECTRONIC) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);//LayoutInflater.from()方法实例化此类。

            // Both electronic codes, this one and AD_STYLE_ELECTRONIC_B below, share
            // createElectronicView, so the layout depends only on full screen and the ad's
            // e-commerce data.
            return createElectronicView(ad, layoutInflater);
        } else if (ad.getAdStyle() == AD_STYLE_ELECTRONIC_B) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);//LayoutInflater.from()方法实例化此类。

            return createElectronicView(ad, layoutInflater);
        } else if (ad.getAdStyle() == AD_STYLE_VOTE) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);//LayoutInflater.from()方法实例化此类。

            return createVoteView(ad, layoutInflater);
        } else if (ad.getAdStyle() == AD_STYLE_CORNER_LAYOUT) {

            // No close-flag variants here, and the FlipRelative is not given adLayout.
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            if (adsListener != null && adsListener.isFullScreen()) {
                final FlipRelative flipChild = (FlipRelative) layoutInflater.inflate(R.layout.mgmi_connerview_layout, null);
                return flipChild;
            } else {
                final FlipRelative flipChild = (FlipRelative) layoutInflater.inflate(R.layout.mgmi_connerview_layout_harfscreen, null);
                return flipChild;
            }

        } else if (ad.getAdStyle() == AD_STYLE_AI_FOLLOW_ALT) {

            // The fling layout is the same in full and half screen; its close is animated.
            final FlingCornerView flingCornerView = (FlingCornerView) LayoutInflater.from(context).inflate(R.layout.mgmi_connerview_layout_fling, null);
            flingCornerView.setCloseAnimation(true);
            return flingCornerView;
        } else if (ad.getAdStyle() == AD_STYLE_MULTI_CHOOSE) {
            // Outside full screen this and the next three styles fall through to the final return
            // null.
            if (adsListener != null && adsListener.isFullScreen()) {
                return createMultiChooseView(context);
            }
        } else if (ad.getAdStyle() == AD_STYLE_INNER_AI) {
            if (adsListener != null && adsListener.isFullScreen()) {
                return createInnerAICornerView(context);
            }
        } else if (ad.getAdStyle() == AD_STYLE_INNER_AI_FIX) {
            if (adsListener != null && adsListener.isFullScreen()) {
                return createInnerAICornerFixView(context);
            }
        }else if (ad.getAdStyle() == AD_STYLE_MARQUEE) {
            if (adsListener != null && adsListener.isFullScreen()) {
                return createMarqueeCornerView(context);
            }
        } else if (ad.getAdStyle() == AD_STYLE_H5_CORNER || ad.getAdStyle() == AD_STYLE_H5_CORNER_C || ad.getAdStyle() == AD_STYLE_H5_CORNER_B) {
            // The three H5 codes share one view; full-screen state is handed to it inside
            // createH5CornerView.
            return createH5CornerView(context);
        }
        return null;
    }

    /**
     * Only a close value of exactly 1 enables close; 0, 2 or any other value selects the no-close
     * layouts.
     */
    public final boolean isCloseEnabled() {
        if (ad.getClose() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Builds the follow-breathe view in code and binds it to the ad's fps data. The PlaybackInfo
     * reads values at call time (playing state, speed, format and definition from adsListener,
     * scale from this widget), so adsListener must be set whenever the view queries it. When the
     * child view is destroyed, eventCallback gets onAdPause.
     */
    public final ViewGroup createFollowBreatheView(Context context) {
        final AutoFpsCommonView followView = new FollowBreatheView(context);
        followView.bind(this, ad.mFpsObject, new PlaybackInfo() {
            @Override
            public boolean isPlaying() {
                return CornerWidgetView.this.adsListener.isContentPlaying();
            }

            @Override
            public float getScale() {
                return CornerWidgetView.this.scale;
            }

            @Override
            public float getSpeed() {
                return CornerWidgetView.this.adsListener.getPlaySpeed();
            }

            @Override
            public int getVideoFormat() {
                return CornerWidgetView.this.adsListener.getVideoFormat();
            }

            @Override
            public int getCurrentResolution() {
                return CornerWidgetView.this.adsListener.getDefinition();
            }
        }, new ViewDestroyListener() {
            @Override
            public void onDestroyView() {
                if (eventCallback != null) {
                    eventCallback.onAdPause(ad);
                }
            }
        }, positiveMutual);
        return followView;
    }

    /**
     * Plain inflation; placement comes from the AD_STYLE_BUBBLE branch of buildLayoutParams.
     */
    public final ViewGroup createBubbleView(Context context) {
        return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.mgmi_bubble_layout, null);
    }

    /**
     * Hosts the corner content inside this widget with wrap-content params; the fix variant below
     * uses the origin container instead.
     */
    public final ViewGroup createInnerAICornerView(Context context) {
        final InnerAICornerView innerAICornerView = (InnerAICornerView) LayoutInflater.from(context).inflate(R.layout.mgmi_inner_ai_corner_layout, null);
         innerAICornerView.createCornerView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return innerAICornerView;

    }

    /**
     * Same pattern as the inner-AI view, with this widget as host.
     */
    public final ViewGroup createMarqueeCornerView(Context context) {
        final MarqueeCornerView marqueeCornerView = (MarqueeCornerView) LayoutInflater.from(context).inflate(R.layout.mgmi_marquee_corner_layout, null);
        marqueeCornerView.createCornerView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marqueeCornerView;

    }

    /**
     * Hosted in getOriginContainer() rather than in this widget, which matches attachToParent
     * stretching this widget to fill its container whenever an origin container exists.
     */
    public final ViewGroup createInnerAICornerFixView(Context context) {

        final InnerAICornerFixView innerAIFixView = (InnerAICornerFixView) LayoutInflater.from(context).inflate(R.layout.mgmi_inner_ai_corner_fix_layout, null);
        innerAIFixView.createCornerView(getOriginContainer(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return innerAIFixView;

    }

    /**
     * One layout serves full and half screen; placement comes from the portrait branch of
     * buildLayoutParams, which measures against the display size.
     */
    public final ViewGroup createLargeIconPortraitView(VASTFloatAd ad, LayoutInflater layoutInflater) {
         final FlipLargeFrameLayout flipChild = (FlipLargeFrameLayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_large_icon_portrait, null);
         return flipChild;
    }

    /**
     * Returns null without e-commerce data. Otherwise picks one of eight layouts from three facts:
     * full screen or not, position 2 versus any other position, and whether the title is null or
     * empty, which selects the _si variants. Example: half screen, position 1, title present gives
     * the horizontal half-screen layout with title.
     */
    public final ViewGroup createElectronicView(VASTFloatAd ad, LayoutInflater layoutInflater) {
        if (ad.getECommerce() == null) {
            return null;
        }
        int ecommerceStyle = ad.getECommerce().getPosition();
        if (adsListener != null && adsListener.isFullScreen()) {
            final Electroniclayout flipChild;
            if (ecommerceStyle == 2) {
                if (TextUtils.isEmpty(ad.getECommerce().getTitle())) {
                    flipChild = (Electroniclayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_electronic_si, null);
                } else {
                    flipChild = (Electroniclayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_electronic, null);
                }

            } else {
                if (TextUtils.isEmpty(ad.getECommerce().getTitle())) {
                    flipChild = (Electroniclayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_horizotal_electronic_si, null);
                } else {
                    flipChild = (Electroniclayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_horizotal_electronic, null);
                }
            }

            return flipChild;
        } else {
            final Electroniclayout flipChild;

            if (ecommerceStyle == 2) {
                if (TextUtils.isEmpty(ad.getECommerce().getTitle())) {
                     flipChild = (Electroniclayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_electronic_harlfscreen_si, null);
                } else {
                     flipChild = (Electroniclayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_electronic_harlfscreen, null);
                }
            } else {
                if (TextUtils.isEmpty(ad.getECommerce().getTitle())) {
                     flipChild = (Electroniclayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_horizotal_electronic_harlfscreen_si, null);
                } else {
                     flipChild = (Electroniclayout) layoutInflater.inflate(R.layout.mgmi_connerview_layout_horizotal_electronic_harlfscreen, null);
                }
            }


        return flipChild;
        }
    }

    /**
     * Returns null without vote data; otherwise the full-screen or half-screen vote layout with
     * the matching flag set on it.
     */
    public final ViewGroup createVoteView(VASTFloatAd ad, LayoutInflater layoutInflater) {
        if (ad.getVoteMessage() == null) {
            return null;
        }
        if (adsListener != null && adsListener.isFullScreen()) {
            final VoteFloatView flipChild = (VoteFloatView) layoutInflater.inflate(R.layout.vote_float_fullscreen, null);
            flipChild.setFullSreen(true);
            return flipChild;
        } else {
            final VoteFloatView flipChild = (VoteFloatView) layoutInflater.inflate(R.layout.vote_float_harfscreen, null);
            flipChild.setFullSreen(false);
            return flipChild;
        }
    }

    /**
     * Wires the multi-choose callbacks, then hosts the view in this widget, starts it hidden and
     * gives it adsListener. Each handler's effect is given by its body, not by the adapter's
     * method name.
     */
    public final ViewGroup createMultiChooseView(Context context) {
        final MultiChooseView multiChooseView = (MultiChooseView) LayoutInflater.from(context).inflate(R.layout.mgmi_multichoose_layout, null);
        multiChooseView.setEventListener(new BubbleView.BubbleViewEventAdapter() {

            @Override
            public void onScroll(int poi) {
                // Any scroll pauses the positive request, hides only the ad and sends the
                // render-scheme notice through pauseAndHide.
                pauseAndHide();
            }

            @Override
            public void onVolumeChanged(int seekbarPositionSecond) {
                // Treated as a failed choice: asks the player to resume, stops the loading state,
                // shows the error toast, then posts message 45830 with a 2000 ms delay;
                // onMessageReceived answers that id with eventCallback.onAdRemoved.
                if (adsListener != null) {
                    adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
                }
                multiChooseView.setLoading(false);
                Toast.makeText(getContext(), R.string.mgmi_multi_choose_error, Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(45830, 2000);
            }

            @Override
            public void onSeek(int selectedTabPosition) {
                // A hidden widget ignores the choice. The reported click position is tab + 100 and
                // the opened item is tab - 1, so tab 2 reports 102 and opens item 1.
                if (getCornerWidgetAlpha() == 0)
                    return;
                final ClickEvent eventPoint = new ClickEvent(true);
                eventPoint.setClickPose(selectedTabPosition + 100);
                if (eventCallback != null)
                    eventCallback.onAdClick(ad, eventPoint);
                multiChooseView.openItem(selectedTabPosition - 1);
            }

            @Override
            public void onProgress(int selectedTabPosition) {

                // Progress and rotate events both just forward to onResumeRequested.
                onResumeRequested();
            }

            @Override
            public void onRotate(int perspectiveMode) {

                onResumeRequested();
            }

            @Override
            public void onClose() {
                requestClose(CornerWidgetView.this);
            }

            @Override
            public void onStateChanged(int time) {
                if (eventCallback != null) {
                    // Reports the current static resource's URL with the given time to onAdError.
                    eventCallback.onAdError(ad.getCurrentStaticResource().getUrl(), ad, time);
                }
            }

            @Override
            public void onDismiss() {
                if (eventCallback != null) {
                    // Reports success with the current static resource's URL.
                    eventCallback.onSuccess(ad.getCurrentStaticResource().getUrl(), ad);
                }
            }
        });
        // Hosted in this widget with wrap-content params and hidden at creation.
        multiChooseView.createCornerView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        multiChooseView.setVisible(false);
        multiChooseView.setAdsListener(adsListener);
        return multiChooseView;
    }

    /**
     * Hosted in the origin container, not this widget. When adLayout is set, its rect size becomes
     * the view's container size; resetAdView pushes the same values again after a relayout.
     * Callbacks: item selection goes to onAdError, link clicks to onSuccess, close to notifyClose,
     * seek to a synthetic click, retry to onAdPause, and the child's own click events to
     * handleClickEvent.
     */
    public final ViewGroup createH5CornerView(Context context) {
        final H5CornerView corner = (H5CornerView) LayoutInflater.from(context).inflate(R.layout.mgmi_corner_web_layout, null);
        corner.setFullScreen(adsListener != null && adsListener.isFullScreen());
        corner.createCornerView(getOriginContainer(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        corner.setAdsListener(adsListener);
        SourceKitLogger.log("cornerdbg333", "createH5CornerView ");
        if (adLayout != null) {
            SourceKitLogger.log("cornerdbg333", "createH5CornerView  " + adLayout.rectWidth + " " + adLayout.rectHeight);
            corner.setScropContainerWidth(adLayout.rectWidth);
            corner.setScropContainerHeight(adLayout.rectHeight);
        }
        corner.setEventListener(new BubbleView.BubbleViewEventAdapter() {
            @Override
            public void onItemSelected(String clickUrl, int clickTime) {
                if (eventCallback != null) {
                    eventCallback.onAdError(clickUrl, ad, clickTime);
                }
            }

            @Override
            public void onClose() {
                requestClose(CornerWidgetView.this);
            }

            @Override
            public void onLinkClicked(String url) {
                if (eventCallback != null) {
                    eventCallback.onSuccess(url, ad);
                }
            }

            @Override
            public void onSeek(int time) {
                if (eventCallback != null) {
                    // The synthetic click has all six coordinates set to -999 and is sent only
                    // when eventCallback exists; handleClickEvent still applies its alpha and
                    // interactive rules.
                    final ClickEvent eventPoint = new ClickEvent(-999, -999, -999, -999, -999, -999);
                    dispatchClick(CornerWidgetView.this, eventPoint);
                }
            }

            @Override
            public void onRetry() {
                if (eventCallback != null) {
                    eventCallback.onAdPause(ad);
                }
            }

            @Override
            public void onClickEvent(int poi, ClickEvent eventPoint) {
                if (eventCallback != null) {
                    dispatchClick(CornerWidgetView.this, eventPoint);
                }
            }
        });
        return corner;
    }

    @Override
    public void onAlphaChanged(float scale) {
        // Stores the value in scale for the follow-breathe view, then recomputes and reapplies the
        // layout params through updateLayoutParams.
        super.onAlphaChanged(scale);
        this.scale = scale;
        updateLayoutParams();
    }

    @Override
    public void attachToParent() {
        // Removes this view from its current parent, then re-adds it. With an origin container,
        // the computed params are overridden to fill the widget container with no gravity or
        // margins; otherwise the params from buildLayoutParams are used as computed. Afterwards
        // adsListener gets APPEAR_FLOAT_NOTIFY, marked for player use and carrying the corner type
        // in the origin-container case.
        final FrameLayout.LayoutParams params = buildLayoutParams(ad);
        ViewUtils.removeChildView((ViewGroup) getParent(), this);
        if (getOriginContainer() != null) {
            // -1 is FrameLayout's unspecified gravity, so no gravity is applied to the stretched
            // widget.
            params.gravity = -1;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewUtils.addViewWithParams(getWidgetContainer(), this, params);
        } else {
            // The MULTI_CHOOSE, PREPIC, LARGE_ICON and INNER_AI styles go into the adLayout target
            // only when adLayout is set. MARQUEE is part of the same check and likewise needs
            // adLayout to take the adLayout target.
            if (adLayout != null && ad != null && (ad.getAdStyle() == AD_STYLE_MULTI_CHOOSE || ad.getAdStyle() == AD_STYLE_PREPIC || ad.getAdStyle() == AD_STYLE_LARGE_ICON || ad.getAdStyle() == AD_STYLE_MULTI_CHOOSE ||
                    ad.getAdStyle() == AD_STYLE_INNER_AI || ad.getAdStyle() == AD_STYLE_MARQUEE)) {
                ViewUtils.addViewWithParams(adLayout.getLayoutTarget(), this, params);
            } else {
                ViewUtils.addViewWithParams(getWidgetContainer(), this, params);
            }
        }
        if (adsListener != null) {
            if (getOriginContainer() != null) {
                adsListener.onAdListener(AdsListener.AdsEventType.APPEAR_FLOAT_NOTIFY,
                        new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER").setPlayerUse(true).setCornerType(ad.getCornerType()));
            } else {
                adsListener.onAdListener(AdsListener.AdsEventType.APPEAR_FLOAT_NOTIFY,
                        new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
            }
        }
    }

    public void resetAdView() {
        if (adLayout != null) {
            if (localView instanceof H5CornerView) {
                SourceKitLogger.log("cornerdbg333", "reSetAdView  " + adLayout.rectWidth + " " + adLayout.rectHeight);
                ((H5CornerView) localView).setScropContainerWidth(adLayout.rectWidth);
                ((H5CornerView) localView).setScropContainerHeight(adLayout.rectHeight);
            }
        }
        final FrameLayout.LayoutParams params = buildLayoutParams(ad);
        // Re-parents exactly as attachToParent does, but sends no appear notice; the H5 child then
        // reapplies its own layout against the refreshed container size.
        ViewUtils.removeChildView((ViewGroup) getParent(), this);
        if (getOriginContainer() != null) {
            params.gravity = -1;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewUtils.addViewWithParams(getWidgetContainer(), this, params);
        } else {
            if (adLayout != null && ad != null && (ad.getAdStyle() == AD_STYLE_MULTI_CHOOSE || ad.getAdStyle() == AD_STYLE_PREPIC || ad.getAdStyle() == AD_STYLE_LARGE_ICON || ad.getAdStyle() == AD_STYLE_MULTI_CHOOSE ||
                    ad.getAdStyle() == AD_STYLE_INNER_AI || ad.getAdStyle() == AD_STYLE_MARQUEE)) {
                ViewUtils.addViewWithParams(adLayout.getLayoutTarget(), this, params);
            } else {
                ViewUtils.addViewWithParams(getWidgetContainer(), this, params);
            }
        }
        if (localView instanceof H5CornerView) {
            ((H5CornerView) localView).applyLayoutParams();
        }
    }

    @Override
    public void renderImage() {
        // Runs in this order: the multi-choose view gets the widget container, this widget is
        // attached to its parent, the child's corner content is created, an inner-AI view gets its
        // stars, bindAd runs, and the bubble style reports a success marker. Only CornerSchemeView
        // children go through attach and bind here.
        SourceKitLogger.log(LOG_TAG, "bindData");
        if (localView instanceof MultiChooseView) {
            ((MultiChooseView) localView).setWidgetContainer(getWidgetContainer());
        }
        if (localView instanceof CornerSchemeView) {
            final CornerSchemeView corner = (CornerSchemeView) localView;

            attachToParent();

            // Host and size of the content per style: follow-breathe wraps content in this widget,
            // inner-AI-fix fills the origin container, and every other style fills this widget.
            if (ad.getAdStyle() == AD_STYLE_AI_FOLLOW) {
                corner.createCornerView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (ad.getAdStyle() == AD_STYLE_INNER_AI_FIX) {
                corner.createCornerView(getOriginContainer(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                corner.createCornerView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            if (localView instanceof InnerAICornerView) {
                if (adsListener != null) {
                    // The position is in milliseconds, so 12500 ms selects the stars at second 12.
                    final int second = (adsListener.getContentCurrentPosition() / 1000);
                    ((InnerAICornerView) localView).setStars(getStarsAt(second));
                }
            }
            corner.bindAd(ad);

            if (ad.getAdStyle() == AD_STYLE_BUBBLE) {
                if (eventCallback != null) {
                    // Bubble success is reported with a fixed marker string instead of a resource
                    // URL, only when eventCallback exists.
                    eventCallback.onSuccess("connerbubble", ad);
                }
            }
        }
    }

    /**
     * Second-granular lookup delegated to StarsManager for the current ad.
     */
    public final List<StarsBean> getStarsAt(long second) {
        return StarsManager.getInstance().getStarsAt(second, ad);
    }

    public void clearPendingState() {

    }

    /**
     * Takes the ad that the corner shows from now on (an update of the same corner).
     */
    public void setAdData(VASTFloatAd ad) {
        // Only replaces the ad; nothing is re-inflated or re-laid out here, so the new ad takes
        // effect on later reads of the field.
        this.ad = ad;
    }

    public void setCornerWidgetAlpha(float alpha) {
        // Alpha doubles as the hidden flag: at 0, handleClickEvent, the multi-choose seek, the
        // scheme close notice and notifyClose ignore events, and the H5 view is told it is in the
        // blacklist; any nonzero alpha clears that.
        setAlpha(alpha);

        if (localView instanceof H5CornerView) {
            ((H5CornerView) localView).setInBlackList(alpha == 0);
        }
    }

    public float getCornerWidgetAlpha() {
        // Reads the View alpha, so any other setAlpha call on this widget also opens or closes the
        // click gate.
        return getAlpha();
    }

    public final void bindJoinMethod(final VASTFloatAd ad, OnTransformListener bubbleView) {

        // CLICK and any unrecognised join method register a tap callback with the transform
        // disabled, SCREEN_CLICK enables the transform with the same callback, and SHAKE registers
        // the accelerometer listener instead of a tap callback. Each tap callback turns the
        // reported bounds and touch point into a ClickEvent and runs handleClickEvent.
        if (ad.getJoinMethod() == JOIN_METHOD_CLICK) {
            bubbleView.setTransformEnabled(false,new OnTransformListener.TransformCallback() {
                @Override
                public void applyMatrix(float left, float top, float right, float bottom, float touchX, float touchY) {
                    final ClickEvent eventPoint = new ClickEvent(left, top, right, bottom, touchX, touchY);
                    dispatchClick(CornerWidgetView.this, eventPoint);
                }
            });

        } else if (ad.getJoinMethod() == JOIN_METHOD_SCREEN_CLICK) {
            bubbleView.setTransformEnabled(true,new OnTransformListener.TransformCallback() {
                @Override
                public void applyMatrix(float left, float top, float right, float bottom, float touchX, float touchY) {
                    final ClickEvent eventPoint = new ClickEvent(left, top, right, bottom, touchX, touchY);
                    dispatchClick(CornerWidgetView.this, eventPoint);
                }
            });
        } else if (ad.getJoinMethod() == JOIN_METHOD_SHAKE) {
            registerShakeSensor();
        } else {
            bubbleView.setTransformEnabled(false,new OnTransformListener.TransformCallback() {
                @Override
                public void applyMatrix(float left, float top, float right, float bottom, float touchX, float touchY) {
                    final ClickEvent eventPoint = new ClickEvent(left, top, right, bottom, touchX, touchY);
                    dispatchClick(CornerWidgetView.this, eventPoint);
                }
            });

        }
    }

    @Override
    public void setClickListeners() {
        // Multi-choose and the three H5 styles are skipped because their create methods already
        // set their own listeners. For other styles, a child implementing OnTransformListener gets
        // its join method, and a CornerSchemeView child gets the adapter below.
        if (ad.getAdStyle() == AD_STYLE_MULTI_CHOOSE) {
            return;
        }
        if (ad.getAdStyle() != AD_STYLE_H5_CORNER && ad.getAdStyle() != AD_STYLE_H5_CORNER_C && ad.getAdStyle() != AD_STYLE_H5_CORNER_B) {
            if (localView instanceof OnTransformListener) {
                bindJoinMethod(ad, (OnTransformListener) localView);
            }
            if (localView instanceof CornerSchemeView) {
                ((CornerSchemeView) localView).setEventListener(new BubbleView.BubbleViewEventAdapter() {
                    @Override
                    public void onStateChanged(int time) {
                        if (eventCallback != null) {
                            eventCallback.onAdError(ad.getCurrentStaticResource().getUrl(), ad, time);
                        }
                    }

                    @Override
                    public void onItemSelected(String clickUrl, int clickTime) {
                        if (eventCallback != null) {
                            eventCallback.onAdError(clickUrl, ad, clickTime);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        if (eventCallback != null) {
                            eventCallback.onSuccess(ad.getCurrentStaticResource().getUrl(), ad);
                        }
                        // Dismiss and close both call onFullScreenChanged with 20; the second
                        // argument is 1 on dismiss and 0 on close.
                        onFullScreenChanged(20, 1);
                    }

                    @Override
                    public void onLinkClicked(String url) {
                        if (eventCallback != null) {
                            eventCallback.onSuccess(url, ad);
                        }
                    }

                    @Override
                    public void onClose() {
                        // The close is always passed to notifyClose, which skips hidden widgets
                        // itself; the full-screen change is also sent only while alpha is nonzero.
                        requestClose(CornerWidgetView.this);
                        if (getCornerWidgetAlpha() != 0) {
                            onFullScreenChanged(20, 0);
                        }
                    }

                    @Override
                    public void onSeek(int time) {
                        if (eventCallback != null) {
                            final ClickEvent eventPoint = new ClickEvent(-999, -999, -999, -999, -999, -999);
                            dispatchClick(CornerWidgetView.this, eventPoint);
                        }
                    }

                    @Override
                    public void onCommand(String url, int value) {
                        if (eventCallback != null) {
                            // Forwards the command URL and value to onResourceResult.
                            eventCallback.onResourceResult(url, ad, value);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onMessageReceived(int msgId) {
        // Only id 45830 is handled, the delayed removal posted after a failed multi-choose
        // selection; any other id is ignored.
        if (msgId == 45830) {
            if (eventCallback != null) {
                eventCallback.onAdRemoved();
            }
        }
    }

    public void refreshFlipLayout(int videoWidth) {
        // Recomputes params from the current sizes, then lets a FlipFramelayout child redo its
        // internal layout.
        updateLayoutParams();
        if (localView instanceof FlipFramelayout) {
            ((FlipFramelayout) localView).updateAdLayout();
        }

    }

    public final void updateLayoutParams() {
        // Builds the same params as attachToParent but applies them in place with setLayoutParams,
        // without re-parenting; the origin-container override keeps the widget filling its
        // container. A null ad does nothing.
        if (ad == null) {
            return;
        }
        final FrameLayout.LayoutParams params = buildLayoutParams(ad);
        if (params != null) {
            if (getOriginContainer() != null) {
                params.gravity = -1;
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            setLayoutParams(params);
        }
    }


    public final void dismissScheme2() {
        // Tears down in-place content: stops the scheme view's loading and drops it, hides the ad
        // and the scheme view, reports removal, then sends the dismiss notice through adsListener
        // and NoticeDispatcher.
        if (schemeView != null) {
            schemeView.setLoading(false);
            schemeView = null;
        }
        hideAdOnly();
        hideSchemeView();
        if (eventCallback != null) {
            eventCallback.onAdRemoved();
        }
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.DISPEAR_MANGO_WIKI_SCHEME_NOTIFY, null);
        }
        NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.IS_DISMISS_SCHEME);
    }

    public void showScheme() {
        // Counterpart of dismissScheme2: hides only the ad, asks for a smaller size, then sends
        // the render and show notices through adsListener and NoticeDispatcher.
        if (eventCallback != null) {
            eventCallback.onAdHide(BaseAdView.HideAdType.HideAdOnly);
        }
        requestShrinkSize();
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY, null);
            adsListener.onAdListener(AdsListener.AdsEventType.SHOW_MANGO_WIKI_SCHEME_NOTIFY, null);
        }
        NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.IS_SHOW_SCHEME);
    }


    public final void dismissOnShake() {
        // Acts only while attached to a window: vibrates for 200 ms, then runs a synthetic click
        // with all coordinates -999 through handleClickEvent, so the alpha and interactive rules
        // still apply.
        if (isAttachedToWindow()) {
            vibrateDevice();
            final ClickEvent eventPoint = new ClickEvent(-999, -999, -999, -999, -999, -999);
            handleClickEvent(eventPoint);
        }
    }

    public final void openStarsList(boolean isNeedOpenAnim, List<String> preview, AdsListener adsListener) {
        // intentionally empty
    }

    private void registerShakeSensor() {
        // Lazily creates the sensor manager and the one listener, then registers for the default
        // accelerometer at normal rate; a registration failure is logged, not thrown.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorListener == null) {
            sensorListener = new ShakeSensorListener();
        }
        try {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            SourceKitLogger.log(LOG_TAG, "regitster conner sensor exception");
        }
    }

    public final void unregisterSensor() {
        // Does nothing when the sensor was never registered; destroy calls it.
        if (sensorManager != null) {
            if (sensorListener != null) {
                try {
                    sensorManager.unregisterListener(sensorListener);
                } catch (Exception e) {
                    SourceKitLogger.log(LOG_TAG, "unregitster conner sensor exception");
                }
            }
        }
    }

    private void vibrateDevice() {
        try {
            // The Vibrator is fetched once and cached; any failure while fetching or vibrating is
            // printed and ignored.
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void notifyClose() {
        // Reports destruction only while visible; a widget at alpha 0 closes without reporting.
        if (eventCallback != null) {
            if (getCornerWidgetAlpha() != 0)
                eventCallback.onAdDestroy(ad);
        }
    }

    @Override
    public void onVisibilityFlag(boolean isOutside) {
        super.onVisibilityFlag(isOutside);
        // Without adsListener the state counts as full screen; only the inner-AI-fix view acts on
        // the outside flag, and only in full screen.
        boolean fullScreen = true;
        if (adsListener != null) {
            fullScreen = adsListener.isFullScreen();
        }
        if (localView instanceof InnerAICornerFixView) {
            if (fullScreen) {
                ((InnerAICornerFixView) localView).handleResult(isOutside);
            }

        }
    }

    public void reportOnlyClick() {
        // Sends a click with all coordinates -999 flagged as click-only with no report, straight
        // to eventCallback, bypassing handleClickEvent and its alpha and interactive checks.
        final ClickEvent eventPoint = new ClickEvent(-999, -999, -999, -999, -999, -999);
        eventPoint.setOnlyClickNoReport(true);
        if (eventCallback != null && ad != null)
            eventCallback.onAdClick(ad, eventPoint);
    }

    public void pauseAndHide() {
        // Order: pause request to the player, hide only the ad, then the render-scheme notice.
        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
        }
        if (eventCallback != null) {
            eventCallback.onAdHide(BaseAdView.HideAdType.HideAdOnly);
        }

        if (adsListener != null) {
            adsListener.onAdListener(AdsListener.AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY, null);
        }
    }

    @Override
    public void dismissAd() {
        // Pauses the corner view before the superclass dismisses, then sends the disappear notice
        // shaped like the appear notice in attachToParent: player use and corner type when an
        // origin container exists.
        pauseCornerView();
        super.dismissAd();
        if (adsListener != null) {
            if (getOriginContainer() != null) {
                adsListener.onAdListener(AdsListener.AdsEventType.DESPEAR_FLOAT_NOTIFY,
                        new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER").setPlayerUse(true).setCornerType(ad.getCornerType()));
            } else {
                adsListener.onAdListener(AdsListener.AdsEventType.DESPEAR_FLOAT_NOTIFY,
                        new AdWidgetInfo("ADS_VIDEO_WIDGET_CORNNER"));
            }
        }
    }

    /**
     * Height used by the portrait large-icon placement. A throw while reading the video height
     * returns 0, and a throw while reading the bottom offset returns the raw height. A nonpositive
     * height falls back to the widget container's height, else to the screen height; the bottom
     * offset is then subtracted and the result clamped at 0. Example: video height 0, container
     * 1080, offset 120 gives 960.
     */
    public int getDisplayHeight() {
        int videoH;
        int bottomOffset = 0;
        try {
            videoH = adsListener == null ? 0 : adsListener.getVideoHeight();
        } catch (Throwable e) {
            return 0;
        }
        try {
            bottomOffset = adsListener == null ? 0 : adsListener.getBottomOffset();
        } catch (Throwable e) {
            return videoH >= 0 ? videoH : 0;
        }

        if (videoH <= 0) {
            try {
                if (getWidgetContainer() != null) {
                    videoH = getWidgetContainer().getHeight();
                } else {
                    if (adsListener != null && adsListener.isFullScreen()) {
                        videoH = DeviceUtils.getScreenHeight(getContext());
                    } else {
                        videoH = DeviceUtils.getScreenHeight(getContext());
                    }
                }
            } catch (Throwable e) {

            }
        }

        videoH -= bottomOffset;

        return videoH >= 0 ? videoH : 0;
    }

    /**
     * adLayout's rect width, or 0 without adLayout; measures the prepic, large-icon and H5
     * placements.
     */
    public int getVideoW() {
        int video = 0;
        try {
            video = adLayout == null ? 0 : adLayout.rectWidth;
            return video;
        } catch (Throwable e) {

        }
        return 0;
    }

    /**
     * adLayout's rect height minus the bottom offset, clamped at 0; a throw while reading drops
     * the offset to 0. Example: rect height 600 and offset 80 give 520.
     */
    public int getVideoH() {
        int video = 0;
        int bottomOffset;
        try {
            video = adLayout == null ? 0 : adLayout.rectHeight;
            bottomOffset = adsListener == null ? 0 : adsListener.getBottomOffset();
        } catch (Throwable e) {
            bottomOffset = 0;
        }
        video -= bottomOffset;
        return video >= 0 ? video : 0;
    }

    /**
     * Video width from adsListener, else the container width, else the screen width; unlike the
     * height, no offset is subtracted, and a throw leaves whatever value was reached, starting at
     * 0.
     */
    public int getDisplayWidth() {
        int videoW = 0;
        try {
            videoW = adsListener == null ? 0 : adsListener.getVideoWidth();

            if (videoW <= 0) {
                if (getWidgetContainer() != null) {
                    videoW = getWidgetContainer().getWidth();
                } else {
                    if (adsListener != null && adsListener.isFullScreen()) {
                        videoW = DeviceUtils.getScreenWidth(getContext());
                    } else {
                        videoW = DeviceUtils.getScreenWidth(getContext());
                    }
                }
            }
        } catch (Throwable e) {

        }
        return videoW;
    }

    public int getOffsetX() {
        // Status-bar inset added to horizontal margins in full screen; 0 in half screen or without
        // adsListener.
        if (adsListener != null && adsListener.isFullScreen()) {
            return DeviceUtils.getStatusBarInset(getContext());
        } else {
            return 0;
        }
    }

    public int getBottomOffSetY() {
        if (adsListener != null) {
            return adsListener.getBottomOffset();
        } else {
            return 0;
        }

    }

    /**
     * Gap above a video centred in its parent: (parentHeight - videoH) / 2, with the screen height
     * as fallback when the container is missing or 0 high. Example: parent 1920 and video 1080
     * give 420; a video height of 0, or a video taller than the parent, gives 0.
     */
    public int getOffsetY() {
        if (adsListener == null) {
            return 0;
        }

        int videoH = adsListener.getVideoHeight();
        View parent = getWidgetContainer();
        int parentHeight = 0;
        if (parent != null) {
            parentHeight = parent.getHeight();
        }

        if (parentHeight == 0) {
            parentHeight = DeviceUtils.getScreenHeight(getContext());
        }

        int top = 0;
        if (videoH > 0) {
            int height = parentHeight;
            top = (height - videoH) / 2;
        }
        return top >= 0 ? top : 0;
    }

    /**
     * Each branch picks a reference width and height for its style. Horizontally it uses right
     * when it is not -1 and left otherwise; vertically top when it is not -1 and bottom otherwise,
     * except the portrait style, which checks bottom first. Margins are percent of the reference
     * size, so right 5 on a 1920 px width gives a 96 px right margin. Bottom margins from
     * percentages also add the bottom offset, except in applySideLayout.
     */
    public FrameLayout.LayoutParams buildLayoutParams(VASTFloatAd ad) {
        SourceKitLogger.log("cornerdbg666", "reJustSubView start ");

        // Follow-breathe fills the whole container and skips offsets and percentages.
        if (ad.getAdStyle() == AD_STYLE_AI_FOLLOW) {
            SourceKitLogger.log("cornerdbg666", "CORNER_AD_STYLE_AI_FOLLOW return ");
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        int offsetX = getOffsetX();
        int bottomOffSetY = getBottomOffSetY();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Full screen: 264 dp high at bottom-left, with margins shifted by the bottom offset and
        // the status-bar inset. Half screen: left gravity with fixed dp margins and no offsets.
        if (ad.getAdStyle() == AD_STYLE_BUBBLE) {
            if (adsListener != null && adsListener.isFullScreen()) {
                params.height = DensityUtils.dip2px(getContext(), 264);
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.bottomMargin = DensityUtils.dip2px(getContext(), 55) + bottomOffSetY;
                params.leftMargin = DensityUtils.dip2px(getContext(), 40) + offsetX;
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = DensityUtils.dip2px(getContext(), 40);
                params.bottomMargin = DensityUtils.dip2px(getContext(), 55);
                params.topMargin = DensityUtils.dip2px(getContext(), 30);
            }
        } else if (ad.getAdStyle() == AD_STYLE_VOTE) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = DensityUtils.dip2px(getContext(), 10);
        } else if (ad.getAdStyle() == AD_STYLE_AI_FOLLOW_ALT) {
            // A strip as wide as the video and 17% as tall, centred at the bottom: a 1920 px video
            // width gives 1920 by 326. Without a video width, full screen uses the screen width
            // minus the inset on both sides, and half screen uses the screen height as the width.
            if (adsListener != null && adsListener.isFullScreen()) {
                int videoW;
                if (adsListener.getVideoWidth() > 0) {
                    videoW = adsListener.getVideoWidth();
                    params.height = (int) (videoW * 0.17);
                    params.width = videoW;
                } else {
                    videoW = DeviceUtils.getScreenWidth(getContext()) - offsetX * 2;
                    params.height = (int) (videoW * 0.17);
                    params.width = videoW;
                }
            } else {
                if (adsListener != null && adsListener.getVideoWidth() > 0) {
                    int videoW = adsListener.getVideoWidth();
                    params.height = (int) (videoW * 0.17);
                    params.width = videoW;
                } else {
                    int videoW = DeviceUtils.getScreenHeight(getContext());
                    params.height = (int) (videoW * 0.17);
                    params.width = videoW;
                }
            }
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (adLayout != null && (ad.getAdStyle() == AD_STYLE_PREPIC || ad.getAdStyle() == AD_STYLE_LARGE_ICON)) {

            // Measured against adLayout's rect through getVideoW and getVideoH; unlike the H5
            // branch below, no status-bar inset is added.
            if (ad.getRight() != -1) {
                params.gravity = Gravity.RIGHT;
                params.rightMargin = (int) (ad.getRight() * getVideoW() / 100);
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = (int) (ad.getLeft() * getVideoW() / 100);
            }

            if (ad.getTop() != -1) {
                params.gravity = params.gravity | Gravity.TOP;
                params.topMargin = (int) (ad.getTop() * getVideoH() / 100);
            } else {
                params.gravity = params.gravity | Gravity.BOTTOM;
                params.bottomMargin = (int) (ad.getBottom() * getVideoH() / 100) + bottomOffSetY;
            }

        } else if (adLayout != null && (ad.getAdStyle() == AD_STYLE_H5_CORNER || ad.getAdStyle() == AD_STYLE_H5_CORNER_C || ad.getAdStyle() == AD_STYLE_H5_CORNER_B)) {
            // Same rect-based placement as prepic, with the status-bar inset added to whichever
            // horizontal margin is used.
            if (ad.getRight() != -1) {
                params.gravity = Gravity.RIGHT;
                params.rightMargin = (int) (ad.getRight() * getVideoW() / 100) + offsetX;
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = (int) (ad.getLeft() * getVideoW() / 100) + offsetX;
            }

            if (ad.getTop() != -1) {
                params.gravity = params.gravity | Gravity.TOP;
                params.topMargin = (int) (ad.getTop() * getVideoH() / 100);
            } else {
                params.gravity = params.gravity | Gravity.BOTTOM;
                params.bottomMargin = (int) (ad.getBottom() * getVideoH() / 100) + bottomOffSetY;
            }
        } else if (ad.getAdStyle() == AD_STYLE_MULTI_CHOOSE) {
            // Full-width strip centred at the bottom, 30 dp above the bottom offset.
            params.bottomMargin = DensityUtils.dip2px(getContext(), 30) + bottomOffSetY;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (ad.getAdStyle() == AD_STYLE_INNER_AI) {
            // Side placement with fixed heights in dp: 50 for inner AI, 59 for marquee.
            applySideLayout(params, 0, 50);
        } else if (ad.getAdStyle() == AD_STYLE_MARQUEE) {
            applySideLayout(params, 0, 59);
        } else if (ad.getAdStyle() == AD_STYLE_PORTRAIT_LARGE_ICON) {
            // Measured against the display size, and the top margin also adds the centred-video
            // gap from getOffsetY.
            if (ad.getRight() != -1) {
                params.gravity = Gravity.RIGHT;
                params.rightMargin = (int) (ad.getRight() * getDisplayWidth() / 100);
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = (int) (ad.getLeft() * getDisplayWidth() / 100);
            }

            if (ad.getBottom() != -1) {
                params.gravity = params.gravity | Gravity.BOTTOM;
                params.bottomMargin = (int) (ad.getBottom() * getDisplayHeight() / 100) + bottomOffSetY;
            } else {
                params.gravity = params.gravity | Gravity.TOP;
                params.topMargin = (int) (ad.getTop() * getDisplayHeight() / 100) + getOffsetY();
            }
        } else {
            // When adLayout's source is "game", ignoring case, the width comes from the player
            // (the screen width without a listener) and the height is derived at 16:9, so 1280
            // wide gives 720 high; the inset is dropped in full screen.
            if (adLayout != null ? "game".equalsIgnoreCase(adLayout.source) : false) {
                int videoW;
                int videoH;
                if (adsListener != null) {
                    if (adsListener.isFullScreen()) {
                        offsetX = 0;
                    }
                    videoW = adsListener.getVideoWidth();
                } else {
                    Point point = DeviceUtils.getScreenSize(getContext());
                    videoW = point.x;
                }
                videoH = (int) (videoW * 9f / 16f);
                if (ad.getRight() != -1) {
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = (int) (ad.getRight() * videoW / 100) + offsetX;
                } else {
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = (int) (ad.getLeft() * videoW / 100) + offsetX;
                }

                if (ad.getTop() != -1) {
                    params.gravity = params.gravity | Gravity.TOP;
                    params.topMargin = (int) (ad.getTop() * videoH / 100);
                } else {
                    params.gravity = params.gravity | Gravity.BOTTOM;
                    params.bottomMargin = (int) (ad.getBottom() * videoH / 100) + bottomOffSetY;
                }
            } else {
                int videoW;
                int videoH;
                // Reference size from the screen. Full screen takes point.x as the height and
                // derives the width: 1080 gives 1920 by 1080. Half screen takes point.x as the
                // width and derives the height: 1080 gives 1080 by 607.
                if (adsListener != null && adsListener.isFullScreen()) {
                    Point point = DeviceUtils.getScreenSize(getContext());
                    videoH = point.x;
                    videoW = (int) (videoH * 16f / 9f);
                } else {

                    Point point = DeviceUtils.getScreenSize(getContext());
                    videoW = point.x;
                    videoH = (int) (videoW * 9f / 16f);

                }

                if (ad.getRight() != -1) {
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = (int) (ad.getRight() * videoW / 100) + offsetX;
                } else {
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = (int) (ad.getLeft() * videoW / 100) + offsetX;
                }

                if (ad.getTop() != -1) {
                    params.gravity = params.gravity | Gravity.TOP;
                    params.topMargin = (int) (ad.getTop() * videoH / 100);
                } else {
                    params.gravity = params.gravity | Gravity.BOTTOM;
                    params.bottomMargin = (int) (ad.getBottom() * videoH / 100) + bottomOffSetY;
                }
            }
        }

        return params;
    }

    public void resetMultiChoose() {
        // Releases the multi-choose view's widget; other children are left as they are.
        if (localView != null && localView instanceof MultiChooseView) {
            ((MultiChooseView) localView).releaseWidget();

        }
    }


    @Override
    public void destroy() {
        // Resets scale to 1 and detaches the shake listener.
        scale = 1f;
        unregisterSensor();
    }

    public void releaseH5Corner() {
        if (localView != null && localView instanceof H5CornerView) {
            ((H5CornerView) localView).resumeFromPause();
        }
    }

    public void reportAdShow() {
    }

    @Override
    public void resume() {

        // Resuming re-renders the ad through renderAd.
        renderAd();
    }

    /**
     * Positions a side-anchored view; the height is given in dp.
     */
    public void applySideLayout(FrameLayout.LayoutParams params, int offsetX, int height) {

        // Same screen-based reference size as the default branch of buildLayoutParams, but no
        // bottom offset is added; offsetX goes onto whichever horizontal margin is used, and the
        // width stays wrap-content. A null params is ignored.
        if (params != null) {

            int videoW;
            int videoH;
            if (adsListener != null && adsListener.isFullScreen()) {
                Point point = DeviceUtils.getScreenSize(getContext());
                videoH = point.x;
                videoW = (int) (videoH * 16f / 9f);
            } else {

                Point point = DeviceUtils.getScreenSize(getContext());
                videoW = point.x;
                videoH = (int) (videoW * 9f / 16f);
            }
            if (ad.getRight() != -1) {
                params.gravity = Gravity.RIGHT;
                params.rightMargin = (int) (ad.getRight() * videoW / 100) + offsetX;
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = (int) (ad.getLeft() * videoW / 100) + offsetX;
            }

            if (ad.getTop() != -1) {
                params.gravity = params.gravity | Gravity.TOP;
                params.topMargin = (int) (ad.getTop() * videoH / 100);
            } else {
                params.gravity = params.gravity | Gravity.BOTTOM;
                params.bottomMargin = (int) (ad.getBottom() * videoH / 100);
            }

            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = DensityUtils.dip2px(getContext(), height);
        }
    }

    public void setH5Interactive(boolean isViewClickable) {
        if (localView != null && localView instanceof H5CornerView) {
            ((H5CornerView) localView).closeMedia(isViewClickable);
        }
    }

    public void pauseFollowBreathe() {
        // This and the next three methods reach only a follow-breathe child; other children are
        // ignored.
        if (localView != null && localView instanceof FollowBreatheView) {
            ((FollowBreatheView) localView).reset();
        }
    }

    public void stopFollowBreathe() {
        if (localView != null && localView instanceof FollowBreatheView) {
            ((FollowBreatheView) localView).onPrepare();
        }
    }

    public void updateFollowBreathe(long currentPositionMs) {
        // The position is passed on in milliseconds.
        if (localView != null && localView instanceof FollowBreatheView) {
            ((FollowBreatheView) localView).checkDots(currentPositionMs);
        }
    }

    public boolean isFollowBreathing(long currentPositionMs) {
        if (localView != null && localView instanceof FollowBreatheView) {
            // False for any child other than follow-breathe.
            return ((FollowBreatheView) localView).isDotReady(currentPositionMs);
        }
        return false;
    }

    /**
     * Shake detector for the SHAKE join method; each accelerometer event with an axis past the
     * threshold calls dismissOnShake.
     */
    public class ShakeSensorListener implements SensorEventListener {

        /**
         * Compared against the absolute value of each accelerometer axis in m/s²; one axis over 12
         * is enough. A device at rest reads about 9.8 on its vertical axis, which stays below it.
         */
        private static final int SHAKE_THRESHOLD = 12;


        public ShakeSensorListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // X, Y and Z are checked separately, not as a combined magnitude.
                if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD || Math.abs(values[2]) > SHAKE_THRESHOLD) {
                    CornerWidgetView.onShake(CornerWidgetView.this);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    @Override
    public boolean isAspectRatioMatch(VASTFloatAd vastAd, int adWidth, int adHeight) {
        // Nonpositive slot sizes never match. The ad ratio is the image's own width over height
        // for prepic and 1 for every other style. The match tolerance is 0.1: a 300 by 200 image
        // (1.5) matches a 310 by 200 slot (1.55) but not a 360 by 200 slot (1.8).
        if (adWidth <= 0 || adHeight <= 0 ) {
            return false;
        }
        float adScale = 1f;
        if (vastAd.getAdStyle() == AD_STYLE_PREPIC && vastAd.getCurrentStaticResource().getHeight() > 0
                && vastAd.getCurrentStaticResource().getWidth() > 0) {
            adScale = vastAd.getCurrentStaticResource().getWidth() * 1.0f / vastAd.getCurrentStaticResource().getHeight();
        }
        float layoutScale = adWidth * 1.0f / adHeight;
        return (Math.abs(adScale - layoutScale) <= 0.1);
    }


    public boolean isInnerAICornerView() {
        // True for both inner-AI variants.
        return localView instanceof InnerAICornerView || localView instanceof InnerAICornerFixView;
    }

    public final boolean hasFullScreenCompanion() {
        // True only in full screen with companions whose repeat value is 2; a null ad or no
        // companions gives false.
        if (ad == null) {
            return false;
        }
        AdGroup companions = ad.getmCompanions();
        if (companions != null) {
            if (adsListener != null && adsListener.isFullScreen() && companions.getRepeat() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static bridges used by the anonymous listeners; each calls the matching instance method on
     * the given widget.
     */
    public static void requestClose(CornerWidgetView cornerWidgetView) {
        cornerWidgetView.notifyClose();
    }

    public static void dispatchClick(CornerWidgetView cornerWidgetView, ClickEvent clickEvent) {
        cornerWidgetView.handleClickEvent(clickEvent);
    }

    public static void onShake(CornerWidgetView cornerWidgetView) {
        cornerWidgetView.dismissOnShake();
    }

    public boolean isH5CornerReady() {
        // False for any child other than the H5 view.
        if (localView != null && localView instanceof H5CornerView) {
            return ((H5CornerView) localView).isAdShowing();
        }
        return false;
    }

    @Override
    public void setAdViewVisibility(int visibility) {
        // Only inner-AI and H5 children change visibility; other children and a null child are
        // left as they are.
        if (localView == null) {
            return;
        }
        if (localView instanceof InnerAICornerView || localView instanceof H5CornerView) {
            ViewUtils.setVisibilitySafe(localView, visibility);
        }
    }

}
