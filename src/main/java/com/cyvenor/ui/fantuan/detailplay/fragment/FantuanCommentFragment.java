/*
 * Shows the comment list for one fan-group feed item, lets the user post a top-level comment or a
 * reply, and keeps the list and counter in step with what the server accepts. The host loads pages
 * through CommentActionListener.requestComments and hands each page back through addCommentData,
 * so loading is driven from outside while commentList is shared with FantuanCommentAdapter.
 * Writing runs in this order: showEditInput does the login and phone-binding checks and opens the
 * input panel, the text watcher enables the send button, sendComment2 validates the text, and
 * submitComment posts it and patches the list on success. onClick, showEditInput, addCommentData
 * and onHandleMessage pass their work to LibTryCatchRuntimeAspect.excuteWithTryCatch. The static
 * methods dispatchHandleMessage, performShowEditInput, applyCommentData and handleClick take the
 * fragment as an explicit argument.
 */
package com.cyvenor.ui.fantuan.detailplay.fragment;

import android.app.Activity;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.device.fold.FoldScreenConfig;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.detailplay.adapter.FantuanCommentAdapter;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.OnSoftInputVisibilityChangedListener;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public class FantuanCommentFragment extends BaseFragment2 implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Comment being replied to, or null for a top-level comment. performShowEditInput sets it
     * before the login checks, sendComment2 passes it to submitComment, and the success callback
     * clears it only if it has not changed since the send.
     */
    private CommentEntity.Data.Comment replyTarget;
    /**
     * Index in commentList where a new top-level comment is inserted on success. At 0 the new
     * comment lands at the top of the list.
     */
    private int replyInsertPosition;
    /**
     * Feed read from the fragment arguments in onCreate. The id fields below are filled from it
     * only when both the feed and its fantuan are present.
     */
    private FeedListBean feedBean;
    /**
     * Total shown in tv_comment_count. applyCommentData sets it from the server on refresh, and
     * each successful top-level post adds one.
     */
    private int commentCount;
    private String commentSource, feedIdText, extraInfo;
    /**
     * feedParams and fantuanId go into every BigDataReporter call here. They stay null when the
     * arguments lack a feed with a fantuan.
     */
    private String feedParams, feedTitle, fantuanId, fantuanTitle;

    private Unbinder unbinder;

    @BindView(com.rallerel.player.R.id.cprlCommentList)
    CusPtrFrameLayout cprlCommentList;
    @BindView(com.rallerel.imgo.activity.R.id.ivNoneComment)
    View ivNoneComment;
    @BindView(com.rallerel.imgo.activity.R.id.llCloseFragment)
    LinearLayout llCloseFragment;
    @BindView(com.rallerel.imgo.activity.R.id.lrrlComment)
    RelativeLayout lrrlComment;
    @BindView(com.rallerel.imgo.activity.R.id.loadingFrame)
    FrameLayout mLoadingFrame;
    @BindView(com.rallerel.imgo.activity.R.id.inputBgView)
    View mInputBgView;
    @BindView(com.rallerel.imgo.activity.R.id.tvNumCounter)
    TextView mTvNumCounter;
    @BindView(com.rallerel.player.R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(com.cyvenor.personalcenter.R.id.rlSendComment)
    RelativeLayout rlSendComment;
    @BindView(com.cyvenor.personalcenter.R.id.etAddComment)
    EditText etAddComment;
    @BindView(com.cyvenor.personalcenter.R.id.ivAddComment)
    ImageView ivAddComment;
    @BindView(com.cyvenor.personalcenter.R.id.tvCommentContent)
    TextView mTvCommentContent;
    @BindView(com.rallerel.imgo.activity.R.id.view_place)
    View mFlPlaceHolder;

    @BindView(com.rallerel.imgo.activity.R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(com.rallerel.imgo.activity.R.id.vc_et_comment_input)
    LinearLayout ll_write_comment;
    @BindView(com.rallerel.imgo.activity.R.id.llReplayListContainer)
    LinearLayout llReplayListContainer;
    @BindView(com.cyvenor.personalcenter.R.id.ivEmoji)
    ImageView ivEmoji;
    @BindView(com.rallerel.imgo.activity.R.id.vDivider)
    View vDivider;

    private float screenRatio;

    @BindView(com.rallerel.player.R.id.rvCommentList)
    MGRecyclerView rvCommentList;
    /**
     * Created in onInitializeUI over the same commentList instance, so any change to commentList
     * must be followed by a notify call on this adapter.
     */
    private FantuanCommentAdapter commentAdapter;
    private List<CommentEntity.Data.Comment> commentList = new ArrayList<>();
    private InputMethodManager inputMethodManager;

    /**
     * Read when analytics are reported, to send "2" for a reply and "1" for a comment. It is set
     * true by the adapter reply action and false by the write-comment message.
     */
    private boolean isReplyMode; // 评论还是回复模式

    public CommentActionListener commentActionListener;
    CommonDialog bindPhoneDialog;
    private boolean writeCommentOnOpen;
    /**
     * Message what-value and tab index that opens the input for a new top-level comment;
     * dispatchHandleMessage compares against it.
     */
    private static final int TAB_WRITE_COMMENT = 3;

    public static final String KEY_TYPE = "type";
    public static final String KEY_FEED_ID = "feedid";
    public static final String KEY_FANTUAN_ID = "fantuanid";
    public static final String KEY_FEED = "feed";
    public static final String KEY_WRITE_COMMENT = "write_comment";

    //评论
    public interface CommentActionListener {
        /**
         * Called with true for the first page or a refresh and with false for the next page. The
         * host is expected to answer through addCommentData.
         */
        void requestComments(boolean isFirstPage);
        /**
         * Receives adapter actions the fragment does not handle itself, plus action 15 when the
         * user taps the placeholder or the close button.
         */
        void onCommentAction(int action, Object data, int position);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (this.commentActionListener != null) {
            this.commentActionListener.requestComments(true);
        }
        DialogUtils.setViewVisibility(mLoadingFrame, View.VISIBLE);

        if (writeCommentOnOpen) {
            selectTab(TAB_WRITE_COMMENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the layout returned by the base class. The binding is
        // undone in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            try{
                feedBean = (FeedListBean)getArguments().getSerializable(KEY_FEED);
                // Defaults to false, so the input opens on start only when the caller sets
                // KEY_WRITE_COMMENT explicitly.
                writeCommentOnOpen = getArguments().getBoolean(KEY_WRITE_COMMENT, false);
                if (feedBean != null && feedBean.fantuan != null){
                    feedIdText = String.valueOf(feedBean.feedId);
                    fantuanId = feedBean.fantuan.fantuanId;
                    feedParams = feedBean.params;
                }
            }catch (ClassCastException e){
                e.printStackTrace();
            }

        }
    }
    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_fantuan_comment_detail;
    }
    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // Sizes the transparent area above the panel to a 16:9 video height. For a 1080-pixel-wide
        // screen that is 1080 * 9 / 16 = 607 after integer division. On a fold screen with a ratio
        // of exactly 1 the status bar height is added as well.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFlPlaceHolder.getLayoutParams();
        if (FoldScreenConfig.isFoldScreen && screenRatio == 1f) {
            int top = ScreenUtil.getStatusBarHeight(getActivity());
            lp.height = ScreenUtil.getScreenWidth(getContext()) * 9 / 16 + top;
        } else {
            lp.height = ScreenUtil.getScreenWidth(getContext()) * 9 / 16;
        }
        mFlPlaceHolder.setLayoutParams(lp);

        // The send button starts disabled; only the text watcher turns it on once the text length
        // is valid.
        disableSendButton();
        this.llCloseFragment.setOnClickListener(this);
        ll_write_comment.setOnClickListener(this);
        this.ivAddComment.setOnClickListener(this);
        this.etAddComment.setOnEditorActionListener(this);
        this.etAddComment.addTextChangedListener(commentTextWatcher);
        this.mInputBgView.setOnClickListener(this);

        // Kept so that hideInputPanel and performShowEditInput can hide and show the keyboard for
        // etAddComment.
        inputMethodManager = (InputMethodManager) etAddComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvCommentList.setLayoutManager(linearLayoutManager);
        this.commentAdapter = new FantuanCommentAdapter(AppContext.getContext(), commentList);
        this.commentAdapter.setOnItemActionListener(new FantuanCommentAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int action, Object data, int index) {
                // Adapter data is assumed to be a Comment; a null value skips the reply shortcut
                // and is forwarded.
                final CommentEntity.Data.Comment commentData = (CommentEntity.Data.Comment) data;
                // a reply action on a comment without replies opens the input directly
                if (action == 18 && commentData != null
                        && (commentData.replyList == null || commentData.replyList.isEmpty())) {
                    isReplyMode = true;
                    showEditInput(commentData);
                } else {
                    if(FantuanCommentFragment.this.commentActionListener != null){
                        FantuanCommentFragment.this.commentActionListener.onCommentAction(action, data, index);
                    }
                }
            }
        });
        this.rvCommentList.setAdapter(this.commentAdapter);
        // Both the normal and the early load-more callbacks request the next page. The host must
        // tolerate overlapping requests, because nothing here tracks whether a page is already in
        // flight.
        this.rvCommentList.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(FantuanCommentFragment.this.commentActionListener != null) {
                    FantuanCommentFragment.this.commentActionListener.requestComments(false);
                }
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                if(FantuanCommentFragment.this.commentActionListener != null) {
                    FantuanCommentFragment.this.commentActionListener.requestComments(false);
                }
            }
            @Override
            public void onLoadFinished() {

            }
        });
        this.cprlCommentList.setPtrHandler(this.pullRefreshHandler);
        this.mFlPlaceHolder.setOnClickListener(this);

        // Keeps the panel state in line with the keyboard. When the keyboard appears, the expanded
        // send panel is shown and the field takes focus. When it goes away, the panel collapses
        // without asking the IME to hide again.
        softInputListener = new OnSoftInputVisibilityChangedListener(lrrlComment) {

            @Override
            protected void onSoftInputVisible() {
                if (isViewDestroyed()) {
                    return;
                }
                DialogUtils.setViewVisibility(mInputBgView, View.VISIBLE);
                DialogUtils.setViewVisibility(ll_write_comment, View.GONE);
                DialogUtils.setViewVisibility(rlSendComment, View.VISIBLE);
                etAddComment.setFocusable(true);
                etAddComment.setFocusableInTouchMode(true);
                etAddComment.requestFocus();
            }

            @Override
            protected void onSoftInputGone() {
                hideInputPanel(false);
            }
        };
        softInputListener.register();


    }

    /**
     * Refreshes only the liked state of one row through the "prise" payload, so the whole row is
     * not rebound. A position of -1 is ignored.
     */
    public void notifyPriseChanged(int position){
        if (position != -1 && commentAdapter != null){
            commentAdapter.notifyItemChanged(position, "prise");
        }
    }

    /**
     * 下拉刷新
     */
    private PtrHandler pullRefreshHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Pull-to-refresh reloads from the first page; applyCommentData then stops the refresh
            // animation when the page arrives.
            if(FantuanCommentFragment.this.commentActionListener != null) {
                FantuanCommentFragment.this.commentActionListener.requestComments(true);
            }
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Allows the pull only while the list content is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
    };
    /**
     * Set once the end-marker entry has been appended, so later pages do not add a second marker.
     * A refresh resets it.
     */
    private boolean endOfListReached = false;
    private OnSoftInputVisibilityChangedListener softInputListener;

    @WithTryCatchRuntime
    public  void addCommentData(CommentEntity.Data data, boolean refresh){
        try {
            JoinPoint joinPoint = Factory.makeJP(ADD_COMMENT_DATA_PART, this, this, data, Conversions.booleanObject(refresh));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objs = new Object[]{this, data, Conversions.booleanObject(refresh), joinPoint};
            aspect.excuteWithTryCatch(new AddCommentDataClosure(objs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }



    public void setCommentActionListener(CommentActionListener commentActionListener) {
        this.commentActionListener = commentActionListener;
    }


    @WithTryCatchRuntime
    public void showEditInput(CommentEntity.Data.Comment commentInfo) {
        try {
            JoinPoint joinPoint = Factory.makeJP(SHOW_EDIT_INPUT_PART, this, this, commentInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objs = new Object[]{this, commentInfo, joinPoint};
            aspect.excuteWithTryCatch(new ShowEditInputClosure(objs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets the host hide the loading frame, for instance when a page request fails and
     * addCommentData is never called.
     */
    public void hideLoading(){
        DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
    }


    @TrackedField
    public boolean editInputVisible;

    /**
     * Collapses the input panel back to the write-comment bar. Pass closeSoftInput as true to also
     * dismiss the keyboard, and false when the keyboard is already gone, as in the soft-input
     * listener.
     */
    private void hideInputPanel(boolean closeSoftInput) {
        if (isViewDestroyed()) {
            return;
        }
        editInputVisible = false;
        etAddComment.clearFocus();
        DialogUtils.setViewVisibility(mInputBgView, View.GONE);
        DialogUtils.setViewVisibility(ll_write_comment, View.VISIBLE);
        DialogUtils.setViewVisibility(rlSendComment, View.GONE);
        if(closeSoftInput) {
            inputMethodManager.hideSoftInputFromWindow(etAddComment.getWindowToken(), 0);
        }
        ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    }

    private void disableSendButton() {
        ivAddComment.setEnabled(false);
    }

    private void enableSendButton() {
        ivAddComment.setEnabled(true);
    }



    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CLICK_PART, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objs = new Object[]{this, v, joinPoint};
            aspect.excuteWithTryCatch(new ClickClosure(objs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Checks run in order and each failure returns early: destroyed view, no network (toast), null
     * text or disabled button, under 2 characters (toast), no task starter, and not logged in
     * (silent). For example, a single character passes the watcher's 1-to-150 range but is stopped
     * here by the length toast.
     */
    public void sendComment2() {
        if (isViewDestroyed()) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(com.rallerel.imgo.activity.R.string.noah_network_not_success);
            return;
        }

        LogUtil.d(jumperType, "sendComment()---" + ivAddComment.isEnabled());
        if (etAddComment.getText() == null || !ivAddComment.isEnabled()) {
            return;
        }

        String content = etAddComment.getText().toString();
        if(content.length() < 2){
            ToastUtil.show(com.rallerel.player.R.string.toast_comment_contentlimit);
            return;
        }

        if (getTaskStarter() == null) {
            return;
        }

        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            return;
        }
        // Passes the current replyTarget, so the request and its success callback keep the target
        // chosen at the moment of sending.
        submitComment(feedIdText, fantuanId, content, replyTarget);
    }

    public void submitComment(String subjectId, String fantuanId, final String content, CommentEntity.Data.Comment replyTarget) {
        // Most fields go in the request body. type, cntp and fantuanId use the default placement
        // of ImgoHttpParams.put. parentId is added only for replies.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android", HttpParams.Type.BODY);
        params.put("uuid", DeviceUtil.getUuid(), HttpParams.Type.BODY);
        params.put("ticket", DeviceUtil.getLoginTicket(), HttpParams.Type.BODY);
        params.put("subjectType", "fantuan", HttpParams.Type.BODY);
        params.put("subjectId", subjectId, HttpParams.Type.BODY);
        params.put("content", content, HttpParams.Type.BODY);
        params.put("type", 0);
        params.put("cntp", GlobalConfig3.getInstance().cntp);
        params.put("fantuanId",fantuanId);
        if (replyTarget != null) {
            params.put("parentId", replyTarget.commentId, HttpParams.Type.BODY);
        }

        getTaskStarter().start("https://comment.api.example/v4/comment/add", params, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object userObj) {
            }

            @Override
            public void success(Object userObj) {
                CommentEntity.Data.Comment comment = (CommentEntity.Data.Comment) userObj;

                // The outcome is reported before the view check, so it is counted even if the
                // fragment was torn down while the request ran.
                String from = isReplyMode ? "2" : "1";
                BigDataReporter.getInstance(AppContext.getInstance()).report(GlobalConfig3.getInstance().cntp, from,
                        "11",
                        "1",
                        "0",
                        FantuanCommentFragment.this.fantuanId, feedParams);

                if (isViewDestroyed()) {
                    return;
                }
                UserInfo userInfo = UserManager.getInstance().getUserInfo();

                if (comment != null && userInfo != null) {
                    // The first comment in an empty list swaps the empty-state image for the list.
                    if(commentList.size() == 0) {
                        ivNoneComment.setVisibility(View.GONE);
                        cprlCommentList.setVisibility(View.VISIBLE);
                    }
                    // The replyTarget parameter captured at send time is read here, not the
                    // field. A reply is put at the front of the parent's replies, and the list
                    // is created if it is missing. The comment count grows only for top-level
                    // comments.
                    if (replyTarget != null) {
                        List<CommentEntity.Data.Comment.Reply> replyList = replyTarget.replyList;
                        if (replyList == null) {
                            replyList = new ArrayList<CommentEntity.Data.Comment.Reply>();
                        }
                        CommentEntity.Data.Comment.Reply reply = new CommentEntity.Data.Comment.Reply();
                        reply.user = comment.user;
                        reply.commentId = comment.commentId;
                        reply.content = content;
                        replyList.add(0, reply);
                        replyTarget.replyList = replyList;
                    } else {
                        if(replyInsertPosition == 0) {
                            commentList.add(0, comment);
                        }else {
                            commentList.add(replyInsertPosition, comment);
                        }
                        commentCount++;
                        tv_comment_count.setText(commentCount + getString(com.rallerel.player.R.string.comment_count_text));
                    }
                    // Redraws the whole list, because a reply changes the nested reply list inside
                    // a row instead of adding a row.
                    commentAdapter.notifyDataSetChanged();
                    //滚动到新评论
                    if (replyTarget != null){
                        rvCommentList.scrollToPosition(commentList.indexOf(replyTarget));
                    }else {
                        rvCommentList.scrollToPosition(commentList.indexOf(comment));
                    }
                    // Clears the field only if it still holds this request's target, so a reply
                    // target picked while the request ran is kept.
                    if (FantuanCommentFragment.this.replyTarget == replyTarget) {
                        FantuanCommentFragment.this.replyTarget = null;
                    }

                }
            }

            @Override
            public void failed(@Nullable Object userInfo, int status, int code, @Nullable String msg, @Nullable Throwable th) {
                // A failure is reported both as a send failure and to the error reporter, with the
                // request URL when a request object exists. The server message is shown as a toast
                // only when it is non-empty.
                super.failed(userInfo, status, code, msg, th);
                String from = isReplyMode ? "2" : "1";
                BigDataReporter.getInstance(AppContext.getInstance()).report(GlobalConfig3.getInstance().cntp, from,
                        "11",
                        "2",
                        "0",
                        FantuanCommentFragment.this.fantuanId, feedParams);
                String url = null;
                if (getRequest() != null) {
                    url = getRequest().getUrl();
                }
                BigDataErrorReporter.getInstance().report(msg, url, String.valueOf(code), String.valueOf(status));
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }
        });
        // The panel closes as soon as the request starts, before any response. The typed text is
        // left in the field and is cleared only when the input is next opened.
        hideInputPanel(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The IME done action only closes the panel; returning false lets the default editor
        // handling continue.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideInputPanel(true);
        }
        return false;
    }


    @Override
    public void onDestroyView() {
        if (this.cprlCommentList != null) {
            this.cprlCommentList.destroy();
        }
        if (softInputListener != null){
            softInputListener.unregister();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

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
            // sending is allowed for 1 to 150 characters
            if (s.length() == 0 || s.length() > 150) {
                disableSendButton();
            } else {
                enableSendButton();
            }

            // Once the text wraps past one line, a character counter appears and the send button
            // is pinned to the bottom edge of the field instead of being centred.
            if(etAddComment.getLineCount() > 1){
                mTvNumCounter.setVisibility(View.VISIBLE);
                mTvNumCounter.setText(s.length() + getResources().getString(com.rallerel.player.R.string.comment_numlimit_counter));
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, com.cyvenor.personalcenter.R.id.etAddComment);
            }else {
                mTvNumCounter.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                ((RelativeLayout.LayoutParams) ivAddComment.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            }

        }
    };

    /**
     * Static join-point descriptions for the four wrapped methods. Each is built once in the
     * static block from the method's signature text and passed into Factory.makeJP on every call.
     */
    private static final JoinPoint.StaticPart HANDLE_MESSAGE_PART;
    private static final JoinPoint.StaticPart SHOW_EDIT_INPUT_PART;
    private static final JoinPoint.StaticPart ADD_COMMENT_DATA_PART;
    private static final JoinPoint.StaticPart CLICK_PART;

    static {
        Factory factory = new Factory("FantuanCommentFragment.java", FantuanCommentFragment.class);
        HANDLE_MESSAGE_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4",
                        "onHandleMessage",
                        "com.cyvenor.ui.fantuan.detailplay.fragment.FantuanCommentFragment",
                        "android.os.Message",
                        "msg",
                        "",
                        "void"),
                188);
        SHOW_EDIT_INPUT_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "showEditInput",
                        "com.cyvenor.ui.fantuan.detailplay.fragment.FantuanCommentFragment",
                        "com.rallerel.player.bean.CommentEntity$Data$Comment",
                        "commentInfo",
                        "",
                        "void"),
                206);
        ADD_COMMENT_DATA_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "addCommentData",
                        "com.cyvenor.ui.fantuan.detailplay.fragment.FantuanCommentFragment",
                        "com.rallerel.player.bean.CommentEntity$Data:boolean",
                        "data:refresh",
                        "",
                        "void"),
                439);
        CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.cyvenor.ui.fantuan.detailplay.fragment.FantuanCommentFragment",
                        "android.view.View",
                        "view",
                        "",
                        "void"),
                581);
    }

    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(Message msg) {
        try {
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            JoinPoint joinPoint = Factory.makeJP(HANDLE_MESSAGE_PART, this, this, msg);
            Object[] objs = new Object[]{this, msg, joinPoint};
            aspect.excuteWithTryCatch(new HandleMessageClosure(objs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets the base class handle the message first. TAB_WRITE_COMMENT then leaves reply mode and
     * opens the input for a top-level comment.
     */
    static final void dispatchHandleMessage(FantuanCommentFragment fragment,
                                            Message msg,
                                            JoinPoint joinPoint) {
        fragment.superOnHandleMessage(msg);

        if (msg.what == TAB_WRITE_COMMENT) {
            fragment.isReplyMode = false;
            fragment.showEditInput(null);
        }

    }

    static final void performShowEditInput(final FantuanCommentFragment fragment,
                                           CommentEntity.Data.Comment commentInfo, JoinPoint joinPoint) {
        // The open-input event is reported before any checks, so it is also counted when the view
        // is gone, the panel is already open, or a login or binding check blocks it.
        String from = fragment.isReplyMode ? "2" : "1";
        BigDataReporter.getInstance(AppContext.getInstance()).report(GlobalConfig3.getInstance().cntp, from,
                "14",
                "0",
                "",
                fragment.fantuanId,
                fragment.feedParams);

        if (fragment.isViewDestroyed()) {
            return;
        }
        // Returns if the panel is already open, so a repeated tap neither resets the text nor
        // changes the reply target.
        if (fragment.editInputVisible) {
            return;
        }
        // Recorded before the login checks, so if login or binding blocks the input, replyTarget
        // still holds this comment.
        fragment.replyTarget = commentInfo;
        //用户没有绑定手机时，不允许用户评论，有绑定入口
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            // A user who is not logged in is sent to the login page with source 23 instead of
            // getting the input.
            LoginEntry.showLoginFromPage(23);
        } else if (ImgoLoginDataProvider.isCertificationEnabled() && userInfo.iscert != 1) {
            // When certification is on and iscert is not 1, a binding prompt is shown. Any earlier
            // prompt is dismissed first so only one stays open, and the right button opens
            // WebActivity.
            DialogUtils.dismissDialog(fragment.bindPhoneDialog);
            fragment.bindPhoneDialog = new CommonDialog(fragment.activity);
            fragment.bindPhoneDialog.setTitle(fragment.activity.getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title)).setLeftButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left).setRightButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right).setCancelable(true).setCanceledOnTouchOutside(true).setButtonListener(new CommonDialog.DialogButtonListener(fragment.bindPhoneDialog) {
                @Override
                public void onLeftButtonClicked() {
                    super.onLeftButtonClicked();
                    DialogUtils.dismissDialog(fragment.bindPhoneDialog);
                }

                @Override
                public void onRightButtonClicked() {
                    super.onRightButtonClicked();
                    DialogUtils.dismissDialog(fragment.bindPhoneDialog);
                    WebActivity.start(fragment.getContext());
                }
            });
            fragment.bindPhoneDialog.show();
        } else {
            fragment.editInputVisible = true;
            DialogUtils.setViewVisibility(fragment.mInputBgView, View.VISIBLE);
            DialogUtils.setViewVisibility(fragment.ll_write_comment, View.GONE);
            DialogUtils.setViewVisibility(fragment.rlSendComment, View.VISIBLE);
            // The text is cleared on every open, so a draft left in the field after an earlier
            // close is dropped.
            fragment.etAddComment.setText("");
            if (commentInfo != null) {
                // In reply mode the hint names the target's nickname and the quoted comment text
                // is shown above the field; commentInfo.user is assumed non-null.
                fragment.etAddComment.setHint(fragment.context.getString(com.rallerel.player.R.string.reply_at) + commentInfo.user.nickName);
                fragment.mTvCommentContent.setVisibility(View.VISIBLE);
                fragment.mTvCommentContent.setText(commentInfo.content);
            } else {
                fragment.etAddComment.setHint(com.rallerel.player.R.string.make_comment);
                fragment.mTvCommentContent.setVisibility(View.GONE);
            }

            fragment.etAddComment.setFocusable(true);
            fragment.etAddComment.setFocusableInTouchMode(true);
            fragment.etAddComment.requestFocus();
            //弹起键盘
            if (fragment.inputMethodManager != null) {
                // Requests the keyboard; the soft-input listener then keeps the panel in sync when
                // it appears.
                fragment.inputMethodManager.showSoftInput(fragment.etAddComment, 0);
            }

        }
    }

    static final void applyCommentData(FantuanCommentFragment fragment,
                                       CommentEntity.Data data, boolean refresh, JoinPoint joinPoint) {
        // On refresh the list is replaced and the empty state is shown when it ends up with no
        // entries. The count comes from the server, and the refresh animation stops if it was
        // running.
        if(refresh){
            fragment.endOfListReached = false;
            fragment.commentList.clear();
            if(data.list != null)  fragment.commentList.addAll(data.list);
            if (fragment.commentList.size() == 0 && fragment.ivNoneComment != null && fragment.cprlCommentList != null){
                fragment.ivNoneComment.setVisibility(View.VISIBLE);
                fragment.cprlCommentList.setVisibility(View.GONE);
            }
            if (fragment.cprlCommentList != null && fragment.cprlCommentList.isRefreshing()) {
                fragment.cprlCommentList.refreshComplete();
            }
            fragment.commentCount = data.commentCount;
            if (fragment.tv_comment_count != null){
                fragment.tv_comment_count.setText(fragment.commentCount + fragment.context.getString(com.rallerel.player.R.string.comment_count_text));
            }


            // A short non-empty first page means there is no next page. For example, with pageSize
            // 20 and 12 entries, a marker entry with isEndCommend true is appended. An empty first
            // page gets no marker, only the empty state.
            if(data.list != null && !data.list.isEmpty() && data.list.size() < data.pageSize && !fragment.endOfListReached){//没有下一页
                fragment.endOfListReached = true;
                CommentEntity.Data.Comment comment = new CommentEntity.Data.Comment();
                comment.isEndCommend = true;
                fragment.commentList.add(comment);
            }
        }else {
            if(data.list != null)  fragment.commentList.addAll(data.list);
            // When appending, a short page, a null page or an empty page all mean the list has
            // ended. The marker is added only if it is not already there.
            if(((data.list != null && !data.list.isEmpty() && data.list.size() < data.pageSize)
                    || data.list == null || data.list.isEmpty()) && !fragment.endOfListReached){//没有下一页
                fragment.endOfListReached = true;
                CommentEntity.Data.Comment comment = new CommentEntity.Data.Comment();
                comment.isEndCommend = true;
                fragment.commentList.add(comment);
            }
        }
        // Always runs, so the adapter is redrawn and the loading frame is hidden whichever path
        // was taken.
        fragment.commentAdapter.notifyDataSetChanged();
        DialogUtils.setViewVisibility(fragment.mLoadingFrame, View.GONE);
    }

    static final void handleClick(FantuanCommentFragment fragment, View view, JoinPoint joinPoint) {
        Activity activity = fragment.getActivity();
        // Clicks are ignored while the activity is finishing or after the view is destroyed.
        if (activity != null && !activity.isFinishing()) {
            if (!fragment.isViewDestroyed()) {
                switch(view.getId()) {
                // The placeholder and the close button both close any open input and then ask the
                // host, through action 15, to handle closing.
                case com.rallerel.imgo.activity.R.id.view_place:
                case com.rallerel.imgo.activity.R.id.llCloseFragment:
                    if (fragment.editInputVisible) {
                        fragment.hideInputPanel(true);
                    }

                    if (fragment.commentActionListener != null) {
                        fragment.commentActionListener.onCommentAction(15, null, 0);
                    }
                    break;
                case com.rallerel.imgo.activity.R.id.vc_et_comment_input:
                    // 3 is the same value as TAB_WRITE_COMMENT, so tapping the collapsed bar goes
                    // the same way as opening with KEY_WRITE_COMMENT.
                    fragment.selectTab(3);
                    break;
                case com.rallerel.imgo.activity.R.id.inputBgView:
                    if (fragment.editInputVisible) {
                        fragment.hideInputPanel(true);
                    }
                    break;
                case com.cyvenor.personalcenter.R.id.ivAddComment:
                    // The send button goes straight to sendComment2, which does its own checks.
                    fragment.sendComment2();
            }
        }
    }
}

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static dispatchHandleMessage access to the base class's onHandleMessage, which a
     * static method cannot reach through super.
     */
    private void superOnHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }
}
