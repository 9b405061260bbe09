/*
 * Sets up pre/mid-roll video ads: it creates two video views with listeners, builds a tagged ad
 * request whose listener maps SDK events onto the VideoMireVel controller, and gets the SDK loader
 * that is kept in callback. Through listener overrides the request also learns the container size
 * and the host's playback state, and it receives both views wrapped as AdPlayer objects. Playback
 * events from either view go back to the loader as notice events. requestAd then binds the
 * request, and pauseAd, resumeAd and finishAd pass through to the loader.
 */
package ads4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.renvivel.brower.CustomWebActivity;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;

import ad.vast.AdRequest2;
import ads.loader.AdPlayerController;
import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.sdk.AdPlayer;
import ads.sdk.MgmiSdk;

/**
 * 前/中贴片广告加载器
 */
public class VideoAdLoader {
    /**
     * Host player that the SDK events act on; the listener also asks it for content position,
     * duration and playing state.
     */
    public VideoMireVel controller;
    /**
     * Holds the loader returned by the ad SDK; it is assigned only after the views and their
     * listeners exist, so every view listener checks it for null.
     */
    public AdPlayerController callback;
    public boolean ready;
    public AdsRequest2 adRequest;
    /**
     * Two ad video views created before the request; each one is wrapped and registered as a
     * player.
     */
    public MgtvVideoView firstVideo;
    public MgtvVideoView secondVideo;


    /**
     * 创建前/中贴片广告请求
     */
    public VideoAdLoader(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull String videoId,
                         String clipId, @NonNull VideoMireVel controller, int duration, boolean isH5Ad) {
        // The views must exist before the request is built, since they are wrapped as players
        // further down; their listeners cope with the loader not existing yet.
        createVideoViews(activity);
        adRequest = new AdsRequest2();
        this.controller = controller;
        adRequest.setStatus(duration);
        AdRequest2 adConfig = new AdRequest2(videoId, clipId);

        // Sets fixed ad type and index values on the config, the same numbers the feed loader
        // uses.
        adConfig.setAdType(3960734);
        adConfig.setIndex(293193);

        adRequest.setAdConfig(adConfig);
        // An H5 ad disables the request; requestAd may also disable it later but never turns it
        // back on.
        if (isH5Ad) {
            adRequest.setEnabled(false);
        }
        adRequest.withTag("ADS_TYPE_AUTO_PLAYER");
        adRequest.setAdsListener(new AdsListener() {

            @Override
            public void onAdListener(AdsEventType eventType, @Nullable AdWidgetInfoImp infoImp) {
                // Start, VIP start and resume requests all map to controller.start, and pause
                // requests map to controller.pause.
                if (AdsEventType.START_POSITIVE_REQUESTED.equals(eventType)) {
                    VideoAdLoader.this.controller.start();
                } else if (AdsEventType.PAUSE_POSITIVE_REQUESTED.equals(eventType)) {
                    VideoAdLoader.this.controller.pause();
                } else if (AdsEventType.AD_REQUEST_FAIL.equals(eventType)) {
                    // A missing info object gives code 0 and a null message.
                    VideoAdLoader.this.controller.onAdFailed(new ErrorInfo(infoImp != null ? infoImp.getErrorCode() : 0, infoImp != null ? infoImp.getErrorMsg() : null));
                } else if (AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(eventType)) {
                    VideoAdLoader.this.controller.start();
                } else if (AdsEventType.RESUME_POSITIVE_REQUESTED.equals(eventType)) {
                    VideoAdLoader.this.controller.start();
                } else if (AdsEventType.FULLSCREEN_REQUESTED.equals(eventType)) {
                    VideoAdLoader.this.controller.enterFullscreen();
                } else if (AdsEventType.BACK_BUTTON_REQUEST.equals(eventType)) {
                    VideoAdLoader.this.controller.onBackRequested();
                } else if (AdsEventType.JUMP_SCHEMA.equals(eventType) || AdsEventType.JUMP_VIP.equals(eventType)
                        || AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(eventType)
                        || AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(eventType)) {

                    // Jump events open CustomWebActivity with the click URL and uuid taken from
                    // the info object.
                    if (null != activity) {
                        CustomWebActivity.start(activity, infoImp.getClickUrl(), infoImp.getUuid());
                    }
                }

            }



            @Override
            public boolean isContentPlaying() {
                // Falls back to the listener's default answer when no controller is set.
                if (controller != null) {
                    return controller.isPlaying();
                }
                return super.isContentPlaying();
            }

            @Override
            public boolean isFullScreen() {
                return VideoAdLoader.this.controller.isFullScreen();
            }


            @Override
            public int getContentDuration() {
                if (controller != null) {
                    // The controller's long value is narrowed by a cast, so values above
                    // Integer.MAX_VALUE wrap; for example 2147483648 becomes -2147483648.
                    return (int)controller.getDuration();
                }
                return super.getContentDuration();
            }


            @Override
            public int getContentCurrentPosition() {
                if (controller != null) {
                    // Position is narrowed the same way as duration.
                    return (int)controller.getPosition();
                }
                return super.getContentCurrentPosition();
            }

            @Override
            public int getVideoHeight() {
                // Reports the container's current laid-out size, which is 0 before layout.
                return container.getHeight();
            }

            @Override
            public int getVideoWidth() {
                return container.getWidth();
            }
        });
        // The container becomes the banner container, setPlayer is called once for each view,
        // first then second, and bindPlayer is then called with null.
        adRequest.setBannerContainer(container);
        adRequest.setPlayer(new VideoViewWrapper(firstVideo));
        adRequest.setPlayer(new VideoViewWrapper(secondVideo));
        adRequest.bindPlayer(null);
        // 创建广告SDK加载器
        callback = MgmiSdk.getInstance().createAdsLoader(activity, adRequest);
        // requestAd binds only once this flag has been set at the end of construction.
        this.ready = true;
    }

