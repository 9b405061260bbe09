/*
 * A comment dialog that takes text and posts it as a comment through an injected HttpTask. After a
 * successful post it asks for a task toast. Callers set the request client, the comment target and
 * optionally a callback before the user sends; with no client, sending does nothing. The text
 * watcher keeps the send button enabled only for 1–150 non-space characters. The send button calls
 * submitComment, which runs its guards, shows the loading frame and calls postComment. Success
 * hides loading, toasts, notifies the callback, dismisses and calls getFantuanTaskToast; failure
 * hides loading, reports the error, toasts any message, notifies and dismisses.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.NetWorkToastEntity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.rallerel.imgo.util.ToastUtil;

/**
 * 评论弹窗 适用于饭团
 */
public class FantuanCommentDialog extends Dialog {

    /**
     * onCommentPosted fires after a successful response and before the dialog dismisses;
     * onCommentFailed fires after the failure has been reported and toasted.
     */
    public interface CommentCallback {
        void onCommentPosted();

        void onCommentFailed();
    }

    private View loadingFrame;
    private EditText commentInput;
    private MgFrescoImageView sendButton;
    private TextView counterView;

    /**
     * Shared by the comment post and the task toast request. While null, submitComment returns
     * silently and no task toast is requested.
     */
    private HttpTask requestClient;

    private CommentCallback callback;

    private String subjectId;
    private String fantuanId;
    /**
     * When non-null with a non-empty parentId, the posted comment carries that parentId.
     */
    private CommentEntity.Data.Comment replyTarget;

    private InputMethodManager inputMethodManager;
    private View rootView;

    public FantuanCommentDialog(@NonNull Context context) {
        // Every constructor uses the same transparent style and builds the views at once, so the
        // setters can be called right after construction.
        super(context, com.teltenix.R.style.MGTransparentDialog);
        initView(context);
    }

    public FantuanCommentDialog(@NonNull Context context, int themeResId) {
        super(context, com.teltenix.R.style.MGTransparentDialog);
        initView(context);
    }

    protected FantuanCommentDialog(@NonNull Context context, boolean cancelable, @NonNull OnCancelListener cancelListener) {
        super(context, com.teltenix.R.style.MGTransparentDialog);
        initView(context);
    }

    public void setRequestClient(HttpTask httpTask) {
        requestClient = httpTask;
    }

