/*
 * Pop-up overlay that shows one kind of content: a web page, a zipped web page resolved from the
 * media list, a local video, or an image. The content sits in a container sized and placed from
 * the overlay's style. The constructor inflates the layout and wires the close controls, and
 * bindOverlay only binds data; the host calls showContent after attaching this view, and that call
 * picks the content by popContent.type. onAttachedToWindow applies the style geometry, lays out
 * the video background, border and close area, and registers with the task polling manager, whose
 * ticks reach updateProgress through onTick. Pause, resume and countdown values start or stop the
 * video, and onDestroy releases the player and ad web view.
 */
package com.renvivel.viewgroup.interactview;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.velroZo.bean.Border;
import com.velroZo.bean.MediasItem;
import com.velroZo.bean.Overlay;
import com.velroZo.bean.PlayerCacheItem;
import com.velroZo.bean.Style;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.viewgroup.dynamicview.ScreenOrientationContainer;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import ck.InteractEventHandler;
import ek.BubbleUtils;
import km.R;
import yj.CacheManager;

import java.util.List;

import tl.ViewUtils2;

public class InteractPopOverlayView extends InteractLifeRelativeLayout<Overlay> {

    /**
     * Shown only for the image type; showImage hides the web and player areas when it is used.
     */
    public SimpleDraweeView posterImage;
    public View closeView;
    public SimpleDraweeView borderImage;
    /**
     * Created lazily by the first playVideo that has a URL, reused for later starts, and released
     * and cleared in onDestroy.
     */
    public MgtvVideoView videoView;
    public LinearLayout webContainer;
    /**
     * Destroyed and cleared in onDestroy when set.
     */
    @Nullable
    public ImgoAdWebView adWebView;
    public View loadingView;

    /**
     * Matched against popContent.type in showContent, replayVideo, setBackgroundAndFrame and the
     * layout helpers.
     */
    public static final String TYPE_VIDEO = "video";

    public static final String TYPE_IMAGE = "image";

    public static final String TYPE_H5 = "h5";

    public static final String TYPE_ZIP = "zip";

    public ProgressBar progressBar;
    public RelativeLayout container;
    public ImageView backButton;
    /**
     * Cached player duration. It stays NO_VALUE until the player reports a positive length, which
     * then becomes the progress bar maximum.
     */
    public int duration = NO_VALUE;
    public static final int NO_VALUE = -1;
    public CloseListener closeListener;
    /**
     * Set true in initViews. onCountdownTick flips it, and onResume restarts the video only while
     * it is true.
     */
    public boolean resumeOnShow;
    public ScreenOrientationContainer playerContainer;
    public ImageView backgroundImage;

    /**
     * player is assigned before initViews, and showH5 later relies on it to load pages.
     */
    public InteractPopOverlayView(Context context, InteractEventHandler player) {
        super(context);
        this.player = player;
        initViews(context);
    }


    /**
     * Binds only the data with the listeners already held; nothing is rendered until showContent.
     */
    public void bindOverlay(Overlay data, List<MediasItem> medias) {
        super.bind(data, interactListener, progressListener);
    }


    /**
     * Nothing is shown when data, popContent or medias is null, even for the h5 type, which does
     * not use medias. For "zip", the source is first resolved through BubbleUtils.getMediaPath
     * against medias and then loaded as a web page. An unknown type shows nothing.
     */
    public void showContent(Overlay data, List<MediasItem> medias) {
        super.bind(data, interactListener, progressListener);
        if (data != null && data.popContent != null && medias != null) {

            String type = data.popContent.type;
            if (TYPE_H5.equals(type)) {
                showH5(data.popContent.source);
            } else if (TYPE_ZIP.equals(type)) {
                showH5(BubbleUtils.getMediaPath(data.popContent.source, medias));
            } else if (TYPE_VIDEO.equals(type)) {
                playVideo(data);
            } else if (TYPE_IMAGE.equals(type)) {
                showImage(BubbleUtils.getMediaPath(data.popContent.source, medias));
            }
        }
    }


