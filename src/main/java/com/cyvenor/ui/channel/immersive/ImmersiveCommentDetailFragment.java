package com.cyvenor.ui.channel.immersive;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.VodPfcFantuanValue;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.cyvenor.event.CommentEvent;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.channel.immersive.presenter.CommentDetailPresenter;
import com.cyvenor.ui.channel.immersive.presenter.CommentDetailView;
import com.cyvenor.ui.channel.immersive.view.CommentActionDialog;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.magnifier.MagnifierVideoActivity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.cyvenor.widget.recyclerview.NestRecyclerView;
import com.cyvenor.widget.recyclerview.RecyclerDivider;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ImmersiveCommentDetailFragment extends BaseFragment2 implements
        ImmersiveCommentAdapter.CommentActionListener, CommentDetailView {

    public static final String ARG_VID = "BUNDLE_VID";
    public static final String ARG_COMMENT_ID = "BUNDLE_COMMENT_ID";
    public static final String ARG_NEED_LOCATE = "BUNDLE_NEED_LOCATE";

    private static final int MSG_REFRESH_AVATAR = 1;

    @BindView(com.rallerel.imgo.activity.R.id.rlClose)
    public RelativeLayout mRlClose;
    @BindView(com.rallerel.imgo.activity.R.id.ptrFrameLayout)
    public CusPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rvReplyList)
    public NestRecyclerView mRecyclerView;
    @BindView(R.id.ivDelComment)
    public ImageView mIvDelComment;
    @BindView(R.id.ivHead)
    public MgFrescoImageView mIvHead;
    @BindView(R.id.rlReplyComment)
    public RelativeLayout mRlReplyComment;
    @BindView(R.id.llReplyComment)
    public LinearLayout mLlReplyComment;
    @BindView(com.rallerel.imgo.activity.R.id.loadingFrame)
    public CommonLoadingFrame mLoadingFrame;
    public CommentDetailPresenter presenter;
    public BigDataStatistics bigDataStatistics;
    private ImmersiveCommentReplyAdapter replyAdapter;
    private LinearLayoutManagerWrapper layoutManager;
    private CommentActionDialog commentActionDialog;
    private OnCloseListener closeListener;
    private ReportOptionDialog reportDialog;
    private boolean pendingScrollToReply;
    private UserInfoChangeListener userInfoChangeListener = new UserInfoChangeListener(this);

    @Nullable
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        presenter = new CommentDetailPresenter(this);
        UserManager.getInstance().addUserInfoListener(userInfoChangeListener);
        layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerDivider(getResources().getColor(com.teltenix.R.color.skin_color_divider), 1));
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            // 关闭默认动画
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        replyAdapter = new ImmersiveCommentReplyAdapter(getActivity(), presenter.comments, getLayoutInflater());
        replyAdapter.setListener(this);
        mRecyclerView.setAdapter(replyAdapter);
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (presenter != null) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pendingScrollToReply) {
                    pendingScrollToReply = false;
                    int firstPos = layoutManager.findFirstVisibleItemPosition();
                    int toPos = 1;
                    int index = toPos - firstPos;
                    // 判断index是否越界
                    if (index >= 0 && index < mRecyclerView.getChildCount()) {
                        View childAt = mRecyclerView.getChildAt(index);
                        int top = childAt.getTop();
                        mRecyclerView.scrollBy(0, top);
                    }
                }
            }
        });
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (presenter != null) {
                    presenter.refresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        bigDataStatistics = BigDataStatistics.getInstance(getContext());
        Bundle arg = getArguments();
        if (arg != null) {
            presenter.vid = arg.getString(ARG_VID);
            presenter.commentId = arg.getLong(ARG_COMMENT_ID);
            presenter.needLocate = arg.getBoolean(ARG_NEED_LOCATE);
        }
        if (presenter != null) {
            presenter.refresh();
            presenter.loadComments();
        }
        sendMessage(MSG_REFRESH_AVATAR);
        StatisticsHelper.reportPageView("", "");
        ReportManager.getInstance().reportCv("c_commentdetail", "v_immerse", null);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_REFRESH_AVATAR:
                UserInfo info = UserManager.getInstance().getUserInfo();
                ImageLoader.load(mIvHead, info == null ? "" : info.getAvatar(),
                        ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS).setCircle(true)
                                .setPlaceholder(R.drawable.icon_default_avatar_90)
                                .setCacheable(true).build(),
                        new ImageLoadCallback() {
                            @Override
                            public void onSuccess() {
                                mIvHead.setImageResource(0);
                            }

                            @Override
                            public void onError() {
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        final int what = event.getEventCode();
        switch (event.getCategory()) {
            case 2228224:
                CommentEvent fantuanEvent = (CommentEvent) event;
                if (what == 1) {
                    if (presenter != null
                            && presenter.commentId == fantuanEvent.commentId
                            && closeListener != null) {
                        closeListener.onClose();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().removeUserInfoListener(userInfoChangeListener);
        super.onDestroy();
    }

    @OnClick({com.rallerel.imgo.activity.R.id.rlClose, R.id.rlReplyComment})
    public void onClick(View view) {
        int i = view.getId();
        if (i == com.rallerel.imgo.activity.R.id.rlClose) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else if (i == R.id.rlReplyComment) {
            if (presenter != null
                    && presenter.comments != null
                    && !presenter.comments.isEmpty()
                    && presenter.comments.get(0) != null
                    && getActivity() != null) {
                CommentEntity.Data.Comment comment = presenter.comments.get(0);
                if (comment.state != 1) {
                    ToastUtils.show(hostActivity.getResources().getString(R.string.comment_not_pass_reply));
                    return;
                }
                if (getActivity() instanceof ImmersivePlayActivity) {
                    ((ImmersivePlayActivity) hostActivity).showReplyCommentFragment("2",
                            comment, 2);
                }
                bigDataStatistics.reportEvent("23", "2", "3", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
            }
        }
    }

    @Override
    public void onCommentAction(int type, CommonViewHolder holder, int position, CommentEntity.Data.Comment comment, int imagePosition) {
        switch (type) {
            case 1: // 用户主页
                if (comment != null && comment.user != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(hostActivity,
                            comment.user.uuid, 0, null);
                    String eventStr = new Gson().toJson(new VodPfcFantuanValue(comment.user.uuid));
                    EventClickData data = new EventClickData("",
                            String.valueOf(27),
                            eventStr);

                    if (comment.video != null) {
                        data.setCpid(comment.video.videoId);
                    }
                    BigDataReporter2.getInstance().report(data);
                    bigDataStatistics.reportEvent("23", "2", "15", "0", "0");
                    ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                }
                break;
            case 2: // 更多操作
                onCommentOptionsClick(position, comment);
                bigDataStatistics.reportEvent("23", "2", "7", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                break;
            case 3: // 查看图片
                if (comment.type == 1 && comment.images != null && !comment.images.isEmpty()
                        && getActivity() instanceof ImmersivePlayActivity) {
                    ArrayList<String> images = new ArrayList<>();
                    for (CommentEntity.Data.Comment.Image image : comment.images) {
                        if (image == null)
                            continue;
                        if (image.big == null) {
                            image.big = "";
                        }
                        images.add(image.big);
                    }
                    ((ImmersivePlayActivity) getActivity()).showCommentPicFragment(images, imagePosition);
                }
                bigDataStatistics.reportEvent("23", "2", "1", "", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                break;
            case 4: // 播放视频
                bigDataStatistics.reportEvent("23", "2", "2", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                if (null != comment.video) {
                    if (comment.video.state != 1) {
                        ToastUtils.show(hostActivity.getResources().getString(R.string.video_play_audit_not_pass));
                        return;
                    }
                    MagnifierVideoActivity.launchWithTransition(hostActivity, holder, null, "",
                            comment.video.videoId,
                            comment.video.size);
                }
                break;
            case 5: // 点赞
                if (comment.state != 1) {
                    ToastUtils.show(hostActivity.getResources().getString(R.string.comment_not_pass_praise));
                    return;
                }
                if (UserManager.isLogin()) {
                    comment.isPraise = !comment.isPraise;
                    if (presenter != null) {
                        presenter.setPraise(comment.isPraise, comment);
                    }
                    if (replyAdapter != null) {
                        replyAdapter.notifyItemChanged(position);
                    }
                    bigDataStatistics.reportEvent("23", "2",
                            comment.isPraise ? "4" : "5",
                            "0", "");
                    ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                } else {
                    LoginEntry.login(23);
                }
                break;
            case 6: // 回复
            case 7:
                if (comment.state != 1) {
                    ToastUtils.show(hostActivity.getResources().getString(R.string.comment_not_pass_reply));
                    return;
                }
                if (hostActivity != null) {
                    ((ImmersivePlayActivity) hostActivity).showReplyCommentFragment("2",
                            comment, 2);
                    bigDataStatistics.reportEvent("23", "2", "13", "0", "");
                    ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                }
                break;
            case 8: // 分享
                if (hostActivity == null || hostActivity.isFinishing() || comment.shareInfo == null) {
                    return;
                }
                if (comment.state != 1) {
                    ToastUtils.show(hostActivity.getResources().getString(R.string.comment_not_pass_share));
                    return;
                }
                if (comment.type == 2 && comment.video != null && comment.video.state != 1) {
                    ToastUtils.show(hostActivity.getResources().getString(R.string.video_share_audit_not_pass));
                    return;
                }

                ShareInfo shareInfo = new ShareInfo(comment.shareInfo.img, comment.shareInfo.title, comment.shareInfo.url, comment.shareInfo.desc);
                shareInfo.setValue("2").setNeedReportShareSuccess(false).setTypeList(ShareTypes.getShareTypes());
                if (comment.type == 2) {
                    shareInfo.setVideoShare(true);
                }
                MGShareActivity.goShare(hostActivity, shareInfo,
                        0, NewShareHelper.getInstance().createShareDialog(hostActivity));
                bigDataStatistics.reportEvent("23", "2", "6", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        DialogUtils.setVisibility(mLoadingFrame, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        DialogUtils.setVisibility(mLoadingFrame, View.GONE);
    }

    @Override
    public void showEditMode() {
        mIvDelComment.setVisibility(View.VISIBLE);
        mPtrFrameLayout.setVisibility(View.GONE);
        mLlReplyComment.setVisibility(View.GONE);
    }

    @Override
    public void showReplyMode() {
        mIvDelComment.setVisibility(View.GONE);
        mPtrFrameLayout.setVisibility(View.VISIBLE);
        mLlReplyComment.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshReplyItem(int position) {
        if (replyAdapter != null) {
            if (position >= 0 && position < replyAdapter.getCount()) {
                replyAdapter.notifyItemChanged(position);
            } else {
                replyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void completeRefresh() {
        if (null != mPtrFrameLayout && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void scrollToReplyPosition(int position) {
        if (mRecyclerView == null || layoutManager == null) return;
        if (position < 0) return;
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int toPos = 1;

        if (toPos <= firstVisibleItemPosition) {
            // 要跳转的位置不在第一个可见项之后，直接scrollToPosition跳转
            mRecyclerView.scrollToPosition(toPos);
        } else if (toPos <= lastVisibleItemPosition) {
            // 跳转位置在第一个可见项之后，且在最后一个可见项之前
            // 此时调用scrollBy滑动到指定位置
            int movePosition = toPos - firstVisibleItemPosition;
            int top = mRecyclerView.getChildAt(movePosition).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用scrollToPosition将要跳转的位置滚动到可见位置
            // 再在上面的滚动监听中调用scrollBy来确保要跳转的位置显示到正确的位置
            mRecyclerView.scrollToPosition(toPos);
            pendingScrollToReply = true;
        }
    }

    @Override
    public void onCommentOptionsClick(int position, final CommentEntity.Data.Comment comment) {
        if (comment == null
                || comment.user == null) {
            return;
        }
        boolean isMyComment = !TextUtils.isEmpty(comment.user.uuid)
                && TextUtils.equals(comment.user.uuid, DeviceUtil.getUserUuid());
        DialogUtils.dismissDialog(commentActionDialog);
        commentActionDialog = new CommentActionDialog(hostActivity);
        commentActionDialog.setMine(isMyComment);
        commentActionDialog.setOptionVisibility(View.GONE);
        commentActionDialog.setActionListener(new CommentActionDialog.CommentActionListener() {
            @Override
            public void onReport() {
                DialogUtils.dismissDialog(commentActionDialog);
                showReportDialog(comment);
            }

            @Override
            public void onCancel() {
                DialogUtils.dismissDialog(commentActionDialog);
            }

            @Override
            public void onDelete() {
                DialogUtils.dismissDialog(commentActionDialog);
                if (presenter != null) {
                    presenter.deleteComment(comment);
                }
                if (replyAdapter != null && position < replyAdapter.getCount()) {
                    replyAdapter.notifyItemRemoved(position);
                    replyAdapter.notifyItemRangeChanged(position,
                            replyAdapter.getCount() - position);
                }
            }

            @Override
            public void onDismiss() {
                DialogUtils.dismissDialog(commentActionDialog);
            }
        });
        commentActionDialog.show();
    }

    /**
     * 展示举报弹窗
     */
    @Override
    public void showReportDialog(final CommentEntity.Data.Comment comment) {
        if (presenter == null
                || presenter.reportOptions == null
                || presenter.reportOptions.isEmpty()) {
            return;
        }
        DialogUtils.dismissDialog(reportDialog);
        reportDialog = new ReportOptionDialog(hostActivity, presenter.reportOptions);
        reportDialog.setReportOptionListener(new ReportOptionDialog.ReportOptionListener() {
            @Override
            public void onOptionClick(int position, ComplaintChoosenEntity.Data.Choosen choosen) {
                DialogUtils.dismissDialog(reportDialog);
                if (presenter != null) {
                    presenter.reportComment(comment, choosen);
                }
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismissDialog(reportDialog);
            }
        });
        reportDialog.show();
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_immersive_comment_detail;
    }

    public interface OnCloseListener {

        void onClose();
    }

    private static class UserInfoChangeListener implements UserManager.UserInfoListener {

        private WeakReference<ImmersiveCommentDetailFragment> fragmentRef;

        public UserInfoChangeListener(ImmersiveCommentDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (fragmentRef == null) return;
            ImmersiveCommentDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.sendMessage(MSG_REFRESH_AVATAR);
        }
    }
}
