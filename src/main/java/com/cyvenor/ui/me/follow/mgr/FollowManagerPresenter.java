/*
 * Drives the screen listing users the current account follows. It loads the list one page at a
 * time, follows or unfollows one user, and reloads after the user returns from the add-follow or
 * profile screens. Requests go out through the task manager. Their callbacks come back as Messages
 * to onHandleMessage, which routes each one to handleFollowListResult or handleFollowResult. Two
 * flags keep at most one list request and one follow request in flight; each is set when its
 * request is sent and cleared in the matching handler's finally block. page and reachedEnd hold
 * the paging state and change only when a list result is handled.
 */
package com.cyvenor.ui.me.follow.mgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.player.R;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.follow.AddFollowActivity;
import com.cyvenor.ui.me.follow.FollowUtils;

import java.util.ArrayList;
import java.util.List;

/*内部*/
final class FollowManagerPresenter extends BasePresenter<MyFollowContract.View2> {

    /**
     * Message codes that onHandleMessage switches on; any other value is ignored.
     */
    protected static final byte MSG_LOAD_FOLLOWS = 1;
    protected static final byte MSG_FOLLOW_RESULT = 2;

    /**
     * Request code passed when starting the add-follow screen and checked in onActivityResult to
     * pick out its reply.
     */
    private static final int REQUEST_ADD_FOLLOW = 0x1234; // 请求增加关注用户的请求码
    private static final int FIRST_PAGE = 1; // 首页页码
    private static final int PAGE_SIZE_MAX = 15; // 默认页长度

    /**
     * True from sending a list request until handleFollowListResult finishes; while it is set,
     * loadFollowPage sends nothing.
     */
    private boolean requesting; // 列表请求
    /**
     * True from sending a follow or unfollow request until handleFollowResult finishes; while it
     * is set, requestFollowState refuses a new one.
     */
    private boolean followRequesting; // 关注/取消关注请求
    /**
     * Set after a load-more succeeds with an empty list and cleared by any successful refresh;
     * loadMoreFollows does nothing while it is set.
     */
    private boolean reachedEnd; // 是否到达列表末尾
    /**
     * Set when a profile is opened, so the list reloads once when this screen resumes.
     */
    private boolean needsRefresh; // 是否需要在返回后立即要求刷新

    /**
     * Last page loaded with at least one item, or 0 before any; load-more asks for page + 1.
     */
    private int page = 0;
    /**
     * Sent as pageSize with every list request; nothing in this class changes it.
     */
    private int pageSize = PAGE_SIZE_MAX;


