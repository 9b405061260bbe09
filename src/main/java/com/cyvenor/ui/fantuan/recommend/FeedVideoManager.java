/*
 * Chooses which item of a RecyclerView feed should auto-play its video and drives playback through
 * PlayTransition objects, one per chosen view holder. A single shared instance keeps every live
 * transition in a map keyed by transition id, plus a weak reference to the current one. autoPlay
 * replaces or reuses the current transition. pause, resume, play, release and makeRecyclable act
 * on it, and network changes are forwarded to it. getTunnel and onGiveBack hand a transition's
 * Tunnel out and back, and openDetail reports a click and opens the detail page for a position's
 * transition.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.network.FeedHelperHandle;
import com.rallerel.imgo.network.FeedHelperRegistry;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.autoplay.PlayTransition;
import com.cyvenor.ui.fantuan.helper.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.detailplay.FantuanDetailPlayActivity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class FeedVideoManager {
    
    private static final String TAG = FeedVideoManager.class.getSimpleName();

    public static final boolean ENABLED = true;

    /**
     * Starts as ENABLED in init; only setEnabled changes it afterwards.
     */
    private boolean enabled;
    private Context context;

    private AudioManager audioManager;
    private int volume;
    private FeedHelperRegistry feedHelperRegistry;
    /**
     * Zero means not loaded yet; hasEnoughMemory fills it lazily from ActivityManager.
     */
    private long totalMemory = 0;
    /**
     * 1024 * 1024 * 1024 = 1073741824 bytes, which still fits in int; stored as long, so 2 *
     * memoryUnit = 2147483648 is computed without int overflow.
     */
    private long memoryUnit = 1024 * 1024 * 1024;
    private long minMemory = 2 * memoryUnit;
    private long mediumMemory = 3 * memoryUnit;
    private long highMemory = 4 * memoryUnit;

    /**
     * The map holds the strong references; the current transition is read through the weak
     * reference, so it must also stay in this map to stay reachable.
     */
    private HashMap<Integer, PlayTransition> transitions = new HashMap<>();
    private WeakReference<PlayTransition> currentTransitionRef = null;
    
    private static FeedVideoManager instance = null;

    /**
     * Lazy singleton guarded by the class lock; the context argument only matters on the first
     * call.
     */
    public static FeedVideoManager getInstance(Context context) {
        synchronized (FeedVideoManager.class) {
            if (instance != null) {
                return instance;
            } else {
                instance = new FeedVideoManager(context);
                return instance;
            }
        }
    }

    private FeedVideoManager(Context context) {
        init(context);
    }

    /**
     * If the memory info cannot be read, totalMemory stays 0, this returns false and the next call
     * tries again. Example: a 3 GiB device gives 3221225472 > 2147483648, so true; exactly 2 GiB
     * gives false.
     */
    public boolean hasEnoughMemory() {
        if (totalMemory <= 0) {
            loadTotalMemory();
        }
        return totalMemory > minMemory;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (enabled != this.enabled) {
            this.enabled = enabled;
        }
    }

    private void init(Context context) {
        // Stores AppContext's context rather than the argument.
        this.context = AppContext.getContext();

        enabled = ENABLED;

        // Creates the FeedVideoPlayer singleton with a context here; playVideoById later calls
        // getInstance(null).
        FeedVideoPlayer.getInstance(this.context);

        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        }

        feedHelperRegistry = FeedHelperRegistry.getInstance();
        // Each network type change is passed to the current transition's onPlayAction, only while
        // the weak reference still resolves.
        feedHelperRegistry.register(new FeedHelperHandle() {
            @Override
            public void onNetworkChanged(int nwType) {
                if (currentTransitionRef != null && currentTransitionRef.get() != null) {
                    PlayTransition currentTransition = currentTransitionRef.get();
                    currentTransition.onPlayAction(nwType);
                }
            }
        });
    }

    private void loadTotalMemory() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // With no ActivityManager the MemoryInfo keeps totalMem 0, so totalMemory is left
        // unchanged.
        if (am != null) {
            am.getMemoryInfo(memoryInfo);
        }
        if (memoryInfo.totalMem > 0) {
            totalMemory = memoryInfo.totalMem;
        }
    }

    @WithTryCatchRuntime
    private int getPlayVideoItemFromList(List<FantuanRecommendItem> list, int first, int last) {
        if (list == null || list.size() <= 0) {
            return -1;
        }
        // 边界检测
        if (first > last || first < 0 || last < 0) {
            return -1;
        }
        if (list.size() <= first || list.size() <= last) {
            return -1;
        }
        if (list.get(first) == null || list.get(last) == null) {
            return -1;
        }
        for (int i = first; i <= last; i++) {
            FantuanRecommendItem item = list.get(i);
            if (item != null && item.feed != null && item.feed.video != null && item.feed.video.videoId != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Public entry that logs the chosen position; -1 means nothing should play.
     */
    public int getPlayPosition(RecyclerView recyclerView, List<FantuanRecommendItem> list, int startPos) {
        int pos = getPlayPositionInner(recyclerView, list, startPos);
        Log.w(TAG, "getPlayPosition pos = " + pos);
        return pos;
    }
    
    @WithTryCatchRuntime
    private int getPlayPositionInner(RecyclerView recyclerView, List<FantuanRecommendItem> list, int startPos) {
        if (recyclerView == null) {
            return -1;
        }
        if (list == null || list.size() <= 0) {
            return -1;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (startPos < 0) {
            startPos = linearLayoutManager.findFirstVisibleItemPosition();
        }
        int lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
        if (startPos < 0 || lastVisiblePos < 0) {
            return -1;
        }
        int foundPos = getPlayVideoItemFromList(list, startPos, lastVisiblePos);
        if (foundPos < 0) {
            return -1;
        }
        // The holder is null when the position has no laid-out view, which yields -1.
        CommonViewHolder holder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(foundPos);
        if (holder == null || holder.getContentView() == null || holder.getView(R.id.rlVideo) == null) {
            return -1;
        }
        // 1. 开始部分检测
        Rect rect = new Rect();
        holder.getContentView().getLocalVisibleRect(rect);
        // Video container top measured from the RecyclerView top; positive means it starts below
        // the top edge.
        int startPart = holder.getContentView().getTop() + holder.getView(R.id.rlVideo).getTop();
        if (startPart > 0) { // 可见，起点在recyclerView之内。
            // How far the item, minus its bottom view, reaches past the RecyclerView's bottom;
            // zero or less means fully inside.
            int endPart = holder.getContentView().getBottom() - holder.getView(com.teltenix.R.id.bottom).getHeight() - recyclerView.getHeight();
            if (endPart <= 0) { // 可见，末点在recyclerView之内。
                return foundPos;
            } else {
                // Example: rlVideo height 400, endPart 150 < 200, so the item is chosen; at 250 it
                // falls through, and since startPart > 0 the second check is skipped and -1
                // results.
                if (endPart < holder.getView(R.id.rlVideo).getHeight() / 2) {
                    return foundPos;
                }
            }
        }
        // 2. 末尾部分检测
        int endPart = holder.getContentView().getBottom() - holder.getView(com.teltenix.R.id.bottom).getHeight();
        // startPart of exactly 0 passes neither branch and returns -1. Example: height 400 and
        // endPart 120 < 200 retries from foundPos + 1.
        if (startPart < 0) {
            // 可见在末点，起点还在recyclerView之前（往上一段的中段）。
            if (endPart < holder.getView(R.id.rlVideo).getHeight() / 2) {
                // 如果 可见的部分小于一半，从下一个开始算。
                foundPos += 1;
                return getPlayPositionInner(recyclerView, list, foundPos);
            } else {
                return foundPos;
            }
        }
        return -1;
    }
    
    public void playVideoById(String videoId) {
        FeedVideoPlayer.getInstance(null).play(videoId, (MessageCallback) null);
    }

    /**
     * Builds the stat URL from page params and fpid, then stat params, then isplay, then the
     * bean's params. The click is reported before the activity starts. With no transition at
     * position, the NullPointerException from transition.getBean() is swallowed, so the click is
     * still reported but no detail opens.
     */
    public void openDetail(int position) {
        PlayTransition transition = transitions.get(position);
        String url = GlobalConfig3.getInstance().pageParams + "&fpid=" + GlobalConfig3.getInstance().fpid;
        String params = null;
        if (transition != null && transition.getBean() != null) {
            params = transition.getBean().params;
            String pv = FantuanPlayerHelper.getInstance().buildStatParams("7", transition.getBean());
            if (!TextUtils.isEmpty(pv)) {
                url += "&" + pv;
            }
        }
        String isplay = "2";
        if (transition != null && transition.getBean() != null && transition.getBean().video != null &&
                TextUtils.equals(transition.getBean().video.videoId, FantuanPlayerHelper.getInstance().playingVideoId)) {
            // "1" only when the transition's video is the one the player helper reports as
            // playing; otherwise "2".
            isplay = "1";
        }
        url += "&isplay=" + isplay;

        if (!TextUtils.isEmpty(params)) {
            url += "&" + params;
        }
        EventClickData prePlayClickData = new EventClickData("fantuan", "7", url);
        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(prePlayClickData);

        try {
            FantuanDetailPlayActivity.startDetailWithTransition(context, transition.getBean(),
                    4097, -1, position);
        } catch (NullPointerException e) {
            // do Nothing
        }
    }

    @Nullable
    private PlayTransition currentTransition() {
        if (currentTransitionRef != null && currentTransitionRef.get() != null) {
            return currentTransitionRef.get();
        } else {
            return null;
        }
    }

    public interface CompletionCallback {
        void onCompletion(int position);
    }
    
    public interface MessageCallback {
        void onMessage(String label);

        void onMessage(String label, String statEx);
    }
    
    @WithTryCatchRuntime
    public void autoPlay(CommonViewHolder holder, RecyclerView recyclerView, FeedListBean bean, int position, CompletionCallback callback) {
        PlayTransition currentTransition = currentTransition();

        if (currentTransition != null && currentTransition.getTargetId() == holder.hashCode()) {
            if (currentTransition.getState() != PlayTransition.TRANSITION_STATE.PLAYING) {
                currentTransition.play();
            }
            Log.w(TAG, "same transition.");
            return;
        } else {
            // 如果要换transition，目前会打断正在使用中的playtransition
            if (currentTransition != null && currentTransition.getState() != PlayTransition.TRANSITION_STATE.LEND) {
                Log.w(TAG, "stop prev one, state: " + currentTransition.getState());
                // Teardown order stop, destroy, detach, then map removal; release and onGiveBack
                // use the same sequence. A LEND transition is left alone and stays in the map.
                currentTransition.stop();
                currentTransition.destroy();
                currentTransition.detach();
                transitions.remove(currentTransition.getId());
            }
            PlayTransition transition = PlayTransition.create(context, holder, recyclerView, bean, position, callback);
            transition.prepare();
            currentTransitionRef = new WeakReference<>(transition);
            transitions.put(transition.getId(), transition);
        }
        // Static timing and stat fields shared by all transitions; they are reset for each new
        // transition.
        PlayTransition.TIMING_ACTIVE = true;
        PlayTransition.START_TIME = System.currentTimeMillis();
        String seatId = GlobalConfig3.getInstance().seatId;
        // Only seat ids "7232" and "7204" set STAT_VIDEO_ID; any other seat keeps the previous
        // value.
        if (TextUtils.equals(seatId, "7232")) {
            PlayTransition.STAT_VIDEO_ID = "MyFantuanVideo-Consume";
        } else if (TextUtils.equals(seatId, "7204")){
            PlayTransition.STAT_VIDEO_ID = "FantuanSearchResultVideo-Consume";
        }
        currentTransitionRef.get().startPlay();
    }
    
    public void release() {
        // A LEND transition is not torn down and stays current; otherwise the reference is
        // cleared, so pause, resume and play become no-ops.
        PlayTransition currentTransition = currentTransition();
        if (currentTransition == null || currentTransition.getState() == PlayTransition.TRANSITION_STATE.LEND) {
            return;
        }
        currentTransition.stop();
        currentTransition.destroy();
        currentTransition.detach();
        transitions.remove(currentTransition.getId());
        currentTransitionRef = null;
    }

    public void pause() {
        PlayTransition currentTransition = currentTransition();
        if (currentTransition == null) {
            return;
        }
        // Only a PLAYING transition is paused, so repeated calls are harmless.
        if (currentTransition.getState() == PlayTransition.TRANSITION_STATE.PLAYING) {
            currentTransition.pause();
        }
    }

    public void resume() {
        PlayTransition currentTransition = currentTransition();
        if (currentTransition == null) {
            return;
        }
        // Resumes only from PAUSE; other states, including LEND, are ignored.
        if (currentTransition.getState() == PlayTransition.TRANSITION_STATE.PAUSE) {
            currentTransition.play();
        }
    }
    
    public void play() {
        PlayTransition currentTransition = currentTransition();
        if (currentTransition == null) {
            return;
        }
        // Calls play only when the state is already PLAYING.
        if (currentTransition.getState() == PlayTransition.TRANSITION_STATE.PLAYING) {
            currentTransition.play();
        }
    }
    
    public void onGiveBack(PlayTransition.Tunnel tunnel) {
        Log.w(TAG, "start giveBack");
        if (tunnel == null) {
            return;
        }
        // The tunnel's owner is looked up by its transition id; an unknown owner ends the call
        // with nothing changed.
        PlayTransition ownerTransition = transitions.get(tunnel.getTransitionId());
        if (ownerTransition == null) {
            return;
        }
        boolean isSuccess = ownerTransition.giveBackTunnel(tunnel);
        PlayTransition currentTransition = currentTransition();
        // A different current transition is torn down unless it is LEND. The owner then becomes
        // current even when the give-back failed, but onTunnelGiveBack runs only on success.
        if (currentTransition == null || currentTransition.getTargetId() != ownerTransition.getTargetId()) {
            if (currentTransition != null && currentTransition.getState() != PlayTransition.TRANSITION_STATE.LEND) {
                currentTransition.stop();
                currentTransition.destroy();
                currentTransition.detach();
                transitions.remove(currentTransition.getId());
            }
        }
        currentTransitionRef = new WeakReference<>(ownerTransition);
        if (isSuccess) {
            ownerTransition.onTunnelGiveBack();
        }
    }
    
    public PlayTransition.Tunnel getTunnel(int transitionHashCode) {
        // The key is a transition id, the same key autoPlay stores with getId().
        PlayTransition transition = transitions.get(transitionHashCode);
        if (transition == null) {
            return null;
        }
        return transition.getTunnel();
    }

    public void makeRecyclable() {
        // Forwarded only while the weak reference still resolves.
        if (currentTransitionRef != null && currentTransitionRef.get() != null) {
            PlayTransition currentTransition = currentTransitionRef.get();
            currentTransition.makeRecyclable();
        }
    }
}
