/*
 * Lays out the items of one SearchMinoTroEntity as cards sized from a width fixed at construction,
 * each with a title, up to three kind tags, a cover image and an optional corner badge.
 * onCreateViewHolder passes the width, entity id and exposure listener into each holder, which
 * sizes its views once; bind then fills them per item and wires the click that opens the item's
 * scheme and reports a click event. After each bind an ExposureTask is posted on the row, reading
 * the listener and entity id back through the static getters.
 */
package com.rallerel.oversea.search.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.entrance.widget.DynamicLineTextView;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;
import com.rallerel.oversea.search.widget.RadiusCardView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.widget.flex.VerticalFlexLayout;

import java.net.URLEncoder;
import java.util.List;

import app.core.AppContext;
import searchlistener.SearchContentListener;
import app.util.MirrorUtils;
import scheme.dispatch.SchemeOpener;
import app.util7.ColorUtils2;
import app.util7.ScreenUtil;

/**
 * Inner adapter for the items of one SearchMinoTroEntity. Every row is sized from the width passed
 * in, and each ItemData reports exposure at most once.
 */
public class SearchMinotroItemAdapter extends RecyclerView.Adapter<SearchMinotroItemAdapter.SearchMinoTroItemViewHolder> {

    public final List<SearchMinoTroEntity.ItemData> items;
    public final Context context;
    /**
     * Row width in pixels; every holder derives its info area and tag limits from it.
     */
    public final int width;
    /**
     * Entity id copied into each holder and sent as the tag id in click and exposure reports.
     */
    public String entityId;
    /**
     * Holders copy this when created and bind reads its activity, so set it before the first
     * holder is created; a later change only reaches ExposureTask.
     */
    public SearchContentListener exposureListener;

    public SearchMinotroItemAdapter(Context context, int width, SearchMinoTroEntity entity) {
        this.context = context;
        this.width = width;
        // Keeps a reference to the entity's list rather than a copy, and needs a non-null entity.
        this.items = entity.items;
        this.entityId = entity.id;
    }

    /**
     * Static accessors let ExposureTask read these fields from outside the adapter.
     */
    public static SearchContentListener getExposureListener(SearchMinotroItemAdapter adapter) {
        return adapter.exposureListener;
    }

    public static String getEntityId(SearchMinotroItemAdapter adapter) {
        return adapter.entityId;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public SearchMinoTroItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(SearchResourceIds.LayoutResourceIds.view_search_pian_ku_item, parent, false);
        return new SearchMinoTroItemViewHolder(context, view, width, entityId, exposureListener);
    }

    public void setExposureListener(SearchContentListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull SearchMinoTroItemViewHolder holder, int position) {
        // 更新UI
        SearchMinoTroEntity.ItemData itemData = items.get(position);
        // Binding runs first so the view is filled before the exposure task is queued on it; the
        // task runs later from the view's message queue, not during this call.
        holder.bind(itemData, position);
        // 上报曝光
        holder.itemView.post(new ExposureTask(this, itemData));
    }

    public static class SearchMinoTroItemViewHolder extends RecyclerView.ViewHolder {
        public final MgFrescoImageView image;
        public final TextView rightCorner;
        public final DynamicLineTextView title;
        public final VerticalFlexLayout flexLayout;
        public final RadiusCardView cardView;
        public final Context context;
        public SearchContentListener exposureListener;
        /**
         * Width in pixels available to the kind tags, the info area minus 20dp; createKindTag
         * measures against it.
         */
        public int maxWidth;
        public final String entityId;

