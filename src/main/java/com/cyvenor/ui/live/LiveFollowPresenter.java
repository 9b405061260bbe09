/*
 * Base presenter for follow-list screens that turns network results and outside events into
 * messages handled on the presenter's own handler. Follow and unfollow requests mark the artist as
 * in flight in followedMap, so repeated taps send nothing until the result arrives. A Counter
 * passed in is updated on the result, and a FollowView is told the new state through showError.
 * Login changes and bus events arrive through weakly held subscribers and become
 * MSG_FOLLOW_ARTIST_CHANGED or MSG_UNFOLLOW_ARTIST messages. Subclasses fill in the empty hooks
 * for shortcut artists, follow status and events. onDestroy unregisters both subscribers and nulls
 * the maps, and every later entry point checks for those nulls.
 */
package com.cyvenor.ui.live;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.mgevent.bus.EventBusHelper;
import com.rallerel.imgo.net.ApiUrls;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.player.R;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.MvpView;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.WeakReferenceHolder;
import com.cyvenor.ui.base.WeakReferenceHolderBase;
import com.cyvenor.ui.live.follow.view.FollowListCallback;
import com.cyvenor.ui.live.follow.view.FollowView;
import com.cyvenor.ui.live.follow.model.Counter;
import com.cyvenor.ui.live.follow.model.FollowResponse;
import com.cyvenor.ui.live.follow.model.Label;
import com.cyvenor.ui.live.follow.entity.LiveFollowStatusEntity;
import com.cyvenor.ui.live.follow.entity.LiveFollowStatusWrapperEntity;
import com.cyvenor.ui.live.follow.entity.LiveShortcutArtistWrapperEntity;
import com.cyvenor.ui.live.follow.more.LiveFollowMoreActivity;
import com.cyvenor.ui.live.follow.request.FollowActionRequest;
import com.cyvenor.ui.live.follow.request.FollowStatusRequest;
import com.cyvenor.ui.live.follow.request.ShortcutArtistRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>功能</b>：粗略的关注列表操作基类，配合 FollowView 使用<br>
 */
public abstract class LiveFollowPresenter<View extends MvpView> extends BasePresenter<View> {
    
    /**
     * Message codes dispatched in onHandleMessage; a code is a switch label and no more, so the
     * handler routes each code by these values alone.
     */
    private static final int MSG_FOLLOW_ARTIST_CHANGED = 1;
    private static final int MSG_UNFOLLOW_ARTIST = 2;
    
    private static final int MSG_FOLLOW_STATUS   = 10;
    private static final int MSG_SHORTCUT_ARTISTS     = 11;
    private static final int MSG_SHORTCUT_LOADED = 12;
    
    
    @Nullable
    private FollowEventSubscriber   eventSubscriber;
    @Nullable
    private UserInfoSubscriber      userInfoSubscriber;
    /**
     * Keys are artist ids with a request in flight; an entry is added after the request is sent
     * and removed in handleFollowResult, whatever the outcome.
     */
    @Nullable
    private Map<String, Boolean>    followedMap;
    /**
     * Counter per artist id, updated when a follow or unfollow result arrives; entries are
     * replaced on a new request for the same id and dropped only in onDestroy.
     */
    @Nullable
    private Map<String, Counter>    followCallbacks;
    
    private boolean isLoading;
    private boolean isShortcutLoading;
    
    protected static final int LIVE_FOLLOW_REQUEST_LIMIT = 100;

    public LiveFollowPresenter(View view) {
        super(view);
        
        userInfoSubscriber = new UserInfoSubscriber(this);
        SessionManager.getInstance().addListener(userInfoSubscriber);
        
        eventSubscriber = new FollowEventSubscriber(this);
        EventBusHelper.register(eventSubscriber);
        
        followedMap = new HashMap<>();
        followCallbacks = new HashMap<>();
    }

