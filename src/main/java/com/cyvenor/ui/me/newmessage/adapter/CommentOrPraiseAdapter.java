/*
 * Shows a list of comment-reply and like messages in a RecyclerView and reports taps on a row back
 * to one registered listener. onCreateViewHolder inflates item_newmessage_comment, and the
 * holder's constructor binds its view fields through ButterKnife. onBindViewHolder then fills
 * those fields from the message at that position and attaches click listeners. Each listener
 * passes the message object captured at bind time plus an action code.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity;
import com.cyvenor.widget.CircleImageView;

import java.util.List;

public class CommentOrPraiseAdapter extends RecyclerView.Adapter<CommentOrPraiseAdapter.CommentOrPraiseViewHolder> {
    /**
     * The caller's list is kept by reference, not copied; getItemCount and onBindViewHolder both
     * read it, so the owner's later changes show up on the next bind.
     */
    public List<MessageCenterCommentListEntity.DataBean.MessageListBean> messages;
    /**
     * Used both for inflating rows and for every string, color and resource lookup during binding.
     */
    public Context context;

    public OnItemClickListener onItemClickListener;

    @WithTryCatchRuntime
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public CommentOrPraiseAdapter(Context context, List<MessageCenterCommentListEntity.DataBean.MessageListBean> messages) {
        this.messages = messages;
        this.context = context;
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public CommentOrPraiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the root's layout params are resolved.
        return new CommentOrPraiseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newmessage_comment, parent, false));
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull CommentOrPraiseViewHolder holder, int position) {
        // The bind-time argument picks the entry. The click listeners below read the adapter
        // position when tapped, so they report the row's current position.
        final int pos = position;
        final MessageCenterCommentListEntity.DataBean.MessageListBean data = messages.get(pos);
        // A null entry skips all binding, so a recycled holder keeps the views and listeners from
        // its previous bind.
        if (null != data) {
            // Without an avatar object the default image is set directly; otherwise the xl URL is
            // loaded with the default drawable passed alongside it.
            if (data.avatar != null) {
                ImageLoader.load(holder.iv_user_icon, data.avatar.xl, R.drawable.icon_default_avatar_70);
            } else {
                holder.iv_user_icon.setImageResource(R.drawable.icon_default_avatar_70);

            }
            holder.tv_user_name.setText(data.accountName);
            holder.tv_time.setText(data.date);
            // A replyStatus other than 0 shows the delete string. With 0, a non-empty reply is
            // shown after a prefix string, and an empty reply makes the row read as a like.
            if (data.replyStatus == 0) {
                if (!TextUtils.isEmpty(data.reply)) {
                    SpannableString builder = new SpannableString(context.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecenter_comment_reply) + data.reply);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(((context.getResources().getColor(com.teltenix.R.color.color_v60_text_primary))));
                    // The span starts at the trimmed prefix length and runs to the end of the
                    // text. A 4-character prefix ending in one space gives a start of 3, so the
                    // space is colored together with the reply.
                    builder.setSpan(colorSpan, context.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecenter_comment_reply).trim().length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tv_content.setText(builder);
                } else {
                    holder.tv_content.setText(context.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecenter_like));

                }
            } else {
                holder.tv_content.setText(context.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecenter_comment_delete));

            }
            // The original comment is shown only when commentStatus is 0; any other value shows
            // the same delete string as a deleted reply.
            if (data.commentStatus == 0) {
                holder.tv_last_content.setText(data.comment);

            } else {
                holder.tv_last_content.setText(context.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecenter_comment_delete));

            }
            // The reply area appears only when the original comment and the reply are both shown
            // as text, which is when tv_content took the colored-reply branch and commentStatus is
            // 0.
            if (data.commentStatus == 0 && data.replyStatus == 0 && !TextUtils.isEmpty(data.reply)) {
                holder.rl_reply.setVisibility(View.VISIBLE);
            } else {
                holder.rl_reply.setVisibility(View.GONE);
            }
            if (data.isPraise) {
                holder.iv_praise.setImageResource(com.rallerel.player.R.drawable.ic_comment_up_press);

            } else {
                holder.iv_praise.setImageResource(com.rallerel.player.R.drawable.ic_comment_up_default);

            }
            // subjectType 104 selects the fantuan icon and a subtitle of prefix plus fantuanName;
            // every other value shows the play icon and subjectTitle.
            if (data.subjectType == 104) {
                holder.iv_content_icon.setImageResource(R.drawable.message_center_fantuan);
                holder.tv_subtitle.setText(context.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecenter_from_fantuan) + data.fantuanName);
            } else {
                holder.iv_content_icon.setImageResource(R.drawable.message_center_comment_back_play_icon);
                holder.tv_subtitle.setText(data.subjectTitle);

            }
            // Listeners are replaced on every bind, so a recycled holder reports only its current
            // message. getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row that has
            // been removed but is still on screen, and that value is passed through unchanged.
            holder.iv_user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 2,data);
                    }
                }
            });
            holder.iv_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 0,data);

                    }
                }
            });
            holder.iv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 1,data);

                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 3,data);

                    }
                }
            });
            // The reply text and the reply image send the same action code, so the listener cannot
            // tell which was tapped.
            holder.tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 1,data);

                    }
                }
            });

        }
    }

    @Override
    @WithTryCatchRuntime
    public int getItemCount() {
        // The count comes straight from the shared list, so it must agree with the entries that
        // onBindViewHolder indexes.
        return messages.size();
    }


    /**
     * The view fields are public so the binding class in the same package can assign them and
     * clear them on unbind.
     */
    public static class CommentOrPraiseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_icon)
        public CircleImageView iv_user_icon;
        @BindView(R.id.tv_user_name)
        public TextView tv_user_name;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(com.rallerel.player.R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.tv_last_content)
        public TextView tv_last_content;
        @BindView(R.id.iv_content_icon)
        public ImageView iv_content_icon;
        @BindView(R.id.tv_subtitle)
        public TextView tv_subtitle;
        @BindView(R.id.rl_reply)
        public RelativeLayout rl_reply;
        @BindView(R.id.iv_praise)
        public ImageView iv_praise;
        @BindView(R.id.iv_comment_reply)
        public ImageView iv_reply;
        @BindView(R.id.tv_comment_reply)
        public TextView tv_reply;
        @BindView(R.id.ll_last_content)
        public LinearLayout ll_last_content;

        public CommentOrPraiseViewHolder(View itemView) {
            super(itemView);
            // Binding has to finish here, before onBindViewHolder reads any field. It is done once
            // per inflated row, and the same holder is then reused for many positions.
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * The data argument is the message captured when the row was last bound, not a fresh lookup at
     * the reported position.
     */
    public interface OnItemClickListener {
        // actionType: 0 praise, 1 reply, 2 user icon, 3 item
        void onItemClick(int position,int actionType,MessageCenterCommentListEntity.DataBean.MessageListBean data);
    }

}
