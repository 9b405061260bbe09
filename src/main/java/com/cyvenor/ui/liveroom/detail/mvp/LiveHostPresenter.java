/*
 * Drives a live-room comment panel and a hold-to-talk voice message feature for one view. Comments
 * load in chains: refreshComment resets the shared cursor and fetches the pinned comments, then
 * the paged host comments, which skip entries already pinned before being appended to commentList.
 * refreshReply likewise fetches one parent comment and then its paged replies. Touch events in
 * pressVoiceInput start and stop the singleton audio recorder, whose callbacks come back as
 * handler messages that animate the view or force an upload at the time limit. Finished recordings
 * upload through UploadVoiceTask and are announced on the event bus as bucket:key:seconds text,
 * while pinning, liking, reporting and deleting are single requests for the same subjectId.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.detail.CommentPraiseManager;
import com.cyvenor.ui.liveroom.detail.UploadVoiceTask;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 直播主持人
 */
public class LiveHostPresenter extends BasePresenter<LiveHostView> {

    /**
     * Field initializers, including commentPraiseManager, run after super(container) and before
     * this body, so getHttpTask() already returns whatever the base class set. The report-reason
     * list lives in a static field, so it is fetched only while no earlier request has filled it;
     * a failed or empty answer leaves it null and the next presenter tries again.
     */
    public LiveHostPresenter(@NonNull LiveHostView container) {
        super(container);

        if (LiveCompat.complaintReasons == null) {
            requestReportOptions();
        }

        // Registers this presenter as the listener of the recorder singleton; onDestroy clears it
        // again, which drops the singleton's reference to this instance.
        initAudioRecorder();
    }

    /***************************** Record Start *****************************/
    @TrackedField
    private boolean isRecording;//是否正在录音
    /**
     * Reset to false on each ACTION_DOWN and set by the MSG_RECORD_MAX_DURATION handler; while it
     * is true, ACTION_MOVE leaves the tip unchanged.
     */
    @TrackedField
    private boolean isMaxDurationReached;//录音达到最大时长
    /**
     * Path returned by startRecording for the current take; it is set to null after a cancelled or
     * too-short take is deleted.
     */
    @TrackedField
    private String voicePath;

    /**
     * Both codes are posted from recorder callbacks and handled in onHandleMessage, so view
     * updates run there rather than inside the callbacks.
     */
    public static final int MSG_RECORD_ANIM = 1;//播放录音话筒动画
    public static final int MSG_RECORD_MAX_DURATION = 2;//达到最大录音时长

    /**
     * Kept so onDestroy can cancel an upload still in flight; each new upload replaces the
     * reference.
     */
    private UploadVoiceTask uploadVoiceTask;

