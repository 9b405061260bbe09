/*
 * Loads and changes the comment list of one live-show subject, plus the reply thread of a single
 * comment, and hands the results to a HostCommentView. A list refresh fetches the pinned comments
 * and then, whether or not that fetch succeeds, the main comment list from cursor 0; later pages
 * reuse the cursor the server returns. A reply refresh follows the same pattern: the comment's
 * detail first, then its replies. Both flows fill the one shared `comments` list the view renders
 * and move the same `cursor` field. Delete, report, praise and send act on single comments, and
 * report reasons are fetched into a static holder that every instance shares.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.rallerel.player.widget.CreditsToastManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.fantuan.livehistory.common.ActivityStateHolder;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.detail.CommentPraiseManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 直播评论功能实现类
 */
public class FantuanLiveHistoryHostCommentPresenter extends BasePresenter<HostCommentView> {

    /**
     * Set by the caller; a non-empty desc makes checkHostBrief put a placeholder item at the top
     * of the list.
     */
    public LiveConfigEntity.TabsBean tabInfo;
    /**
     * Sent as subjectId by every request (and as activityId by sendComment); reporting a comment
     * is skipped when it is empty.
     */
    public String subjectId;
    /**
     * Id of the comment whose detail and replies requestParentComment and requestReplyList load.
     */
    public long commentId;
    /**
     * Reset to -1 before each detail request and overwritten only in that request's failed
     * callback; its onPostExecute reads it to decide whether to fetch replies.
     */
    public int resultCode;

    /**
     * Pinned comments from the latest refresh; main-list pages are filtered against them so a
     * pinned comment is not shown twice.
     */
    List<CommentEntity.Data.Comment> topComments;
    /**
     * When set, it is added after the fetched detail and filtered out of the replies; it is
     * cleared after every reply request finishes.
     */
    CommentEntity.Data.Comment parentComment;
    CommentEntity.Data.Comment latestComment;
    /**
     * 0 means the first page; the "more" methods only request when it is positive, so a 0 from the
     * server or a reset after a failure ends paging.
     */
    long cursor;//游标，实现下一页请求
    /**
     * The single list the view draws; callbacks and delete change it in place and then the view is
     * told through updateCommentList.
     */
    public List<CommentEntity.Data.Comment> comments;

    /**
     * Holds the local record of which comments the user has praised, and sends the praise request.
     */
    private CommentPraiseManager praiseManager;

    public FantuanLiveHistoryHostCommentPresenter(HostCommentView baseView) {
        super(baseView);
        cursor = 0;
        comments = new ArrayList<>();
        // Falls back to a new HttpTask on the app context, so praising keeps working even when
        // getHttpTask() is null, while the other requests return early in that case.
        this.praiseManager = new CommentPraiseManager(
                getHttpTask() == null ? new HttpTask(AppContext.getContext()) : getHttpTask());

        // Report reasons live in a static holder shared by all instances, so only the first
        // presenter fetches them; a failed fetch leaves it null and the next presenter tries
        // again.
        if (ActivityStateHolder.reportOptions == null) {
            requestReportOptions();
        }
    }

    /**
     * 评论列表拉取更多
     */
    @WithTryCatchRuntime
    public void requestMoreComment() {
        // Without this guard a zero cursor would fetch the first page again and append it to what
        // is shown, because only requestTopList's success clears the list.
        if (cursor > 0) {
            requestHostComment();
        }
    }

    /**
     * 评论列表刷新
     */
    @WithTryCatchRuntime
    public void refreshComment() {
        // The cursor must be 0 before the pinned-list response arrives so its success clears the
        // old list; topComments starts empty so only this refresh's pinned items filter the main
        // list.
        cursor = 0;
        topComments = new ArrayList<>();
        requestTopList();
    }

