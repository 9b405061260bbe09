/*
 * Binds a list of comment records to rows in a live audio room's comment list, one row layout per
 * comment type. getItemViewType turns each comment's type into a layout resource ID,
 * obtainLayoutResourceID hands that ID back unchanged for inflation, and setUI sends the bound
 * holder to the matching per-type binder. The text, picture and voice binders share setCommonTop
 * for the author header and setCommonReply for the inline reply preview, while the reply and
 * host-brief binders fill their own views. Every tappable part reports through the optional
 * ItemClickListener with a ViewKinds code, the row position and the comment. Binding reads the
 * topMode, expanded and hostInfo fields at bind time, but only setData triggers a redraw, so a
 * change made through the other setters shows up only once rows are bound again.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.ui.upgc.UpgcAccountType;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

import java.util.List;

/**
 * Holders are recycled across comments of the same layout, so every binder sets each view it
 * touches on both sides of a condition rather than relying on layout defaults.
 */
public class HostCommentListAdapter extends BaseListAdapter<CommentEntity.Data.Comment> {

    /**
     * 评论主播回复模板类型
     */
    private static final int TEMPLATE_TYPE_TEXT = 0; //文本
    /**
     * The type values are matched in both getItemViewType and setUI, and the two switches must
     * stay in step: a layout picked by one must contain every view ID the binder picked by the
     * other looks up.
     */
    private static final int TEMPLATE_TYPE_PICTURE = 1; //图片文本
    private static final int TEMPLATE_TYPE_VOICE = 5; //语音
    /**
     * The values -1001 and -1 are matched like the others; a comment whose type matches none of
     * these constants gets the empty layout and setUI binds nothing into it.
     */
    private static final int TEMPLATE_TYPE_REPLY = -1001; //用于回复模板
    /**
     * 评论主播介绍
     */
    private static final int TEMPLATE_TYPE_HOST_BRIEF = -1;


    /**
     * 点击事件类型
     */
    public static final class ViewKinds {
        /**
         * These codes travel as the viewKind argument of both ItemClickListener callbacks, so a
         * listener can tell which part of a row was tapped or long-pressed; the same code is
         * reused by every template that has that part.
         */
        public static final int kind0 = 0; //整项
       //以下为复合模板中的各个状态点击事件
        public static final int kind1 = 1;  //头像
        public static final int kind2 = 2;  //用户名
        public static final int kind3 = 3;  //时间
        public static final int kind4 = 4;  //顶
        public static final int kind5 = 5;  //置顶
        public static final int kind6 = 6;  //标题
        public static final int kind7 = 7;  //图片
        public static final int kind8 = 8;  //语音
        public static final int kind9 = 9;  //回复
        public static final int kind10 = 10; //查看全部回复
        public static final int kind11 = 11; //点击对应评论回复的用户时
        public static final int kind12 = 12; //点击对应评论回复的内容时
    }

    /**
     * When on and the list is not expanded, the header shows the pin control llTop instead of the
     * ivDigg marker, and only while on are pin click and long-press listeners registered.
     */
    private boolean topMode;
    /**
     * When on, titles get unlimited lines instead of two, the inline reply preview is hidden, and
     * the pin control is never shown, whatever topMode is.
     */
    private boolean expanded;

    /**
     * Used for string resources, dp-to-pixel conversion, image loading and the reply TextViews
     * built at bind time.
     */
    Context context;
    /**
     * Kept so each nested image adapter created in setPicture can inflate its own item views.
     */
    private LayoutInflater inflater;
    /**
     * Supplies the avatar and description for the host-brief row; when it is null or its
     * description is empty that row hides itself.
     */
    private LiveConfigEntity.TabsBean hostInfo;

    /**
     * May stay null; every listener tests it when the tap happens rather than when the row is
     * bound, so it can be set or replaced after rows are already on screen.
     */
    ItemClickListener itemClickListener;