        public SearchMinoTroItemViewHolder(Context context, @NonNull View itemView, int width, String entityId, SearchContentListener exposureListener) {
            super(itemView);
            this.context = context;
            this.entityId = entityId;
            View infoLayout = itemView.findViewById(SearchResourceIds.ViewResourceIds.infoLayout);

            ViewGroup.LayoutParams infolayoutParams = infoLayout.getLayoutParams();

            // The info area is the row width minus 90dp; with 1000 px rows and 3 px per dp it is
            // 1000 - 270 = 730 px, and maxWidth below becomes 730 - 60 = 670 px.
            infolayoutParams.width = width - ScreenUtil.toPixelsFromDp(context, 90.0F);
            infoLayout.setLayoutParams(infolayoutParams);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = width;
            itemView.setLayoutParams(layoutParams);

            title = itemView.findViewById(SearchResourceIds.ViewResourceIds.title);
            flexLayout = itemView.findViewById(SearchResourceIds.ViewResourceIds.flexLayout);
            maxWidth = infolayoutParams.width - ScreenUtil.toPixelsFromDp(context, 20.0F);
            flexLayout.setMaxWidth(maxWidth);
            flexLayout.enableLineLimit(maxWidth);
            image = itemView.findViewById(SearchResourceIds.ViewResourceIds.img);
            rightCorner = itemView.findViewById(SearchResourceIds.ViewResourceIds.tvRightCorner);
            cardView = itemView.findViewById(SearchResourceIds.ViewResourceIds.card_view);
            float cardViewToPixelsFromDp = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 8.0F);
            // The card keeps three corners rounded by 8dp and its bottom-left square.
            cardView.setTopLeftRadius(cardViewToPixelsFromDp).setTopRightRadius(cardViewToPixelsFromDp)
                    .setBottomLeftRadius(0).setBottomRightRadius(cardViewToPixelsFromDp);
            this.exposureListener = exposureListener;
        }