    public void setCommentTarget(String fantuanId, String subjectId, CommentEntity.Data.Comment replyTarget) {
        this.fantuanId = fantuanId;
        this.subjectId = subjectId;
        this.replyTarget = replyTarget;
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    private HttpTask getRequestClient() {
        return requestClient;
    }

    private void initView(Context context) {
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(com.rallerel.imgo.activity.R.layout.fantuan_dialog_item_comment);

        inputMethodManager = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        commentInput = findViewById(com.cyvenor.personalcenter.R.id.etAddComment);
        sendButton = findViewById(com.cyvenor.personalcenter.R.id.ivAddComment);
        counterView = findViewById(com.rallerel.imgo.activity.R.id.tvNumCounter);
        loadingFrame = findViewById(com.rallerel.imgo.activity.R.id.loadingFrame);
        rootView = findViewById(com.rallerel.imgo.activity.R.id.lRoot);
        // A tap on the root view closes the dialog without sending.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
        // The watcher field is already assigned here, because instance field initializers run
        // before the constructor body that calls initView.
        commentInput.addTextChangedListener(textWatcher);
        // Starting disabled means an untouched empty input cannot be sent, since the watcher only
        // reacts to changes.
        disableSend();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Text changes while the dialog is hidden leave the send button's enabled state
            // unchanged.
            if (!isShowing()) {
                Log.e(FantuanCommentDialog.class.getSimpleName(), "isShowing return: " + isShowing());
                return;
            }

            // Only plain spaces are stripped before counting. "a b" counts 2 and enables send, "
            // " counts 0 and disables it, and 151 non-space characters disable it.
            String checkText = s.toString().replace(" ", "");
            if (checkText.length() == 0 || checkText.length() > 150) {
                disableSend();
                Log.e(FantuanCommentDialog.class.getSimpleName(), "afterTextChanged: setFilter, result: " + sendButton.isEnabled() + ", string:" + checkText);
            } else {
                enableSend();
                Log.e(FantuanCommentDialog.class.getSimpleName(), "afterTextChanged: removeFilter, result: " + sendButton.isEnabled() + ", string:" + checkText);
            }

            //在评论字数大于1行的时候，显示评论计数器
            if (commentInput.getLineCount() > 1) {
                // The counter shows the raw length, spaces included. The rules below pin the send
                // button to the input's bottom edge for multi-line text and center it otherwise;
                // passing 0 to addRule clears that rule.
                counterView.setVisibility(View.VISIBLE);
                counterView.setText(s.length() + AppContext.getContext().getResources().getString(R.string.comment_numlimit_counter));
                ((RelativeLayout.LayoutParams) sendButton.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
                ((RelativeLayout.LayoutParams) sendButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, com.cyvenor.personalcenter.R.id.etAddComment);
            } else {
                counterView.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) sendButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                ((RelativeLayout.LayoutParams) sendButton.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            }
        }
    };

    /**
     * submitComment also refuses to send while the button is disabled, so this state gates sending
     * twice.
     */
    private void disableSend() {
        // disable here
        sendButton.setEnabled(false);
    }

    private void enableSend() {
        sendButton.setEnabled(true);
    }

    /**
     * Guards run in order: the dialog must be showing, the network up, the button enabled, the
     * text at least 2 non-space characters, the client set and the user logged in. Only the
     * network and length failures show a toast; the rest return silently.
     */
    public void submitComment() {
        if (!isShowing()) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
            return;
        }
        if (commentInput.getText() == null || !sendButton.isEnabled()) {
            return;
        }

        String value = commentInput.getText().toString();
        String checkValue = value.replace(" ", "");
        // The watcher enables send at 1 non-space character, so a single "a" passes the button
        // check but stops here with a toast.
        if (checkValue.length() < 2 || TextUtils.isEmpty(checkValue)) {
            ToastUtil.show(R.string.toast_comment_contentlimit);
            return;
        }

        HttpTask task = getRequestClient();
        if (task == null) {
            return;
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            return;
        }

        // The loading frame is shown only once every guard has passed. postComment's callbacks are
        // what hide it again.
        if (loadingFrame != null && loadingFrame.getVisibility() != View.VISIBLE) {
            loadingFrame.setVisibility(View.VISIBLE);
        }
        // The original text is sent, spaces included; the stripped copy serves only for
        // validation.
        postComment(subjectId, fantuanId, value, replyTarget);
    }

