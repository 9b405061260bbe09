/*
 * Lays a list of items out between optional header and footer rows in a RecyclerView, with every
 * row held in an AdViewHolder. Subclasses give the layout for each view type through
 * obtainLayoutResourceID and fill data rows through setUI and then onPostBind. Header and footer
 * counts default to zero, so by default every adapter position maps straight to a data index. The
 * click and shown listeners receive data-relative positions, which are the adapter position minus
 * the header count.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.layout.AdViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDynamicAdapter<T> extends RecyclerView.Adapter<AdViewHolder> {

    public LayoutInflater mInflater;
    /**
     * Stays null when the context-only constructor is used, until setData is called; getCount
     * reports 0 for null, so binding never reaches mData.get in that case.
     */
    public List<T> mData;
    public OnItemClickListener mItemClickListener;
    public OnHeaderClickListener mHeaderClickListener;
    public OnItemShownListener mItemShownListener;


    /**
     * Keeps a reference to the caller's list, so later changes to that list need a notify call to
     * reach the view.
     */
    public BaseDynamicAdapter(List<T> data, Context context) {
        mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public BaseDynamicAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Runs after setUI for each data row. Through the two-argument onBindViewHolder it always
     * receives an empty payload list.
     */
    public void onPostBind(AdViewHolder holder, int position, T data, List<Object> payloads) {
    }


    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setUI(AdViewHolder holder, int Position, T data) {
    }

    /**
     * Receives the data index, not the adapter position.
     */
    public int getType(int position) {
        return 0;
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getFooterCount() {
        return 0;
    }

    public int getHeaderType(int position) {
        return 0;
    }

    /**
     * Receives the adapter position, not a footer-relative index. With 2 headers, 5 items and 1
     * footer there are 8 rows, and row 7 is the footer, passed here as 7.
     */
    public int getFooterType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows past getItemCount() - 1 - getFooterCount() are footers. With 1 header, 3 items and
        // 1 footer the total is 5, so row 0 is a header, rows 1 to 3 are data types 0 to 2, and
        // row 4 is the footer.
        if (position < getHeaderCount()) {
            return getHeaderType(position);
        } else if (position > (getItemCount() - 1 - getFooterCount())) {
            return getFooterType(position);
        } else {
            return getType(position - getHeaderCount());
        }
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int Position) {
        onBindViewHolder(holder, Position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, final int position, @NonNull List<Object> payloads) {
        //header部分
        if (position < getHeaderCount()) {
            onBindHeader(holder, position, payloads);
            if (mHeaderClickListener != null)
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at click time, so it reflects moves
                        // made since binding.
                        mHeaderClickListener.onHeaderClick(holder.itemView, holder.getAdapterPosition());
                    }
                });

            //内容部分
        } else if (position < getHeaderCount() + getCount()) {
            int itemPosition = position - getHeaderCount();

            if (null != mItemShownListener) {
                // Fires on every bind, so a row that scrolls back into view is reported again.
                mItemShownListener.onItemShown(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
            }
            //非头部footer部分
            setUI(holder, itemPosition, mData.get(itemPosition));
            onPostBind(holder, itemPosition, mData.get(itemPosition), payloads);
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                    }
                });
            }
        }
        // Row 0 is a header whenever headers exist, so this hook is not tied to data.
        if (position == 0) {
            onFirstItemBound();
        }
        // This is the last data row. With no headers or footers and 5 items, it fires for row 4.
        if (position == (getItemCount() - 1 - getFooterCount())) {
            onLastItemBound();
        }
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type decides the layout; attachToRoot is false so that RecyclerView adds the
        // view itself.
        View view = mInflater.inflate(obtainLayoutResourceID(viewType), parent, false);
        return new AdViewHolder(view);
    }

    public void onFirstItemBound() {
    }

    public void onLastItemBound() {
    }

    public void onBindHeader(AdViewHolder holder, final int position, List<Object> payloads) {
    }

    @LayoutRes
    public abstract int obtainLayoutResourceID(int resourceID);

    public void setHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        mHeaderClickListener = onHeaderClickListener;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }


    public void setItemShownListener(OnItemShownListener itemShownListener) {
        this.mItemShownListener = itemShownListener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(View view, int position);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public interface OnItemShownListener {
        void onItemShown(View view, int position);
    }
}
