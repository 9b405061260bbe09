/*
 * Fetches the recommended-artist list over HTTP and hands it to the view as one named group.
 * loadFollowStatus sets the loading flag, tells the view, and sends a request built with this
 * presenter and MSG_LOAD_RECOMMEND. onHandleMessage picks up messages with that id and passes the
 * result to handleFollowStatus. handleFollowStatus wraps each non-null entity in a Counter inside
 * a FollowInfoItem. The loading flag is shared by start and completion, so the view hears
 * onRefreshStateChanged(true) and later (false).
 */
package com.cyvenor.ui.live.follow.adapter;

import app.core.AppContext;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ApiUrls;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.base.ListWrapperJsonEntity;
import com.cyvenor.ui.live.LiveFollowPresenter;
import com.cyvenor.ui.live.LiveRoomHelper;
import com.cyvenor.ui.live.follow.entity.LiveFollowInfoEntity;
import com.cyvenor.ui.live.follow.model.Counter;
import com.cyvenor.ui.live.follow.model.FeedItem;
import com.cyvenor.ui.live.follow.model.FollowInfoItem;
import com.cyvenor.ui.live.follow.request.FollowInfoListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取关注推荐
 */
final class FollowRecommendPresenter extends LiveFollowPresenter<FollowRecommendContract.FollowRecommendView> {
    /**
     * Links the request to its message in onHandleMessage; both sides must use the same value.
     */
    private static final int MSG_LOAD_RECOMMEND = 101;
    /**
     * True from the start of a request until handleFollowStatus finishes, whatever the outcome.
     */
    private boolean loading;

    public FollowRecommendPresenter(FollowRecommendContract.FollowRecommendView view) {
        super(view);
    }

    @Override
    protected void onHandleMessage(@NonNull final Message msg) {
        // The base class sees every message first; only this id is handled here.
        super.onHandleMessage(msg);
        if (msg.what == MSG_LOAD_RECOMMEND) {
            // Assumes msg.obj holds the Result type that the request object delivers; any other
            // object would fail the cast.
            @SuppressWarnings("unchecked")
            final ImgoHttpCallback.Result<ListWrapperJsonEntity<LiveFollowInfoEntity>> result = (ImgoHttpCallback.Result<ListWrapperJsonEntity<LiveFollowInfoEntity>>) msg.obj;
            handleFollowStatus(result);
        }
    }

    /**
     * 加载关注推荐状态
     *
     * @return 是否正在加载
     */
    public boolean loadFollowStatus() {
        final HttpTask httpTask = getTaskManager();
        // With no task manager, this returns false without setting the flag or notifying the view.
        if (httpTask == null) {
            return false;
        }
        loading = true;
        notifyLoadingState();
        final HttpParams httpParams = LiveRoomHelper.createParams(true);
        httpTask.newRequest(true).execute(ApiUrls.topicalArtistUrl, httpParams, new FollowInfoListRequest(this, MSG_LOAD_RECOMMEND));
        // Returns the flag itself rather than a constant.
        return isLoading();
    }

    /**
     * The inner finally makes sure that, for a successful result, onDataLoaded is called even if
     * building the list throws; the list is null when data is missing or empty. The outer finally
     * always recycles the result, clears the flag and notifies the view. Example: a failed result
     * skips onDataLoaded, but onRefreshStateChanged(false) still closes the fragment's spinner.
     */
    private void handleFollowStatus(@Nullable final ImgoHttpCallback.Result<ListWrapperJsonEntity<LiveFollowInfoEntity>> result) {
        try {
            if (result == null || !result.isSuccess()) {
                return;
            }
            List<FeedItem> feedItemList = null;
            try {
                final ListWrapperJsonEntity<LiveFollowInfoEntity> entity = result.getEntity();
                if (entity != null && entity.data != null && !entity.data.isEmpty()) {
                    feedItemList = new ArrayList<>();
                    for (final LiveFollowInfoEntity item : entity.data) {
                        if (item == null) {
                            continue;
                        }
                        final Counter<LiveFollowInfoEntity> counter = new Counter<>(item);
                        feedItemList.add(new FollowInfoItem(counter));
                    }
                }
            } finally {
                final FollowRecommendContract.FollowRecommendView view = getView();
                if (view != null) {
                    // The group name is a fixed string resource, so every load produces one group
                    // with the same name.
                    view.onDataLoaded(AppContext.getContext().getString(R.string.live_follow_recommend_group_name_hot), feedItemList);
                }
            }
        } finally {
            if (result != null) {
                // The result is recycled only after the view has received the items built from its
                // entity.
                result.recycle();
            }
            loading = false;
            notifyLoadingState();
        }
    }

    private boolean isLoading() {
        return loading;
    }

    /**
     * Called from both loadFollowStatus and handleFollowStatus, so both must run on the main
     * thread.
     */
    @MainThread
    private void notifyLoadingState() {
        final FollowRecommendContract.FollowRecommendView view = getView();
        if (view == null) {
            return;
        }
        view.onRefreshStateChanged(isLoading());
    }
}