    @Override
    public void onAttachedToWindow() {
        // The 200 ms delay gives the newly attached window time before focus is requested and the
        // soft keyboard is asked to show; this runs on every attach.
        commentInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentInput != null) {
                    commentInput.requestFocus();
                }

                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(commentInput, 0);
                }
            }
        }, 200);
    }

    /**
     * Platform, device ids, subject and content go in the body. parentId is added only when the
     * target has a non-empty one, which turns the post into a reply.
     */
    public void postComment(String subjectId, final String fantuanId, String value, final CommentEntity.Data.Comment target) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android", HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("subjectType", "fantuan", HttpParams.Type.BODY);
        params.put("subjectId", subjectId, HttpParams.Type.BODY);
        params.put("content", value, HttpParams.Type.BODY);
        params.put("type", 0);
        params.put("", GlobalConfig3.getInstance().commonParam);
        params.put("fantuanId", fantuanId);
        if (target != null && !TextUtils.isEmpty(target.parentId)) {
            params.put("parentId", target.parentId, HttpParams.Type.BODY);
        }

        // Each callback delegates to a named handler. The preview-cache handler does nothing, so
        // only success or failure changes the UI.
        getRequestClient().request("https://comment.videoapp.example/v4/comment/add", params, new ImgoHttpCallBack<CommentEntity.Data.Comment>() {
            @Override
            public void previewCache(CommentEntity.Data.Comment data) {
                handlePreview(data);
            }

            @Override
            public void success(CommentEntity.Data.Comment data) {
                handleSuccess(data);
            }

            @Override
            public void failed(@Nullable CommentEntity.Data.Comment data, int requestCode, int code, @Nullable String errorMsg, @Nullable Throwable cause) {
                handleFailure(data, requestCode, code, errorMsg, cause);
            }

            /**
             * 处理预加载数据
             * @param data 数据
             */
            public void handlePreview(CommentEntity.Data.Comment data) {

            }

            /**
             * 处理成功返回，接口返回并解析成功
             * @param data 评论数据
             */
            public void handleSuccess(CommentEntity.Data.Comment data) {
                // Hides the loading frame shown by submitComment before any user feedback.
                if (loadingFrame != null && loadingFrame.getVisibility() == View.VISIBLE) {
                    loadingFrame.setVisibility(View.GONE);
                }

                ToastUtil.show(AppContext.getContext().getResources().getString(R.string.toast_commentsuccess_str));

                if (callback != null) {
                    callback.onCommentPosted();
                }

                // The task toast request below runs after dismissal and reads the dialog's own
                // fantuanId and subjectId fields, not this method's arguments.
                if (isShowing()) {
                    dismiss();
                }

                //请求任务
                getFantuanTaskToast(FantuanCommentDialog.this.fantuanId);
            }

            /**
             * 处理错误结果，提示用户
             * @param data 数据
             * @param requestCode 请求状态码
             * @param code 业务数据码
             * @param errorMsg 错误提示
             * @param cause 异常
             */
            public void handleFailure(@Nullable CommentEntity.Data.Comment data, int requestCode, int code, @Nullable String errorMsg, @Nullable Throwable cause) {
                // The base class's failure handling runs first, before this dialog's own cleanup.
                super.failed(data, requestCode, code, errorMsg, cause);

                if (loadingFrame != null && loadingFrame.getVisibility() == View.VISIBLE) {
                    loadingFrame.setVisibility(View.GONE);
                }

                // The request URL, when request info is available, is reported with the error;
                // otherwise null is passed.
                String url = null;
                if (getRequestInfo() != null) {
                    url = getRequestInfo().getUrl();
                }
                BigDataErrorReporter.getInstance().reportRequestError(errorMsg, url, String.valueOf(code), String.valueOf(requestCode));

                // A failure with no message gives no toast, but the callback still fires and the
                // dialog still closes.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.show(errorMsg);
                }

                if (callback != null) {
                    callback.onCommentFailed();
                }

                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void getFantuanTaskToast(String fantuanId) {
        // Requests a toast for a comment-type task (type 4) for this fantuan, sending subjectId as
        // feedId.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("platform", "android");//	介质：移动端为Android 强制android

        // 请求类型：评论
        params.put("type", 4);
        params.put("fantuanId", fantuanId);
        params.put("feedId", subjectId);
        params.put("", GlobalConfig3.getInstance().commonParam);

        HttpTask client = getRequestClient();
        // The request goes out only when a client exists and the user is logged in; otherwise
        // nothing is sent.
        if (!(client == null || !UserManager.isLoggedIn())) {
            client.setUnique(true).request("https://hittop.bz.videoapp.example/task/toast", params, new ImgoHttpCallBack<NetWorkToastEntity>() {
                @Override
                public void previewCache(NetWorkToastEntity data) {
                    onPreviewCache(data);
                }

                @Override
                public void success(NetWorkToastEntity data) {
                    showToast(data);
                }

                @Override
                public void failed(@Nullable NetWorkToastEntity data, int requestCode, int code, @Nullable String errorMsg, @Nullable Throwable cause) {
                    reportFailure(data, requestCode, code, errorMsg, cause);
                }

                /**
                 * 处理预加载数据
                 * @param data 数据
                 */
                public void onPreviewCache(NetWorkToastEntity data) {

                }

                /**
                 * 处理成功返回，接口返回并解析成功
                 * @param data 任务提示数据
                 */
                public void showToast(NetWorkToastEntity data) {
                    // A toast appears only when the response holds a non-empty toast text.
                    if (data != null && data.data != null && !TextUtils.isEmpty(data.data.toast)) {
                        ToastUtil.show(data.data.toast);
                    }
                }

                /**
                 * 处理错误结果，上报错误
                 * @param data 数据
                 * @param requestCode 请求状态码
                 * @param code 业务数据码
                 * @param errorMsg 错误提示
                 * @param cause 异常
                 */
                public void reportFailure(@Nullable NetWorkToastEntity data, int requestCode, int code, @Nullable String errorMsg, @Nullable Throwable cause) {
                    // Failures here are only passed to the base handling and reported, with no
                    // message shown to the user.
                    super.failed(data, requestCode, code, errorMsg, cause);
                    String url = null;
                    if (getRequestInfo() != null) {
                        url = getRequestInfo().getUrl();
                    }
                    BigDataErrorReporter.getInstance().reportRequestError(errorMsg, url, String.valueOf(code), String.valueOf(requestCode));
                }
            });
        }
    }
}
