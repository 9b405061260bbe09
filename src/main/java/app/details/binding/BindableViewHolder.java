/*
 * Binds data into one RecyclerView row by implementing ViewHelper over the row's child views. Each
 * id-based method gets its view through findView, which keeps lookups in the views SparseArray. If
 * the id is absent the method does nothing, and most methods return this so calls can chain. The
 * image methods build options from ImageLoader.DEFAULT_CONFIG and differ only in circle cropping,
 * cross-fade, and placeholder or error images. Setter names do not always match the property they
 * change, so each method's comment says which property it touches.
 */
package app.details.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.ViewHelper;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.util7.ColorUtils2;
import app.util7.ViewUtils2;

public class BindableViewHolder extends RecyclerView.ViewHolder implements ViewHelper {

    /**
     * Holder-level tag, returned by getTag and replaced by setTag. It is separate from any View
     * tag on itemView.
     */
    public Object tag;
    /**
     * Cache of child views by id, filled lazily by findView. It assumes itemView's children stay
     * the same for the life of the holder.
     */
    public final SparseArray<View> views = new SparseArray<>();

    public BindableViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public int getViewId() {
        // Uses the layout position, so the value changes when the row moves and is not fixed per
        // holder.
        return getLayoutPosition();
    }

    @Override
    public void setTag(Object obj) {
        tag = obj;
    }

    @Override
    public int getLayoutRes() {
        // Returns 0, meaning no layout resource; the holder wraps an itemView that its caller has
        // already built.
        return 0;
    }

    @Override
    public <T extends View> T findView(int viewId) {
        // A cached null counts as a miss, so an id that is absent from the row is searched again
        // on every call.
        View views = this.views.get(viewId);
        if (views == null) {
            views = itemView.findViewById(viewId);
            this.views.put(viewId, views);
        }
        // Unchecked cast: asking for the wrong view type compiles, but throws ClassCastException
        // where the caller assigns the result, e.g. a TextView requested for an ImageView id.
        @SuppressWarnings("unchecked")
        T t = (T) views;
        return t;
    }

