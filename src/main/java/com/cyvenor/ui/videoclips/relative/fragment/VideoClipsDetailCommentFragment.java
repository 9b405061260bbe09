/*
 * Shows the comments of one video clip in a pull-to-refresh list and lets a logged-in user post a
 * new comment or a reply to the comment service. Loading happens elsewhere: pull-down, load-more
 * and retry all call CommentActionListener.onLoadComments, and the host hands pages back through
 * showComments or showCommentList. The input area switches between a collapsed write bar and an
 * expanded send bar. showEditInput3 opens it and sets editingComment, resumeEditStatus3 closes it,
 * and the keyboard helper calls into both as the soft keyboard appears or hides. A successful post
 * is inserted locally into the list, the comment cache and the count label without reloading.
 */
package com.cyvenor.ui.videoclips.relative.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.login.ImgoLoginStatus;
import com.rallerel.imgo.login.LoginLauncher;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.imgo.widget.ConfirmDialog;
import com.cyvenor.net.entity.CommentListBean;
import com.cyvenor.net.entity.VideoClipsAddCommentEntity;
import com.cyvenor.net.entity.VideoClipsCommentEntity;
import com.cyvenor.task.HttpRequestBuilder;
import com.cyvenor.task.http.HttpParams;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.videoclips.bean.VideoClipsBaseEntity;
import com.cyvenor.ui.videoclips.main.VideoClipsPostParams;
import com.cyvenor.ui.videoclips.relative.adapter.CommentListAdapter;
import com.cyvenor.ui.videoclips.stats.VideoClipsStatsReporter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.KeyboardVisibilityHelper;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class VideoClipsDetailCommentFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Argument key for a boolean; when it is true, onInitData opens the comment editor right after
     * the first load is requested.
     */
    public static final String WRITE_COMMENT_ARG_KEY = "write_comment";

    /**
     * Argument key for the serialized VideoClipsBaseEntity. It must be supplied, because
     * onInitView reads videoRate from it directly.
     */
    public static final String VIDEO_ARG_KEY = "video";
    /**
     * Message code that onHandleMessage turns into showEditInput3(null), opening the editor for a
     * top-level comment.
     */
    private static final int MSG_SHOW_EDIT_INPUT = 3;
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
    @Bind(R.id.ivNoneComment)
    ImageView ivNoneComment;
    @Bind(R.id.llReplayListContainer)
    LinearLayout llReplayListContainer;
    @Bind(R.id.tvCommentContent)
    TextView mTvCommentContent;
    @Bind(R.id.tvNumCounter)
    TextView mTvNumCounter;
    @Bind(R.id.lrrlComment)
    RelativeLayout lrrlComment;    //软键盘监听底部layout
    @Bind(R.id.inputBgView)
    View mInputBgView;
    @Bind(R.id.loadingFrame)
    FrameLayout mLoadingFrame;
    @Bind(R.id.vc_et_comment_input)
    LinearLayout ll_write_comment;
    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;

    /**
     * True from the moment showEditInput3 switches to the send bar until resumeEditStatus3
     * switches back. While it is true, showEditInput3 does nothing, and a close tap collapses the
     * editor first.
     */
    @TrackedField
    public boolean editingComment;
    public CommentActionListener commentListener;
    @Bind(R.id.view_place)
    View mFlPlaceHolder;
    private UserInfo userInfo;
    private UserManager userManager = UserManager.getInstance();
    private InputMethodManager inputMethodManager;
    private VideoClipsBaseEntity videoEntity;
    /**
     * Rows shared with the adapter: top comments first, flagged hot, then the normal list, with
     * later pages appended at the end.
     */
    private List<CommentListBean> comments = new ArrayList<>();
    //新发出的评论也会加入此集合，并写入评论缓存
    private List<CommentListBean> commentsCache = new ArrayList<>();
    /**
     * Number of top comments at the head of comments. A newly posted comment is inserted at this
     * index so it lands right after them; with 3 top comments, the new comment goes to index 3.
     */
    private int topCommentCount;
    /**
     * A pull-down asks the listener for a fresh first page, where true means clear the existing
     * rows. The pull is allowed only when the library's default check finds the list content at
     * its top.
     */
    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if (commentListener != null) {
                commentListener.onLoadComments(true);
            }
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    };
    private CommentListAdapter commentAdapter;
    /**
     * The comment being replied to, or null for a new top-level comment. It is set when the editor
     * opens and read when the post succeeds, then cleared.
     */
    private CommentListBean replyTarget;
    private KeyboardVisibilityHelper keyboardHelper;
    private boolean writeCommentOnOpen;
    //绑定手机号dialog
    private ConfirmDialog bindPhoneDialog;

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_EDIT_INPUT:
                showEditInput3(null);
                break;
            default:
                break;

        }
    }


    /**
     * Opens the editor, as a reply to info when info is non-null. It returns without opening if
     * the view is gone or the editor is already open. It sends a logged-out user to login and asks
     * a user who must bind a phone to do that first. Only after all these checks does it set
     * editingComment. replyTarget is assigned before the checks, so it holds info even when the
     * editor did not open.
     */
    public void showEditInput3(CommentListBean info) {
        Logger.debug(TAG, "showEditInput()");
        if (!isViewDestroyed() && !editingComment) {
            replyTarget = info;
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo == null || !userInfo.isLogined()) {
                LoginLauncher.startLogin(context, 23);
                return;
            }
            if (ImgoLoginStatus.isBindPhoneRequired() && userInfo.iscert != 1) {
                //已登录但未绑定手机号，提示绑定手机
                ViewUtils.dismiss(bindPhoneDialog);
                // Any earlier dialog is dismissed before a new one is built, so repeated taps do
                // not stack dialogs. The right button also opens the phone-binding web page.
                bindPhoneDialog = new ConfirmDialog(hostActivity);
                bindPhoneDialog.setMessage((CharSequence) hostActivity.getString(R.string.imgo_login_binding_phone_title)).setLeftButton(R.string.imgo_login_binding_phone_left).setRightButton(R.string.imgo_login_binding_phone_right).withCancelable(true).withCanceledOnTouchOutside(true).setListener(new ConfirmDialog.ConfirmDialogListener(bindPhoneDialog) {
                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        ViewUtils.dismiss(bindPhoneDialog);
                    }

                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        ViewUtils.dismiss(bindPhoneDialog);
                        WebActivity.startBindPhone(getContext());
                    }
                });
                bindPhoneDialog.showDialog();
                return;
            }
            // Replaces the collapsed write bar with the send bar over the dimmed background and
            // clears any text left from a previous edit.
            editingComment = true;
            ViewUtils.setVisibility(mInputBgView, View.VISIBLE);
            ViewUtils.setVisibility(ll_write_comment, View.GONE);
            ViewUtils.setVisibility(rlSendComment, View.VISIBLE);
            etAddComment.setText("");
            // A reply puts the target's author into the hint and quotes its content above the
            // input; a new comment hides that quote.
            if (info != null) {
                etAddComment.setHint(context.getString(R.string.reply_at) + info.commentBy);
                mTvCommentContent.setVisibility(View.VISIBLE);
                mTvCommentContent.setText(info.content);
            } else {
                etAddComment.setHint(R.string.make_comment);
                mTvCommentContent.setVisibility(View.GONE);
            }
            // Focus is forced onto the input before the keyboard is requested, so the keyboard
            // opens for this field.
            etAddComment.setFocusable(true);
            etAddComment.setFocusableInTouchMode(true);
            etAddComment.requestFocus();
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(etAddComment, 0);
            }

        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_videoclips_commentdetail;
    }


    @Override
    protected void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        Logger.debug(TAG, "initView()");
        if (getArguments() != null) {
            videoEntity = (VideoClipsBaseEntity) getArguments().getSerializable(VIDEO_ARG_KEY);
        }
        //适配全面屏
        RelativeLayout.LayoutParams fLayoutParams = (RelativeLayout.LayoutParams) mFlPlaceHolder.getLayoutParams();
        // The placeholder keeps a 16:9 area of the screen width clear. For example, a width of
        // 1080 px gives 1080 * 9 / 16 = 607 px by integer division. On a full-screen display with
        // videoRate exactly 1.0, the status bar height is added on top.
        if (DensityUtil.isFullScreen && videoEntity.videoRate == 1.0F) {
            fLayoutParams.height = DensityUtil.getStatusBarHeight(getActivity()) + (DensityUtil.getScreenWidth(getContext()) * 9 / 16);
        } else {
            fLayoutParams.height = DensityUtil.getScreenWidth(getContext()) * 9 / 16;
        }
        mFlPlaceHolder.setLayoutParams(fLayoutParams);
        disableSendButton();
        userInfo = userManager.getUserInfo();

        llCloseFragment.setOnClickListener(this);
        ll_write_comment.setOnClickListener(this);
        ivAddComment.setOnClickListener(this);

        etAddComment.setOnEditorActionListener(this);
        etAddComment.addTextChangedListener(commentTextWatcher);
        inputMethodManager = (InputMethodManager) etAddComment.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        LinearLayoutManager llm = new LinearLayoutManagerWrapper(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommentList.setLayoutManager(llm);
        // The adapter shares the comments list itself, so every change to comments must be
        // followed by a notify call.
        commentAdapter = new CommentListAdapter(AppContext.getContext(), comments);
        commentAdapter.setItemListener(new CommentListAdapter.CommentItemListener() {

            @Override
            public void onItemAction(int itemAction, Object dataObj, int finalIConst) {
                CommentListBean bean = (CommentListBean) dataObj;
                // Action 18 opens a reply directly only when the comment has no replies yet.
                // Otherwise, or when bean is null, the case falls through into default and the
                // action goes to the listener like every other action.
                switch (itemAction) {
                    case 18:
                        if (bean != null && bean.replyCount == 0) {
                            showEditInput3(bean);
                            break;
                        }
                    default:
                        if (commentListener != null) {
                            commentListener.onCommentItemAction(itemAction, dataObj, finalIConst);
                        }
                        break;
                }
            }
        });
        rvCommentList.setAdapter(commentAdapter);
        // Load-more and retry both request the next page with false, so rows are appended rather
        // than replaced; onLoadStop does nothing.
        rvCommentList.setLoadingData(new MGRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                if (commentListener != null) {
                    commentListener.onLoadComments(false);
                }
            }

            @Override
            public void onLoadStop() {

            }

            @Override
            public void onLoadRetry() {
                if (commentListener != null) {
                    commentListener.onLoadComments(false);
                }
            }
        });
        cprlCommentList.setPtrHandler(refreshHandler);
        mFlPlaceHolder.setOnClickListener(this);

        // When the keyboard is shown, this switches to the send bar and focuses the input without
        // touching editingComment. When it hides, the editor collapses, with false passed because
        // the keyboard is already gone.
        keyboardHelper = new KeyboardVisibilityHelper(lrrlComment) {
            @Override
            protected void onKeyboardShown() {
                if (!isViewDestroyed()) {
                    ViewUtils.setVisibility(mInputBgView, View.VISIBLE);
                    ViewUtils.setVisibility(ll_write_comment, View.GONE);
                    ViewUtils.setVisibility(rlSendComment, View.VISIBLE);
                    etAddComment.setFocusable(true);
                    etAddComment.setFocusableInTouchMode(true);
                    etAddComment.requestFocus();
                }
            }

            @Override
            protected void onKeyboardHidden() {
                resumeEditStatus3(false);
            }
        };
        keyboardHelper.startListening();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInitData(@Nullable Bundle args) {
        super.onInitData(args);
        userInfo = userManager.getUserInfo();

        if (commentListener != null) {
            commentListener.onLoadComments(true);
        }
        ViewUtils.setVisibility(mLoadingFrame, View.VISIBLE);
        if (getArguments() != null) {
            videoEntity = (VideoClipsBaseEntity) getArguments().getSerializable(VIDEO_ARG_KEY);
            writeCommentOnOpen = getArguments().getBoolean(WRITE_COMMENT_ARG_KEY);
        }
        if (writeCommentOnOpen) {
            sendEmptyMessage(MSG_SHOW_EDIT_INPUT);
        }
    }

    /**
     * A position of -1 is treated as no position. The "prise" payload lets the adapter rebind only
     * part of that row.
     */
    public void notifyPraiseChanged(int position) {
        if (position != -1 && commentAdapter != null) {
            commentAdapter.notifyItemChanged(position, "prise");
        }
    }

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * With needClearOrigin true (a first page or a refresh), the list is rebuilt from scratch. Top
     * comments are flagged hot, placed first and counted in topCommentCount, then the normal list
     * follows; commentsCache receives only that normal list. With false, the next page is appended
     * to comments only. commentData must be non-null in both cases.
     */
    public void showComments(VideoClipsCommentEntity.DataBean commentData, boolean needClearOrigin) {
        if (needClearOrigin) {
            comments.clear();
            commentsCache.clear();
            if (commentData.topComments != null) {
                topCommentCount = commentData.topComments.size();
                for (int i = 0; i < topCommentCount; i++) {
                    CommentListBean bean = commentData.topComments.get(i);
                    bean.setIsHot(true);
                    comments.add(bean);
                }
            }
            if (commentData.commentList != null) {
                comments.addAll(commentData.commentList);
                commentsCache.addAll(commentData.commentList);
            }
            commentAdapter.notifyDataSetChanged();
            // An empty result swaps the list for the empty-state image. In this class, the list is
            // shown again only when a comment is posted.
            if (comments == null || comments.size() == 0) {
                if (ivNoneComment != null && cprlCommentList != null) {
                    ivNoneComment.setVisibility(View.VISIBLE);
                    cprlCommentList.setVisibility(View.GONE);
                }
            }
            // Ends the pull-to-refresh that triggered this load, if one is running.
            if (cprlCommentList != null && cprlCommentList.isInRefresh()) {
                cprlCommentList.finishRefresh();
            }
            if (tv_comment_count != null) {
                tv_comment_count.setText(commentData.commentCount + context.getString(R.string.comment_count_text));
            }
        } else {
            if (commentData.commentList != null) {
                comments.addAll(commentData.commentList);
                commentAdapter.notifyDataSetChanged();
            }
        }
        ViewUtils.setVisibility(mLoadingFrame, View.GONE);
    }


    /**
     * Replaces all rows with list exactly as given. No hot flag is set, topCommentCount and
     * commentsCache keep their values, and the count label is set from commentCount.
     */
    public void showCommentList(int commentCount, List<CommentListBean> list) {
        comments.clear();
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
        if (comments == null || comments.size() == 0) {
            if (ivNoneComment != null && cprlCommentList != null) {
                ivNoneComment.setVisibility(View.VISIBLE);
                cprlCommentList.setVisibility(View.GONE);
            }
        }
        if (cprlCommentList != null && cprlCommentList.isInRefresh()) {
            cprlCommentList.finishRefresh();
        }
        tv_comment_count.setText(commentCount + getString(R.string.comment_count_text));
        ViewUtils.setVisibility(mLoadingFrame, View.GONE);

    }

    public void hideLoading() {
        ViewUtils.setVisibility(mLoadingFrame, View.GONE);
    }

    /**
     * Closes the editor: it clears editingComment and focus, shows the write bar again and hides
     * the send bar and the dimmed background. The parameter only decides whether the soft keyboard
     * is hidden here, and callers whose keyboard is already closing pass false. It also returns
     * the send button to vertical centering, undoing the bottom alignment the text watcher sets
     * for multi-line input.
     */
    private void resumeEditStatus3(boolean clearFocus) {

        Logger.debug(TAG, "resumeEditStatus()");
        if (isViewDestroyed()) {
            return;
        }
        editingComment = false;
        etAddComment.clearFocus();
        ViewUtils.setVisibility(mInputBgView, View.GONE);
        ViewUtils.setVisibility(ll_write_comment, View.VISIBLE);
        ViewUtils.setVisibility(rlSendComment, View.GONE);
        if (clearFocus) {
            inputMethodManager.hideSoftInputFromWindow(etAddComment.getWindowToken(), 0);
        }
        ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    }


    /**
     * Dims the send button by multiplying its background with the color_FF5F00_20 color, then
     * disables it. sendComment3 refuses to post while the button is disabled.
     */
    private void disableSendButton() {
        Drawable bg = ivAddComment.getBackground();
        if (bg != null)
            bg.setColorFilter(getResources().getColor(R.color.color_FF5F00_20), PorterDuff.Mode.MULTIPLY);
        ivAddComment.setEnabled(false);
    }

    /**
     * Removes that tint and re-enables the button.
     */
    private void enableSendButton() {
        Drawable bg = ivAddComment.getBackground();
        if (bg != null)
            bg.clearColorFilter();
        ivAddComment.setEnabled(true);
    }

    /**
     * Keeps the send button enabled only for 1 to 150 characters, so 0 or 151 disables it. A
     * single character still enables it, but sendComment3 rejects anything under 2 with a toast.
     */
    TextWatcher commentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isViewDestroyed()) {
                return;
            }
            if (s.length() == 0 || s.length() > 150) {
                disableSendButton();
            } else {
                enableSendButton();
            }
            // Once the text wraps to a second line, the character counter appears and the send
            // button aligns with the input's bottom edge. A single line hides the counter and
            // centers the button again.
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

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();

        if (activity == null || activity.isFinishing() || isViewDestroyed()) {
            return;
        }
        switch (v.getId()) {
            // Tapping the write bar opens a top-level comment through the same message path as the
            // write-comment argument.
            case R.id.vc_et_comment_input:
                sendEmptyMessage(MSG_SHOW_EDIT_INPUT);
                break;
            case R.id.ivAddComment:
                sendComment3();
                break;

            // Both the placeholder above the list and the close area first collapse an open editor
            // and hide the keyboard. They then pass action 15 to the listener with no data.
            case R.id.view_place:
            case R.id.llCloseFragment:
                if (editingComment) {
                    resumeEditStatus3(true);
                }
                if (commentListener != null) {
                    commentListener.onCommentItemAction(15, null, 0);
                }
                break;
        }
    }

    /**
     * Posts the input text as a new comment, or as a reply when replyTarget is set. The checks run
     * in this order: view alive, network (toast), send button enabled, at least 2 characters
     * (toast), a video id, a request builder and a logged-in user. All but the two toasted cases
     * return silently. The editor collapses as soon as the request is issued, without waiting for
     * the answer.
     */
    public void sendComment3() {
        if (isViewDestroyed()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.network_not_success);
            return;
        }
        Logger.debug(TAG, "sendComment()---" + ivAddComment.isEnabled());
        if (etAddComment.getText() == null || !ivAddComment.isEnabled()) {
            return;
        }
        // The text is kept in a final local because the callback builds the local comment from it
        // after the input may have changed.
        final String comment = etAddComment.getText().toString();
        if (comment.length() < 2) {
            ToastUtil.show(R.string.toast_comment_contentlimit);
            return;
        }
        if (videoEntity == null || TextUtils.isEmpty(videoEntity.vid)) {
            return;
        }
        HttpRequestBuilder builder = getRequestBuilder();
        if (builder == null) {
            return;
        }
        final UserInfo user = UserManager.getInstance().getUserInfo();
        if (user == null || !user.isLogined()) {
            return;
        }

        // The JSON body carries the video id, the replied comment id when replying, the text, a
        // src value chosen by build type and the video title. User credentials and device details
        // go into the request params instead.
        JSONObject commentParams = new VideoClipsPostParams();
        commentParams.put("videoId", videoEntity.vid);
        if (replyTarget != null) {
            commentParams.put("commentId", replyTarget.commentId);
        }
        commentParams.put("content", comment);

        if (DeviceUtils.isIntelBuild()) {
            commentParams.put("src", "intelvideoapp");
        } else {
            commentParams.put("src", "videoapp");
        }
        commentParams.put("content", comment);
        commentParams.put("subjectTitle", videoEntity.title);

        HttpParams params = new ImgoHttpParams();
        params.put("uuid", user.uuid);
        params.put("token", user.ticket);
        params.put("appVersion", DeviceUtils.getVersionName());
        params.put("device", DeviceUtils.getDeviceModel());
        params.put("osType", "android");
        params.setBodyJson(commentParams.toString());

        builder.setJsonBody(true).post("https://api.videoclips.example/app/v1/comment/add", params, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object data) {
            }

            @Override
            public void success(Object data) {
                onCommentAdded((VideoClipsAddCommentEntity) data);
            }

            @Override
            public void failed(@Nullable Object errObj, int requestMode, int errorCode, @Nullable String message, @Nullable Throwable e) {
                super.failed(errObj, requestMode, errorCode, message, e);
                VideoClipsAddCommentEntity errEntity = (VideoClipsAddCommentEntity) errObj;

                if (errorCode != 200) {
                    if (errEntity != null) {
                        ToastUtil.showText(errEntity.msg);
                    } else {
                        ToastUtil.show(R.string.videoclips_comment_failed);
                    }
                }
                replyTarget = null;
            }

            // Applies a successful post locally. Only a code-200 answer with data and a logged-in
            // user counts; any other answer shows its message when it has one.
            public void onCommentAdded(VideoClipsAddCommentEntity entity) {
                if (isViewDestroyed()) {
                    return;
                }
                UserInfo currentUser = UserManager.getInstance().getUserInfo();
                if (entity != null && entity.code == 200 && entity.data != null && currentUser != null) {
                    if (videoEntity != null) {
                        VideoClipsStatsReporter.getInstance().report(videoEntity.vid, videoEntity.sid, "2", videoEntity.rdata);
                    }
                    ToastUtil.show(R.string.comment_success);
                    // Posting into an empty list reverses the empty state that showComments set.
                    if (comments.size() == 0) {
                        ivNoneComment.setVisibility(View.GONE);
                        cprlCommentList.setVisibility(View.VISIBLE);
                    }
                    CommentListBean appendingBean = null;
                    // A reply is prepended to the target's reply list, which is created if absent,
                    // and its replyCount is raised. The total count label and the cache are left
                    // unchanged.
                    if (replyTarget != null) {
                        List<CommentListBean.ReplyListBean> replyList = replyTarget.replyList;
                        if (replyList == null) {
                            replyList = new ArrayList<>();
                        }
                        CommentListBean.ReplyListBean bean = new CommentListBean.ReplyListBean();
                        bean.commentBy = currentUser.nickname;
                        bean.commentId = entity.data.commentId;
                        bean.content = comment;
                        replyList.add(0, bean);
                        replyTarget.replyCount++;
                        replyTarget.replyList = replyList;
                    } else {
                        // A new comment gets the just_str text as its date. It goes right after
                        // the top comments in comments but at the front of commentsCache, which
                        // holds no top comments. For example, with topCommentCount 2 it becomes
                        // index 2 in comments and index 0 in commentsCache.
                        appendingBean = new CommentListBean();
                        appendingBean.content = comment;
                        appendingBean.commentBy = currentUser.nickname;
                        appendingBean.commentId = entity.data.commentId;
                        appendingBean.date = getResources().getString(R.string.just_str);
                        appendingBean.commentAvatar = currentUser.getAvatar();
                        if (topCommentCount == 0) {
                            comments.add(0, appendingBean);
                            commentsCache.add(0, appendingBean);
                        } else {
                            comments.add(topCommentCount, appendingBean);
                            commentsCache.add(0, appendingBean);
                        }
                        // The updated cache is stored under the video id, and the clip's own
                        // commentCount is raised so the label keeps up with the list.
                        CommentCache.getInstance().put(videoEntity.vid, commentsCache);
                        videoEntity.commentCount++;
                        tv_comment_count.setText(videoEntity.commentCount + getString(R.string.comment_count_text));
                    }
                    if (commentListener != null) {
                        commentListener.onCommentPosted();
                    }
                    commentAdapter.notifyDataSetChanged();
                    // Scrolls to the replied comment, or to the new one, after the adapter has
                    // been notified.
                    if (replyTarget != null) {
                        rvCommentList.scrollToPosition(comments.indexOf(replyTarget));
                    } else {
                        rvCommentList.scrollToPosition(comments.indexOf(appendingBean));
                    }

                    replyTarget = null;
                } else {
                    if (entity != null && !TextUtils.isEmpty(entity.msg)) {
                        ToastUtil.showText(entity.msg);
                    }
                }
            }
        });
        resumeEditStatus3(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                resumeEditStatus3(true);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (cprlCommentList != null) {
            cprlCommentList.destroy();
        }
        if (keyboardHelper != null) {
            keyboardHelper.stopListening();
        }
        releaseResources();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Host-side callbacks. onLoadComments(true) asks for a fresh first page and
     * onLoadComments(false) for the next page, both answered through showComments.
     * onCommentItemAction receives list item actions and action 15 from the placeholder and close
     * taps. onCommentPosted follows each successful post, whether a reply or a new comment.
     */
    public interface CommentActionListener {

        void onCommentPosted();

        void onCommentItemAction(int actionCode, Object data, int finalIntegerConstant);

        void onLoadComments(boolean cleanOriginBeforeLoad);
    }
}
