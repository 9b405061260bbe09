/*
 * Tracks which comments the current user has praised, and sends praise and unpraise requests for
 * live show comments. An in-memory id set is seeded from the local database rows for the logged-in
 * user when the manager is built, and callers then keep it current through addPraise and
 * removePraise. The static helpers write or delete those database rows. requestLiveCommentPraise
 * syncs only the database row from onPostExecute and never touches the in-memory set.
 */
package com.cyvenor.ui.liveroom.detail;

import app.core.AppContext;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.CommentPraise;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommentPraiseManager {

    private HttpTask taskManager;
    // 已点赞的评论 id
    @Nullable
    private Set<String> praisedIds;

    public CommentPraiseManager(@NonNull HttpTask taskManager) {
        this.taskManager = taskManager;
        // Seeds the set right away, so isPraised already reflects stored praises.
        this.init();
    }

    @WithTryCatchRuntime
    public void init() {
        List<CommentPraise> list = queryCommentPraise();
        if (list != null && !list.isEmpty()) {
            for (CommentPraise praise : list) {
                if (praise == null) {
                    continue;
                }
                this.addPraise(praise.getCommentId());
            }
        }
    }

    @Nullable
    @WithTryCatchRuntime
    private static List<CommentPraise> queryCommentPraise() {
        UserInfo userInfo;
        // Returns null when there is no user or the user is not logged in, so init then adds
        // nothing.
        return (userInfo = UserManager.getInstance().getUserInfo()) != null && userInfo.isLogined() ? CollectDbHelper.getInstance(AppContext.getContext()).queryByUuid(userInfo.uuid) : null;
    }

    @WithTryCatchRuntime
    static boolean addCommentPraise(@NonNull String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return false;
        } else {
            UserInfo userInfo;
            if ((userInfo = UserManager.getInstance().getUserInfo()) != null && userInfo.isLogined()) {
                CollectDbHelper.getInstance(AppContext.getContext()).insert(new CommentPraise(null, userInfo.uuid, commentId));
            } else {
                return false;
            }

            return true;
        }
    }

    @WithTryCatchRuntime
    static void removeCommentPraise(@NonNull String commentId) {
        if (!TextUtils.isEmpty(commentId)) {
            UserInfo userInfo;
            if ((userInfo = UserManager.getInstance().getUserInfo()) != null && userInfo.isLogined()) {
                CollectDbHelper.getInstance(AppContext.getContext()).delete(new CommentPraise(null, userInfo.uuid, commentId));
                return;
            }
        }

    }

    @WithTryCatchRuntime
    public boolean isPraised(@NonNull String commentId) {
        // Returns false when the set is null or empty or the id is empty, and otherwise returns
        // set membership.
        return this.praisedIds != null && !this.praisedIds.isEmpty() && !TextUtils.isEmpty(commentId) ? this.praisedIds.contains(commentId) : false;
    }

    @WithTryCatchRuntime
    public void addPraise(@NonNull String commentId) {
        if (!TextUtils.isEmpty(commentId)) {
            this.getPraiseSetSafe().add(commentId);
        }

    }

    @WithTryCatchRuntime
    public void removePraise(@NonNull String commentId) {
        if (!TextUtils.isEmpty(commentId)) {
            this.getPraiseSetSafe().remove(commentId);
        }

    }

    public void clearPraises() {
        if (this.praisedIds != null) {
            this.praisedIds.clear();
            // Setting the field to null means the next addPraise starts with a fresh set.
            this.praisedIds = null;
        }
    }

    @NonNull
    @WithTryCatchRuntime
    private Set<String> getPraiseSetSafe() {
        if (this.praisedIds == null) {
            this.praisedIds = new HashSet<>();
        }

        return this.praisedIds;
    }

    @WithTryCatchRuntime
    public boolean requestLiveCommentPraise(final boolean isAddPraise, @NonNull String subjectId, final long commentId) {
        if (this.taskManager == null) {
            return false;
        } else {
            // The flag chooses the endpoint: the up path for a praise and the unup path for taking
            // one back.
            String url = isAddPraise ? "http://comment.example/v4/comment/up" : "http://comment.example/v4/comment" +
                    "/unup";
            ImgoHttpParams params;
            (params = new ImgoHttpParams()).put("platform", "android");
            params.put("subjectType", "liveshow");
            params.put("subjectId", subjectId);
            params.put("commentId", Long.valueOf(commentId));
            this.taskManager.configure(true).request(url, params, new ImgoHttpCallBack<EmptyEntity>() {

                @Override
                public void success(EmptyEntity entity) {
                }

                @Override
                public void failed(@Nullable EmptyEntity entity, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
                    if (!TextUtils.isEmpty(message)) {
                        // Shows the server's message only when it is non-empty; otherwise a
                        // failure passes silently.
                        ToastUtils.show(message);
                    }

                }

                @Override
                public void previewCache(EmptyEntity entity) {
                }

                @Override
                @WithTryCatchRuntime
                public void onPostExecute(HttpResponseObject result, Object extra, Throwable throwable) {
                    super.onPostExecute(result, extra, throwable);
                    // 同步本地点赞记录
                    if (isAddPraise) {
                        // The long id is stored as its decimal string, so 42L becomes "42" and
                        // matches the string ids that isPraised checks.
                        CommentPraiseManager.addCommentPraise(String.valueOf(commentId));
                    } else {
                        CommentPraiseManager.removeCommentPraise(String.valueOf(commentId));
                    }

                }
            });
            return true;
        }
    }
}
