/*
 * Renders one horizontally scrolling row of video cards for a details-page category. obtainAdapter
 * supplies the per-item binding, obtainLayoutManager lays the row out left to right with
 * ScrollCenterLinearLayoutManager, and onRecyclerCreated adds edge and gap spacing once. Each bind
 * does several things: it shows or hides a coloured corner label, and marks the item whose videoId
 * equals focusId with a playing mark and shadow. It also prefixes local videos with a styled
 * label, hides the date line when the description is empty, and loads the cover with a
 * placeholder. The base class receives the view holder, category data and action listener through
 * the constructor.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.base.BaseAdapter;
import com.rallerel.oversea.play.vod.details.ui.base.BaseRender;
import com.rallerel.oversea.play.vod.widget.ScrollCenterLinearLayoutManager;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;
import app.common.DimensionUtil;
import app.core.AppContext;
import player.listener.PlayerActionListener;
import app.res.ResourceIds;
import app.util7.ColorUtils2;
import app.util7.RoundLabelSpan;
import app.util7.ScreenUtil;
import app.details.binding.BindableViewHolder;

public class ImageTextRenderOne extends BaseRender {
    public ImageTextRenderOne(BindableViewHolder viewHolder, CategoryWrapBean mData, PlayerActionListener listener) {
        super(viewHolder, mData, listener);
    }

    @Override
    @WithTryCatchRuntime
    public BaseAdapter<PlayerVideoSubBean> obtainAdapter() {
        // The adapter is anonymous and has no state of its own: it uses one layout for every
        // display type and reads focusId afresh on each bind.
        return new BaseAdapter<PlayerVideoSubBean>() {
            @Override
            public int getLayoutIdsByDisplayType(int displayType) {
                return ResourceIds.LayoutIds.item_image_text_style_one_layout;
            }

            @Override
            public String getItemId(PlayerVideoSubBean item) {
                // Items are identified by videoId alone, so entries that repeat a videoId get the
                // same id.
                return item.videoId;
            }

            @Override
            @WithTryCatchRuntime
            public void bindUI(BindableViewHolder holder, PlayerVideoSubBean child, int pos) {
                // The corner is hidden explicitly when there is no cornerLabelStyle, because a
                // recycled holder may still be showing the previous item's label.
                if (child.cornerLabelStyle == null) {
                    holder.setVisibility(ResourceIds.ViewIds.corner, View.GONE);
                } else {
                    holder.setVisibility(ResourceIds.ViewIds.corner, View.VISIBLE);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.RECTANGLE);
                    // Radii are given as x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the top-right and bottom-left corners are rounded by
                    // 6dp.
                    float[] radii = {0, 0, DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6), DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6), 0, 0, DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6), DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_6)};
                    gd.setCornerRadii(radii);
                    // The style colour string is parsed with Color.TRANSPARENT passed as the
                    // fallback.
                    gd.setColor(ColorUtils2.parseColorOrDefault(child.cornerLabelStyle == null ? "" : child.cornerLabelStyle.color, Color.TRANSPARENT));
                    holder.setImageDrawable(ResourceIds.ViewIds.corner, gd);
                    holder.setText(ResourceIds.ViewIds.corner, child.cornerLabelStyle.font);
                }
                // The playing mark and shadow show only when focusId is non-null and equals this
                // item's videoId. Every other item gets GONE, and so does every item while focusId
                // is null.
                holder.setVisibility(ResourceIds.ViewIds.playing_mark_container, (focusId != null && focusId.equals(child.videoId)) ? View.VISIBLE : View.GONE);
                holder.setVisibility(ResourceIds.ViewIds.shadow_view, (focusId != null && focusId.equals(child.videoId)) ? View.VISIBLE : View.GONE);
                // Local videos get the local-icon string, two spaces, then the name. A
                // RoundLabelSpan covers just the prefix: if the prefix were 4 characters, the span
                // would cover indices 0 to 4 and leave the spaces and name unstyled.
                if (PlayerUtil.isLocalVideo(child.videoId)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(AppContext.getContext().getString(ResourceIds.StringIds.player_local_icon_txt));
                    sb.append("  ");
                    sb.append(child.name);
                    SpannableString spanText = new SpannableString(sb.toString());
                    // The span is given two colours from resources, the prefix text, 10dp
                    // converted to pixels and truncated to int, 0, and 4dp in pixels.
                    // INCLUSIVE_EXCLUSIVE means text inserted at the start would join the span,
                    // while text inserted at its end would not.
                    spanText.setSpan(new RoundLabelSpan(AppContext.getContext()
                                    , ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_alpha_84_FF4500)
                                    , ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500)
                                    , AppContext.getContext().getString(ResourceIds.StringIds.player_local_icon_txt)
                                    , (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    10, AppContext.getContext().getResources().getDisplayMetrics())
                                    , 0
                                    , ScreenUtil.toPixelsFromDp(AppContext.getContext(), 4))
                            , 0, AppContext.getContext().getString(ResourceIds.StringIds.player_local_icon_txt).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(ResourceIds.ViewIds.video_name, spanText);
                } else {
                    holder.setText(ResourceIds.ViewIds.video_name, child.name);
                }
                // A null or empty desc hides the date view instead of leaving a blank line.
                if (TextUtils.isEmpty(child.desc)) {
                    holder.setVisibility(ResourceIds.ViewIds.video_date, View.GONE);
                } else {
                    holder.setVisibility(ResourceIds.ViewIds.video_date, View.VISIBLE);
                    holder.setText(ResourceIds.ViewIds.video_date, child.desc);
                }
                // Options start from the loader defaults and add a placeholder drawable shown
                // while the cover loads; they are rebuilt on every bind.
                ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withPlaceholderResId(ResourceIds.DrawableIds.bg_image_placeholder).withQuality(2).build();
                ImageLoader.load((ImageView) holder.findView(ResourceIds.ViewIds.video_img), child.image, options, null);
            }
        };
    }

    @Override
    @WithTryCatchRuntime
    public RecyclerView.LayoutManager obtainLayoutManager(Context context) {
        // The layout is horizontal and not reversed, so position 0 sits at the left edge.
        return new ScrollCenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onRecyclerCreated(RecyclerView recyclerView) {
        super.onRecyclerCreated(recyclerView);
        // The guard stops repeat calls on an already set-up RecyclerView from adding another
        // decoration, which would apply the offsets a second time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The first item gets 20dp on its left and later items 4dp. With 4dp on every
                    // right side, neighbouring cards end up 8dp apart.
                    outRect.left = parent.getChildAdapterPosition(view) == 0 ? ScreenUtil.toPixelsFromDp(view.getContext(), 20) : ScreenUtil.toPixelsFromDp(view.getContext(), 4);
                    outRect.right = ScreenUtil.toPixelsFromDp(view.getContext(), 4);
                }
            });
        }
    }
}
