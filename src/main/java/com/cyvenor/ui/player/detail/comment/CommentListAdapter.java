/*
 * Binds each row of a player comment list and wires its clicks. Every item carries its own row
 * kind: ad rows, picked by the item's type field, go to an AdBannerManager that fills a cleared
 * container. Other rows pick a layout and a bind method by the item's viewType field: a spacer
 * head with a refresh animation, section titles, a load-more footer, a hot-topic card, or a full
 * comment. A comment row is built from user info, labels, media, title and content, praise,
 * replies and share. Clicks report a stat string through ReportUtil, then call the
 * CommentActionListener, post a CommentEvent or start another screen. Content text can carry
 * clickable topic and link spans.
 */
package com.cyvenor.ui.player.detail.comment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventDispatcher;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.rallerel.player.info.pop.FantuanTopicListEntity;
import com.rallerel.player.utils.ReportUtil;
import com.rallerel.player.widget.ComplaintDialog;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import route.Router.RouterBuilder;
import com.cyvenor.common.share.ShareCallback;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CommentEvent;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.fantuan.mafnifierphoto.view.ClickableLinkSpan;
import com.cyvenor.ui.fantuan.mafnifierphoto.view.SpanTouchListener;
import com.cyvenor.ui.fantuan.recommend.CenteredImageSpan;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicListActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.detail.VodHotTopicItem;
import com.cyvenor.widget.magnifier.MagnifierVideoActivity;
import com.cyvenor.widget.refresh.MGRefreshHeader;

import java.util.List;

/**
 * Row kinds are plain ints stored on each list item. TYPE_AD is matched against the item's type
 * field, and the others against its viewType field.
 */
public class CommentListAdapter extends PlayerRecyclerAdapter<CommentEntity.Data.Comment> {
    private static final int TYPE_COMMENT = 0;
    static final int TYPE_EMPTY_HEAD = -1;
    static final int TYPE_HOT_HEADER = 1;
    static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_ALT = 2;
    static final int TYPE_NEW_HEADER = 3;
    static final int TYPE_FOOTER_LARGE = 4;
    private static final int TYPE_FOOTER_ALT2 = 4;
    static final int TYPE_FOOTER_XL = 5;
    static final int TYPE_TOPIC = 6;
    static final int TYPE_AD = 100;
    /**
     * Host screen used for strings, colours, drawables, toasts, dialogs and starting other
     * screens.
     */
    Activity activity;
    private AdBannerManager adManager;
    /**
     * Receives load-more, open, praise, delete and complaint actions. Several click handlers check
     * it for null before use.
     */
    private CommentListFragment.CommentActionListener listener;

    /**
     * Pixel height given to the empty head row, computed once in the constructor.
     */
    int headHeight;
    /**
     * Passed to the topic list screen when its card title is clicked.
     */
    String sourcePage;

    CommentListAdapter(Activity activity, List<CommentEntity.Data.Comment> list, CommentListFragment.CommentActionListener listener, String sourcePage) {
        super(list);
        this.activity = activity;
        this.listener = listener;
        this.sourcePage = sourcePage;
        // Uses the shorter screen side, so the value is the same in portrait and landscape.
        // Example: a 1080x1920 screen gives 1080*9/16 = 607 by integer division; if dip2px turns
        // 40dp into 120, headHeight is 727.
        headHeight = Math.min(ScreenUtil.getScreenHeight(this.activity), ScreenUtil.getScreenWidth(this.activity)) * 9 / 16 +
                ScreenUtil.dip2px(this.activity, 40);
        // One ad manager lives as long as the adapter. setAdListener and clearBannerView both act
        // on it.
        adManager = new AdBannerManager(activity);
    }

