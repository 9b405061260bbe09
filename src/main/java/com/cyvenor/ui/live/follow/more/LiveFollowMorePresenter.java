/*
 * Loads the follow list for one tab through HttpTask and turns the reply into FollowInfoItems for
 * the view. requestList raises the loading flag and sends the request. The FollowInfoListRequest
 * callback comes back as a REQUEST_LIST message, which handleFollowStatus unpacks. Each entry gets
 * a counter with state 2 when followed and 1 otherwise, and once the result is handled the loading
 * flag is cleared so the view can close its refresh header.
 */
package com.cyvenor.ui.live.follow.more;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ApiUrls;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.ListWrapperJsonEntity;
import com.cyvenor.ui.live.LiveFollowPresenter;
import com.cyvenor.ui.live.LiveRoomHelper;
import com.cyvenor.ui.live.follow.model.Counter;
import com.cyvenor.ui.live.follow.model.FollowInfoItem;
import com.cyvenor.ui.live.follow.entity.LiveFollowInfoEntity;
import com.cyvenor.ui.live.follow.request.FollowInfoListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * {{关注列表请求处理}}
 */

final class LiveFollowMorePresenter extends LiveFollowPresenter<LiveFollowMoreContract.MoreView> {

    private static final int REQUEST_LIST = 101;
    //当前是否正在加载列表
    private boolean loading;

    public LiveFollowMorePresenter(LiveFollowMoreContract.MoreView view) {
        super(view);
    }

    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);
        // Every message reaches the parent handler first; only REQUEST_LIST is handled here.
        switch (msg.what) {
            case REQUEST_LIST:
                handleFollowStatus((ImgoHttpCallback.Result<ListWrapperJsonEntity<LiveFollowInfoEntity>>) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadShortcut() {
        super.onLoadShortcut();
        LiveFollowMoreContract.MoreView view = getView();
        if (null == view) {
            return;
        }
        // A shortcut load is routed to the view's reselect, which in the fragment scrolls up and
        // starts an automatic refresh.
        view.onReselect();
    }

    /**
     * {{请求列表API}}
     *
     * @return true表示操作成功了，false表示本次操作未能进行
     */
    public boolean requestList(@LiveFollowMoreActivity.TabType.TabTypeDef int tabType) {
        // NONE or a missing task manager returns false before the loading flag is touched.
        if (LiveFollowMoreActivity.TabType.NONE == tabType) {
            return false;
        }
        HttpTask task = getTaskManager();
        if (null == task) {
            return false;
        }
        setLoading(true);
        int httpType;
        if (LiveFollowMoreActivity.TabType.ARTIST == tabType) {
            // The request type sent to the server is 1 for artists and 2 for shows.
            httpType = 1;
        } else if (LiveFollowMoreActivity.TabType.SHOW == tabType) {
            httpType = 2;
        } else {
            httpType = 0;
        }
        HttpParams params = LiveRoomHelper.createParams(true);
        params.put("type", httpType);
        task.newRequest(true).execute(ApiUrls.LIVE_FOLLOW_MORE_LIST, params, new FollowInfoListRequest(this, REQUEST_LIST));
        // Returns the loading flag, which stays true until the reply has been handled.
        return isLoading();
    }

    /**
     * {{处理关注列表返回结果}}
     */
    private void handleFollowStatus(@Nullable ImgoHttpCallback.Result<ListWrapperJsonEntity<LiveFollowInfoEntity>> result) {
        try {
            // A null or failed result returns without calling showFollowList, so the current rows
            // stay; the outer finally still recycles and clears loading.
            if (null == result || !result.isSuccess()) {
                return;
            }
            List<FollowInfoItem> items = null;
            try {
                ListWrapperJsonEntity<LiveFollowInfoEntity> root = result.getEntity();
                if (null == root || null == root.data || root.data.isEmpty()) {
                    return;
                }
                items = new ArrayList<>();
                for (LiveFollowInfoEntity entity : root.data) {
                    if (null == entity) {
                        continue;
                    }
                    if (TextUtils.isEmpty(entity.uid)) {
                        // An entry with an empty uid ends the loop: earlier entries are kept, and
                        // it and every later entry are dropped. With uids a, empty, b only a is
                        // listed.
                        break;
                    }
                    Counter<LiveFollowInfoEntity> counter = new Counter<>(entity);
                    counter.setState(entity.isFollowed() ? 2 : 1);
                    items.add(new FollowInfoItem(counter));
                }
            } finally {
                LiveFollowMoreContract.MoreView view = getView();
                if (null == view) {
                    return;
                }
                // This runs even for an empty reply, passing null items, so an empty reply clears
                // the list.
                view.showFollowList(items);
            }
        } finally {
            if (null != result) {
                result.recycle();
            }
            // Clearing loading in the outer finally tells the view loading ended, whether the
            // result was good, failed or null.
            setLoading(false);
        }
    }

    private boolean isLoading() {
        return loading;
    }

    @MainThread
    private void setLoading(boolean loading) {
        this.loading = loading;
        LiveFollowMoreContract.MoreView view = getView();
        if (null == view) {
            return;
        }
        view.onLoadingChanged(isLoading());
    }
}
