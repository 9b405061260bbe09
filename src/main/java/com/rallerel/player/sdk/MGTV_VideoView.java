/*
 * Builds a player surface by stacking full-screen children in this RelativeLayout: the main
 * ImgoPlayer first, then an empty middle FrameLayout for caller widgets, then an ad FrameLayout,
 * so later children draw above earlier ones. Two ad ImgoPlayer instances are created with software
 * decoding but are only handed out through getters, not attached here. A WebView from
 * WebViewManager is loaded on demand. release() and releaseWebView() clean up the players and the
 * WebView and null the fields, which is why later calls check for null.
 */
package com.rallerel.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rallerel.imgo.vod.PlayerAuth;
import com.rallerel.player.base.mvp.BasePlayerView;
import com.rallerel.player.utils.PlayerConfigUtil;
import com.rallerel.player.webview.WebViewEvents;
import com.rallerel.player.webview.WebViewManager;
import com.rallerel.player.widget.ImgoPlayer;

public class MGTV_VideoView extends RelativeLayout {

    private ImgoPlayer videoPlayer;//主播放器
    private BasePlayerView playerView;

    private ImgoPlayer adPlayer;
    private FrameLayout middleLayout;
    private FrameLayout adLayout;
    private PlayerAuth playerAuth;
    private ImgoPlayer adInnerPlayer;
    private WebViewEvents webView;

    public MGTV_VideoView(Context context) {
        this(context, null, 0);
    }

    public MGTV_VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init() runs exactly once per instance whichever
     * constructor the framework or caller uses.
     */
    public MGTV_VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        initViews();
        // Debug output starts off for all three players as soon as they exist; callers can switch
        // it on later through the same method.
        setVideoPlayerDebug(false);
    }

    private void initViews() {
        // 初始化播放器
        initVideoPlayer();
        // 初始化中间Widget容器
        middleLayout = new FrameLayout(getContext());
        // Added after initVideoPlayer has added the player, so this container draws above the
        // video; the ad layout added next in initAdViews sits above both.
        addFullScreenView(middleLayout);
        initAdViews();
    }

    private void initVideoPlayer() {
        videoPlayer = new ImgoPlayer(getContext(), PlayerConfigUtil.getPlayerConfig(), PlayerConfigUtil.getVideoPlayerConfig());
        // 硬解
        videoPlayer.setPlayerHardwareMode(true);
        // 全屏视频播放层
        addFullScreenView(videoPlayer);
    }

    private void initAdViews() {
        adLayout = new FrameLayout(getContext());
        addFullScreenView(adLayout);
        adPlayer = new ImgoPlayer(getContext(), PlayerConfigUtil.getPlayerConfig());
        adInnerPlayer = new ImgoPlayer(getContext(), PlayerConfigUtil.getPlayerConfig());

        webView = WebViewManager.getInstance().getWebView();
        // set adPlayer & adInnerPlayer tag name
        adPlayer.setTag("adsdk");
        adInnerPlayer.setTag("adsdk");
        // The ad players decode in software, unlike the main player, and are flagged as media
        // overlays.
        adPlayer.setPlayerHardwareMode(false);
        adInnerPlayer.setPlayerHardwareMode(false);
        adPlayer.setZOrderMediaOverlay(true);
        adInnerPlayer.setZOrderMediaOverlay(true);
    }


    public void setVideoPlayerDebug(final boolean debug) {
        // Each player is checked because release() sets these fields to null, so this method stays
        // callable after release.
        if (null != videoPlayer) {
            videoPlayer.setImgoPlayerDebug(debug);
        }
        if (null != adPlayer) {
            adPlayer.setImgoPlayerDebug(debug);
        }
        if (null != adInnerPlayer) {
            adInnerPlayer.setImgoPlayerDebug(debug);
        }
    }


    public void addFullScreenView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Removing the view first means calling this again for a view already in this layout moves
        // it to the top of the stack instead of failing because it already has a parent.
        this.removeView(view);
        this.addView(view, params);
    }

    /**
     * 获取主播放器
     */
    public ImgoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public FrameLayout getAdLayout() {
        return adLayout;
    }

    public ImgoPlayer getAdPlayer() {
        return adPlayer;
    }

    public ImgoPlayer getAdInnerPlayer() {
        return adInnerPlayer;
    }

    public BasePlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(BasePlayerView playerView) {
        this.playerView = playerView;
    }

    public void setMiddleLayout(View... views) {
        if (null != middleLayout) {
            for (View view : views) {
                middleLayout.addView(view);
            }
        }
    }


    public View loadWebView(String url) {
        // releaseWebView() nulls the field, so a new WebView is fetched from the manager before
        // loading again.
        if (null == webView){
            webView = WebViewManager.getInstance().getWebView();
        }
        View view = null;
        // The WebView is detached from whatever ViewGroup held it, so the caller can add the
        // returned view to a new parent.
        if (webView instanceof WebView && (((WebView) webView).getParent() instanceof ViewGroup)) {
            ViewGroup parent = ((ViewGroup) ((WebView) webView).getParent());
            parent.removeView(((WebView) webView));
        }
        // If the manager's object is not a WebView, nothing is loaded and null is returned.
        if (webView instanceof WebView) {
            webView.loadUrl(url);
            view = (View) webView;
        }
        return view;
    }

    public void releaseWebView() {
        if (null == webView)
            return;
        webView.destroy();
        webView = null;
    }

    /**
     * Child views stay attached, and neither middleLayout nor the WebView is touched here;
     * releaseWebView() must be called separately.
     */
    public void release() {
        if (null != videoPlayer) {
            videoPlayer.cleanUp();
            videoPlayer = null;
        }
        if (null != adLayout) {
            adLayout = null;
        }
        if (null != adPlayer) {
            adPlayer.cleanUp();
            adPlayer = null;
        }
        if (null != adInnerPlayer) {
            adInnerPlayer.cleanUp();
            adInnerPlayer = null;
        }

    }

    public void setPlayerAuth(PlayerAuth playerAuth) {
        this.playerAuth = playerAuth;
    }

    /**
     * Falls back to 1 when setPlayerAuth has not been called or was given null.
     */
    public int getCurrentDefinition() {
        if (null != playerAuth) {
            return playerAuth.getDefinition();
        } else {
            return 1;
        }
    }
}
