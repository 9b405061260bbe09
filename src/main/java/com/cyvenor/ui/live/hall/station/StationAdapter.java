/*
 * Binds each station entry to a row showing its image, its name and a bottom divider. It turns row
 * clicks into calls on the item click listener kept by BaseRecyclerAdapter, which
 * LiveStationActivity sets.
 */
package com.cyvenor.ui.live.hall.station;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.ui.live.hall.entity.LiveHallEntityCommon;

/**
 * 电视列表适配器
 */
final class StationAdapter extends BaseRecyclerAdapter<LiveHallEntityCommon> {
    public StationAdapter(@Nullable Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = getContext();
        // Without a context no row can be inflated, so null is returned.
        if (null == context) {
            return null;
        }
        return new StationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_station, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        LiveHallEntityCommon item = getItem(position);
        if (null == item) {
            return;
        }
        StationViewHolder holder = (StationViewHolder) viewHolder;
        // The position is read when the row is clicked, not when it is bound, so a row that has
        // moved since binding reports its current place.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != getOnItemClickListener()) {
                    getOnItemClickListener().onItemClick(view, viewHolder.getAdapterPosition());
                }
            }
        });
        // Image options copy ImageLoader's defaults, add a placeholder and cross-fade, and turn
        // fit-center off.
        ImageRequestOptions opt = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                .withPlaceholderResId(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder))
                .withCrossFade(true).withFitCenter(false).build();
        ImageLoader.loadImage(holder.icon, item.phoneImgUrl, opt, null);
        holder.nameView.setText(item.name);

        int count = getItemCount();
        // The last row hides its divider. With 3 items, rows 0 and 1 show it and row 2 hides it.
        holder.divider.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
    }

    private static final class StationViewHolder extends ItemViewHolder {
        private ImageView icon;
        private TextView nameView;
        private View divider;

        public StationViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up with ids from the R classes of different modules.
            icon = itemView.findViewById(com.cyvenor.live.R.id.ivImage);
            nameView = itemView.findViewById(R.id.tvName);
            divider = itemView.findViewById(com.teltenix.R.id.divideBottom);
        }
    }
}
