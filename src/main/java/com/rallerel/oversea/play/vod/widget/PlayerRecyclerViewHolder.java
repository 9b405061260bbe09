/*
 * A RecyclerView view holder that implements ViewHelper by finding child views by id, caching
 * them, and applying text, colours, backgrounds, visibility, selection state, click listeners and
 * remote images to them. Each setter that takes a view id goes through findView, so repeat calls
 * for the same id reuse one lookup, and most setters return this so that calls can be chained.
 * Image loads go through ImageLoader with options built from its DEFAULT_OPTIONS, and a failed
 * load logs a warning to StatisticsLogger with the holder's class name and the URL. A free-form
 * tag object can be kept on the holder between binds.
 */
package com.rallerel.oversea.play.vod.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.callback.BaseCallback;
import app.core.AppContext;
import app.util7.ColorUtils2;
import app.util7.ScreenUtil;
import app.util7.ViewUtils2;

import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.mpdt.statistics.bigdata.StatisticsLogger;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.ImageRequestOptions;

public class PlayerRecyclerViewHolder extends RecyclerView.ViewHolder implements ViewHelper {

    /**
     * Maps view id to child view. findView fills it lazily, and nothing in this class removes
     * entries, so a found view stays cached for as long as this holder and its itemView are
     * reused.
     */
    public final SparseArray<View> views;
    /**
     * Caller data set through setTag and read through getTag. It is kept on the holder, not as the
     * View tag of itemView.
     */
    public Object tag;

