/*
 * Binds ShareChannel entries to rows of the landscape screenshot share layout, showing each
 * channel's icon and name, and passes a tapped row's channel to an optional
 * ScreenShotItemClickListener. The list is kept by reference and must not be null, since its size
 * and entries are read directly. Unlike ShareItemAdapter, it has no text color option.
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
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import app.share.ShareChannel;

public class ShareScreenShotItemAdapter extends RecyclerView.Adapter<ShareScreenShotItemAdapter.ScreenShotViewHolder> {
    public ScreenShotItemClickListener clickListener;
    public List<ShareChannel> items;
    public Context context;

    public ShareScreenShotItemAdapter(Context context, List<ShareChannel> info){
        this.items = info;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ScreenShotItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull ScreenShotViewHolder holder, int position) {
        final ShareChannel channel = items.get(position);
        holder.icon.setImageResource(channel.getIconRes());
        holder.title.setText(channel.getName());
        // A new click handler is set on each bind so it captures this row's channel. The listener
        // field is read at tap time, so one set after binding still takes effect, and taps do
        // nothing while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onItemClick(channel);
                }
            }
        });
    }

    @NonNull
    @WithTryCatchRuntime
    @Override
    public ScreenShotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScreenShotViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screenshot_share_land_dialog, null));
    }

    public static class ScreenShotViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView title;

        /**
         * The inflated layout must contain iv_share_icon and tv_share_text, because binding writes
         * to both views.
         */
        public ScreenShotViewHolder(View itemView){
            super(itemView);
            icon = itemView.findViewById(R.id.iv_share_icon);
            title = itemView.findViewById(R.id.tv_share_text);
        }
    }

    public interface ScreenShotItemClickListener{
        void onItemClick(ShareChannel info);
    }
}
