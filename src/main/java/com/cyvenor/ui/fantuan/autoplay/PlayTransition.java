/*
 * Runs autoplay of one feed item's video inside a RecyclerView row. It looks up the item's cached
 * file, and either starts the row's player on it or shows a loading frame and asks a preloader to
 * cache it, retrying the start once caching reports back. Player callbacks then switch the cover,
 * loading, mute and countdown views, while a main-looper handler refreshes progress once a second
 * until completion posts a stop. The row's player view can be lent out through a Tunnel:
 * lendTunnel, then Tunnel.returnPlayerView and Tunnel.giveBack, then giveBackTunnel and
 * onTunnelGiveBack, which restore the play or pause state the tunnel recorded. The public static
 * timing fields are only read here, except that timingActive is cleared once the first-frame cost
 * is reported.
 */
package com.cyvenor.ui.fantuan.autoplay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.NetWorkToastEntity;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.core.PlayerEventHelper;
import com.rallerel.player.utils.PlayerStatsUtils;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.report.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.detailplay.util.FantuanVideoCacheManager;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.player.FantuanDetailPlayerView;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.recommend.VideoPreloader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * Instances come only from create. Each one is tied to one row holder, one list and one feed item
 * until destroy clears those references.
 */
public class PlayTransition {
    /**
     * Millisecond clock value that the first-frame callback subtracts from
     * System.currentTimeMillis(). The cost is reported under statVideoId, and only while
     * timingActive is true.
     */
    public static long startTime;
    public static boolean timingActive;
    public static String statVideoId;

    private static final boolean ENABLED = true;

    /**
     * Life of a lent tunnel. open() sets OPEN, returnPlayerView sets LEND, giveBack sets GIVEBACK
     * and close sets CLOSE. giveBackTunnel accepts a tunnel only in GIVEBACK, and onTunnelGiveBack
     * acts only on one in CLOSE.
     */
    private enum TUNNEL_STATE {
        OPEN, CLOSE, LEND, GIVEBACK
    }

    /**
     * MSG_PROGRESS and MSG_STOP are the only codes TransitionHandler handles. A progress message
     * refreshes the bar and reschedules itself, and a stop message removes any pending progress
     * messages and hides the bar.
     */
    private static final int MSG_PROGRESS = 0x1000;
    private static final int MSG_STOP = 0x1001;
    /**
     * Not sent as a message: it is compared with the code passed to Tunnel.giveBack, where this
     * value records PLAYING and the next value, 0x1003, records PAUSE.
     */
    private static final int MSG_GIVEBACK_PLAY = 0x1002;

    private static final String TAG = PlayTransition.class.getSimpleName();
    /**
     * Each constructor call takes the current value and increments it, so the first transition
     * gets index 0 and the third gets 2. The index also serves as the tunnel id and as the value
     * reported on a single tap.
     */
    private static int instanceCounter = 0;

    public enum TRANSITION_STATE {
        OPEN, CLOSE, PLAYING, PAUSE, STOP, COMPLETE, LEND, GIVEBACK
    }

    private CommonViewHolder holder;
    private RecyclerView recyclerView;
    private FeedListBean feedBean;
    private Context context;
    private int index;
    private int position;
    private TRANSITION_STATE state;
    /**
     * Set to false when doStartPlay finds no usable cache entry, and to true when it finds one or
     * when the preloader reports the file as cached.
     */
    private boolean cacheReady;

    // 用户控制
    private int volume;
    /**
     * Volume held when the tunnel was lent. giveBack applies it to the player and the icon, and
     * onTunnelGiveBack copies it back into volume and then zeroes it. The volume field itself is 0
     * for muted and 1 for audible.
     */
    private int savedVolume;

    // 流量及其他提示相关
    private CommonLoadingFrame loadingFrame;

    /**
     * True only between showLoading(true) and showLoading(false). While it is set, play hides the
     * mute icon again after setVoiceIcon has made it visible.
     */
    private boolean showingLoading;

    // 视图通道
    private Tunnel tunnel;
    /**
     * Starts true and is cleared by the first-frame callback. While it stays true, the start
     * listener leaves the cover and the loading frame in place, so they come down only when a
     * frame is drawn.
     */
    private boolean pendingStart;

    private FantuanVideoCacheManager cacheManager;
    private FeedVideoManager.CompletionCallback cacheCallback;

    /**
     * Built once in the static initializer. Each call to startCachePlay or destroy combines one of
     * them with this instance to form the join point given to the crash-guard aspect.
     */
    private static JoinPoint.StaticPart startCachePlayPoint;
    private static JoinPoint.StaticPart destroyPoint;

    static {
        initJoinPoints();
    }

    /**
     * Describes startCachePlay and destroy as method-execution join points of this class. The
     * numbers passed are kept exactly as given.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PlayTransition.java", PlayTransition.class);
        startCachePlayPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startCachePlay",
                "com.cyvenor.ui.fantuan.autoplay.PlayTransition", "", "", "", "void"), 321);
        destroyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "destroy",
                "com.cyvenor.ui.fantuan.autoplay.PlayTransition", "", "", "", "void"), 367);
    }

    /**
     * Created only when a context is supplied, so it is null for a null context. It runs on that
     * context's main looper, so progress updates touch views on the UI thread.
     */
    private TransitionHandler handler;

    private PlayTransition() {
    }

    /**
     * Stores the row, list, item and completion callback, and takes the next instance index. It
     * marks the holder non-recyclable so the list keeps this row while the transition uses it;
     * makeRecyclable and doDestroy undo that.
     */
    private PlayTransition(Context context, CommonViewHolder holder, RecyclerView recyclerView, FeedListBean feedBean, int position, FeedVideoManager.CompletionCallback callback) {
        this.holder = holder;
        this.cacheCallback = callback;
        this.recyclerView = recyclerView;
        this.feedBean = feedBean;
        this.context = context;
        this.index = instanceCounter++;
        this.position = position;

        // The holder must be a RecyclerView.ViewHolder or null, because this cast throws for any
        // other CommonViewHolder implementation.
        RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) holder;
        if (vh != null) {
            vh.setIsRecyclable(false);
        }

        this.pendingStart = true;
        this.cacheManager = FantuanVideoCacheManager.getInstance();