    @Override
    public ViewHelper setBackgroundImage(Context context, int viewId, String url) {
        ImageView imageView = findView(viewId);
        if (imageView != null) {
            // Circle views get a circle load (cut from the centre). Other image views load without
            // cross-fade.
            if (imageView instanceof GlideCircleImageView) {
                ImageRequestOptions imageRequestOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG)
                        .setCircle(true)
                        .build();
                ImageLoader.load((GlideCircleImageView) imageView, url, imageRequestOptions, null);
            } else {
                ImageRequestOptions imageRequestOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG)
                        .withCrossFade(false)
                        .build();
                ImageLoader.load(imageView, url, imageRequestOptions, null);
            }
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundImageSized(Context context, int viewId, String url, int sized) {
        View view = findView(viewId);
        // The instanceof guard ignores ids that name non-image views instead of failing the cast.
        if (view instanceof ImageView) {
            // Loads with cross-fade, and uses sized as the placeholder.
            ImageRequestOptions imageRequestOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG)
                    .withCrossFade(true)
                    .withPlaceholderResId(sized).build();
            ImageLoader.load((ImageView) view, url, imageRequestOptions, null);
        }
        return this;
    }

    @Override
    public ViewHelper setTextFontSized(Context context, int viewId, String url, int sized) {
        // Loads an image, not a font. Circle views get a circle crop with sized as the
        // placeholder; other image views get the placeholder and no cross-fade. The circle branch
        // leaves cross-fade as the default config sets it.
        ImageView view = findView(viewId);
        if (view != null) {
            if (view instanceof GlideCircleImageView) {
                ImageRequestOptions imageRequestOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG)
                        .setCircle(true)
                        .withPlaceholderResId(sized)
                        .build();
                ImageLoader.load((GlideCircleImageView) view, url, imageRequestOptions, null);
            } else {
                ImageRequestOptions imageRequestOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG)
                        .withPlaceholderResId(sized)
                        .withCrossFade(false)
                        .build();
                ImageLoader.load(view, url, imageRequestOptions, null);
            }
        }
        return this;
    }

    @Override
    public ViewHelper setTextColorList(int viewId, ColorStateList color) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    @Override
    public android.view.View getView() {
        return itemView;
    }

    @Override
    public ViewHelper setText(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    @Override
    public ViewHelper setTextColorRes(int viewId, int drawableId) {
        View view = findView(viewId);
        if (view != null) {
            // Sets visibility, not a text colour. drawableId is passed as a View visibility such
            // as View.GONE (8), and setVisibility is skipped when the view already has that value.
            if (view.getVisibility() != drawableId) {
                view.setVisibility(drawableId);
            }
        }
        return this;
    }

    @Override
    public ViewHelper setVisible(int viewId, boolean selected) {
        View view = findView(viewId);
        if (view != null) {
            // Sets the selected state, not visibility; selector drawables and colour lists react
            // to it.
            view.setSelected(selected);
        }
        return this;
    }

    @Override
    public ViewHelper setImageRes(int viewId, int resId) {
        ImageView imageView = findView(viewId);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
        return this;
    }

    @Override
    public void setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setItemClickListener(View.OnClickListener listener) {
        // Click listener for the whole row, unlike setOnClickListener2, which targets one child
        // view.
        itemView.setOnClickListener(listener);
    }

    @Override
    public ViewHelper setVisibility2(int viewId, int drawableId) {
        View view = findView(viewId);
        if (view != null) {
            // Sets a background resource from drawableId; it does not change visibility.
            view.setBackgroundResource(drawableId);
        }
        return this;
    }

    @Override
    public ViewHelper setTextFont(Context context, int viewId, String url) {
        View view = findView(viewId);
        // Cross-fade on and no placeholder; non-image views are ignored.
        if (view instanceof ImageView) {
            ImageRequestOptions imageRequestOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG)
                    .withCrossFade(true).build();
            ImageLoader.load((ImageView) view, url, imageRequestOptions, null);
        }
        return this;
    }

    public void loadImage(int viewId, String url, int placeHolderId) {
        ImageView imageView = findView(viewId);
        if (imageView != null) {
            ImageRequestOptions imageRequestOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG)
                    .withCrossFade(false)
                    .withErrorResId(placeHolderId).build();
            ImageLoader.load(imageView, url, imageRequestOptions, null);
        }
    }

    @Override
    public ViewHelper setImageColor(int viewId, int color) {
        TextView view = findView(viewId);
        if (view != null) {
            // Sets the text colour of a TextView, not an image tint.
            view.setTextColor(color);
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundColor(int viewId, int color) {
        TextView view = findView(viewId);
        if (view != null) {
            // Sets the text colour, not the background, the same as setImageColor.
            view.setTextColor(color);
        }
        return this;
    }

    @Override
    public ViewHelper setImageDrawable(int viewId, Drawable drawable) {
        View view = findView(viewId);
        if (view != null) {
            // Sets the drawable as the view's background through ViewUtils2, not as its image
            // content.
            ViewUtils2.setBackground(view, drawable);
        }
        return this;
    }

    @Override
    public int getResId(String color, int defaultRes) {
        // Returns whatever ColorUtils2.parseColorOrDefault gives for the colour string, with
        // defaultRes passed as its fallback.
        return ColorUtils2.parseColorOrDefault(color, defaultRes);
    }

    @Override
    public void setOnLongClickListener(int viewId, View.OnLongClickListener longClickListener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public ViewHelper setTextStyle(int viewId, int color, String hex) {
        TextView view = findView(viewId);
        if (view != null) {
            // Sets the background colour and the text together; hex is shown as the text and is
            // not parsed.
            view.setBackgroundColor(color);
            view.setText(hex);
        }
        return this;
    }

    @Override
    public Object getTag() {
        return tag;
    }


    @Override
    public ViewHelper setImageResource(int viewId, int bgColor, String text) {
        //背景GradientDrawable gradientDrawable工具,继承Drawable
        TextView view = findView(viewId);
        if (view != null) {
            // A bgColor of 0 skips everything, the text included, so the view keeps its previous
            // text and background.
            if (bgColor != 0) {
                // Builds a rounded label: e.g. bgColor 0xFFFF0000 gives a red background with 3 px
                // corners and white text. A new drawable is made on each call, so rows never share
                // one.
                int textColor = Color.parseColor("#FFFFFF");
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(bgColor);
                gradientDrawable.setCornerRadius(3);
                ViewUtils2.setBackground(view, gradientDrawable);
                view.setText(text);
                view.setTextColor(textColor);
            }
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundDrawable(int viewId, GradientDrawable bgDrawable, String text) {
        //背景GradientDrawable gradientDrawable工具,继承Drawable
        TextView view = findView(viewId);
        if (view != null) {
            ViewUtils2.setBackground(view, bgDrawable);
            view.setText(text);
        }
        return this;
    }

    /**
     * The child view with this id, as {@link #findView} finds it (null if there is none).
     */
    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    /**
     * Sets the visibility of the child view with this id, if there is one.
     */
    public BindableViewHolder setVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Sets the click listener of the child view with this id, as {@link #setOnClickListener2}.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        setOnClickListener2(viewId, listener);
    }
}
