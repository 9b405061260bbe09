package com.rallerel.oversea.entrance.adater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.imagelib.ImageLoader;
import com.rallerel.oversea.search.R;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

import org.aspectj.lang.JoinPoint;

import scheme.dispatch.SchemeOpener;
import searchlistener.SearchContentListener;

/**
 * A content library (pian ku) section of the search home list: its title, a "more" link to the
 * whole section and a row of cards, each opening its item. Cards are kept for the exposure report
 * as they are bound.
 */
public class SearchMinoTroViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView moreView;
    public final ViewGroup itemsLayout;
    public final int basePaddingTop;
    @Nullable
    public SearchContentListener listener;

    public SearchMinoTroViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.search_minotro_title);
        moreView = itemView.findViewById(R.id.search_minotro_more);
        itemsLayout = itemView.findViewById(R.id.search_minotro_items);
        basePaddingTop = itemView.getPaddingTop();
    }

    /**
     * For adapters that pass their context along; the holder reads the context from its view.
     */
    public SearchMinoTroViewHolder(Context context, @NonNull View itemView) {
        this(itemView);
    }

    /**
     * Shows the section at the given position: its title, its "more" link and its cards.
     */
    public void onBind(SearchMinoTroEntity entity, int position) {
        bindItem(this, entity, position, null);
    }

    public static void bindItem(SearchMinoTroViewHolder holder, SearchMinoTroEntity entity, int position, JoinPoint joinPoint) {
        holder.titleView.setText(entity.title);
        boolean hasMore = !TextUtils.isEmpty(entity.jumpUrl);
        holder.moreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        holder.moreView.setText(entity.more);
        holder.moreView.setOnClickListener(hasMore ? v -> open(v, entity.jumpUrl) : null);
        holder.itemsLayout.removeAllViews();
        if (entity.items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (SearchMinoTroEntity.ItemData data : entity.items) {
            View card = inflater.inflate(R.layout.item_search_main_minotro_card, holder.itemsLayout, false);
            ((TextView) card.findViewById(R.id.search_minotro_card_title)).setText(data.title);
            ImageView cover = card.findViewById(R.id.search_minotro_card_image);
            ImageLoader.load(cover, data.img, R.drawable.ic_search_minotro_placeholder);
            card.setOnClickListener(v -> open(v, data.schema));
            holder.itemsLayout.addView(card);
            if (holder.listener != null) {
                holder.listener.cacheExposure(entity.id, data);
            }
        }
    }

    /**
     * A section at the top of the list ({@code top} 1, no history above it) gets extra room above
     * its title.
     */
    public static void applyPaddingTop(SearchMinoTroViewHolder holder, int top, JoinPoint joinPoint) {
        View view = holder.itemView;
        int extra = top == 1 ? view.getResources().getDimensionPixelSize(R.dimen.search_minotro_top_extra) : 0;
        view.setPadding(view.getPaddingLeft(), holder.basePaddingTop + extra, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static void open(View view, String url) {
        if (!TextUtils.isEmpty(url)) {
            SchemeOpener.openInternalUrl(view.getContext(), url);
        }
    }
}