    /**
     * Each result and event arrives here through a message, so view updates and map changes all go
     * through the presenter handler rather than the network or bus callback.
     */
    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_FOLLOW_ARTIST_CHANGED:
                loadFollowStatus();
                break;
            case MSG_UNFOLLOW_ARTIST:
                handleEvent((BaseEvent) msg.obj);
                break;
            case MSG_FOLLOW_STATUS:
                handleFollowResult((FollowResponse) msg.obj);
                break;
            case MSG_SHORTCUT_ARTISTS:
                handleFollowStatus((ImgoHttpCallback.Result) msg.obj);
                break;
            case MSG_SHORTCUT_LOADED:
                handleShortcutResult((ImgoHttpCallback.Result) msg.obj);
                break;
        }
    }
    
    @Override
    public void onDestroy() {
        if (eventSubscriber != null) {
            EventBusHelper.unregister(eventSubscriber);
            eventSubscriber.clearReference();
            eventSubscriber = null;
        }
        if (userInfoSubscriber != null) {
            SessionManager.getInstance().removeListener(userInfoSubscriber);
            userInfoSubscriber.clearReference();
            userInfoSubscriber = null;
        }
        if (followedMap != null) {
            followedMap.clear();
            followedMap = null;
        }
        if (followCallbacks != null) {
            followCallbacks.clear();
            followCallbacks = null;
        }
        super.onDestroy();
    }
    
    /**
     * 跳转到特定艺人
     */
    public final void jumpToArtist(@Nullable Context context, @Nullable String accountType,
                                   @Nullable String artistId) {
        if (context == null || TextUtils.isEmpty(artistId)) {
            return;
        }
        
        // Without an account type the artist is opened as a live actor room; otherwise Jumper
        // picks the destination from the account type.
        if (TextUtils.isEmpty(accountType)) {
            LiveRoomHelper.startActorRoom(context, artistId);
        } else {
            Jumper.getInstance().jumpFromAccountType(context, accountType, artistId);
        }
    }
    
    /**
     * 进入关注更多界面
     */
    public final void openFollowMore(@Nullable Context context) {
        if (context == null) {
            return;
        }
        
        ContextUtils.startActivity(context, LiveFollowMoreActivity.class);
    }
    
    /**
     * 关注列表是否正在更新中
     */
    public final boolean isFollowLoading() {
        return isLoading;
    }

    public final boolean follow2(@Nullable String artistId, boolean isFollow) {
        return follow(artistId, isFollow, null);
    }
    
    /**
     * 关注艺人
     *
     * @return true 成功发出请求或者在队列中；false 发出请求失败
     */
    public final boolean follow(@Nullable String artistId, boolean isFollow, @Nullable Counter counter) {
        HttpTask taskManager = getTaskManager();
        if (taskManager == null) {
            return false;
        }
        
        if (TextUtils.isEmpty(artistId)) {
            return false;
        }
        
        if (followedMap == null) {
            return false;
        }
        
        Boolean aBoolean = followedMap.get(artistId);
        if (aBoolean != null && aBoolean) {
            return true;
        }
        
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (!SessionManager.isLoggedIn(userInfo)) {
            return false;
        }
        
        if (counter != null) {
            // State 0 marks the counter as pending until updateFollowCallback sets it to 1 or 2.
            counter.setState(0);
            if (followCallbacks != null) {
                followCallbacks.put(artistId, counter);
            }
        }
        
        HttpParams params = new ImgoHttpParams();
        params.put("artistId", artistId);
        params.put("uid", userInfo.uuid);
        params.put("token", userInfo.ticket);
        params.put("source", "live");
        
        int type = isFollow ? 1 : 2;
        String url = isFollow ? ApiUrls.addFollowMaxUrl : ApiUrls.removeFollowMaxUrl;
        
        taskManager.newRequest(true).execute(url, params, new FollowActionRequest(this, MSG_FOLLOW_STATUS, artistId, type));
        // Marked in flight only after execute has been called, so a return of false never leaves a
        // stale entry.
        followedMap.put(artistId, true);
        isLoading = true;
        return true;
    }
    
    /**
     * 查询一系列艺人的关注状态
     *
     * @param artistIds 艺人ID集合
     * @return true 已发出请求；false 未发出请求
     */
    public final boolean unfollowArtists(@Nullable Set<String> artistIds) {
        if (!SessionManager.isLoggedInNow()) {
            return false;
        }
        
        if (artistIds == null || artistIds.isEmpty()) {
            return false;
        }
        
        // Joins non-empty ids with commas and removes the trailing comma; for example {"a", "",
        // "b"} becomes "a,b", in the set's iteration order.
        StringBuilder builder = new StringBuilder();
        for (String id : artistIds) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            
            builder.append(id);
            builder.append(',');
        }
        
        int len = builder.length();
        // A length of 0 means every id was empty, and no request is sent.
        if (len <= 0) {
            return false;
        }
        
        builder.delete(len - 1, len);
        String artists = builder.toString();
        
        HttpTask taskManager = getTaskManager();
        if (taskManager == null) {
            return false;
        }
        
        HttpParams params = new ImgoHttpParams();
        params.put("artistId", artists);
        
        // The result comes back as MSG_SHORTCUT_ARTISTS and is handled by handleFollowStatus.
        taskManager.newRequest(true).execute(ApiUrls.isFollowedUrl, params, new FollowStatusRequest(this, MSG_SHORTCUT_ARTISTS));
        return true;
    }
    
    /**
     * 加载用户常用关注艺人
     *
     * @return true 成功加载或已有正在加载中任务；false 加载失败
     */
    public final boolean loadShortcutArtists() {
        // A load already in flight counts as success; the flag is cleared in handleShortcutResult
        // before the subclass hook runs.
        if (isShortcutLoading) {
            return true;
        }
        
        if (!SessionManager.isLoggedInNow()) {
            return false;
        }
        
        HttpTask taskManager = getTaskManager();
        if (taskManager == null) {
            return false;
        }
        
        isShortcutLoading = true;
        ImgoHttpParams params = new ImgoHttpParams();
        taskManager.newRequest(true).execute(ApiUrls.shortcutLiveArtistUrl, params, new ShortcutArtistRequest(this, MSG_SHORTCUT_LOADED));
        return isShortcutLoading;
    }
    
    /**
     * The result is recycled after the hook returns, so onShortcutLoaded must not keep a reference
     * to it.
     */
    private void handleShortcutResult(@Nullable ImgoHttpCallback.Result<LiveShortcutArtistWrapperEntity> result) {
        isShortcutLoading = false;
        try {
            onShortcutLoaded(result);
        } finally {
            if (result != null) {
                result.recycle();
            }
        }
    }
    
    protected void onShortcutLoaded(@Nullable ImgoHttpCallback.Result<LiveShortcutArtistWrapperEntity> result) {
        
    }
    
    protected void onFollowStatusLoaded(@Nullable ImgoHttpCallback.Result<LiveFollowStatusWrapperEntity> result) {
        
    }
    
    /**
     * 内部事件回调
     */
    protected void onEvent2(@NonNull BaseEvent event) {
        
    }

    /**
     * Sent after a login change; it only calls the subclass hook onLoadShortcut.
     */
    private void loadFollowStatus() {
        onLoadShortcut();
    }
    
    protected void onLoadShortcut(){

    }
    
    private void handleEvent(@Nullable BaseEvent event) {
        if (event == null) {
            return;
        }
        
        onEvent2(event);
    }
    
    /**
     * The response's message holds the artist id and its code the request type, 1 for follow and 2
     * for unfollow. On failure onFollowChanged sets the state back to what it was before the
     * request. The finally block always clears the in-flight mark, so the artist can be followed
     * again.
     */
    private void handleFollowResult(@Nullable FollowResponse response) {
        try {
            if (response == null) {
                showToast2(R.string.toast_request_failure_server_busy);
                return;
            }
            
            String artistId = response.getMessage();
            int type = response.getCode();
    
            if (!response.isSuccess()) {
                onFollowChanged(artistId, type);

                showToast2(R.string.toast_request_failure_server_busy);
                return;
            }
            
            // States are the opposite of request types: a successful follow (type 1) sets state 2,
            // and a successful unfollow (type 2) sets state 1.
            if (1 == type) {
                onFollowSuccess(artistId);
            } else if (2 == type) {
                onUnfollowSuccess(artistId);
            }
        } finally {
            if (response != null) {
                if (followedMap != null) {
                    String key = response.getMessage();
                    if (!TextUtils.isEmpty(key)) {
                        followedMap.remove(key);
                    }
                }
                response.recycle();
            }
        }
    }
    
    protected void onFollowSuccess(@Nullable String artistId) {
        MvpView mvpView = getView();
        if (mvpView == null) {
            return;
        }
        
        if (!(mvpView instanceof FollowView)) {
            return;
        }
        
        FollowView view = (FollowView) mvpView;
        updateFollowCallback(artistId, 2);
        view.showError(artistId, 2);
        showToast2(R.string.follow_mgr_toast_follow_success);
    }
    
    protected void onUnfollowSuccess(@Nullable String artistId) {
        MvpView mvpView = getView();
        if (mvpView == null) {
            return;
        }
        
        if (!(mvpView instanceof FollowView)) {
            return;
        }
        
        FollowView view = (FollowView) mvpView;
        updateFollowCallback(artistId, 1);
        view.showError(artistId, 1);
        showToast2(R.string.follow_mgr_toast_unfollow_success);
    }
    
    /**
     * Sets the view and counter back to the state before the failed request: a failed follow (type
     * 1) sets state 1 and decrements the counter, and a failed unfollow (type 2) sets state 2 and
     * increments it.
     */
    protected void onFollowChanged(@Nullable String artistId, int type) {
        MvpView mvpView = getView();
        if (mvpView == null) {
            return;
        }
        
        if (!(mvpView instanceof FollowView)) {
            return;
        }
        
        FollowView view = (FollowView) mvpView;
        if (1 == type) {
            updateFollowCallback(artistId, 1);
            view.showError(artistId, 1);
        } else if (2 == type) {
            updateFollowCallback(artistId, 2);
            view.showError(artistId, 2);
        }
    }
    
    /**
     * State 2 increments the counter and state 1 decrements it, then the state is stored; an
     * artist with no registered counter is skipped.
     */
    private void updateFollowCallback(@Nullable String artistId, int type) {
        if (followCallbacks == null || TextUtils.isEmpty(artistId)) {
            return;
        }
        
        Counter counter = followCallbacks.get(artistId);
        if (counter == null) {
            return;
        }
        
        if (2 == type) {
            counter.increment();
        } else if (1 == type) {
            counter.decrement();
        }
        
        counter.setState(type);
    }
    
    protected final boolean isShortcutLoadingNow() {
        return isShortcutLoading;
    }
    
    /**
     * Maps each artist in the reply to a Label, with state 2 for followed and 1 for not followed,
     * the same values the counters use. Only a view that implements FollowListCallback receives
     * the list. The finally block calls onFollowStatusLoaded even on failure or an empty list, and
     * then recycles the result.
     */
    private void handleFollowStatus(@Nullable ImgoHttpCallback.Result<LiveFollowStatusWrapperEntity> result) {
        try {
            if (result == null || !result.isSuccess()) {
                return;
            }
            
            LiveFollowStatusWrapperEntity entity = result.getEntity();
            if (entity == null || entity.data == null || entity.data.artistList == null
                    || entity.data.artistList.isEmpty()) {
                return;
            }
            
            List<Label> counters = new ArrayList<>();
            for (LiveFollowStatusEntity item : entity.data.artistList) {
                // Entries without an artist id are skipped, so the list can end up empty and the
                // view is then not called.
                if (item == null || TextUtils.isEmpty(item.artistId)) {
                    continue;
                }
                
                int state = item.isFollowed() ? 2 : 1;
                counters.add(new Label(item.artistId, state));
            }
            
            if (counters.isEmpty()) {
                return;
            }

            MvpView view = getView();
            if (view == null || !(view instanceof FollowListCallback)) {
                return;
            }
            
            ((FollowListCallback) view).onLoaded(counters);
        } finally {
            onFollowStatusLoaded(result);
            if (result != null) {
                result.recycle();
            }
        }
    }
    
    /**
     * Subscribes on the main thread and forwards every BaseEvent as MSG_UNFOLLOW_ARTIST; once
     * getReferent returns null the event is dropped.
     */
    private static final class FollowEventSubscriber extends WeakReferenceHolder<LiveFollowPresenter> {
        
        public FollowEventSubscriber(@Nullable LiveFollowPresenter referent) {
            super(referent);
        }
        
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(@NonNull BaseEvent event) {
            LiveFollowPresenter referent = getReferent();
            if (referent == null) {
                return;
            }
            
            Message msg = referent.obtainMessage(MSG_UNFOLLOW_ARTIST);
            msg.obj = event;
            referent.sendMessage(msg);
        }
    }
    
    /**
     * Turns any login change into MSG_FOLLOW_ARTIST_CHANGED, which reaches the onLoadShortcut
     * hook; the UserInfo argument itself is not passed on.
     */
    private static final class UserInfoSubscriber extends WeakReferenceHolderBase<LiveFollowPresenter> {
        
        public UserInfoSubscriber(@Nullable LiveFollowPresenter presenter) {
            super(presenter);
        }
        
        @Override
        public void onLoginChanged(@Nullable UserInfo info) {
            LiveFollowPresenter referent = getReferent();
            if (referent == null) {
                return;
            }
            
            referent.sendEmptyMessage(MSG_FOLLOW_ARTIST_CHANGED);
        }
    }
}
