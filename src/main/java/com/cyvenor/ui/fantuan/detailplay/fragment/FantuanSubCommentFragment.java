/*
 * Shows the replies under one parent comment in a night-mode panel, with pull-to-refresh,
 * load-more and an inline reply box. The fragment does not load replies itself. It asks its
 * FragmentEventListener for pages through onLoadComments, and the host pushes results back through
 * setComments or hideLoading. A reply flows from replyTo (login and phone-binding checks, then
 * opening the input), through commentWatcher gating the send button and sendComment's checks, to
 * postComment, which prepends the new comment on success. The inputActive flag and the view swaps
 * made by replyTo and hideInput must stay in step, and the soft-input listener calls hideInput
 * when the keyboard closes.
 */
package com.cyvenor.ui.fantuan.detailplay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.detailplay.adapter.CommentAdapter;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.OnSoftInputVisibilityChangedListener;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Both interfaces feed the same input logic: clicks on the panel's views and the editor action of
 * the reply field open or collapse the reply input.
 */
public class FantuanSubCommentFragment extends BaseFragment2 implements View.OnClickListener, TextView.OnEditorActionListener {

    public static final String ARG_VIDEO = "video";
    public static final String ARG_COMMENT = "comment";
    /**
     * ARG_FEED_KEY and ARG_FEED_ID hold the same key string, so onCreate and onCreateView both
     * read the same argument into feedId.
     */
    public static final String ARG_FEED_KEY = "feedid";
    public static final String ARG_FANTUAN_PARAMS = "fantuan_params";
    public static final String  ARG_FEED_ID = "feedid";
    public static final String  ARG_FANTUAN_ID = "fantuanid";
    public static final String  ARG_TYPE = "type";
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.rvCommentList)
    MGRecyclerView rvCommentList;
    @BindView(R.id.cprlCommentList)
    CusPtrFrameLayout cprlCommentList;
    @BindView(com.rallerel.imgo.activity.R.id.vc_et_comment_input)
    LinearLayout ll_write_comment;
    @BindView(com.rallerel.imgo.activity.R.id.lrrlComment)
    RelativeLayout lrrlComment;
    @BindView(com.rallerel.imgo.activity.R.id.llCloseFragment)
    LinearLayout llCloseFragment;
    @BindView(com.rallerel.imgo.activity.R.id.loadingFrame)
    FrameLayout mLoadingFrame;
    @BindView(com.cyvenor.personalcenter.R.id.etAddComment)
    EditText etAddComment;
    @BindView(com.cyvenor.personalcenter.R.id.rlSendComment)
    RelativeLayout rlSendComment;
    @BindView(com.rallerel.imgo.activity.R.id.inputBgView)
    View mInputBgView;
    @BindView(com.cyvenor.personalcenter.R.id.ivEmoji)
    ImageView ivEmoji;
    @BindView(com.cyvenor.personalcenter.R.id.ivAddComment)
    ImageView ivAddComment;
    @BindView(com.rallerel.imgo.activity.R.id.vDivider)
    View vDivider;
    @BindView(com.cyvenor.personalcenter.R.id.tvCommentContent)
    TextView mTvCommentContent;
    @BindView(com.rallerel.imgo.activity.R.id.tvNumCounter)
    TextView mTvNumCounter;//输入字数限制提示
    /**
     * True while the reply input is open. Only replyTo sets it and only hideInput clears it;
     * replyTo returns early while it is true, and the close, background and placeholder clicks use
     * it to decide whether to collapse the input.
     */
    @TrackedField
    public boolean inputActive;
    @BindView(com.rallerel.imgo.activity.R.id.flPlaceHolder)
    View mFlPlaceHolder;

    private UserManager userManager = UserManager.getInstance();
    private UserInfo userInfo;
    private InputMethodManager inputMethodManager;
    private OnSoftInputVisibilityChangedListener softInputListener;
    private CommonDialog bindPhoneDialog;//绑定手机号弹窗dialog
    private String draftText;
    private CommentAdapter commentAdapter;
    private String feedId;
    private String fantuanParams;
    private String fantuanId;
    /**
     * The comment whose replies are listed, read from the arguments in onCreate. Every load
     * request and the parentId of every posted reply use it, and loads are skipped while it is
     * null.
     */
    private CommentEntity.Data.Comment parentComment;
    /**
     * The reply being answered, if any, set in replyTo and cleared after a successful post; it
     * only changes the locally shown text of the new comment, not the request.
     */
    private CommentEntity.Data.Comment replyComment;
    /**
     * Backing list shared with CommentAdapter; setComments and addCommentToList change it in place
     * and then call notifyDataSetChanged.
     */
    private List<CommentEntity.Data.Comment> commentList = new ArrayList<>();
    private String pageTitle;
    private float scrollRatio;


    /**
     * A pull asks the listener for the first page with refresh=true; the spinner ends when the
     * host calls setComments with isRefresh true or hideLoading.
     */
    private PtrHandler refreshHandler = new PtrHandler() {

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if (listener != null && parentComment != null) {
                listener.onLoadComments(true, feedId, parentComment);
            }
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // The pull may start only when the list content is scrolled to its top, per the
            // library's default check.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    };

    private static final int DEFAULT_PAGE_SIZE = 3;

    /**
     * Implemented by the host, which loads the reply pages and handles the action codes the
     * fragment forwards.
     */
    public interface FragmentEventListener {

        /**
         * 加载数据
         */
        void onLoadComments(boolean refresh, String feedId, CommentEntity.Data.Comment parentComment);

        /**
         * 事件回调
         */
        void onAction(int action, Object obj, int position);

    }

    /**
     * Public and possibly null, so every call site checks it first.
     */
    public FragmentEventListener listener;

    public void setListener(FragmentEventListener listener) {
        this.listener = listener;
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {

        super.onHandleMessage(msg);
        // Message 3 is what onClick posts for the collapsed input bar; replyTo(null) opens the
        // input aimed at parentComment.
        if (msg.what == 3) {
            replyTo(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Same key as the onCreate read, so feedId keeps its value; fantuanId is read only here.
        feedId = getArguments().getString(ARG_FEED_ID);
        fantuanId = getArguments().getString(ARG_FANTUAN_ID);
        return view;
    }

    /**
     * The host delivers a page here, and a null list counts as empty. A refresh replaces the
     * contents and ends the pull-refresh; otherwise the page is appended. Example: with 10 shown,
     * a non-refresh page of 5 gives 15, and a refresh with null gives 0. The loading frame is
     * hidden in every case.
     */
    public void setComments(List<CommentEntity.Data.Comment> list, boolean isRefresh) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (isRefresh) {
            commentList.clear();
            commentList.addAll(list);
            commentAdapter.notifyDataSetChanged();
            if (null != cprlCommentList && cprlCommentList.isRefreshing()) {
                cprlCommentList.refreshComplete();
            }
        } else {
            commentList.addAll(list);
            commentAdapter.notifyDataSetChanged();
        }
        DialogUtils.setVisibility(mLoadingFrame, View.GONE);
    }

    /**
     * For loads that bring no list: the same spinner and loading-frame cleanup as setComments,
     * with the list left untouched.
     */
    public void hideLoading() {
        if (null != cprlCommentList && cprlCommentList.isRefreshing()) {
            cprlCommentList.refreshComplete();
        }
        DialogUtils.setVisibility(mLoadingFrame, View.GONE);
    }

    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // The placeholder covers the status bar plus a 16:9 area above the list. Example: a screen
        // width of 1080 gives 1080*9/16 = 607 by integer division, plus a 72px status bar = 679px.
        // Clicking it collapses the input and forwards action 19.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlPlaceHolder.getLayoutParams();
        int statusBarHeight = com.rallerel.imgo.util.ScreenUtil.getStatusBarHeight(getActivity());
        layoutParams.height = statusBarHeight + com.rallerel.imgo.util.ScreenUtil.getScreenWidth(getContext()) * 9 / 16;//播放器的高度
        mFlPlaceHolder.setLayoutParams(layoutParams);
        // The send button starts disabled; commentWatcher enables it for 1 to 150 characters.
        disableSendButton();
        userInfo = userManager.getUserInfo();

        llCloseFragment.setOnClickListener(this);
        ivAddComment.setOnClickListener(this);
        etAddComment.setOnEditorActionListener(this);
        ll_write_comment.setOnClickListener(this);
        etAddComment.addTextChangedListener(commentWatcher);
        mFlPlaceHolder.setOnClickListener(this);
        mInputBgView.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) etAddComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(mContext);
        layoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        rvCommentList.setLayoutManager(layoutManager);
        // The adapter is built with parentComment, so onCreate must already have read the
        // arguments.
        commentAdapter = new CommentAdapter(getActivity(), commentList, parentComment);
        commentAdapter.setOnActionListener(new CommentAdapter.OnActionListener() {

            @Override
            public void onAction(int event, Object obj, int position) {
                // Event 22 opens the reply input aimed at the tapped comment; every event, 22
                // included, is still forwarded to the listener.
                if (event == 22) {
                    replyTo((CommentEntity.Data.Comment) obj);
                }
                if (null != listener) {
                    listener.onAction(event, obj, position);
                }
            }
        });
        rvCommentList.setAdapter(commentAdapter);
        rvCommentList.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Both load-more callbacks request the next page with refresh=false, and
                // setComments appends the result.
                if (listener != null && parentComment != null) {
                    listener.onLoadComments(false, feedId, parentComment);
                }
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                 if (listener != null && parentComment != null) {
                    listener.onLoadComments(false, feedId, parentComment);
                }
            }

            @Override
            public void onLoadMoreReset() {

            }
        });
        cprlCommentList.setPtrHandler(refreshHandler);
        // Watches lrrlComment for keyboard changes, including ones not made through replyTo or
        // hideInput.
        softInputListener = new OnSoftInputVisibilityChangedListener(lrrlComment) {
            @Override
            protected void onSoftInputVisible() {//键盘弹起

                // A keyboard that appears switches to the same expanded layout as replyTo but does
                // not set inputActive.
                if(!isHostDestroyed()){
                    DialogUtils.setVisibility(mInputBgView, View.VISIBLE);
                }
                DialogUtils.setVisibility(ll_write_comment, View.GONE);
                DialogUtils.setVisibility(rlSendComment, View.VISIBLE);
                if (etAddComment != null) {
                    etAddComment.setFocusable(true);
                    etAddComment.setFocusableInTouchMode(true);
                    etAddComment.requestFocus();//hint依附于EditText
                }
            }

            // When the keyboard goes, hideInput(false) collapses the layout and clears inputActive
            // without asking the input method to hide again.
            @Override
            protected void onSoftInputGone() {
                //键盘隐藏
                hideInput(false);
            }
        };
        softInputListener.register();
    }

    /**
     * Checks run in this order: host alive, network (toast), text present with the send button
     * enabled, at least 2 characters (toast), a task starter, then a logged-in user (silent
     * return). Example: "a" enables the button but is rejected with a toast; 151 characters leave
     * the button disabled, so the method returns silently.
     */
    public void sendComment() {
        if(isHostDestroyed()){
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
            return;
        }
        if (etAddComment.getText() == null || !ivAddComment.isEnabled()) {
            return;
        }
        String content = etAddComment.getText().toString();
        if(content.length() < 2){
            ToastUtil.show(R.string.toast_comment_contentlimit);
            return;
        }
        if(getTaskStarter() == null){
            return;
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            return;
        }
        if (isHostDestroyed()) {
            return;
        }
        // The request uses parentComment as the parent even when answering a child reply;
        // replyComment only affects what is shown locally.
        postComment(feedId,fantuanId,content, parentComment);
    }

    /**
     * 回复评论
     */
    public void postComment(String subjectId, String fantuanId, final String content,CommentEntity.Data.Comment parentComment) {
        // Most fields go in the body. type, cntp and fantuanId are put without a type, so they use
        // ImgoHttpParams' default placement.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform","android", HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getTicket(), HttpParams.Type.BODY);
        params.put("subjectType","fantuan", HttpParams.Type.BODY);
        params.put("subjectId",subjectId, HttpParams.Type.BODY);
        params.put("content",content, HttpParams.Type.BODY);
        params.put("type",0);
        params.put("cntp", GlobalConfig3.getInstance().cntp);
        params.put("fantuanId",fantuanId);
        // parentId is added only when a parent exists.
        if(null != parentComment){
            params.put("parentId",parentComment.commentId, HttpParams.Type.BODY);
        }
        // Each callback casts its payload to Comment and forwards it to one of the named helpers
        // below.
        getTaskStarter().startTask("https://comment.example/v4/comment/add" ,params, new ImgoHttpCallBack() {

            @Override
            public void previewCache(Object cache) {
                onPreview((CommentEntity.Data.Comment)cache);
            }

            @Override
            public void success(Object data) {
                addCommentToList((CommentEntity.Data.Comment)data);
            }

            @Override
            public void failed(@Nullable Object errData, int errType, int errCode, @Nullable String desc, @Nullable Throwable exception) {
                onCommentFailed((CommentEntity.Data.Comment) errData, errType, errCode, desc, exception);
            }

            /**
             * 预览
             */
            public void onPreview(CommentEntity.Data.Comment comment) {
            }

            /**
             * 评论成功
             */
            public void addCommentToList(CommentEntity.Data.Comment comment) {
                // Success is reported before the host check, so it is counted even if the fragment
                // is gone.
                BigDataReporter.getInstance(AppContext.getContext()).report(GlobalConfig3.getInstance().cntp, "2", "11", "1","0",FantuanSubCommentFragment.this.fantuanId, fantuanParams);
                if (isHostDestroyed()) {
                    return;
                }
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (comment == null || userInfo == null) {
                    return;
                }
                // If the list was empty, the list container is made visible before the first
                // insert.
                if(commentList.size() == 0){
                    cprlCommentList.setVisibility(View.VISIBLE);
                }
                // The content returned by the server is replaced locally. When answering a reply,
                // the text is the reply_at string plus that reply's nickname, ":" and the typed
                // content; for example, nickname A and "hi" give the prefix plus "A:hi".
                if (null != replyComment) {
                    comment.content = getString(R.string.reply_at) + replyComment.user.nickName + ":" + content;
                } else {
                    comment.content = content;
                }
                // The new comment goes to the top of the list, and the list is scrolled to
                // position 1.
                commentList.add(0,comment);
                commentAdapter.notifyDataSetChanged();
                rvCommentList.scrollToPosition(1);
                // Cleared so the next post without a tapped target counts as a direct reply to
                // parentComment.
                replyComment = null;
            }

            public void onCommentFailed(@Nullable CommentEntity.Data.Comment errData, int errType, int errCode, @Nullable String desc, @Nullable Throwable exception) {
                // Failure is reported with status "2", where success uses "1".
                BigDataReporter.getInstance(AppContext.getContext()).report(GlobalConfig3.getInstance().cntp, "2", "11", "2","0",FantuanSubCommentFragment.this.fantuanId, fantuanParams);
                super.failed(errData, errType, errCode, desc, exception);
                // The URL comes from the trace object, or null without one; the codes are reported
                // as strings.
                String url = getTraceObject() != null ? getTraceObject().getUrl() : null;
                BigDataErrorReporter.getInstance().reportError(desc, url, String.valueOf(errCode), String.valueOf(errType));
                if (!TextUtils.isEmpty(desc)) {
                    ToastUtil.show(desc);
                }
            }
        });
        // The input collapses and the keyboard hides as soon as the request starts, without
        // waiting for the result; the typed text stays in the field until replyTo clears it.
        hideInput(true);
    }


    /**
     * 点赞
     */
    public void updatePrise(int position) {
        // A partial rebind with payload "prise"; it does nothing before onInitializeUI creates the
        // adapter.
        if (null != commentAdapter) {
            commentAdapter.notifyItemChanged(position, "prise");
        }
    }


    /**
     *
     * 回复
     *
     */
    public void replyTo(CommentEntity.Data.Comment comment) {

        // Reported on every call, before any guard.
        BigDataReporter.getInstance(AppContext.getContext()).report(GlobalConfig3.getInstance().cntp, "2", "14", "0","",fantuanId, fantuanParams);
        if(isHostDestroyed()){
            return;
        }
        // While the input is open, further calls (message 3 included) are ignored, so the target
        // cannot change mid-typing.
        if (inputActive) {
            return;
        }
        // Stored before the login checks, so the target is kept when login or phone binding
        // interrupts; a later call overwrites it.
        replyComment = comment;//点击
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            // Without a logged-in user, login is started with code 23 and the input stays closed.
            LoginEntry.login(23);
            return;
        }
        // When phone binding is required and the user's iscert is not 1, a binding dialog appears
        // instead of the input.
        if (ImgoLoginDataProvider.needBindPhone() && userInfo.iscert != 1) {
            // Any earlier dialog is dismissed before the field is replaced, so only one instance
            // stays referenced.
            DialogUtils.dismiss(bindPhoneDialog);
            bindPhoneDialog = new CommonDialog(mActivity);
            bindPhoneDialog.setContent(mActivity.getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                    .setLeftButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                    .setRightButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                    .setCanCancel(true)
                    .setOutsideCancel(true)
                    .setButtonListener(new CommonDialog.DialogButtonListener(bindPhoneDialog) {
                        @Override
                        public void onLeftButtonClicked() {
                            super.onLeftButtonClicked();
                            DialogUtils.dismiss(bindPhoneDialog);
                        }

                        @Override
                        public void onRightButtonClicked() {
                            super.onRightButtonClicked();
                            DialogUtils.dismiss(bindPhoneDialog);
                            // The right button dismisses the dialog and opens the bind-phone page;
                            // the left button only dismisses it.
                            WebActivity.openBindPhone(getContext());
                        }
                    });
            bindPhoneDialog.showDialog();
        } else {
            // Opening the input sets inputActive, shows the overlay, swaps the collapsed bar for
            // the send row and clears any leftover text.
            inputActive = true;
            DialogUtils.setVisibility(mInputBgView, View.VISIBLE);
            DialogUtils.setVisibility(ll_write_comment, View.GONE);
            DialogUtils.setVisibility(rlSendComment, View.VISIBLE);
            etAddComment.setText("");
            mTvCommentContent.setVisibility(View.VISIBLE);
            // The hint and quoted text come from the tapped comment, otherwise from the parent; if
            // both are null, they keep their previous values.
            if (null != comment) {
                etAddComment.setHint(mContext.getString(R.string.reply_at) + comment.user.nickName);
                mTvCommentContent.setText(comment.content);
            } else if (null != parentComment) {
                etAddComment.setHint(mContext.getString(R.string.reply_at) + parentComment.user.nickName);
                mTvCommentContent.setText(parentComment.content);
            }
            etAddComment.setFocusable(true);
            etAddComment.setFocusableInTouchMode(true);
            etAddComment.requestFocus();//hint依附于EditText
            // The keyboard is requested only if onInitializeUI obtained the InputMethodManager.
            if (null != inputMethodManager) {
                inputMethodManager.showSoftInput(etAddComment, 0);
            }
        }
    }

    /**
     * Undoes replyTo's opening. check=true also hides the keyboard, and false is used when it is
     * already gone. The send button is always re-centred vertically, undoing the watcher's
     * multi-line bottom alignment.
     */
    private void hideInput(boolean check) {
        if(isHostDestroyed()){
            return;
        }
        inputActive = false;
        etAddComment.clearFocus();
        DialogUtils.setVisibility(mInputBgView, View.GONE);
        DialogUtils.setVisibility(ll_write_comment, View.VISIBLE);
        DialogUtils.setVisibility(rlSendComment, View.GONE);
        if (check) {
            inputMethodManager.hideSoftInputFromWindow(etAddComment.getWindowToken(), 0);
        }
        ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    }

    /**
     * 禁用发送按钮
     */
    private void disableSendButton() {
        ivAddComment.setEnabled(false);
    }

    /**
     * 启用发送按钮
     */
    private void enableSendButton() {
        ivAddComment.setEnabled(true);
    }


    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Requests the first page and shows the loading frame. If no listener is set yet, no
        // request is made and the frame stays until setComments or hideLoading.
        userInfo = userManager.getUserInfo();
        if (listener != null && parentComment != null) {
            listener.onLoadComments(true, feedId, parentComment);
        }
        DialogUtils.setVisibility(mLoadingFrame, View.VISIBLE);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_videoclips_detail_comment_night;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; every action sent to the listener uses position 0 and
        // a null object.
        switch (v.getId()) {
            case com.rallerel.imgo.activity.R.id.llCloseFragment:
                //关闭评论列表
                if (inputActive) {
                    hideInput(true);
                }
                if (null != listener) {
                    // Closing forwards action 24 to the host after collapsing any open input.
                    listener.onAction(24,null,0);
                }
                break;
            case com.cyvenor.personalcenter.R.id.ivAddComment:
                sendComment();
                break;
            case com.rallerel.imgo.activity.R.id.inputBgView:
                if (inputActive) {
                    hideInput(true);
                }
                break;
            case com.rallerel.imgo.activity.R.id.vc_et_comment_input:
                // Posts message 3, which onHandleMessage turns into replyTo(null).
                sendEmptyMessage(3);
                break;
            case com.rallerel.imgo.activity.R.id.flPlaceHolder:
                if (inputActive) {
                    hideInput(true);
                }
                if (null != listener) {
                    listener.onAction(19,null,0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE; it collapses the input and hides the keyboard.
        // Returning false lets the default handling continue.
        if (actionId == 6) {
            hideInput(true);
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // fantuanParams defaults to "" when absent, and parentComment is null if the argument
            // is missing.
            feedId = getArguments().getString(ARG_FEED_KEY);
            fantuanParams = getArguments().getString(ARG_FANTUAN_PARAMS, "");
            parentComment  =  (CommentEntity.Data.Comment) getArguments().getSerializable(ARG_COMMENT);
        }
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    /**
     * Gates the send button by length and moves the send button and counter when the text wraps.
     */
    TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(isHostDestroyed()){
                return;
            }
            // Example: a length of 0 disables, 1 enables, 150 enables and 151 disables.
            if(s.length() == 0 || s.length()  >  150){
                disableSendButton();
            }else{
                enableSendButton();
            }
            // With more than one line, the counter shows the current length plus a suffix string,
            // and the send button aligns to the bottom of the field; with one line, the counter
            // hides and the button is re-centred.
            if(etAddComment.getLineCount() > 1){
                mTvNumCounter.setVisibility(View.VISIBLE);
                mTvNumCounter.setText(s.length() + getResources().getString(R.string.comment_numlimit_counter));
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, com.cyvenor.personalcenter.R.id.etAddComment);
            }else{
                mTvNumCounter.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            }
        }
    };

}
