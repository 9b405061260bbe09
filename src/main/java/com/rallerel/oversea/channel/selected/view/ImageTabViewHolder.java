/*
 * Shows a channel tab either as text or as a remote icon, building on the text tab holder.
 * bindData resets the icon, sets margins for the first and last tab, and starts a bitmap load for
 * tabs with a titleIcon; ralnotix tabs show a bundled default icon at once. The load callbacks
 * size the icon to ICON_SIZE height, keeping the aspect ratio, and call setSelectedFlag, whose
 * selected2 value makes setSelected pick icon or text. configIconSize then enlarges the icon by
 * ICON_SCALE_RATIO while selected, using iconWidth as the base width.
 */
package com.rallerel.oversea.channel.selected.view;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.image.callback.BitmapCallback;
import res.R;
import util.DensityUtils;
import com.rallerel.oversea.channel.selected.data.ChannelListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.List;

/**
 * 图片Tab
 */
public class ImageTabViewHolder extends TextTabViewHolder {

    public final ImageView icon;

    /**
     * Whether the bound tab's vclassType is a ralnotix channel; the load callbacks read it to
     * decide whether a failed load falls back to text.
     */
    public boolean ralnotix;

    public static final float ICON_SCALE_RATIO = 1.25f;

    /**
     * Unscaled icon width in pixels, taken from the default icon or the loaded bitmap.
     */
    public int iconWidth = 0;

    /**
     * Computed once, when the class is loaded, from the application context, so AppContext must
     * already hold a context by then. Example: if ICON_SIZE is 54 px, the selected size is
     * (int)(54 * 1.25) = 67.
     */
    public static final int ICON_SIZE = DensityUtils.toPixelsFromDp(AppContext.getContext(), 18f);
    public static final int ICON_SIZE_SELECTED = (int) (ICON_SIZE * ICON_SCALE_RATIO);

    public ImageTabViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.ivTabIcon);
    }

    @Override
    @WithTryCatchRuntime
    public void bindData(List<ChannelListEntity.DataBean> data, int position) {
        super.bindData(data, position);
        // Clearing and hiding the icon first keeps a reused holder from showing the previous tab's
        // icon.
        icon.setImageDrawable(null);
        icon.setVisibility(View.GONE);
        ChannelListEntity.DataBean tab = data.get(position);
        if (tab != null && !TextUtils.isEmpty(tab.titleIcon)) {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                // Only the first and last tabs get custom margins; with a single tab only the
                // first-tab branch runs.
                if (position == 0) {
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = DensityUtils.toPixelsFromDp(itemView.getContext(), 23f);
                    ((ViewGroup.MarginLayoutParams) params).rightMargin = DensityUtils.toPixelsFromDp(itemView.getContext(), 10f);
                } else if (position == data.size() - 1) {
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = DensityUtils.toPixelsFromDp(itemView.getContext(), 10f);
                    ((ViewGroup.MarginLayoutParams) params).rightMargin = DensityUtils.toPixelsFromDp(itemView.getContext(), 25f);
                }
            }
            ralnotix = ChannelListEntity.isRalnotixChannel(tab.vclassType);
            if (ralnotix) {
                icon.setImageResource(R.drawable.ic_channel_ralnotix_default_tab_icon);
                // Example: with ICON_SIZE at 54 px the width is 570 / (96 / 54) = 320 px.
                params.height = ICON_SIZE;
                // 默认图标按 570:96 的宽高比缩放
                params.width = (int) (570f / (96f / params.height));
                iconWidth = params.width;
                setSelectedFlag(true);
            }
            icon.setLayoutParams(params);
            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .withDiskPolicy(DiskPolicy.SOURCE)
                    .build();
            ImageLoader.loadBitmap(itemView.getContext(), tab.titleIcon, options, new BitmapCallback() {
                @Override
                @WithTryCatchRuntime
                public void onError() {
                    // A failed load keeps the bundled default icon for ralnotix tabs; every
                    // other tab falls back to showing its text.
                    if (!ralnotix) {
                        setSelectedFlag(false);
                    }
                }

                @Override
                @WithTryCatchRuntime
                public void onSuccess(Bitmap resource) {
                    if (resource != null) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // A zero height would make the divisor zero, so zero-sized bitmaps fall
                        // through to the failed-load handling.
                        if (w > 0 && h > 0) {
                            ViewGroup.LayoutParams lp = icon.getLayoutParams();
                            int iconH = ICON_SIZE;
                            lp.height = iconH;
                            // Example: a 200 x 100 bitmap with iconH 54 gives 200 / (100 / 54) =
                            // 108 px wide.
                            lp.width = (int) ((w * 1.f) / ((h * 1.f) / iconH));
                            iconWidth = lp.width;
                            icon.setImageDrawable(new BitmapDrawable(AppContext.getContext().getResources(), resource));
                            // Returning here limits the text fallback below to null or zero-sized
                            // bitmaps.
                            setSelectedFlag(true);
                            return;
                        }
                    }
                    if (!ralnotix) {
                        setSelectedFlag(false);
                    }
                }
            });
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // selected2 decides between icon and text; the stored selected field is what reaches
        // configIconSize and super.
        this.selected = selected;
        // In icon mode super is not called, so selection shows only through configIconSize.
        if (selected2) {
            icon.setVisibility(View.VISIBLE);
            tabText.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
            configIconSize();
        } else {
            icon.setVisibility(View.GONE);
            tabText.setVisibility(View.VISIBLE);
            super.setSelected(this.selected);
        }
    }

    @Override
    public void refreshViewColor(boolean selected, @Nullable ColorStateList textColor, int textSize, boolean showShadow, boolean loopMode) {
        super.refreshViewColor(selected, textColor, textSize, showShadow, loopMode);
    }

    public boolean selected2;

    /**
     * The mode is stored before setSelected runs because setSelected reads selected2.
     */
    public final void setSelectedFlag(boolean selected2) {
        this.selected2 = selected2;
        setSelected(selected);
        itemView.requestLayout();
        itemView.invalidate();
    }

    @WithTryCatchRuntime
    private void configIconSize() {
        // Does nothing while no drawable is set.
        if (icon.getDrawable() != null) {
            final int h = selected ? ICON_SIZE_SELECTED : ICON_SIZE;
            // Example: iconWidth 108 becomes (int)(108 * 1.25) = 135 when selected.
            final int w = selected ? (int) (iconWidth * ICON_SCALE_RATIO) : iconWidth;
            // Skips a layout pass when the size already matches.
            if (icon.getLayoutParams().height == h && icon.getLayoutParams().width == w) {
                return;
            }
            icon.getLayoutParams().width = w;
            icon.getLayoutParams().height = h;
            icon.requestLayout();
            icon.invalidate();
        }
    }
}
