/*
 * Shows one comment and its replies in a panel that slides in from the right edge. showComments
 * starts the slide-in and stores the video ids. setCommentModule binds the parent comment into a
 * header and reloads replies from page 1, and load-more then fetches later pages into the comments
 * list behind the adapter. Each reply fetch is tagged with requestGeneration, so only responses
 * from the latest reload reach commentCallback. Sending a reply puts a local placeholder at the
 * top of the list; its own callback later fills in its id or removes it. Replies are fetched with
 * the videoId that showComments stored.
 */
package com.cyvenor.noah.compc_play.ui.commentView.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvenor.noah.compc_play.R;
import com.cyvenor.noah.compc_play.adapter.CommentAdapter;
import com.cyvenor.noah.compc_play.listener.CommentActionListener;
import com.cyvenor.noah.compc_play.manager.LoginHelper;
import com.cyvenor.noah.compc_play.manager.flags.CacheFeatureFlags;
import com.cyvenor.noah.compc_play.guard.RecordGuard;
import com.cyvenor.noah.compc_play.ui.commentView.listener.CommentCloseListener;
import com.cyvenor.noah.datalib.CommentListModule;
import com.cyvenor.noah.datalib.CommentModule;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.imagelib.NoahDrawView;
import com.cyvenor.noah.network.BaseNetCallback;
import com.cyvenor.noah.network.CommentCallback;
import com.cyvenor.noah.network.RequestParams2;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.medium.user.DeviceIdProvider;
import com.cyvenor.noah.pro_framework.service.report.bussiness.comment.LikeReporter;
import com.cyvenor.noah.toolslib.ResourceUtils;
import com.cyvenor.noah.toolslib.ScreenUtils2;
import com.cyvenor.noah.toolslib.settings.AppSettings;
import com.cyvenor.noah.toolslib.toast.ToastUtil;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the header buttons and as the adapter's
 * CommentActionListener, so replyTo is driven by taps on list rows.
 */
public class CommentDetailPopuView extends FrameLayout implements View.OnClickListener, CommentActionListener {
    private Context context;

    private LoadMoreRecycleView commentList;
    private CommentAdapter adapter;
    /**
     * Reply page cursor: 0 after a reset, 1 for the first fetch of a comment, raised by load-more
     * and lowered again on failure, never below 0.
     */
    private int page = 0;
    /**
     * Handed to CommentAdapter in initViews; every change made here is followed by
     * notifyDataSetChanged.
     */
    private List<CommentModule> comments = new ArrayList<>();
    private String videoId;
    private String subjectTitle;
    private CommentInputDialog inputPopu;
    /**
     * The parent comment whose replies are listed; its id keys both reply fetches and new replies.
     */
    private CommentModule comment;
    private boolean hasMore = true;
    /**
     * Raised on each reload. Example: the load for comment A runs with 1, the user opens B and it
     * becomes 2, so A's late response (tagged 1) is dropped.
     */
    private int requestGeneration = 0;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    private NoahDrawView userIcon;
    private TextView nameText;
    private TextView timeText;
    private TextView likeNumText;
    private ImageView likeIcon;
    private TextView contentText;
    private CommentPopuView parentPopu;
    private CommentCloseListener closeListener;

