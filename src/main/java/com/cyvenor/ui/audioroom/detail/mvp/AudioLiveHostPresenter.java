/*
 * Drives the comment area of an audio live room: it loads pinned and regular comments, or one
 * parent comment with its replies, into a single shared commentList that the view redraws from. It
 * also turns a press-and-hold touch gesture into a recorded voice clip, uploads it, and posts the
 * result on the EventBus as a CameraEvent. Pinning, praising, reporting and deleting comments are
 * separate server requests. Both loading flows share the cursor field, so refreshComment or
 * refreshReply must run before requestMoreComment or requestMoreReply. Recorder callbacks reach
 * the presenter only as handler messages, which onHandleMessage then acts on.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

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
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.audioroom.compat.AudioRoomCompat;
import com.cyvenor.ui.audioroom.detail.AudioCommentPraiseManager;
import com.cyvenor.ui.audioroom.detail.AudioUploadVoiceTask;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 音频直播主播评论区presenter
 */

public class AudioLiveHostPresenter extends BasePresenter<AudioLiveCommentView> {

    /**
     * Handler message codes. The recorder listener posts both of them, and onHandleMessage
     * consumes them on the presenter's handler.
     */
    public static final int MSG_RECORD_ANIM = 1;
    public static final int MSG_RECORD_MAX = 2;

    /**
     * Read by every request as the subjectId parameter, but never assigned in this class, so the
     * caller must set it first. requestCommentComplaint returns early when it is empty.
     */
    public String subjectId;
    public String hostName;
    public StarListEntity starInfo;
    public String subjectName;
    public String roomId;
    /**
     * Parent comment id used by requestParentComment and requestReplyList; it is never assigned
     * here.
     */
    public long commentId;
    /**
     * Extra comment shown right after the parent in the reply flow. It is filtered out of the
     * first reply page and cleared once that reply request finishes.
     */
    public CommentEntity.Data.Comment topComment;
    /**
     * The parent comment most recently loaded by requestParentComment.
     */
    CommentEntity.Data.Comment lastComment;
    /**
     * Paging position that both the comment flow and the reply flow share. A value of 0 means the
     * first page, and the more-loading methods do nothing unless it is above 0.
     */
    long cursor = 0L;
    /**
     * Backing list for the view, holding either pinned plus regular comments or parent, optional
     * topComment and replies. It is cleared only when a first page (cursor 0) arrives.
     */
    public List<CommentEntity.Data.Comment> commentList = new ArrayList<>();
    @TrackedField
    public boolean isHost;
    /**
     * Starts each parent request as -1 and takes the failure status code. onPostExecute reads it
     * to decide whether to go on to the reply list.
     */
    public int errorCode;
    /**
     * Pinned comments from the last top-list load. They are used to drop duplicates from regular
     * pages and to decide whether pinning needs a confirmation dialog.
     */
    List<CommentEntity.Data.Comment> topCommentList;

    /**
     * Kept in a field so a dialog already showing is dismissed before a new one is built, which
     * stops them from stacking.
     */
    CommonDialog bindPhoneDialog;
    private CommonDialog topDialog;
    @TrackedField
    private boolean isRecording;
    /**
     * Kept so onDestroy can cancel an upload still in flight.
     */
    private AudioUploadVoiceTask voiceUploadTask;
    /**
     * Set when the recorder reports its maximum duration. That path uploads on its own, so
     * ACTION_UP must skip its own upload while this is true.
     */
    @TrackedField
    private boolean isMaxDurationReached;
    @TrackedField
    private String voiceLocalPath;
    /**
     * Vertical touch positions from ACTION_DOWN and the latest ACTION_MOVE. A gap of more than 100
     * between them marks the gesture as a cancel.
     */
    @TrackedField
    private float touchDownY = 0;
    @TrackedField
    private float touchCurrentY = 0;