    @SuppressWarnings("WeakerAccess")
    public FollowManagerPresenter(MyFollowContract.View2 view2) {
        super(view2);
    }

    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_LOAD_FOLLOWS:
                // A null obj is passed on, and both handlers treat null as a failed request.
                handleFollowListResult((msg.obj == null) ? null : (MyFollowMessages.ListResult) msg.obj);
                break;
            case MSG_FOLLOW_RESULT:
                handleFollowResult((msg.obj == null) ? null : (MyFollowMessages.FollowResult) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before reloading so the refresh runs once per return, not on every later resume.
        if (needsRefresh) {
            needsRefresh = false;
            loadFollowPage(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply reloads; a cancelled add-follow screen leaves the list as it is.
        if (requestCode == REQUEST_ADD_FOLLOW && Activity.RESULT_OK == resultCode) {
            loadFollowPage(true);
        }
    }

    /**
     * 跳转关注用户界面
     */
    @SuppressWarnings("WeakerAccess")
    public void launchAddFollow(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        ContextUtils.startActivityForResult(activity, AddFollowActivity.class, REQUEST_ADD_FOLLOW);
    }

    /**
     * 打开用户个人中心
     */
    @SuppressWarnings("WeakerAccess")
    public void openUserProfile(@Nullable Context context, @Nullable MyFollowItem item) {
        if (context == null || item == null) {
            return;
        }
        final MyFollowEntity entity = item.getEntity();
        if (entity == null) {
            return;
        }
        // The follow state may change on the profile screen, so onResume reloads the first page.
        needsRefresh = true; // 依赖后期是否需要刷新
        FollowUtils.jumpToAccount(context, entity.accountType, entity.uid);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean toggleFollow(@Nullable MyFollowItem item) {
        // An item marked as the current user cannot be followed, and this returns false without a
        // toast.
        if (item == null || item.isSelf()) {
            return false;
        }

        final MyFollowEntity entity = item.getEntity();
        if (entity == null) {
            return false;
        }

        // Asks for the opposite of the item's current state: a followed item is unfollowed, and
        // the reverse.
        return requestFollowState(entity.uid, !item.isFollowed());
    }

    /**
     * 刷新关注列表
     */
    @SuppressWarnings("WeakerAccess")
    public boolean refreshFollows() {
        return loadFollowPage(true);
    }

    /**
     * 加载更多关注列表
     */
    @SuppressWarnings("WeakerAccess")
    public boolean loadMoreFollows() {
        if (reachedEnd) {
            return false;
        }
        return loadFollowPage(false);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean requestFollowState(@Nullable String uid, boolean follow) {
        // Becomes true only once the request is sent. On every other return the finally block
        // shows the server-busy toast, including for an empty uid, a follow request already in
        // flight or no logged-in user.
        boolean failureToast = false;
        try {
            if (TextUtils.isEmpty(uid)) {
                // The assignment keeps the flag false and returns false, so the finally block
                // shows the toast.
                return failureToast = false;
            }
            if (followRequesting) {
                return failureToast = false;
            }
            HttpTask httpTask = getTaskManager();
            if (httpTask == null) {
                return failureToast = false;
            }

            UserInfo userInfo = SessionManager.getInstance().getUserInfo();
            if (userInfo == null || !userInfo.isLogined()) {
                return failureToast = false;
            }

            // The current user's uuid and ticket go as uid and token; the target user goes as
            // artistId.
            HttpParams params = new ImgoHttpParams();
            params.put("uid", userInfo.uuid);
            params.put("token", userInfo.ticket);
            params.put("artistId", uid);

            // follow picks the add endpoint, otherwise the remove endpoint.
            String url = follow ? "https://feed.service.example/fans/addFollow"
                    : "https://feed.service.example/fans/removeFollow";

            // The callback carries uid and follow so handleFollowResult knows which item to update
            // and to what state.
            httpTask.configure(true)
                    .request(url, params, new MyFollowMessages.FollowCallback(this, uid, follow));

            failureToast = true;
            // Marks the follow request as in flight and returns true.
            return followRequesting = true;
        } finally {
            if (!failureToast) {
                // 请求未发出时提示失败
                showToast2(R.string.toast_request_failure_server_busy);
            }
        }
    }

    /**
     * 加载关注列表 数据
     *
     * @param isRefresh true 是否为刷新
     */
    @SuppressWarnings("unchecked")
    private boolean loadFollowPage(boolean isRefresh) {
        // A second call while a list request is pending returns true as if it had started, and its
        // refresh or load-more choice is dropped.
        if (requesting) {
            return true;
        }

        HttpTask httpTask = getTaskManager();
        if (httpTask == null) {
            return false;
        }

        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            return false;
        }

        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("pageSize", pageSize);
        // Refresh always asks for page 1, and load-more asks for the page after the last one
        // loaded. With page = 2, load-more requests 3; page itself changes only when the result is
        // handled.
        httpParams.put("page", isRefresh ? FIRST_PAGE : (page + 1));

        httpTask.request("https://feed.service.example/artist/getCollectArtist", httpParams,
                new MyFollowMessages.ListCallback(this, isRefresh));
        // Cleared in the finally block of handleFollowListResult, even when the result is null.
        requesting = true;

        return requesting;
    }

    private void handleFollowResult(MyFollowMessages.FollowResult msg) {
        try {
            final MyFollowContract.View2 iView2 = getView();
            if (iView2 == null) {
                return;
            }

            // A null message counts as a failure: it shows a toast only, and the finally block
            // still frees the follow flag.
            if (msg == null) {
                // msg 事件为空
                showToast2(R.string.toast_request_failure_server_busy);
                return;
            }

            boolean follow = msg.isFollow();
            final ImgoHttpCallback.Result<EmptyEntity> callback = msg.getCallback();

            // On success the view gets the requested state. On failure it gets the opposite, which
            // puts the item back to its state before the toggle.
            if (callback != null && callback.isSuccess()) {
                // 操作成功
                showToast2(follow ? R.string.follow_mgr_toast_follow_success
                        : R.string.follow_mgr_toast_unfollow_success);
                iView2.updateFollowState(msg.getUid(), follow);
            } else {
                // 操作失败
                iView2.updateFollowState(msg.getUid(), !follow);
                showToast2(R.string.toast_request_failure_server_busy);
            }

        } finally {
            // Runs on every path, including the early return for a missing view, so the next
            // follow request is not blocked.
            if (msg != null) {
                msg.release();
            }
            followRequesting = false;
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void handleFollowListResult(MyFollowMessages.ListResult msg) {
        // refresh 与 loadMore 分离
        try {

            // Stays null on a failed, empty or unparsable result, and the finally block then hands
            // null to the view.
            List<MyFollowItem> list = null;

            // A single-pass loop: each failed check breaks out to the finally block with list
            // still null.
            do {
                if (msg == null) {
                    break;
                }

                ImgoHttpCallback.Result<List<MyFollowEntity>> callback = msg.getCallback();
                if (callback == null || !callback.isSuccess()) {
                    // 返回错误
                    showToast2(R.string.toast_request_failure_server_busy);
                    break;
                }

                List<MyFollowEntity> entities = callback.getEntity();
                if (CollectionUtils.isEmpty(entities)) {
                    // 返回数据为空
                    break;
                }

                list = new ArrayList<>();
                for (MyFollowEntity entity : entities) {
                    // Null entries are skipped; if every entry is null the list ends up empty and
                    // the page counter is left alone.
                    if (entity == null) {
                        continue;
                    }
                    list.add(new MyFollowItem(entity));
                }

                if (CollectionUtils.isEmpty(list)) {
                    // item list 解析不到数据
                    break;
                }

                // page moves only when items were parsed: refresh sets it to 1 and load-more adds
                // 1.
                if (msg.isRefresh()) {
                    page = 1;
                } else {
                    page++;
                }

            } while (false);

        } finally {
            if (msg != null) {
                boolean isRefresh = msg.isRefresh();

                final ImgoHttpCallback.Result<List<MyFollowEntity>> callback = msg.getCallback();
                if (callback != null && callback.isSuccess()) {
                    List<MyFollowEntity> entities = callback.getEntity();
                    // Only a successful result changes reachedEnd. Refresh always clears it, and
                    // load-more sets it only when the returned list is non-null and empty. With 15
                    // per page, a load-more that returns 0 items sets it, and loadMoreFollows then
                    // returns false until the next refresh.
                    reachedEnd = isRefresh ? false : (entities != null && entities.isEmpty());
                }

                final MyFollowContract.View2 iView2 = getView();
                if (iView2 != null) {
                    // Refresh replaces the shown list and load-more appends to it; after a failure
                    // the view gets null either way.
                    if (isRefresh) {
                        iView2.showList(list);
                    } else {
                        iView2.appendList(list);
                    }
                }
                msg.release();
            }
            // Cleared on every path, so even a null message lets the next list request go out.
            requesting = false;
        }
    }
}
