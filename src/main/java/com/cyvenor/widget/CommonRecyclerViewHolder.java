/*
 * A RecyclerView view holder that finds child views of its item view by id, caches them, and
 * offers setters for text, colours, backgrounds, images, visibility, selection and click
 * listeners. Every setter goes through getView, so repeated binds of the same holder reuse earlier
 * lookups. The image setters build an ImageRequestBuilder2 from ImageLoader.defaultOptions and
 * pass the load to ImageLoader, and load failures are reported through an optional AdapterLogger
 * set with setLogger. Most setters return this so calls can be chained, while the two listener
 * setters return nothing.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder implements CommonViewHolder, com.rallerel.imgo.widget.ViewHolder {

    /**
     * Maps view id to the view found under itemView for this holder only. A miss is stored as
     * null, and SparseArray.get returns null for it, so an id that is not in the layout is
     * searched again on every call.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Holds a caller-owned object through setTag2 and getTag2, apart from any View tag. It stays
     * on the holder when the holder is reused for another item unless the caller replaces it.
     */
    private Object tag;
    /**
     * Optional. While it is null, image load errors are ignored without any report.
     */
    AdapterLogger logger;

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void setLogger(AdapterLogger logger) {
        this.logger = logger;
    }

    @Override
    public int getItemPosition() {
        // Uses the layout position, which can differ from the adapter position while adapter
        // changes are waiting for the next layout pass.
        return getLayoutPosition();
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @WithTryCatchRuntime
    @Override
    public <T extends View> T getView(int viewId) {
        // For example, the first call with some id misses the cache, runs findViewById and stores
        // the result, and a later call with that id returns the stored view without searching
        // again.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // The cast to T is unchecked, so asking for an id whose view has another type throws
        // ClassCastException at the caller's assignment, such as the TextView variable in setText.
        return (T) view;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView v = getView(viewId);
        // An id that is not in the layout turns the call into a no-op that still returns this.
        if (v != null) {
            v.setText(text);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setTextColor(int viewId, int color) {
        TextView v = getView(viewId);
        if (v != null) {
            v.setTextColor(color);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setTextColor(int viewId, @Nullable ColorStateList color) {
        TextView v = getView(viewId);
        if (v != null) {
            // A null ColorStateList keeps the current text colour instead of clearing it.
            if (color != null) {
                v.setTextColor(color);
            }
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setBackground(int viewId, int color) {
        View view = getView(viewId);
        if (view != null) {
            // color is a packed ARGB value and not a resource id.
            view.setBackgroundColor(color);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setBackground(int viewId, @Nullable Drawable drawable) {
        View view = getView(viewId);
        if (view != null) {
            SoftInputUtil.setBackground(view, drawable);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setBackgroundRes(int viewId, int resid) {
        getView(viewId).setBackgroundResource(resid);
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setCornerIcon(int viewId, int color, @Nullable String text) {
        TextView view = getView(viewId);
        if (null != view) {
            // Sets a solid colour and the label together on the same TextView.
            view.setBackgroundColor(color);
            view.setText(text);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setCornerIcon(int viewId, @Nullable GradientDrawable drawable, @Nullable String text) {
        TextView view = getView(viewId);
        if (null != view) {
            SoftInputUtil.setBackground(view, drawable);
            view.setText(text);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setHeadCornerIcon(int viewId, int color, @Nullable String text) {
        TextView view = getView(viewId);
        // A colour of 0, which is fully transparent black, skips the whole update, so the view
        // keeps its previous background, text and text colour.
        if (null != view && color != 0) {
            int textColor = Color.parseColor("");
            GradientDrawable bgDra = new GradientDrawable();
            bgDra.setColor(color);
            // GradientDrawable takes the radius in pixels, so it is 3 pixels on every screen
            // density.
            bgDra.setCornerRadius(3);
            view.setBackground(bgDra);
            view.setText(text);
            view.setTextColor(textColor);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView v = getView(viewId);
        if (v != null) {
            v.setImageResource(resId);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setGifUrl(@Nullable Context context, int viewId, @Nullable final String url) {
        View view = getView(viewId);
        // instanceof is already false for null. A view that is not an ImageView is skipped without
        // a load or a log entry.
        if (null != view && view instanceof ImageView) {

            // A new builder is made on each call. It turns on GIF decoding and autoplay on top of
            // the shared default options.
            ImageRequestBuilder2 imageRequestBuilder = ImageRequestBuilder2.from(ImageLoader.defaultOptions).setGif(true).setAutoPlay(true).build();

            // Only a failure is handled. url is final so the callback can put it in the log line.
            ImageLoader.loadGif((ImageView) view, url, imageRequestBuilder, new ImageLoadCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    if (logger != null) {
                        logger.log("commonadapter gif icon " + url);
                    }
                }
            });
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setGifUrl(@Nullable Context context, int viewId, @Nullable final String url, int defaultDrawableId) {
        View view = getView(viewId);
        if (null != view && view instanceof ImageView) {
            // Same request as the overload above, plus defaultDrawableId passed to
            // setDefaultResId.
            ImageRequestBuilder2 imageRequestBuilder = ImageRequestBuilder2.from(ImageLoader.defaultOptions).setGif(true).setAutoPlay(true).setDefaultResId(defaultDrawableId).build();
            ImageLoader.loadGif((ImageView) view, url, imageRequestBuilder, new ImageLoadCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    if (logger != null) {
                        logger.log("commonadapter ImageView gif icon " + url);
                    }
                }
            });
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable final String url) {
        View view = getView(viewId);
        // This check comes before the plain ImageView branch so a GlideCircleImageView gets the
        // crop-circle request. Any other view, including null, is skipped.
        if (view instanceof GlideCircleImageView) {
            ImageRequestBuilder2 requestBuilder = ImageRequestBuilder2.from(ImageLoader.defaultOptions).setCropCircle(true).setCircleTransform(true).build();
            ImageLoader.loadCircleImage((GlideCircleImageView) view, url, requestBuilder, new ImageLoadCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    if (logger != null) {
                        logger.log("commonadapter setCropCircle  icon " + url);
                    }
                }
            });
        } else if (view instanceof ImageView) {
            // A plain ImageView gets the default options with no transform.
            ImageRequestBuilder2 requestBuilder = ImageRequestBuilder2.from(ImageLoader.defaultOptions).build();
            ImageLoader.loadImage((ImageView) view, url, requestBuilder, new ImageLoadCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    if (logger != null) {
                        logger.log("commonadapter setCropCircle icon " + url);
                    }
                }
            });
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable final String url, int defaultDrawableId) {

        View view = getView(viewId);
        if (view != null) {
            if (view instanceof GlideCircleImageView) {
                // Same as the circle branch of the other overload, plus defaultDrawableId passed
                // to setDefaultResId.
                ImageRequestBuilder2 requestBuilder = ImageRequestBuilder2.from(ImageLoader.defaultOptions).setCropCircle(true).setDefaultResId(defaultDrawableId).setCircleTransform(true).build();
                ImageLoader.loadCircleImage((GlideCircleImageView) view, url, requestBuilder, new ImageLoadCallback() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        if (logger != null) {
                            logger.log("commonadapter GlideCircleImageView setCropCircle icon " + url);
                        }
                    }
                });
            } else if (view instanceof ImageView) {
                // The plain ImageView branch, again with defaultDrawableId passed to
                // setDefaultResId.
                ImageRequestBuilder2 requestBuilder = ImageRequestBuilder2.from(ImageLoader.defaultOptions).setDefaultResId(defaultDrawableId).build();
                ImageLoader.loadImage((ImageView) view, url, requestBuilder, new ImageLoadCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        if (logger != null) {
                            logger.log("commonadapter ImageView icon " + url);
                        }
                    }
                });
            }
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setVisibility(int viewId, int visible) {
        View view = getView(viewId);
        // Compares with the current value first, so an unchanged visibility makes no setVisibility
        // call.
        if (null != view && view.getVisibility() != visible) {
            view.setVisibility(visible);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public CommonViewHolder setSelected(int viewId, boolean isSelected) {
        View view = getView(viewId);
        if (null != view) {
            view.setSelected(isSelected);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // A missing view means no listener is attached and no error is raised. The caller cannot
        // tell the two cases apart because the method returns void.
        if (null == view) {
            return;
        }
        view.setOnClickListener(listener);
    }

    @Override
    @WithTryCatchRuntime
    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        if (null == view) {
            return;
        }
        view.setOnLongClickListener(listener);
    }

    @Override
    @WithTryCatchRuntime
    public int parseColor(String colorString, int defColor) {
        // Uses no holder state. It forwards to ColorUtils with the caller's fallback colour.
        return ColorUtils.parseColor(colorString, defColor);
    }

    @Override
    public void setTag2(@Nullable Object tag) {
        // Overwrites any earlier tag. Passing null clears it.
        this.tag = tag;
    }

    @Nullable
    @Override
    public Object getTag2() {
        return tag;
    }

    @Override
    public int getItemType() {
        // Returns 0 for every holder, whatever view type the RecyclerView adapter reports for the
        // item.
        return 0;
    }
}
