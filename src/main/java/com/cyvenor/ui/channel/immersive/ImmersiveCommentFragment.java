package com.cyvenor.ui.channel.immersive;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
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
import com.rallerel.imgo.util.FragmentUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.ReportState;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.VodPfcFantuanValue;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.event.CommentEvent;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.channel.immersive.mvp.CommentDetailPresenter;
import com.cyvenor.ui.channel.immersive.mvp.CommentDetailView;
import com.cyvenor.ui.channel.immersive.view.CommentActionDialog;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.magnifier.MagnifierVideoActivity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ImmersiveCommentFragment extends BaseFragment2 implements ImmersiveCommentAdapter.CommentActionListener,
        CommentDetailView {

    public static final String VID_KEY = "BUNDLE_VID";

    private static final int REQUEST_USER_INFO = 1;
    @BindView(R.id.rvCommentList)
    public NestRecyclerView mRecyclerView;
    @BindView(com.rallerel.imgo.activity.R.id.ptrFrameLayout)
    public CusPtrFrameLayout mPtrFrameLayout;
    @BindView(com.rallerel.imgo.activity.R.id.loadingFrame)
    public CommonLoadingFrame mLoadingFrame;
    @BindView(R.id.ivHead)
    public MgFrescoImageView mIvHead;

    @BindView(com.rallerel.imgo.activity.R.id.lNoneComment)
    public View mIvNoneComment;
    @BindView(com.rallerel.imgo.activity.R.id.rlClose)
    public RelativeLayout mRlClose;
    @BindView(com.cyvenor.personalcenter.R.id.rlSendComment)
    public RelativeLayout mRlSendComment;

    private LinearLayoutManagerWrapper layoutManager;
    private ImmersiveCommentAdapter adapter;

    private UserInfoObserver userInfoObserver = new UserInfoObserver(this);

    private CloseListener closeListener;

    private CommentActionDialog commentMenuDialog;
    private ReportOptionDialog reportDialog;
    public CommentDetailPresenter presenter;

    public ImmersiveCommentDetailFragment detailFragment;

    public int scrollPosition;
    private boolean needScrollToPosition;
    public ClickEventReporter statistics;

    @Nullable
    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected void onInitializeUI(View parentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(parentView, savedInstanceState);
        presenter = new CommentDetailPresenter(this);
        UserManager.getInstance().addUserInfoListener(userInfoObserver);

        layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new com.cyvenor.widget.recyclerview.LinearDividerDecoration(getResources().getColor(com.teltenix.R.color.skin_color_divider), 1));
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new ImmersiveCommentAdapter(getActivity(), presenter.comments, getLayoutInflater());
        adapter.setCommentActionListener(this);
        mRecyclerView.setAdapter(adapter);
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (needScrollToPosition) {
                    needScrollToPosition = false;
                    int i = scrollPosition - layoutManager.findFirstVisibleItemPosition();
                    if (i >= 0 && i < mRecyclerView.getChildCount()) {
                        View child = mRecyclerView.getChildAt(i);
                        int top = child.getTop();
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
        this.statistics = ClickEventReporter.getInstance(getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            presenter.vid = arguments.getString(VID_KEY);
        }
        if (this.presenter != null) {
            presenter.refresh();
            presenter.loadComments();
        }
        loadData(REQUEST_USER_INFO);
        ReportState.set("", "");
        ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
    }

    @OnClick({com.rallerel.imgo.activity.R.id.rlClose, com.cyvenor.personalcenter.R.id.rlSendComment})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.rallerel.imgo.activity.R.id.rlClose) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else if (id == com.cyvenor.personalcenter.R.id.rlSendComment) {
            if (getActivity() == null || presenter == null) {
                return;
            }
            if (getActivity() instanceof ImmersivePlayActivity) {
                ImmersivePlayActivity aty = (ImmersivePlayActivity) getActivity();
                aty.showSendCommentFragment(presenter.vid);

                statistics.reportClick("23", "1", "14", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
            }
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == REQUEST_USER_INFO) {
            UserInfo user = UserManager.getInstance().getUserInfo();
            ImageLoader.load(mIvHead, user == null ? "" : user.getAvatar(),
                    ImageRequestBuilder2.create(ImageLoader.defaultOptions)
                            .setCircle(true)
                            .placeholder(R.drawable.icon_default_avatar_90)
                            .setDiskCache(true)
                            .build(), new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            mIvHead.setImageResource(0);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        int type = event.getEventCode();
        // comment change events
        if (event.getCategory() == 2228224) {
            CommentEvent msg = (CommentEvent) event;
            switch (type) {
                // 删除
                case 1:
                    if (presenter != null) {
                        ListIterator<CommentEntity.Data.Comment> commentListIterator = presenter.comments.listIterator();
                        while (commentListIterator.hasNext()) {
                            int position = commentListIterator.nextIndex();
                            CommentEntity.Data.Comment comment = commentListIterator.next();
                            if (comment.commentId == msg.commentId) {
                                if (adapter != null && position < adapter.getCount()) {
                                    adapter.notifyItemRemoved(position);
                                    adapter.notifyItemRangeChanged(position, adapter.getCount() - position);
                                }
                                commentListIterator.remove();
                                break;
                            }
                        }
                        if (presenter.comments.size() == 0) {
                            showEmptyView();
                        }
                    }
                    break;
                // 新的评论
                case 2:
                    CommentEntity.Data.Comment comment = msg.comment;
                    if (presenter != null && comment != null) {
                        for (int i = 0; i < presenter.comments.size(); i++) {
                            CommentEntity.Data.Comment entity = presenter.comments.get(i);
                            if (entity.commentId == msg.parentId) {
                                List<CommentEntity.Data.Comment.Reply> replies = new ArrayList<>();

                                CommentEntity.Data.Comment.Reply reply = new CommentEntity.Data.Comment.Reply();
                                reply.user = comment.user;
                                reply.toUser = comment.toUser;
                                reply.commentId = comment.commentId;
                                reply.content = comment.content;
                                reply.praiseNum = comment.praiseNum;
                                replies.add(reply);

                                if (entity.replyList != null && !entity.replyList.isEmpty()) {
                                    replies.add(entity.replyList.get(0));
                                }
                                entity.replyList = replies;
                                refreshItem(i);
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onCommentAction(int action, CommonViewHolder holder, int position, CommentEntity.Data.Comment entity, int index) {
        String item = "";
        boolean needShift = false;
        switch (action) {
            // 更多操作
            case 2:
                showCommentMenu(position, entity);

                statistics.reportClick("23", "1", "7", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                break;

            // 图片点击
            case 3:
                if (entity.type == 1 && entity.images != null && !entity.images.isEmpty()
                        && getActivity() instanceof ImmersivePlayActivity) {
                    ArrayList<String> datas = new ArrayList<>();
                    for (CommentEntity.Data.Comment.Image image : entity.images) {
                        if (image == null) {
                            continue;
                        }
                        if (image.big == null) {
                            image.big = "";
                        }
                        datas.add(image.big);
                    }
                    ((ImmersivePlayActivity) getActivity()).showCommentPicFragment(datas, index);
                }

                statistics.reportClick("23", "1", "1", "", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                break;

            // 视频封面点击
            case 4:
                statistics.reportClick("23", "1", "2", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                if (entity.video == null) {
                    break;
                }
                if (entity.video.state != 1) {
                    ToastUtils.showToast(activity.getResources().getString(R.string.video_play_audit_not_pass));
                    break;
                }
                MagnifierVideoActivity.launchWithTransition(activity, holder, null, "", entity.video.videoId,
                        entity.video.size);
                break;

            // 点赞
            case 5:
                if (entity.state != 1) {
                    ToastUtils.showToast(activity.getResources().getString(R.string.comment_not_pass_praise));
                    break;
                }
                if (UserManager.isLogin()) {
                    entity.isPraise = !entity.isPraise;
                    if (presenter != null) {
                        presenter.setPraise(entity.isPraise, entity);
                    }
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }

                    item = entity.isPraise ? "4" : "5";
                    statistics.reportClick("23", "1", item, "0", "");
                    ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                } else {
                    LoginEntry.showLoginFromPage(23);
                }
                break;

            // 回复
            case 7:
                if (entity.state != 1) {
                    ToastUtils.showToast(activity.getResources().getString(R.string.comment_not_pass_reply));
                    break;
                }
                if (activity != null) {
                    ((ImmersivePlayActivity) activity).showReplyCommentFragment("1", entity, 1);

                    statistics.reportClick("23", "1", "3", "0", "");
                    ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                }
                break;

            // 分享
            case 8:
                if (activity == null || activity.isFinishing() || entity.shareInfo == null) {
                    return;
                }

                if (entity.state != 1) {
                    ToastUtils.showToast(activity.getResources().getString(R.string.comment_not_pass_share));
                    return;
                }

                if (entity.type == 2 && entity.video != null && entity.video.state != 1) {
                    ToastUtils.showToast(activity.getResources().getString(R.string.video_share_audit_not_pass));
                    return;
                }

                ShareInfo info = new ShareInfo(entity.shareInfo.img, entity.shareInfo.title, entity.shareInfo.url,
                        entity.shareInfo.desc);
                info.setValue("2").setNeedReportShareSuccess(false).setTypeList(ShareTypes.getDefaultTypes());
                if (entity.type == 2) {
                    info.setVideoShare(true);
                }
                MGShareActivity.goShare(activity, info, 0, NewShareHelper.getInstance().createShareDialog(activity));

                statistics.reportClick("23", "1", "6", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                break;

            // 回复列表点击
            case 9:
                if (index == 1) {
                    needShift = true;
                }
                openCommentDetail(entity, needShift);
                break;

            // 用户点击
            case 1:
                if (entity != null && entity.user != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(activity, entity.user.uuid, 0, null);
                    VodPfcFantuanValue vodVal = new VodPfcFantuanValue(entity.user.uuid);
                    Gson gson = new Gson();
                    String vodValStr = gson.toJson(vodVal);
                    EventClickData clickData = new EventClickData("", String.valueOf(27), vodValStr);
                    if (entity.video != null) {
                        clickData.setCpid(entity.video.videoId);
                    }
                    BigDataReporter2.getInstance().report(clickData);

                    statistics.reportClick("23", "1", "15", "0", "0");
                    ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                } else {
                    return;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().removeUserInfoListener(userInfoObserver);
        super.onDestroy();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    private void openCommentDetail(CommentEntity.Data.Comment entity, boolean needShift) {
        if (presenter == null) {
            return;
        }
        if (detailFragment == null) {
            detailFragment = new ImmersiveCommentDetailFragment();
            detailFragment.setCloseListener(new ImmersiveCommentDetailFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    removeChildFragment(detailFragment);
                    detailFragment = null;

                    ReportManager.getInstance().reportCv("c_commentdetail", "v_immerse", null);
                    ReportState.set("", "");
                    ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
                }
            });
        }
        Bundle args = new Bundle();
        args.putString(ImmersiveCommentFragment.VID_KEY, presenter.vid);
        args.putLong("BUNDLE_COMMENT_ID", entity.commentId);
        args.putBoolean("BUNDLE_NEED_LOCATE", needShift);
        detailFragment.setArguments(args);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom,
                com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.flFragment, detailFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void removeChildFragment(BaseFragment2 fragment) {
        if (fragment != null && fragment.isVisible() && !fragment.isFinishedState()) {
            FragmentUtils.executePendingTransactions(getChildFragmentManager());
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom,
                    com.teltenix.R.anim.fragment_slide_out_up);
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public boolean dismissCommentDetail() {
        if (detailFragment != null && detailFragment.isVisible()) {
            removeChildFragment(detailFragment);
            detailFragment = null;
            return true;
        }
        return false;
    }

    @Override
    public void showCommentMenu(final int position, final CommentEntity.Data.Comment comment) {
        if (comment == null || comment.user == null) {
            return;
        }

        boolean isSelfComment = false;
        if (!TextUtils.isEmpty(comment.user.uuid) && TextUtils.equals(comment.user.uuid, DeviceUtil.getUuid())) {
            isSelfComment = true;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogUtils.dismissDialog(commentMenuDialog);

        commentMenuDialog = new CommentActionDialog(activity);
        commentMenuDialog.setSelfComment(isSelfComment);
        commentMenuDialog.setMenuVisibility(View.GONE);
        commentMenuDialog.setCommentActionListener(new CommentActionDialog.CommentActionListener() {
            @Override
            public void onReport() {
                DialogUtils.dismissDialog(commentMenuDialog);
                showReportDialog(comment);

                statistics.reportClick("23", "1", "8", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
            }

            @Override
            public void onCancel() {
                DialogUtils.dismissDialog(commentMenuDialog);
            }

            @Override
            public void onDelete() {
                DialogUtils.dismissDialog(commentMenuDialog);
                if (presenter != null) {
                    presenter.deleteComment(comment);
                }
                if (adapter != null && position < adapter.getCount()) {
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getCount() - position);
                }

                statistics.reportClick("23", "1", "10", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
            }

            @Override
            public void onOther() {
                DialogUtils.dismissDialog(commentMenuDialog);

                statistics.reportClick("23", "1", "9", "0", "");
                ReportManager.getInstance().reportCv("c_comment", "v_immerse", null);
            }
        });
        commentMenuDialog.show();
    }

    @Override
    public void showReportDialog(final CommentEntity.Data.Comment comment) {
        if (presenter == null || presenter.reportOptions == null || presenter.reportOptions.isEmpty()) {
            return;
        }
        DialogUtils.dismissDialog(reportDialog);
        reportDialog = new ReportOptionDialog(activity, presenter.reportOptions);
        reportDialog.setListener(new ReportOptionDialog.ReportOptionListener() {
            @Override
            public void onOptionClick(int index, ComplaintChoosenEntity.Data.Choosen option) {
                DialogUtils.dismissDialog(reportDialog);
                if (presenter != null) {
                    presenter.reportComment(comment, option);
                }
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismissDialog(reportDialog);
            }
        });
        reportDialog.show();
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
    public void showEmptyView() {
        DialogUtils.setViewVisibility(mIvNoneComment, View.VISIBLE);
        DialogUtils.setVisibility(mPtrFrameLayout, View.GONE);
    }

    @Override
    public void showCommentList() {
        DialogUtils.setViewVisibility(mIvNoneComment, View.GONE);
        DialogUtils.setVisibility(mPtrFrameLayout, View.VISIBLE);
    }

    @Override
    public void finishRefresh() {
        if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void refreshItem(int position) {
        if (adapter != null) {
            if (position >= 0 && position < adapter.getCount()) {
                adapter.notifyItemChanged(position);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void scrollToCommentPosition(int position) {
        if (mRecyclerView == null || layoutManager == null || position < 0) {
            return;
        }
        scrollPosition = position;

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        if (position <= firstVisibleItemPosition) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            View child = mRecyclerView.getChildAt(position - firstVisibleItemPosition);
            int top = child.getTop();

            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);

            needScrollToPosition = true;
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_immersive_comment;
    }

    public interface CloseListener {
        void onClose();
    }

    private static class UserInfoObserver implements UserManager.UserInfoListener {

        private WeakReference<ImmersiveCommentFragment> fragmentRef;

        public UserInfoObserver(ImmersiveCommentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo event) {
            if (fragmentRef == null) {
                return;
            }
            ImmersiveCommentFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.loadData(REQUEST_USER_INFO);
        }
    }
}
