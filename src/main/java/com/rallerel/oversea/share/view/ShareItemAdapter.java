/*
 * Binds a list of ShareChannel entries to rows that show each channel's icon and name, and passes
 * a tapped row's channel to an optional ShareItemClickListener. The list is held by reference and
 * read on every count and bind. useWhiteText and the listener are plain fields: useWhiteText is
 * read when a row is bound and the listener when it is tapped. Set useWhiteText before the
 * RecyclerView binds rows.
 */
package com.rallerel.oversea.share.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.share.R;

import java.util.List;

import app.share.ShareChannel;

public class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.ShareItemViewHolder> {
    public ShareItemClickListener clickListener;
    public List<ShareChannel> items;
    public Context context;
    public boolean useWhiteText;

    public ShareItemAdapter(Context context , List<ShareChannel> info){
        this.items = info;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return items.size();
    }

    public void setClickListener(ShareItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemViewHolder holder, int position) {
        final ShareChannel channel = items.get(position);
        holder.icon.setImageResource(channel.getIconRes());
        holder.title.setText(channel.getName());

        // The color is only applied when the flag is set; otherwise the title keeps the color it
        // already has from the row layout.
        if (useWhiteText) {
            holder.title.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks, and taps are ignored while none is set.
                if(clickListener != null){
                    clickListener.onItemClick(channel);
                }
            }
        });
    }

    @NonNull
    @Override
    public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareItemViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_share_item, parent, false));
    }

    public void setUseWhiteText(boolean whiteText) {
        this.useWhiteText = whiteText;
    }

    public static class ShareItemViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView title;

        /**
         * Views are found once per inflated row, so any layout used with this holder must contain
         * iv_share_icon and tv_share_text.
         */
        public ShareItemViewHolder(View itemView){
            super(itemView);
            icon = itemView.findViewById(R.id.iv_share_icon);
            title = itemView.findViewById(R.id.tv_share_text);
        }
    }

    public interface ShareItemClickListener{
        void onItemClick(ShareChannel info);
    }
}
