/*
 * Shows a video's comment list in a FrameLayout, pages through it from the server, and posts new
 * comments and replies by adding them to the list before the request returns. showForVideo and
 * showForComment call resetAndLoad, which reloads only when the video id changes. It also bumps a
 * generation counter, so forCurrentList drops responses that belong to an earlier video.
 * listCallback appends each page, and loadMoreListener asks for the next page while hasMore holds.
 * The input dialog's send listener calls sendComment, and buildReplyCallback either stores the
 * server id on the local comment or removes the local entry on failure. Every list change ends in
 * refreshList.
 */
package com.cyvenor.noah.compc_play.ui.commentView.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.noah.compc_play.R;
import com.cyvenor.noah.compc_play.adapter.CommentAdapter;
import com.cyvenor.noah.compc_play.callback.OnCommentReplyListener;
import com.cyvenor.noah.compc_play.guard.RecordGuard;
import com.cyvenor.noah.compc_play.manager.LoginHelper;
import com.cyvenor.noah.compc_play.manager.config.CacheFeatureFlags;
import com.cyvenor.noah.compc_play.ui.commentView.listener.OnCommentCloseListener;
import com.cyvenor.noah.datalib.CommentListModule;
import com.cyvenor.noah.datalib.CommentModule;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.network.BaseNetCallback;
import com.cyvenor.noah.network.RequestParams2;
import com.cyvenor.noah.network.CommentCallback;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.medium.user.DeviceIdProvider;
import com.cyvenor.noah.pro_framework.service.report.bussiness.reporter.LikeReporter;
import com.cyvenor.noah.toolslib.ResUtils;
import com.cyvenor.noah.toolslib.ScreenUtils2;
import com.cyvenor.noah.toolslib.toast.ToastUtil;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;

import java.util.LinkedList;
import java.util.List;

/**
 * Also serves as the click listener for its own close and send buttons, and as the adapter's reply
 * listener. Nearly every field is read and written on the calls and callbacks below, with no
 * locking.
 */
public class CommentPopuView extends FrameLayout implements View.OnClickListener, OnCommentReplyListener {

    private LoadMoreRecycleView recyclerView;
    private CommentAdapter adapter;
    /**
     * The same list object is handed to the CommentAdapter constructor. This view changes it in
     * place and then calls refreshList to redraw.
     */
    private LinkedList<CommentModule> commentList = new LinkedList<>();
    private String videoId;
    /**
     * One-based number of the last page requested. The failure handlers step it back by one.
     */
    private int page = 1;
    private boolean hasMore = true;

    private TextView commentCountView;

    private com.cyvenor.noah.compc_play.ui.commentView.view.CommentInputDialog dialog;

    private View loadingView;
    private TextView emptyView;

    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    private CommentDetailPopuView detailView;

    private OnCommentCloseListener closeListener;

    private String subjectTitle;
    private String reportData;
    /**
     * Raised once per reload. Each list request captures the value current when it was sent, so
     * answers to older requests can be told apart.
     */
    private int listGeneration;