    /**
     * 拉取置顶评论列表
     */
    @WithTryCatchRuntime
    private void requestTopList() {
        if (getHttpTask() == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);

        // onPostExecute always chains to requestHostComment, so the main list follows the pinned
        // one and pinned items stay ahead of it.
        getHttpTask().request("https://comment.service.example/v4/comment/topComment", params, new ImgoHttpCallBack<CommentEntity.Data>() {
            @Override
            public void previewCache(CommentEntity.Data result) {

            }

            @Override
            public void success(CommentEntity.Data result) {
                if (cursor == 0) {
                    //区分下拉操作还是上拉操作
                    comments.clear();
                }
                // Runs before the pinned comments are appended, so an inserted placeholder lands
                // at index 0.
                checkHostBrief();

                // topComments is replaced only by a non-empty list; an empty response keeps the
                // empty list set by refreshComment.
                if (result != null) {
                    handleCommentContent(result.list, false);
                    if (result.list != null && !result.list.isEmpty()) {
                        comments.addAll(result.list);
                        topComments = result.list;
                    }
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object result, Throwable e) {
                super.onPostExecute(responseObject, result, e);
                requestHostComment();
            }
        });
    }

    /**
     * 检查主播简介占位
     */
    @WithTryCatchRuntime
    final void checkHostBrief() {
        // The scan for an existing type -1 item means repeated calls insert at most one
        // placeholder; nothing is added when tabInfo is null or its desc is empty.
        if (tabInfo != null && !TextUtils.isEmpty(tabInfo.desc)) {
            boolean hasBrief = false;
            for (CommentEntity.Data.Comment comment : comments) {
                if (comment.type == -1) {
                    hasBrief = true;
                    break;
                }
            }

            if (!hasBrief) {
                // The placeholder carries no content; it is marked only by its type.
                CommentEntity.Data.Comment briefItem = new CommentEntity.Data.Comment();
                briefItem.type = -1;
                comments.add(0, briefItem);
            }
        }
    }

    @WithTryCatchRuntime
    public void requestCommentDelete(@Nullable CommentEntity.Data.Comment comment) {
        if (getHttpTask() == null || comment == null) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", String.valueOf(comment.commentId));

        getHttpTask().setFlag(true).request("https://comment.service.example/v4/comment/delete", params, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void previewCache(EmptyEntity result) {

            }

            @Override
            public void success(EmptyEntity result) {
                ToastUtils.show(R.string.fantuan_more_delete_success);
            }
        });

        // The comment object is taken out of the shared list right after the request is sent;
        // updateCommentList is not called here.
        if (comments != null) {
            comments.remove(comment);
        }
    }

    @WithTryCatchRuntime
    public void sendComment(@NonNull String content, @Nullable String parentId, @Nullable String parentName) {
        // Sending stops once the view or its activity is gone or finishing.
        if (getView() == null || getView().getActivity() == null || getView().getActivity().isFinishing()) {
            return;
        }

        if (getHttpTask() == null) {
            return;
        }

        // Copies the default fields that ImgoHttpParams builds into a plain HttpParams as body
        // fields, so they go in the request body along with the fields added below.
        HttpParams oldParams = new ImgoHttpParams();
        HttpParams params = new HttpParams();
        for (String key : oldParams.getParams().keySet()) {
            params.put(key, (String) oldParams.getParams().get(key), HttpParams.Type.BODY);
        }

        params.put("platform", "android", HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("subjectType", "liveshow", HttpParams.Type.BODY);
        params.put("subjectId", subjectId, HttpParams.Type.BODY);
        params.put("content", content, HttpParams.Type.BODY);
        params.put("type", 0, HttpParams.Type.BODY);
        // parentId may be null for a top-level comment, while parentName is only added when it is
        // non-empty.
        params.put("parentId", parentId, HttpParams.Type.BODY);
        params.put("msg_type", 0, HttpParams.Type.BODY);

        if (!TextUtils.isEmpty(parentName)) {
            params.put("parentName", parentName, HttpParams.Type.BODY);
        }

        params.put("flag", "liveshow", HttpParams.Type.BODY);
        params.put("activityId", subjectId, HttpParams.Type.BODY);//与subjectId保持一致
        params.put("title", "", HttpParams.Type.BODY);
        params.put("key", "", HttpParams.Type.BODY);

        // The success callback does nothing: the list is not updated and requestCreditsToast is
        // not called from here.
        getHttpTask().request("https://live.api.service.example/live/sendcomment", params, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void previewCache(EmptyEntity result) {

            }

            @Override
            public void success(EmptyEntity result) {

            }
        });


    }

