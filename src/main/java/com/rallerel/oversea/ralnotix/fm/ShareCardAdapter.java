/*
 * Feeds a RecyclerView with share targets, one row per ShareItem showing its icon and label. Every
 * row uses the layout picked by the viewStyle string given at construction. A click on a bound row
 * goes to whichever listener was last set through setItemClickListener.
 */
package com.rallerel.oversea.ralnotix.fm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import share.ShareItem;
import com.rallerel.oversea.ralnotix.AppResources;

import java.util.List;

public class ShareCardAdapter extends RecyclerView.Adapter<ShareCardAdapter.ItemViewHolder> {
    public OnItemClickListener itemClickListener;
    public List<ShareItem> items;
    public Context context;
    /**
     * Only the exact string "Card" selects the first layout; any other value, null included, gets
     * the second one.
     */
    public String viewStyle;

    public ShareCardAdapter(Context context, List<ShareItem> items, String viewStyle) {
        this.items = items;
        this.context = context;
        this.viewStyle = viewStyle;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Skips binding for a null list or a position past its end, so a recycled holder keeps its
        // previous icon, text and click handler.
        if (items != null && position < items.size()) {
            final ShareItem item = items.get(position);
            holder.icon.setImageResource(item.iconRes);
            holder.text.setText(item.label);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if ("Card".equals(viewStyle)) {
            // Inflated with a null parent, so the layout params on the XML root are not applied to
            // the row.
            View v = LayoutInflater.from(context).inflate(AppResources.LayoutRes2.layout_fm_share_item, null);
            return new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(AppResources.LayoutRes2.layout_fm_share_item_two, null);
            return new ItemViewHolder(v);
        }
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(ShareItem item);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;

        public ItemViewHolder(View v) {
            super(v);
            icon = v.findViewById(AppResources.IdRes2.iv_share_icon);
            text = v.findViewById(AppResources.IdRes2.tv_share_text);
        }
    }
}
