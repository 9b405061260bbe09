/*
 * Binds a list of comments where position 0 is a full post and every later row is a reply to it.
 * Each tap is reported through one shared listener as an action code, with the view holder, row
 * position, comment and an image index. Every optional view is hidden first and shown only when
 * its data is present, so a reused holder never keeps stale content. For a post with images, a
 * nested horizontal list is built on each bind, and its cell width depends on how many images
 * there are.
 */
package com.cyvenor.ui.channel.immersive;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public class ImmersiveCommentReplyAdapter extends BaseListAdapter<CommentEntity.Data.Comment> {

    /**
     * Used for resources, image loading and dp-to-pixel conversion throughout setUI.
     */
    Context context;
    /**
     * Kept so each nested image adapter can use the same inflater as this one.
     */
    private LayoutInflater inflater;
    /**
     * May stay null; every click handler checks it first, so taps do nothing until setListener is
     * called.
     */
    ImmersiveCommentAdapter.CommentActionListener listener;

    public ImmersiveCommentReplyAdapter(Context context, List<CommentEntity.Data.Comment> data, LayoutInflater inflater) {
        super(data, inflater);
        this.context = context;
        this.inflater = inflater;
    }

    public void setListener(ImmersiveCommentAdapter.CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getType(int itemPosition) {
        // Each position is its own type, so position 0 always gets the post layout and every other
        // position gets the reply layout.
        return itemPosition;
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        return type == 0 ? com.rallerel.imgo.activity.R.layout.item_immersive_comment : R.layout.item_immersive_reply_comment;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder holder, int position, CommentEntity.Data.Comment comment, @NonNull List<Object> payLoads) {
        // The avatar and the nickname both report action code 1 with image index 0.
        holder.setImageByUrl(context, R.id.ivHead, comment.user.photo, com.rallerel.imgo.activity.R.drawable.icon_default_avatar_70);
        holder.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(1, holder, position, comment, 0);
                }
            }
        });
        holder.setText(R.id.tvNickName, comment.user.nickName);
        holder.setOnClickListener(R.id.tvNickName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(1, holder, position, comment, 0);
                }
            }
        });
        // Hidden first because holders are reused; a row with no date must not show the previous
        // row's date.
        holder.setVisibility(R.id.tvDate, View.GONE);
        if (!TextUtils.isEmpty(comment.date)) {
            holder.setVisibility(R.id.tvDate, View.VISIBLE);
            holder.setText(R.id.tvDate, comment.date);
        }

        // 点赞
        holder.setVisibility(R.id.tvPraiseNum, View.GONE);
        // An empty praiseNum leaves the count hidden, but the icon below is still set from
        // isPraise, so the like state shows without a number.
        if (!TextUtils.isEmpty(comment.praiseNum)) {
            holder.setVisibility(R.id.tvPraiseNum, View.VISIBLE);
            holder.setText(R.id.tvPraiseNum, comment.praiseNum);
            holder.setTextColor(R.id.tvPraiseNum, comment.isPraise ? context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500) : context.getResources().getColor(com.teltenix.R.color.skin_color_text_minor));
        }
        holder.setImageResource(R.id.ivPraise, comment.isPraise ? R.drawable.player_comment_praise : R.drawable.player_comment_cancel_praise);
        holder.setOnClickListener(R.id.rlPraise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(5, holder, position, comment, 0);
                }
            }
        });

        holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.GONE);
        // A reply with no content hides tvContent entirely, including the reply-to prefix.
        if (!TextUtils.isEmpty(comment.content)) {
            holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.VISIBLE);
            String text = comment.content;
            // The reply_to format is used only when toUser exists and has a non-empty uuid;
            // otherwise the plain content is shown.
            if (!(comment.toUser == null || TextUtils.isEmpty(comment.toUser.uuid))) {
                text = context.getResources().getString(R.string.reply_to, comment.toUser.nickName, comment.content);
            }
            holder.setText(com.cyvenor.apm.R.id.tvContent, text);
        }

        // 回复
        if (position > 0) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentAction(7, holder, position, comment, 0);
                    }
                }
            });
        }

        // Anything set earlier on tvContent is overridden here: the post hides it again and
        // chooses between title and content.
        if (position == 0) {

            // 设置
            holder.setVisibility(R.id.tvReadNum, View.GONE);
            if (!TextUtils.isEmpty(comment.readNum)) {
                holder.setVisibility(R.id.tvReadNum, View.VISIBLE);
                ((TextView) holder.getView(R.id.tvReadNum)).setText(comment.readNum + context.getResources().getString(R.string.comment_read_num));
            }
            holder.setOnClickListener(R.id.ivSettings, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentAction(2, holder, position, comment, 0);
                    }
                }
            });

            holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.GONE);
            holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.GONE);
            holder.setVisibility(R.id.tvContentDetail, View.GONE);
            // With both title and content, the title goes in tvTitle and the content in
            // tvContentDetail, and tvContent stays hidden. With only content, tvContent shows it
            // plain, without the reply prefix.
            if (!TextUtils.isEmpty(comment.title) && !TextUtils.isEmpty(comment.content)) {
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.VISIBLE);
                holder.setVisibility(R.id.tvContentDetail, View.VISIBLE);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, comment.title);
                holder.setText(R.id.tvContentDetail, comment.content);
            } else if (!TextUtils.isEmpty(comment.title)) {
                holder.setVisibility(com.cyvenor.apm.R.id.tvTitle, View.VISIBLE);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, comment.title);
            } else if (!TextUtils.isEmpty(comment.content)) {
                holder.setVisibility(com.cyvenor.apm.R.id.tvContent, View.VISIBLE);
                holder.setText(com.cyvenor.apm.R.id.tvContent, comment.content);
            }

            // 置顶标签
            holder.setVisibility(R.id.llLabel, View.GONE);
            if (comment.label != null && comment.label.size() > 0) {
                holder.setVisibility(R.id.llLabel, View.VISIBLE);
                ((LinearLayout) holder.getView(R.id.llLabel)).removeAllViews();
                for (Integer labelItem : comment.label) {
                    // Only the label values 1 and 2 produce an icon, and any other value is
                    // skipped, so a label list [1, 3, 2] yields two icons, each with a 5dp right
                    // margin.
                    if (labelItem == 1 || labelItem == 2) {
                        ImageView imageView = new ImageView(context);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.rightMargin = ScreenUtil.dip2px(context, 5.0f);
                        if (labelItem == 1) {
                            imageView.setImageResource(R.drawable.icon_fantuan_comments_top);
                        } else {
                            imageView.setImageResource(R.drawable.icon_fantuan_comments_hot);
                        }
                        ((LinearLayout) holder.getView(R.id.llLabel)).addView(imageView, lp);
                    }
                }
            }
            // 视频或者图片
            holder.setVisibility(com.rallerel.imgo.activity.R.id.rvPhoto, View.GONE);
            holder.setVisibility(com.rallerel.imgo.activity.R.id.rlVideo, View.GONE);
            // type 1 shows the image strip and type 2 the video cover. Any other type, or a type
            // with no data, leaves both hidden from the reset above.
            if (comment.type == 1) {
                // 图片
                if (comment.images != null && comment.images.size() > 0) {
                    holder.setVisibility(com.rallerel.imgo.activity.R.id.rvPhoto, View.VISIBLE);
                    MGRecyclerView rvPhoto = (MGRecyclerView) holder.getView(com.rallerel.imgo.activity.R.id.rvPhoto);
                    // A new layout manager and adapter are created on every bind of the post, and
                    // they replace whatever the reused holder had.
                    LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rvPhoto.setLayoutManager(layoutManager);
                    BaseListAdapter<CommentEntity.Data.Comment.Image> imageAdapter = new BaseListAdapter<CommentEntity.Data.Comment.Image>(comment.images, inflater) {
                        @Override
                        public int obtainLayoutResourceID(int type) {
                            return R.layout.item_pic_comment;
                        }

                        @Override
                        public void setUI(CommonViewHolder holder, int position, CommentEntity.Data.Comment.Image data, @NonNull List<Object> payLoads) {
                            bindImage(holder, position, data, payLoads);
                        }

                        public void bindImage(CommonViewHolder imageHolder, final int imagePosition, final CommentEntity.Data.Comment.Image image, @NonNull List<Object> payLoads) {
                            int w = 0;
                            // The width depends on the image count. One image gets 176dp. Two
                            // split the screen width minus 25dp, so a 1080px screen at density 3
                            // gives (1080 - 75) / 2 = 502px each. Three or more get 95dp each. The
                            // zero case cannot occur here because the outer check requires at
                            // least one image.
                            if (getData().size() == 1) {
                                w = ScreenUtil.dip2px(context, 176.0f);
                            } else if (getData().size() == 2) {
                                w = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 25.0f)) / 2;
                            } else if (getData().size() > 2) {
                                w = ScreenUtil.dip2px(context, 95.0f);
                            }
                            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.rightMargin = ScreenUtil.dip2px(context, 3.0f);
                            imageHolder.getView(R.id.rlImage).setLayoutParams(lp);
                            // Images of type 1 load through setGifUrl and all others as static
                            // images; both use the small URL.
                            if (image.type == 1) {
                                imageHolder.setGifUrl(context, com.rallerel.imgo.activity.R.id.ivPic, image.small, com.teltenix.R.drawable.shape_placeholder);
                            } else {
                                imageHolder.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivPic, image.small, com.teltenix.R.drawable.shape_placeholder);
                            }
                            imageHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        // Reports action 3 with the tapped image's index as the
                                        // last argument, so the handler knows which image in
                                        // comment.images was chosen.
                                        listener.onCommentAction(3, imageHolder, position, comment, imagePosition);
                                    }
                                }
                            });

                        }
                    };
                    rvPhoto.setAdapter(imageAdapter);
                }
            } else if (comment.type == 2) {
                // 视频
                if (comment.video != null) {
                    holder.setVisibility(com.rallerel.imgo.activity.R.id.rlVideo, View.VISIBLE);
                    // The video area shows only the cover image; a tap reports action 4, and
                    // playback is left to the listener.
                    holder.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivVideo, comment.video.coverUrl, com.rallerel.imgo.activity.R.drawable.bg_video_placeholder);
                    holder.setOnClickListener(com.rallerel.imgo.activity.R.id.rlVideo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onCommentAction(4, holder, position, comment, 0);
                            }
                        }
                    });
                }
            }
            // 回复标签
            holder.setVisibility(R.id.llReply, View.GONE);

            // 分享
            holder.setOnClickListener(com.cyvenor.share.R.id.rlShare, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentAction(8, holder, position, comment, 0);
                    }
                }
            });

            // commentNum is set without an emptiness check, unlike the other counts, and the
            // inline reply list is always hidden.
            holder.setText(R.id.tvReplyCount, comment.commentNum);
            holder.setVisibility(R.id.llReplyList, View.GONE);
            holder.setOnClickListener(R.id.rlReply, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommentAction(6, holder, position, comment, 0);
                    }
                }
            });
        }
    }
}
