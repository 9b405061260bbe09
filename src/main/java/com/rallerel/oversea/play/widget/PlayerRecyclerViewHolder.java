/*
 * Binds data to the child views of one RecyclerView row through chainable setters. Each setter
 * looks up a view by id, acts only when that view is found, and returns the holder so calls can be
 * chained. Every lookup goes through getView, which caches found views in the views map, so later
 * setters for the same id skip findViewById. Image setters pass a URL and options built from
 * ImageLoader.defaultOptions to ImageLoader. They report failed loads to BigDataStatistics, tagged
 * with the runtime class name and a label for the setter. The tag field holds an arbitrary object
 * for the adapter, set with setTag and read back with getTag.
 */
package com.rallerel.oversea.play.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.ItemViewHelper;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import com.rallerel.imgo.AppContextHolder;
import callback.ImageCallback;
import util.DensityUtil;
import util.SettingsUtil;
import util.ViewBackgroundUtil;

public class PlayerRecyclerViewHolder extends RecyclerView.ViewHolder implements ItemViewHelper {

    /**
     * Cache of child views keyed by view id, filled lazily by getView. Because the holder is
     * reused across bindings, an id that is found is searched only once for the holder's lifetime.
     */
    public final SparseArray<View> views = new SparseArray<>();
    /**
     * Arbitrary caller object; the holder only stores it and returns it from getTag.
     */
    public Object tag;

    public PlayerRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public ItemViewHelper setSelected(@IdRes int viewId, boolean isSelected) {
        View view = getView(viewId);
        if(view != null){
            view.setSelected(isSelected);
        }
        return this;
    }

