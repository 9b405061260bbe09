/*
 * Positions a corner ad over a live video by choosing FrameLayout gravity and margins for each ad
 * style. Most styles turn the ad's left/right/top/bottom percentages into pixels against a video
 * size. getVideoW and getVideoH supply that size: for styles 2, 4, 11, 12 and 20 they take it from
 * the ad layout rectangle, and otherwise they fall back to the listener's player size. getOffsetX
 * and getOffsetY add centring offsets in full screen. setAdData stores the ad and marks
 * layoutPending, so the next updateListenerFlag call rebuilds the content view. Every alpha change
 * runs clearPendingState, which pushes the new layout into the child view.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.H5CornerView;
import com.renvivel.viewgroup.dynamicview.LargeIconCornerView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.model.VASTFloatAd;

import ad.landing.AdViewListener;

import ads.loader.SubContainerLayout;

import app.util6.DensityUtils;
import app.util6.DeviceUtils;

public class LiveCornerWidgetView extends CornerWidgetView {

    /**
     * Set by setAdData and cleared once updateListenerFlag has rebuilt the view. While it is true,
     * updateListenerFlag rebuilds even when the flag value has not changed.
     */
    public boolean layoutPending = false;

    public LiveCornerWidgetView(Context context, VASTFloatAd ad, AdViewListener callback, PositiveMutual receiver, AdsListener Listener, SubContainerLayout layout) {
        super(context, ad, callback, receiver, Listener, layout);
    }

    /**
     * Hands the ad layout rectangle size to an H5CornerView child so its scroll container matches
     * it. Nothing happens for other child types or while adLayout is null.
     */
    public void applyScrollContainerSize() {
        if(adLayout != null && localView != null  && localView instanceof H5CornerView) {
            ((H5CornerView) localView).setScropContainerHeight(adLayout.rectHeight);
            ((H5CornerView) localView).setScropContainerWidth(adLayout.rectWidth);
        }
    }

    @Override
    public void updateListenerFlag(boolean newValue) {
        // Rebuilds when new ad data is waiting, when no content view exists yet, or when the flag
        // value changes. A repeat call with the same value and nothing pending does nothing. The
        // old view is detached before initContentView builds the new one, so the two never sit in
        // the parent together.
        if (layoutPending || localView == null || newValue != listenerFlag) {
            listenerFlag = newValue;
            removeFromParent();
            initContentView();
            layoutPending = false;
        }
    }

    /***x方向的偏移量*/
    @Override
    public int getOffsetX() {
        // For styles 2, 4, 11, 12 and 20 the ad rectangle is centred only in full screen, and only
        // when the spare width is at least 300 px. For example, a container 1920 wide with a 1280
        // rectangle leaves 640 spare, giving an offset of 320; a spare of 200 gives 0.
        if(adLayout != null && ad != null && (ad.getAdStyle() == 11 || ad.getAdStyle() == 2 || ad.getAdStyle() == 4 || ad.getAdStyle() == 12 ) || ad.getAdStyle() == 20) {
            if (adLayout != null && adsListener != null && adsListener.isFullScreen()) {
                int viewrWidth = adLayout.rectWidth;
                if (getWidgetContainer() != null) {
                    int containerWidth = getWidgetContainer().getWidth();
                    if (viewrWidth <= containerWidth) {
                        int offset = containerWidth - viewrWidth;
                        if (offset >= 300) {
                            return offset / 2;
                        }
                    }
                } else {
                    // With no container, the video width from getVideoW is the width to centre
                    // within.
                    int videoW = getVideoW();
                    if (viewrWidth <= videoW) {
                        int offset = videoW - viewrWidth;
                        if (offset >= 300) {
                            return offset / 2;
                        }
                    }
                }
            }
            // These styles return here in every case, so they never reach the generic full-screen
            // path below.
            return 0;
        }
        if (adsListener != null && adsListener.isFullScreen()) {
            // A scaled-down video (scale below 1) gets no horizontal offset.
            if(scale < 1.0f) {
                SourceKitLogger.log("lyzzzzz666","scale = " + scale);
                return 0;
            }
            if (getWidgetContainer() != null) {
                int containerWidth = 0;
                int containerHeight = 0;
                containerHeight = getWidgetContainer().getHeight();
                containerWidth = getWidgetContainer().getWidth();
                int windWidth = 0;
                int windHeight = 0;
                windWidth =  DeviceUtils.getScreenLongSide(getContext());
                windHeight = DeviceUtils.getScreenShortSide(getContext());
                int videoWidth = 0;
                // Estimates a 16:9 video width. It uses the container height when the screen short
                // side exceeds that height by more than 200 px, and the short side otherwise. For
                // example, a container height of 900 with a short side of 1200 gives 900*16/9 =
                // 1600.
                if (windHeight > containerHeight && (windHeight <= containerHeight || (windHeight - containerHeight > 200))) {
                    videoWidth = containerHeight * 16 / 9;
                } else{
                    videoWidth = windHeight * 16 / 9;
                }
                // Clamped so the estimated video width never exceeds the container width.
                if(videoWidth > containerWidth) {
                    videoWidth = containerWidth;
                }
                // Centres a pillarboxed video when the two side bars together exceed 100 px. For
                // example, a container 1920 wide with a 1600 video gives (1920-1600)/2 = 160.
                if (videoWidth < containerWidth && containerWidth - videoWidth > 100) {
                    return (containerWidth - videoWidth) / 2;
                }

                // 当窗口太小的时候，需要重新计算偏移。
                if(windWidth < containerWidth + 300) {
                    // Splits the gap between the screen long side and the container width. The
                    // result is negative when the container is wider than the screen.
                    return (windWidth - containerWidth) / 2;
                }

                // Last try inside a container: the reported video width is centred with no minimum
                // gap. A width of 0, or one wider than the container, falls through to the status
                // bar inset.
                int viewrWidth = getVideoW();
                if (viewrWidth > 0) {
                    containerWidth = getWidgetContainer().getWidth();
                    if (viewrWidth <= containerWidth) {
                        int offset = containerWidth - viewrWidth;
                        return offset / 2;
                    }
                }
            }
            // Reached with no container, or when none of the checks above returned.
            return  DeviceUtils.getStatusBarInset(getContext());
        }
        // No listener, or not full screen: no horizontal offset.
        return 0;
    }

    /***Y方向的偏移量*/
    @Override
    public int getOffsetY() {
            // Styles 2, 4, 11 and 12 with a layout, and style 20 in every case, get no vertical
            // offset. The centring block below therefore serves only the other styles.
            if(adLayout != null && ad != null && (ad.getAdStyle() == 11 || ad.getAdStyle() == 2  || ad.getAdStyle() == 4  || ad.getAdStyle() == 11 ||ad.getAdStyle() == 12)) {
                return 0;
            }

            if (ad.getAdStyle() == 20) {
                return 0;
            }

            // Same rule as the horizontal case: the rectangle is centred vertically in full screen
            // when at least 300 px are spare. For example, a container 1080 high with a 720
            // rectangle gives 180.
            if (adLayout != null && adsListener != null && adsListener.isFullScreen()) {
                int viewrHeight = adLayout.rectHeight;
                if (getWidgetContainer() != null) {
                    int containerHeight = getWidgetContainer().getHeight();
                    if (viewrHeight <= containerHeight) {
                        int offset = containerHeight - viewrHeight;
                        if (offset >= 300) {
                            return offset / 2;
                        }
                    }
                } else {
                    int videoH = getVideoH();
                    if (viewrHeight <= videoH) {
                        int offset = videoH - viewrHeight;
                        if (offset >= 300) {
                            return offset / 2;
                        }
                    }
                }
            }
        return 0;
    }

    @Override
    public int getVideoH() {
        int videoH = 0;
        // Any exception is swallowed, so callers get 0 or whatever height was read before the
        // failure.
        try {
            // The rectangle styles read their height from adLayout. Other styles, or a rectangle
            // height of 0, fall back to the player height below.
            if ((adLayout != null && ad != null && (ad.getAdStyle() == 11 || ad.getAdStyle() == 2  ||ad.getAdStyle() == 4 || ad.getAdStyle() == 12 )) || ad.getAdStyle() == 20 ) {
                if(adLayout != null) {
                    videoH =  adLayout.rectHeight;
                }
            }
            //没有取到时，使用播放器真正的宽高
            if(videoH == 0) {
                if (adsListener != null ) {
                    videoH = adsListener.getVideoHeight();
                }
            }
        }catch (Throwable error) {}

        return videoH;
    }

    @Override
    public int getVideoW() {
        int videoW = 0;
        // Mirrors getVideoH for width: an exception leaves the value read so far, 0 if nothing was
        // read.
        try {
            // The rectangle styles read their width from adLayout. Other styles, or a width of 0,
            // fall back to the listener's player width.
            if ((adLayout != null && ad != null && (ad.getAdStyle() == 11 || ad.getAdStyle() == 2  || ad.getAdStyle() == 4 || ad.getAdStyle() == 12 ) )|| ad.getAdStyle() == 20) {
                if(adLayout != null) {
                    videoW = adLayout.rectWidth;
                }
            }

            SourceKitLogger.log("lyzzzzz666","vm =  " + videoW);
            //没有取到时，使用播放器真正的宽高
            if(videoW == 0) {
                if (adsListener != null) {
                    videoW = adsListener.getVideoWidth();
                    SourceKitLogger.log("lyzzzzz666","getVideoWidth " + videoW);
                }
            }
        }catch (Throwable error) {
            SourceKitLogger.log("lyzzzzz666","getVideoWidth Throwable ");
        }
        return videoW;
    }

    @Override
    public FrameLayout.LayoutParams buildLayoutParams(VASTFloatAd ad) {
        // Style 3 is anchored with fixed dp margins. In full screen it is pinned bottom-right with
        // a 264 dp height, and the horizontal offset is added to its right margin.
        if (ad.getAdStyle() == 3) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int offsetx = getOffsetX();
            if(adsListener != null && adsListener.isFullScreen()) {
                params.height = DensityUtils.dip2px(getContext(), 264);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.bottomMargin = DensityUtils.dip2px(getContext(), 55);
                params.rightMargin = DensityUtils.dip2px(getContext(), 40) + offsetx;
            } else {
                params.gravity = Gravity.RIGHT;
                params.rightMargin = DensityUtils.dip2px(getContext(), 40);
                params.bottomMargin = DensityUtils.dip2px(getContext(), 55);
                params.topMargin = DensityUtils.dip2px(getContext(), 30);
            }

            return params;
        }

        // Style 9 fills its parent and needs no offsets.
        if (ad.getAdStyle() == 9) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            return params;
        }

        // The offsets are computed once here and reused by the branches below.
        int offsetx = getOffsetX();
        int offsety = getOffsetY();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if(ad.getAdStyle() == 7) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = DensityUtils.dip2px(getContext(), 10);
        } else if (ad.getAdStyle() == 8) {
            // Style 8 is a strip the width of the video, with a height of 17% of that width; a
            // 1920 px video gives 326 px. With no reported width it uses the screen long side
            // minus both side offsets in full screen, or the screen short side otherwise.
            if(adsListener != null && adsListener.isFullScreen()) {
                if(adsListener.getVideoWidth() > 0) {
                    int maxWidth = adsListener.getVideoWidth();
                    params.height = (int) (maxWidth * 0.17);
                    params.width = maxWidth;
                }else {
                    int maxWidth = DeviceUtils.getScreenLongSide(getContext());
                    maxWidth = maxWidth - offsetx * 2;

                    params.height = (int) (maxWidth * 0.17);
                    params.width = maxWidth;
                }
            } else {
                if(adsListener != null && adsListener.getVideoWidth() > 0) {
                    int maxWidth = adsListener.getVideoWidth();
                    params.height = (int) (maxWidth * 0.17);
                    params.width = maxWidth;
                }else {
                    int maxWidth = DeviceUtils.getScreenShortSide(getContext());
                    params.height = (int) (maxWidth * 0.17);
                    params.width = maxWidth;
                }
            }
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (adLayout != null && (ad.getAdStyle() == 2 || ad.getAdStyle() == 4 ) ) {
            if(ad.getRight() != -1.0f) {
                params.gravity = Gravity.RIGHT;
                params.rightMargin = (int)(ad.getRight() * getVideoW() / 100.0f);
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = (int)(ad.getLeft() * getVideoW() / 100.0f);
            }

            if(ad.getTop() != -1.0f) {
                params.gravity |= Gravity.TOP;
                params.topMargin = (int)(ad.getTop() * getVideoH() / 100.0f) + offsety;
            } else {
                params.gravity |= Gravity.BOTTOM;
                params.bottomMargin = (int)(ad.getBottom() * getVideoH() / 100.0f) + offsety;
            }
        } else if (adLayout != null && (ad.getAdStyle() == 14 || ad.getAdStyle() == 18 || ad.getAdStyle() == 17 )) {
            if(ad.getRight() != -1.0f) {
                params.gravity = Gravity.RIGHT;
                params.rightMargin = (int)(ad.getRight() * getVideoW() / 100.0f) + offsetx;
            } else {
                params.gravity = Gravity.LEFT;
                params.leftMargin = (int)(ad.getLeft() * getVideoW() / 100.0f) + offsetx;
            }

            if(ad.getTop() != -1.0f) {
                params.gravity |= Gravity.TOP;
                params.topMargin = (int)(ad.getTop() * getVideoH() / 100.0f) + offsety;
            } else {
                params.gravity |= Gravity.BOTTOM;
                params.bottomMargin = (int)(ad.getBottom() * getVideoH() / 100.0f) + offsety;
            }
        } else if (ad.getAdStyle() == 11) {
            // A bottom strip the full width of the parent, 30 dp above the bottom.
            params.bottomMargin = DensityUtils.dip2px(getContext(), 30);
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (ad.getAdStyle() == 12) {
            // Styles 12 and 20 go through applySideLayout with fixed heights of 50 and 59 dp and
            // no extra horizontal offset.
            applySideLayout(params, 0, 50);
        } else if(ad.getAdStyle() == 20) {
            applySideLayout(params, 0, 59);
        } else {
            AdsListener adsListener = this.adsListener;
            // Game sources measure against the player width, or the screen width when there is no
            // listener, and derive a 16:9 height; a width of 1280 gives 720. Full screen drops the
            // horizontal offset, and no vertical offset is added.
            boolean isGame = adLayout != null ? "game".equalsIgnoreCase(adLayout.source) : false;
            if (isGame) {
                int maxWidth = 0;
                if(adsListener != null) {
                    if(adsListener.isFullScreen()) {
                        offsetx = 0;
                    }
                    maxWidth = adsListener.getVideoWidth();
                } else {
                    maxWidth = DeviceUtils.getScreenSize(getContext()).x;
                }
                int videoH = (int)(maxWidth * 9.0f / 16.0f);
                if(ad.getRight() != -1.0f) {
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = (int)(ad.getRight() * maxWidth / 100.0f) + offsetx;
                } else {
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = (int)(ad.getLeft() * maxWidth / 100.0f) + offsetx;
                }

                if(ad.getTop() != -1.0f) {
                    params.gravity |= Gravity.TOP;
                    params.topMargin = (int)(ad.getTop() * videoH / 100.0f);
                } else {
                    params.gravity |= Gravity.BOTTOM;
                    params.bottomMargin = (int)(ad.getBottom() * videoH / 100.0f);
                }

            }else {
                // Full screen uses the video size multiplied by scale. If that size is unknown,
                // the screen width is taken as the height and the width is 16:9 of it.
                int maxWidth = (int)(getVideoW() * scale);
                int maxHeight = (int)(getVideoH() * scale);

                if(adsListener != null && adsListener.isFullScreen()) {
                    if ((maxWidth <= 0 || maxHeight <= 0)) {
                        maxHeight = DeviceUtils.getScreenSize(getContext()).x;
                        maxWidth = (int) (maxHeight * 16.0f / 9.0f);
                    }
                } else {
                    // When windowed, the size is unscaled. If it is unknown, the screen width is
                    // used with a 9:16 height; 1080 gives 607.
                    maxWidth = getVideoW();
                    maxHeight = getVideoH();

                    if ((maxWidth <= 0 || maxHeight <= 0)) {
                        maxWidth = DeviceUtils.getScreenSize(getContext()).x;
                        maxHeight = (int) (maxWidth * 9.0f / 16.0f);
                    }
                }

                // For example, right = 10 with maxWidth 1920 gives a right margin of 192 plus
                // offsetx.
                if (ad.getRight() != -1.0f) {
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = (int) (ad.getRight() * maxWidth / 100.0f) + offsetx;
                } else {
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = (int) (ad.getLeft() * maxWidth / 100.0f) + offsetx;
                }

                if (ad.getTop() != -1.0f) {
                    params.gravity |= Gravity.TOP;
                    params.topMargin = (int) (ad.getTop() * maxHeight / 100.0f) + offsety;
                } else {
                    params.gravity |= Gravity.BOTTOM;
                    params.bottomMargin = (int) (ad.getBottom() * maxHeight / 100.0f) + offsety;
                }
            }
        }

        return params;
    }

    @Override
    public void clearPendingState() {
        // Tells the current child to recompute its layout. Only LargeIconCornerView and
        // H5CornerView children react; others are left unchanged.
        View imageView = localView;
        if (imageView instanceof LargeIconCornerView) {
            ((LargeIconCornerView)imageView).updateAdLayout();
        } else if (imageView instanceof H5CornerView) {
            ((H5CornerView)imageView).applyLayoutParams();
        }
    }

    /**
     * Uses the same percentage placement and unknown-size fallbacks as the generic branch of
     * buildLayoutParams, then sets the height to the given dp value and lets the width wrap its
     * content.
     */
    @Override
    public void applySideLayout(FrameLayout.LayoutParams params, int offsetx, int height) {
        if(params == null) return;

        int videoW =  getVideoW();
        int videoH =  getVideoH();

        if (adsListener != null && adsListener.isFullScreen() ) {
            if (videoH <= 0 || videoW <= 0) {
                videoH = DeviceUtils.getScreenSize(getContext()).x;
                // Full screen with an unknown size: a screen width of 1080 becomes the height, and
                // the width is 1080*16/9 = 1920.
                videoW = (int) (videoH * 16.0f / 9.0f);
            }
        }
         else {
                if (videoH <= 0 || videoW <= 0) {
                    videoW = DeviceUtils.getScreenSize(getContext()).x;
                    videoH = (int) (videoW * 9.0f / 16.0f);
                }
            }

        if(ad.getRight() != -1.0f) {
            params.gravity = Gravity.RIGHT;
            // Only the horizontal margin receives offsetx; the vertical margins carry no offset.
            params.rightMargin = (int)(ad.getRight() * videoW / 100.0f) + offsetx;
        } else {
            params.gravity = Gravity.LEFT;
            params.leftMargin = (int)(ad.getLeft() * videoW / 100.0f) + offsetx;
        }
        if(ad.getTop() != -1.0f) {
            params.gravity |= Gravity.TOP;
            params.topMargin = (int)(ad.getTop() * videoH / 100.0f);
        } else {
            params.gravity |= Gravity.BOTTOM;
            params.bottomMargin = (int)(ad.getBottom() * videoH / 100.0f);
        }
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = DensityUtils.dip2px(getContext(), height);
    }

    @Override
    public void onAlphaChanged(float alpha) {
        super.onAlphaChanged(alpha);
        // Runs after the superclass handles the alpha, so every alpha change also refreshes the
        // child's layout.
        clearPendingState();
    }

    @Override
    public void setAdData(VASTFloatAd ad) {
        // Only marks the view for a rebuild. The new ad appears once updateListenerFlag next runs.
        layoutPending = true;
        this.ad = ad;
    }
}