    public CommentDetailPopuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated unattached so the body height can be fixed before the view is added.
        View body = LayoutInflater.from(context).inflate(R.layout.layout_noah_comment_popu, this, false);
        setBodyHeight(context, body);
        addView(body);
        initViews(context, body);
        initAnimators(context);
    }

    private void setBodyHeight(Context context, View body) {
        ViewGroup commentBdy = body.findViewById(R.id.comment_body_layout);
        ViewGroup.LayoutParams params = commentBdy.getLayoutParams();
        // body takes a fixed share of the screen height
        params.height = (int) (ScreenUtils2.getScreenHeight(context) * 0.6736453F);
        // The params are set again so the new height takes effect; a 2000 px screen gives
        // (int)(2000 * 0.6736453) = 1347 px.
        commentBdy.setLayoutParams(params);
    }

    private void initAnimators(Context context) {
        // The x offset is the screen width: show moves x from the width to 0 and hide moves it
        // back, each over 200 ms.
        float deltaX = ScreenUtils2.getScreenWidth(context);
        showAnimator = ObjectAnimator.ofFloat(this, "x", deltaX, 0);
        showAnimator.setDuration(200);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view becomes visible as the slide starts; the hide animator has no listener,
                // so after hiding the view stays visible with x at the screen width.
                setVisibility(VISIBLE);
            }
        });

        hideAnimator = ObjectAnimator.ofFloat(this, "x", 0, deltaX);
        hideAnimator.setDuration(200);
    }

    private void playHideAnimation() {
        if (hideAnimator != null) {
            hideAnimator.start();
        }
    }

    /**
     * Only starts the slide-in and stores ids used later; replies are not fetched until
     * setCommentModule runs.
     */
    public void showComments(String videoId, String subjectTitle, String commentId) {
        playShowAnimation();
        this.videoId = videoId;
        this.subjectTitle = subjectTitle;
        adapter.setVideoInfo(videoId, commentId);
    }

    private void playShowAnimation() {
        if (showAnimator != null) {
            showAnimator.start();
        }
    }

    /**
     * Null is ignored. Passing a comment with the current id does nothing, so loaded replies and
     * scroll position stay; a different id triggers a full refresh.
     */
    public void setCommentModule(CommentModule module) {
        if (module == null) return;
        if (comment == null || !TextUtils.equals(comment.getCommentId(), module.getCommentId())) {
            comment = module;
            refreshComment();
        }
    }

    private void initViews(Context context, View body) {
        TextView commentNum = body.findViewById(R.id.popu_comment_num);
        commentNum.setText(R.string.noah_comment_detail);

        ImageView closeButton = body.findViewById(R.id.popu_commnet_close);
        closeButton.setOnClickListener(this);

        ImageView backButton = body.findViewById(R.id.popu_comment_back);
        backButton.setVisibility(VISIBLE);
        backButton.setOnClickListener(this);

        LinearLayout sendLayout = body.findViewById(R.id.popu_comment_send_layout);
        sendLayout.setOnClickListener(this);

        commentList = body.findViewById(R.id.popu_commnet_list);
        commentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        commentList.setOnLoadMoreListener(loadMoreListener);
        adapter = new CommentAdapter(context, comments);
        adapter.setCommentActionListener(this);
        commentList.setAdapter(adapter);

        if (inputPopu == null) {
            inputPopu = new CommentInputDialog(getContext());
        }
        // Typed text from the dialog is routed to sendComment.
        inputPopu.setOnSendListener(new CommentInputDialog.OnSendListener() {
            @Override
            public void onSend(String content) {
                sendComment(content);
            }
        });
    }

    private void sendComment(String content) {
        LikeReporter.getInstance().reportComment();

        RequestParams2.RequestParamsBuilder builder = new RequestParams2.RequestParamsBuilder();
        builder.put("videoId", (Object) videoId);
        builder.put("subjectTitle", (Object) subjectTitle);

        // When replying to a specific reply, the text is prefixed; for author u1 and text hi it
        // becomes the localized reply word followed by @u1：hi, and the placeholder shows that same
        // text.
        if (inputPopu.getReplyTarget() instanceof CommentModule) {
            CommentModule commentModule = (CommentModule) inputPopu.getReplyTarget();
            String target = commentModule.getCommentBy();
            content = ResourceUtils.getString(R.string.noah_video_comment_reply) + "@" + target + "：" + content;
        }
        // Replies are always posted under the comment bound by setCommentModule, which must have
        // run before a send.
        builder.put("commentId", (Object) comment.getCommentId());
        builder.put("content", (Object) content);

        // shown at once; the id is filled in when the server confirms
        CommentModule myComment = new CommentModule();
        myComment.setContent(content);
        String name = DeviceIdProvider.getInstance().getUserName();
        String imageUrl = DeviceIdProvider.getInstance().getAvatarUrl();
        myComment.setCommentBy(name);
        myComment.setCommentAvatar(imageUrl);
        myComment.setDate(ResourceUtils.getString(R.string.noah_just_now));
        myComment.setUpCount("0");
        // An empty id marks an unconfirmed placeholder; replyTo refuses such entries until the
        // server id arrives.
        myComment.setCommentId("");

        // Index 0 shows the new reply at the top; the same object becomes the callback payload so
        // it can be found again.
        comments.add(0, myComment);
        adapter.notifyDataSetChanged();
        NoahApi.getInstance().postReplyComment(builder.build(), buildSendCallback(myComment));
    }

    private void refreshComment() {
        // The header views are inflated and assigned only when the adapter reports it needs a
        // header; otherwise the existing header views are rebound.
        if (adapter.needsHeader()) {
            View header = LayoutInflater.from(context).inflate(R.layout.layout_noah_comment_detail_header, null, false);
            userIcon = header.findViewById(R.id.comment_user_icon);
            nameText = header.findViewById(R.id.comment_name);
            timeText = header.findViewById(R.id.comment_time);
            likeNumText = header.findViewById(R.id.comment_like_num);
            likeIcon = header.findViewById(R.id.comment_like_icon);
            contentText = header.findViewById(R.id.comment_content);
            bindCommentInfo();
            if (adapter != null) {
                adapter.setHeaderView(header);
                adapter.notifyDataSetChanged();
            }
        } else {
            bindCommentInfo();
        }

        resetPage();
        // The generation is raised before the list is cleared, so a late page for the previous
        // comment cannot be appended to the new one.
        requestGeneration++;
        comments.clear();
        commentList.scrollToPosition(0);
        // resetPage sets 0 just above, then 1 here; the first fetch always asks for page 1.
        page = 1;
        requestCommentPage();
    }

    private void bindCommentInfo() {
        userIcon.setNetImage(comment.getCommentAvatar());
        nameText.setText(comment.getCommentBy());
        timeText.setText(comment.getDate());
        likeNumText.setText(comment.getUpCount());
        String content = comment.getContent();
        // Only exact runs of four newlines are removed: a, four newlines, b gives ab, and five
        // newlines leave one.
        content = content.replace("\n\n\n\n", "");
        contentText.setText(content);
        // The liked state comes from locally stored comment ids, not from the server data.
        if (AppSettings.getLikedCommentIds().contains(comment.getCommentId())) {
            likeIcon.setImageResource(R.mipmap.ic_noah_comment_like);
        } else {
            likeIcon.setImageResource(R.mipmap.ic_noah_comment_dis_like);
        }
    }

    private void requestCommentPage() {
        RequestParams2 requestParams = new RequestParams2.RequestParamsBuilder()
                .add("videoId", videoId)
                .add("commentId", comment.getCommentId())
                .add("page", Integer.toString(page))
                .build();
        // Captured now and compared when the response arrives; a mismatch means a newer reload has
        // started.
        final int generation = requestGeneration;
        NoahApi.getInstance().getReplyCommentList(requestParams, new BaseNetCallback<BaseNetWorkModule<CommentListModule>>() {
            @Override
            public void handleSuccess(BaseNetWorkModule<CommentListModule> data) {
                if (generation == requestGeneration) {
                    commentCallback.handleSuccess(data);
                }
            }

            @Override
            public void handleFailure(BaseNetWorkModule<CommentListModule> data) {
                if (generation == requestGeneration) {
                    commentCallback.handleFailure(data);
                }
            }

            @Override
            public void onError(Throwable data) {
                if (generation == requestGeneration) {
                    commentCallback.onError(data);
                }
            }
        });
    }

    private LoadMoreRecycleView.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page advances only while the last response reported more. handleFailure and
            // onError step it back, so the next load-more asks for the same page again.
            if (hasMore) {
                page++;
                requestCommentPage();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The close button only notifies the listener, with no animation; back slides the panel
        // out through dismiss.
        if (v.getId() == R.id.popu_commnet_close) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else if (v.getId() == R.id.popu_comment_send_layout) {
            // When RecordGuard blocks, the input dialog is not opened.
            if (RecordGuard.shouldBlock(getContext())) {
                return;
            }
            showInput();
        } else if (v.getId() == R.id.popu_comment_back) {
            dismiss();
        }
    }

    /**
     * Hides the parent popup too, if one is attached; after detach parentPopu is null and only
     * this panel slides out.
     */
    public void dismiss() {
        if (parentPopu != null) {
            parentPopu.hide();
        }
        playHideAnimation();
    }

    private BaseNetCallback<BaseNetWorkModule<CommentListModule>> commentCallback = new BaseNetCallback<BaseNetWorkModule<CommentListModule>>() {
        @Override
        public void handleSuccess(BaseNetWorkModule<CommentListModule> data) {
            commentList.setLoading(false);
            CommentListModule module = data.getData();
            if (module != null) {
                // A response with a null module leaves hasMore at its previous value; pages are
                // appended after the entries already in the list.
                hasMore = module.isMore();
                List<CommentModule> commentModules = module.getCommentList();
                if (commentModules != null) {
                    comments.addAll(commentModules);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void handleFailure(BaseNetWorkModule<CommentListModule> data) {
            ToastUtil.showMessage(data.getMsg());
            // If the first page fails, page drops from 1 to 0 and the next load-more asks for page
            // 1 again.
            if (page > 0) {
                page--;
            }
            commentList.setLoading(false);
        }

        @Override
        public void onError(Throwable data) {
            // A transport error rolls the page back, as a server failure does.
            if (page > 0) {
                page--;
            }
            commentList.setLoading(false);
        }
    };

    /**
     * Each send gets its own callback carrying its placeholder as payload, so overlapping sends
     * each update or remove their own entry.
     */
    private CommentCallback<BaseNetWorkModule<CommentModule>> buildSendCallback(final CommentModule module) {
        CommentCallback<BaseNetWorkModule<CommentModule>> callback = new CommentCallback<BaseNetWorkModule<CommentModule>>() {
            @Override
            public void handleSuccess(BaseNetWorkModule<CommentModule> data) {
                // With null data nothing changes and the placeholder keeps its empty id.
                if (data != null) {
                    if (!CacheFeatureFlags.isSendToastDisabled()) {
                        ToastUtil.showMessage(CommentDetailPopuView.this.getContext().getString(R.string.noah_comment_send_success));
                    }
                    CommentModule myComment = (CommentModule) getPayload();
                    // Writing the server id turns the placeholder into a real entry that replyTo
                    // will accept.
                    myComment.setCommentId(data.getData().getCommentId());

                    LoginHelper.getInstance().notifyCommentAdded();
                }
            }

            @Override
            public void handleFailure(BaseNetWorkModule<CommentModule> data) {
                ToastUtil.showErrorMessage(data.getMsg());

                CommentModule comment = (CommentModule) getPayload();
                // The payload entry is taken out of the list, so a failed reply disappears from
                // the view.
                comments.remove(comment);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable data) {
                CommentModule comment = (CommentModule) getPayload();
                comments.remove(comment);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        callback.setPayload(module);
        return callback;
    }

    private void resetPage() {
        page = 0;
    }

    private void showInput() {
        if (inputPopu != null) {
            inputPopu.show();
        }
    }

    public void setParentPopu(CommentPopuView parentPopu) {
        this.parentPopu = parentPopu;
    }

    @Override
    public void replyTo(CommentModule module) {
        // Replies to a placeholder with an empty id are ignored, so the target always has a server
        // id.
        if (RecordGuard.shouldBlock(getContext())) {
            return;
        }
        if (TextUtils.isEmpty(module.getCommentId())) {
            return;
        }
        // The hint uses the same reply word and @author： form that sendComment prepends to the
        // text.
        inputPopu.setHintText(ResourceUtils.getString(R.string.noah_video_comment_reply) + "@" + module.getCommentBy() + "：");
        // sendComment reads this target to decide on the prefix.
        inputPopu.setReplyTarget(module);
        showInput();
    }

    public void setCloseListener(CommentCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (inputPopu != null) {
            inputPopu.release();
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        parentPopu = null;
    }
}