    @WithTryCatchRuntime
    private void initAudioRecorder() {
        // Start and stop both post MSG_RECORD_ANIM: the start message begins the self-rescheduling
        // animation loop and the stop message gives the view another update, while the loop in
        // onHandleMessage only continues while isRecording is true.
        ChatRoomAudioRecorder.getInstance().setListener(new ChatRoomAudioRecorder.RecordListener() {
            @Override
            @WithTryCatchRuntime
            public void recordStoped() {
                sendEmptyMessage(MSG_RECORD_ANIM);
            }

            @Override
            @WithTryCatchRuntime
            public void recordStarted() {
                sendEmptyMessage(MSG_RECORD_ANIM);
            }

            @Override
            @WithTryCatchRuntime
            public void recordMaxDuration() {
                sendEmptyMessage(MSG_RECORD_MAX_DURATION);
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);

        switch (msg.what) {
            case MSG_RECORD_ANIM:
                if (getView() != null) {
                    getView().updateRecordAnim();
                }

                // While recording, every handled tick schedules the next one 100 ms later, so the
                // view refreshes about ten times a second until recording ends. Nothing
                // in this class removes the pending message.
                if (isRecording && getView() != null) {
                    sendEmptyMessageDelayed(MSG_RECORD_ANIM, 100);
                }
                break;
            // The recorder hit its limit while the finger is still down, so the take is uploaded
            // here with its measured duration, and the flag makes the later ACTION_UP return
            // without a second upload.
            case MSG_RECORD_MAX_DURATION:
                isMaxDurationReached = true;
                if (getView() != null) {
                    getView().showRecordMaxDuration();
                }
                // uploadVoice does nothing when voicePath is empty, for example if startRecording
                // returned no path.
                long duration = ChatRoomAudioRecorder.getInstance().getDuration(voicePath);
                uploadVoice(voicePath, duration);
                break;
            default:
                break;
        }
    }

    /**
     * Clearing isRecording stops the animation loop from rescheduling itself, since
     * onHandleMessage posts MSG_RECORD_ANIM again only while it is true; removing the listener
     * keeps later recorder callbacks from reaching this presenter.
     */
    @Override
    public void onDestroy() {
        if (uploadVoiceTask != null)
            uploadVoiceTask.cancel();
        isRecording = false;
        ChatRoomAudioRecorder.getInstance().setListener(null);
        super.onDestroy();
    }

    /***************************** Record End *****************************/

    public String subjectId;
    public String roomId;
    public String subjectCategory;
    public String subjectTitle;
    /**
     * Held so each certification prompt can dismiss the previous one before showing a new dialog.
     */
    CommonDialog bindingDialog;//bind phone dialog
    /**
     * Replaced on every pressTopComment call that needs confirmation, after the old one is
     * dismissed.
     */
    private CommonDialog topCommentDialog;//comment top replace or cancel dialog


    /********************************** comments **********************************/
    public List<CommentEntity.Data.Comment> commentList = new ArrayList<>();
    /**
     * Pinned comments from the last topComment answer; requestHostComment filters them out of each
     * page, and pressTopComment skips the replace dialog while it is empty. refreshComment resets
     * it to an empty list.
     */
    List<CommentEntity.Data.Comment> topList;//top comment list
    /**
     * Appended after the parent comment in requestParentComment and used to drop a matching reply;
     * requestReplyList sets it back to null on completion, so it applies to one refresh only.
     */
    public CommentEntity.Data.Comment topComment;//top comment
    CommentEntity.Data.Comment latestComment;
    /**
     * Parent comment whose details and replies requestParentComment and requestReplyList load.
     */
    public long commentId;//评论的ID
    public StarListEntity starList;
    /**
     * Paging cursor shared by the host-comment list and the reply list. Zero marks a fresh load:
     * requestTopList and requestParentComment clear commentList when it is zero, and the load-more
     * methods do nothing while it is zero.
     */
    long cursor = 0;//请求参数分页参数游标
    /**
     * Answers whether a comment id is liked when each comment is prepared, and sends like
     * requests. It needs a task at construction, so a new HttpTask on the application context is
     * used when the base class has none.
     */
    private CommentPraiseManager commentPraiseManager = new CommentPraiseManager(getHttpTask() == null
            ? new HttpTask(AppContext.getContext()) : getHttpTask());//评论点赞管理类
    /**
     * Preset to -1 before each parent-comment request and set from its failure callback; 3002 is
     * the code the reply flow treats as a deleted comment.
     */
    public int errorCode;//错误异常码

    /********************************** comment request **********************************/
    @WithTryCatchRuntime
    private void requestTopList() {
        // Without a task nothing is sent, and the chain to requestHostComment never starts.
        if (getHttpTask() == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        getHttpTask().execute("https://comment.videoapp.example/v4/comment/topComment",
                params, new ImgoHttpCallBack<CommentEntity.Data>() {
                    @Override
                    public void previewCache(CommentEntity.Data data) {

                    }

                    @Override
                    public void success(CommentEntity.Data data) {
                        // refreshComment sets cursor to 0 before calling here, so the list is
                        // cleared and the pinned comments land at its start, ahead of the host
                        // comments that requestHostComment appends.
                        if (cursor == 0) {//下拉刷新
                            commentList.clear();
                        }
                        if (data != null) {
                            //处理评论内容
                            handleCommentContent(data.list, false);
                            if (data.list != null && !data.list.isEmpty()) {
                                commentList.addAll(data.list);
                                // topList keeps the same list object that was just appended;
                                // requestHostComment compares ids against it.
                                topList = data.list;
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable CommentEntity.Data data, int requestCode, int errorCode, @Nullable String errorMessage, @Nullable Throwable cause) {
                        super.failed(data, requestCode, errorCode, errorMessage, cause);
                        if (cursor == 0) {//下拉刷新
                            commentList.clear();
                        }
                    }

                    // The host-comment request is chained from onPostExecute rather than from
                    // success, so it does not depend on the pinned list having loaded; with no
                    // pinned comments topList stays the empty list refreshComment set and nothing
                    // is filtered.
                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject,
                                              Object o, Throwable throwable) {
                        super.onPostExecute(httpResponseObject, o, throwable);
                        requestHostComment();
                    }
                });
    }

    @WithTryCatchRuntime
    final void requestHostComment() {
        if (getHttpTask() == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        // The first page goes out with cursor 0; later pages send the value the previous success
        // stored.
        params.put("cursor", cursor);

        getHttpTask().execute("https://comment.videoapp.example/v4/comment/getCommentList",
                params, new ImgoHttpCallBack<CommentEntity.Data>() {
                    @Override
                    public void previewCache(CommentEntity.Data data) {

                    }

                    @Override
                    public void success(CommentEntity.Data data) {
                        // A null body resets cursor to 0, which turns requestMoreComment into a
                        // no-op until the next refresh.
                        cursor = (data == null) ? 0 : data.cursor;
                        if (data != null) {
                            //处理评论内容
                            handleCommentContent(data.list, false);
                            if (data.list != null && !data.list.isEmpty()) {
                                // Drops each host comment whose id matches a pinned one. Example:
                                // pinned ids {7} and page ids {5, 7, 9} append only 5 and 9.
                                if (topList != null && !topList.isEmpty()) {
                                    Iterator<CommentEntity.Data.Comment> iter = data.list.iterator();
                                    while (iter.hasNext()) {
                                        CommentEntity.Data.Comment comment = iter.next();
                                        for (CommentEntity.Data.Comment top : topList) {
                                            if (top.commentId == comment.commentId) {
                                                iter.remove();
                                            }
                                        }
                                    }
                                }

                                commentList.addAll(data.list);
                                if (getView() != null) {
                                    getView().updateCommentList();
                                }
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable CommentEntity.Data data, int requestCode, int errorCode, @Nullable String errorMessage, @Nullable Throwable cause) {
                        // A failed page resets the cursor, so load-more stops and the list keeps
                        // what it already had.
                        cursor = 0;
                    }

                    // The view update and refreshComplete sit in onPostExecute rather than
                    // success, so ending the refresh does not depend on the page having loaded.
                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject,
                                              Object o, Throwable throwable) {
                        super.onPostExecute(httpResponseObject, o, throwable);
                        if (getView() != null) {
                            getView().updateCommentList();
                            getView().refreshComplete();
                        }
                    }
                });
    }

    /**
     * Loads the next page only while the cursor is positive; a cursor of 0, from a refresh, a null
     * body, a zero cursor from the server or a failed page, stops it.
     */
    @WithTryCatchRuntime
    public void requestMoreComment() {
        if (cursor > 0) {
            requestHostComment();
        }
    }

    /**
     * Starts the two-step load: pinned comments first, then the first page of host comments.
     * topList becomes an empty list, so a failed pinned request filters nothing.
     */
    @WithTryCatchRuntime
    public void refreshComment() {
        cursor = 0;
        topList = new ArrayList<>();
        requestTopList();
    }

    /**
     * First step of the reply view: it shows loading, fetches the single comment commentId and, on
     * completion, moves on to requestReplyList unless the failure code was 3002, in which case
     * only the loading state is hidden.
     */
    @WithTryCatchRuntime
    private void requestParentComment() {
        if (getHttpTask() == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }

        errorCode = -1;//先默认一个初始值
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", commentId);
        getHttpTask().execute("https://comment.videoapp.example/v4/comment/info",
                params, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
                    @Override
                    public void previewCache(CommentEntity.Data.Comment comment) {

                    }

                    @Override
                    public void success(CommentEntity.Data.Comment comment) {
                        // refreshReply sets cursor to 0 before this call, so the list is rebuilt
                        // as the parent, then topComment if one is set, then the replies appended
                        // later.
                        if (cursor == 0) {//下拉刷新
                            commentList.clear();
                        }
                        if (comment != null) {
                            handleCommentContent(comment);
                            commentList.add(comment);
                            latestComment = comment;
                            if (topComment != null) {
                                commentList.add(topComment);
                            }
                        }
                        if (getView() != null) {
                            getView().updateCommentList();
                        }

                    }

                    @Override
                    public void failed(@Nullable CommentEntity.Data.Comment comment, int requestCode, int errorCode, @Nullable String errorMessage, @Nullable Throwable cause) {
                        super.failed(comment, requestCode, errorCode, errorMessage, cause);
                        LiveHostPresenter.this.errorCode = errorCode;
                        if (errorCode != 200) {
                            ToastUtils.show(errorMessage);
                        }

                        if (errorCode == 3002 && getView() != null) {//评论已删除
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject,
                                              Object o, Throwable throwable) {
                        super.onPostExecute(httpResponseObject, o, throwable);
                        if (errorCode != 3002) {
                            requestReplyList();
                        } else {//评论已删除
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        }
                    }
                });
    }

    /**
     * 获取回复列表
     */
    @WithTryCatchRuntime
    final void requestReplyList() {
        // Sends the shared cursor, so the parent-comment path and requestMoreReply both page
        // through it.
        if (getHttpTask() == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", commentId);
        params.put("cursor", cursor);

        getHttpTask().execute("https://comment.videoapp.example/v4/comment/getReplyList",
                params, new ImgoHttpCallBack<CommentEntity.Data>() {
                    @Override
                    public void previewCache(CommentEntity.Data data) {

                    }

                    @Override
                    public void success(CommentEntity.Data data) {
                        // The cursor and the list change only for a non-empty page; with an empty
                        // or missing one the cursor keeps its previous value.
                        if (data != null && data.list != null && data.list.size() > 0) {
                            cursor = data.cursor;
                            //处理回复内容
                            handleCommentContent(data.list, true);
                            // Drops a reply that is the pinned comment already placed after the
                            // parent, so it is not listed twice.
                            if (topComment != null) {
                                //去掉与置顶评论重复的回复
                                Iterator<CommentEntity.Data.Comment> iterator = data.list.iterator();
                                while (iterator.hasNext()) {
                                    CommentEntity.Data.Comment reply = iterator.next();
                                    if (topComment.commentId == reply.commentId) {
                                        iterator.remove();
                                    }
                                }
                            }
                            commentList.addAll(data.list);
                            if (getView() != null) {
                                getView().updateCommentList();
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable CommentEntity.Data data, int requestCode, int errorCode, @Nullable String errorMessage, @Nullable Throwable cause) {
                        super.failed(data, requestCode, errorCode, errorMessage, cause);
                        if (errorCode != 200) {
                            ToastUtils.show(errorMessage);
                        }
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject,
                                              Object o, Throwable throwable) {
                        super.onPostExecute(httpResponseObject, o, throwable);
                        // topComment is cleared on completion, so a later requestMoreReply no
                        // longer filters by it; a caller must set it again before the next
                        // refreshReply.
                        topComment = null;
                        if (getView() != null) {
                            getView().refreshComplete();
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * 加载更多回复列表
     */
    @WithTryCatchRuntime
    public void requestMoreReply() {
        // Pages on with the shared cursor, which stays 0 until a non-empty reply page has set it.
        if (cursor > 0) {
            requestReplyList();
        }
    }

    /**
     * Resets paging and reloads the parent comment, which then loads the first reply page;
     * commentId, and topComment if wanted, must be set before this call.
     */
    @WithTryCatchRuntime
    public void refreshReply() {
        cursor = 0;
        requestParentComment();
    }
    /********************************** comment request **********************************/

    /********************************** comment handle **********************************/
    @WithTryCatchRuntime
    final void handleCommentContent(@NonNull CommentEntity.Data.Comment comment) {
        // Turns %20 escapes in the text back into spaces, e.g. "a%20b" becomes "a b", and sets
        // isPraise from commentPraiseManager's record for the id, so the liked state shows again
        // after a reload.
        if (!TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {//处理空格
            comment.content = comment.content.replace("%20", " ");
        }
        comment.isPraise = commentPraiseManager.isPraised(String.valueOf(comment.commentId));
    }

    /**
     * Prepares each non-null entry the same way as the single-comment version; a null or empty
     * list is left alone.
     */
    @WithTryCatchRuntime
    final void handleCommentContent(@Nullable List<CommentEntity.Data.Comment> comments, boolean isReply) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        for (CommentEntity.Data.Comment comment : comments) {
            if (comment == null) {
                continue;
            }

            if (!TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {//处理空格
                comment.content = comment.content.replace("%20", " ");
            }
            comment.isPraise = commentPraiseManager.isPraised(String.valueOf(comment.commentId));
            //标记为回复类型
            if (isReply) {
                comment.type = -1001;
            }
        }
    }

    /**
     * Returns true only for a logged-in user who passes the certification rule, which holds when
     * certification is switched off, no user info is available, or iscert is 1. An uncertified
     * user gets a binding dialog whose right button opens WebActivity, and a logged-out user is
     * sent to login; both cases return false, which pressVoiceInput treats as a refusal to record.
     */
    @WithTryCatchRuntime
    private boolean checkAccountCertification() {
        if (getView() == null) {
            return false;
        }

        if (UserManager.isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            //未认证则提示绑定手机
            if (ImgoLoginDataProvider.isCertificationEnabled() && userInfo != null && userInfo.iscert != 1) {
                // Dismissing first keeps repeated presses from stacking binding dialogs.
                DialogUtils.dismissDialog(bindingDialog);
                bindingDialog = new CommonDialog(getView().getActivity());
                bindingDialog.setTitle(getView().getActivity().getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                        .setLeftButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                        .setRightButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setButtonListener(new CommonDialog.DialogButtonListener(bindingDialog) {

                            @Override
                            @WithTryCatchRuntime
                            public void onLeftButtonClicked() {
                                super.onLeftButtonClicked();
                                DialogUtils.dismissDialog(bindingDialog);
                            }

                            @Override
                            @WithTryCatchRuntime
                            public void onRightButtonClicked() {
                                super.onRightButtonClicked();
                                DialogUtils.dismissDialog(bindingDialog);
                                WebActivity.start(getView().getActivity());
                            }
                        });
                bindingDialog.show();
                return false;
            } else {
                return true;
            }
        } else {//未登录则登录
            LoginEntry.showLoginFromPage(23);
        }
        return false;
    }
/********************************** comment handle **********************************/

    @TrackedField
    private float touchDownY = 0;
    /**
     * Finger Y on ACTION_DOWN and on the latest ACTION_MOVE, as given by MotionEvent.getY. A gap
     * of more than 100 between them cancels the take on release; e.g. down at 800 and a move to
     * 650 gives 150.
     */
    @TrackedField
    private float touchMoveY = 0;

    /**
     * 长按语音输入并处理相关事件
     */
    @WithTryCatchRuntime
    public boolean pressVoiceInput(@Nullable MotionEvent event) {
        // Returns false for a missing view or event, and for an ACTION_DOWN that fails the account
        // check, so that down event is reported as not consumed; every other path returns true.
        if (getView() == null || event == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchMoveY starts equal to touchDownY, so a press without movement counts as a
                // distance of 0 on release.
                if (checkAccountCertification()) {
                    isRecording = true;
                    getView().showRecording();
                    touchDownY = event.getY();
                    touchMoveY = touchDownY;
                    isMaxDurationReached = false;
                    voicePath = ChatRoomAudioRecorder.getInstance().startRecording();

                    //通知开始录音
                    EventBus.post(new CameraEvent(8));
                } else {
                    isRecording = false;
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release after a refused or already-ended take does nothing.
                if (!isRecording) {
                    return true;
                }

                isRecording = false;
                getView().finishRecording();

                //通知结束录音
                EventBus.post(new CameraEvent(9));

                // The check uses the last ACTION_MOVE position, not the release position, and
                // Math.abs means a move downward by more than 100 cancels as well.
                if (Math.abs(touchMoveY - touchDownY) > 100) {//上滑取消
                    ChatRoomAudioRecorder.getInstance().deleteRecord(voicePath);
                    voicePath = null;
                    touchDownY = 0;
                    touchMoveY = 0;
                    return true;
                }

                // An empty path means the recorder returned no file for this take, so the failure
                // toast is shown instead of an upload.
                if (TextUtils.isEmpty(voicePath)) {
                    ToastUtils.show(getView().getActivity().getResources().getString(R.string.chat_audio_failed));
                    ChatRoomAudioRecorder.getInstance().deleteRecord(voicePath);
                    return true;
                }

                // The handler already uploaded this take when the limit was hit, so this release
                // only clears the flag.
                if (isMaxDurationReached) {//达到最大时长
                    isMaxDurationReached = false;
                    return true;
                }

                long duration = ChatRoomAudioRecorder.getInstance().getDuration(voicePath);
                // Takes under 1000 ms are discarded; e.g. 800 ms shows the too-short toast and
                // deletes the file, while 1000 ms or more goes on to the upload.
                if (duration < 1000) {//小于一秒
                    ToastUtils.show(getView().getActivity().getResources().getString(R.string.chat_audio_short));
                    ChatRoomAudioRecorder.getInstance().deleteRecord(voicePath);
                    voicePath = null;
                    return true;
                }

                uploadVoice(voicePath, duration);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isRecording) {
                    return true;
                }
                // touchMoveY keeps updating after the time limit, so the swipe check on release
                // still sees the final position.
                touchMoveY = event.getY();

                if (isMaxDurationReached) {
                    return true;
                }

                if (Math.abs(touchMoveY - touchDownY) > 100) {//上滑取消
                    getView().showRecordCancelTip();
                } else {
                    getView().showRecordTip();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!isRecording) {
                    return true;
                }

                // A cancelled gesture discards the take like a swipe-cancel and posts the same
                // stop event as a release.
                isRecording = false;
                getView().cancelRecording();
                ChatRoomAudioRecorder.getInstance().deleteRecord(voicePath);
                voicePath = null;
                touchDownY = 0;
                touchMoveY = 0;

                EventBus.post(new CameraEvent(9));

                return true;
            default:
                return true;
        }
    }

    /**
     * 上传本地录音文件并获取服务端返回的object
     */
    @WithTryCatchRuntime
    private void uploadVoice(@Nullable String localPath, long duration) {
        // The upload starts with getStsToken; progress callbacks are ignored and a failure only
        // shows its message.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        // Falls back to a new HttpTask on the application context when the base class has none, as
        // commentPraiseManager does.
        uploadVoiceTask = new UploadVoiceTask(getHttpTask() == null ?
                new HttpTask(AppContext.getContext()) : getHttpTask(),
                localPath, new UploadVoiceTask.UploadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(UploadVoiceTask.UploadKey uploadKey) {
                StringBuffer serviceTip = new StringBuffer();
                int limit = 60;//最大的时长
                // duration / 1000L is integer division, then 0.5f is added and the sum rounded,
                // capped at 60. Example: 2500 ms gives 2, then 2.5f, which Math.round turns into
                // 3.
                int realDuration = Math.round(duration / 1000L + 0.5f);
                if (realDuration > limit) {
                    realDuration = limit;
                }
                // With a null key the event is still posted, with empty text.
                if (uploadKey != null) {
                    serviceTip.append(uploadKey.bucket);
                    serviceTip.append(":").append(uploadKey.key);
                    serviceTip.append(":").append(realDuration);
                }
                //发送语音消息事件
                CameraEvent event = new CameraEvent(6);
                event.type = 5;
                event.text = serviceTip.toString();
                // isMainPage is read when the upload finishes, not when recording started.
                event.isMainPage = isMainPage;
                EventBus.post(event);
            }

            @Override
            public void onFailure(String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
            }
        });

        uploadVoiceTask.getStsToken(1, 1);
    }

    /**
     * Copied into each voice-message event posted by uploadVoice; it is public and nothing in this
     * class writes it.
     */
    @TrackedField
    public boolean isMainPage;

    /**
     * 本地点赞数处理
     */
    @WithTryCatchRuntime
    private String handlerPraiseNum(@Nullable String praiseNumStr, boolean isPraise) {
        // Adjusts the displayed like count by one without a server round trip. Empty input becomes
        // "1" on a like and stays empty on an unlike, and a result of 0 or less becomes empty,
        // e.g. "1" unliked gives "" and "5" liked gives "6". Text that is not a plain integer is
        // returned unchanged.
        if (TextUtils.isEmpty(praiseNumStr)) {
            return isPraise ? "1" : "";
        }

        try {
            int praiseNum = Integer.parseInt(praiseNumStr);
            if (isPraise) {
                praiseNum = praiseNum + 1;
            } else {
                praiseNum = praiseNum - 1;
            }

            return praiseNum <= 0 ? "" : String.valueOf(praiseNum);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return praiseNumStr;
        }
    }

    /**
     * Pinning while nothing is pinned yet goes straight to the request. Unpinning (isTop 0), or
     * pinning over an existing pin, asks first in a dialog whose title and buttons match the case;
     * only the right button sends the request, and setDismissOnClick closes the dialog on either
     * button.
     */
    @WithTryCatchRuntime
    public void pressTopComment(long commendId, int isTop) {
        if (getView() == null || getView().getActivity() == null) {
            return;
        }
        if (isTop == 1 && (topList == null || topList.isEmpty())) {
            requestTopComment(commendId, isTop);
            return;
        }

        DialogUtils.dismissDialog(topCommentDialog);
        topCommentDialog = new CommonDialog(getView().getActivity());
        topCommentDialog.setTitle(isTop == 0 ? R.string.live_top_cancel_title : R.string.live_top_replace_title)
                .setLeftButtonText(isTop == 0 ? R.string.live_top_cancel_left : R.string.live_top_replace_left)
                .setRightButtonText(isTop == 0 ? R.string.live_top_cancel_right : R.string.live_top_replace_right)
                .setCancelable(true)
                .setDismissOnClick(true)
                .setButtonListener(new CommonDialog.DialogButtonListener(topCommentDialog) {

                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        requestTopComment(commendId, isTop);
                    }
                }).show();
    }

    /****置顶评论****/
    @WithTryCatchRuntime
    final void requestTopComment(long commendId, int isTop) {
        // On success the whole comment list is reloaded through refreshComment, so the new pinned
        // state shows at the top.
        if (getHttpTask() == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("commentId", commendId);
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("isTop", isTop);

        getHttpTask().execute("https://live.videoapp.example/live/topcomment",
                params, new ImgoHttpCallBack<EmptyEntity>() {
                    @Override
                    public void previewCache(EmptyEntity data) {

                    }

                    @Override
                    public void success(EmptyEntity data) {
                        ToastUtils.show(isTop == 0 ? R.string.live_top_cancel : R.string.live_top_success);
                        refreshComment();
                    }
                });
    }

    /**
     * 点赞
     *
     * @param isAddPraise 是否添加点赞
     * @param comment     评论or回复
     */
    @WithTryCatchRuntime
    public void requestCommentPraise(boolean isAddPraise, @Nullable CommentEntity.Data.Comment comment) {
        // Local state changes only when requestLiveCommentPraise returns true: the manager records
        // or forgets the id, and praiseNum is adjusted through handlerPraiseNum. The view is not
        // refreshed here.
        if (comment == null || commentPraiseManager == null) {
            return;
        }

        if (commentPraiseManager.requestLiveCommentPraise(isAddPraise, subjectId, comment.commentId)) {
            if (isAddPraise) {
                commentPraiseManager.addPraise(String.valueOf(comment.commentId));
            } else {
                commentPraiseManager.removePraise(String.valueOf(comment.commentId));
            }

            comment.praiseNum = handlerPraiseNum(comment.praiseNum, isAddPraise);
        }
    }

    /**
     * 评论举报原因列表请求
     */
    @WithTryCatchRuntime
    private void requestReportOptions() {
        // Fills the static LiveCompat.complaintReasons, which every presenter shares, and only
        // with a non-empty list; a failure shows its message if there is one.
        if (getHttpTask() == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");

        getHttpTask().execute("https://comment.videoapp.example/v4/comment/reasonList",
                params, new ImgoHttpCallBack<ComplaintChoosenEntity.Data>() {
                    @Override
                    public void previewCache(ComplaintChoosenEntity.Data data) {

                    }

                    @Override
                    public void success(ComplaintChoosenEntity.Data data) {
                        if (data != null && data.list != null && data.list.size() > 0) {
                            LiveCompat.complaintReasons = data.list;
                        }
                    }

                    @Override
                    public void failed(@Nullable ComplaintChoosenEntity.Data data, int requestCode, int errorCode, @Nullable String errorMessage, @Nullable Throwable cause) {
                        super.failed(data, requestCode, errorCode, errorMessage, cause);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(errorMessage);
                        }
                    }
                });
    }

    @WithTryCatchRuntime
    public void requestCommentComplaint(@Nullable CommentEntity.Data.Comment comment,
                                        @Nullable ComplaintChoosenEntity.Data.Choosen choosen) {
        // Nothing is sent without a comment, a chosen reason and a subjectId; the reason's name
        // and id both go with the report.
        if (comment == null || choosen == null || getHttpTask() == null
                || TextUtils.isEmpty(subjectId)) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", String.valueOf(comment.commentId));
        params.put("content", choosen.name);
        params.put("reasonId", choosen.id);

        getHttpTask().setForce(true).execute("https://comment.videoapp.example/v4/comment/report",
                params, new ImgoHttpCallBack<EmptyEntity>() {
                    @Override
                    public void previewCache(EmptyEntity data) {

                    }

                    @Override
                    public void success(EmptyEntity data) {
                        ToastUtils.show(R.string.fantuan_report_success);
                    }
                });

    }

    /**
     * The first entry equal to comment leaves commentList as soon as the request is issued, before
     * any answer arrives, and the view is not told here; success only shows a toast.
     */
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

        getHttpTask().setForce(true).execute("https://comment.videoapp.example/v4/comment/delete",
                params, new ImgoHttpCallBack<EmptyEntity>() {
                    @Override
                    public void previewCache(EmptyEntity data) {
                    }

                    @Override
                    public void success(EmptyEntity data) {
                        ToastUtils.show(R.string.fantuan_more_delete_success);
                    }
                });
        if (commentList != null) {
            commentList.remove(comment);
        }
    }
}
