/*
 * Shows the replies under one parent comment of a short video, with an input bar for posting a
 * reply or a reply to a reply. Loading is delegated: the page asks
 * CommentActionListener.loadComments for data, and the host feeds results back through
 * updateComments or hideLoading. Posting goes through sendComment2, which sends an HTTP request
 * and, on success, inserts a local item at the top of the shared commentList. showEditInput2 and
 * resumeEditStatus2 switch the bar between its collapsed and editing layouts, with isEditing
 * guarding re-entry and a keyboard watcher keeping the layout in step with the soft keyboard. The
 * arguments under EXTRA_VIDEO and EXTRA_COMMENT, and setCommentListener, must all be in place
 * before onInitializeData, or no comments load.
 */
package com.cyvenor.ui.videoclips.relative.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.login.ImgoLoginStatus;
import com.rallerel.imgo.login.LoginLauncher;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.widget.ConfirmDialog;
import com.cyvenor.net.entity.CommentListBean;
import com.cyvenor.net.entity.VideoClipsAddCommentEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.HttpRequestBuilder;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.videoclips.bean.VideoClipsBaseEntity;
import com.cyvenor.ui.videoclips.main.VideoClipsPostParams;
import com.cyvenor.ui.videoclips.relative.adapter.CommentDetailAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.KeyboardVisibilityHelper;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频详情-评论列表-弹窗
 */

public class VideoClipsCommentDetailFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Argument keys; onInitializeUI reads a serialized VideoClipsBaseEntity and CommentListBean
     * from them.
     */
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_COMMENT = "comment";
    /**
     * Message code handled in onHandleMessage to open the input bar without a reply target.
     */
    private static final int MSG_SHOW_INPUT = 3;
    private VideoClipsBaseEntity videoEntity;
    private CommentListBean parentComment;
    /**
     * The adapter is built with this same list, and every change below mutates it in place and
     * then notifies the adapter.
     */
    private List<CommentListBean> commentList = new ArrayList<>();
    @Bind(R.id.llCloseFragment)
    LinearLayout llCloseFragment;
    @Bind(R.id.rlTitle)
    RelativeLayout rlTitle;
    @Bind(R.id.vDivider)
    View vDivider;
    @Bind(R.id.rvCommentList)
    MGRecyclerView rvCommentList;
    @Bind(R.id.cprlCommentList)
    CusPtrFrameLayout cprlCommentList;
    @Bind(R.id.ivEmoji)
    ImageView ivEmoji;
    @Bind(R.id.ivAddComment)
    ImageView ivAddComment;
    @Bind(R.id.etAddComment)
    EditText etAddComment;
    @Bind(R.id.rlSendComment)
    RelativeLayout rlSendComment;
    @Bind(R.id.lrrlComment)
    RelativeLayout lrrlComment;
    @Bind(R.id.tvCommentContent)
    TextView mTvCommentContent;
    @Bind(R.id.tvNumCounter)
    TextView mTvNumCounter;
    @Bind(R.id.inputBgView)
    View mInputBgView;
    @Bind(R.id.loadingFrame)
    FrameLayout mLoadingFrame;
    @Bind(R.id.flPlaceHolder)
    View mFlPlaceHolder;
    /**
     * True from a successful showEditInput2 until resumeEditStatus2; while set, showEditInput2
     * returns early and the close clicks collapse the input first.
     */
    @TrackedField
    public boolean isEditing;
    @Bind(R.id.vc_et_comment_input)
    LinearLayout ll_write_comment;
    @Bind(R.id.comment_back)
    ImageView iv_comment_back;

    /**
     * Receives item and close actions and performs every comment load; while it is null, loading
     * and refreshing do nothing.
     */
    private VideoClipsCommentDetailFragment.CommentActionListener commentListener;

    public void setCommentListener(VideoClipsCommentDetailFragment.CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Tapping the collapsed input bar posts MSG_SHOW_INPUT, so opening the editor goes through
        // here rather than being called straight from onClick.
        switch (msg.what) {
            case MSG_SHOW_INPUT:
                showEditInput2(null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are set only after this bind, on the view the base class returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * With isRefresh the list is replaced, so an empty refresh result leaves an empty list;
     * otherwise the page is appended. Either way the loading frame is hidden.
     */
    public void updateComments(List<CommentListBean> listBeans, boolean isRefresh) {
        if (isRefresh) {
            commentList.clear();
            commentList.addAll(listBeans);
            commentAdapter.notifyDataSetChanged();
            // Ends an active pull-to-refresh once refreshed data has arrived.
            if (cprlCommentList != null && cprlCommentList.isRefreshing()) {
                cprlCommentList.refreshComplete();
            }
        } else {
            commentList.addAll(listBeans);
            commentAdapter.notifyDataSetChanged();
        }
        ViewUtils.setVisibility(mLoadingFrame, View.GONE);
    }

    public void hideLoading() {
        ViewUtils.setVisibility(mLoadingFrame, View.GONE);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_videoclips_detail_comment;
    }

    @Override
    protected void onInitializeUI(final View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        if (getArguments() != null) {
            videoEntity = (VideoClipsBaseEntity) getArguments().getSerializable(VideoClipsCommentDetailFragment.EXTRA_VIDEO);
            parentComment = (CommentListBean) getArguments().getSerializable(VideoClipsCommentDetailFragment.EXTRA_COMMENT);
        }
        // The placeholder fills the area above the sheet; its height is a 16:9 box across the
        // screen width, e.g. 1080 * 9 / 16 = 607 with integer division.
        RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) mFlPlaceHolder.getLayoutParams();
        // The status bar height is added only in immersive mode when videoRate is exactly 1f.
        if (DensityUtil.isImmersive && videoEntity != null && videoEntity.videoRate == 1f) {
            topLp.height = DensityUtil.getStatusBarHeight(getActivity()) + (DensityUtil.getScreenWidth(getContext()) * 9 / 16);
        } else {
            topLp.height = DensityUtil.getScreenWidth(getContext()) * 9 / 16;
        }
        mFlPlaceHolder.setLayoutParams(topLp);
        // The input starts empty, so send starts disabled; afterTextChanged enables it later.
        disableSendButton();
        // Cached for the nickname and avatar of the locally inserted comment after a successful
        // post.
        userInfo = globalManager.getUserInfo();
        llCloseFragment.setOnClickListener(this);
        ivAddComment.setOnClickListener(this);
        etAddComment.setOnEditorActionListener(this);
        iv_comment_back.setOnClickListener(this);
        ll_write_comment.setOnClickListener(this);
        etAddComment.addTextChangedListener(textWatcher);
        mFlPlaceHolder.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) etAddComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommentList.setLayoutManager(layoutManager);
        commentAdapter = new CommentDetailAdapter(getActivity(), commentList, parentComment);
        // Action 22 opens the input targeting the tapped comment; every action, 22 included, is
        // then forwarded to commentListener.
        commentAdapter.setOnItemActionListener(new CommentDetailAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int action, Object object, int position) {
                switch (action) {
                    case 22:
                        showEditInput2((CommentListBean) object);
                        break;
                }
                if (commentListener != null) {
                    commentListener.onCommentAction(action, object, position);
                }
            }
        });

        rvCommentList.setAdapter(commentAdapter);
        // Load-more and retry both request the next, non-refresh page; pull-to-refresh is handled
        // by ptrHandler, not onRefresh.
        rvCommentList.setLoadingData(new MGRecyclerView.LoadingDataListener() {
            @Override
            public void onLoadMore() {
                if (commentListener != null && parentComment != null && videoEntity != null) {
                    commentListener.loadComments(false, videoEntity, parentComment);
                }
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRetry() {
                if (commentListener != null && parentComment != null && videoEntity != null) {
                    commentListener.loadComments(false, videoEntity, parentComment);
                }
            }
        });
        cprlCommentList.setPtrHandler(ptrHandler);
        // Keeps the bar's layout in step with the keyboard even when the keyboard opens or closes
        // without showEditInput2 or resumeEditStatus2 being called.
        keyboardWatcher = new KeyboardVisibilityHelper(lrrlComment) {
            @Override
            protected void onKeyboardShown() {
                if (!isFragmentInvalid()) {
                    ViewUtils.setVisibility(mInputBgView, View.VISIBLE);
                }
                ViewUtils.setVisibility(ll_write_comment, View.GONE);
                ViewUtils.setVisibility(rlSendComment, View.VISIBLE);
                if (etAddComment != null) {
                    etAddComment.setFocusable(true);
                    etAddComment.setFocusableInTouchMode(true);
                    etAddComment.requestFocus();
                }
            }

            @Override
            protected void onKeyboardHidden() {
                // Passes false because the keyboard is already hidden.
                resumeEditStatus2(false);
            }
        };
        keyboardWatcher.startListening();
    }

    /**
     * Runs its checks in order (fragment state, network, send enabled, length, video id, request
     * builder, login), and returns quietly at any failed check except the network and length
     * checks, which show a toast.
     */
    public void sendComment2() {
        if (isFragmentInvalid()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.network_not_success);
            return;
        }
        Logger.log(tag, "sendComment()---" + ivAddComment.isEnabled());
        // A disabled send button means the text is empty or longer than 150 characters, per
        // afterTextChanged.
        if (etAddComment.getText() == null || !ivAddComment.isEnabled()) {
            return;
        }
        final String commentStatus = etAddComment.getText().toString();
        // One character enables the button but is rejected here, so valid input is 2 to 150
        // characters.
        if (commentStatus.length() < 2) {
            ToastUtil.show(R.string.toast_comment_contentlimit);
            return;
        }
        if (videoEntity == null || TextUtils.isEmpty(videoEntity.vid)) {
            return;
        }
        HttpRequestBuilder httpRequestBuilder = getHttpRequestBuilder();
        if (httpRequestBuilder == null) {
            return;
        }
        UserInfo info = UserManager.getInstance().getUserInfo();
        if (info == null || !info.isLogined()) {
            return;
        }
        // The body always carries videoId, content, subjectTitle and src; commentId is added only
        // when there is a parent comment.
        JSONObject jsonObject = new VideoClipsPostParams();
        jsonObject.put("videoId", videoEntity.vid);
        if (parentComment != null) {
            jsonObject.put("commentId", parentComment.commentId);
        }
        jsonObject.put("content", commentStatus);
        jsonObject.put("subjectTitle", videoEntity.title);
        if (DeviceUtils.isIntelChannel()) {
            jsonObject.put("src", "intelvideoapp");
        } else {
            jsonObject.put("src", "videoapp");
        }
        // The user's uuid and ticket go into the request parameters, along with app version,
        // device and OS type.
        HttpParams params = new ImgoHttpParams();
        params.put("uuid", info.uuid);
        params.put("token", info.ticket);
        params.put("appVersion", DeviceUtils.getAppVersion());
        params.put("device", DeviceUtils.getDevice());
        params.put("osType", "android");
        params.setBodyJson(jsonObject.toString());
        httpRequestBuilder.setFlag(true).startRequest("https://comment.api.example/v1/comment/add", params, new ImgoHttpCallBack<VideoClipsAddCommentEntity>() {
            @Override
            public void success(VideoClipsAddCommentEntity data) {
                if (isFragmentInvalid()) {
                    return;
                }
                // Only a body with code 200 and a non-null data object counts as success; any
                // other body with a message just shows that message.
                if (data != null && data.code == 200 && data.data != null) {
                    ToastUtil.show(R.string.comment_success);
                    // When the list was empty, the list container is made visible before the first
                    // item goes in.
                    if (commentList.size() == 0) {
                        cprlCommentList.setVisibility(View.VISIBLE);
                    }
                    CommentListBean comment = new CommentListBean();
                    // A reply to a specific comment is shown locally as the reply_at string, that
                    // author's name, a colon and the text.
                    if (replyTarget != null) {
                        comment.content = getString(R.string.reply_at) + replyTarget.commentBy + ":" + commentStatus;
                    } else {
                        comment.content = commentStatus;
                    }
                    comment.commentBy = userInfo.nickname;
                    comment.commentId = data.data.commentId;
                    comment.date = getResources().getString(R.string.just_str);
                    comment.commentAvatar = userInfo.getAvatar();
                    // The new comment goes at index 0 and the parent's reply count is bumped
                    // locally, without reloading from the server.
                    commentList.add(0, comment);
                    if (parentComment != null) parentComment.replyCount++;
                    commentAdapter.notifyDataSetChanged();
                    rvCommentList.scrollToPosition(1);
                    replyTarget = null;
                } else if (data != null && !TextUtils.isEmpty(data.msg)) {
                    ToastUtil.show(data.msg);
                }
            }

            @Override
            public void failed(@Nullable VideoClipsAddCommentEntity data, int errorType, int errorCode, @Nullable String errorMsg, @Nullable Throwable cause) {
                super.failed(data, errorType, errorCode, errorMsg, cause);
                if (errorCode != 200 && data != null) {
                    ToastUtil.show(data.msg);
                }
                // The reply target is dropped on failure as on success, so the next post has no
                // target unless the input is reopened on a comment.
                replyTarget = null;
            }

            @Override
            public void previewCache(VideoClipsAddCommentEntity data) {
            }
        });

        // This runs as soon as the request starts, not after the response, so the input collapses
        // and the keyboard hides immediately.
        resumeEditStatus2(true);
    }

    public void refreshPraise(int position) {
        if (commentAdapter != null) {
            // The "prise" payload lets the adapter tell this update apart from a full rebind.
            commentAdapter.notifyItemChanged(position, "prise");
        }
    }

    /**
     * Opens the input bar; a null target replies to the parent comment.
     */
    public void showEditInput2(CommentListBean targetCommentBean) {
        Logger.log(tag, "showEditInput()");
        if (isFragmentInvalid()) {
            return;
        }
        if (isEditing) {//已经在编辑了
            return;
        }
        // Set before the login and phone checks, so it still holds the target chosen before a
        // login redirect.
        replyTarget = targetCommentBean;
        UserInfo info = UserManager.getInstance().getUserInfo();
        if (info == null || !info.isLogined()) {
            LoginLauncher.startLogin(mContext, 23);
            return;
        }
        // When phone binding is required and the user's iscert is not 1, a confirm dialog offering
        // to bind a phone is shown instead of the input; any older dialog is dismissed first.
        if (ImgoLoginStatus.isBindPhoneRequired() && info.iscert != 1) {
            ViewUtils.dismiss(bindPhoneDialog);
            bindPhoneDialog = new ConfirmDialog(mActivity);
            bindPhoneDialog.setContent((CharSequence) mActivity.getString(R.string.imgo_login_binding_phone_title))
                    .setLeftButton(R.string.imgo_login_binding_phone_left)
                    .setRightButton(R.string.imgo_login_binding_phone_right)
                    .setCancelableOnBack(true)
                    .setCanceledOnOutside(true)
                    .setListener(new ConfirmDialog.ConfirmDialogListener(bindPhoneDialog) {
                        @Override
                        public void onCancel() {
                            super.onCancel();
                            ViewUtils.dismiss(bindPhoneDialog);
                        }

                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            ViewUtils.dismiss(bindPhoneDialog);
                            WebActivity.startBindPhone(VideoClipsCommentDetailFragment.this.getContext());
                        }
                    });
            bindPhoneDialog.showDialog();
            return;
        }
        isEditing = true;
        ViewUtils.setVisibility(mInputBgView, View.VISIBLE);
        ViewUtils.setVisibility(ll_write_comment, View.GONE);
        ViewUtils.setVisibility(rlSendComment, View.VISIBLE);
        // Leftover text from a previous post is cleared each time the input opens.
        etAddComment.setText("");
        mTvCommentContent.setVisibility(View.VISIBLE);     // 显示评论内容
        // The hint and quoted text come from the target if given, otherwise from the parent; with
        // neither, the previous hint stays.
        if (targetCommentBean != null) { // 没有输入内容提示
            etAddComment.setHint(mContext.getString(R.string.reply_at) + targetCommentBean.commentBy);
            mTvCommentContent.setText(targetCommentBean.content);
        } else if (parentComment != null) {
            etAddComment.setHint(mContext.getString(R.string.reply_at) + parentComment.commentBy);
            mTvCommentContent.setText(parentComment.content);
        }
        etAddComment.setFocusable(true);
        etAddComment.setFocusableInTouchMode(true);
        etAddComment.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(etAddComment, 0);
        }
    }

    /**
     * Requests the first page with isRefresh true and shows the loading frame, which
     * updateComments or hideLoading hides.
     */
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        userInfo = globalManager.getUserInfo();
        if (commentListener != null && videoEntity != null && parentComment != null) {
            commentListener.loadComments(true, videoEntity, parentComment);
        }
        ViewUtils.setVisibility(mLoadingFrame, View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The area outside the sheet and the back icon take the same path and report action
            // 19; the close row reports 24. Both collapse an open input first.
            case R.id.flPlaceHolder:    // 点击弹窗以外区域
            case R.id.comment_back:
                if (isEditing) {
                    resumeEditStatus2(true);
                }
                if (commentListener != null) {
                    commentListener.onCommentAction(19, null, 0);
                }
                break;
            case R.id.llCloseFragment:
                if (isEditing) {
                    resumeEditStatus2(true);
                }
                if (commentListener != null) {
                    commentListener.onCommentAction(24, null, 0);
                }
                break;
            case R.id.ivAddComment: // 发送评论
                sendComment2();
                break;
            case R.id.vc_et_comment_input://点击输入框
                sendHandlerMessage(MSG_SHOW_INPUT);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                resumeEditStatus2(true);
                break;
        }
        // Returning false leaves the editor action to the default handling after the input
        // collapses.
        return false;
    }

    /**
     * Implemented by the host; loadComments must eventually call updateComments or hideLoading to
     * clear the loading frame.
     */
    public interface CommentActionListener {
        void onCommentAction(int action, Object object, int position);

        void loadComments(boolean isRefresh, VideoClipsBaseEntity videoEntity, CommentListBean parentComment);
    }

    private InputMethodManager inputMethodManager;
    private CommentDetailAdapter commentAdapter;
    private KeyboardVisibilityHelper keyboardWatcher;
    private ConfirmDialog bindPhoneDialog;
    private UserInfo userInfo;
    private UserManager globalManager = UserManager.getInstance();

    /**
     * A pull-to-refresh reloads the first page; updateComments with isRefresh true ends the
     * refresh state.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if (commentListener != null && parentComment != null && videoEntity != null) {
                commentListener.loadComments(true, videoEntity, parentComment);
            }
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts a refresh only when the list content is already at its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    };

    /**
     * The comment being replied to; set by showEditInput2 and read, then cleared, by the send
     * callbacks.
     */
    private CommentListBean replyTarget;
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFragmentInvalid()) return;
            // Send is enabled only for 1 to 150 characters, e.g. 151 disables it; the
            // two-character minimum is checked in sendComment2.
            if (s.length() == 0 || s.length() > 150) {
                disableSendButton();
            } else {
                enableSendButton();
            }
            // Once the text wraps, a length counter appears (the length followed by
            // comment_numlimit_counter) and the send icon moves from vertical centre to the
            // editor's bottom edge; addRule with 0 removes the other rule.
            if (etAddComment.getLineCount() > 1) {
                mTvNumCounter.setVisibility(View.VISIBLE);
                mTvNumCounter.setText(s.length() + getResources().getString(R.string.comment_numlimit_counter));
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.etAddComment);
            } else {
                mTvNumCounter.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            }
        }
    };

    /**
     * 还原评论输入状态以及输入框Focus
     */
    private void resumeEditStatus2(boolean hideIM) {
        // hideIM is false only when the keyboard is already gone; the rules at the end put the
        // send icon back to vertical centre, undoing the multi-line layout.
        Logger.log(tag, "resumeEditStatus()");
        if (isFragmentInvalid()) {
            return;
        }
        isEditing = false;
        etAddComment.clearFocus();
        ViewUtils.setVisibility(mInputBgView, View.GONE);
        ViewUtils.setVisibility(ll_write_comment, View.VISIBLE);
        ViewUtils.setVisibility(rlSendComment, View.GONE);
        if (hideIM) {
            inputMethodManager.hideSoftInputFromWindow(etAddComment.getWindowToken(), 0);
        }
        ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    }

    /**
     * Tints the icon's background with a MULTIPLY filter and disables it; sendComment2 relies on
     * the disabled state to refuse sending.
     */
    private void disableSendButton() {
        Drawable icon = ivAddComment.getBackground();
        if (icon != null) {
            icon.setColorFilter(
                    getResources().getColor(R.color.color_FF5F00_20), PorterDuff.Mode.MULTIPLY);
        }
        ivAddComment.setEnabled(false);
    }

    /**
     * Removes the tint and re-enables sending; called only from afterTextChanged.
     */
    private void enableSendButton() {
        Drawable icon = ivAddComment.getBackground();
        if (icon != null) {
            icon.clearColorFilter();
        }
        ivAddComment.setEnabled(true);
    }
}
