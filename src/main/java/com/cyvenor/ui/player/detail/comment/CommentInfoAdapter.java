/*
 * Binds comment entries into list rows: position 0 is the main comment and gets the full layout
 * (title, rich text, labels, images or video, share and reply controls), while other positions are
 * replies whose whole row starts a reply. User actions go to the CommentActionListener or are
 * posted as a CommentEvent on EventBus, and each click is reported through PlayerTrack. For rich
 * text, applyRichText runs applyTopicSpans and then applyExternalLinkSpans on one
 * SpannableStringBuilder. It shows the styled text only when either pass set a span, and otherwise
 * falls back to the plain content.
 */
package com.cyvenor.ui.player.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.rallerel.player.utils.PlayerTrack;
import com.rallerel.player.widget.ComplaintDialog;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.common.share.ShareItemCallback;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CommentEvent;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.mafnifierphoto.view.ClickableLinkSpan;
import com.cyvenor.ui.fantuan.mafnifierphoto.view.SpanTouchListener;
import com.cyvenor.ui.fantuan.recommend.CenteredImageSpan;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.magnifier.MagnifierVideoActivity;

import java.util.List;

public class CommentInfoAdapter extends PlayerRecyclerAdapter<CommentEntity.Data.Comment> {
    private static final int VIEW_TYPE_PRIMARY = 2;
    private static final int VIEW_TYPE_SECONDARY = 4;
    /**
     * Host activity, used for resources, toasts, dialogs and launching other screens; the click
     * handlers read it when they fire, not when the row is bound.
     */
    Activity activity;
    /**
     * Receives praise, reply, complaint and delete actions; the adapter does not change praise or
     * delete state itself.
     */
    CommentListFragment.CommentActionListener listener;

