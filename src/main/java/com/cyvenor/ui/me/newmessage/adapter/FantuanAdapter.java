/*
 * Shows fan-group message beans in a RecyclerView, one item_me_msg_fantuan row per message. The
 * adapter keeps the caller's list by reference and reads it on every count and bind. The caller
 * must therefore notify the adapter after changing that list. onBindViewHolder fetches the bean at
 * a position and passes non-null ones to bindViewHolder. bindViewHolder fills the text, image, tag
 * and arrow. Only rows with a link get a click that forwards linkType and link to the registered
 * OnLinkClickListener.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.UrlUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterFanTuanEntity;

import java.util.List;

/**
 * Lists the fan-group messages of the message center.
 */
public class FantuanAdapter extends RecyclerView.Adapter<FantuanAdapter.FantuanViewHolder> {
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still gets
     * clicks; while it is null, taps do nothing.
     */
    public OnLinkClickListener listener;
    private Context context;
    /**
     * Held by reference, not copied; null is allowed and counts as an empty list.
     */
    private List<MessageCenterFanTuanEntity.DataBean.MessageListBean> messages;

    public FantuanAdapter(Context context, List<MessageCenterFanTuanEntity.DataBean.MessageListBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public FantuanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed, unattached, so the item root's layout_ attributes (full width)
        // become its LayoutParams.
        return new FantuanViewHolder(LayoutInflater.from(context).inflate(R.layout.item_me_msg_fantuan, parent, false));
    }

    /**
     * Every view is set on both sides of each check because a recycled holder still shows the
     * previous message; for example, a message without img must hide both the image and the tag
     * left over from an earlier row.
     */
    @WithTryCatchRuntime
    private void bindViewHolder(FantuanViewHolder holder, MessageCenterFanTuanEntity.DataBean.MessageListBean bean) {
        holder.id_time_axis.setText(bean.date);
        // A null title clears any title left from the message this holder showed before.
        if (bean.title != null) {
            holder.id_title.setText(bean.title);
        } else {
            holder.id_title.setText(null);
        }
        // The image view, and possibly the tag, appear only when img is non-empty.
        if (!TextUtils.isEmpty(bean.img)) {
            ImageLoader.loadImage(holder.id_big_image, bean.img, R.drawable.widght_default);
            holder.id_big_image.setVisibility(View.VISIBLE);
            // the fan-group tag is shown on the image for every message type but "4"
            if (bean.messageType != null && !bean.messageType.equals("4")) {
                holder.fantuan_tag.setVisibility(View.VISIBLE);
            } else {
                // Reached for type "4" and also for a null messageType, so the tag is hidden in
                // both cases.
                holder.fantuan_tag.setVisibility(View.GONE);
            }
        } else {
            // With no image there is no tag either, whatever the message type.
            holder.fantuan_tag.setVisibility(View.GONE);
            holder.id_big_image.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.content)) {
            // The content goes through UrlUtils.toHtmlText and then Html.fromHtml, so markup in
            // the result is rendered as styled text rather than shown literally.
            holder.id_content.setText(Html.fromHtml(UrlUtils.toHtmlText(bean.content)));
        } else {
            holder.id_content.setText(null);
        }
        if (!TextUtils.isEmpty(bean.linkText)) {
            holder.link_text.setText(bean.linkText);
        } else {
            holder.link_text.setText(null);
        }
        // A non-empty link shows the arrow and makes the whole row clickable; a new listener is
        // built on each bind so that it captures this row's bean.
        if (!TextUtils.isEmpty(bean.link)) {
            holder.id_arrow.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Uses the bean captured at bind time rather than looking it up again by
                        // position.
                        listener.onLinkClick(bean.linkType, bean.link);
                    }
                }
            });
        } else {
            // Without a link the arrow is hidden and the click listener is cleared in this branch.
            holder.id_arrow.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns row taps into no-ops.
     */
    public void setListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull FantuanViewHolder holder, int position) {
        // A null bean skips binding entirely, so the holder keeps whatever it showed before.
        MessageCenterFanTuanEntity.DataBean.MessageListBean bean = messages.get(position);
        if (bean != null) {
            bindViewHolder(holder, bean);
        }
    }

    @Override
    @WithTryCatchRuntime
    public int getItemCount() {
        // A null list gives zero rows, so no bind is requested for it.
        return messages == null ? 0 : messages.size();
    }

    public static class FantuanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_time_axis)
        public TextView id_time_axis;
        @BindView(R.id.id_title)
        public TextView id_title;
        @BindView(R.id.id_big_image)
        public ImageView id_big_image;
        @BindView(R.id.id_content)
        public TextView id_content;
        @BindView(R.id.id_link)
        public View id_link_view;
        @BindView(R.id.id_link_text)
        public TextView link_text;
        @BindView(R.id.id_arrow)
        public ImageView id_arrow;
        @BindView(R.id.iv_fantuan_tag)
        public ImageView fantuan_tag;
        public FantuanViewHolder(View itemView) {
            super(itemView);
            // Must run before any field is read; a missing or mistyped view makes it throw here,
            // at holder creation, rather than later at bind time.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the bean's linkType and link when a row with a non-empty link is tapped.
     */
    public interface OnLinkClickListener{
        void onLinkClick(int type, String targetValue);

    }

}
