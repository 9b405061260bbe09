/*
 * Binds message-center comment entries into RecyclerView rows: avatar, name, relative time, reply
 * line, the user's own comment, and a video thumbnail with title. The byte type given at
 * construction picks one of two modes. Type 2 shows a fixed like caption and routes every tap
 * through the shared listener. Other types show the reply text and send whole-row taps to plain
 * onItemClick. Items are CommentItem boxes keyed by their message id through getKey.
 */
package com.cyvenor.ui.me.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.util.TimeFormatter;
import com.rallerel.imgo.util.UrlUtils;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.MessageGetListCommentEntity;
import com.cyvenor.personalcenter.R;

final class CommentAdapter extends RecyclerAdapterBase<CommentItem, RecyclerView.ViewHolder> {
    private final byte type;
    private final String commentLikeText;

    public CommentAdapter(Context context, byte type) {
        super(context);
        this.type = type;
        // Only type 2 needs the like caption, so it is read once here; other types leave it null
        // and never use it.
        if (2 == type) {
            commentLikeText = context.getString(R.string.message_center_item_comment_like);
        } else {
            commentLikeText = null;
        }
    }

    @Override
    protected String getKey(CommentItem commentItem) {
        // A missing item or entity yields a null key; otherwise the key is the message id in
        // decimal, e.g. 4021 gives "4021".
        if (null == commentItem) {
            return null;
        }
        MessageGetListCommentEntity.DataEntity.MessageEntity messageEntity = commentItem.getEntity();
        if (null == messageEntity) {
            return null;
        }
        return String.valueOf(messageEntity.messageId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, as RecyclerView adds
        // the row itself.
        View itemView = LayoutInflater.from(context)
                .inflate(com.rallerel.imgo.activity.R.layout.item_message_center_comment, parent, false);
        return new CommentViewHolder2(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CommentItem commentItem = getItem(position);
        if (null == commentItem) {
            return;
        }

        MessageGetListCommentEntity.DataEntity.MessageEntity messageEntity = commentItem.getEntity();
        if (null == messageEntity) {
            return;
        }

        CommentViewHolder2 viewHolder = (CommentViewHolder2) holder;

        // The position is read from the holder at click time rather than captured at bind time, so
        // it stays right after rows shift. A listener that implements OnCommentItemClickListener
        // receives onItemClick2; any other receives onItemClick.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener itemClickListener = getItemClickListener();
                if (null == itemClickListener) {
                    return;
                }

                if (itemClickListener instanceof OnCommentItemClickListener) {
                    ((OnCommentItemClickListener) itemClickListener).onItemClick2(v, holder.getAdapterPosition());
                } else {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        // Thumbnail and title taps always use the shared listener, whatever the type.
        viewHolder.imageView.setOnClickListener(clickListener);
        viewHolder.titleFrame.setOnClickListener(clickListener);

        if (2 == type) {
            viewHolder.itemView.setOnClickListener(clickListener);

        } else {
            // Outside type 2 the whole row always calls plain onItemClick, even for a comment
            // listener. In MessageCommentFragment that path opens the video with the message's
            // comment id, whereas onItemClick2 passes -1.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener itemClickListener = getItemClickListener();
                    if (null == itemClickListener) {
                        return;
                    }

                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }


        String avatarUrl = ((null == messageEntity.avatar) ? null : messageEntity.avatar.getURL());
        // A null avatar object and an empty URL both fall back to the bundled default avatar.
        if (TextUtils.isEmpty(avatarUrl)) {
            viewHolder.avatarView.setImageResource(com.rallerel.imgo.activity.R.drawable.icon_default_avatar_70);
        } else {
            ImageLoader.loadAvatar(viewHolder.avatarView, avatarUrl, com.teltenix.R.drawable.shape_placeholder_avatar_25);
        }
        viewHolder.nameView.setText(UrlUtils.toSafeText(messageEntity. accountName));

        // sendTime is in seconds; multiplying by the long 1000L keeps the product in long
        // arithmetic, e.g. 90 seconds becomes 90000 ms.
        viewHolder.timeView.setText(TimeFormatter.formatRelativeTime(messageEntity.sendTime * 1000L));
        if (2 == type) {
            viewHolder.replyView.setText(commentLikeText);

        }
        else {
            viewHolder.replyView.setText(context.getString(R.string.message_center_item_comment_reply,
                    UrlUtils.toSafeText(messageEntity.reply)));
        }
        viewHolder.commentView.setText(context.getString(R.string.message_center_item_comment_myself,
                UrlUtils.toSafeText(messageEntity.comment)));

        ImageLoader.load(viewHolder.imageView, messageEntity.vimg, com.teltenix.R.color.color_B9B9B9);
        viewHolder.videoTitleView.setText(UrlUtils.toSafeText(messageEntity.vtitle));
    }


    /**
     * Listeners implementing this receive taps on the thumbnail and title, and on the whole row in
     * type 2 mode.
     */
    public interface OnCommentItemClickListener extends OnItemClickListener {
        void onItemClick2(View view, int position);
    }


    private static final class CommentViewHolder2 extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView avatarView;
        private TextView nameView;
        private TextView timeView;
        private TextView replyView;

        private TextView commentView;
        private ImageView imageView;
        private View titleFrame;
        private TextView videoTitleView;

        public CommentViewHolder2(View itemView) {
            super(itemView);
            this.itemView = itemView;
            bindViews(itemView);
        }

        /**
         * The comment, thumbnail and title views are looked up inside commentLayout, and the video
         * title inside titleFrame, so those containers must exist in the row layout.
         */
        private void bindViews(View view) {
            this.avatarView = view.findViewById(com.rallerel.imgo.activity.R.id.ivAvatar);
            this.nameView = view.findViewById(com.rallerel.imgo.activity.R.id.tvName);
            this.timeView = view.findViewById(com.rallerel.imgo.activity.R.id.tvTime);
            this.replyView = view.findViewById(com.rallerel.imgo.activity.R.id.tvReply);

            View commentFrame = view.findViewById(com.rallerel.imgo.activity.R.id.commentLayout);
            this.commentView = commentFrame.findViewById(com.rallerel.imgo.activity.R.id.tvComment);
            this.imageView = commentFrame.findViewById(com.cyvenor.live.R.id.ivImage);
            this.titleFrame = commentFrame.findViewById(com.rallerel.imgo.activity.R.id.titleFrame);
            this.videoTitleView = this.titleFrame.findViewById(com.rallerel.imgo.activity.R.id.tvVideoTitle);
        }
    }


}