        if (this.context != null) {
            handler = new TransitionHandler(this.context.getMainLooper());
        }
    }

    /**
     * The only way to build an instance, since both constructors are private.
     */
    public static PlayTransition create(Context context, CommonViewHolder holder, RecyclerView recyclerView, FeedListBean feedBean, int position, FeedVideoManager.CompletionCallback callback) {
        return new PlayTransition(context, holder, recyclerView, feedBean, position, callback);
    }

    /**
     * Lets the list recycle the row again. Because of the instanceof check, a holder that is not a
     * RecyclerView.ViewHolder is left alone.
     */
    public void makeRecyclable() {
        if (this.holder instanceof RecyclerView.ViewHolder) {
            ((RecyclerView.ViewHolder) this.holder).setIsRecyclable(true);
        }
    }

    public void setState(TRANSITION_STATE state) {
        this.state = state;
    }

    /**
     * Identifies the row by the identity hash of its holder. It returns -1 once doDestroy has
     * cleared the holder.
     */
    public int getViewHash() {
        if (this.holder != null) {
            return this.holder.hashCode();
        }

        return -1;
    }

    public FeedListBean getBean() {
        return this.feedBean;
    }

    /**
     * True only when the row contains an ivPlayerView whose video player exists. play, pause and
     * startPlay all return early or skip their view work without one.
     */
    private boolean hasPlayerView() {
        if (this.holder == null) {
            return false;
        }

        FantuanDetailPlayerView pv = ViewHelper.getPlayerView(this.holder);
        return pv != null && pv.getVideoPlayer() != null;
    }

    public TRANSITION_STATE getState() {
        return this.state;
    }

    public int getIndex() {
        return this.index;
    }

    public void setOpenState() {
        this.state = TRANSITION_STATE.OPEN;
    }

    public void setCloseState() {
        this.state = TRANSITION_STATE.CLOSE;
    }

    /**
     * The state becomes PLAYING before the player check, so it changes even when there is no
     * player view or the player is already playing. A stopped player is started after the flow
     * warning and cover are hidden. setFlowWarnVisible(true) hides the warning view.
     */
    public void play() {
        this.state = TRANSITION_STATE.PLAYING;
        if (!hasPlayerView()) {
            return;
        } else {
            if (!ViewHelper.getPlayer(this.holder).isPlaying()) {
                Log.w(TAG, "play call play");
                ViewHelper.setFlowWarnVisible(this.holder, true);
                ViewHelper.setCoverVisible(this.holder, false);
                ViewHelper.getPlayer(this.holder).start();
                ViewHelper.setVoiceIcon(this.holder, this.volume);
                // setVoiceIcon has just made the mute icon visible, so it is hidden again while
                // the loading frame is showing.
                if (this.showingLoading) {
                    ViewHelper.setMuteVisible(this.holder, false);
                }
                ViewHelper.getPlayer(this.holder).setVisibility(View.VISIBLE);
                if (ViewHelper.getPlayerView(this.holder) != null) {
                    ViewHelper.getPlayerView(this.holder).setItemPlaying(true);
                }
            } else {
                Log.w(TAG, "is playing.");
            }
        }
    }

    /**
     * Pauses a playing player. It also pauses when the state is GIVEBACK, even if the player is
     * not playing, so that onTunnelGiveBack can restore the paused look of a returned view.
     * Pending progress ticks are dropped and the cover with its play button comes back. The state
     * ends as PAUSE in every case.
     */
    public void pause() {
        if (this.hasPlayerView()) {
            boolean shouldPause = (this.state == TRANSITION_STATE.GIVEBACK)
                    || ViewHelper.getPlayer(this.holder).isPlaying();
            if (shouldPause) {
                Log.w(TAG, "play call play");
                this.handler.removeMessages(MSG_PROGRESS);
                ViewHelper.getPlayer(this.holder).pause();
                ViewHelper.getPlayer(this.holder).setVisibility(View.VISIBLE);
                if (ViewHelper.getPlayerView(this.holder) != null) {
                    ViewHelper.getPlayerView(this.holder).setItemPlaying(false);
                }
                ViewHelper.setCover(this.holder, true);
                ViewHelper.setMuteVisible(this.holder, false);
            } else {
                Log.w(TAG, "is playing.");
            }
        }

        this.state = TRANSITION_STATE.PAUSE;
    }

    /**
     * Tears playback down in reverse of doStartPlay. The listeners are detached before the player
     * is stopped, reset and released, so they are no longer registered when those calls run. The
     * state becomes STOP even when the row has no player.
     */
    public void stop() {
        if (ViewHelper.getPlayer(this.holder) != null) {
            FantuanPlayerHelper.getInstance().reset();
        }

        this.state = TRANSITION_STATE.STOP;
        if (this.holder != null && ViewHelper.getPlayer(this.holder) != null) {
            this.showLoading(false);
            ViewHelper.setCover(this.holder, true);
            this.removeProgressMessage();
            this.notifyItemStart();
            this.detachListeners();
            if (ViewHelper.getPlayerView(this.holder) != null) {
                ViewHelper.getPlayerView(this.holder).setItemPlaying(false);
            }
            ViewHelper.getPlayer(this.holder).setZOrderMediaOverlay(false);
            ViewHelper.getPlayer(this.holder).setRenderViewVisible(View.GONE);
            ViewHelper.getPlayer(this.holder).setVisibility(View.GONE);
            ViewHelper.getPlayer(this.holder).stop();
            ViewHelper.getPlayer(this.holder).reset(false);
            ViewHelper.getPlayer(this.holder).release();
        }
    }

    /**
     * Must follow a successful giveBackTunnel, which sets the GIVEBACK state and closes the
     * tunnel. It restores the volume saved at lend time, then replays the state recorded in the
     * tunnel: PLAYING calls play, PAUSE calls pause, and any other state leaves the player and the
     * GIVEBACK state unchanged. Finally it closes the tunnel again and drops it, so a second call
     * finds no tunnel.
     */
    public void onTunnelGiveBack() {
        if (this.state != TRANSITION_STATE.GIVEBACK) {
            Log.w(TAG, "not give back state.");
            return;
        }

        Log.w(TAG, "tunnel state: " + (tunnel == null ? "null" : tunnel.getTunnelState()));
        Log.w(TAG, "giveback sate: " + (tunnel == null ? "null" : tunnel.getState()));
        if (this.tunnel != null && this.tunnel.getTunnelState() == TUNNEL_STATE.CLOSE) {
            this.volume = savedVolume;
            savedVolume = 0;
            TRANSITION_STATE statusInTunnel = this.tunnel.getState();
            switch (statusInTunnel) {
                case PLAYING:
                    this.play();
                    break;
                case PAUSE:
                    this.pause();
                    break;
            }

            this.tunnel.close();
            this.tunnel = null;
        }
    }

    /**
     * Without a player view it only logs; the state and the views stay unchanged.
     */
    public void startPlay() {
        if (!hasPlayerView()) {
            Log.e(TAG, "no attach a player view");
            return;
        } else {
            Log.w(TAG, "startPlay call startCachePlay");
            startCachePlay();
        }
    }

    /**
     * Rebinds only this row, using the "start" payload and the position given at creation. It does
     * nothing when the list or its adapter is missing.
     */
    private void notifyItemStart() {
        if (this.recyclerView == null) {
            return;
        }

        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        adapter.notifyItemChanged(this.position, "start");
    }

    /**
     * A cache entry counts only when it exists and has a file path to play from.
     */
    private boolean hasCache(FantuanVideoCacheManager.CacheEntity entity) {
        return entity != null && entity.filePath != null;
    }

    /**
     * Builds the join point for this call and wraps this instance and the join point in a closure,
     * which goes to the aspect's excuteWithTryCatch. doStartPlay takes the same pair of arguments.
     * Any throwable that escapes is rethrown unchecked through sneakyThrow. CacheListener calls
     * this again once the video has been cached.
     */
    @WithTryCatchRuntime
    private void startCachePlay() {
        try {
            JoinPoint joinPoint = Factory.makeJP(startCachePlayPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            StartCachePlayClosure closure = new StartCachePlayClosure(new Object[]{this, joinPoint});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the same route through the aspect as startCachePlay, with the destroy join point.
     * doDestroy has the matching signature.
     */
    @WithTryCatchRuntime
    public void destroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(destroyPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            DestroyClosure closure = new DestroyClosure(new Object[]{this, joinPoint});
            aspect.excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchecked so the aspect's declared Throwable need not be declared here.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so this cast never fails at run time and the original throwable
        // is thrown with its own type. The method never returns normally.
        throw (T) thrown;
    }

    /**
     * Any earlier tunnel is replaced after a warning. The new tunnel takes this transition's index
     * as its id and wraps rlVideo and its ivPlayerView. The holder must still be set and hold
     * rlVideo, so lending after destroy throws. The current volume is saved so it can be restored
     * when the view comes back.
     */
    public Tunnel lendTunnel() {
        if (this.tunnel != null) {
            Log.w(TAG, "not give back, borrow again.");
        }

        RelativeLayout rlVideo = (RelativeLayout) this.holder.getView(R.id.rlVideo);
        FantuanDetailPlayerView ivPlayerView = (FantuanDetailPlayerView) rlVideo.findViewById(R.id.ivPlayerView);

        this.tunnel = new Tunnel(this.index, rlVideo, ivPlayerView);
        this.tunnel.open();

        this.state = TRANSITION_STATE.LEND;
        Log.w(TAG, "lend tunnel: " + this.state + " , tunnel state: " + this.tunnel.getTunnelState());
        this.savedVolume = this.volume;
        return this.tunnel;
    }

    /**
     * Returns true only for the current tunnel, matched by id, after the borrower has called
     * giveBack. That closes the tunnel and sets GIVEBACK, which onTunnelGiveBack needs next. For
     * example, calling this twice with the same tunnel: the first call closes it, which sets both
     * ids to -1, so the second call passes the id check, finds CLOSE and returns false.
     */
    public boolean giveBackTunnel(Tunnel theTunnel) {
        if (theTunnel == null || this.tunnel == null) {
            Log.w(TAG, "invalid tunnel");
            return false;
        }

        if (this.tunnel.getId() != theTunnel.getId()) {
            Log.w(TAG, "not same tunnel.");
            return false;
        }

        if (theTunnel.getTunnelState() == TUNNEL_STATE.GIVEBACK) {
            Log.w(TAG, "close tunnel.");
            theTunnel.close();
            this.state = TRANSITION_STATE.GIVEBACK;
            return true;
        } else {
            if (theTunnel.getTunnelState() == TUNNEL_STATE.LEND) {
                Log.w(TAG, "not giveback, state: " + theTunnel.getTunnelState());
            } else if (theTunnel.getTunnelState() == TUNNEL_STATE.CLOSE) {
                Log.w(TAG, "tunnel has been close.");
            }
        }

        return false;
    }

    /**
     * Runs the first-frame work once the player reports code 900. It reports the startup cost if
     * timing is active, lifts the loading frame and cover, marks the item PLAYING, refreshes the
     * row, asks for the task toast for a logged-in user and clears pendingStart.
     */
    private PlayerEventHelper.PlayerInfoListener infoListener = new PlayerEventHelper.PlayerInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            // 900: first frame rendered
            if (what == 900) {
                Log.w(TAG, "onInfo");
                if (timingActive) {
                    // For example, a startTime of 1000 and a first frame at 1450 report a cost of
                    // 450 ms. Clearing the flag afterwards keeps later frames from reporting
                    // again.
                    int cost = (int) (System.currentTimeMillis() - startTime);
                    PlayerStatsUtils.ConsumeStats.report(statVideoId, cost);
                    timingActive = false;
                }
                showLoading(false);
                ViewHelper.setCover(holder, false);
                // attachListeners started the player silent at volume 0. Here the shared mute
                // setting decides instead: 1 when not muted, 0 when muted.
                volume = !FeedVideoManager.getInstance((Context) null).isMute() ? 0x01 : 0x00;
                ViewHelper.setVoiceIcon(holder, volume);
                if (ViewHelper.getPlayer(holder) != null) {
                    ViewHelper.getPlayer(holder).setVolume(volume);
                }
                setState(TRANSITION_STATE.PLAYING);
                notifyItemStart();
                if (UserManager.isLogin()) {
                    showCostToast();
                }

                pendingStart = false;
                if (ViewHelper.getPlayerView(holder) != null) {
                    ViewHelper.getPlayerView(holder).setItemPlaying(true);
                }
            }
            return false;
        }
    };

    /**
     * On completion it reports to the helper, shows the cover with its play button and marks the
     * state COMPLETE. It passes the row position to the completion callback and posts MSG_STOP, so
     * pending progress ticks are removed and the bar is hidden on the handler's thread.
     */
    private PlayerEventHelper.PlayerCompletionListener completionListener = new PlayerEventHelper.PlayerCompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            FantuanPlayerHelper.getInstance().onPlayComplete();
            ViewHelper.setMuteVisible(holder, false);
            ViewHelper.setCover(holder, true);
            setState(TRANSITION_STATE.COMPLETE);
            if (cacheCallback != null) {
                cacheCallback.onCompletion(position);
            }

            if (handler != null) {
                handler.sendEmptyMessage(MSG_STOP);
            }

            if (ViewHelper.getPlayerView(holder) != null) {
                ViewHelper.getPlayerView(holder).setItemPlaying(false);
            }
        }
    };

    /**
     * Puts the row back to its idle look, with no loading frame, the cover shown and the mute icon
     * hidden. The player state field is left as it was.
     */
    private PlayerEventHelper.PlayerErrorListener errorListener = new PlayerEventHelper.PlayerErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            FantuanPlayerHelper.getInstance().onPlayError(what, extra);
            Log.w(TAG, "OnErrorListener show cover");
            showLoading(false);
            ViewHelper.setCover(holder, true);
            ViewHelper.setMuteVisible(holder, false);
            if (ViewHelper.getPlayerView(holder) != null) {
                ViewHelper.getPlayerView(holder).setItemPlaying(false);
            }
            return false;
        }
    };

    /**
     * Records the item's video id in the helper before calling its onStart; the id is null when
     * the item or its video is missing. The cover and loading frame stay up until the first frame
     * while pendingStart is set. Each start also starts the one-second progress ticking.
     */
    private PlayerEventHelper.PlayerStartListener startListener = new PlayerEventHelper.PlayerStartListener() {
        @Override
        public void onStart() {
            Log.w(TAG, "onStart");
            FantuanPlayerHelper.getInstance().videoId = (feedBean == null || feedBean.video == null) ?
                    null : feedBean.video.videoId;
            FantuanPlayerHelper.getInstance().onStart();
            if (!pendingStart) {
                showLoading(false);
                ViewHelper.setCover(holder, false);
                notifyItemStart();
            }
            if (ViewHelper.getPlayer(holder) != null) {
                ViewHelper.getPlayer(holder).start();
                handler.sendEmptyMessage(MSG_PROGRESS);
            }
            if (ViewHelper.getPlayerView(holder) != null) {
                ViewHelper.getPlayerView(holder).setItemPlaying(true);
            }
        }
    };

    /**
     * Starts playback as soon as the player is prepared.
     */
    private PlayerEventHelper.PlayerPreparedListener preparedListener = new PlayerEventHelper.PlayerPreparedListener() {
        @Override
        public void onPrepared() {
            Log.w(TAG, "onPrepared");
            if (ViewHelper.getPlayer(holder) != null) {
                ViewHelper.getPlayer(holder).start();
            }
        }
    };

    /**
     * Does nothing without a player. Returning early also means bindClickEvents always finds a
     * player view, since getPlayer is non-null only when getPlayerView is. The player starts
     * silent and the volume field is 0 until the first frame applies the mute setting. The helper
     * gets the player and the page names before its init.
     */
    private void attachListeners() {
        if (ViewHelper.getPlayer(this.holder) == null) {
            return;
        }

        FantuanPlayerHelper.getInstance().setCurrentPage(GlobalConfig3.getInstance().currentPageName);
        FantuanPlayerHelper.getInstance().setLastPage(GlobalConfig3.getInstance().lastFpn);
        ViewHelper.getPlayer(this.holder).setFeedMode(true);
        ViewHelper.getPlayer(this.holder).setOnPreparedListener(this.preparedListener);
        ViewHelper.getPlayer(this.holder).setOnInfoListener(this.infoListener);
        ViewHelper.getPlayer(this.holder).setVolume(0.0F);
        this.volume = 0x00;
        FantuanPlayerHelper.getInstance().setPlayer(ViewHelper.getPlayer(this.holder));
        FantuanPlayerHelper.getInstance().init();
        ViewHelper.getPlayer(this.holder).setOnStartListener(this.startListener);
        ViewHelper.getPlayer(this.holder).setOnErrorListener(this.errorListener);
        ViewHelper.getPlayer(this.holder).setOnCompletionListener(this.completionListener);
        ViewHelper.bindClickEvents(this.holder, this);
        ViewHelper.getPlayer(this.holder).setOnBufferListener(FantuanPlayerHelper.getInstance());
    }

    /**
     * Mirrors attachListeners. It clears every listener and click handler set there, silences the
     * player and turns feed mode off.
     */
    private void detachListeners() {
        if (ViewHelper.getPlayer(this.holder) == null) {
            return;
        }

        ViewHelper.getPlayer(this.holder).setOnPreparedListener(null);
        ViewHelper.getPlayer(this.holder).setOnInfoListener(null);
        ViewHelper.getPlayer(this.holder).setVolume(0.0F);
        this.volume = 0x00;
        ViewHelper.getPlayer(this.holder).setFeedMode(false);
        ViewHelper.getPlayer(this.holder).setOnStartListener(null);
        ViewHelper.getPlayer(this.holder).setOnErrorListener(null);
        ViewHelper.getPlayer(this.holder).setOnCompletionListener(null);
        ViewHelper.unbindClickEvents(this.holder, this);
        ViewHelper.getPlayer(this.holder).setOnBufferListener(null);
    }

    /**
     * Refreshes the bar, then schedules the next tick 1000 ms later. Ticking stops once the
     * position reaches the real duration: at 59000 of 60000 ms it schedules another tick, and at
     * 60000 it does not. With no handler, it updates once and stops.
     */
    private void updateProgress() {
        ViewHelper.updateProgressBar(this.holder);
        ImgoPlayer mediaPlayer = ViewHelper.getPlayer(this.holder);
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.getCurrentPosition() >= mediaPlayer.getRealDuration()) {
            return;
        }

        if (this.handler != null) {
            this.handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
        }
    }

    private void showFlowWarn(CommonViewHolder holder, String fileSize, boolean show) {
        View fl_flow_warn = holder.getView(R.id.rlFlowWarnView);
        View tv_continue_play = holder.getView(com.cyvenor.live.R.id.tvContinuePlay);
        View bt_play = holder.getView(R.id.img_play);
        TextView tv_notify = (TextView) holder.getView(com.cyvenor.live.R.id.tvNotify);
        if (show) {
            fl_flow_warn.setVisibility(View.VISIBLE);
            tv_continue_play.setVisibility(View.VISIBLE);
            bt_play.setVisibility(View.GONE);

            float num = 0;
            String costNum = "0";
            num = NumberUtil.parseFloat(fileSize);
            DecimalFormat numbformat = new DecimalFormat("0.0");
            if (num > 0) {
                num = num / (1024 * 1024);
                if (num >= 1.0f) {
                    costNum = (int) num + "";
                } else {
                    if (num >= 0.1) {
                        costNum = numbformat.format(num);
                    }
                }
            }

            tv_notify.setText(Html.fromHtml(StringUtil2.colorText("#FFFFFF", AppContext.getContext().getResources()
                            .getString(R.string.player_free_continue_play_cost)) +
                    StringUtil2.colorText("#FF4500", "0".equals(costNum) ? "" : costNum + "M") +
                    StringUtil2.colorText("#FFFFFF", AppContext.getContext().getResources()
                            .getString(R.string.player_mobile_cost))));
            tv_continue_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewHelper.setFlowWarnVisible(PlayTransition.this.holder, true);
                    play();
                }
            });
        } else {
            fl_flow_warn.setVisibility(View.GONE);
            bt_play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Action 0 pauses and removes any loading frame, and action 1 hides the cover and plays. Any
     * other value is ignored.
     */
    public void onPlayAction(int action) {
        if (action == 0) {
            pause();
            if (this.showingLoading) {
                showLoading(false);
            }
        } else if (action == 1) {
            ViewHelper.setCoverVisible(this.holder, false);
            play();
        }
    }

    /**
     * Drops pending progress ticks before hiding the bar, so no queued tick shows it again.
     */
    private void removeProgressMessage() {
        if (this.handler != null) {
            this.handler.removeMessages(MSG_PROGRESS);
        }

        ViewHelper.hideProgressBar(this.holder);
    }

    /**
     * The frame is created on first use, filling its parent (-1 is MATCH_PARENT) and centred. This
     * happens even when the row has no rlVideo.
     */
    private void showLoading(boolean loading) {
        if (this.holder == null) {
            return;
        }

        if (this.loadingFrame == null) {
            this.loadingFrame = new CommonLoadingFrame(this.context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-0x01, -0x01);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.loadingFrame.setLayoutParams(lp);
        }

        RelativeLayout rlVideo = (RelativeLayout) this.holder.getView(R.id.rlVideo);
        if (rlVideo == null) {
            return;
        }

        if (loading) {
            this.showingLoading = true;
            this.loadingFrame.setVisibility(View.VISIBLE);
            // Removing the frame first means a repeated show does not add a view that is already a
            // child of rlVideo, which addView rejects. It also puts the frame back on top of the
            // other children.
            rlVideo.removeView(this.loadingFrame);
            rlVideo.addView(this.loadingFrame);
            ViewHelper.setCoverVisible(this.holder, false);
            ViewHelper.setMuteVisible(this.holder, false);
        } else {
            this.showingLoading = false;
            rlVideo.removeView(this.loadingFrame);
        }
    }

    /**
     * Returns without a request unless the item has a feed id and a fantuan id and the user is
     * logged in. It sends an async request identifying the device, item and fantuan. A non-empty
     * toast text in the response is shown, and a failure is passed to the error reporter together
     * with the request URL when it is known.
     */
    private void showCostToast() {
        if (this.feedBean == null || TextUtils.isEmpty(this.feedBean.feedId) || this.feedBean.fantuan == null
                || this.feedBean.fantuan.fantuanId == null) {
            return;
        }

        if (!UserManager.isLogin()) {
            return;
        }

        HttpTask task = new HttpTask(AppContext.getContext());
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("platform", "android");
        params.put("type", Integer.valueOf(10));
        params.put("fantuanId", this.feedBean.fantuan.fantuanId);
        params.put("feedId", this.feedBean.feedId);
        params.put("cntp", GlobalConfig3.getInstance().cntp);
        task.setAsync(true).request("https://api.example/task/toast", params,
                new ImgoHttpCallBack<NetWorkToastEntity>() {
                    @Override
                    public void success(NetWorkToastEntity entity) {
                        if (entity != null && entity.data != null && !TextUtils.isEmpty(entity.data.toast)) {
                            ToastUtil.show(entity.data.toast);
                        }
                    }

                    @Override
                    public void failed(@Nullable NetWorkToastEntity entity, int httpStatus, int code,
                            @Nullable String msg, @Nullable Throwable throwable) {
                        super.failed(entity, httpStatus, code, msg, throwable);
                        String url = getRequestInfo() != null ? getRequestInfo().getUrl() : null;
                        BigDataErrorReporter.getInstance().reportError(msg, url, String.valueOf(code),
                                String.valueOf(httpStatus));
                    }

                    @Override
                    public void previewCache(NetWorkToastEntity entity) {

                    }
                });
    }

    /**
     * Runs on the looper given at construction, and routes the two message codes to the progress
     * refresh and the progress stop.
     */
    private class TransitionHandler extends Handler {
        public TransitionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    updateProgress();
                    break;
                case MSG_STOP:
                    removeProgressMessage();
                    break;
            }
        }
    }

    /**
     * Toggles between 0 and 1 and applies the new value to the player and the icon. It also stores
     * the result as the shared mute setting, which the first-frame callback reads for later
     * videos. For example, 0 becomes 1 and the setting is stored as not muted.
     */
    private View.OnClickListener muteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            volume = (volume == 0) ? 0x01 : 0x00;
            if (ViewHelper.getPlayer(holder) != null) {
                ViewHelper.getPlayer(holder).setVolume(volume);
            }
            ViewHelper.setVoiceIcon(holder, volume);
            FeedVideoManager.getInstance((Context) null).setMute(volume != 0x01);
        }
    };

    /**
     * Only a single tap does anything: it reports this transition's index to the shared feed
     * manager. All the other gestures are ignored.
     */
    private FantuanDetailPlayerView.PlayerActionListener tunnelClickListener = new FantuanDetailPlayerView
            .PlayerActionListener() {
        @Override
        public void onSingleTap() {
            FeedVideoManager.getInstance((Context) null).onPlayerClick(index);
        }

        @Override
        public void onDoubleTap() {

        }

        @Override
        public void onLongPress() {

        }

        @Override
        public void onSwipeLeft() {

        }

        @Override
        public void onSwipeRight() {

        }

        @Override
        public void onContinuePlay() {

        }

        @Override
        public void onCancelPlay() {

        }

        @Override
        public void onRetryPlay() {

        }
    };

    /**
     * Static helpers that find the row's views by id and change their visibility, progress and
     * icons. Each one returns at once for a null holder.
     */
    public static class ViewHelper {
        /**
         * Searches the holder's root view for ivPlayerView. It returns null, with a log line, when
         * the root view or the player view is missing.
         */
        public static FantuanDetailPlayerView getPlayerView(final CommonViewHolder holder) {
            if (holder == null) {
                return null;
            }

            ViewGroup root = (ViewGroup) holder.getRootView();
            if (root == null) {
                Log.e(TAG, "group view is null");
                return null;
            }

            FantuanDetailPlayerView ret = (FantuanDetailPlayerView) root.findViewById(R.id.ivPlayerView);
            if (ret == null) {
                Log.w(TAG, "ivPlayerView is null");
            }

            return ret;
        }

        public static ImgoPlayer getPlayer(final CommonViewHolder holder) {
            if (holder == null) {
                return null;
            }

            FantuanDetailPlayerView pv = getPlayerView(holder);
            if (pv != null && pv.getVideoPlayer() != null) {
                return pv.getVideoPlayer();
            }

            return null;
        }

        /**
         * The flag is the reverse of the view's visibility: true hides rlFlowWarnView and false
         * shows it.
         */
        public static void setFlowWarnVisible(final CommonViewHolder holder, boolean visible) {
            if (holder == null) {
                return;
            }

            if (visible) {
                holder.getView(R.id.rlFlowWarnView).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.rlFlowWarnView).setVisibility(View.VISIBLE);
            }
        }

        /**
         * The play button is hidden in both branches. Showing the cover also hides the mute icon
         * and the countdown. The tags store the visibility as a Boolean.
         */
        public static void setCoverVisible(final CommonViewHolder holder, boolean visible) {
            if (holder == null) {
                return;
            }

            if (visible) {
                holder.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                holder.getView(R.id.ivVideo).setTag(true);
                holder.getView(R.id.img_play).setVisibility(View.GONE);
                holder.getView(R.id.img_play).setTag(false);
                holder.getView(R.id.ivVoiceMute).setVisibility(View.GONE);
                holder.getView(R.id.ivCountDown).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ivVideo).setVisibility(View.GONE);
                holder.getView(R.id.ivVideo).setTag(false);
                holder.getView(R.id.img_play).setVisibility(View.GONE);
                holder.getView(R.id.img_play).setTag(false);
            }
        }

        /**
         * Shows or hides the mute icon and the countdown together.
         */
        public static void setMuteVisible(final CommonViewHolder holder, boolean visible) {
            if (holder == null || holder.getView(R.id.ivVoiceMute) == null) {
                return;
            }

            if (visible) {
                holder.getView(R.id.ivVoiceMute).setVisibility(View.VISIBLE);
                holder.getView(R.id.ivCountDown).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ivVoiceMute).setVisibility(View.GONE);
                holder.getView(R.id.ivCountDown).setVisibility(View.GONE);
            }
        }

        /**
         * Unlike setCoverVisible, this shows the play button along with the cover and finds its
         * views through the root view. It changes nothing when the cover or the play view is
         * missing.
         */
        public static void setCover(final CommonViewHolder holder, boolean visible) {
            if (holder == null) {
                return;
            }

            Log.w(TAG, "showcover = " + visible);
            View vHolder = holder.getRootView();
            MgFrescoImageView ivCover = (MgFrescoImageView) vHolder.findViewById(R.id.ivVideo);
            MgFrescoImageView ivPlay = (MgFrescoImageView) vHolder.findViewById(R.id.img_play);
            TextView ivCountDown = (TextView) vHolder.findViewById(R.id.ivCountDown);
            ImageView ivMute = (ImageView) vHolder.findViewById(R.id.ivVoiceMute);
            if (ivCover == null || ivPlay == null) {
                return;
            }

            if (visible) {
                ivCover.setVisibility(View.VISIBLE);
                ivCover.setTag(true);
                ivPlay.setVisibility(View.VISIBLE);
                ivPlay.setTag(true);
                if (ivCountDown != null && ivCountDown.getVisibility() == View.VISIBLE) {
                    ivCountDown.setVisibility(View.GONE);
                }

                if (ivMute != null && ivMute.getVisibility() == View.VISIBLE) {
                    ivMute.setVisibility(View.GONE);
                }
            } else {
                ivCover.setVisibility(View.GONE);
                ivCover.setTag(false);
                ivPlay.setVisibility(View.GONE);
                ivPlay.setTag(false);
            }
        }

        /**
         * Needs a player view in the row, since getPlayerView's result is used without a null
         * check. attachListeners makes sure one is there before calling this.
         */
        public static void bindClickEvents(final CommonViewHolder holder, final PlayTransition
                transition) {
            if (holder == null) {
                return;
            }

            getPlayerView(holder).setPlayerClickEvent(transition.tunnelClickListener);
            ImageView ivMute = (ImageView) holder.getView(R.id.ivVoiceMute);
            ivMute.setOnClickListener(transition.muteClickListener);
        }

        /**
         * Clears both click handlers that bindClickEvents set, and has the same need for a player
         * view.
         */
        public static void unbindClickEvents(final CommonViewHolder holder, final PlayTransition
                transition) {
            if (holder == null) {
                return;
            }

            getPlayerView(holder).setPlayerClickEvent(null);
            ImageView ivMute = (ImageView) holder.getView(R.id.ivVoiceMute);
            ivMute.setOnClickListener(null);
        }

        /**
         * Shows progress on a 0–10000 scale: 30000 ms of 120000 ms gives 2500. Nothing is drawn
         * for a duration of 0 or less, which also avoids dividing by zero. current * 10000 is long
         * arithmetic, so it does not overflow for long positions.
         */
        public static void updateProgressBar(final CommonViewHolder holder) {
            if (holder == null) {
                return;
            }

            ProgressBar vc_play_progress = (ProgressBar) holder.getView(R.id.vc_play_progress);
            if (vc_play_progress == null) {
                return;
            }

            if (vc_play_progress.getVisibility() != View.VISIBLE) {
                vc_play_progress.setVisibility(View.VISIBLE);
            }

            ImgoPlayer mPlayer = getPlayer(holder);
            if (mPlayer == null) {
                return;
            }

            int duration = mPlayer.getRealDuration();
            int current = mPlayer.getCurrentPosition();

            if (duration <= 0) {
                return;
            }

            int progress = (int) ((long) current * 10000 / duration);
            vc_play_progress.setProgress(progress);
            updateCountDown(holder, duration, current);
        }

        public static void hideProgressBar(final CommonViewHolder holder) {
            if (holder == null) {
                return;
            }

            ProgressBar vc_play_progress = (ProgressBar) holder.getView(R.id.vc_play_progress);
            if (vc_play_progress == null) {
                return;
            }

            if (vc_play_progress.getVisibility() == View.VISIBLE) {
                vc_play_progress.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the remaining time as mm:ss, with seconds rounded down. A duration of 125000 ms at
         * position 3400 leaves 121600 ms, which is 121 s and shows as 02:01. Minutes are not
         * capped at 60. When exactly 0 ms remain, the label is hidden but still set to 00:00.
         */
        private static void updateCountDown(final CommonViewHolder holder, int duration, int current) {
            if (holder == null) {
                return;
            }

            TextView tv = (TextView) holder.getView(R.id.ivCountDown);
            if (tv == null) {
                return;
            }

            if (tv.getVisibility() != View.VISIBLE) {
                tv.setVisibility(View.VISIBLE);
            }

            int remainTime = duration - current;
            if (remainTime == 0 && tv.getVisibility() == View.VISIBLE) {
                tv.setVisibility(View.GONE);
            }

            int seconds = remainTime / 1000;
            int min = seconds / 60;
            seconds = seconds % 60;

            StringBuilder sb = new StringBuilder();
            sb.append(min < 10 ? "0" + min : String.valueOf(min));
            sb.append(":");
            sb.append(seconds < 10 ? "0" + seconds : String.valueOf(seconds));
            tv.setText(sb.toString());
        }

        /**
         * Always makes the icon visible. Volume 0 shows the muted image and 1 the open image; any
         * other value keeps the current image.
         */
        private static void setVoiceIcon(final CommonViewHolder holder, int volume) {
            if (holder == null) {
                return;
            }

            ImageView ivMute = (ImageView) holder.getView(R.id.ivVoiceMute);
            if (ivMute == null) {
                return;
            }

            if (ivMute.getVisibility() != View.VISIBLE) {
                ivMute.setVisibility(View.VISIBLE);
            }

            if (volume == 0) {
                ivMute.setImageResource(com.rallerel.player.R.drawable.icon_vip_recommend_voice_mute);
            } else if (volume == 1) {
                ivMute.setImageResource(com.rallerel.player.R.drawable.icon_vip_recommend_voice_open);
            }
        }
    }

    /**
     * An inner class, so its methods work on the owning transition's holder, handler, listeners
     * and saved volume. Its state field holds the state to restore once the borrower returns the
     * view.
     */
    public class Tunnel {
        private int id;
        private RelativeLayout container;
        private FantuanDetailPlayerView playerView;

        private TRANSITION_STATE state;
        private TUNNEL_STATE tunnelState;

        private Tunnel() {

        }

        private Tunnel(int id, RelativeLayout container, FantuanDetailPlayerView
                playerView) {
            this.id = id;
            this.container = container;
            this.playerView = playerView;
        }

        public int getId() {
            return this.id;
        }

        public void open() {
            this.tunnelState = TUNNEL_STATE.OPEN;
        }

        public void setState(TRANSITION_STATE state) {
            this.state = state;
        }

        public TRANSITION_STATE getState() {
            return this.state;
        }

        private TUNNEL_STATE getTunnelState() {
            return this.tunnelState;
        }

        /**
         * Hands the row's player view to a borrower. Without a player it returns null and changes
         * nothing. Otherwise it shows the cover and detaches this transition's listeners, so the
         * borrower's playback no longer reaches them. It takes the view out of its container,
         * marks the tunnel LEND and posts MSG_STOP to end progress ticking.
         */
        public FantuanDetailPlayerView returnPlayerView() {
            if (ViewHelper.getPlayer(holder) == null) {
                return null;
            } else {
                ViewHelper.setCoverVisible(holder, true);
            }

            detachListeners();
            if (this.container.indexOfChild(this.playerView) >= 0) {
                this.container.removeView(this.playerView);
            }

            this.tunnelState = TUNNEL_STATE.LEND;
            if (handler != null) {
                handler.sendEmptyMessage(MSG_STOP);
            }
            return this.playerView;
        }

        /**
         * Puts the view back at child index 0, so it is drawn beneath the cover and controls added
         * after it. It skips the add if the view is already there. The code records PLAYING or
         * PAUSE, and any other code leaves the recorded state unchanged. Marking the tunnel
         * GIVEBACK at the end is what lets giveBackTunnel accept it.
         */
        public void giveBack(FantuanDetailPlayerView playerView, int code) {
            Log.w(TAG, "giveBack tunnel.");
            ViewHelper.setCoverVisible(holder, true);
            if (this.container.indexOfChild(playerView) < 0) {
                this.container.addView(playerView, 0);
                if (this.container.getVisibility() != View.VISIBLE) {
                    this.container.setVisibility(View.VISIBLE);
                }
                if (playerView.getVisibility() != View.VISIBLE) {
                    playerView.setVisibility(View.VISIBLE);
                }
                Log.w(TAG, "giveback success.");
            } else {
                Log.w(TAG, "giveback error has one playerview.");
            }

            switch (code) {
                case MSG_GIVEBACK_PLAY:
                    setState(TRANSITION_STATE.PLAYING);
                    break;
                case MSG_GIVEBACK_PLAY + 1:
                    setState(TRANSITION_STATE.PAUSE);
                    break;
            }

            attachListeners();
            if (ViewHelper.getPlayer(holder) != null) {
                // attachListeners has just set the volume to 0, so the saved volume has to be
                // applied after it to take effect.
                ViewHelper.getPlayer(holder).setVolume(savedVolume);
            }
            ViewHelper.setVoiceIcon(holder, savedVolume);
            if (handler != null) {
                handler.sendEmptyMessage(MSG_PROGRESS);
            }

            if (handler != null) {
                handler.sendEmptyMessage(MSG_PROGRESS);
            }

            this.tunnelState = TUNNEL_STATE.GIVEBACK;
        }

        /**
         * Resetting the id to -1 and dropping the view references ends the tunnel. Later
         * returnPlayerView or giveBack calls would find a null container.
         */
        public void close() {
            this.id = -1;
            this.container = null;
            this.playerView = null;
            this.tunnelState = TUNNEL_STATE.CLOSE;
        }
    }

    /**
     * Holds the transition weakly, so a cache request that is still pending does not keep it and
     * its views reachable. Each callback returns at once once the transition has been collected.
     */
    private static class CacheListener implements FeedVideoManager.MessageCallback {
        private WeakReference<PlayTransition> cacheRef;

        public CacheListener(PlayTransition transition, String videoId) {
            this.cacheRef = new WeakReference<>(transition);
        }

        @Override
        public void onAddCached(String videoId, String fileSize) {
            if (this.cacheRef.get() == null) {
                return;
            }

            FeedListBean bean = cacheRef.get().feedBean;
            if (bean == null || bean.video == null) {
                return;
            }

            if (videoId == null || !videoId.equals(bean.video.videoId)) {
                return;
            }

            bean.video.fileSize = fileSize;

            Log.w(TAG, "onAddCached = " + videoId);
            cacheRef.get().cacheReady = true;
            cacheRef.get().startCachePlay();
        }

        @Override
        public void onCacheFailed(String videoId) {
            if (this.cacheRef.get() == null) {
                return;
            }

            FeedListBean bean = cacheRef.get().feedBean;
            if (videoId == null || bean == null || bean.video == null ||
                    !videoId.equals(bean.video.videoId)) {
                return;
            }

            cacheRef.get().getState();
            TRANSITION_STATE playingState = TRANSITION_STATE.PLAYING;
            cacheRef.get().showLoading(false);
            if (cacheRef.get().holder != null) {
                ViewHelper.setCover(cacheRef.get().holder, true);
            }
        }
    }

    /**
     * The transition's item and its video must be non-null, since their id is used directly;
     * destroy clears the item. Without a cached file it shows the cover and loading frame, gives
     * the helper the player and asks the preloader to cache the video, with CacheListener as the
     * way back. With a file and a player, it binds the listeners, brings the player surface
     * forward with the cover still up and the bar hidden, sets up the helper's reporting and
     * starts the player on the cached path.
     */
    static final void doStartPlay(PlayTransition transition, JoinPoint joinPoint) {
        FantuanPlayerHelper.getInstance().reset();

        FantuanVideoCacheManager.CacheEntity entitiy = transition.cacheManager.
                getCacheEntity(transition.feedBean.video.videoId);
        if (!transition.hasCache(entitiy)) {
            Log.w(TAG, "can not get entity with videoid: " + transition.feedBean.video.videoId);
            transition.cacheReady = false;
            ViewHelper.setCoverVisible(transition.holder, true);
            transition.showLoading(true);
            FantuanPlayerHelper.getInstance().setPlayer(ViewHelper.getPlayer(transition.holder));
            VideoPreloader.getInstance(null).cacheVideo(transition.feedBean.video.videoId,
                    new CacheListener(transition, transition.feedBean.video.videoId));
            return;
        }

        if (ViewHelper.getPlayer(transition.holder) != null &&
                ViewHelper.getPlayerView(transition.holder) != null) {
            transition.cacheReady = true;
            transition.attachListeners();
            ViewHelper.getPlayerView(transition.holder).setVisibility(View.VISIBLE);
            ViewHelper.getPlayer(transition.holder).setZOrderMediaOverlay(true);
            ViewHelper.getPlayer(transition.holder).setRenderViewVisible(View.VISIBLE);
            ViewHelper.getPlayer(transition.holder).setVisibility(View.VISIBLE);
            ViewHelper.setCoverVisible(transition.holder, true);
            ViewHelper.hideProgressBar(transition.holder);
            ViewHelper.setFlowWarnVisible(transition.holder, true);

            FantuanPlayerHelper.getInstance().setSourceType("23");
            FantuanPlayerHelper.getInstance().setCurrentPage(GlobalConfig3.getInstance().currentPageName);
            FantuanPlayerHelper.getInstance().setLastPage(GlobalConfig3.getInstance().lastFpn);
            FantuanPlayerHelper.getInstance().bindPlayer(ViewHelper.getPlayer(transition.holder));
            transition.notifyItemStart();
            Log.w(TAG, "real start play");
            ViewHelper.setCoverVisible(transition.holder, true);
            transition.showLoading(true);
            FantuanPlayerHelper.getInstance().setAutoPlay(true);
            FantuanPlayerHelper.getInstance().setCachePlay(true);
            FantuanPlayerHelper.getInstance().setPlayUrl(entitiy.filePath);
            FantuanPlayerHelper.getInstance().setSourceUrl(entitiy.sourceUrl);
            FantuanPlayerHelper.getInstance().startReport();
            // The cached file path is passed in both URL positions, together with the video id.
            ViewHelper.getPlayer(transition.holder).startPlay("feedvideo",
                    entitiy.filePath, entitiy.filePath, transition.feedBean.video.videoId);
        } else {
            Log.e(TAG, "not have a real player.");
        }
    }

    /**
     * Makes the row recyclable again and drops the holder, list and item references. After this,
     * getViewHash returns -1 and the ViewHelper calls return early for the null holder.
     */
    static final void doDestroy(PlayTransition transition, JoinPoint joinPoint) {
        RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) transition.holder;
        if (vh != null) {
            vh.setIsRecyclable(true);
        }
        transition.holder = null;
        transition.recyclerView = null;
        transition.feedBean = null;
    }
}