    public PlayerRecyclerViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * Gives a TextView a solid fill with two rounded corners and sets its text. radiusDp goes
     * through ScreenUtil.toPixelsFromDp before use. An unknown id skips all of this but still
     * returns this.
     */
    public ViewHelper setTextWithCornerBackground(int viewId, int color, String text, int radiusDp) {
        TextView view = findView(viewId);
        if (view != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            float radius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), radiusDp);
            // only the top-right and bottom-left corners are rounded
            gradientDrawable.setCornerRadii(new float[]{0f, 0f, radius, radius, 0f, 0f, radius, radius});
            view.setBackground(gradientDrawable);
            view.setText(text);
        }
        return this;
    }

    @Override
    public int getLayoutRes() {
        // No layout resource is tied to this holder, because itemView comes in through the
        // constructor.
        return 0;
    }

    @Override
    public int getViewId() {
        // The layout position is RecyclerView.NO_POSITION (-1) while the holder is not laid out.
        return getLayoutPosition();
    }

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
    public ViewHelper setText(int viewId, CharSequence str) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(str);
        }
        return this;
    }

    @Override
    public ViewHelper setImageResource(int viewId, int backgroundColor, String text) {
        TextView view = findView(viewId);
        if (view != null) {
            if (backgroundColor != 0) {
                int whiteColor = Color.parseColor("#FFFFFF");
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(backgroundColor);
                // GradientDrawable takes the radius in pixels, so the corners stay 3 px at any
                // screen density.
                gradientDrawable.setCornerRadius(3f);
                view.setBackgroundDrawable(gradientDrawable);
                view.setText(text);
                view.setTextColor(whiteColor);
            }
        }
        return this;
    }

    @Override
    public ViewHelper setImageColor(int viewId, int color) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    @Override
    public ViewHelper setImageDrawable(int viewId, Drawable drawable) {
        View view = findView(viewId);
        if (view != null) {
            ViewUtils2.setBackground(view, drawable);
        }
        return this;
    }

    @Override
    public ViewHelper setImageRes(int viewId, int imageId) {
        ImageView view = findView(viewId);
        if (view != null) {
            view.setImageResource(imageId);
        }
        return this;
    }

    @Override
    public ViewHelper setVisibility2(int viewId, int imageId) {
        View view = findView(viewId);
        // imageId is applied as a background drawable resource. The id must resolve to a view,
        // because the result is used without a check.
        view.setBackgroundResource(imageId);
        return this;
    }

    @Override
    public ViewHelper setTextFont(Context context, int viewId, String url) {
        View view = findView(viewId);
        // Only ImageViews receive the GIF. Other view types and unknown ids are left as they are.
        if (view != null && view instanceof android.widget.ImageView) {
            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setGif(true)
                    .setScaleType(ImageOptions.SCALE_CENTER_CROP)
                    .build();
            ImageLoader.loadGif((android.widget.ImageView) view, url, options, new BaseCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                @WithTryCatchRuntime
                public void onError() {
                    // Logs the failing URL under the runtime class name, so a subclass is reported
                    // under its own name.
                    StatisticsLogger.getInstance().logWarning(PlayerRecyclerViewHolder.this.getClass().getName() + ",setGifUrl", url);
                }
            });
        }
        return this;
    }

    @Override
    public ViewHelper setTextFontSized(Context context, int viewId, String url, int imagId) {
        // Delegates with a fixed 8 dp corner radius and with imagId as the placeholder.
        this.loadCornerImageWithRadius(context, viewId, url, imagId, 8);
        return this;
    }

    @Override
    public ViewHelper setBackgroundImage(Context context, int viewId, String url) {
        // The 8 goes into the defaultImage parameter, which loadCornerImage uses as a corner
        // radius in dp, not as an image.
        this.loadCornerImage(context, viewId, url, 8);
        return this;
    }

    @Override
    public ViewHelper setTextStyle(int viewId, int resId, String text) {
        TextView view = findView(viewId);
        if (view != null) {
            // resId is passed to setBackgroundColor, so it must hold a colour value, not a
            // resource id.
            view.setBackgroundColor(resId);
            view.setText(text);
        }
        return this;
    }

    @Override
    public ViewHelper setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        if (view != null) {
            // Sets the selected state, which drives selector drawables and colour state lists. It
            // does not change visibility.
            view.setSelected(visible);
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundDrawable(int viewId, GradientDrawable drawable, String text) {
        TextView view = findView(viewId);
        if (view != null) {
            ViewUtils2.setBackground(view, drawable);
            view.setText(text);
        }
        return this;
    }

    @Override
    public ViewHelper setTextColorRes(int viewId, int visible) {
        View view = findView(viewId);
        // visible holds a View visibility constant such as View.GONE. It is applied only when it
        // differs from the current visibility.
        if (view != null && view.getVisibility() != visible) {
            view.setVisibility(visible);
        }
        return this;
    }

    @Override
    public int getResId(String color, int def) {
        // Parses the colour string with ColorUtils2, passing def as the fallback value.
        int intColor = ColorUtils2.parseColorOrDefault(color, def);
        return intColor;
    }

    @Override
    public ViewHelper setTextColorList(int viewId, ColorStateList colorStateList) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setTextColor(colorStateList);
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }

    @Override
    public void setOnClickListener2(int viewId, View.OnClickListener onClickListener) {
        View view = findView(viewId);
        // Returns void, so unlike the setters it cannot be chained. An unknown id leaves no
        // listener set.
        if (view == null) {
            return;
        }
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnLongClickListener(int viewId, View.OnLongClickListener onLongClickListener) {
        View view = findView(viewId);
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(onLongClickListener);
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return this.tag;
    }

    /**
     * Circle views get a circular load. Plain ImageViews get rounded corners whose radius is
     * defaultImage in dp. Any other view is ignored. Unlike loadCornerImageWithRadius, no
     * placeholder is set.
     */
    public ViewHelper loadCornerImage(final Context context, int viewId, final String url, final int defaultImage) {
        View view = findView(viewId);
        if (view != null) {
            // This check runs before the ImageView check, so a circle view always takes the circle
            // path even if it is also an ImageView.
            if (view instanceof GlideCircleImageView) {
                ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .setCircle(true)
                        .build();
                ImageLoader.loadCircleImage((GlideCircleImageView) view, url, ImageRequestBuilder2.from(options), new BaseCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    @WithTryCatchRuntime
                    public void onError() {
                        StatisticsLogger.getInstance().logWarning(PlayerRecyclerViewHolder.this.getClass().getName() + ",setImageByUrlWithCorner GlideCircleImageView", url);
                    }
                });
            } else if (view instanceof ImageView) {
                ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .setRoundCorner(true)
                        .withCornerRadius(ScreenUtil.toPixelsFromDp(AppContext.getContext(), defaultImage))
                        .build();
                ImageLoader.loadImage((ImageView) view, url, options, new BaseCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    @WithTryCatchRuntime
                    public void onError() {
                        StatisticsLogger.getInstance().logWarning(PlayerRecyclerViewHolder.this.getClass().getName() + ",setImageByUrlWithCorner ImageView", url);
                    }
                });
            }
        }
        return this;
    }

    /**
     * Uses the same branching as loadCornerImage, with imagId added as the placeholder resource in
     * both branches. The last parameter is the corner radius in dp for the ImageView branch.
     */
    public ViewHelper loadCornerImageWithRadius(Context context, int viewId, final String url, int imagId, final int defaultImage) {
        View view = findView(viewId);
        if (view != null) {
            if (view instanceof GlideCircleImageView) {
                ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .setCircle(true)
                        .withPlaceholderResId(imagId)
                        .build();
                ImageLoader.loadCircleImage((GlideCircleImageView) view, url, ImageRequestBuilder2.from(options), new BaseCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    @WithTryCatchRuntime
                    public void onError() {
                        StatisticsLogger.getInstance().logWarning(PlayerRecyclerViewHolder.this.getClass().getName() + ",setImageByUrlWithCorner GlideCircleImageView", url);
                    }
                });
            } else if (view instanceof ImageView) {
                ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .setRoundCorner(true)
                        .withCornerRadius(ScreenUtil.toPixelsFromDp(AppContext.getContext(), defaultImage))
                        .withPlaceholderResId(imagId)
                        .build();
                ImageLoader.loadImage((ImageView) view, url, options, new BaseCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    @WithTryCatchRuntime
                    public void onError() {
                        StatisticsLogger.getInstance().logWarning(PlayerRecyclerViewHolder.this.getClass().getName() + ",setImageByUrlWithCorner ImageView", url);
                    }
                });
            }
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundImageSized(final Context context, int viewId, final String url, int imagId) {
        View view = findView(viewId);
        if (view != null && view instanceof ImageView) {
            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setGif(true)
                    .setScaleType(ImageOptions.SCALE_CENTER_CROP)
                    .withPlaceholderResId(imagId)
                    .build();
            ImageLoader.loadGif((ImageView) view, url, options, new BaseCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                @WithTryCatchRuntime
                public void onError() {
                    StatisticsLogger.getInstance().logWarning(PlayerRecyclerViewHolder.this.getClass().getName() + ",setGifUrl with default", url);
                }
            });
        }
        return this;
    }
}