    /**
     * The same inflater is built twice here: once for the base adapter and once kept in a field
     * for the nested image adapters.
     */
    public HostCommentListAdapter(@NonNull Context context, @NonNull List<CommentEntity.Data.Comment> list) {
        super(list, LayoutInflater.from(context));
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the flag only; rows already on screen keep their old header until setData or another
     * notify call rebinds them.
     */
    public void setTopMode(boolean topMode) {
        this.topMode = topMode;
    }

    /**
     * Read only when a host-brief row is bound, so it should be set before setData or followed by
     * a rebind.
     */
    public void setHostInfo(LiveConfigEntity.TabsBean hostInfo) {
        this.hostInfo = hostInfo;
    }

    /**
     * Like setTopMode, this does not notify; the line limits, reply preview and header controls
     * change on the next bind.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list reference held by the base adapter and redraws every row, which is also
     * the way to apply earlier setter changes.
     */
    @WithTryCatchRuntime
    public void setData(List<CommentEntity.Data.Comment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 视图类型即为对应的布局资源ID
     */
    @Override
    @WithTryCatchRuntime
    public int getItemViewType(int position) {
        // Positions past the list's count fall back to the empty layout instead of reading past
        // the end of data.
        if (position >= getCount()) {
            return R.layout.item_audio_live_host_comment_template_empty;
        }
        // The returned value is a layout ID, not a small index; for example a comment with type 5
        // yields the voice layout ID, and obtainLayoutResourceID later inflates exactly that
        // layout.
        switch (data.get(position).type) {
            case TEMPLATE_TYPE_TEXT:
                return R.layout.item_audio_live_host_comment_template_text;
            case TEMPLATE_TYPE_PICTURE:
                return R.layout.item_audio_live_host_comment_template_picture;
            case TEMPLATE_TYPE_VOICE:
                return R.layout.item_audio_live_host_comment_template_voice;
            case TEMPLATE_TYPE_REPLY:
                return R.layout.item_audio_live_host_comment_template_reply;
            case TEMPLATE_TYPE_HOST_BRIEF:
                return R.layout.item_audio_live_host_brief;
            default:
                return R.layout.item_audio_live_host_comment_template_empty;
        }
    }

    /**
     * The holder passed here was inflated from the layout getItemViewType chose for the same
     * comment type, so each binder can cast and use view IDs that exist only in its own layout.
     */
    @Override
    @WithTryCatchRuntime
    public void setUI(@NonNull CommonViewHolder holder, int itemPosition, @Nullable CommentEntity.Data.Comment data, @Nullable List<Object> payLoads) {
        final CommentEntity.Data.Comment comment = data;
        // A null comment leaves the holder exactly as it was last bound.
        if (comment == null) {
            return;
        }
        // Unknown types fall to default and bind nothing, matching the empty layout that
        // getItemViewType returns for them.
        switch (comment.type) {
            case TEMPLATE_TYPE_TEXT:
                setText(holder, itemPosition, comment);
                break;
            case TEMPLATE_TYPE_PICTURE:
                setPicture(holder, itemPosition, comment);
                break;
            case TEMPLATE_TYPE_VOICE:
                setVoice(holder, itemPosition, comment);
                break;
            case TEMPLATE_TYPE_REPLY:
                setReply(holder, itemPosition, comment);
                break;
            case TEMPLATE_TYPE_HOST_BRIEF:
                // The host-brief row takes its content from hostInfo, not from the comment; the
                // comment is only passed through to the click callbacks.
                setHostBrief(holder, comment);
                break;
            default:
                break;
        }
    }

    /**
     * 公共头部数据填充
     */
    @WithTryCatchRuntime
    private void setCommonTop(@NonNull CommonViewHolder holder, int itemPosition, @Nullable CommentEntity.Data.Comment data) {
        // Fills the avatar, badge, name, date, pin or digg marker, praise and reply counters, then
        // attaches the click and long-press listeners; setText, setPicture and setVoice all call
        // this first.
        final CommentEntity.Data.Comment comment = data;
        if (comment == null) {
            return;
        }
        // With no user an empty URL is passed together with the default avatar drawable, so the
        // header never reads a field of a null user.
        holder.setImageByUrl(context, com.rallerel.player.R.id.ivHead
                , comment.user == null ? "" : comment.user.photo, R.drawable.icon_default_avatar_70);
        // The badge is hidden first so that a holder last bound to a starred user does not keep
        // its badge; two account kinds share the orange icon and a third gets the purple one.
        holder.setVisibility(R.id.ivPurpleStar, View.GONE);
        if (comment.user != null) {
            if (comment.user.accountType == UpgcAccountType.KIND_STAR.getValue()
                    || comment.user.accountType == UpgcAccountType.KIND_MGLIVE_ORRANGE.getValue()) {
                holder.setVisibility(R.id.ivPurpleStar, View.VISIBLE);
                holder.setImageResource(R.id.ivPurpleStar, R.drawable.icon_live_room_star_orange);
            } else if (comment.user.accountType == UpgcAccountType.KIND_MGLIVE_PURPLE.getValue()) {
                holder.setVisibility(R.id.ivPurpleStar, View.VISIBLE);
                holder.setImageResource(R.id.ivPurpleStar, R.drawable.icon_live_room_star_purple);
            }
        }

        // The nickname is set even when it is empty, overwriting the previous row's name in a
        // recycled holder.
        holder.setText(com.rallerel.player.R.id.tvNickName, comment.user == null ? "" : comment.user.nickName);

        // An empty or null date hides the date view instead of leaving a blank gap with its click
        // target.
        if (TextUtils.isEmpty(comment.date)) {
            holder.setVisibility(com.rallerel.player.R.id.tvDate, View.GONE);
        } else {
            holder.setVisibility(com.rallerel.player.R.id.tvDate, View.VISIBLE);
            holder.setText(com.rallerel.player.R.id.tvDate, comment.date);
        }

        // Example: topMode true and expanded false shows llTop with the pressed icon for a pinned
        // comment; topMode true and expanded true hides llTop and shows ivDigg only if the comment
        // is pinned.
        if (topMode && !expanded) {
            holder.setVisibility(R.id.ivDigg, View.GONE);
            holder.setVisibility(R.id.llTop, View.VISIBLE);
            if (comment.isTop()) {
                holder.setImageResource(R.id.ivTop, R.drawable.icon_liveroom_comment_top_pressed);
            } else {
                holder.setImageResource(R.id.ivTop, R.drawable.icon_liveroom_comment_top);
            }
        } else {
            holder.setVisibility(R.id.llTop, View.GONE);
            if (comment.isTop()) {
                holder.setVisibility(R.id.ivDigg, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.ivDigg, View.GONE);
            }
        }

        // The praise icon reflects the comment's own isPraise flag, so an updated flag shows up on
        // the next bind.
        holder.setImageResource(com.rallerel.player.R.id.ivPraise
                , comment.isPraise ? com.rallerel.player.R.drawable.player_comment_praise : com.rallerel.player.R.drawable.player_comment_cancel_praise);

        // praiseNum is shown as the given string without parsing; an empty value hides the
        // counter.
        if (TextUtils.isEmpty(comment.praiseNum)) {
            holder.setVisibility(com.rallerel.player.R.id.tvPraiseNum, View.GONE);
        } else {
            holder.setVisibility(com.rallerel.player.R.id.tvPraiseNum, View.VISIBLE);
            holder.setText(com.rallerel.player.R.id.tvPraiseNum, comment.praiseNum);
        }

        // commentNum is shown as text here, while setCommonReply parses the same string as a
        // number to decide on the view-all link.
        if (TextUtils.isEmpty(comment.commentNum)) {
            holder.setVisibility(com.rallerel.player.R.id.tvReplyCount, View.GONE);
        } else {
            holder.setVisibility(com.rallerel.player.R.id.tvReplyCount, View.VISIBLE);
            holder.setText(com.rallerel.player.R.id.tvReplyCount, comment.commentNum);
        }

        // Listeners are created fresh at each bind and capture this comment and itemPosition;
        // header taps always send childPos -1 because they do not come from a reply line.
        holder.setOnClickListener(com.rallerel.player.R.id.rlHead, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind1, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnClickListener(com.rallerel.player.R.id.tvNickName, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind2, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnClickListener(com.rallerel.player.R.id.tvDate, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind3, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnClickListener(com.rallerel.player.R.id.rlPraise, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind4, holder, itemPosition, comment, -1);
                }
            }
        });

        //回复按钮点击响应
        holder.setOnClickListener(com.rallerel.player.R.id.rlReply, new OnHolderViewClickListener(holder, itemPosition) {
            // The reply button reports kind9 to the listener instead of opening anything itself.
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind9, holder, itemPosition, comment, -1);
                }
            }
        });


        // setCommonReply runs after this and may set another whole-item click listener; both
        // report kind0 with the same comment, so the outcome is the same either way.
        holder.getItemView().setOnClickListener(new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind0, holder, itemPosition, comment, -1);
                }
            }
        });

        // The pin listeners are registered only in top mode; outside it llTop is hidden, and in
        // expanded top mode it is hidden even though the listeners are attached.
        if (topMode) {
            holder.setOnClickListener(R.id.llTop, new OnHolderViewClickListener(holder, itemPosition) {
                @Override
                protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(ViewKinds.kind5, holder, itemPosition, comment, -1);
                    }
                }
            });

            // A long press on the pin reports kind5 through onItemLongClick, separate from the
            // plain click above.
            holder.setOnLongClickListener(R.id.llTop, new OnHolderViewLongClickListener(holder, itemPosition) {
                @Override
                protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(ViewKinds.kind5, holder, itemPosition, comment, -1);
                    }
                }
            });
        }

        // Long-press listeners mirror the click listeners part for part, reusing the same
        // ViewKinds codes so the receiver can tell a click from a long press only by which
        // callback is called.
        holder.getItemView().setOnLongClickListener(new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind0, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnLongClickListener(com.rallerel.player.R.id.rlHead, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind1, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnLongClickListener(com.rallerel.player.R.id.tvNickName, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind2, holder, itemPosition, comment, -1);
                }
            }
        });
        holder.setOnLongClickListener(com.rallerel.player.R.id.tvDate, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind3, holder, itemPosition, comment, -1);
                }
            }
        });
        holder.setOnLongClickListener(com.rallerel.player.R.id.rlPraise, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind4, holder, itemPosition, comment, -1);
                }
            }
        });
        // The reply button's long press reports kind9, matching its click.
        holder.setOnLongClickListener(com.rallerel.player.R.id.rlReply, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind9, holder, itemPosition, comment, -1);
                }
            }
        });
    }

    //===============================================主播评论回复模板===============================================

    /**
     * 公共回复内容数据填充
     */
    @WithTryCatchRuntime
    private void setCommonReply(@NonNull CommonViewHolder holder, int itemPosition, @Nullable CommentEntity.Data.Comment data) {
        // Builds the collapsed preview of a comment's replies inside llReplyList and, when more
        // replies exist than are listed, a view-all link carrying the total.
        final CommentEntity.Data.Comment comment = data;
        if (comment == null) {
            return;
        }
        // The preview shows only when the list is collapsed and the comment carries at least one
        // reply; in expanded mode or with no replies the whole block goes to the else branch and
        // is hidden.
        if (!expanded && comment.replyList != null && !comment.replyList.isEmpty()) {
            holder.setVisibility(com.rallerel.player.R.id.llReply, View.VISIBLE);
            // The lookup result is null-checked, so a layout without llReplyList skips building
            // reply lines but still handles the view-all link.
            LinearLayout llReplyList = (LinearLayout) holder.getView(com.rallerel.player.R.id.llReplyList);
            if (llReplyList != null) {
                // Clearing first is needed because the holder is recycled; without it the previous
                // comment's reply lines would stay above the new ones.
                llReplyList.removeAllViews();
                for (CommentEntity.Data.Comment.Reply reply : comment.replyList) {
                    // A null reply entry produces no line.
                    if (null == reply) {
                        continue;
                    }
                    // A new TextView is created for each reply on every bind, so its look is set
                    // entirely in code below rather than from a layout.
                    TextView textView = new TextView(context);
                    // The prefix is empty with no author, "name: " when the reply has no target
                    // with a uuid, and "name", the reply_at string and the target's name followed
                    // by ": " when it does; the uuid is tested but the nickname is shown.
                    String replyText = "";
                    if (reply.user != null) {
                        replyText = reply.user.nickName + ": ";
                        if (reply.toUser != null && !TextUtils.isEmpty(reply.toUser.uuid)) {
                            replyText = reply.user.nickName + " " + context.getString(com.rallerel.player.R.string.reply_at) + reply.toUser.nickName + ": ";
                        }
                    }
                    // Prefix and content are each passed through StringUtil2.format, joined, and
                    // then parsed by Html.fromHtml, so the line is shown as a styled Spanned
                    // rather than raw text.
                    textView.setText(Html.fromHtml(new StringBuilder().append(StringUtil2.format("", new Object[]{replyText}))
                            .append(StringUtil2.format(SkinManager.getInstance().isNightMode() ? "" : "", new Object[]{reply.content})).toString()));
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, giving 12sp text that follows the
                    // user's font-scale setting.
                    textView.setTextSize(2, 12.0F);
                    // Each reply line is capped at two lines with a trailing ellipsis, regardless
                    // of the expanded flag.
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only the last reply gets no bottom margin; for example three replies get
                    // 12dp, 12dp and 0dp, converted to pixels for the current screen density.
                    params.bottomMargin = ScreenUtil.dip2px(context, comment.replyList.indexOf(reply) == comment.replyList.size() - 1 ? 0 : 12);
                    llReplyList.addView(textView, params);

                    // The child index is computed when the tap happens from the line's position in
                    // its parent, and is sent as childPos with kind12.
                    textView.setOnClickListener(new OnHolderViewClickListener(holder, itemPosition) {
                        @Override
                        protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(ViewKinds.kind12, holder, itemPosition, comment, ((ViewGroup) view.getParent()).indexOfChild(view));
                            }
                        }
                    });
                    // The long press on a reply line reports the same kind12 and child index
                    // through onItemLongClick.
                    textView.setOnLongClickListener(new OnHolderViewLongClickListener(holder, itemPosition) {
                        @Override
                        protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemLongClick(ViewKinds.kind12, holder, itemPosition, comment, ((ViewGroup) view.getParent()).indexOfChild(view));
                            }
                        }
                    });
                }
            }

            // commentNum is parsed as the total reply count; for example a total of 15 with 3
            // replies in the preview shows the link with 15, while a total of 3 with 3 replies
            // hides it.
            if (NumberUtil.parseInt(comment.commentNum) > comment.replyList.size()) {
                holder.setVisibility(com.rallerel.player.R.id.tvReplyNum, View.VISIBLE);
                holder.setText(com.rallerel.player.R.id.tvReplyNum
                        , context.getResources().getString(com.rallerel.player.R.string.check_all_reply_comments, Integer.valueOf(NumberUtil.parseInt(comment.commentNum))));
                // The link's click reports kind10 and its long press does the same through
                // onItemLongClick, each with childPos -1.
                holder.setOnClickListener(com.rallerel.player.R.id.tvReplyNum, new OnHolderViewClickListener(holder, itemPosition) {
                    @Override
                    protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(ViewKinds.kind10, holder, itemPosition, comment, -1);
                        }
                    }
                });
                holder.setOnLongClickListener(com.rallerel.player.R.id.tvReplyNum, new OnHolderViewLongClickListener(holder, itemPosition) {
                    @Override
                    protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemLongClick(ViewKinds.kind10, holder, itemPosition, comment, -1);
                        }
                    }
                });
            } else {
                holder.setVisibility(com.rallerel.player.R.id.tvReplyNum, View.GONE);
            }

            // This re-sets the whole-item click after the reply lines are built, reporting kind0
            // like the one set in setCommonTop.
            holder.getItemView().setOnClickListener(new OnHolderViewClickListener(holder, itemPosition) {
                @Override
                protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(ViewKinds.kind0, holder, itemPosition, comment, -1);
                    }
                }
            });


            // A long press on the reply area outside any line reports kind0, treating it as a long
            // press on the whole comment.
            holder.setOnLongClickListener(com.rallerel.player.R.id.llReplyList, new OnHolderViewLongClickListener(holder, itemPosition) {
                @Override
                protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(ViewKinds.kind0, holder, itemPosition, comment, -1);
                    }
                }
            });
        } else {
            // Hiding the whole block also hides a view-all link left visible by an earlier bind of
            // the same holder.
            holder.setVisibility(com.rallerel.player.R.id.llReply, View.GONE);
        }
    }

    /**
     * 填充文本模板
     */
    @WithTryCatchRuntime
    private void setText(@NonNull CommonViewHolder holder, int itemPosition, @Nullable CommentEntity.Data.Comment data) {
        // Binding order here is header, then title, then reply preview, then the title listeners.
        final CommentEntity.Data.Comment comment = data;
        if (comment == null) {
            return;
        }
        setCommonTop(holder, itemPosition, comment);

        ((TextView) holder.getView(com.cyvenor.apm.R.id.tvTitle)).setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        // The title is preferred, content is the fallback, and the view is hidden only when both
        // are empty; for example an empty title with content "hi" shows "hi".
        if (TextUtils.isEmpty(comment.title)) {
            if (TextUtils.isEmpty(comment.content)) {
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.GONE);
            } else {
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.VISIBLE);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, comment.content);
            }
        } else {
            holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.VISIBLE);
            holder.setText(com.cyvenor.apm.R.id.tvTitle, comment.title);
        }


        // The reply preview is filled after the title, so its whole-item listener is the last one
        // set on the row.
        setCommonReply(holder, itemPosition, comment);

        // Taps on the title report kind6 rather than kind0, so the receiver can handle title taps
        // apart from row taps.
        holder.setOnClickListener(com.cyvenor.apm.R.id.tvTitle, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind6, holder, itemPosition, comment, -1);
                }
            }
        });

        // The title's long press reports kind6 through onItemLongClick.
        holder.setOnLongClickListener(com.cyvenor.apm.R.id.tvTitle, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind6, holder, itemPosition, comment, -1);
                }
            }
        });
    }

    /**
     * 填充文本+图片模板
     */
    @WithTryCatchRuntime
    private void setPicture(@NonNull CommonViewHolder holder, int itemPosition, @Nullable CommentEntity.Data.Comment data) {
        // Same header, title and reply handling as setText, with a horizontal strip of images
        // between title and replies.
        final CommentEntity.Data.Comment comment = data;
        if (comment == null) {
            return;
        }
        setCommonTop(holder, itemPosition, comment);

        ((TextView) holder.getView(com.cyvenor.apm.R.id.tvTitle)).setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        // The title uses the same title-then-content fallback as setText, capped at two lines
        // unless expanded.
        if (TextUtils.isEmpty(comment.title)) {
            if (TextUtils.isEmpty(comment.content)) {
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.GONE);
            } else {
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.VISIBLE);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, comment.content);
            }
        } else {
            holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.VISIBLE);
            holder.setText(com.cyvenor.apm.R.id.tvTitle, comment.title);
        }

        // The cast assumes the picture layout's rvList is a NestRecyclerView; this binder is only
        // reached for picture comments, whose layout provides it.
        NestRecyclerView rvList = (NestRecyclerView) holder.getView(R.id.rvList);

        // A new horizontal layout manager and a new image adapter are installed on each bind, so
        // the strip always shows this comment's images and not a recycled holder's.
        if (comment.images != null && !comment.images.isEmpty()) {
            holder.setVisibility(R.id.rvList, View.VISIBLE);
            LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rvList.setLayoutManager(manager);
            // The nested adapter uses one layout for every image and binds each URL string
            // straight into it.
            final BaseListAdapter<String> adapter = new BaseListAdapter<String>(comment.images, inflater) {
                @Override
                public int obtainLayoutResourceID(int type) {
                    return com.rallerel.player.R.layout.item_image_common_bottom_margin_10;
                }

                @Override
                public void setUI(@NonNull CommonViewHolder holder, int position, @Nullable String data, @Nullable List<Object> payloads) {
                    // The item view's current measured width and height are passed as the resize
                    // target along with the placeholder drawable.
                    holder.setResizeImageByUrl(context, com.rallerel.player.R.id.image_common, false, data
                            , R.drawable.bg_audio_room_comment_picture_holder, holder.getItemView().getMeasuredWidth(), holder.getItemView().getMeasuredHeight());
                }
            };
            rvList.setAdapter(adapter);

            // Image taps are registered on the container and report kind7, only when the comment
            // has images.
            holder.setOnClickListener(R.id.rlImageContainer, new OnHolderViewClickListener(holder, itemPosition) {
                @Override
                protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(ViewKinds.kind7, holder, itemPosition, comment, -1);
                    }
                }
            });
        } else {
            // With no images the strip is hidden, but its old adapter is left attached.
            holder.setVisibility(R.id.rvList, View.GONE);
        }

        // The reply preview goes after the images so its whole-item listener overrides the one
        // from setCommonTop.
        setCommonReply(holder, itemPosition, comment);

        // Title click and long press report kind6, the same as in setText.
        holder.setOnClickListener(com.cyvenor.apm.R.id.tvTitle, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind6, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnLongClickListener(com.cyvenor.apm.R.id.tvTitle, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind6, holder, itemPosition, comment, -1);
                }
            }
        });

        // The long press on the image strip reports kind7 and is registered whether or not images
        // are present; a hidden strip receives no touches.
        holder.setOnLongClickListener(R.id.rvList, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind7, holder, itemPosition, comment, -1);
                }
            }
        });
    }

    /**
     * 填充语音模板
     */
    @WithTryCatchRuntime
    private void setVoice(@NonNull CommonViewHolder holder, int itemPosition, @Nullable CommentEntity.Data.Comment data) {
        // Binds the header, a voice bubble sized by duration, the reply preview and a playback
        // animation driven by the comment's play status.
        final CommentEntity.Data.Comment comment = data;
        if (comment == null) {
            return;
        }
        setCommonTop(holder, itemPosition, comment);

        // Text and width are set only when a voice record is present.
        if (comment.voice != null) {
            // The time value goes into the live_voice_time string as text.
            holder.setText(R.id.tvVoiceTime, context.getString(R.string.live_voice_time, String.valueOf(comment.voice.time)));

            // The cast requires rlVoice's parent to be a LinearLayout; the same params object is
            // changed and then set back.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getView(R.id.rlVoice).getLayoutParams();

            // Width grows in steps: time up to 5 gives 90dp, up to 10 gives 105dp, up to 30 gives
            // 135dp, anything longer 160dp; for example time 12 gives 135dp.
            if (comment.voice.time <= 5) {
                params.width = ScreenUtil.dip2px(context, 90);
            } else if (comment.voice.time <= 10) {
                params.width = ScreenUtil.dip2px(context, 105);
            } else if (comment.voice.time <= 30) {
                params.width = ScreenUtil.dip2px(context, 135);
            } else {
                params.width = ScreenUtil.dip2px(context, 160);
            }
            // Setting the params back is what makes the view lay itself out again with the new
            // width.
            holder.getView(R.id.rlVoice).setLayoutParams(params);
        }

        // The reply preview is built before the animation so the voice icon state is the last
        // thing set on the row.
        setCommonReply(holder, itemPosition, comment);

        // mVoiceTempPlayStatus equal to 1 starts the wave animation; any other value stops it and
        // shows the static icon.
        ImageView imageView = (ImageView) holder.getView(R.id.ivVoice);
        if (comment.mVoiceTempPlayStatus == 1) {
            // startAnimation returns false when the background is not an AnimationDrawable, for
            // example after a stopped bind set the static icon, so the animation background is set
            // and started again.
            if (!startAnimation(imageView)) {
                imageView.setBackgroundResource(R.drawable.anim_live_room_voice_play);
                startAnimation(imageView);
            }
        } else {
            // The animation is reset to its first frame and stopped before the static icon
            // replaces the background.
            stopAnimation(imageView);
            imageView.setBackgroundResource(R.drawable.icon_live_room_voice_max);
        }

        // Taps on the voice bubble report kind8; its long press below reports the same code.
        holder.setOnClickListener(R.id.rlVoice, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind8, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnLongClickListener(R.id.rlVoice, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind8, holder, itemPosition, comment, -1);
                }

            }
        });
    }

    /**
     * 填充用于总回复的模板
     */
    @WithTryCatchRuntime
    private void setReply(@NonNull CommonViewHolder holder, int itemPosition, @Nullable CommentEntity.Data.Comment data) {
        // Binds a standalone reply row: the same avatar, badge, name, date and praise handling as
        // setCommonTop, but with no pin or digg marker, no reply button or reply count, and a
        // content line instead of a title.
        final CommentEntity.Data.Comment comment = data;
        if (comment == null) {
            return;
        }

        holder.setImageByUrl(context, com.rallerel.player.R.id.ivHead
                , comment.user == null ? "" : comment.user.photo, R.drawable.icon_default_avatar_70);
        // As in setCommonTop, the badge is reset before the account-type checks so recycled
        // holders do not keep it.
        holder.setVisibility(R.id.ivPurpleStar, View.GONE);
        if (comment.user != null) {
            if (comment.user.accountType == UpgcAccountType.KIND_STAR.getValue()
                    || comment.user.accountType == UpgcAccountType.KIND_MGLIVE_ORRANGE.getValue()) {
                holder.setVisibility(R.id.ivPurpleStar, View.VISIBLE);
                holder.setImageResource(R.id.ivPurpleStar, R.drawable.icon_live_room_star_orange);
            } else if (comment.user.accountType == UpgcAccountType.KIND_MGLIVE_PURPLE.getValue()) {
                holder.setVisibility(R.id.ivPurpleStar, View.VISIBLE);
                holder.setImageResource(R.id.ivPurpleStar, R.drawable.icon_live_room_star_purple);
            }
        }
        holder.setText(com.rallerel.player.R.id.tvNickName, comment.user == null ? "" : comment.user.nickName);

        if (TextUtils.isEmpty(comment.date)) {
            holder.setVisibility(com.rallerel.player.R.id.tvDate, View.GONE);
        } else {
            holder.setVisibility(com.rallerel.player.R.id.tvDate, View.VISIBLE);
            holder.setText(com.rallerel.player.R.id.tvDate, comment.date);
        }

        holder.setImageResource(com.rallerel.player.R.id.ivPraise
                , comment.isPraise ? com.rallerel.player.R.drawable.player_comment_praise : com.rallerel.player.R.drawable.player_comment_cancel_praise);

        // praiseNum is shown unparsed, and an empty value hides the counter.
        if (TextUtils.isEmpty(comment.praiseNum)) {
            holder.setVisibility(com.rallerel.player.R.id.tvPraiseNum, View.GONE);
        } else {
            holder.setVisibility(com.rallerel.player.R.id.tvPraiseNum, View.VISIBLE);
            holder.setText(com.rallerel.player.R.id.tvPraiseNum, comment.praiseNum);
        }

        // Content starts hidden and is shown only when non-empty; with a target user that has a
        // nickname, the reply_to string is filled with that nickname and the content.
        holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.GONE);
        if (!TextUtils.isEmpty(comment.content)) {
            holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.VISIBLE);
            String content = comment.content;
            if (comment.toUser != null && !TextUtils.isEmpty(comment.toUser.nickName)) {
                content = context.getResources().getString(com.rallerel.player.R.string.reply_to, comment.toUser.nickName, comment.content);
            }
            holder.setText(com.cyvenor.apm.R.id.tvContent, content);
        }

        // The listeners attached here cover the avatar, name, date, praise button and whole row
        // for both click and long press, using the same ViewKinds codes as the main comment
        // templates.
        holder.setOnClickListener(com.rallerel.player.R.id.rlHead, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind1, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnClickListener(com.rallerel.player.R.id.tvNickName, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind2, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnClickListener(com.rallerel.player.R.id.tvDate, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind3, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnClickListener(com.rallerel.player.R.id.rlPraise, new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind4, holder, itemPosition, comment, -1);
                }
            }
        });

        // Only the whole-row listeners here report kind0; no reply-button or pin listener is set
        // for this template.
        holder.getItemView().setOnClickListener(new OnHolderViewClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind0, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.getItemView().setOnLongClickListener(new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind0, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnLongClickListener(com.rallerel.player.R.id.rlHead, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind1, holder, itemPosition, comment, -1);
                }
            }
        });

        holder.setOnLongClickListener(com.rallerel.player.R.id.tvNickName, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind2, holder, itemPosition, comment, -1);
                }
            }
        });
        holder.setOnLongClickListener(com.rallerel.player.R.id.tvDate, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind3, holder, itemPosition, comment, -1);
                }
            }
        });
        holder.setOnLongClickListener(com.rallerel.player.R.id.rlPraise, new OnHolderViewLongClickListener(holder, itemPosition) {
            @Override
            protected void onHolderViewLongClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(ViewKinds.kind4, holder, itemPosition, comment, -1);
                }
            }
        });
    }

    /**
     * 主播介绍
     */
    @WithTryCatchRuntime
    private void setHostBrief(@NonNull CommonViewHolder holder, @NonNull CommentEntity.Data.Comment comment) {

        // A missing hostInfo or empty description hides the whole item view, so the row shows
        // nothing even though it still occupies a position.
        if (hostInfo == null || TextUtils.isEmpty(hostInfo.desc)) {
            holder.getItemView().setVisibility(View.GONE);
            return;
        } else {
            holder.getItemView().setVisibility(View.VISIBLE);
        }

        // Avatar and description come from hostInfo; the comment's own user and text are not used.
        holder.setImageByUrl(context, com.rallerel.player.R.id.ivHead
                , hostInfo.avatar, R.drawable.icon_default_avatar_70);
        holder.setText(R.id.desc, hostInfo.desc);

        // Both the holder listener and the callback get -1 as the item position, so the receiver
        // cannot tell the row position from this row.
        holder.setOnClickListener(com.rallerel.player.R.id.rlHead, new OnHolderViewClickListener(holder, -1) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind1, holder, -1, comment, -1);
                }
            }
        });

        holder.setOnClickListener(com.rallerel.player.R.id.tvNickName, new OnHolderViewClickListener(holder, -1) {
            @Override
            protected void onHolderViewClick(@NonNull View view, @NonNull CommonViewHolder holder, int itemPosition) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ViewKinds.kind2, holder, -1, comment, -1);
                }
            }
        });
    }


    /**
     * 语音动画开
     */
    @WithTryCatchRuntime
    private boolean startAnimation(@Nullable ImageView voiceWave) {
        // Returns true only when the background is an AnimationDrawable that was started, and
        // false for a null view or any other background.
        if (voiceWave == null) {
            return false;
        }
        Drawable drawable = voiceWave.getBackground();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            // AnimationDrawable.start has no effect on a running animation, so stopping it first
            // makes each bind restart the wave from its first frame.
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable.start();
            return true;
        }
        return false;
    }

    /**
     * 语音动画关
     */
    @WithTryCatchRuntime
    private void stopAnimation(ImageView voiceWave) {
        // Selecting frame 0 before stopping leaves the drawable on its first frame; a background
        // that is not an AnimationDrawable is left untouched.
        Drawable drawable = voiceWave.getBackground();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
    }


    /**
     * 视图类型本身就是布局资源ID
     */
    @Override
    public int obtainLayoutResourceID(final int viewType) {
        // getItemViewType already returns layout resource IDs, so the view type is used as-is;
        // both methods have to change together.
        return viewType;
    }


    /**
     * itemPosition is -1 for the host-brief row, and childPos is a reply line's index for kind12
     * and -1 for every other kind sent by this class.
     */
    public interface ItemClickListener {

        /**
         * 点击事件回调
         *
         * @param viewKind     {{@link HostCommentListAdapter.ViewKinds}}
         * @param itemPosition （-1:无position时）
         * @param body         点击的整项数据
         * @param childPos     点击的为回复列表时所对应的position
         */
        void onItemClick(int viewKind, CommonViewHolder holder, int itemPosition, CommentEntity.Data.Comment body, int childPos);

        /**
         * 长按事件回调
         *
         * @param viewKind     {{@link HostCommentListAdapter.ViewKinds}}
         * @param itemPosition （-1:无position时）
         * @param body         点击的整项数据
         * @param childPos     点击的为回复列表时所对应的position
         */
        void onItemLongClick(int viewKind, CommonViewHolder holder, int itemPosition, CommentEntity.Data.Comment body, int childPos);

    }
}