    /**
     * Tracks which comment ids the user has praised. If the base presenter supplies no HttpTask,
     * it falls back to one built on the application context.
     */
    private AudioCommentPraiseManager praiseManager = new AudioCommentPraiseManager(getHttpTask() == null ? new HttpTask(AppContext.getContext()) : getHttpTask());


    /**
     * Report reasons live in a static field, so they are fetched only while no earlier presenter
     * has stored a non-empty list. The recorder listener is attached at construction, so record
     * events reach this instance.
     */
    public AudioLiveHostPresenter(@NonNull AudioLiveCommentView view) {
        super(view);
        if (AudioRoomCompat.reportOptions == null) {
            requestReportOptions();
        }
        initAudioRecorder();
    }

    /**
     * Registers on the recorder singleton, so a later presenter replaces this listener. The
     * callbacks only post messages, which moves their handling into onHandleMessage on the
     * presenter's handler.
     */
    @WithTryCatchRuntime
    private void initAudioRecorder() {
        ChatRoomAudioRecorder.getInstance().setRecordListener(new ChatRoomAudioRecorder.RecordListener() {
            @Override
            public void recordStoped() {
                sendEmptyMessage(MSG_RECORD_ANIM);
            }

            @Override
            public void recordStarted() {
                sendEmptyMessage(MSG_RECORD_ANIM);
            }

            @Override
            public void recordMaxDuration() {
                sendEmptyMessage(MSG_RECORD_MAX);
            }
        });
    }