    @Override
    public ItemViewHelper setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if(view != null){
            view.setText(text);
        }
        return this;
    }

    @Override
    public ItemViewHelper setTextColorRes(@IdRes int viewId, @ColorInt int textColorResId) {
        // The value goes straight to setTextColor(int), so callers must pass a resolved ARGB
        // color, not a color resource id.
        TextView view = getView(viewId);
        if(view != null){
            view.setTextColor(textColorResId);
        }
        return this;
    }

    @Override
    public ItemViewHelper setTextColorList(@IdRes int viewId, ColorStateList colorListResId) {
        TextView view = getView(viewId);
        if(view != null){
            view.setTextColor(colorListResId);
        }
        return this;
    }

    @Override
    public ItemViewHelper setVisibility(@IdRes int viewId, int visibleOrNot) {
        View view = getView(viewId);
        if(view != null){
            // Skips the call when the view already has the requested visibility, avoiding a
            // redundant setVisibility on every rebind of an unchanged row.
            if(view.getVisibility() != visibleOrNot){
                view.setVisibility(visibleOrNot);
            }
        }
        return this;
    }

    @Override
    public ItemViewHelper setImageResource(@IdRes int viewId, @DrawableRes int resourceId) {
        ImageView view = getView(viewId);
        if(view != null){
            view.setImageResource(resourceId);
        }
        return this;
    }

    @Override
    public ItemViewHelper setGifImageUrl(Context context, @IdRes int viewId, String url) {
        View view = getView(viewId);
        // A found view that is not an ImageView is skipped silently, with no load and no report.
        if(view != null && view instanceof ImageView){
            // Options start from ImageLoader.defaultOptions with GIF decoding and fit-center
            // scaling turned on; no placeholder is set here.
            ImageLoader.loadGif((ImageView) view,
                    url,
                    ImageOptions.from(ImageLoader.defaultOptions)
                            .setAsGif(true)
                            .setFitCenter(true).build(),
                    new ImageCallback() {
                        @Override
                        @WithTryCatchRuntime
                        public void onError() {
                            // The label joins the runtime class name (a subclass's name if this
                            // holder is subclassed) with the setter name, and the failing URL is
                            // sent with it.
                            BigDataStatistics.getInstance().reportImageLoadError(PlayerRecyclerViewHolder.this.getClass().getName() + ",setGifUrl",
                                    url);
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
        }
        return this;
    }

    @Override
    public ItemViewHelper setGifImageUrlWithDefault(Context context, @IdRes int viewId, String url, int defaultResId) {
        View view = getView(viewId);
        if(view != null && view instanceof ImageView){
            // Same load as setGifImageUrl, except that defaultResId is shown as the placeholder
            // while the GIF loads.
            ImageLoader.loadGif((ImageView) view,
                    url,
                    ImageOptions.from(ImageLoader.defaultOptions)
                            .setAsGif(true)
                            .setFitCenter(true)
                            .setPlaceholder(defaultResId).build(),
                    new ImageCallback() {
                        @Override
                        @WithTryCatchRuntime
                        public void onError() {
                            BigDataStatistics.getInstance().reportImageLoadError(PlayerRecyclerViewHolder.this.getClass().getName() + ",setGifUrl with default",
                                    url);
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
        }
        return this;
    }


    @Override
    public <T extends View> T getView(@IdRes int viewId) {
        // An id missing from the row is stored as null and reads back as null, so such ids are
        // searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type decides T, and a mismatch throws
        // ClassCastException at the caller's assignment rather than here.
        return (T) view;
    }

    @Override
    public ItemViewHelper setBackgroundColor(@IdRes int viewId, @ColorInt int backgroundColorResId) {
        View view = getView(viewId);
        if(view != null){
            // As in setTextColorRes, the int is applied directly as an ARGB color.
            view.setBackgroundColor(backgroundColorResId);
        }
        return this;
    }

    @Override
    public ItemViewHelper setBackgroundResource(@IdRes int viewId, @DrawableRes int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    @Override
    public ItemViewHelper setBackgroundDrawable(@IdRes int viewId, Drawable drawable) {
        View view = getView(viewId);
        if(view != null){
            ViewBackgroundUtil.setBackground(view, drawable);
        }
        return this;
    }

    /**
     * A GlideCircleImageView gets a circular center-crop and ignores the last argument. Any other
     * ImageView gets rounded corners whose radius is the last argument read as dp and converted by
     * DensityUtil.dpToPx. For example, setCircleImageUrl passes 8, which gives an 8 dp radius.
     * Neither branch sets a placeholder, and views of neither type are left untouched.
     */
    public ItemViewHelper setImageUrlWithRadius(Context context, @IdRes int viewId, String url, int defaultResId) {
        View view = getView(viewId);
        if(view != null){
            // GlideCircleImageView is tested before ImageView, so a view that matches both takes
            // the circle branch.
            if(view instanceof GlideCircleImageView){
                ImageLoader.loadImage((GlideCircleImageView) view,
                        url,
                        ImageOptions.from(ImageLoader.defaultOptions)
                                .setCircle(true)
                                .setCenterCrop(true).build(),
                        new ImageCallback() {
                            @Override
                            @WithTryCatchRuntime
                            public void onError() {
                                BigDataStatistics.getInstance().reportImageLoadError(PlayerRecyclerViewHolder.this.getClass().getName() + ",setImageByUrlWithCorner GlideCircleImageView",
                                        url);
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
            }else if(view instanceof ImageView){
                ImageLoader.loadImage((ImageView) view,
                        url,
                        ImageOptions.from(ImageLoader.defaultOptions)
                                .setRoundCorner(true)
                                .setCornerRadius(DensityUtil.dpToPx(AppContextHolder.getContext(), defaultResId))
                                .setFitCenter(false).build(),
                        new ImageCallback() {
                            @Override
                            @WithTryCatchRuntime
                            public void onError() {
                                BigDataStatistics.getInstance().reportImageLoadError(PlayerRecyclerViewHolder.this.getClass().getName() + ",setImageByUrlWithCorner ImageView",
                                        url);
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
            }
        }
        return this;
    }

    /**
     * Splits the same way as setImageUrlWithRadius, but circleDefault is the placeholder in both
     * branches, and the last argument is the dp corner radius used only for plain ImageView
     * targets.
     */
    public ItemViewHelper setImageUrlWithRadiusAndCorner(Context context, @IdRes int viewId, String url, int circleDefault, int defaultResId) {
        View view = getView(viewId);
        if(view != null){
            if(view instanceof GlideCircleImageView){
                ImageLoader.loadImage((GlideCircleImageView) view,
                        url,
                        ImageOptions.from(ImageLoader.defaultOptions)
                                .setCircle(true)
                                .setPlaceholder(circleDefault)
                                .setCenterCrop(true).build(),
                        new ImageCallback() {
                            @Override
                            @WithTryCatchRuntime
                            public void onError() {
                                BigDataStatistics.getInstance().reportImageLoadError(PlayerRecyclerViewHolder.this.getClass().getName() + ",setImageByUrlWithCorner GlideCircleImageView",
                                        url);
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
            }else if(view instanceof ImageView){
                ImageLoader.loadImage((ImageView) view,
                        url,
                        ImageOptions.from(ImageLoader.defaultOptions)
                                .setFitCenter(false)
                                .setRoundCorner(true)
                                .setCornerRadius(DensityUtil.dpToPx(AppContextHolder.getContext(), defaultResId))
                                .setPlaceholder(circleDefault)
                                .build(),
                        new ImageCallback() {
                            @Override
                            @WithTryCatchRuntime
                            public void onError() {
                                BigDataStatistics.getInstance().reportImageLoadError(PlayerRecyclerViewHolder.this.getClass().getName() + ",setImageByUrlWithCorner ImageView",
                                        url);
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
            }
        }
        return this;
    }

    @Override
    public ItemViewHelper setTagStyleText(@IdRes int viewId, @ColorInt int backgroundColorResId, String text) {
        TextView view = getView(viewId);
        // A color of 0 (fully transparent) skips the whole call, so a recycled row keeps its
        // previous background, text and text color.
        if (view != null && backgroundColorResId != 0) {
            // Text is always white, whatever background color is given.
            int textColor = Color.parseColor("#FFFFFF");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backgroundColorResId);
            // GradientDrawable takes this radius in pixels, so the corners are 3 px at every
            // screen density, unlike setRoundedBackgroundText, which converts from dp.
            drawable.setCornerRadius(3);
            view.setBackgroundDrawable(drawable);
            view.setText(text);
            view.setTextColor(textColor);
        }
        return this;
    }

    @Override
    public ItemViewHelper setBackgroundColorAndText(@IdRes int viewId, @ColorInt int backgroundColorResId, String text) {
        TextView view = getView(viewId);
        if (view != null) {
            // The int is used directly as an ARGB color; the text color is left as it was.
            view.setBackgroundColor(backgroundColorResId);
            view.setText(text);
        }
        return this;
    }

    @Override
    public ItemViewHelper setBackgroundDrawableAndText(@IdRes int viewId, GradientDrawable drawable, String text) {
        TextView view = getView(viewId);
        if (view != null) {
            ViewBackgroundUtil.setBackground(view, drawable);
            view.setText(text);
        }
        return this;
    }

    /**
     * Paints a solid background with only two rounded corners. cornerSize is in dp and is
     * converted to pixels before use.
     */
    public ItemViewHelper setRoundedBackgroundText(@IdRes int viewId, @ColorInt int backgroundColorResId, String text, int cornerSize){
        TextView view = getView(viewId);
        if (view != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backgroundColorResId);
            int corner = DensityUtil.dpToPx(AppContextHolder.getContext(), cornerSize);
            // setCornerRadii takes x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only top-right and bottom-left are rounded. For
            // example, cornerSize 4 at density 2 gives 8 px on those two corners and 0 on the
            // others.
            float[] cornerRadii = new float[8];
            cornerRadii[0] = 0;
            cornerRadii[1] = 0;
            cornerRadii[2] = corner;
            cornerRadii[3] = corner;
            cornerRadii[4] = 0;
            cornerRadii[5] = 0;
            cornerRadii[6] = corner;
            cornerRadii[7] = corner;
            drawable.setCornerRadii(cornerRadii);
            view.setBackground(drawable);
            view.setText(text);
        }
        return this;
    }

    @Override
    public ItemViewHelper setCircleImageUrl(Context context, @IdRes int viewId, String url) {
        // Passes 8 as the dp corner radius, which only plain ImageView targets use.
        // GlideCircleImageView targets get a circle crop and no placeholder.
        setImageUrlWithRadius(context, viewId, url, 8);
        return this;
    }

    @Override
    public ItemViewHelper setCircleImageUrlWithRadius(Context context, @IdRes int viewId, String url, int defaultResId) {
        // Note the argument order: defaultResId becomes the placeholder and 8 becomes the dp
        // corner radius.
        setImageUrlWithRadiusAndCorner(context, viewId, url, defaultResId, 8);
        return this;
    }

    @Override
    public int getPosition() {
        // Layout position reflects the last completed layout pass and can differ from the adapter
        // position while adapter changes are pending.
        return getLayoutPosition();
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void setClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // Ids missing from the row are ignored silently, so a layout without this view gets no
        // listener and no error.
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void setLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(listener);
    }

    @Override
    public int getIntPref(String key, int defaultVal) {
        // Reads from SettingsUtil; nothing here is tied to this row.
        return SettingsUtil.getInt(key, defaultVal);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public Object getTag() {
        return tag;
    }
}