    /**
     * 请求评论获积分toast提示
     *
     * @param msg 无积分toast时显示的提示文本
     */
    @WithTryCatchRuntime
    final void requestCreditsToast(@NonNull String msg) {

        // Asks for the credits toast with type 5; when the result has a toast it is shown and an
        // exposure is reported, otherwise and on failure msg is shown, so the user sees one toast
        // either way.
        if (getHttpTask() == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("type", 5);

        getHttpTask().setFlag(true).request("https://credits.service.example/credits/toast", params,
                new ImgoHttpCallBack<CreditsTaskToastEntity>() {
                    @Override
                    public void previewCache(CreditsTaskToastEntity result) {

                    }

                    @WithTryCatchRuntime
                    @Override
                    public void success(CreditsTaskToastEntity result) {
                        //1.显示积分toast
                        //2.打点曝光
                        if (result.hasToast()) {
                            CreditsToastManager.getInstance().showToast(Objects.requireNonNull(getView()).getActivity(), result);

                            //曝光打点
                            ReportManager.getInstance().reportCv("c_successtasktoast", "live_sceneLive", null);
                        } else {

                            ToastUtils.show(msg);
                        }
                    }

                    @Override
                    public void failed(@Nullable CreditsTaskToastEntity result, int failCode, int resultCode, @Nullable String failMsg, @Nullable Throwable exception) {
                        //toast 请求失败 默认提示
                        ToastUtils.show(msg);
                    }
                });

    }

    @WithTryCatchRuntime
    public void requestCommentComplaint(@Nullable CommentEntity.Data.Comment comment, @Nullable ComplaintChoosenEntity.Data.Choosen choosen) {
        // A missing comment or reason, a missing HttpTask, or an empty subjectId all end the call
        // without a request.
        if (comment == null || choosen == null) {
            return;
        }
        if (getHttpTask() == null) {
            return;
        }
        if (TextUtils.isEmpty(subjectId)) {
            //subjectId 为空时不请求举报
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", String.valueOf(comment.commentId));
        // content is the chosen reason's name and reasonId its id, both taken from the chosen
        // entry.
        params.put("content", choosen.name);
        params.put("reasonId", choosen.id);

        getHttpTask().setFlag(true).request("https://comment.service.example/v4/comment/report", params, new ImgoHttpCallBack<EmptyEntity>() {
            @Override
            public void previewCache(EmptyEntity result) {

            }

            @Override
            public void success(EmptyEntity result) {
                ToastUtils.show(R.string.fantuan_report_success);
            }
        });
    }

    /**
     * 评论处理  对评论文本进行格式化处理  设置评论UI显示样式逻辑
     *
     * @param list
     */
    @WithTryCatchRuntime
    final void handleCommentContent(@Nullable List<CommentEntity.Data.Comment> list, boolean isReply) {
        // Changes the comments in place: a literal "%20" becomes a space, so "a%20b" turns into "a
        // b" while other percent sequences stay as they are; isPraise comes from the local praise
        // record keyed by the id string.
        if (list == null || list.isEmpty()) {
            return;
        }

        for (CommentEntity.Data.Comment comment : list) {
            if (comment == null) {
                continue;
            }
            if (!TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {
                comment.content = comment.content.replace("%20", " ");
            }
            comment.isPraise = praiseManager.isPraised(String.valueOf(comment.commentId));
            // Replies get type -1001, which replaces whatever type the server sent.
            if (isReply) {
                comment.type = -1001;
            }
        }

    }

    /**
     * Single-comment version used for the detail request; unlike the list version it never changes
     * type.
     */
    @WithTryCatchRuntime
    final void handleCommentContent(@NonNull CommentEntity.Data.Comment comment) {
        if (!TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {
            comment.content = comment.content.replace("%20", " ");
        }
        comment.isPraise = praiseManager.isPraised(String.valueOf(comment.commentId));
    }

    /**
     * 刷新评论列表  获取后续评论列表
     */
    @WithTryCatchRuntime
    final void requestHostComment() {
        // Requests the page at the current cursor and appends it to comments; it does not clear
        // the list.
        if (getHttpTask() == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("cursor", cursor);

        getHttpTask().request("https://comment.service.example/v4/comment/getCommentList", params, new ImgoHttpCallBack<CommentEntity.Data>() {
            @Override
            public void failed(@Nullable CommentEntity.Data result, int failCode, int resultCode, @Nullable String failMsg, @Nullable Throwable exception) {
                //请求状态异常恢复初始状态
                cursor = 0;
            }

            @Override
            public void previewCache(CommentEntity.Data result) {

            }

            @Override
            public void success(CommentEntity.Data result) {

                // A null response also sets the cursor to 0, which ends paging.
                cursor = result == null ? 0 : result.cursor;

                if (result != null) {

                    handleCommentContent(result.list, false);

                    if (result.list != null && !result.list.isEmpty()) {
                        //避免重复数据展示
                        if (topComments != null && !topComments.isEmpty()) {
                            //去掉与置顶评论重复的评论
                            Iterator<CommentEntity.Data.Comment> it = result.list.iterator();
                            // Drops page entries whose commentId matches a pinned one; for
                            // example, with pinned id 7, a page of ids 5, 7 and 9 appends only 5
                            // and 9.
                            while (it.hasNext()) {
                                CommentEntity.Data.Comment comment = it.next();
                                for (CommentEntity.Data.Comment topComment : topComments) {
                                    if (topComment.commentId == comment.commentId) {
                                        it.remove();
                                    }
                                }
                            }
                        }
                        comments.addAll(result.list);
                    }
                }

                // The view is redrawn even when the response is null, so a refresh with no data
                // still updates the display.
                if (getView() != null) {
                    getView().updateCommentList();
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object result, Throwable e) {
                super.onPostExecute(responseObject, result, e);
                // Runs after both success and failure, so the view's refresh state always ends.
                if (getView() != null) {
                    getView().refreshComplete();
                }
            }
        });
    }

    /**
     * 点赞请求处理
     * 1.点赞请求接口调用
     * 2.请求成功后处理赞Num显示
     *
     * @param isAddPraise
     * @param comment
     */
    @WithTryCatchRuntime
    public void requestCommentPraise(boolean isAddPraise, @Nullable CommentEntity.Data.Comment comment) {
        // requestLiveCommentPraise sends the request; only when it returns true are the local
        // praise record and the shown count changed.
        if (comment == null || praiseManager == null) {
            return;
        }

        if (praiseManager.requestLiveCommentPraise(isAddPraise, subjectId, comment.commentId)) {
            //更新本地点赞缓存
            if (isAddPraise) {
                praiseManager.addPraise(String.valueOf(comment.commentId));
            } else {
                praiseManager.removePraise(String.valueOf(comment.commentId));
            }
            comment.praiseNum = handlerPraiseNum(comment.praiseNum, isAddPraise);
        }
    }

    @WithTryCatchRuntime
    private String handlerPraiseNum(@Nullable String praiseNumStr, boolean isPraise) {
        // Empty count: praising gives "1" and unpraising gives "". For example, "3" praised gives
        // "4", and "1" unpraised gives "" because results of 0 or less show as empty. A
        // non-integer string such as "1.2k" is returned unchanged.
        if (TextUtils.isEmpty(praiseNumStr)) {
            return isPraise ? "1" : "";
        }

        try {
            int num = Integer.parseInt(praiseNumStr);
            if (isPraise) {
                num++;
            } else {
                num--;
            }

            return num <= 0 ? "" : String.valueOf(num);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
            return praiseNumStr;
        }
    }

    @WithTryCatchRuntime
    private void requestReportOptions() {
        if (getHttpTask() == null) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        getHttpTask().request("https://comment.service.example/v4/comment/reasonList", params,
                new ImgoHttpCallBack<ComplaintChoosenEntity.Data>() {
                    @Override
                    public void previewCache(ComplaintChoosenEntity.Data result) {

                    }

                    @Override
                    public void success(ComplaintChoosenEntity.Data result) {
                        // Only a non-empty list is stored, so an empty answer leaves the holder
                        // null and a later presenter asks again.
                        if (result != null && result.list != null && result.list.size() > 0) {
                            ActivityStateHolder.reportOptions = result.list;
                        }
                    }

                    @Override
                    public void failed(@Nullable ComplaintChoosenEntity.Data result, int failCode, int resultCode, @Nullable String failMsg, @Nullable Throwable exception) {
                        super.failed(result, failCode, resultCode, failMsg, exception);
                        // The server's message is shown only when there is one.
                        if (!TextUtils.isEmpty(failMsg)) {
                            ToastUtils.show(failMsg);
                        }
                    }
                });

    }

    /**
     * 拉取评论详情，完成后拉取回复列表
     */
    @WithTryCatchRuntime
    private void requestParentComment() {
        if (getHttpTask() == null) {
            return;
        }

        if (getView() != null) {
            // The loading view is hidden later, either by requestReplyList's onPostExecute or, for
            // result code 3002, by this request's own onPostExecute.
            getView().showLoading();
        }

        resultCode = -1;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", commentId);

        getHttpTask().request("https://comment.service.example/v4/comment/info", params, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
            @Override
            public void failed(@Nullable CommentEntity.Data.Comment result, int failCode, int resultCode, @Nullable String failMsg, @Nullable Throwable exception) {
                super.failed(result, failCode, resultCode, failMsg, exception);
                // The qualified name is needed because the callback's resultCode parameter hides
                // the field.
                FantuanLiveHistoryHostCommentPresenter.this.resultCode = resultCode;
                // Any code other than 200 shows the server message; 3002 also shows the empty
                // view.
                if (resultCode != 200) {
                    ToastUtils.show(failMsg);
                }

                //评论为不展示评论部分  显示空状态布局
                if (resultCode == 3002 &&
                        getView() != null) {
                    getView().showEmptyView();
                }

            }

            @Override
            public void previewCache(CommentEntity.Data.Comment result) {

            }

            @Override
            public void success(CommentEntity.Data.Comment result) {
                // After refreshReply the cursor is 0, so the old thread is cleared and the detail
                // becomes the first item.
                if (cursor == 0) {
                    comments.clear();
                }

                if (result != null) {
                    handleCommentContent(result);
                    comments.add(result);
                    latestComment = result;

                    // parentComment, if set, follows the detail in the list.
                    if (parentComment != null) {
                        comments.add(parentComment);
                    }
                }

                if (getView() != null) {
                    getView().updateCommentList();
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object result, Throwable e) {
                super.onPostExecute(responseObject, result, e);
                // -1 (no failure) and every code except 3002 go on to the reply list; for 3002 no
                // reply request follows, so loading is hidden here instead.
                if (resultCode != 3002) {
                    requestReplyList();
                } else {
                    //该状态不请求回复列表
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                }
            }
        });
    }

    @WithTryCatchRuntime
    final void requestReplyList() {
        // Uses commentId and the shared cursor, so it must follow requestParentComment or run
        // after a positive cursor.
        if (getHttpTask() == null) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", commentId);
        params.put("cursor", cursor);

        getHttpTask().request("https://comment.service.example/v4/comment/getReplyList", params, new ImgoHttpCallBack<CommentEntity.Data>() {
            @Override
            public void failed(@Nullable CommentEntity.Data result, int failCode, int resultCode, @Nullable String failMsg, @Nullable Throwable exception) {
                super.failed(result, failCode, resultCode, failMsg, exception);
                if (resultCode != 200) {
                    ToastUtils.show(failMsg);
                }
            }

            @Override
            public void previewCache(CommentEntity.Data result) {

            }

            @Override
            public void success(CommentEntity.Data result) {
                // A null or empty response leaves the cursor and the list as they were and does
                // not redraw the view.
                if (result != null && result.list != null && result.list.size() > 0) {
                    cursor = result.cursor;
                    handleCommentContent(result.list, true);


                    if (parentComment != null) {
                        //避免重复数据展示
                        Iterator<CommentEntity.Data.Comment> it = result.list.iterator();
                        while (it.hasNext()) {
                            CommentEntity.Data.Comment comment = it.next();
                            // Removes replies whose id equals parentComment's, so it is not shown
                            // twice.
                            if (parentComment.commentId == comment.commentId) {
                                it.remove();
                            }
                        }
                    }
                    comments.addAll(result.list);

                    if (getView() != null) {
                        getView().updateCommentList();
                    }
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object result, Throwable e) {
                super.onPostExecute(responseObject, result, e);
                // Cleared after every reply request, so a parentComment is used for only one
                // detail-and-reply round.
                parentComment = null;
                if (getView() != null) {
                    getView().refreshComplete();
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * 回复列表获取更多
     */
    @WithTryCatchRuntime
    public void requestMoreReply() {
        // Same guard as requestMoreComment: a zero cursor means no further reply page is
        // requested.
        if (cursor > 0) {
            requestReplyList();
        }
    }

    /**
     * 回复列表刷新
     */
    @WithTryCatchRuntime
    public void refreshReply() {
        // Resetting the cursor first makes the detail's success clear the list and the replies
        // start from the first page.
        cursor = 0;
        requestParentComment();
    }

}