        @WithTryCatchRuntime
        private void reportClickEvent(SearchMinoTroEntity.ItemData itemData, int position) {
            // For entity 7, part 12, clip 3 at slot 0 this is tagid=7&vid=12&plid=3&solt=0, which
            // UTF-8 encoding turns into tagid%3D7%26vid%3D12%26plid%3D3%26solt%3D0 so the whole
            // string travels as one value.
            String p = "tagid=" + entityId + "&vid=" + itemData.playPartId + "&plid=" + itemData.clipId + "&solt=" + position;
            try {
                p = URLEncoder.encode(p, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //点击PV上报
            EventClickData data = new EventClickData("lib_content", "1", p);
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
        }

        public void bind(SearchMinoTroEntity.ItemData itemData, int position) {
            title.setText(itemData.title);
            if (itemData.kind != null && !itemData.kind.isEmpty()) {
                flexLayout.setVisibility(View.VISIBLE);
                // Clearing first keeps a recycled holder from showing the previous item's tags.
                flexLayout.removeAllViews();
                // 最大展示的种类数
                int kindCount = 3;
                // Only the first three kinds are tried; one that createKindTag rejects as too wide
                // is skipped, not replaced by the fourth, so fewer than three tags may show.
                for (int i = 0; i < itemData.kind.size() && i <= kindCount - 1; i++) {
                    TextView child = createKindTag(itemData.kind.get(i));
                    if (child != null) {
                        // Every tag except the first one actually added gets an 8dp left margin;
                        // if the first kind is rejected, the second becomes the unmargined first.
                        if (flexLayout.getChildCount() > 0) {
                            flexLayout.addViewToLine(child, createKindTagParams(true));
                        } else {
                            flexLayout.addViewToLine(child, createKindTagParams(false));
                        }
                    }
                }

                // Posted so the title has been laid out and getLineCount reflects its real
                // wrapping before the tag margin is chosen.
                title.post(new Runnable() {
                    @WithTryCatchRuntime
                    @Override
                    public void run() {
                        int lineCount = title.getLineCount();
                        // 标题行数较多时缩小标签的上边距
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) flexLayout.getLayoutParams();
                        // At 3 or more title lines the margin is 11dp, at 1 or 2 lines it is 20dp.
                        if (lineCount >= 3) {
                            marginLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(flexLayout.getContext(), 11);
                        } else {
                            marginLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(flexLayout.getContext(), 20);
                        }
                        flexLayout.setLayoutParams(marginLayoutParams);
                    }
                });
            } else {
                // With no kinds the tag area is removed from layout entirely.
                flexLayout.setVisibility(View.GONE);
            }
            // 设置图片
            float cardViewToPixelsFromDp = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 8.0F);
            // Three corners of the image get the same 8dp radius as the card and one is left
            // square.
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(
                    cardViewToPixelsFromDp,
                    cardViewToPixelsFromDp,
                    0,
                    cardViewToPixelsFromDp);

            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                    .withPlaceholderResId(SearchResourceIds.DrawableResourceIds.bg_image_placeholder).setScaleType(2).withRoundingParams(roundingParams).build();
            ImageLoader.load(image, itemData.img, options, null);

            // 设置右角的信息
            if (itemData.rightCorner != null && !TextUtils.isEmpty(itemData.rightCorner.text)) {
                rightCorner.setVisibility(View.VISIBLE);
                // 通过GradientDrawable设置部分角有圆角
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ColorUtils2.parseColorOrDefault(itemData.rightCorner.color, ContextCompat.getColor(AppContext.getContext(), SearchResourceIds.ColorResourceIds.color_FF5F00)));
                float cardViewToPixelsFromDp2 = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 8.0F);
                // GradientDrawable reads these as x/y pairs for top-left, top-right, bottom-right
                // and bottom-left, so only top-right and bottom-left get the 8dp radius.
                float[] topRightBottomLeftRadii = {
                        0f, 0f,
                        cardViewToPixelsFromDp2, cardViewToPixelsFromDp2,
                        0f, 0f,
                        cardViewToPixelsFromDp2, cardViewToPixelsFromDp2,
                };
                drawable.setCornerRadii(topRightBottomLeftRadii);
                rightCorner.setBackground(drawable);
                rightCorner.setText(itemData.rightCorner.text);
            } else {
                rightCorner.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures this itemData and position, so
            // clicks open and report the item now shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeOpener.openInternalUrl(context, itemData.schema);
                    // 上报点击事件
                    reportClickEvent(itemData, position);
                }
            });
            // Mirrors the badge for right-to-left layouts using the listener's activity, so the
            // listener must be non-null here.
            MirrorUtils.applyRtlMirror(exposureListener.getActivity(), rightCorner);
        }

        /**
         * Returns null when the measured text is wider than maxWidth minus 16dp, the two 8dp
         * paddings, so a tag never exceeds the tag area; with maxWidth 670 px at 3 px per dp the
         * limit is 622 px.
         */
        public final TextView createKindTag(String text) {
            SkinnableTextView textView = new SkinnableTextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            int width = (int) textView.getPaint().measureText(text);
            if ((maxWidth - ScreenUtil.toPixelsFromDp(context, 16)) < width) {
                return null;
            }
            textView.setBackgroundResource(SearchResourceIds.DrawableResourceIds.shape_ffffff_4_r_15);
            textView.setPadding(ScreenUtil.toPixelsFromDp(context, 8), 0, ScreenUtil.toPixelsFromDp(context, 8), 0);
            textView.setSingleLine(true);
            textView.setTextColor(ContextCompat.getColor(context, SearchResourceIds.ColorResourceIds.color_FFFFFF_40));
            textView.setText(text);
            // Setting a listener, even an empty one, makes the tag consume taps, so tapping a tag
            // does not trigger the row's click.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return textView;
        }

        /**
         * Tags are 21dp tall and as wide as their text; toLeft adds the 8dp gap before a tag that
         * follows another.
         */
        public final LinearLayout.LayoutParams createKindTagParams(boolean toLeft) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ScreenUtil.toPixelsFromDp(context, 21));
            if (toLeft) {
                layoutParams.leftMargin = ScreenUtil.toPixelsFromDp(context, 8);
            }
            return layoutParams;
        }

    }
}