    /**
     * Only clicks made after this call see the new value, because the topic list click reads the
     * field when it fires.
     */
    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }


    /**
     * Forwards the listener to the ad manager, which is created in the constructor.
     */
    void setAdListener(AdBannerManager.AdBannerListener listener) {
        if (adManager != null) {
            adManager.setListener(listener);
        }
    }

    /**
     * Ads are chosen by the item's type field, which comes first. Every other item returns its own
     * viewType, so an item with viewType 0 maps to TYPE_COMMENT.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).type == TYPE_AD) {
            return TYPE_AD;
        } else {
            return list.get(position).viewType;
        }
    }

    /**
     * The hot and new section titles share one layout and differ only in the text set at bind
     * time. The default branch serves TYPE_COMMENT and any other unlisted value.
     */
    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {

            case TYPE_HOT_HEADER:
                return R.layout.item_comment_header;
            case TYPE_NEW_HEADER:
                return R.layout.item_comment_header;
            case TYPE_FOOTER:
                return R.layout.item_comment_footer;
            case TYPE_FOOTER_LARGE:
                return R.layout.item_comment_footer2;
            case TYPE_FOOTER_XL:
                return R.layout.item_comment_footer3;
            case TYPE_EMPTY_HEAD:
                return R.layout.item_player_empty_head;
            case TYPE_TOPIC:
                return R.layout.item_vod_topic_hotlist;
            case TYPE_AD:
                return R.layout.empty_ad_layout;
            default:
                return R.layout.item_comment;
        }
    }

    /**
     * The ad branch repeats the getItemViewType test, so an ad item never reaches bindByViewType.
     */
    @Override
    @WithTryCatchRuntime
    public void setUI(PlayerRecyclerViewHolder holder, int itemPosition, CommentEntity.Data.Comment comment, @NonNull List<Object> payLoads) {
        if (getItemViewType(itemPosition) == TYPE_AD) {
            // The holder may be recycled from an earlier ad row, so old banner views are removed
            // before the manager is asked to show the ad for this position.
            RelativeLayout layout = (RelativeLayout) ((ViewGroup) holder.getItemView()).findViewById(R.id.adLayout);
            if (layout != null) {
                layout.removeAllViews();
            }
            adManager.showAd(comment.adId, itemPosition, layout);
        } else {
            bindByViewType(holder, itemPosition, comment);
        }
    }

    /**
     * Switches on the item's viewType rather than on getItemViewType; the two agree for every
     * non-ad item. TYPE_FOOTER_XL and TYPE_FOOTER_LARGE get no binding, so their layouts show as
     * inflated.
     */
    private void bindByViewType(PlayerRecyclerViewHolder holder, int itemPosition, CommentEntity.Data.Comment comment) {
        switch (comment.viewType) {
            case TYPE_HOT_HEADER:
                bindHotTitle(holder);
                break;
            case TYPE_NEW_HEADER:
                bindNewTitle(holder);
                break;
            case TYPE_FOOTER:
                bindFooter(holder);
                break;
            case TYPE_FOOTER_XL:
                break;
            case TYPE_EMPTY_HEAD:
                bindHeader(holder);
                break;
            case TYPE_TOPIC:
                setTopicUI(holder, comment.topics);
                break;
            case TYPE_COMMENT:
                bindCommentBody(holder, itemPosition, comment);
                break;
            default:
                break;
        }
    }

    /**
     * The cast needs rlHead's layout params to be RecyclerView.LayoutParams, which only holds when
     * rlHead is the row's root view. The refresh header is made visible and started on every bind.
     */
    private void bindHeader(PlayerRecyclerViewHolder holder) {
        ((RecyclerView.LayoutParams) holder.getView(R.id.rlHead).getLayoutParams()).height = headHeight;
        MGRefreshHeader header = holder.getView(R.id.rfHead);
        header.setVisibility(View.VISIBLE);
        header.start();
    }

    private void bindHotTitle(PlayerRecyclerViewHolder holder) {
        holder.setText(R.id.tv_comment_header, activity.getString(R.string.text_hot_comment));

    }

    private void bindNewTitle(PlayerRecyclerViewHolder holder) {
        holder.setText(R.id.tv_comment_header, activity.getString(R.string.text_new_comment));
    }

    /**
     * Footer text is set on every bind. A click asks the listener to load more only when one is
     * set, and it is reported either way.
     */
    private void bindFooter(PlayerRecyclerViewHolder holder) {
        holder.setOnClickListener(R.id.tv_comment_footer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoadMore();
                }
                ReportUtil.report("1", "idx=18&result=0&form=&topicid=");
            }
        });
        holder.setText(R.id.tv_comment_footer, activity.getString(R.string.text_more_hot_comment));
    }

    /**
     * Fills the hot-topic card with up to four topics taken in list order. The title falls back to
     * a string resource when cardName is empty.
     */
    @WithTryCatchRuntime
    private void setTopicUI(PlayerRecyclerViewHolder holder, FantuanTopicListEntity entity) {
        if (entity == null) {
            return;
        }
        //分割线
        holder.setVisibility(R.id.divider, View.VISIBLE);
        if (entity.data != null) {
            final String cardName = TextUtils.isEmpty(entity.data.cardName)
                    ? activity.getString(R.string.text_hot_topic) : entity.data.cardName;
            holder.setText(R.id.tvTitle, cardName);
            // The arrow icon and the title click that opens the full topic list are only set up
            // when at least four topics exist. With fewer topics the icon is hidden.
            if (entity.data.list.size() >= 4) {
                holder.setVisibility(R.id.ivIcon, View.VISIBLE);
                holder.setOnClickListener(R.id.tvTitleView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FantuanTopicListActivity.startVod(activity, cardName, sourcePage);
                        ReportUtil.report("1", "idx=16&result=0&form=&topicid=");
                    }
                });
            } else {
                holder.setVisibility(R.id.ivIcon, View.GONE);
            }
        }

        // The second and third line rows start hidden on every bind and are only shown below, when
        // a third topic exists.
        holder.setVisibility(R.id.hot_item_two_line, View.GONE);
        holder.setVisibility(R.id.hot_item_three_line, View.GONE);
        // Each slot is filled only when the list holds enough topics. Slot n uses index n-1 both
        // for its data and for the topic id it reports and opens on click.
        if (entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
            VodHotTopicItem item1 = holder.getView(R.id.hot_item1);
            item1.setData(entity.data.list.get(0), 0);
            holder.setOnClickListener(R.id.hot_item1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read when the click happens, not when the row is bound.
                    FantuanTopicDetailActivity.start(activity, entity.data.list.get(0).topicId, entity.data.list.get(0).title);
                    ReportUtil.report("1", "idx=17&result=0&form=&topicid=" + entity.data.list.get(0).topicId);
                }
            });
        }
        if (entity.data != null && entity.data.list != null && entity.data.list.size() > 1) {
            VodHotTopicItem item2 = holder.getView(R.id.hot_item2);
            item2.setData(entity.data.list.get(1), 1);
            holder.setOnClickListener(R.id.hot_item2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FantuanTopicDetailActivity.start(activity, entity.data.list.get(1).topicId, entity.data.list.get(1).title);
                    ReportUtil.report("1", "idx=17&result=0&form=&topicid=" + entity.data.list.get(1).topicId);
                }
            });
        }

        if (entity.data != null && entity.data.list != null && entity.data.list.size() > 2) {
            holder.setVisibility(R.id.hot_item_two_line, View.VISIBLE);
            holder.setVisibility(R.id.hot_item_three_line, View.VISIBLE);
            VodHotTopicItem item3 = holder.getView(R.id.hot_item3);
            item3.setData(entity.data.list.get(2), 2);
            holder.setOnClickListener(R.id.hot_item3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FantuanTopicDetailActivity.start(activity, entity.data.list.get(2).topicId, entity.data.list.get(2).title);
                    ReportUtil.report("1", "idx=17&result=0&form=&topicid=" + entity.data.list.get(2).topicId);
                }
            });
        }

        if (entity.data != null && entity.data.list != null && entity.data.list.size() > 3) {
            VodHotTopicItem item4 = holder.getView(R.id.hot_item4);
            item4.setData(entity.data.list.get(3), 3);
            holder.setOnClickListener(R.id.hot_item4, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FantuanTopicDetailActivity.start(activity, entity.data.list.get(3).topicId, entity.data.list.get(3).title);
                    ReportUtil.report("1", "idx=17&result=0&form=&topicid=" + entity.data.list.get(3).topicId);
                }
            });
        }
    }

    /**
     * Binds one comment row. Each optional view is first set to GONE, then shown only when its
     * data is present, so a recycled row never keeps views from the item bound to it before.
     */
    private void bindCommentBody(PlayerRecyclerViewHolder holder, int position, CommentEntity.Data.Comment comment) {
        bindUserInfo(holder, comment);
        bindLabels(holder, comment);
        bindMedia(holder, comment);

        holder.setVisibility(R.id.tvDate, View.GONE);
        if (!TextUtils.isEmpty(comment.date)) {
            holder.setVisibility(R.id.tvDate, View.VISIBLE);
            holder.setText(R.id.tvDate, comment.date);
        }

        holder.setVisibility(R.id.tvReadNum, View.GONE);
        if (!TextUtils.isEmpty(comment.readNum)) {
            holder.setVisibility(R.id.tvReadNum, View.VISIBLE);
            // The read count is the raw server string followed by a suffix from a string resource.
            holder.setText(R.id.tvReadNum, comment.readNum + activity.getResources().getString(R.string.comment_read_num));
        }

        holder.setOnClickListener(R.id.ivSettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips opening the settings dialog once the activity is gone or finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                CommentSettingDialog settingDialog = new CommentSettingDialog(activity, R.style.commentComplaintStyle, R.layout.dialog_player_comment_setting, listener);
                settingDialog.createDialog(comment, "1");
            }
        });

        holder.setVisibility(R.id.tvContentDetail, View.GONE);
        holder.setVisibility(R.id.tvTitle, View.GONE);
        holder.setVisibility(R.id.tvContent, View.GONE);
        // When both title and content exist, how much content to show depends on how many lines
        // the title wraps to, which is only known after layout. So the check waits for the next
        // pre-draw pass.
        if (!TextUtils.isEmpty(comment.title) && !TextUtils.isEmpty(comment.content)) {
            holder.setVisibility(R.id.tvTitle, View.VISIBLE);
            holder.setVisibility(R.id.tvContentDetail, View.VISIBLE);
            final TextView titleView = holder.getView(R.id.tvTitle);
            final TextView contentDetail = holder.getView(R.id.tvContentDetail);
            titleView.setText(comment.title);
            ViewTreeObserver vto = titleView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int line = titleView.getLineCount();
                    // Keeps the pair to about three lines: a title of 3 or more lines is capped at
                    // 3 and the content is hidden, a 2-line title leaves 1 content line, and a
                    // 1-line title leaves 2.
                    if (line >= 3) {
                        titleView.setMaxLines(3);
                        contentDetail.setVisibility(View.GONE);
                    } else if (line == 2) {
                        contentDetail.setMaxLines(1);
                        contentDetail.setVisibility(View.VISIBLE);
                    } else {
                        contentDetail.setMaxLines(2);
                        contentDetail.setVisibility(View.VISIBLE);
                    }

                    // Spans are only built when a topic list or an external link list is present;
                    // otherwise the content is set as plain text.
                    if (comment.topicList == null && comment.externalLink == null) {
                        contentDetail.setText(comment.content);
                    } else {
                        setContentText(contentDetail, comment);
                    }

                    // Removing the listener makes this run once per bind. Returning false cancels
                    // the current frame, so the next draw already shows the new line limits.
                    titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        } else if (!TextUtils.isEmpty(comment.title)) {
            holder.setVisibility(R.id.tvTitle, View.VISIBLE);
            TextView titleView = holder.getView(R.id.tvTitle);
            titleView.setMaxLines(3);
            holder.setText(R.id.tvTitle, comment.title);
        } else if (!TextUtils.isEmpty(comment.content)) {
            holder.setVisibility(R.id.tvContent, View.VISIBLE);
            TextView tvContent = holder.getView(R.id.tvContent);
            tvContent.setMaxLines(3);
            if (comment.topicList == null && comment.externalLink == null) {
                holder.setText(R.id.tvContent, comment.content);
            } else {
                setContentText((TextView) holder.getView(R.id.tvContent), comment);
            }
        }

        bindPraise(holder, position, comment);
        bindReply(holder, comment);
        bindShare(holder, comment);

        // Tapping anywhere else on the row opens the comment without jumping to replies. Items
        // with sourceType "1" report a different stat that carries their thirdSourceId.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentOpen(comment, false);

                if ("1".equals(comment.sourceType)) {
                    ReportUtil.report("2", "source=1&colid=" + comment.thirdSourceId);
                } else {
                    ReportUtil.report("1", "idx=13&result=0&form=&topicid=");
                }
            }
        });
    }

    /**
     * The share sheet lists item 21 only for the signed-in user's own comment and item 20 for
     * everyone else's. Picking 21 deletes the comment, and picking 20 opens a complaint dialog.
     */
    private void bindShare(PlayerRecyclerViewHolder holder, final CommentEntity.Data.Comment comment) {
        holder.setOnClickListener(R.id.rlShare, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                String statInfo = "";
                if ("1".equals(comment.sourceType)) {
                    statInfo = "idx=6&source=1&colid=" + comment.thirdSourceId;
                } else {
                    statInfo = "idx=6&result=0&form=&topicid=";
                }
                ReportUtil.report("1", statInfo);
                ShareInfo shareInfo = new ShareInfo(comment.shareInfo.img, comment.shareInfo.title, comment.shareInfo.url, comment.shareInfo.desc);
                // A comment counts as the user's own only when both the signed-in user's uuid and
                // the comment author's uuid are non-empty and equal.
                boolean isMine = UserManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().uuid)
                        && comment.user != null && !TextUtils.isEmpty(comment.user.uuid)
                        && comment.user.uuid.equals(UserManager.getInstance().getUserInfo().uuid);

                if (isMine) {
                    shareInfo.setTypeList(ShareTypes.buildTypeList(5, 21));
                } else {
                    shareInfo.setTypeList(ShareTypes.buildTypeList(5, 20));
                }
                shareInfo.setValue("2");
                // A type 2 comment is a video comment, so the share is flagged as a video share.
                if (comment.type == 2) {
                    shareInfo.setVideoShare(true);
                }
                //评论或视频审核未通过时不允许分享
                boolean isNeedCapture = comment.state != 1 || (comment.type == 2 && comment.video != null && comment.video.state != 1);

                if (isNeedCapture) {
                    shareInfo.setAllowShare(false);
                }
                shareInfo.setCpn("23");

                MGShareActivity.goShare(activity, shareInfo, 0, new ShareCallback(activity) {
                    @Override
                    public void onShareItemClick(int shareType, ShareInfo info) {
                        // When sharing is blocked, every item except delete (21) shows a toast.
                        // The base callback then runs for every item.
                        if (shareType != 21 && isNeedCapture) {
                            ToastUtils.show(activity.getResources().getString(R.string.comment_not_pass_share));
                        }
                        super.onShareItemClick(shareType, info);

                        if (shareType == 20) {
                            ComplaintDialog complaintDialog = new ComplaintDialog(activity, R.style.commentComplaintStyle, R.layout.dialog_player_comment_complaint, new ComplaintDialog.ComplaintChoosenListener() {
                                @Override
                                public void onChoosen(ComplaintChoosenEntity.Data.Choosen choose) {
                                    listener.onComplaint(comment, choose);
                                }
                            });
                            complaintDialog.setType(1);
                            complaintDialog.show(listener.getComplaintChoosens());
                            ReportUtil.report("1", "idx=8&result=0&form=&topicid=");
                        } else if (shareType == 21) {
                            if (listener != null) {
                                listener.onDelete(comment);
                                ReportUtil.report("1", "idx=10&result=0&form=&topicid=");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds the reply count, the reply button and a preview of the attached replies.
     */
    private void bindReply(PlayerRecyclerViewHolder holder, final CommentEntity.Data.Comment comment) {
        holder.setText(R.id.tvReplyCount, comment.commentNum);

        holder.setOnClickListener(R.id.rlReply, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items with sourceType "1" open the comment detail instead of replying. Otherwise
                // only a comment with state 1 can be replied to.
                if (listener != null && "1".equals(comment.sourceType)) {
                    listener.onCommentOpen(comment, false);
                    ReportUtil.report("2", "source=1&colid=" + comment.thirdSourceId);
                    return;
                }
                if (comment.state != 1) {
                    ToastUtils.show(activity.getResources().getString(R.string.comment_not_pass_reply));
                    return;
                }
                if (activity != null) {
                    // Asks for a reply through the event bus rather than through the listener,
                    // carrying this comment with event code 4, mode 1 and source 1.
                    CommentEvent event = new CommentEvent(4);
                    event.mode = 1;
                    event.comment = comment;
                    event.source = 1;
                    EventDispatcher.post(event);
                    ReportUtil.report("1", "idx=3&result=0&form=&topicid=");
                }
            }
        });

        holder.setVisibility(R.id.llReply, View.GONE);
        if (comment.replyList != null && comment.replyList.size() > 0) {
            holder.setVisibility(R.id.llReply, View.VISIBLE);
            // The preview's TextViews are rebuilt from scratch on every bind, since a recycled row
            // still holds the previous item's children.
            holder.<LinearLayout>getView(R.id.llReplyList).removeAllViews();

            for (CommentEntity.Data.Comment.Reply reply : comment.replyList) {
                if (reply == null) {
                    continue;
                }
                TextView text = new TextView(activity);

                // The prefix is "name: " by default. When the reply targets another user with a
                // non-empty uuid, it becomes "name " + the reply_at string + "target: ".
                String nickName = reply.user.nickName + ": ";

                if (reply.toUser != null && !TextUtils.isEmpty(reply.toUser.uuid)) {
                    nickName = reply.user.nickName + " " + this.activity.getString(R.string.reply_at) + reply.toUser.nickName + ": ";
                }

                // Nickname and body are wrapped by StringUtil2.toColorText and parsed as HTML. The
                // body's colour argument depends on whether night mode is on.
                text.setText(Html.fromHtml(StringUtil2.toColorText("", nickName) +
                        StringUtil2.toColorText(SkinManager.getInstance().isNightMode() ? "" : "", reply.content)));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                text.setMaxLines(2);
                text.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every reply line gets a 12dp gap below it except the last, found by comparing
                // its index with the list's last index.
                lp.bottomMargin = ScreenUtil.dip2px(activity, comment.replyList.indexOf(reply) == comment.replyList.size() - 1 ? 0 : 12);
                holder.<LinearLayout>getView(R.id.llReplyList).addView(text, lp);
            }

            holder.setVisibility(R.id.tvReplyNum, View.GONE);

            // The "see all" link appears only when the parsed total is larger than the number of
            // replies shown. Example: commentNum "15" with 3 replies shows it with 15, while "3"
            // with 3 replies hides it. A tap opens the comment scrolled to replies (true).
            if (NumberUtil.parseInt(comment.commentNum) > comment.replyList.size()) {
                holder.setVisibility(R.id.tvReplyNum, View.VISIBLE);
                holder.setText(R.id.tvReplyNum, this.activity.getResources().getString(R.string.check_all_reply_comments, NumberUtil.parseInt(comment.commentNum)));

                holder.setOnClickListener(R.id.tvReplyNum, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onCommentOpen(comment, true);
                        if ("1".equals(comment.sourceType)) {
                            ReportUtil.report("2", "source=1&colid=" + comment.thirdSourceId);
                        }
                    }
                });
            }
        }
    }

    /**
     * The count is shown only when non-empty. Count colour and icon both follow isPraise.
     */
    private void bindPraise(PlayerRecyclerViewHolder holder, final int itemPosition, final CommentEntity.Data.Comment comment) {
        holder.setVisibility(R.id.tvPraiseNum, View.GONE);
        if (!TextUtils.isEmpty(comment.praiseNum)) {
            holder.setVisibility(R.id.tvPraiseNum, View.VISIBLE);
            holder.setText(R.id.tvPraiseNum, comment.praiseNum);
            holder.setTextColor(R.id.tvPraiseNum, comment.isPraise ?
                    activity.getResources().getColor(R.color.color_FF4500) :
                    activity.getResources().getColor(R.color.skin_color_text_minor));
        }

        holder.setImageResource(R.id.ivPraise, comment.isPraise ?
                R.drawable.player_comment_praise : R.drawable.player_comment_cancel_praise);

        holder.setOnClickListener(R.id.rlPraise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String statInfo = "";
                // The stat is chosen from isPraise before any change: 5 when the comment is
                // already praised and 4 when it is not, with a colid variant for sourceType "1".
                if (comment.isPraise) {
                    if ("1".equals(comment.sourceType)) {
                        statInfo = "idx=5&source=1&colid=" + comment.thirdSourceId;
                    } else {
                        statInfo = "idx=5&result=0&form=&topicid=";
                    }
                } else {
                    if ("1".equals(comment.sourceType)) {
                        statInfo = "idx=4&source=1&colid=" + comment.thirdSourceId;
                    } else {
                        statInfo = "idx=4&result=0&form=&topicid=";
                    }
                }
                ReportUtil.report("1", statInfo);

                // Items with sourceType "1" open the comment detail instead of changing praise. A
                // comment whose state is not 1 shows a toast and stops.
                if (listener != null && "1".equals(comment.sourceType)) {
                    listener.onCommentOpen(comment, false);
                    ReportUtil.report("2", "source=1&colid=" + comment.thirdSourceId);
                    return;
                }
                if (comment.state != 1) {
                    ToastUtils.show(activity.getResources().getString(R.string.comment_not_pass_praise));
                    return;
                }

                // A signed-in user toggles praise through the listener. The row is then rebound at
                // the position it was bound with, so it shows whatever state the listener left on
                // the comment. A signed-out user is sent to login.
                if (UserManager.isLogin()) {
                    if (comment.isPraise) {
                        listener.onCancelPraise(comment);
                    } else {
                        listener.onPraise(comment);
                    }
                    notifyItemChanged(itemPosition);
                } else {
                    LoginEntry.showLoginFromPage(23);
                }
            }
        });
    }

    /**
     * Type 1 comments show a horizontal image strip, and type 2 comments that have a video show a
     * cover that opens the player. Any other comment shows neither.
     */
    private void bindMedia(final PlayerRecyclerViewHolder holder, final CommentEntity.Data.Comment comment) {
        holder.setVisibility(R.id.rvPhoto, View.GONE);
        holder.setVisibility(R.id.rlVideo, View.GONE);
        if (comment.type == 1) {
            if (comment.images != null && comment.images.size() > 0) {
                holder.setVisibility(R.id.rvPhoto, View.VISIBLE);
                // A new image adapter and layout manager are attached on every bind, so the strip
                // always reflects this item's images.
                CommentImageAdapter adapter = new CommentImageAdapter(activity, "1", comment.images);
                LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.<PlayerNestRecyclerView>getView(R.id.rvPhoto).setLayoutManager(manager);
                holder.<PlayerNestRecyclerView>getView(R.id.rvPhoto).setAdapter(adapter);
            }
        } else if (comment.type == 2 && comment.video != null) {
            holder.setVisibility(R.id.rlVideo, View.VISIBLE);
            holder.setImageByUrl(this.activity, R.id.ivVideo, comment.video.coverUrl, R.drawable.bg_video_placeholder);
            holder.setOnClickListener(R.id.rlVideo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportUtil.report("1", "idx=2&result=0&form=&topicid=");

                    // The video's review state is checked when the cover is tapped. Only state 1
                    // plays, and any other state shows a toast.
                    if (comment.video.state != 1) {
                        ToastUtils.show(activity.getResources().getString(R.string.video_play_audit_not_pass));
                        return;
                    }

                    MagnifierVideoActivity.launchWithTransition(activity, holder, null, "", comment.video.videoId, comment.video.size);
                }
            });
        }
    }

    /**
     * Label icons are rebuilt on every bind. Only values 1, 2 and 3 map to an icon; other values
     * are skipped.
     */
    private void bindLabels(PlayerRecyclerViewHolder holder, CommentEntity.Data.Comment comment) {
        holder.setVisibility(R.id.llLabel, View.GONE);

        if (comment == null) return;

        if (comment.label != null && comment.label.size() > 0) {
            holder.setVisibility(R.id.llLabel, View.VISIBLE);
            holder.<LinearLayout>getView(R.id.llLabel).removeAllViews();

            for (Integer label : comment.label) {
                if (label != 1 && label != 2 && label != 3) {
                    continue;
                }

                ImageView icon = new ImageView(activity);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = ScreenUtil.dip2px(activity, 5);

                if (label == 1) {
                    icon.setImageResource(R.drawable.icon_fantuan_comments_top);
                } else if (label == 2) {
                    icon.setImageResource(R.drawable.icon_fantuan_comments_hot);
                } else {
                    icon.setImageResource(R.drawable.icon_fantuan_comments_awesome);
                }

                holder.<LinearLayout>getView(R.id.llLabel).addView(icon, lp);
            }
        }
    }

    /**
     * Avatar, badge, nickname and level are set only when the comment has a user. A level of 0 or
     * less hides the level text.
     */
    private void bindUserInfo(PlayerRecyclerViewHolder holder, final CommentEntity.Data.Comment comment) {
        if (comment != null && comment.user != null) {
            holder.setImageByUrl(this.activity, R.id.ivHead, comment.user.photo, R.drawable.icon_default_avatar_70);

            //账号类型为2或3时在头像右下角显示标识
            boolean isOfficialFlag = comment.user != null && (comment.user.accountType == 2 || comment.user.accountType == 3);

            if (isOfficialFlag) {
                holder.setVisibility(R.id.iv_header_flag, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv_header_flag, View.GONE);
            }

            holder.setText(R.id.tvNickName, comment.user.nickName);

            if (comment.user.level > 0) {
                holder.setVisibility(R.id.tvLevel, View.VISIBLE);
                holder.setText(R.id.tvLevel, activity.getString(R.string.player_comment_user_level, comment.user.level));
            } else {
                holder.setVisibility(R.id.tvLevel, View.GONE);
            }
        }

        // Avatar, nickname and level all open the author's homepage. These listeners are set even
        // without a user, and onHeadClick returns early in that case.
        holder.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHeadClick(comment);
            }
        });

        holder.setOnClickListener(R.id.tvNickName, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHeadClick(comment);
            }
        });

        holder.setOnClickListener(R.id.tvLevel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHeadClick(comment);
            }
        });
    }

    /**
     * Builds the content as spans and keeps them only if at least one span was added. Otherwise
     * the plain content is set.
     */
    private void setContentText(TextView textView, @NonNull CommentEntity.Data.Comment comment) {
        if (TextUtils.isEmpty(comment.content)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(comment.content);
        //返回值大于0表示至少设置了一个话题或链接的span
        int font = applyTopicSpans(builder, comment);
        // Topics add 2 and links add 4, so the sum is 0, 2, 4 or 6.
        font += applyLinkSpans(builder, comment);
        if (font > 0) {
            textView.setText(builder);
            // Spans need this touch listener to react to taps, because the TextView gets no link
            // movement method here.
            textView.setOnTouchListener(new SpanTouchListener(builder));
        } else {
            textView.setText(comment.content);
        }
    }

    /**
     * Marks every non-overlapping occurrence of each topic title in the content as a tappable span
     * that opens that topic. Titles shorter than three characters and topics whose topicId is not
     * numeric are skipped. Returns 2 if any span was set, else 0.
     */
    private int applyTopicSpans(@NonNull SpannableStringBuilder builder, @NonNull final CommentEntity.Data.Comment comment) {
        if (TextUtils.isEmpty(builder.toString()) || comment.topicList == null || comment.topicList.size() <= 0) {
            return 0;
        }
        int font = 0;
        for (final CommentEntity.Data.Comment.ContentTopicBean topicBean : comment.topicList) {
            if (TextUtils.isEmpty(topicBean.title) || topicBean.title.length() < 3 || !NumberUtil.isNumeric(topicBean.topicId)) {
                continue;
            }
            String title = topicBean.title;
            int startPos = 0;
            // Each search starts just past the last match and stops once the text left is shorter
            // than the title. Example: in "#ab# x #ab#" (11 chars) the title "#ab#" matches at 0
            // and 7. startPos becomes 4 and then 11, and 11 - 11 = 0 < 4 ends the loop.
            while (builder.toString().length() - startPos >= title.length()) {
                int begin = builder.toString().indexOf(title, startPos);
                if (begin == -1) {
                    break;
                }
                startPos = begin + title.length();
                ClickableLinkSpan spannable = new ClickableLinkSpan(activity, "", null) {
                    @Override
                    public void onClick(View widget) {
                        FantuanTopicDetailActivity.start(activity, topicBean.topicId, topicBean.title);
                        ReportUtil.report("1", "idx=21&result=0&form=&topicid=" + topicBean.topicId);
                        widget.invalidate();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Topic spans are drawn in the praise orange without an underline.
                        ds.setColor(activity.getResources().getColor(R.color.color_FF4500));
                        ds.setUnderlineText(false);
                    }
                };
                builder.setSpan(spannable, begin, begin + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (font == 0) {
                    font = 2;
                }
            }
        }
        return font;
    }

    /**
     * Replaces each occurrence of an external link's replaceLink text with its title, drawn with a
     * link icon and made tappable. Entries with an empty replaceLink are skipped, and an empty
     * title falls back to a string resource. Returns 4 if any link was replaced, else 0.
     */
    private int applyLinkSpans(SpannableStringBuilder builder, @NonNull final CommentEntity.Data.Comment comment) {
        List<CommentEntity.Data.Comment.ExternalLinkBean> linkList = comment.externalLink;
        if (linkList == null || linkList.isEmpty()) {
            return 0;
        }
        int font = 0;
        for (CommentEntity.Data.Comment.ExternalLinkBean entity : linkList) {
            if (TextUtils.isEmpty(entity.replaceLink)) {
                continue;
            }

            String title = TextUtils.isEmpty(entity.title) ? activity.getString(R.string.fantuan_hyper_link) : entity.title;
            while (true) {
                // Each search starts from the beginning of the text, because the earlier
                // replacement changes the length and shifts every later index.
                int begin = builder.toString().indexOf(entity.replaceLink);

                if (begin == -1) {
                    break;
                }
                //把链接文本替换为标题
                builder.replace(begin, begin + entity.replaceLink.length(), "  " + title + " ");
                //这里把begin+1是因为设置图片的范围不能跨越span
                Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_fantuan_weblink);
                // Bounds are set to the drawable's own minimum size so the image span can measure
                // and draw it.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenteredImageSpan linkSpan = new CenteredImageSpan(drawable);
                // The icon covers only the second space (index begin+1, which is 11 in the
                // example).
                builder.setSpan(linkSpan, begin + 1, begin + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ClickableLinkSpan spannable = new ClickableLinkSpan(activity, entity.oriLink, new ClickableLinkSpan.LinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        // Opens the web page through the router, using the url the span hands
                        // back.
                        new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", url).build().navigateFrom(activity);
                        ReportUtil.report("1", "idx=20&result=1&form=&topicid=");
                    }
                });
                // The click span runs from the icon through the trailing space, end exclusive. In
                // the example that is 11 to 10+3+3 = 16.
                builder.setSpan(spannable, begin + 1, begin + 3 + title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (font == 0) {
                    font = 4;
                }
            }
        }
        return font;
    }

    /**
     * Opens the author's homepage by uuid and reports the tap. A comment or user that is null does
     * nothing.
     */
    @WithTryCatchRuntime
    private void onHeadClick(final CommentEntity.Data.Comment comment) {
        if (comment == null || comment.user == null) {
            return;
        }

        FantuanUserHomepageActivity.startHomepageSimple(activity, comment.user.uuid, 0, null);
        String statInfo = "";
        if ("1".equals(comment.sourceType)) {
            statInfo = "idx=15&source=1&colid=" + comment.thirdSourceId;
        } else {
            statInfo = "idx=15&result=0&form=&topicid=";
        }
        ReportUtil.report("1", statInfo);
    }

    /**
     * Forwards to the ad manager so its banner is released.
     */
    @WithTryCatchRuntime
    public void clearBannerView() {
        if (adManager != null) {
            adManager.clearBanner();
        }
    }
}
