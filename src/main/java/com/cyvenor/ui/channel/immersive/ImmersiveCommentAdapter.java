/*
 * Fills each row of a comment list from a CommentEntity.Data.Comment. A row shows the avatar,
 * nickname, optional date and read count, a title or content preview, label icons, an image strip
 * or video cover, praise and reply counts, and inline reply previews. Every clickable part reports
 * to a single CommentActionListener with a ClickAction code, the holder, the row position, the
 * comment and an extra int. Holders are recycled, so each section first hides its views and shows
 * them again only when the comment has data for them. Image comments get a fresh nested adapter
 * each time the row is bound.
 */
package com.cyvenor.ui.channel.immersive;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * Adapter for the comment list of the immersive channel view.
 */

public class ImmersiveCommentAdapter extends BaseListAdapter<CommentEntity.Data.Comment> {


    /**
     * Kept so the nested image adapter can inflate its rows with the same inflater that was passed
     * to the superclass.
     */
    private LayoutInflater inflater;
    /**
     * May be null. Every click handler checks it before calling, so taps that happen while no
     * listener is set are ignored.
     */
    CommentActionListener listener;
    Context context;

    /**
     * The context is used to load images, read resources, convert dp to pixels and create the
     * label icons and reply TextViews.
     */
    public ImmersiveCommentAdapter(Context context, List<CommentEntity.Data.Comment> dataList, LayoutInflater inflater) {
        super(dataList, inflater);
        this.context = context;
        this.inflater = inflater;
    }