    /**
     * Handles the recorder messages. On reaching the maximum duration it uploads at once with the
     * recorder-measured duration; pressVoiceInput then skips the upload on finger release.
     */
    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);

        switch (msg.what) {
            case MSG_RECORD_ANIM:
                if (getView() != null) {
                    getView().updateRecordAnim();
                }
                // This branch re-posts itself every 100 ms so the view keeps redrawing the record
                // animation while a recording is in progress. Both recordStarted and
                // recordStoped enter it.
                if (isRecording) {
                    sendEmptyMessageDelayed(MSG_RECORD_ANIM, 100);
                }
                break;
            case MSG_RECORD_MAX:
                isMaxDurationReached = true;
                if (getView() != null) {
                    getView().showRecordMaxDuration();
                }
                // voiceLocalPath is the path that startRecord returned on ACTION_DOWN. uploadVoice
                // returns without doing anything if it is empty.
                long duration = ChatRoomAudioRecorder.getInstance().getDuration(voiceLocalPath);
                uploadVoice(voiceLocalPath, duration);
                break;
        }

    }

    /**
     * Cancels any pending upload and detaches from the recorder singleton before the base
     * teardown, so no record callback posts to a destroyed presenter.
     */
    @Override
    public void onDestroy() {
        if (voiceUploadTask != null) {
            voiceUploadTask.cancelUpload();
        }
        ChatRoomAudioRecorder.getInstance().setRecordListener(null);
        super.onDestroy();
    }

    /**
     * First step of a refresh. It fetches pinned comments, puts them at the head of commentList,
     * and then always chains to requestHostComment from onPostExecute, whether the call succeeded
     * or failed.
     */
    @WithTryCatchRuntime
    private void requestTopList() {
        if (getHttpTask() == null) {
            return;
        }

        final HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        getHttpTask().request(
                "https://reviews.example/v4/comment/topComment",
                params,
                new ImgoHttpCallBack<CommentEntity.Data>() {

                    @Override
                    public void success(CommentEntity.Data entity) {
                        // Clears only on a first-page load, so stale comments from an earlier
                        // refresh are replaced rather than appended to.
                        if (cursor == 0) {
                            commentList.clear();
                        }
                        if (entity != null) {
                            handleCommentContent(entity.list, false);
                            if (entity.list != null && !entity.list.isEmpty()) {
                                commentList.addAll(entity.list);
                                topCommentList = entity.list;
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable CommentEntity.Data resultObject, int errorType, int statusCode, @Nullable String errorMessage, @Nullable Throwable exception) {
                        super.failed(resultObject, errorType, statusCode, errorMessage, exception);
                        if (cursor == 0) {
                            commentList.clear();
                        }
                    }

                    // Runs after success or failure alike, so regular comments still load when the
                    // pinned request fails.
                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject, Object object, Throwable e) {
                        super.onPostExecute(httpResponseObject, object, e);
                        requestHostComment();
                    }

                    @Override
                    public void previewCache(CommentEntity.Data entity) {

                    }
                }
        );
    }

    /**
     * Loads one page of regular comments at the current cursor and appends it after any pinned
     * comments, so a refresh never shows pinned items twice. The view is refreshed in
     * onPostExecute even when the page is empty or the request failed.
     */
    @WithTryCatchRuntime
    final void requestHostComment() {
        if (getHttpTask() == null) {
            return;
        }

        final HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("cursor", cursor);

        getHttpTask().request(
                "https://reviews.example/v4/comment/getCommentList",
                params,
                new ImgoHttpCallBack<CommentEntity.Data>() {

                    @Override
                    public void failed(@Nullable CommentEntity.Data resultObject, int errorType, int statusCode, @Nullable String errorMessage, @Nullable Throwable exception) {
                        // A failure stops further paging, because requestMoreComment requires
                        // cursor to be above 0.
                        cursor = 0;
                    }

                    @Override
                    public void success(CommentEntity.Data entity) {
                        // The server's cursor becomes the next page position, and a null body
                        // resets it to 0, which ends paging.
                        cursor = entity == null ? 0 : entity.cursor;
                        if (entity != null) {
                            handleCommentContent(entity.list, false);
                            if (entity.list != null && !entity.list.isEmpty()) {
                                // Drops from the page any comment whose id matches a pinned one.
                                // For example, with pinned id 42 and page ids 40, 41, 42, only 40
                                // and 41 are appended.
                                if (topCommentList != null && !topCommentList.isEmpty()) {
                                    Iterator<CommentEntity.Data.Comment> it = entity.list.iterator();
                                    for (; it.hasNext(); ) {
                                        CommentEntity.Data.Comment item = it.next();
                                        for (CommentEntity.Data.Comment tempItem : topCommentList) {
                                            if (tempItem.commentId == item.commentId) {
                                                it.remove();
                                            }
                                        }
                                    }
                                }
                                commentList.addAll(entity.list);
                                if (getView() != null) {
                                    getView().updateCommentList();
                                }
                            }
                        }
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject, Object object, Throwable e) {
                        super.onPostExecute(httpResponseObject, object, e);
                        if (getView() != null) {
                            getView().updateCommentList();
                            getView().refreshComplete();
                        }
                    }

                    @Override
                    public void previewCache(CommentEntity.Data entity) {

                    }
                }
        );
    }

    /**
     * Loads the next page only while the server has returned a positive cursor.
     */
    @WithTryCatchRuntime
    public void requestMoreComment() {
        if (cursor > 0) {
            requestHostComment();
        }
    }

    /**
     * Resets paging and the pinned list before chaining top list, then host comments; the
     * first-page clear happens in those callbacks, not here.
     */
    @WithTryCatchRuntime
    public void refreshComment() {
        cursor = 0;
        topCommentList = new ArrayList<>();
        requestTopList();//首先拉去置顶列表
    }

    /**
     * First step of the reply flow. It loads the parent comment into commentList, adds topComment
     * after it, and then chains to requestReplyList unless the status was 3002.
     */
    @WithTryCatchRuntime
    private void requestParentComment() {
        if (getHttpTask() == null) {
            return;
        }

        if (getView() != null) {
            getView().showLoading();
        }
        // The -1 marks "no failure yet", so the check in onPostExecute chains to the reply list
        // after any success.
        errorCode = -1;

        final ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", commentId);

        getHttpTask().request(
                "https://reviews.example/v4/comment/info",
                params,
                new ImgoHttpCallBack<CommentEntity.Data.Comment>() {

                    @Override
                    public void failed(@Nullable CommentEntity.Data.Comment resultObject, int errorType, int statusCode, @Nullable String errorMessage, @Nullable Throwable exception) {
                        super.failed(resultObject, errorType, statusCode, errorMessage, exception);
                        errorCode = statusCode;
                        if (statusCode != 200) {
                            ToastUtils.show(errorMessage);
                        }
                        // For status 3002, an empty view is shown, and onPostExecute then only
                        // hides loading instead of requesting replies.
                        if (statusCode == 3002) {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void success(CommentEntity.Data.Comment entity) {
                        // Same first-page rule as the comment flow: the list is rebuilt only while
                        // cursor is 0.
                        if (cursor == 0) {
                            commentList.clear();
                        }
                        if (entity != null) {
                            handleCommentContent(entity);
                            commentList.add(entity);
                            lastComment = entity;
                            // topComment is placed right after the parent, and requestReplyList
                            // removes it from the first reply page so it is not shown twice.
                            if (topComment != null) {
                                commentList.add(topComment);
                            }
                        }
                        if (getView() != null) {
                            getView().updateCommentList();
                        }
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject, Object object, Throwable e) {
                        super.onPostExecute(httpResponseObject, object, e);
                        if (errorCode != 3002) {
                            requestReplyList();
                        } else {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        }
                    }

                    @Override
                    public void previewCache(CommentEntity.Data.Comment entity) {
                    }
                }
        );

    }

    /**
     * Loads one page of replies for commentId at the current cursor and appends them after the
     * parent. Loading is hidden in onPostExecute whatever the outcome.
     */
    @WithTryCatchRuntime
    final void requestReplyList() {
        if (getHttpTask() == null) {
            return;
        }

        final HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", commentId);
        params.put("cursor", cursor);

        getHttpTask().request(
                "https://reviews.example/v4/comment/getReplyList",
                params,
                new ImgoHttpCallBack<CommentEntity.Data>() {
                    @Override
                    public void failed(@Nullable CommentEntity.Data resultObject, int errorType, int statusCode, @Nullable String errorMessage, @Nullable Throwable exception) {
                        super.failed(resultObject, errorType, statusCode, errorMessage, exception);
                        if (statusCode != 200) {
                            ToastUtils.show(errorMessage);
                        }
                    }

                    @Override
                    public void success(CommentEntity.Data entity) {
                        // The cursor advances only when the page has items, so an empty or null
                        // page leaves it unchanged.
                        if (entity != null && entity.list != null && entity.list.size() > 0) {
                            cursor = entity.cursor;
                            handleCommentContent(entity.list, true);
                            // Filters out the reply that was already inserted as topComment. For
                            // example, topComment id 7 and reply ids 5, 7, 9 append only 5 and 9.
                            if (topComment != null) {
                                Iterator<CommentEntity.Data.Comment> it = entity.list.iterator();
                                for (; it.hasNext(); ) {
                                    CommentEntity.Data.Comment item = it.next();
                                    if (topComment.commentId == item.commentId) {
                                        it.remove();
                                    }
                                }
                            }
                            commentList.addAll(entity.list);
                            if (getView() != null) {
                                getView().updateCommentList();
                            }
                        }
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject httpResponseObject, Object object, Throwable e) {
                        super.onPostExecute(httpResponseObject, object, e);
                        // Cleared after the first reply request, so later pages are not filtered
                        // and a later refreshReply does not re-insert it.
                        topComment = null;
                        if (getView() != null) {
                            getView().refreshComplete();
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void previewCache(CommentEntity.Data entity) {

                    }
                }
        );
    }

    /**
     * Requests the next reply page only while the cursor is positive.
     */
    @WithTryCatchRuntime
    public void requestMoreReply() {
        if (cursor > 0) {
            requestReplyList();
        }
    }

    /**
     * Resets paging so the parent and first reply page rebuild commentList from scratch.
     */
    @WithTryCatchRuntime
    public void refreshReply() {
        cursor = 0;
        requestParentComment();
    }


    /**
     * Normalises a single comment in place. Every "%20" becomes a space, for example "hi%20there"
     * becomes "hi there", and isPraise comes from the local praise record keyed by the id as a
     * string. The type is left unchanged.
     */
    @WithTryCatchRuntime
    final void handleCommentContent(@NonNull CommentEntity.Data.Comment comment) {
        if (!TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {
            comment.content = comment.content.replace("%20", " ");
        }
        comment.isPraise = praiseManager.isPraised(String.valueOf(comment.commentId));
    }

    /**
     * List form of the same normalisation. It skips null entries and does nothing for a null or
     * empty list, and when isReply is true it also sets each item's type to -1001.
     */
    @WithTryCatchRuntime
    final void handleCommentContent(@Nullable List<CommentEntity.Data.Comment> commentList, boolean isReply) {
        if (commentList != null && !commentList.isEmpty()) {
            for (CommentEntity.Data.Comment comment : commentList) {
                if (comment == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(comment.content) && comment.content.contains("%20")) {
                    comment.content = comment.content.replace("%20", " ");
                }
                comment.isPraise = praiseManager.isPraised(String.valueOf(comment.commentId));
                if (isReply) {
                    comment.type = -1001;
                }
            }
        }
    }

    /**
     * Gate for voice recording. Without a view it returns false; a logged-out user gets the login
     * page shown with argument 23. With certification enabled and a non-null user whose iscert is
     * not 1, the bind-phone dialog is shown. Only a true result lets recording start.
     */
    @WithTryCatchRuntime
    private boolean checkAccountCertification() {
        if (getView() == null) {
            return false;
        }
        // 先检测当前是否登录
        if (!UserManager.isLogin()) {
            LoginEntry.showLoginFromPage(23);
            return false;
        }

        // 再检测当前用户是否开启实名验证，若开启，则判断当前登录用户是否已实名认证
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // A null userInfo skips this check, so the method returns true for a logged-in user whose
        // info is not loaded.
        if (ImgoLoginDataProvider.isCertificationEnabled()
                && userInfo != null
                && userInfo.iscert != 1) {
            // The right button goes to the bind-phone web page, and both buttons dismiss the
            // dialog.
            DialogUtils.dismissDialog(bindPhoneDialog);
            bindPhoneDialog = new CommonDialog(getView().getContext());
            bindPhoneDialog.setContent(getView().getContext().getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                    .setLeftButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                    .setRightButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                    .setCancelable(true)
                    .setShowLeftButton(true)
                    .setButtonListener(new CommonDialog.DialogButtonListener(bindPhoneDialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            DialogUtils.dismissDialog(bindPhoneDialog);
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            DialogUtils.dismissDialog(bindPhoneDialog);
                            WebActivity.openBindPhonePage(getView().getContext());
                        }
                    });
            bindPhoneDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Turns a touch sequence into a voice comment. DOWN starts recording, MOVE shows the cancel or
     * normal tip, UP cancels, rejects or uploads the clip, and CANCEL discards it. Every branch
     * after ACTION_DOWN checks isRecording, so a gesture whose DOWN was refused changes nothing.
     */
    @WithTryCatchRuntime
    public boolean pressVoiceInput(@Nullable MotionEvent event) {
        if (getView() == null || event == null) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 先检测当前用户是否已实名验证
                if (checkAccountCertification()) {
                    isRecording = true;
                    isMaxDurationReached = false;
                    getView().showRecording();
                    touchDownY = event.getY();
                    touchCurrentY = touchDownY;
                    voiceLocalPath = ChatRoomAudioRecorder.getInstance().startRecord();
                    EventBus.post(new CameraEvent(8));
                } else {
                    isRecording = false;
                    // Returning false from ACTION_DOWN tells Android not to deliver the rest of
                    // this gesture to the touch listener.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isRecording) {
                    break;
                }
                touchCurrentY = event.getY();
                // Once the maximum is reached, the tip is no longer switched, because the clip is
                // already being uploaded.
                if (isMaxDurationReached) return true;
                // Vertical drag distance decides cancel versus send. For example, DOWN at y=500
                // and MOVE to y=380 gives 120, which is more than 100, so the cancel tip shows,
                // and releasing there discards the recording.
                if (Math.abs(touchCurrentY - touchDownY) > 100) {
                    getView().showRecordCancelTip();
                } else {
                    getView().showRecordTip();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isRecording) {
                    break;
                }
                isRecording = false;
                getView().finishRecording();            // 停止录音
                EventBus.post(new CameraEvent(9));
                // Uses the last MOVE position rather than the UP event's own position, so the
                // decision matches the tip shown at that moment.
                if (Math.abs(touchCurrentY - touchDownY) > 100) {
                    // 取消录音
                    ChatRoomAudioRecorder.getInstance().cancelRecord(voiceLocalPath);
                    voiceLocalPath = null;
                    touchDownY = 0;
                    touchCurrentY = 0;
                } else {
                    // 发送音频
                    if (TextUtils.isEmpty(voiceLocalPath)) {
                        ToastUtils.show(getView().getContext().getResources().getString(R.string.chat_audio_failed));
                        ChatRoomAudioRecorder.getInstance().cancelRecord(voiceLocalPath);
                        break;
                    }
                    // The MSG_RECORD_MAX handler has already uploaded this clip, so the flag is
                    // reset and no second upload is made.
                    if (isMaxDurationReached) {
                        isMaxDurationReached = false;
                        break;
                    }
                    long duration = ChatRoomAudioRecorder.getInstance().getDuration(voiceLocalPath);
                    // 录音时间低于一秒刷新提示
                    if (duration < 1000) {
                        ToastUtils.show(getView().getContext().getResources().getString(R.string.chat_audio_short));
                        ChatRoomAudioRecorder.getInstance().cancelRecord(voiceLocalPath);
                        voiceLocalPath = null;
                        break;
                    }
                    uploadVoice(voiceLocalPath, duration);
                }
                break;
            // The system aborted the gesture, so the clip is discarded like a drag-out cancel,
            // without any tip logic.
            case MotionEvent.ACTION_CANCEL:
                if (!isRecording) {
                    break;
                }
                isRecording = false;
                getView().cancelRecording();
                ChatRoomAudioRecorder.getInstance().cancelRecord(voiceLocalPath);
                voiceLocalPath = null;
                touchDownY = 0;
                touchCurrentY = 0;
                EventBus.post(new CameraEvent(9));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Builds an upload task for the local clip and keeps it in voiceUploadTask. When the listener
     * reports success, it posts a CameraEvent with code 6 and contentType 5 whose content is
     * "bucket:key:seconds", along with isHost. An empty path returns without doing anything.
     */
    @WithTryCatchRuntime
    private void uploadVoice(@Nullable String localPath, long duration) {
        if (TextUtils.isEmpty(localPath)) return;
        voiceUploadTask = new AudioUploadVoiceTask(getHttpTask() == null ? new HttpTask(AppContext.getContext()) : getHttpTask(), localPath, new AudioUploadVoiceTask.UploadListener() {
            @Override
            public void onSuccess(AudioUploadVoiceTask.UploadTarget target) {
                StringBuffer stringBuffer = new StringBuffer();
                // duration / 1000L is integer division before the 0.5 is added. For example, 2300
                // ms gives 2 + 0.5 = 2.5, which rounds to 3; 60500 ms gives 61, which is clamped
                // to 60.
                int sec = Math.round(duration / 1000L + 0.5f);
                if (sec > 60) {
                    sec = 60;
                }
                // With a null target the posted content is an empty string.
                if (target != null) {
                    stringBuffer.append(target.bucket).append(":").append(target.key).append(":").append(sec);
                }
                CameraEvent event = new CameraEvent(6);
                event.contentType = 5;
                event.content = stringBuffer.toString();
                event.isHost = isHost;
                EventBus.post(event);
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onProgress(int percent) {
            }
        });
        // getStsToken(1, 1) is the only call this method makes on the new task, and its outcome
        // arrives through the listener above.
        voiceUploadTask.getStsToken(1, 1);
    }

    /**
     * Adjusts a praise count kept as text. For example, "5" with add becomes "6", and "1" without
     * add becomes "" because results of 0 or below are blanked. An empty input becomes "1" or "",
     * and text that is not a number is returned unchanged.
     */
    @WithTryCatchRuntime
    private String handlerPraiseNum(@Nullable String praiseNumStr, boolean add) {
        if (TextUtils.isEmpty(praiseNumStr)) {
            return add ? "1" : "";
        }
        try {
            int num = Integer.parseInt(praiseNumStr);
            if (add) num++;
            else num--;
            return num <= 0 ? "" : String.valueOf(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return praiseNumStr;
        }
    }

    /**
     * Pinning when no comment is pinned yet is sent straight away. Any other pin or unpin first
     * shows a confirmation dialog whose texts depend on isTop being 0 or not, and only its right
     * button sends requestTopComment.
     */
    @WithTryCatchRuntime
    public void pressTopComment(long commendId, int isTop) {
        if(getView()==null||getView().getContext()==null){
            return;
        }
        // topCommentList reflects the last refresh, so this shortcut is only as current as that
        // load.
        if(isTop==1&&(topCommentList==null||topCommentList.isEmpty())){
            // 没有已置顶评论时直接置顶
            requestTopComment(commendId,isTop);
            return;
        }
        // Any earlier pin dialog is dismissed before the new one is created, so only one is
        // showing.
        DialogUtils.dismissDialog(topDialog);
        topDialog = new CommonDialog(getView().getContext());
        topDialog.setContent(isTop == 0 ? R.string.live_top_cancel_title : R.string.live_top_replace_title)
                .setLeftButton(isTop == 0 ? R.string.live_top_cancel_left : R.string.live_top_replace_left)
                .setRightButton(isTop == 0 ? R.string.live_top_cancel_right : R.string.live_top_replace_right)
                .setShowLeftButton(true)
                .setCanceledOnTouchOutside(true)
                .setButtonListener(new CommonDialog.DialogButtonListener(topDialog) {

                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        requestTopComment(commendId, isTop);
                    }

                })
                .show();
    }

    /**
     * Sends the pin state (isTop) for a comment in this subject to the live endpoint. Failures are
     * left to the default callback handling.
     */
    @WithTryCatchRuntime
    final void requestTopComment(long commendId, int isTop) {
        if (getHttpTask() == null) {
            return;
        }

        final HttpParams params = new ImgoHttpParams();
        params.put("commentId", commendId);
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("isTop", isTop);
        getHttpTask().request(
                "https://broadcast.example/live/topcomment",
                params,
                new ImgoHttpCallBack<EmptyEntity>() {

                    @Override
                    public void success(EmptyEntity entity) {
                        ToastUtils.show(isTop == 0 ? R.string.live_top_cancel : R.string.live_top_success);
                        // Reloads the whole list so the pinned section and the deduplicated
                        // regular pages reflect the new pin state.
                        refreshComment();
                    }

                    @Override
                    public void previewCache(EmptyEntity entity) {
                    }

                }
        );
    }

    /**
     * Updates the local praise record and the displayed count only when requestLiveCommentPraise
     * returns true; otherwise the comment is left unchanged.
     */
    @WithTryCatchRuntime
    public void requestCommentPraise(boolean isAddPraise, @Nullable CommentEntity.Data.Comment comment) {
        if (comment == null || praiseManager == null) {
            return;
        }

        if (praiseManager.requestLiveCommentPraise(isAddPraise, subjectId, comment.commentId)) {
            //点赞成功
            if (isAddPraise) {
                praiseManager.addPraise(String.valueOf(comment.commentId));
            } else {
                praiseManager.removePraise(String.valueOf(comment.commentId));
            }

            // Changes the comment object in place, so the view shows the new count the next time
            // it draws this item.
            comment.praiseNum = handlerPraiseNum(comment.praiseNum, isAddPraise);
        }
    }

    /**
     * Fetches the report reasons once and stores them in the static AudioRoomCompat.reportOptions.
     * An empty or null list is not stored, which leaves the field null so the next presenter asks
     * again.
     */
    @WithTryCatchRuntime
    private void requestReportOptions() {
        if (getHttpTask() == null) {
            return;
        }

        final HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");

        getHttpTask().request(
                "https://reviews.example/v4/comment/reasonList",
                params,
                new ImgoHttpCallBack<ComplaintChoosenEntity.Data>() {
                    @Override
                    public void failed(@Nullable ComplaintChoosenEntity.Data resultObject, int errorType, int statusCode, @Nullable String errorMessage, @Nullable Throwable exception) {
                        super.failed(resultObject, errorType, statusCode, errorMessage, exception);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(errorMessage);
                        }
                    }

                    @Override
                    public void success(ComplaintChoosenEntity.Data data) {
                        if (data == null || data.list == null || data.list.size() <= 0) {
                            return;
                        }
                        AudioRoomCompat.reportOptions = data.list;
                    }

                    @Override
                    public void previewCache(ComplaintChoosenEntity.Data data) {

                    }
                }
        );
    }

    /**
     * Reports a comment with the chosen reason's name and id. It needs a comment, a reason, an
     * HttpTask and a non-empty subjectId, and otherwise returns without a request.
     */
    @WithTryCatchRuntime
    public void requestCommentComplaint(@Nullable CommentEntity.Data.Comment comment, @Nullable ComplaintChoosenEntity.Data.Choosen choosen) {
        if (comment == null || choosen == null || getHttpTask() == null || TextUtils.isEmpty(subjectId)) {
            return;
        }

        final HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", String.valueOf(comment.commentId));
        params.put("content", choosen.name);
        params.put("reasonId", choosen.id);
        // setPostMethod(true) returns the task, so the POST switch and the request are chained on
        // the same task instance.
        getHttpTask().setPostMethod(true).request(
                "https://reviews.example/v4/comment/report",
                params,
                new ImgoHttpCallBack<EmptyEntity>() {

                    @Override
                    public void previewCache(EmptyEntity entity) {

                    }

                    @Override
                    public void success(EmptyEntity entity) {
                        ToastUtils.show(R.string.fantuan_report_success);
                    }
                }
        );
    }

    /**
     * Sends the delete request for the comment and shows a toast when it succeeds.
     */
    @WithTryCatchRuntime
    public void requestCommentDelete(@Nullable CommentEntity.Data.Comment comment) {
        if (getHttpTask() == null || comment == null) return;

        final HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", "liveshow");
        params.put("subjectId", subjectId);
        params.put("commentId", String.valueOf(comment.commentId));
        getHttpTask().setPostMethod(true).request(
                "https://reviews.example/v4/comment/delete",
                params,
                new ImgoHttpCallBack<EmptyEntity>() {

                    @Override
                    public void previewCache(EmptyEntity entity) {
                    }

                    @Override
                    public void success(EmptyEntity entity) {
                        ToastUtils.show(R.string.fantuan_more_delete_success);
                    }
                }

        );
        // The comment is removed from commentList right after the request is issued, not from its
        // callback, and the view is not told to redraw here.
        if (commentList != null) {
            commentList.remove(comment);
        }
    }
}
