/*
 * Feeds a RecyclerView with ConfigItem rows and picks a holder from MeViewHolders by each item's
 * own view type. Type 1 is a title and subtitle entry, 2 an avatar row, 3 to 6 are thick and thin
 * dividers and upper and lower rounded caps, and any other type is an error cell. Only entry and
 * avatar rows get data at bind time and react to clicks. Clicks go to the listener stored in
 * itemClickListener3, with the item and its adapter position read at the moment of the click.
 */
package com.rallerel.oversea.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.list2.BaseListAdapter;
import app.core.AppContext;
import app.util7.ScreenUtil;
import data.ConfigItem;

public class ConfigAdapter extends BaseListAdapter<ConfigItem> {

    /**
     * The item is the one at the holder's position when the click happens, and may be null if no
     * item is there.
     */
    public interface OnConfigItemClickListener {
        void onItemClick(final View view, @Nullable ConfigItem item, final int index);
    }

    /**
     * Read on every click rather than captured when a holder is created, so a listener set or
     * replaced later also gets clicks from rows already on screen. While it is null, clicks are
     * dropped.
     */
    public OnConfigItemClickListener itemClickListener3;

    public ConfigAdapter(Context context) {
        super(context);
    }

    /**
     * The position is resolved when the click happens, not when the holder was created, so a row
     * moved by a later update reports where it is now.
     */
    private void dispatchItemClick(final RecyclerView.ViewHolder holder, final View view) {
        if (itemClickListener3 != null) {
            itemClickListener3.onItemClick(view, getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
        }
    }

    public final void onHolderClick(RecyclerView.ViewHolder holder, View view) {

        if (itemClickListener3 != null) {
            itemClickListener3.onItemClick(view, getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
        }
    }

    public void setItemClickListener(OnConfigItemClickListener listener) {
        this.itemClickListener3 = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item maps to type 0, which onCreateViewHolder turns into an error cell and
        // onBindViewHolder skips.
        ConfigItem it = getItem(position);
        return null != it ? it.getViewType() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ConfigItem item = getItem(position);
        if (null == item) {
            return;
        }

        // 1: 入口, 2: 头像
        switch (item.getViewType()) {
            // The casts hold because getItemViewType returns this same getViewType value, so
            // RecyclerView passes in a holder created for that type. An item whose view type
            // changes while it is shown, without a notify, would reach the wrong holder class.
            case 2: {
                MeViewHolders.AvatarViewHolder uHolder = (MeViewHolders.AvatarViewHolder) holder;
                uHolder.setTitle(item.getTitle());
                uHolder.setAvatar(item.getIcon());
                // Both data rows are forced to 59 dp, converted to pixels for the adapter context,
                // whatever height the layout declares.
                uHolder.itemView.getLayoutParams().height = ScreenUtil.toPixelsFromDp(getContext(), 59.0F);
            }
            break;

            case 1: {
                final MeViewHolders.CategoryEntryViewHolder subHolder = (MeViewHolders.CategoryEntryViewHolder) holder;
                subHolder.bindTexts(item.getTitle(), item.getSubTitle());
                subHolder.itemView.getLayoutParams().height = ScreenUtil.toPixelsFromDp(getContext(), 59.0F);
            }
            break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = getContext();
        // The base adapter's context can be null; the application context from AppContext is used
        // instead, so the holders still have one to build with.
        if (ctx == null) {
            ctx = AppContext.getContext();
        }
        switch (viewType) {
            case 1: {
                final MeViewHolders.CategoryEntryViewHolder holder = new MeViewHolders.CategoryEntryViewHolder(ctx, parent);
                // Click handlers are attached once per holder at creation rather than on each
                // bind, so recycling a holder does not add more listeners.
                holder.itemView.setOnClickListener((v) -> dispatchItemClick(holder, v));
                return holder;
            }
            case 2: {
                final RecyclerView.ViewHolder holder = new MeViewHolders.AvatarViewHolder(ctx, parent);
                holder.itemView.setOnClickListener((v) -> onHolderClick(holder, v));
                return holder;
            }

            case 3:
                return new MeViewHolders.ThickDivideViewHolder(ctx, parent);

            case 4:
                // A left margin of 0 leaves the divider's margin as the layout defines it.
                return new MeViewHolders.ThinDivideViewHolder(ctx, parent, 0);

            case 5:
                return new MeViewHolders.UpperRoundCornerViewHolder(ctx, parent);

            case 6:
                return new MeViewHolders.BottomRoundCornerViewHolder(ctx, parent);

            default:
                return new MeViewHolders.ErrorViewHolder(ctx, parent);
        }
    }
}
