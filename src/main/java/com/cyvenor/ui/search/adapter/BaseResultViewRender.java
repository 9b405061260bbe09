package com.cyvenor.ui.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.teltenix.R;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.search.bean.CornerTextBean;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * 结果分发
 */
public abstract class BaseResultViewRender {

    /**
     * The Simple name.
     */
    protected final String simpleName = this.getClass().getSimpleName();
    /**
     * The Context.
     */
    protected Context context;
    /**
     * The Render data.
     */
    public SearchResultRenderData renderData;
    /**
     * The View holder.
     */
    protected CommonViewHolder viewHolder;
    /**
     * The Inflater.
     */
    protected LayoutInflater inflater;
    /**
     * The Item listener.
     */
    public ItemActionListener itemListener;

    /**
     * Instantiates a new Base result view render.
     *
     * @param ctx        the ctx
     * @param viewHolder the view holder
     * @param renderData the render data
     */
    public BaseResultViewRender(@NonNull Context ctx, @NonNull CommonViewHolder viewHolder, @NonNull SearchResultRenderData renderData) {
        // The inflater is derived from ctx, so both refer to the same context.
        this.context = ctx;
        this.inflater = LayoutInflater.from(context);
        this.viewHolder = viewHolder;
        this.renderData = renderData;
    }

    /**
     * Sets item listener.
     *
     * @param itemListener the item listener
     * @return the item listener
     */
    public BaseResultViewRender setItemListener(ItemActionListener itemListener) {
        // Returns this so calls can be chained. A null listener is stored as is.
        this.itemListener = itemListener;
        return this;
    }

    /**
     * Initialize ui.
     *
     * @return the base result view render
     */
    public abstract BaseResultViewRender initializeUI();

    /**
     * To int .
     *
     * @param color        the color
     * @param defaultColor the default color
     * @return the int
     */
    public int toIntOrDefault(String color, int defaultColor) {
        // defaultColor is handed to ColorUtils2.parseColor.
        return ColorUtils2.parseColor(color, defaultColor);
    }

    /**
     * Load module image.
     *
     * @param imgRes   the img res
     * @param paramKey the param key
     * @param minify   the minify
     * @param module   the module
     */
    @Deprecated
    public void loadModuleImage(int imgRes, String paramKey, boolean minify, @NonNull ChannelIndexEntity.DataBean.ModuleDataBean module) {
        // A null holder or module does nothing.
        if (viewHolder == null || module == null) {
            return;
        }
        String imageUrl = module.getImgUrl(minify);
        // Only an exact ".gif" or ".GIF" ending takes the GIF path, with no crop parameter; ".Gif"
        // does not. All other URLs are rebuilt with the crop parameter and get the placeholder.
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) {
            viewHolder.setGifUrl(context, imgRes, imageUrl);
        } else {
            imageUrl = module.getImgUrlWithCropParam(paramKey, minify);
            viewHolder.setImageByUrl(context, imgRes, imageUrl, R.drawable.shape_placeholder);
        }
    }

    /**
     * The label is shown only when the bean and its text are both non-empty; otherwise it is
     * hidden with GONE. A colour only changes the background. With no colour, the current
     * background stays.
     */
    protected void setCornerTextContent(@NonNull TextView textView, @Nullable CornerTextBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(bean.text);
                if (!TextUtils.isEmpty(bean.color)) {
                    // color_F06000 is passed as the default colour.
                    int color = ColorUtils2.parseColor(bean.color, AppContext.getContext().getResources().getColor(R.color.color_F06000));
                    Drawable drawable = textView.getBackground();
                    // A new GradientDrawable replaces the existing background instead of
                    // recolouring it, so a drawable shared with other views keeps its colour. The
                    // radius is 2 dp, for example 6 px at density 3.
                    if (drawable != null && drawable instanceof GradientDrawable) {
                        GradientDrawable newDrawable = new GradientDrawable();
                        newDrawable.setColor(color);
                        newDrawable.setCornerRadius(ScreenUtil.dpToPx(AppContextHolder.getContext(), 2.0F));
                        textView.setBackground(newDrawable);
                    } else {
                        textView.setBackgroundColor(color);
                    }
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space in the layout.
     */
    protected void setTextContent(@NonNull TextView textView, @Nullable String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The interface Item action listener.
     */
    public interface ItemActionListener {
        /**
         * On item clicked.
         *
         * @param type  the type
         * @param data  the data
         * @param index the index
         */
        void onItemClicked(int type, @NonNull SearchResultRenderData data, int index);

        /**
         * On item clicked.
         *
         * @param type  the type
         * @param data  the data
         */
        void onItemClicked(int type, @NonNull SearchResultRenderData data);

        /**
         * On pager item clicked.
         *
         * @param isMore the is more
         * @param type  the type
         * @param position  the position
         * @param index the index
         * @param data  the data
         */
        void onPagerItemClicked(boolean isMore, int type, int position, int index, @NonNull SearchResultRenderData data);

        /**
         * On item rendered.
         *
         * @param data the data
         * @param index the index
         */
        void onItemRendered(@NonNull SearchResultRenderData data, int index);

        /**
         * On exposured.
         *
         * @param data  the data
         * @param index the index
         */
        void onExposured(@NonNull SearchResultRenderData data, int index);
    }

    /**
     * The interface Render exposure listener.
     */
    public interface RenderExposureListener {
        /**
         * On just render exposured.
         *
         * @param data  the data
         * @param state the state
         */
        void onRenderExposured(@NonNull SearchResultRenderData data, Object state);

        /**
         * On exposured.
         *
         * @param data  the data
         * @param index the index
         */
        void onExposured(@NonNull SearchResultRenderData data, int index);
    }
}
