/*
 * Shows the comments for one live history subject in a pull-to-refresh list, with the presenter
 * owning the comment list that the adapter displays and the fragment serving as the presenter's
 * view. onInitializeUI builds the presenter, adapter and listeners. onInitializeData then reads
 * the subject id and host tab from the arguments and starts the first load, so it depends on
 * onInitializeUI having run first. Item clicks are routed by component id to homepages, the image
 * viewer, audio playback, likes and events. A long press opens a more dialog whose listener
 * classes call back into the package-private fields.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.event.EventMessage;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.FantuanMoreDialog;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.detail.adapter.HostCommentListAdapter;
import com.cyvenor.ui.liveroom.detail.dialog.ReportOptionDialog;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.magnifier.MagnifierPhotoActivity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;

public class FantuanLiveHistoryHostCommentFragment extends BaseFragment2
        implements UserManager.UserInfoListener, HostCommentView, HostCommentListAdapter.ItemClickListener {

    /**
     * Host tab taken from the arguments; it stays null when none were passed, and the homepage
     * fallback in onItemClick then does nothing.
     */
    private LiveConfigEntity.TabsBean hostInfo;

    @BindView(com.rallerel.imgo.activity.R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;

    @BindView(com.rallerel.imgo.activity.R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLlEmpty;

    /**
     * These fields are package-private so the listener classes in this package can reach them;
     * each dialog field holds the one built last, so a new dialog can dismiss the old one.
     */
    HostCommentListAdapter adapter;
    FantuanLiveHistoryHostCommentPresenter presenter;
    FantuanMoreDialog moreDialog;
    ReportOptionDialog reportDialog;

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_fantuan_livehistory_hostcomment;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        UserManager.getInstance().addUserInfoListener(this);
        Bundle arg = getArguments();
        if (null != arg) {
            // Without arguments, subjectId keeps whatever value the presenter already had, and
            // hostInfo stays null but is still handed to the presenter and adapter.
            presenter.subjectId = arg.getString("fantuan_live_history_activityid");
            hostInfo = (LiveConfigEntity.TabsBean) arg.getSerializable("fantuan_live_history_hostinfo");
        }
        presenter.tabInfo = hostInfo;
        adapter.setHostTab(hostInfo);
        // The first load starts here, using the presenter and adapter created in onInitializeUI.
        presenter.refreshComment();
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        presenter = new FantuanLiveHistoryHostCommentPresenter(this);

        // With change animations off, the notifyItemChanged call used for likes rebinds the row
        // without a cross-fade.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        // The adapter gets presenter.comments itself, so changes the presenter makes to that list
        // show after updateCommentList. When the fragment has no activity, the fragment's context
        // is used instead.
        adapter = new HostCommentListAdapter(
                null == getActivity() ? context : getActivity(),
                presenter.comments);
        adapter.setItemListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingData(new LoadMoreListener(this));

        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new RefreshHandler(this));
    }


    @Override
    @WithTryCatchRuntime
    public void updateCommentList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void refreshComplete() {
        if (mPtrFrameLayout != null && mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
        // The empty view shows when the adapter is null or has no rows and hides otherwise; this
        // runs even when no refresh was in progress.
        DialogUtils.setVisibility(mLlEmpty, ((null != adapter) && (adapter.getItemCount() != 0)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);

        if (null == event) {
            return;
        }

        // Only code 23 carried by an EventMessage is handled. The do-while(false) block lets a
        // missing message, comment or comment user skip the send with a break.
        if (event.getEventCode() == 23) {
            if (event instanceof EventMessage) {
                EventMessage eventMessage = (EventMessage) event;
                do {
                    if (null == eventMessage) {
                        break;
                    }

                    if (null == eventMessage.comment) {
                        break;
                    }

                    if (null == eventMessage.comment.user) {
                        break;
                    }

                    // The reply is sent with the event's content, the comment id as a string and
                    // the replied user's nickname.
                    presenter.sendComment(
                            eventMessage.content,
                            String.valueOf(eventMessage.comment.commentId),
                            eventMessage.comment.user.nickName);
                } while (false);
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onCommentUpdated(CommentEntity.Data.Comment comment) {
        // No reload happens while the presenter has no subject id.
        if (presenter != null && !TextUtils.isEmpty(presenter.subjectId)) {
            presenter.refreshComment();
        }
    }

    @Override
    public void onCommentsCleared() {
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClick(int componentId, CommonViewHolder holder, int position, CommentEntity.Data.Comment comment, int childPosition) {
        if (null == comment) {
            return;
        }
        switch (componentId) {
            case 1:
            case 2:
                // Ids 1 and 2 open a homepage. When the comment has a user, it is that user's.
                // Otherwise only a comment of type -1 with hostInfo set opens the host's uuid with
                // account type 2, and every other case does nothing.
                if (null == comment.user) {
                    do {
                        if (null == hostInfo) {
                            break;
                        }
                        if (comment.type != -1) {
                            break;
                        }
                        FantuanUserHomepageActivity.startHomepageSimple(context, hostInfo.uuid, 2, null);
                    } while (false);
                    break;
                }
                FantuanUserHomepageActivity.startHomepageSimple(
                        context,
                        comment.user.uuid,
                        comment.user.accountType,
                        null);
                break;
            case 5:
                if (null == comment.images) {
                    break;
                }
                if (comment.images.isEmpty()) {
                    break;
                }
                ArrayList<String> imageList = new ArrayList<>();
                // Each image adds its big URL in order, so childPosition, the index of the tapped
                // image, selects the same image in the viewer.
                for (CommentEntity.Data.Comment.Image image : comment.images) {
                    imageList.add(image.getBig());
                }
                MagnifierPhotoActivity.startWithTransition(context, holder, imageList, childPosition);
                break;
            case 7:

                // 处理录音播放点击
                if (null != presenter) {
                    // The recorder receives the whole comment list and the adapter along with the
                    // tapped comment.
                    ChatRoomAudioRecorder.getInstance().playAudio(presenter.comments, comment, adapter);
                }
                break;
            case 10:

                // Liking needs a logged-in user; otherwise login starts and the click ends here.
                if (!UserManager.isLogin()) {
                   LoginEntry.login();
                    return;
                }

                if (comment.state == 1) {
                    // The like flag is flipped locally before the request so the row redraws at
                    // once. For example, an unliked comment becomes isPraise true and
                    // requestCommentPraise(true, comment) is sent. Comments whose state is not 1
                    // only get a toast.
                    comment.isPraise = !comment.isPraise;
                    if (presenter != null) {
                        presenter.requestCommentPraise(comment.isPraise, comment);
                    }

                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    ToastUtils.show(R.string.like_price_not_pass);
                }
                break;
            case 9: // 回复点击事件
                if (presenter != null) {
                    // The reply flow starts by posting event 22 with the comment. Nothing happens
                    // while the presenter is null, and a comment whose state is not 1 gets a toast
                    // instead.
                    if (comment.state == 1) {
                        // 回复
                        EventMessage eventMessage = new EventMessage(22);
                        eventMessage.comment = comment;
                        sendEvent(eventMessage);
                    } else {
                        ToastUtils.show(R.string.comment_not_pass_reply);
                    }
                }
                break;
            case 11:
            case 12:
                // Ids 11 and 12 post event 21 carrying only the comment id; 12 is also the id
                // whose long press opens the more dialog.
                EventMessage eventMessage = new EventMessage(21);
                eventMessage.commentId = comment.commentId;
                sendEvent(eventMessage);
                break;
        }
    }


    @Override
    @WithTryCatchRuntime
    public void onItemLongClick(int componentId, CommonViewHolder holder, int position, CommentEntity.Data.Comment comment, int childPosition) {
        if (comment == null) {
            return;
        }
        if (componentId == 12) {
            // 显示弹框
            showMoreDialog(position, comment);
        }
    }

    @WithTryCatchRuntime
    public void showMoreDialog(int position, @Nullable CommentEntity.Data.Comment comment) {
        if (null == comment) {
            return;
        }
        if (null == comment.user) {
            return;
        }

        // uuid相等 ,自己的消息可以删除 ，非自己的可以投诉
        boolean isOwn = false;
        // The own flag needs a non-empty user uuid equal to this device's uuid, so a comment whose
        // user has no uuid is never treated as own.
        if (!TextUtils.isEmpty(comment.user.uuid) && TextUtils.equals(comment.user.uuid, DeviceUtil.getUuid())) {
            isOwn = true;
        }
        // Any earlier more dialog is dismissed first, so only one stays open; the new listener
        // keeps this comment and position for whichever action is chosen.
        DialogUtils.dismissDialog(moreDialog);
        moreDialog = new FantuanMoreDialog(context);
        moreDialog.setIsOwn(isOwn);
        moreDialog.setOptionVisibility(View.GONE);
        moreDialog.setListener(new MoreDialogListener(this, comment, position));
        moreDialog.show();
    }

    @WithTryCatchRuntime
    public void showReportOptionDialog(@NonNull CommentEntity.Data.Comment comment) {
        if (null == presenter) {
            return;
        }
        // The report dialog is built from the static complaint options in LiveCompat. Without
        // them, or without a presenter, nothing opens.
        if (null == LiveCompat.complaintEntity) {
            return;
        }
        DialogUtils.dismissDialog(reportDialog);
        reportDialog = new ReportOptionDialog(context, LiveCompat.complaintEntity);
        reportDialog.setListener(new ComplaintOptionListener(this, comment));
        reportDialog.show();
    }


    @WithTryCatchRuntime
    @Override
    public void onUserInfoChanged(@Nullable UserInfo info) {
    }

}