    public CommentPopuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot false returns the inflated view itself, so its body height
        // can be set before addView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_noah_comment_popu, this, false);
        setBodyHeight(context, view);
        addView(view);
        bindViews(context, view);
        initAnimators(context);
    }

    private void setBodyHeight(Context context, View view) {
        ViewGroup layout = view.findViewById(R.id.comment_body_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The height is a fixed fraction of the screen height, truncated by the int cast. For
        // example, a 2000 px screen gives 2000 × 0.6736453 = 1347.29, so the body is 1347 px tall.
        params.height = (int) (ScreenUtils2.getScreenHeight(context) * 0.6736453F);
        layout.setLayoutParams(params);
    }

    private void initAnimators(Context context) {
        float width = ScreenUtils2.getScreenWidth(context);
        float initX = -width;
        // show() moves x from 0 to minus the screen width, and hide() runs the reverse. Both take
        // 200 ms and both animate this view itself.
        showAnimator = ObjectAnimator.ofFloat(this, "x", 0, initX);
        showAnimator.setDuration(200);
        hideAnimator = ObjectAnimator.ofFloat(this, "x", initX, 0);
        hideAnimator.setDuration(200);
    }

    private void makeVisible() {
        setVisibility(VISIBLE);
    }

    public void show() {
        if (showAnimator != null) {
            showAnimator.start();
        }
    }

    public void hide() {
        if (hideAnimator != null) {
            hideAnimator.start();
        }
    }

    private void resetAndLoad(String videoId, String subjectTitle, String reportData, String commentId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // For the same video id this whole block is skipped, so the current list, page and reply
        // state are kept and nothing is requested.
        if (TextUtils.isEmpty(this.videoId) || !TextUtils.equals(videoId, this.videoId)) {
            showLoading();
            LikeReporter.getInstance().reportCommentListShow();
            this.videoId = videoId;
            this.subjectTitle = subjectTitle;
            this.reportData = reportData;
            adapter.setVideoInfo(videoId, reportData);
            // Must be raised before the new request goes out. Any response still in flight for the
            // previous video then fails the generation check in forCurrentList.
            listGeneration++;
            resetPage();
            commentList.clear();
            recyclerView.scrollToPosition(0);

            // resetPage sets page to 0 just above, but the first request of a new list must ask
            // for page 1.
            page = 1;
            loadReplies(commentId);
        }
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * The title is passed as subjectTitle and the video's report data as reportData. If a comment
     * is given, it becomes the reply target, but the input dialog is not opened.
     */
    public void showForComment(VideoInfo videoInfo, CommentModule commentModule) {
        if (videoInfo == null) {
            return;
        }
        makeVisible();
        // An empty commentId is passed, so the first-page request carries an empty commentId
        // parameter. If the video is unchanged, no reload happens, but replyTo still runs below.
        resetAndLoad(videoInfo.getVid(), videoInfo.getTitle(), videoInfo.getRdata(), "");

        if (commentModule != null) {
            replyTo(commentModule);
        }
    }

    /**
     * 展开视频对应的评论列表
     */
    public void showForVideo(VideoInfo videoInfo, String commentId) {
        if (videoInfo == null) {
            return;
        }
        makeVisible();
        // The commentId is sent only with this first-page request. Later pages come from
        // loadComments, which omits it.
        resetAndLoad(videoInfo.getVid(), videoInfo.getTitle(), videoInfo.getRdata(), commentId);
    }

    private void bindViews(Context context, View view) {
        loadingView = view.findViewById(R.id.comment_loading_layout);
        ContentLoadingProgressBar progress = view.findViewById(R.id.comment_loading_bar);
        // Tints the indeterminate spinner drawable with the color resource, using MULTIPLY
        // blending.
        progress.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(context, com.cyvenor.noah.viewlib.R.color.commen_pink), PorterDuff.Mode.MULTIPLY);

        view.findViewById(R.id.popu_commnet_close).setOnClickListener(this);
        view.findViewById(R.id.popu_comment_send_layout).setOnClickListener(this);
        commentCountView = view.findViewById(R.id.popu_comment_num);
        emptyView = view.findViewById(R.id.tv_comment_empty);
        recyclerView = view.findViewById(R.id.popu_commnet_list);

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnLoadMoreListener(loadMoreListener);

        adapter = new CommentAdapter(context, commentList);
        adapter.setOnReplyListener(this);
        recyclerView.setAdapter(adapter);
        if (dialog == null) {
            dialog = new com.cyvenor.noah.compc_play.ui.commentView.view.CommentInputDialog(getContext());
        }
        // The reply target is not passed in here. sendComment reads it back from the dialog at
        // send time.
        dialog.setOnSendListener(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String input) {
                sendComment(input);
            }
        });
    }

    /**
     * Builds the first-page request with the commentId. The answer goes to listCallback only if no
     * reload has happened since.
     */
    private void loadReplies(String commentId) {

        RequestParams2 params = new RequestParams2.RequestParamsBuilder()
                .add("videoId", videoId)
                .add("page", Integer.toString(page))
                .add("commentId", commentId)
                .build();
        NoahApi.getInstance().getCommentList(params, forCurrentList());
    }

    private void loadComments() {
        RequestParams2 params = new RequestParams2.RequestParamsBuilder()
                .add("videoId", videoId)
                .add("page", Integer.toString(page))
                .build();
        NoahApi.getInstance().getCommentList(params, forCurrentList());
    }

    /**
     * Captures listGeneration at the moment the request is built. For example, video A is opened
     * (generation 1) and its request is in flight when video B is opened (generation 2). A's
     * response then carries 1, which no longer matches 2, so it is ignored and never appended to
     * B's list.
     */
    private BaseNetCallback<BaseNetWorkModule<CommentListModule>> forCurrentList() {
        final int generation = listGeneration;
        return new BaseNetCallback<BaseNetWorkModule<CommentListModule>>() {
            @Override
            public void onSuccess(BaseNetWorkModule<CommentListModule> dataNetWorkModule) {
                if (generation == listGeneration) {
                    listCallback.onSuccess(dataNetWorkModule);
                }
            }

            @Override
            public void onFailure(BaseNetWorkModule<CommentListModule> dataNetWorkModule) {
                if (generation == listGeneration) {
                    listCallback.onFailure(dataNetWorkModule);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (generation == listGeneration) {
                    listCallback.onError(throwable);
                }
            }
        };
    }

    /**
     * 加载更多回调
     */
    private LoadMoreRecycleView.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Each load-more call advances page before the request. A failed request steps it
            // back, so the same page is asked for again.
            if (hasMore) {
                page = page + 1;
                loadComments();
            }
        }
    };

    private BaseNetCallback<BaseNetWorkModule<CommentListModule>> listCallback = new BaseNetCallback<BaseNetWorkModule<CommentListModule>>() {

        @Override
        public void onSuccess(BaseNetWorkModule<CommentListModule> dataNetWorkModule) {
            hideLoading();
            recyclerView.setLoading(false);
            CommentListModule commentListModule = dataNetWorkModule.getData();
            // When the payload has no data, the spinner is hidden, but hasMore, the list and the
            // empty label stay as they were.
            if (commentListModule != null) {
                hasMore = commentListModule.isMore();
                if (!hasMore) {
                    adapter.setNoMore(true);
                } else {
                    adapter.setNoMore(false);
                }
                // The total count is taken only from the first page's response, not from later
                // pages.
                if (page == 1) {
                    commentCountView.setText(ResUtils.getString(R.string.noah_comment_count,
                            commentListModule.getCommentCount()));
                }
                List<CommentModule> comments = commentListModule.getCommentList();
                if (comments != null) {
                    // Pages are appended in arrival order. Responses to requests sent before the
                    // last resetAndLoad are dropped before reaching here.
                    commentList.addAll(comments);
                }
                refreshList();
            }
        }

        @Override
        public void onFailure(BaseNetWorkModule<CommentListModule> dataNetWorkModule) {
            hideLoading();
            ToastUtil.showToast(dataNetWorkModule.getMsg());
            // Example: a page 1 request fails, so page falls to 0. The next load-more raises it to
            // 1 and asks for page 1 again. The server's message is shown as a toast first.
            if (page > 0) {
                page--;
            }
            recyclerView.setLoading(false);
            refreshList();
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            // 加载失败时回退页码
            if (page > 0) {
                // Example: loading page 3 throws, so page drops to 2, and the next load-more asks
                // for page 3 again. onFailure rolls the page back the same way.
                page--;
            }
            recyclerView.setLoading(false);
            refreshList();
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.popu_commnet_close) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else if (view.getId() == R.id.popu_comment_send_layout) {
            // When RecordGuard.intercept returns true, nothing further happens on this click and
            // the dialog stays closed.
            if (RecordGuard.intercept(getContext())) {
            } else {
                showInput();
            }
        }
    }

    /**
     * Carries what sendComment added locally into the post callback, through setExtra and
     * getExtra. For a new comment, comment is that local module. For a reply, comment is the
     * parent whose reply list got the local entry.
     */
    static class PendingReply {
        boolean isReply;
        CommentModule comment;
    }

    /**
     * 如果发送的是评论，直接出现全新的评论数据
     * 如果发送的是回复，显示在具体的评论数据里面
     */
    private void sendComment(String content) {
        LikeReporter.getInstance().reportCommentSend();

        RequestParams2.RequestParamsBuilder builder = new RequestParams2.RequestParamsBuilder();
        builder.add("videoId", videoId);
        builder.add("subjectTitle", subjectTitle);

        PendingReply pending = new PendingReply();

        // A reply target is present only after replyTo stored one in the dialog. Otherwise the
        // send is treated as a new top-level comment.
        if (dialog.getReplyTarget() instanceof CommentModule) {
            CommentModule commentModule = (CommentModule) dialog.getReplyTarget();
            builder.add("commentId", commentModule.getCommentId());
            LinkedList<CommentModule> list = commentModule.getReplyList();
            if (list == null) {
                list = new LinkedList<>();
                commentModule.setReplyList(list);
            }

            CommentModule newModule = new CommentModule();
            String commentContent = ResUtils.getString(R.string.noah_video_comment_reply) + "@" +
                    commentModule.getCommentBy() + "：" + content;
            newModule.setContent(commentContent);
            newModule.setCommentBy(DeviceIdProvider.getInstance().getNickName());
            // The local reply goes to the front of the parent's reply list and has no commentId.
            // The failure handlers find it by that empty id.
            list.add(0, newModule);
            refreshList();

            pending.isReply = true;
            pending.comment = commentModule;

            // When the parent has no id, no request is sent and the local reply stays in the list.
            if (!TextUtils.isEmpty(commentModule.getCommentId())) {
                builder.add("content", commentContent);
                NoahApi.getInstance().postComment(builder.build(), buildReplyCallback(pending));
            }
        } else {
            //点击的评论列表的发送，直接调用插入评论数据的接口
            String commentBy = DeviceIdProvider.getInstance().getNickName();
            String commentAvatar = DeviceIdProvider.getInstance().getAvatar();
            CommentModule commentModule = new CommentModule();
            commentModule.setContent(content);
            commentModule.setCommentBy(commentBy);
            commentModule.setCommentAvatar(commentAvatar);
            commentModule.setDate(ResUtils.getString(R.string.noah_just_now));
            commentModule.setUpCount("0");
            // An empty id marks the comment as not yet confirmed. onSuccess replaces it with the
            // id from the server's response.
            commentModule.setCommentId("");
            insertComment(commentModule);

            pending.isReply = false;
            pending.comment = commentModule;
            refreshList();

            builder.add("content", content);
            NoahApi.getInstance().postComment(builder.build(), buildReplyCallback(pending));
        }
    }

    /**
     * Places a new comment before the first entry that is neither fixed nor hot, so pinned and hot
     * comments stay on top. Example: for [fix, hot, normal], it goes in at index 2. For [fix,
     * hot], no plain entry exists, so it is appended at index 2. For an empty list, it becomes the
     * only entry.
     */
    private void insertComment(CommentModule commentModule) {
        if (commentList.isEmpty()) {
            commentList.add(commentModule);
        } else {
            for (int i = 0; i < commentList.size(); i++) {
                CommentModule module = commentList.get(i);
                if (!module.isFix() && !module.isHot()) {
                    commentList.add(i, commentModule);
                    return;
                } else {
                    if (i == commentList.size() - 1) {
                        commentList.add(commentModule);
                        return;
                    }
                }
            }
        }
    }

    /**
     * The same pending object is stored with setExtra and read back in every callback. Local
     * changes are undone only on failure or error.
     */
    private CommentCallback<BaseNetWorkModule<CommentModule>> buildReplyCallback(final PendingReply pending) {
        CommentCallback<BaseNetWorkModule<CommentModule>> callback = new CommentCallback<BaseNetWorkModule<CommentModule>>() {

            @Override
            public void onSuccess(BaseNetWorkModule<CommentModule> commentModuleBaseNetWorkModule) {
                if (commentModuleBaseNetWorkModule != null) {
                    if (!CacheFeatureFlags.isSilentMode()) {
                        Context context = getContext();
                        ToastUtil.showToast(context.getString(R.string.noah_comment_send_success));
                    }

                    PendingReply p = (PendingReply) getExtra();
                    // Only a new top-level comment gets the server id written back. A local reply
                    // keeps its empty id after success.
                    if (!p.isReply) {
                        p.comment.setCommentId(commentModuleBaseNetWorkModule.getData().getCommentId());
                    }

                    LoginHelper.getInstance().onCommentSent();
                }
            }

            @Override
            public void onFailure(BaseNetWorkModule<CommentModule> commentModuleBaseNetWorkModule) {
                ToastUtil.showErrorToast(commentModuleBaseNetWorkModule.getMsg());

                PendingReply p = (PendingReply) getExtra();
                if (!p.isReply) {
                    // Removes the local comment by object, wherever insertComment placed it.
                    commentList.remove(p.comment);
                } else {
                    CommentModule target = pending.comment;
                    LinkedList<CommentModule> list = target.getReplyList();
                    if (list != null) {
                        // 移除尚未获得 id 的本地回复
                        for (CommentModule m : list) {
                            if (TextUtils.isEmpty(m.getCommentId())) {
                                list.remove(m);
                                // Stopping right after the removal matters. Continuing the
                                // for-each over a LinkedList after a structural change would throw
                                // ConcurrentModificationException. It also means only the first
                                // reply with an empty id is removed.
                                break;
                            }
                        }
                    }
                }
                // Redraws after the rollback so the removed entry leaves the screen.
                refreshList();
            }

            @Override
            public void onError(Throwable throwable) {
                // Same rollback as onFailure, but there is no response message to show, so no
                // toast appears.
                PendingReply p = (PendingReply) getExtra();
                if (!p.isReply) {
                    commentList.remove(p.comment);
                } else {
                    CommentModule target = pending.comment;
                    LinkedList<CommentModule> list = target.getReplyList();
                    if (list != null) {
                        // 移除尚未获得 id 的本地回复
                        for (CommentModule m : list) {
                            if (TextUtils.isEmpty(m.getCommentId())) {
                                list.remove(m);
                                break;
                            }
                        }
                    }
                }

                refreshList();
            }
        };
        callback.setExtra(pending);
        return callback;
    }

    private void resetPage() {
        // Only resetAndLoad calls this, and it sets page to 1 right after.
        page = 0;
    }

    public void showInput() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setDetailView(CommentDetailPopuView detailView) {
        this.detailView = detailView;
        if (adapter != null) {
            // The adapter is created in the constructor, so after construction this always
            // installs the listener.
            adapter.setOnCommentClickListener(new DetailOpenListener());
        }
    }

    private class DetailOpenListener implements CommentAdapter.OnCommentClickListener {
        @Override
        public void onCommentClick(CommentModule module) {
            if (detailView != null) {
                // The detail view gets the same video id, title and report data this view is
                // showing, then the tapped comment.
                detailView.showComments(videoId, subjectTitle, reportData);
                detailView.setCommentModule(module);
                // Starts showAnimator on this view, which slides it from x = 0 to minus the screen
                // width.
                CommentPopuView.this.show();
            }
        }
    }

    private void replyTo(CommentModule commentModule) {
        // A comment without an id cannot be replied to on the server, so it is ignored here. The
        // guard check also keeps the reply target unchanged when recording is intercepted.
        if (TextUtils.isEmpty(commentModule.getCommentId()) || RecordGuard.intercept(getContext())) {
            return;
        }
        if (dialog != null) {
            dialog.setHint(ResUtils.getString(R.string.noah_video_comment_reply) + "@" + commentModule.getCommentBy() + "：");
            dialog.setReplyTarget(commentModule);
        }
    }

    @Override
    public void onReply(CommentModule commentModule) {
        if (RecordGuard.intercept(getContext())) {
            return;
        }
        // showInput is reached whether or not replyTo stored a new target. If it returned early,
        // the dialog opens with whatever target it held before.
        replyTo(commentModule);
        showInput();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        // Clears the reference so a later tap after detach does not open the detail view.
        detailView = null;
    }

    public void setCloseListener(OnCommentCloseListener listener) {
        closeListener = listener;
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Checks the adapter's item count, not commentList's size, to decide whether the empty
            // label shows.
            boolean isEmpty = (adapter.getItemCount() == 0);
            if (isEmpty) {
                emptyView.setVisibility(VISIBLE);
            } else {
                emptyView.setVisibility(GONE);
            }
        }
    }
}