    /**
     * The list is passed straight to the base adapter, which supplies each entry and its position
     * to setUI.
     */
    CommentInfoAdapter(Activity activity, List<CommentEntity.Data.Comment> data, CommentListFragment.CommentActionListener listener) {
        super(data);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Rebinds every view of a row on each call, so each optional view is first set to GONE and
     * shown again only when its data is present. This keeps a reused row from showing the previous
     * comment's level, date, praise count or content. Listeners capture the bound data and
     * position.
     */
    @Override
    @WithTryCatchRuntime
    public void setUI(PlayerRecyclerViewHolder holder, final int position, final CommentEntity.Data.Comment data, @NonNull List<Object> payLoads) {
        holder.setImageByUrl(activity, R.id.ivHead, data.user.photo, com.rallerel.imgo.activity.R.drawable.icon_default_avatar_70);
        holder.getView(R.id.ivHead).setOnClickListener(v -> onHeadClick(data));
        holder.setText(R.id.tvNickName, data.user.nickName);
        holder.setOnClickListener(R.id.tvNickName, v -> onHeadClick(data));
        holder.setVisibility(R.id.tvLevel, View.GONE);
        // The level badge appears only for a positive level; a level of 0 or below leaves it
        // hidden.
        if (data.user.level > 0) {
            holder.setVisibility(R.id.tvLevel, View.VISIBLE);
            holder.setText(R.id.tvLevel, activity.getString(R.string.player_comment_user_level, data.user.level));
        }
        holder.setOnClickListener(R.id.tvLevel, v -> onHeadClick(data));

        holder.setVisibility(R.id.tvDate, View.GONE);
        if (!TextUtils.isEmpty(data.date)) {
            holder.setVisibility(R.id.tvDate, View.VISIBLE);
            holder.setText(R.id.tvDate, data.date);
        }

        holder.setVisibility(R.id.tvPraiseNum, View.GONE);
        if (!TextUtils.isEmpty(data.praiseNum)) {
            holder.setVisibility(R.id.tvPraiseNum, View.VISIBLE);
            holder.setText(R.id.tvPraiseNum, data.praiseNum);
            // The count turns the highlight colour when the current user has praised the comment,
            // and the minor text colour otherwise.
            holder.setTextColor(R.id.tvPraiseNum, data.isPraise ? activity.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500) : activity.getResources().getColor(com.teltenix.R.color.skin_color_text_minor));
        }
        holder.setImageResource(R.id.ivPraise, data.isPraise ? R.drawable.player_comment_praise : R.drawable.player_comment_cancel_praise);
        // Praising is refused for any comment whose state is not 1. A logged-out user is sent to
        // login with source 23 instead of praising.
        holder.setOnClickListener(R.id.rlPraise, v -> {
            //不通过状态
            if (data.state != 1) {
                ToastUtils.show(activity.getResources().getString(R.string.comment_not_pass_praise));
                return;
            }
            //未登录不可点赞
            if (UserManager.isLogin()) {
                // The current isPraise value decides between cancel and praise. notifyItemChanged
                // then rebinds this row, so the icon and count colour reflect whatever the
                // listener has stored in data.
                if (data.isPraise) {
                    listener.cancelPraise(data);
                    PlayerTrack.reportClick("2", "idx=5&result=0&form=&topicid=");
                } else {
                    listener.praise(data);
                    PlayerTrack.reportClick("2", "idx=4&result=0&form=&topicid=");
                }
                notifyItemChanged(position);
            } else {
                LoginEntry.login(23);
            }
        });

        holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.GONE);
        if (!TextUtils.isEmpty(data.content)) {
            holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.VISIBLE);
            // A reply to a user with a non-empty uuid is formatted through the reply_to string
            // with that user's nickname and the content. A toUser without a uuid shows the content
            // alone.
            if (data.toUser != null && !TextUtils.isEmpty(data.toUser.uuid)) {
                holder.setText(com.cyvenor.apm.R.id.tvContent, activity.getResources().getString(R.string.reply_to, data.toUser.nickName, data.content));
            } else {
                holder.setText(com.cyvenor.apm.R.id.tvContent, data.content);
            }
        }
        // Only reply rows get a row-wide click. The main comment starts replies through its
        // rlReply control instead.
        if (position > 0) {
            holder.getItemView().setOnClickListener(v -> {
                //不通过状态
                if (data.state != 1) {
                    ToastUtils.show(activity.getResources().getString(R.string.comment_not_pass_reply));
                    return;
                }
                if (activity != null) {
                    // The reply target is the author of this reply. Event type 4 with sourceType
                    // and pageType 2 carries the comment to whoever listens on the bus.
                    listener.setReplyUser(data.user);
                    CommentEvent f1 = new CommentEvent(4);
                    f1.sourceType = 2;
                    f1.data = data;
                    f1.pageType = 2;
                    EventBus.post(f1);
                    PlayerTrack.reportClick("2", "idx=13&result=0&form=&topicid=");
                }
            });
        }
        if (position == 0) {//主评论
            //阅读人数
            holder.setVisibility(R.id.tvReadNum, View.GONE);
            if (!TextUtils.isEmpty(data.readNum)) {
                holder.setVisibility(R.id.tvReadNum, View.VISIBLE);
                ((TextView) holder.getView(R.id.tvReadNum)).setText(String.format("", data.readNum, activity.getResources().getString(R.string.comment_read_num)));
            }
            //设置
            holder.setOnClickListener(R.id.ivSettings, v -> {
                if (activity != null && !activity.isFinishing()) {
                    CommentSettingDialog chooseCommentSettingDialog = new CommentSettingDialog(activity, R.style.commentComplaintStyle,
                            R.layout.dialog_player_comment_setting, listener);
                    chooseCommentSettingDialog.createDialog(data, "2");
                }
            });
            //标题
            holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.GONE);
            // tvContent was possibly shown above; the main comment hides it again and reshows it
            // only in the content-only branch below.
            holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.GONE);
            holder.setVisibility(R.id.tvContentDetail, View.GONE);

            //标题、摘要
            if (!TextUtils.isEmpty(data.title) && !TextUtils.isEmpty(data.content)) {
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.VISIBLE);
                holder.setVisibility(R.id.tvContentDetail, View.VISIBLE);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, data.title);
                if (data.topicList == null && data.externalLink == null) {
                    holder.setText(R.id.tvContentDetail, data.content);
                } else {
                    applyRichText((TextView) holder.getView(R.id.tvContentDetail), data);
                }
            } else if (!TextUtils.isEmpty(data.title)) {//只有标题
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.VISIBLE);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, data.title);
            } else if (!TextUtils.isEmpty(data.content)) {//只有摘要
                holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.VISIBLE);
                if (data.topicList == null && data.externalLink == null) {
                    holder.setText(com.cyvenor.apm.R.id.tvContent, data.content);
                } else {
                    applyRichText((TextView) holder.getView(com.cyvenor.apm.R.id.tvContent), data);
                }
            }

            //标签
            holder.setVisibility(R.id.llLabel, View.GONE);
            // Clearing the container first stops icons from piling up when the row is bound again.
            // Only label values 1, 2 and 3 get an icon, so a list of other values leaves the
            // container visible but empty.
            if (data.label != null && data.label.size() > 0) {
                holder.setVisibility(R.id.llLabel, View.VISIBLE);
                ((LinearLayout) holder.getView(R.id.llLabel)).removeAllViews();
                for (Integer label : data.label) {
                    if (label != 1 && label != 2 && label != 3) {
                        continue;
                    }
                    ImageView imgLabel = new ImageView(activity);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 5dp right margin between label icons, converted to pixels for the current
                    // screen.
                    layoutParams.rightMargin = ScreenUtil.dip2px((Context) activity, 5.0F);
                    if (label == 1) {
                        imgLabel.setImageResource(R.drawable.icon_fantuan_comments_top);
                    } else if (label == 2) {
                        imgLabel.setImageResource(R.drawable.icon_fantuan_comments_hot);
                    } else {
                        imgLabel.setImageResource(R.drawable.icon_fantuan_comments_awesome);
                    }
                    ((LinearLayout) holder.getView(R.id.llLabel)).addView(imgLabel, layoutParams);
                }
            }
            //图片列表
            holder.setVisibility(com.rallerel.imgo.activity.R.id.rvPhoto, View.GONE);
            holder.setVisibility(com.rallerel.imgo.activity.R.id.rlVideo, View.GONE);
            // type 1: image comment, type 2: video comment
            if (data.type == 1) {
                if (data.images == null || data.images.size() <= 0) {
                    //图片列表为空
                } else {//区分图片、视频
                    holder.setVisibility(com.rallerel.imgo.activity.R.id.rvPhoto, View.VISIBLE);
                    CommentImageAdapter adapter = new CommentImageAdapter(activity, "2", data.images);
                    LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(activity);
                    layoutManager.setOrientation(LinearLayoutManagerWrapper.HORIZONTAL);
                    ((PlayerNestRecyclerView) holder.getView(com.rallerel.imgo.activity.R.id.rvPhoto)).setLayoutManager(layoutManager);
                    ((PlayerNestRecyclerView) holder.getView(com.rallerel.imgo.activity.R.id.rvPhoto)).setAdapter(adapter);
                }
            } else if (data.type == 2) {
                if (data.video != null) {
                    holder.setVisibility(com.rallerel.imgo.activity.R.id.rlVideo, View.VISIBLE);
                    holder.setImageByUrl(activity, com.rallerel.imgo.activity.R.id.ivVideo, data.video.coverUrl, com.rallerel.imgo.activity.R.drawable.bg_video_placeholder);
                    // The click is reported before the state check, so taps on a video that failed
                    // review are tracked too. The holder is passed along so the player can animate
                    // from this row.
                    holder.setOnClickListener(com.rallerel.imgo.activity.R.id.rlVideo, v -> {
                        PlayerTrack.reportClick("2", "idx=2&result=0&form=&topicid=");
                        //视频不通过状态
                        if (data.video.state != 1) {
                            ToastUtils.show(activity.getResources().getString(R.string.video_play_audit_not_pass));
                            return;
                        }
                        MagnifierVideoActivity.launchWithTransition(activity, holder, null,
                                "", data.video.videoId, data.video.size);
                    });
                }
            }
            //回复列表
            holder.setVisibility(R.id.llReply, View.GONE);
            //分享
            holder.setOnClickListener(com.cyvenor.share.R.id.rlShare, v -> {
                if (activity != null && !activity.isFinishing()) {
                    PlayerTrack.reportClick("2", "idx=6&result=0&form=&topicid=");
                    ShareInfo shareInfo = new ShareInfo(data.shareInfo.img, data.shareInfo.title, data.shareInfo.url, data.shareInfo.desc);
                    // True only when a user is logged in with a non-empty uuid that equals the
                    // comment author's uuid.
                    boolean isInvisibleToMgtvPlay =
                            UserManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().uuid)
                                    && data.user != null && !TextUtils.isEmpty(data.user.uuid)
                                    && data.user.uuid.equals(UserManager.getInstance().getUserInfo().uuid);
                    // own comments get the delete entry (21), others the complaint entry (20)
                    if (isInvisibleToMgtvPlay) {
                        shareInfo.setTypeList(ShareTypes.buildTypeList(5, 21));
                    } else {
                        shareInfo.setTypeList(ShareTypes.buildTypeList(5, 20));
                    }
                    shareInfo.setValue("2");
                    if (data.type == 2) {
                        shareInfo.setVideoShare(true);
                    }

                    //该条评论处于不通过审核状态 || 视频评论视频不通过状态
                    boolean allowShare = true;
                    // Despite its name, allowShare ends true when the comment's state is not 1, or
                    // when it is a video comment with a video whose state is not 1. In that case
                    // sharing is switched off on the ShareInfo. Example: state 1, type 2,
                    // video.state 0 gives true, so setAllowShare(false) runs.
                    if (data.state == 1 && (data.type != 2 || data.video == null || data.video.state == 1)) {
                        allowShare = false;
                    }
                    if (allowShare) {
                        shareInfo.setAllowShare(false);
                    }
                    String cpn = "23";
                    shareInfo.setCpn(cpn);
                    // Copied into a final local so the anonymous callback can read it.
                    final boolean notPassed = allowShare;
                    MGShareActivity.goShare(activity, shareInfo, 0,  new ShareItemCallback(activity){
                        @Override
                        public void onItemClick(int shareType, ShareInfo shareInfo) {
                            // Every menu choice except delete (21) on a comment in that blocked
                            // state shows the not-passed toast. The base handler still runs
                            // afterwards, and the complaint or delete branch follows.
                            if (shareType != 21 && notPassed) {
                                ToastUtils.show(activity.getResources().getString(R.string.comment_not_pass_share));
                            }
                            super.onItemClick(shareType, shareInfo);
                            if (shareType == 20) {
                                // Choosing a complaint reason hands both the comment and the
                                // chosen item to the listener. Complaint type 2 and the listener's
                                // complaint data configure the dialog.
                                ComplaintDialog complaintDialog = new ComplaintDialog(activity, R.style.commentComplaintStyle,
                                        R.layout.dialog_player_comment_complaint, new ComplaintDialog.ComplaintChoosenListener() {
                                    @Override
                                    public void onChoosen(ComplaintChoosenEntity.Data.Choosen item) {
                                        listener.complain(data, item);
                                    }
                                });
                                complaintDialog.setType(2);
                                complaintDialog.setComplaintData(listener.getComplaintData());
                                PlayerTrack.reportClick("2", "idx=2&result=0&form=&topicid=");
                            } else if (shareType == 21 && listener != null) {
                                // Deletion is left to the listener and runs only when it is
                                // non-null.
                                listener.delete(data);
                                PlayerTrack.reportClick("2", "idx=10&result=0&form=&topicid=");
                            }

                        }
                    });
                }
            });
            // The reply count is written on every bind of the main comment. The inline reply areas
            // stay hidden, so replies appear only as separate rows.
            holder.setText(R.id.tvReplyCount, data.commentNum);
            holder.setVisibility(R.id.llReplyList, View.GONE);
            holder.setOnClickListener(R.id.rlReply, v -> {
                //不通过状态
                if (data.state != 1) {
                    ToastUtils.show(activity.getResources().getString(R.string.comment_not_pass_reply));
                    return;
                }
                // A null reply user makes the reply target the main comment itself rather than a
                // person. The cast pins the null to the User parameter type.
                listener.setReplyUser((CommentEntity.Data.Comment.User) null);
                CommentEvent f1 = new CommentEvent(4);
                f1.sourceType = 2;
                f1.data = data;
                f1.pageType = 2;
                EventBus.post(f1);
                PlayerTrack.reportClick("2", "idx=3&result=0&form=&topicid=");
            });
        }
    }

    /**
     * Opens the author's homepage from the avatar, nickname or level badge. It does nothing when
     * the comment or its user is null.
     */
    @WithTryCatchRuntime
    final void onHeadClick(CommentEntity.Data.Comment data) {
        if (data != null && data.user != null) {
            FantuanUserHomepageActivity.startHomepageSimple(activity, data.user.uuid, 0, null);
            PlayerTrack.reportClick("2", "idx=15&result=0&form=&topicid=");
        }
    }

    /**
     * Marks each occurrence of a topic title in the text as a clickable span that opens that
     * topic. Topics with an empty title, a title shorter than 3 characters, or a topicId that
     * NumberUtil.isNumber rejects are skipped. It returns 2 if at least one span was set and 0
     * otherwise, including for empty text.
     */
    private int applyTopicSpans(@NonNull SpannableStringBuilder stringBuilder, @NonNull CommentEntity.Data.Comment data) {
        int ret = 0;
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return ret;
        }
        if (data.topicList != null && data.topicList.size() > 0) {
            int idx = -1;
            for (CommentEntity.Data.Comment.ContentTopicBean topicBean : data.topicList) {
                // position of this topic in the full list
                idx++;
                if (TextUtils.isEmpty(topicBean.title)) {
                    continue;
                }
                if (topicBean.title.length() < 3 || !NumberUtil.isNumber(topicBean.topicId)) {
                    continue;
                }
                String lnk = topicBean.title;
                int start = 0;
                // Searches resume just past each hit, so occurrences never overlap. Example: title
                // "abc" in "abcabc" gives hits at 0 and 3, then start reaches 6 and the loop ends.
                while (stringBuilder.toString().length() - start >= lnk.length()) {
                    int hit = stringBuilder.toString().indexOf(lnk, start);
                    if (hit == -1) {
                        break;
                    }
                    start = hit + lnk.length();
                    // The index is captured per span, and the click reads topicList again at click
                    // time to get the topic id and title.
                    final int topicIndex = idx;
                    stringBuilder.setSpan(new ClickableLinkSpan(activity, "", null) {
                        @Override
                        public void onClick(View v) {
                            FantuanTopicDetailActivity.start(activity, data.topicList.get(topicIndex).topicId, data.topicList.get(topicIndex).title);
                            PlayerTrack.reportClick("2", "idx=21&result=0&form=&topicid=" + data.topicList.get(topicIndex).topicId);
                            v.invalidate();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Topic spans use the highlight colour and no underline, overriding
                            // the default link style.
                            ds.setColor(activity.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                            ds.setUnderlineText(false);
                        }
                    }, hit, hit + lnk.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (ret == 0) {
                        ret = 2;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Replaces every occurrence of each entry's replaceLink text in the builder with a link that
     * opens oriLink in a web page. Entries with an empty replaceLink are skipped, and an empty
     * title falls back to the generic hyperlink string. It returns 4 if at least one replacement
     * happened, else 0.
     */
    private int applyExternalLinkSpans(SpannableStringBuilder stringBuilder, @NonNull CommentEntity.Data.Comment data) {
        int ret = 0;
        final List<CommentEntity.Data.Comment.ExternalLinkBean> externalLinkBeans = data.externalLink;
        if (externalLinkBeans != null && !externalLinkBeans.isEmpty()) {
            for (CommentEntity.Data.Comment.ExternalLinkBean linkBean : externalLinkBeans) {
                if (TextUtils.isEmpty(linkBean.replaceLink)) {
                    continue;
                }
                String lnk = "";
                if (TextUtils.isEmpty(linkBean.title)) {
                    lnk = activity.getString(com.rallerel.imgo.activity.R.string.fantuan_hyper_link);
                } else {
                    lnk = linkBean.title;
                }
                int start = 0;
                while (true) {
                    int hit = stringBuilder.toString().indexOf(linkBean.replaceLink, start);
                    if (hit == -1) {
                        break;
                    }
                    // the link is replaced by blank + icon slot + title; the icon sits on the second char
                    stringBuilder.replace(hit, hit + linkBean.replaceLink.length(), "  " + lnk + " ");
                    // Searching resumes after the inserted text, which is 3 + title length long,
                    // so a title containing the placeholder is not matched again. Example: a
                    // placeholder at 4 with title "abc" becomes "  abc " spanning 4 to 10, and
                    // start becomes 10.
                    start = hit + 3 + lnk.length();
                    Drawable drawable = activity.getResources().getDrawable(com.rallerel.imgo.activity.R.drawable.icon_fantuan_weblink);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                    // The icon covers index hit+1. The click span runs from hit+1 to the end of
                    // the trailing space, so tapping either the icon or the title opens the link.
                    stringBuilder.setSpan(imageSpan, hit + 1, hit + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    stringBuilder.setSpan(new ClickableLinkSpan(activity, linkBean.oriLink, new ClickableLinkSpan.LinkClickListener() {
                        @Override
                        public void onLinkClick(String link) {
                            WebActivity.open(activity, link);
                            PlayerTrack.reportClick("2", "idx=20&result=1&form=&topicid=");
                        }
                    }), hit + 1, hit + 3 + lnk.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    if (ret == 0) {
                        ret = 4;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Does nothing for empty content. The touch listener is attached only when spans were set, so
     * taps on the spans respond.
     */
    private void applyRichText(TextView textView, @NonNull CommentEntity.Data.Comment data) {
        if (TextUtils.isEmpty(data.content)) {
            return;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(data.content);

        // The two results act as separate flags, so the sum is 0, 2, 4 or 6. Topic spans are
        // placed before placeholders are replaced. SpannableStringBuilder.replace shifts spans
        // that lie after the replaced range, so topic spans stay on their words.
        int ret = applyTopicSpans(stringBuilder, data) + applyExternalLinkSpans(stringBuilder, data);
        if (ret > 0) {
            textView.setText(stringBuilder);
            textView.setOnTouchListener(new SpanTouchListener(stringBuilder));
        } else {
            textView.setText(data.content);
        }
    }

    /**
     * View type 0 uses the main comment layout, and every other value uses the reply layout.
     */
    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.item_comment;
        } else {
            return R.layout.item_reply_comment;
        }
    }

    /**
     * Passes the value through unchanged, so the type given here is the one getLayoutId receives.
     */
    @Override
    public int getViewType(int viewType) {
        return viewType;
    }
}
