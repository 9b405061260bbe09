/*
 * A RecyclerView holder that implements ViewHelper. It finds child views of itemView through a
 * per-holder SparseArray cache and applies text, colour, visibility, background, listener and
 * image-load changes to them. Most setters do nothing when the id finds no view, and they return
 * this so calls can be chained. The image setters pass URLs to ImageLoader with options built from
 * its defaults, and they report load errors through the optional DebugLogger. The holder keeps its
 * own tag field, separate from any tag on itemView.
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

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.image.callback.BaseCallback;
import app.util7.ColorUtils2;
import app.util7.ViewUtils2;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.ViewHelper;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

public class CommonViewHolder extends RecyclerView.ViewHolder implements ViewHelper {
    /**
     * Maps each view id to the view found under itemView; filled lazily by findView.
     */
    public final SparseArray<View> views = new SparseArray<>();// 子控件集合

    /**
     * Optional. When it is null, image load errors are not reported.
     */
    public DebugLogger logger;
    /**
     * 设置DebugLog
     */
    public void setLogger(DebugLogger logger) {
        this.logger = logger;
    }

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the adapter layout position rather than a resource id, so the value changes as items
     * move.
     */
    @Override
    public int getViewId() {
        return getLayoutPosition();
    }

    /**
     * No layout resource is tied to this holder; the item view is supplied to the constructor
     * instead.
     */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    /**
     * Checks the cache first, then searches itemView. A missing id gives null; that null is stored
     * but reads back as a miss, so the id is searched again on the next call. The cast is
     * unchecked: assigning the result to the wrong view type throws ClassCastException at the
     * caller, for example setText on an ImageView id.
     */
    @Override
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public View getView() {
        return itemView;
    }


    @Override
    public ViewHelper setText(@IdRes int viewId, CharSequence value) {
        TextView textView = findView(viewId);
        if (textView != null) {
            textView.setText(value);
        }
        return this;
    }


    @Override
    public ViewHelper setTextColorList(@IdRes int viewId, @Nullable ColorStateList color) {
        final TextView textView = findView(viewId);
        if (textView != null && color != null) {
            textView.setTextColor(color);
        }
        return this;
    }

    @Override
    public int getResId(String key, int typeOf) {
        return ColorUtils2.parseColorOrDefault(key, typeOf);
    }

    @Override
    public ViewHelper setTextFont(@Nullable Context context, @IdRes int viewId, @Nullable String font) {
        final View view = findView(viewId);
        if (view instanceof ImageView) {
            ImageLoader.loadGif(((ImageView) view),
                    font,
                    ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .withDontAnimate(true)
                            .build(),
                    new BaseCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            if (logger != null) {
                                logger.logError("commonadapter gif icon " + font);
                            }
                        }
                    }
            );
        }
        return this;
    }


    /**
     * Tag held by the holder itself, separate from itemView's own View tag.
     */
    public Object tag;

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    @Nullable
    public Object getTag() {
        return tag;
    }


    @Override
    public void setOnClickListener2(@IdRes int viewId, View.OnClickListener onClickListener) {
        View view = findView(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener onClickListener) {
        View view = findView(viewId);
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(onClickListener);
    }

    @Override
    public ViewHelper setImageResource(@IdRes int viewId, int color, String text) {
        TextView textView = findView(viewId);
        if (textView != null && color != 0) {
            // 文字固定为白色，背景为传入颜色的圆角矩形
            int colorBgIconDefault = Color.parseColor("#FFFFFF");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(3);

            textView.setBackground(gradientDrawable);
            textView.setText(text);
            textView.setTextColor(colorBgIconDefault);
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundImage(@Nullable Context context, @IdRes int viewId, @Nullable String avatar) {
        final View view = findView(viewId);
        if (view instanceof GlideCircleImageView) {
            ImageLoader.loadImage(((GlideCircleImageView) view),
                    avatar,
                    ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .withFitCenter(true)
                            .build(),
                    new BaseCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            if (logger != null) {
                                logger.logError("commonadapter setCropCircle  icon " + avatar);
                            }
                        }
                    }
            );

        } else if (view instanceof ImageView) {
            ImageLoader.loadImage(((ImageView) view),
                    avatar,
                    ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .build(),
                    new BaseCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            if (logger != null) {
                                logger.logError("commonadapter setCropCircle icon " + avatar);
                            }
                        }
                    }
            );
        }
        return this;
    }


    @Override
    public ViewHelper setBackgroundDrawable(@IdRes int viewId, @Nullable GradientDrawable gradientDrawable, @Nullable String text) {
        TextView textView = findView(viewId);
        if (textView != null) {
            ViewUtils2.setBackground(textView, gradientDrawable);
            textView.setText(text);
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundColor(@IdRes int viewId, int color) {
        final View view = findView(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }

    @Override
    public ViewHelper setTextColorRes(@IdRes int viewId, int visibility) {
        final View view = findView(viewId);
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        return this;
    }

    @Override
    public ViewHelper setVisibility2(@IdRes int viewId, @DrawableRes int visibility) {
        final View view = findView(viewId);
        view.setBackgroundResource(visibility);
        return this;
    }


    @Override
    public ViewHelper setVisible(@IdRes int viewId, boolean visible) {
        View view = findView(viewId);
        if (view != null) {
            view.setSelected(visible);
        }
        return this;
    }

    @Override
    public ViewHelper setTextStyle(@IdRes int viewId, int color, @Nullable String avatar) {
        TextView textView = findView(viewId);
        if (textView != null) {
            textView.setBackgroundColor(color);
            textView.setText(avatar);
        }
        return this;
    }

    @Override
    public ViewHelper setImageColor(@IdRes int viewId, int avatar) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setTextColor(avatar);
        }
        return this;
    }

    @Override
    public ViewHelper setImageDrawable(@IdRes int viewId, @Nullable Drawable drawable) {
        View view = findView(viewId);
        if (view != null) {
            ViewUtils2.setBackground(view, drawable);
        }
        return this;
    }

    @Override
    public ViewHelper setImageRes(@IdRes int viewId, int resId) {
        ImageView view = findView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundImageSized(@Nullable Context context, @IdRes int viewId, @Nullable String cover, @DrawableRes int resId) {
        final View view = findView(viewId);
        if (view instanceof ImageView) {
            ImageLoader.loadGif(((ImageView) view),
                    cover,
                    ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                            .withDontAnimate(true)
                            .withPlaceholderResId(resId)
                            .build(),
                    new BaseCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            if (logger != null) {
                                logger.logError("commonadapter ImageView gif icon " + cover);
                            }
                        }
                    }
            );
        }
        return this;
    }


    @Override
    public ViewHelper setTextFontSized(@Nullable Context context, @IdRes int viewId, @Nullable String avatar, @DrawableRes int resId) {

        final View view = findView(viewId);
        if (view != null) {
            if (view instanceof GlideCircleImageView) {
                ImageLoader.loadImage(((GlideCircleImageView) view),
                        avatar,
                        ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                                .withPlaceholderResId(resId)
                                .withFitCenter(true)
                                .build(),
                        new BaseCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                if (logger != null) {
                                    logger.logError("commonadapter GlideCircleImageView setCropCircle icon " + avatar);
                                }
                            }
                        }
                );

            } else if (view instanceof ImageView) {
                ImageLoader.loadImage(((ImageView) view),
                        avatar,
                        ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                                .withPlaceholderResId(resId)
                                .build(),
                        new BaseCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                if (logger != null) {
                                    logger.logError("commonadapter ImageView icon " + avatar);
                                }
                            }
                        }
                );
            }
        }
        return this;
    }
}
