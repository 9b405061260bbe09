/*
 * Adds an optional trailing loading row to a header-capable adapter. With footerEnabled set,
 * getItemCount reports one extra position unless the base list is empty, and getCustomItemType
 * gives that last position the custom type. createCustomViewHolder hands creation to the
 * subclass's createLoadingViewHolder, and each non-header bind of a LoadingViewHolder shows or
 * hides its loading state from loadingEnabled.
 */
package com.rallerel.oversea.search.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FooterRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends HeaderRecyclerAdapter<T> {

    /**
     * When true, the count grows by one footer row, but only while the base adapter has items, so
     * an empty list never shows a lone footer.
     */
    public boolean footerEnabled = false;
    public boolean loadingEnabled;
    @Override
    public int getItemCount() {
        if (footerEnabled) {
            int count = super.getItemCount();
            // Example: a base count of 0 stays 0, and a base count of 5 becomes 6, with the footer
            // at position 5.
            if (count == 0) {
                return count;
            }
            return count + 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getCustomItemType(int position) {
        if (footerEnabled) {
            // getItemCount already includes the footer, so with 5 base items position 5 is the
            // footer.
            if (position == getItemCount() - 1) {
                return ITEM_TYPE.CUSTOM_TYPE.ordinal();
            }
            return super.getCustomItemType(position);
        }

        return super.getCustomItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
        return createLoadingViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(T holder, boolean isHeader) {
        // loadingEnabled is read at bind time, so a change reaches a footer only when it is bound
        // again.
        if (!isHeader && holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder)holder;
            if (loadingEnabled) {
                viewHolder.showLoading();
            } else {
                viewHolder.hideLoading();
            }
        }
    }

    /**
     * Returns this so calls can be chained; no rows are refreshed here.
     */
    public FooterRecyclerAdapter setLoadingEnabled(boolean enabled) {
        this.loadingEnabled = enabled;
        return this;
    }

    /**
     * Only flips the flag; the extra row appears or disappears the next time the count and types
     * are read.
     */
    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    public abstract LoadingViewHolder createLoadingViewHolder(ViewGroup parent);

    public static abstract class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void showLoading();

        public abstract void hideLoading();
    }
}
