/*
 * Renders the area-picker list in a RecyclerView, and each item's own type picks its row layout: 1
 * is a thick divider, 2 a thin divider, 3 a closing tail row and 4 a selectable area option.
 * getItemViewType reads the type from the item, and onCreateViewHolder inflates the matching
 * layout for it. onBindViewHolder fills in only option rows and wires their click to the listener
 * that the base adapter holds. Option rows get an ItemHolder with a title and a check-mark view,
 * while the three static kinds get ItemViewHolder.
 */
package com.cyvenor.personalcenter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.personalcenter.R;

import java.util.List;

final class AreaAdapter extends BaseRecyclerAdapter<AreaItem> {

    public AreaAdapter(@Nullable Context context, @Nullable List<AreaItem> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation needs the adapter's context, so without one no holder is made.
        final Context context = getContext();
        if (null == context) {
            return null;
        }

        RecyclerView.ViewHolder holder;
        // The cases mirror the numbers returned by getItemViewType, so a new item type needs a
        // case here too; any other type, including the 0 returned for a missing item, goes to
        // default.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_divider_thick, parent, false);
                holder = new ItemViewHolder(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_divider_thin, parent, false);
                holder = new ItemViewHolder(view);
                break;
            }
            case 3: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_me_area_tail, parent, false);
                holder = new ItemViewHolder(view);
                break;
            }
            case 4: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_me_area_option, parent, false);
                holder = new ItemHolder(view);
                break;
            }
            default: {
                holder = null;
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AreaItem item = getItem(position);
        if (null == item) {
            return;
        }

        final int type = item.getType();
        // Only option rows carry data to bind
        if (4 == type) {
            // The casts hold because the model creates type 4 rows as AreaOptionItem, and case 4
            // above gives them an ItemHolder.
            bindOption((AreaOptionItem) item, (ItemHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        AreaItem item = getItem(position);
        if (null == item) {
            return 0;
        }
        return item.getType();
    }

    private void bindOption(@NonNull AreaOptionItem item, @NonNull ItemHolder holder,
                            final int position) {
        holder.titleView.setText(item.getName());
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not reflow as the
        // selection moves.
        DialogUtils.setViewVisibility(holder.selectedIcon, item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on every bind and reports the position captured here;
        // notifyDataSetChanged rebinds the rows, so the position stays current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(view, position);
                }
            }
        });
    }

    /**
     * Holder for option rows; it looks up the check-mark icon and the title once, when the row is
     * inflated.
     */
    private static final class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView selectedIcon;
        private TextView titleView;

        public ItemHolder(View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(R.id.ivSelected);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }
}