    public void onPause() {
    }

    public void onResume() {
    }


    public void setAutoPlay(boolean isAutoPlay) {
    }

    // 暂停广告
    public void pauseAd() {
        // Needs a loader from the SDK, since there is no null check here as there is in finishAd.
        callback.pause();
    }

    // 恢复广告
    public void resumeAd() {
        callback.resume();
    }

    // 释放广告sdk资源
    public void finishAd() {
        // Does nothing when no loader was created.
        if (callback != null) {
            callback.finish();
        }
    }



    /**
     * Mirrors createVideoViews: secondVideo gets the same six listeners as firstVideo, so both
     * views report prepared, pause, start, error, completion and first frame in the same way; with
     * no second view nothing is registered.
     */
    public final void bindPlayerListeners() {
        if (null != secondVideo) {
            secondVideo.setOnPreparedListener(new IVideoView.OnPreparedListener() {

                @Override
                public void onPrepared() {
                    if (callback != null) {
                        // Each listener reads callback when its event fires, not when it is
                        // registered, so events that arrive after the loader exists reach it even
                        // though registration happens in the constructor's first step.
                        callback.onNoticeControl(NoticeControlEvent.AD_PREPARED, "");
                    }
                }
            });

            secondVideo.setOnPauseListener(new IVideoView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (callback != null) {
                        callback.onNoticeControl(NoticeControlEvent.AD_ONPAUSE, "");
                    }
                }
            });

            secondVideo.setOnStartListener(new IVideoView.OnStartListener() {
                @Override
                public void onStart() {
                    if (callback != null) {
                        // Any start of the view is reported as AD_ONRESUME, whether it follows
                        // prepare or a pause.
                        callback.onNoticeControl(NoticeControlEvent.AD_ONRESUME, "");
                    }
                }
            });

            secondVideo.setOnErrorListener(new IVideoView.OnErrorListener() {
                @Override
                public boolean onError(int what, int extra) {
                    if (callback != null) {
                        // The message puts no separator before extra; for example what=1 and
                        // extra=-5 give "errmsg what=1extra=-5".
                        callback.onNoticeControl(NoticeControlEvent.AD_PLAY_ERROR, "errmsg what=" + what + "extra=" + extra);
                    }
                    // Returns false, reporting the error as not consumed by this listener.
                    return false;
                }
            });

            secondVideo.setOnCompletionListener(new IVideoView.OnCompletionListener() {
                @Override
                public void onCompletion(int what, int extra) {
                    if (callback != null) {
                        callback.onNoticeControl(NoticeControlEvent.AD_PLAY_END, "");
                    }

                }
            });

            secondVideo.setOnInfoListener(new IVideoView.OnInfoListener() {
                @Override
                public boolean onInfo(int what, int extra) {
                    // 900: first frame rendered
                    if (what == 900) {
                        // The host controller is told about the first frame before the loader is,
                        // and the controller is called without a null check.
                        controller.onFirstFrame();
                        if (callback != null) {
                            callback.onNoticeControl(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
                        }
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Creates both views from the given context and attaches listeners that pass playback events
     * to the loader as notice events; this runs before the loader exists, so each forward checks
     * for null.
     */
    public final void createVideoViews(Context context) {

        firstVideo = new MgtvVideoView(context);
        secondVideo = new MgtvVideoView(context);


        firstVideo.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                if (callback != null) {
                    callback.onNoticeControl(NoticeControlEvent.AD_PLAY_END, "");
                }

            }
        });

        firstVideo.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                if (callback != null) {
                    callback.onNoticeControl(NoticeControlEvent.AD_PLAY_ERROR, "errmsg what=" + what + "extra=" + extra);
                }
                return false;
            }
        });

