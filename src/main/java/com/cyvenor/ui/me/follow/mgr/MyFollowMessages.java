/*
 * Turns network completions for the follow list, and for follow or unfollow requests, into
 * Messages sent with FollowManagerPresenter's obtainMessage and sendMessage. Code 1 carries a
 * ListResult and code 2 a FollowResult. Each result object pairs the raw callback result with the
 * request's context, either the refresh flag or the uid and follow flag. release recycles that
 * result once it has been used.
 */
package com.cyvenor.ui.me.follow.mgr;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallback;
import com.cyvenor.net.entity.EmptyEntity;

import java.util.List;

final class MyFollowMessages {

    /**
     * 网络获取列表的回调对象
     */
    public static final class ListCallback extends ImgoHttpCallback<List<MyFollowEntity>, FollowManagerPresenter> {

        /**
         * Copied into ListResult so that the receiver can tell a refresh page from a load-more
         * page.
         */
        private boolean refresh;

        public ListCallback(FollowManagerPresenter caller, boolean refresh) {
            super(caller);
            this.refresh = refresh;
        }

        @Override
        public void finish(@NonNull final ImgoHttpCallback.Result<List<MyFollowEntity>> result) {
            FollowManagerPresenter presenter = getCaller();
            // If getCaller returns null, nothing is sent for this result.
            if (null == presenter) {
                return;
            }

            ListResult listResult = new ListResult();
            listResult.refresh = this.refresh;
            listResult.callback = result;

            Message msg = presenter.obtainMessage(1);
            msg.obj = listResult;
            presenter.sendMessage(msg);
        }
    }

    /**
     * 网络获取列表结果的封装
     */
    public static final class ListResult {

        /**
         * The enclosing callbacks write these fields directly, which Java allows between nested
         * classes of one outer class.
         */
        private boolean refresh;

        @Nullable
        private ImgoHttpCallback.Result<List<MyFollowEntity>> callback;

        @Nullable
        public ImgoHttpCallback.Result<List<MyFollowEntity>> getCallback() {
            return callback;
        }

        /**
         * 是否为刷新请求
         */
        public boolean isRefresh() {
            return refresh;
        }

        /**
         * 释放数据
         */
        public void release() {
            // Recycles and nulls the callback result, so a second call does nothing.
            if (null != callback) {
                callback.recycle();
                callback = null;
            }
        }
    }

    /**
     * 网络进行关注或取消关注操作的回调对象
     */
    public static final class FollowCallback extends ImgoHttpCallback<EmptyEntity, FollowManagerPresenter> {

        private String uid;
        private boolean follow;

        public FollowCallback(FollowManagerPresenter caller, String uid, boolean follow) {
            super(caller);
            this.uid = uid;
            this.follow = follow;
        }

        @Override
        public void finish(@NonNull final ImgoHttpCallback.Result<EmptyEntity> result) {
            // The finally block clears uid even when no presenter is found, so the uid is carried
            // forward only by the copy into FollowResult made before it.
            try {
                FollowManagerPresenter presenter = getCaller();
                if (null == presenter) {
                    return;
                }

                FollowResult followResult = new FollowResult();
                followResult.uid = this.uid;
                followResult.follow = this.follow;
                followResult.callback = result;

                Message msg = presenter.obtainMessage(2);
                msg.obj = followResult;
                presenter.sendMessage(msg);
            } finally {
                uid = null;
            }
        }
    }

    /**
     * 网络进行关注或取消关注操作的结果封装
     */
    public static final class FollowResult {

        @Nullable
        private ImgoHttpCallback.Result<EmptyEntity> callback;

        private String uid;
        private boolean follow;

        @Nullable
        public ImgoHttpCallback.Result<EmptyEntity> getCallback() {
            return callback;
        }

        public String getUid() {
            return uid;
        }

        public boolean isFollow() {
            return follow;
        }

        /**
         * 释放数据
         */
        public void release() {
            if (null != callback) {
                callback.recycle();
                callback = null;
            }

            // Also nulls uid, so getUid returns null after release.
            uid = null;
        }
    }

    private MyFollowMessages() {
    }
}
