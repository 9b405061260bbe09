/*
 * Lays out a RecyclerView as three bands: an optional run of headers, then one row per element of
 * the data list, then an optional run of footers. Subclasses supply the layouts and fill each data
 * row through setUI, and can override the header, footer and type hooks, which default to none and
 * type 0. Row positions map to bands in both getItemViewType and onBindViewHolder, so header and
 * data counts must not change between those calls without a notify. Click listeners, the debug
 * logger and a Glide-backed image helper are optional add-ons that subclasses use while binding.
 */
package com.cyvenor.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.callback.BaseCallback;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.ViewHelper;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import app.core.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Headers and Footers
 * Image loader & Debug Loggers
 */

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Backing list for the middle band; null is read as empty by getCount, and setData2 swaps the
     * whole reference.
     */
    public List<T> data;

    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;
    public OnHeaderClickListener headerClickListener;
    public OnFooterClickListener footerClickListener;
    /**
     * Gets image-load failures from loadImage, and is handed to each holder created while it is
     * set; holders created before setErrorListener keep no logger.
     */
    public DebugLogger errorListener;
    public boolean loadingEnabled = false;

    /**
     * Builds the inflater from the context returned by AppContext.getContext(), so no view context
     * is needed at construction.
     */
    public CommonAdapter(List<T> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(AppContext.getContext());
    }

    public CommonAdapter(List<T> data, LayoutInflater inflater) {
        this.data = data;
        this.inflater = inflater;
    }

    public void setLoadingEnabled(boolean yes) {
        loadingEnabled = yes;
    }

    /**
     * Called only for data rows; position is the index into data, not the adapter position, and
     * payloads is never null, with an empty list meaning a full bind.
     */
    public abstract void setUI(final ViewHelper holder, final int position, final T data, @NonNull List<Object> payloads);

    /**
     * Does nothing for a null view or a view that is neither a GlideCircleImageView nor an
     * ImageView. Both branches start from ImageLoader.DEFAULT_OPTIONS with cross-fade and the
     * given placeholder; only the plain ImageView branch adds fit-center. A failure is reported
     * with the link when a logger is set.
     */
    public void loadImage(final View v, final String link, final int placeHolder) {
        if (null == v) {
            return;
        }
        if (v instanceof GlideCircleImageView) {
            ImageRequestOptions opts = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .withCrossFade(true)
                    .withPlaceholderResId(placeHolder).build();
            ImageLoader.load((GlideCircleImageView) v, link, opts, new BaseCallback() {
                @Override
                public void onError() {
                    if (errorListener != null) {
                        errorListener.logError("commonadapter GlideCircleImageView avatar icon " + link);
                    }
                }

                @Override
                public void onSuccess() {
                }
            });
        } else if (v instanceof ImageView) {
            ImageLoader.load((ImageView) v, link,
                    ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withFitCenter(true).withCrossFade(true)
                            .withPlaceholderResId(placeHolder).build(), new BaseCallback() {
                        @Override
                        public void onSuccess() {
                            ((ImageView) v).setImageResource(0);
                        }

                        @Override
                        public void onError() {
                            if (errorListener != null) {
                                errorListener.logError("commonadapter avatar icon " + link);
                            }
                        }
                    });
        }
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Receives the value from getItemViewType, so header, footer and data types must be distinct
     * numbers if they need distinct layouts; with the defaults every row asks for type 0.
     */
    @LayoutRes
    public abstract int obtainLayoutResourceID(int viewType);

    @Override
    public int getItemCount() {
        // Total rows across all three bands, e.g. 2 headers + 5 items + 1 footer = 8.
        return getCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers and 5 items, position 1 is header 1, position 6 is data index 4 via
        // getType(4), and position 7 is footer index 0.
        if (position < getHeaderCount()) {
            return getHeaderViewType(position);
        }
        if (position < getHeaderCount() + getCount()) {
            return getType(position - getHeaderCount());
        }
        return getFooterViewType(position - getHeaderCount() - getCount());
    }

    public List<T> getData2() {
        return data;
    }

    /**
     * Replaces the list and redraws everything, since no finer change notification is sent.
     */
    public void setData2(List<T> newData) {
        this.data = newData;
        notifyDataSetChanged();
    }

    public void onBindFooter(ViewHelper holder, int position, @NonNull List<Object> payloads) {

    }

    public void onBindHeader(ViewHelper holder, int position, @NonNull List<Object> payloads) {

    }

    /**
     * Headers and footers are off by default; a subclass overrides the count and type hooks
     * together with onBindHeader and onBindFooter.
     */
    public int getFooterCount() {
        return 0;
    }

    public int getFooterViewType(int position) {
        return 0;
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getHeaderViewType(int position) {
        return 0;
    }

    public int getType(int position) {
        return 0;
    }

    public void onFirstItemVisible() {

    }

    public void onLastItemVisible() {

    }

    public void setErrorListener(DebugLogger errorListener) {
        this.errorListener = errorListener;
    }

    public void setFooterClickListener(OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching so the RecyclerView can add the row itself.
        final View inflate = inflater.inflate(obtainLayoutResourceID(viewType), parent, false);
        CommonViewHolder holder = new CommonViewHolder(inflate);
        if (errorListener != null) {
            holder.setLogger(errorListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // Routes full binds into the payload variant with an empty list, so all binding logic
        // lives in one place.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (position < getHeaderCount()) {
            onBindHeader(holder, position, payloads);
            if (headerClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time from getAdapterPosition rather than
                        // captured at bind time, so it stays current after rows move.
                        headerClickListener.onHeaderClick(holder.itemView, holder.getAdapterPosition());
                    }
                });
            }
        } else if (position < getHeaderCount() + getCount()) {
            int pos = position - getHeaderCount();
            if (pos >= data.size()) return;
            final T d = data.get(pos);
            setUI(holder, pos, d, payloads);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subtracts the header count so the listener gets a data index, e.g.
                        // adapter position 3 with 2 headers reports item 1.
                        itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                    }
                });
            }
        } else {
            onBindFooter(holder, position - getHeaderCount() - getCount(), payloads);
            if (footerClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        footerClickListener.onFooterClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount() - getCount());
                    }
                });
            }
        }
        // Only full binds count as becoming visible; partial payload updates of the first or last
        // row do not fire these hooks. The last row is the final footer when footers exist.
        if (position == 0 && payloads.isEmpty()) {
            onFirstItemVisible();
        }
        if (position == getItemCount() - 1 && payloads.isEmpty()) {
            onLastItemVisible();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(View v, int position);
    }

    public interface OnFooterClickListener {
        void onFooterClick(View v, int position);
    }
}