    /**
     * Handlers read the field when a tap happens, not when the row is bound. A listener set after
     * binding still receives clicks from rows that are already shown.
     */
    public void setCommentActionListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // The same row layout is used for every view type.
        return com.rallerel.imgo.activity.R.layout.item_immersive_comment;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(CommonViewHolder holder, int position, CommentEntity.Data.Comment comment, @NonNull List<Object> payLoads) {
        holder.setImageByUrl(context, R.id.ivHead, comment.user.photo, com.rallerel.imgo.activity.R.drawable.icon_default_avatar_70);

        // Tapping the avatar or the nickname both report ACTION_USER with 0 as the extra int.
        holder.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(ClickAction.ACTION_USER, holder, position, comment, 0);
                }
            }
        });

        holder.setText(R.id.tvNickName, comment.user.nickName);
        holder.setOnClickListener(R.id.tvNickName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(ClickAction.ACTION_USER, holder, position, comment, 0);
                }
            }
        });

        // The view is hidden first so that a recycled row does not keep the date of a previously
        // bound comment.
        holder.setVisibility(R.id.tvDate, View.GONE);
        if (!TextUtils.isEmpty(comment.date)) {
            holder.setVisibility(R.id.tvDate, View.VISIBLE);
            holder.setText(R.id.tvDate, comment.date);
        }

        holder.setVisibility(R.id.tvReadNum, View.GONE);
        if (!TextUtils.isEmpty(comment.readNum)) {
            holder.setVisibility(R.id.tvReadNum, View.VISIBLE);
            // The raw readNum string is shown with a resource string appended to it.
            holder.setText(R.id.tvReadNum, comment.readNum + context.getResources().getString(R.string.comment_read_num));
        }

        holder.setOnClickListener(R.id.ivSettings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(ClickAction.ACTION_SETTINGS, holder, position, comment, 0);
                }
            }
        });


        // tvContentDetail is always hidden by this adapter.
        holder.setVisibility(R.id.tvContentDetail, View.GONE);
        {
            holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.GONE);
            holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.GONE);
            // Title takes priority over content, so at most one of them is shown. With title "A"
            // and content "B" only "A" appears, and with neither both views stay hidden.
            if (!TextUtils.isEmpty(comment.title)) {
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.VISIBLE);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, comment.title);
            } else if (!TextUtils.isEmpty(comment.content)) {
                holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.VISIBLE);
                ((TextView) holder.getView(com.cyvenor.apm.R.id.tvContent)).setMaxLines(2);
                holder.setText(com.cyvenor.apm.R.id.tvContent, comment.content);
            }
        }

        holder.setVisibility(R.id.llLabel, View.GONE);
        if (comment.label != null && comment.label.size() > 0) {
            // The container becomes visible whenever the list is non-empty. A list holding only
            // values other than 1 and 2, such as [3], leaves it visible but empty.
            holder.setVisibility(R.id.llLabel, View.VISIBLE);
            ((LinearLayout) holder.getView(R.id.llLabel)).removeAllViews();

            // label 1 shows the "top" icon, label 2 the "hot" icon; other labels are skipped
            for (Integer label : comment.label) {
                if (label == 1 || label == 2) {
                    // A new ImageView is created per matching label, with a 5dp gap to its right.
                    ImageView icon = new ImageView(context);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    iconParams.rightMargin = ScreenUtil.dip2px(context, 5);
                    if (label == 1) {
                        icon.setImageResource(R.drawable.icon_fantuan_comments_top);
                    } else {
                        icon.setImageResource(R.drawable.icon_fantuan_comments_hot);
                    }
                    ((LinearLayout) holder.getView(R.id.llLabel)).addView(icon, iconParams);
                }
            }
        }
        // Type 1 comments show images, type 2 comments show a video cover, and any other type
        // shows neither.
        holder.setVisibility(com.rallerel.imgo.activity.R.id.rvPhoto, View.GONE);
        holder.setVisibility(com.rallerel.imgo.activity.R.id.rlVideo, View.GONE);
        if (comment.type == 1) {
            // image list
            if (comment.images != null && comment.images.size() > 0) {
                holder.setVisibility(com.rallerel.imgo.activity.R.id.rvPhoto, View.VISIBLE);
                MGRecyclerView recyclerView = (MGRecyclerView) holder.getView(com.rallerel.imgo.activity.R.id.rvPhoto);
                // A new horizontal layout manager and adapter are attached on every bind,
                // replacing whatever the recycled RecyclerView held.
                LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new BaseListAdapter<CommentEntity.Data.Comment.Image>(comment.images, inflater) {
                    @Override
                    public int obtainLayoutResourceID(int viewType) {
                        return R.layout.item_pic_comment;
                    }

                    @Override
                    public void setUI(CommonViewHolder holder, int index, CommentEntity.Data.Comment.Image image, @NonNull List<Object> payLoads) {
                        // The width depends on the total image count, not on the index. One image
                        // gets 176dp. Two images each get half of the screen width minus 25dp: on
                        // a 1080px screen at density 3 that is (1080 - 75) / 2 = 502px. Three or
                        // more images get 95dp each.
                        int width = 0;
                        if (getDataList().size() == 1) {
                            width = ScreenUtil.dip2px(context, 176);
                        } else if (getDataList().size() == 2) {
                            width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 25)) / 2;
                        } else if (getDataList().size() > 2) {
                            width = ScreenUtil.dip2px(context, 95);
                        }
                        RecyclerView.LayoutParams normalViewParams = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT);
                        // Each image gets a 3dp gap on its right and fills the strip's height.
                        normalViewParams.rightMargin = ScreenUtil.dip2px(context, 3);
                        holder.getView(R.id.rlImage).setLayoutParams(normalViewParams);

                        // Images of type 1 load through the GIF path and all others load as static
                        // images. Both use the small URL.
                        if (image.type == 1) {
                            holder.setGifUrl(context, com.rallerel.imgo.activity.R.id.ivPic, image.small, com.teltenix.R.drawable.shape_placeholder);
                        } else {
                            holder.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivPic, image.small, com.teltenix.R.drawable.shape_placeholder);
                        }
                        holder.getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // Passes the outer row position and the index of the tapped
                                    // image, so the listener can tell which image was chosen.
                                    listener.onCommentAction(ClickAction.ACTION_IMAGE, holder, position, comment, index);
                                }
                            }
                        });
                    }
                });
            }
        } else if (comment.type == 2) {
            // video
            if (comment.video != null) {
                // The video area stays hidden when the comment has type 2 but no video object.
                holder.setVisibility(com.rallerel.imgo.activity.R.id.rlVideo, View.VISIBLE);
                holder.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivVideo, comment.video.coverUrl, com.rallerel.imgo.activity.R.drawable.bg_video_placeholder);
                holder.setOnClickListener(com.rallerel.imgo.activity.R.id.rlVideo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCommentAction(ClickAction.ACTION_VIDEO, holder, position, comment, 0);
                        }
                    }
                });
            }
        }

        holder.setVisibility(R.id.tvPraiseNum, View.GONE);
        if (!TextUtils.isEmpty(comment.praiseNum)) {
            holder.setVisibility(R.id.tvPraiseNum, View.VISIBLE);
            holder.setText(R.id.tvPraiseNum, comment.praiseNum);
            // The count is coloured with color_FF4500 when the user has praised the comment, and
            // with the minor text colour otherwise.
            holder.setTextColor(R.id.tvPraiseNum, comment.isPraise ? context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500) : context.getResources().getColor(com.teltenix.R.color.skin_color_text_minor));
        }
        // The praise icon follows isPraise even when the count view is hidden.
        holder.setImageResource(R.id.ivPraise, comment.isPraise ? R.drawable.player_comment_praise : R.drawable.player_comment_cancel_praise);
        holder.setOnClickListener(R.id.rlPraise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(ClickAction.ACTION_PRAISE, holder, position, comment, 0);
                }
            }
        });

        // commentNum is shown as it is, without any empty check.
        holder.setText(R.id.tvReplyCount, comment.commentNum);
        holder.setOnClickListener(R.id.rlReply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(ClickAction.ACTION_REPLY, holder, position, comment, 0);
                }
            }
        });

        holder.setOnClickListener(com.cyvenor.share.R.id.rlShare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(ClickAction.ACTION_SHARE, holder, position, comment, 0);
                }
            }
        });

        holder.setVisibility(R.id.llReply, View.GONE);
        if (comment.replyList != null && comment.replyList.size() > 0) {
            holder.setVisibility(R.id.llReply, View.VISIBLE);
            ((LinearLayout) holder.getView(R.id.llReplyList)).removeAllViews();
            // The reply container is cleared first because it is reused across binds. Without
            // this, preview lines from earlier comments would pile up.
            TextView tv = null;
            for (CommentEntity.Data.Comment.Reply reply : comment.replyList) {
                // Null replies are skipped and add no line.
                if (reply == null) {
                    continue;
                }
                tv = new TextView(context);

                // The prefix is "name: ", or "name <reply_at text> target: " when the reply names
                // a target user with a non-empty uuid.
                String text = htmlText(reply.user.nickName) + ": ";
                if (reply.toUser != null && !TextUtils.isEmpty(reply.toUser.uuid)) {
                    text = htmlText(reply.user.nickName) + " " + context.getString(R.string.reply_at) + htmlText(reply.toUser.nickName) + ": ";
                }
                // Names and content are HTML-escaped before Html.fromHtml, so user text containing
                // characters such as "<" shows literally instead of being parsed as markup.
                tv.setText(Html.fromHtml(StringUtil2.colorText("", text) + StringUtil2.colorText(SkinManager.getInstance().isNightMode() ? "" : "", htmlText(reply.content))));

                // Each preview uses 12sp text and is cut to two lines ending in an ellipsis.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setMaxLines(2);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Previews are 12dp apart. The reply found last in the list by indexOf gets no
                // bottom margin.
                layoutParams.bottomMargin = ScreenUtil.dip2px(context, comment.replyList.indexOf(reply) == comment.replyList.size() - 1 ? 0 : 12);
                ((LinearLayout) holder.getView(R.id.llReplyList)).addView(tv, layoutParams);
            }

            holder.setVisibility(R.id.tvReplyNum, View.GONE);
            // The "see all" link appears only when the parsed total is larger than the number of
            // previews. For example, commentNum "5" with two replies shows the link built from the
            // number 5.
            if (NumberUtil.toInt(comment.commentNum) > comment.replyList.size()) {
                holder.setVisibility(R.id.tvReplyNum, View.VISIBLE);

                holder.setText(R.id.tvReplyNum, context.getResources().getString(R.string.check_all_reply_comments, NumberUtil.toInt(comment.commentNum)));

                holder.setOnClickListener(R.id.tvReplyNum, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Sends 1 as the extra int, while the whole-row tap below sends 0 with
                            // the same action code. This lets the listener tell the two apart.
                            listener.onCommentAction(ClickAction.ACTION_MORE_REPLIES, holder, position, comment, 1);
                        }
                    }
                });
            }
        }


        // Tapping anywhere else on the row also reports ACTION_MORE_REPLIES.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(ClickAction.ACTION_MORE_REPLIES, holder, position, comment, 0);
                }
            }
        });
    }

    /**
     * A null input is returned as null. Any other value has its HTML-special characters escaped.
     */
    private static String htmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Action codes passed to {@link CommentActionListener}.
     */
    public static final class ClickAction {
        /**
         * The listener receives these values as a plain int. This adapter never sends ACTION_NONE
         * or ACTION_RESERVED.
         */
        public static final int ACTION_NONE = 0;
        public static final int ACTION_USER = 1;
        public static final int ACTION_SETTINGS = 2;
        public static final int ACTION_IMAGE = 3;
        public static final int ACTION_VIDEO = 4;
        public static final int ACTION_PRAISE = 5;
        public static final int ACTION_RESERVED = 6;
        public static final int ACTION_REPLY = 7;
        public static final int ACTION_SHARE = 8;
        public static final int ACTION_MORE_REPLIES = 9;
    }

    public interface CommentActionListener {
        /**
         * The last argument holds the tapped image's index for ACTION_IMAGE. It is 1 for the "see
         * all" reply link and 0 for every other action.
         */
        void onCommentAction(int aciton, CommonViewHolder holder, int position, CommentEntity.Data.Comment comment, int imageIndex);
    }
}