        firstVideo.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                // 900: first frame rendered
                if (what == 900) {
                    // Same first-frame handling as on secondVideo.
                    controller.onFirstFrame();
                    if (callback != null) {
                        callback.onNoticeControl(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
                    }
                }

                return false;
            }
        });

        firstVideo.setOnPauseListener(new IVideoView.OnPauseListener() {
            @Override
            public void onPause() {
                if (callback != null) {
                    callback.onNoticeControl(NoticeControlEvent.AD_ONPAUSE, "");
                }
            }
        });

        firstVideo.setOnPreparedListener(new IVideoView.OnPreparedListener() {

            @Override
            public void onPrepared() {
                if (callback != null) {
                    callback.onNoticeControl(NoticeControlEvent.AD_PREPARED, "");
                }
            }
        });

        firstVideo.setOnStartListener(new IVideoView.OnStartListener() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onNoticeControl(NoticeControlEvent.AD_ONRESUME, "");
                }
            }
        });
        // secondVideo's listeners are attached here, after firstVideo's, so both views are set up
        // before the constructor wraps them.
        bindPlayerListeners();
    }

    /**
     * Binds the shared request to the loader once construction has finished; passing true disables
     * the request first, and it stays disabled for later calls because nothing here turns it back
     * on.
     */
    public void requestAd(boolean isAutoPlay) {
        if (!ready) {
            return;
        }
        if (isAutoPlay) {
            adRequest.setEnabled(false);
        }

        callback.bindAd(adRequest);
    }

    /**
     * Adapts one video view to the SDK's AdPlayer interface; calls that touch the view check it
     * for null first and fall back to 0, false or no action.
     */
    public static final class VideoViewWrapper implements AdPlayer {
        public MgtvVideoView videoView;

        public VideoViewWrapper(@NonNull MgtvVideoView videoView) {
            this.videoView = videoView;
        }


        /**
         * prepare pauses the view rather than starting it. play and reset3 (the resume) both start it.
         */
        @Override
        public void prepare() {
            if (null != videoView) {
                videoView.pause();
            }
        }

        @Override
        public void reset3() {
            if (null != videoView) {
                videoView.start();
            }
        }

        @Override
        public View loadUrlByImgoWeb(int type, String src) {
            // Returns no view for any type or source.
            return null;
        }

        @Override
        public void loadAd(String dataSource, String adType, boolean isOffline) {
            if (null != videoView) {
                // Sets the path directly; adType and isOffline do not change the call.
                videoView.setVideoPath(dataSource);
            }
        }

        @Override
        public View getAdPlayerView() {
            return videoView;
        }

        @Override
        public int getDuration() {
            if (null != videoView) {
                return videoView.getDuration();
            }
            return 0;
        }

        @Override
        public void destroy() {
            if (null != videoView) {
                videoView.stop();
            }
        }

        @Override
        public boolean isCompletion() {
            if (null != videoView) {
                return videoView.isCompletion();
            }

            return false;
        }

        @Override
        public int getCurrentPosition() {
            if (null != videoView) {
                return videoView.getCurrentPosition();
            }
            return 0;
        }


        @Override
        public void setZOrderMediaOverlay(boolean onTop) {

        }

        @Override
        public void play() {
            if (null != videoView) {
                videoView.start();
            }
        }

        @Override
        public boolean isPlaying() {
            if (null != videoView) {
                return videoView.isPlaying();
            }
            return false;
        }

        @Override
        public void pause3() {

        }

        @Override
        public void setLastFrameRecovery(boolean needRecovery) {
            if (null != videoView) {
                videoView.setLastFrameRecovery(needRecovery);
            }
        }

        @Override
        public void setSource(String s) {
            // A null or empty source is ignored and any earlier path stays in place, whereas
            // loadAd passes its source straight through.
            if (TextUtils.isEmpty(s)) {
                return;
            }

            if (null != videoView) {
                videoView.setVideoPath(s);
            }
        }

        @Override
        public void setSurfacerender(boolean isSurfaceRender) {
            if (null != videoView) {
                // True shows the render view, and false hides it with GONE, which also removes it
                // from layout.
                if (isSurfaceRender) {
                    videoView.setRenderViewVisible(View.VISIBLE);
                } else {
                    videoView.setRenderViewVisible(View.GONE);
                }
            }
        }
    }
}