    /**
     * Inflating with attachToRoot true places the layout inside this view.
     */
    public final void initViews(Context context) {
        resumeOnShow = true;
        View view = LayoutInflater.from(context).inflate(R.layout.mgmi_interact_pop_ovlay_layout, this, true);
        loadingView = view.findViewById(R.id.player_loading_view);
        progressBar = view.findViewById(R.id.progress_indicator);

        container = view.findViewById(R.id.container);
        playerContainer = view.findViewById(R.id.playerContainer);
        posterImage = view.findViewById(R.id.ivImage);
        backButton = view.findViewById(R.id.mgmi_back_button);
        backgroundImage = view.findViewById(R.id.bg);
        webContainer = view.findViewById(R.id.interact_pop_webview);
        borderImage = view.findViewById(R.id.border);
        closeView = view.findViewById(R.id.closeView);
        // The back button notifies the close listener first, then removes this pop view from its
        // own parent. In the host flow, that listener has already detached the whole host.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                ViewUtils2.removeChild((ViewGroup) getParent(), InteractPopOverlayView.this);
            }
        });
        // The close area delegates to the back button, so both controls share one close path.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backButton.performClick();
            }
        });
        // Background and border stay hidden until setBackgroundAndFrame finds images for them.
        backgroundImage.setVisibility(GONE);
        borderImage.setVisibility(GONE);
        // A null listener still marks the container clickable, so taps on the content are consumed
        // and do nothing.
        container.setOnClickListener(null);
    }


    /**
     * Acts only for the video type. playVideo then either restarts the existing player or builds
     * one.
     */
    public void replayVideo() {
        if (data != null && data.popContent != null) {
            String type = data.popContent.type;
            if (TYPE_VIDEO.equals(type)) {
                playVideo(data);
            }
        }

    }


    /**
     * Acts only for the video type. A border image replaces the back button with the separately
     * positioned close area. If no border image is given, the close area keeps its inflated
     * visibility. The two layout helpers act only on views that are visible at that point.
     */
    private void setBackgroundAndFrame(Overlay data) {
        if (data != null && data.popContent != null) {
            if (TYPE_VIDEO.equals(data.popContent.type)) {
                Style style = data.popContent.style;
                if (style != null) {
                    String imgUrl = style.backgroundNormalImage;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        backgroundImage.setVisibility(VISIBLE);
                        BubbleUtils.loadImage(backgroundImage, imgUrl, 0);
                    } else {
                        backgroundImage.setVisibility(GONE);
                    }
                } else {
                    backgroundImage.setVisibility(GONE);
                }
                Border border = data.popContent.border;
                if (border != null) {
                    String imgUrl = border.backgroundNormalImage;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        borderImage.setVisibility(VISIBLE);
                        BubbleUtils.loadImage(borderImage, imgUrl, 2);
                        closeView.setVisibility(VISIBLE);
                        backButton.setVisibility(GONE);
                    } else {
                        borderImage.setVisibility(GONE);
                    }
                } else {
                    borderImage.setVisibility(GONE);
                }
                layoutBorder();
                layoutCloseButton();
            }
        }
    }


    /**
     * There are three paths: an already playing player is left alone, an existing but stopped
     * player is started, and otherwise a new player is built. With an empty local URL, the method
     * returns with the loading view still shown and no player.
     */
    public final void playVideo(Overlay data) {
        if (data != null && data.popContent != null) {

            String url = data.popContent.localVedioUrl;
            if (videoView != null && videoView.isPlaying()) {
                return;
            }
            if (videoView != null) {
                videoView.start();
                return;
            }
            showLoading();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (videoView == null) {
                videoView = new MgtvVideoView(getContext(), 1, true, false);
                videoView.enableM3u8Cache(true);
                // When CacheManager holds an entry for this URL, the player is given the cached
                // m3u8 path and segment names, so playback can use locally cached segments.
                PlayerCacheItem item = CacheManager.getInstance().getCacheItem(url, 0);
                if (item != null) {
                    videoView.setM3u8Caches(item.getM3u8Path(), item.getAbsoluteTsNames());
                }
                videoView.setVideoPath(url);
                // The check keeps the player from being added to the container twice.
                if (!ViewUtils2.containsChild(playerContainer, videoView)) {
                    ViewUtils2.addChild(playerContainer, videoView);
                }
                videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
                    @Override
                    public boolean onInfo(int what, int extra) {
                        // Only info code 900 hides the loading view. Every code is reported as
                        // handled by returning true.
                        switch (what) {
                            case 900:
                                hideLoading();
                                break;
                        }
                        return true;
                    }
                });

                videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
                    @Override
                    public void onCompletion(int what, int extra) {
                        // The end of playback only notifies the close listener; this view does not
                        // remove itself here. In the host flow, the listener detaches the whole
                        // host.
                        notifyClose();
                    }
                });
                videoView.start();
                // Video is shown on its own: the poster and web areas are hidden.
                posterImage.setVisibility(GONE);
                webContainer.setVisibility(GONE);
                playerContainer.setVisibility(VISIBLE);
            }
        }
    }

    public final void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * An empty URL is ignored and leaves the current visibility unchanged.
     */
    public final void showImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        BubbleUtils.loadImage(posterImage, url, 0);
        posterImage.setVisibility(VISIBLE);
        webContainer.setVisibility(GONE);
        playerContainer.setVisibility(GONE);
    }

    /**
     * Calls made off the main thread return silently without showing anything. Otherwise the page
     * is loaded into the web container, identified by its resource id, through player.
     */
    public final void showH5(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        posterImage.setVisibility(GONE);
        playerContainer.setVisibility(GONE);
        webContainer.setVisibility(VISIBLE);
        player.loadUrl(R.id.interact_pop_webview, url);
    }

    /**
     * Style values are scaled through BubbleUtils before use. For example, style.width goes
     * through scaleWidth to become the container's pixel width. data is already bound by
     * bindOverlay before the host attaches this view, so the style is available here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (container != null && container.getLayoutParams() != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            if (params != null) {
                if (data != null && data.popContent != null && data.popContent.style != null) {
                    params.height = BubbleUtils.scaleHeight(data.popContent.style.height);
                    params.width = BubbleUtils.scaleWidth(data.popContent.style.width);
                    params.leftMargin = BubbleUtils.scaleLeft(data.popContent.style.left);
                    params.topMargin = BubbleUtils.scaleTop(data.popContent.style.top);
                }
                container.setLayoutParams(params);
            }
        }
        setBackgroundAndFrame(data);
        // Registering adds this view as a task and starts polling. The tick handler below then
        // drives the progress bar.
        if (taskPollingManager != null) {
            taskPollingManager.addTask(this);
            taskPollingManager.startPolling();
        }

    }

    @Override
    public boolean isAttachedToWindow() {
        return super.isAttachedToWindow();
    }

    /**
     * After the base pause, the video is paused if a player exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * The video restarts only while resumeOnShow is true, so a value outside 90 and 270 keeps it
     * paused across a resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (resumeOnShow) {
            if (videoView != null) {
                videoView.start();
            }
        }
    }

    public void setCloseIconClick(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * For example, 180 pauses the video and sets resumeOnShow false; a later 270 starts it again
     * and sets the flag true.
     */
    @Override
    public void onCountdownTick(int orientation) {
        super.onCountdownTick(orientation);
        // playback runs only for the values 90 and 270
        if (orientation != 90 && orientation != 270) {
            if (videoView != null) {
                videoView.pause();
            }
            resumeOnShow = false;
        } else {
            if (videoView != null) {
                videoView.start();
            }
            resumeOnShow = true;
        }
    }

    /**
     * The player is torn down in the order reset, stop, cleanUri, release. Clearing it afterwards
     * makes later pause, resume and progress calls skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.reset();
            videoView.stop();
            videoView.cleanUri();
            videoView.release();
            videoView = null;
        }

        if (adWebView != null) {
            adWebView.destroy();
            adWebView.releaseResources();
            adWebView = null;
        }
    }

    @Override
    public void onTick() {
        updateProgress();
    }

    public final void hideLoading() {
        ViewUtils2.setVisibility(loadingView, GONE);
    }


    public final void showLoading() {
        ViewUtils2.setVisibility(loadingView, VISIBLE);
    }

    /**
     * Does nothing unless a player is playing. A non-positive duration leaves NO_VALUE, so the
     * next tick tries again. For example, a duration of 30000 sets the bar maximum to 30000, and a
     * position of 12000 then sets the progress to 12000.
     */
    public final void updateProgress() {
        if (videoView == null || !videoView.isPlaying()) {
            return;
        }
        if (duration == NO_VALUE) {
            duration = videoView.getDuration();
            if (duration <= 0) {
                duration = NO_VALUE;
                return;
            }
            if (progressBar != null) {
                progressBar.setMax(duration);
            }
        }
        if (progressBar != null) {
            progressBar.setProgress(videoView.getCurrentPosition());
        }
    }


    /**
     * Unlike the host, the pop view reports VIP as available.
     */
    @Override
    public boolean isVipAvailable() {
        return true;
    }

    @Override
    public boolean isInteractEnabled() {
        return false;
    }

    @Override
    public boolean isAutoShowEnabled() {
        return false;
    }

    @Override
    public float getTotalDuration() {
        return 0;
    }

    /**
     * Uses the overlay's duration as the show delay, or 0 when no data is bound.
     */
    @Override
    public float getShowDelay() {
        if (data == null) {
            return 0;
        }
        return data.duration;
    }

    @Override
    public boolean isInteractEnded() {
        return false;
    }


    /**
     * Close callback that both the host and this view's close and completion paths use.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * Acts only for the video type while the border image is visible. The border's size and
     * offsets are scaled like the container's, and a missing border spec hides the image.
     */
    public final void layoutBorder() {
        if (data != null && data.popContent != null) {

            if (TYPE_VIDEO.equals(data.popContent.type)) {
                if (borderImage != null && borderImage.getVisibility() == VISIBLE) {
                    LayoutParams frameLayoutParams2 = (LayoutParams) borderImage.getLayoutParams();
                    if (frameLayoutParams2 != null) {
                        if (data != null && data.popContent != null && data.popContent.border != null) {
                            frameLayoutParams2.width = BubbleUtils.scaleWidth(data.popContent.border.width);
                            frameLayoutParams2.height = BubbleUtils.scaleHeight(data.popContent.border.height);
                            frameLayoutParams2.leftMargin = BubbleUtils.scaleLeft(data.popContent.border.left);
                            frameLayoutParams2.topMargin = BubbleUtils.scaleTop(data.popContent.border.top);
                        } else {
                            borderImage.setVisibility(GONE);
                        }
                        borderImage.setLayoutParams(frameLayoutParams2);
                    }
                }
            }
        }
    }

    /**
     * Same rule as layoutBorder, applied to the close area using the closeButton spec. A missing
     * spec hides the close area.
     */
    public final void layoutCloseButton() {
        if (data != null && data.popContent != null) {

            if (TYPE_VIDEO.equals(data.popContent.type)) {
                if (closeView != null && closeView.getVisibility() == VISIBLE) {
                    LayoutParams frameLayoutParams2 = (LayoutParams) closeView.getLayoutParams();
                    if (frameLayoutParams2 != null) {
                        if (data != null && data.popContent != null && data.popContent.closeButton != null) {
                            frameLayoutParams2.height = BubbleUtils.scaleHeight(data.popContent.closeButton.height);
                            frameLayoutParams2.width = BubbleUtils.scaleWidth(data.popContent.closeButton.width);
                            frameLayoutParams2.leftMargin = BubbleUtils.scaleLeft(data.popContent.closeButton.left);
                            frameLayoutParams2.topMargin = BubbleUtils.scaleTop(data.popContent.closeButton.top);
                        } else {
                            closeView.setVisibility(GONE);
                        }
                        closeView.setLayoutParams(frameLayoutParams2);
                    }
                }
            }
        }
    }

}
