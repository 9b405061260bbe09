/*
 * Renders a channel module as a vertical list of text rows laid over a background picture.
 * initializeUI fills or refreshes a RecyclerView with moduleDataList and paints the item
 * background from navbarBgColor. It then estimates the list's total height by measuring each row's
 * text, and loads the picture through Fresco, stretching it so it is never shorter than that
 * estimate. InnerAdapter draws row 0 as a fixed 55dp blank header and gives each later row that
 * has text a wrapped title and a tinted icon. Every row's click goes through one shared listener
 * that reads the tapped position back from the view's tag.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils;
import app.util7.ColorUtils2;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.rallerel.oversea.play.vod.widget.SpaceItemDecoration;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.utils.DrawableHelper;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class Adjtext3Render extends BaseRender {
    private static final String TAG = "Adjtext3Render";
    /**
     * Static, so one 12dp spacing decoration object is shared by every instance of this render.
     */
    private static final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ScreenUtil.dpToPx(AppContext.getContext(), 12.0f));

    public Adjtext3Render(Context context, CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }

    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        // With no rows or no module bean there is nothing to draw, and false is returned before
        // any view is touched.
        if (moduleDataList == null || moduleDataList.isEmpty() || dataBean == null) {
            return false;
        }
        RecyclerView rvIndex = imageWidget.getView(R.id.rvIndex);

        InnerAdapter innerAdapter;
        // The first bind builds the adapter and layout manager; later binds of a recycled holder
        // only swap the data through updateData.
        if (rvIndex.getAdapter() == null) {
            innerAdapter = new InnerAdapter(moduleDataList, LayoutInflater.from(context));
            // Removing before adding keeps the shared decoration from being attached twice to the
            // same RecyclerView.
            rvIndex.removeItemDecoration(itemDecoration);
            rvIndex.addItemDecoration(itemDecoration);
            rvIndex.setLayoutManager(new LinearLayoutManagerWrapper(context));
            rvIndex.setAdapter(innerAdapter);
        } else {
            ((BaseListAdapter) rvIndex.getAdapter()).updateData(moduleDataList);
        }

        //设置底色
        if (ColorUtils2.isColorString(dataBean.navbarBgColor)) {
            // A string that passes the color check but fails parsing falls back to 0, which is
            // fully transparent.
            int bgColor = ColorUtils.parseColor(dataBean.navbarBgColor, 0);
            imageWidget.getItemView().setBackgroundColor(bgColor);
        } else {
            imageWidget.getItemView().setBackgroundColor(Color.TRANSPARENT);
        }

        // The floor for the item's height is one fifth of the screen width, e.g. 1080px wide gives
        // 216px.
        final int minHeight = (int) ((15.0f * ScreenUtil.getScreenWidth(context)) / 75);
        // Despite its name this holds the screen width; it serves as the text measuring base and
        // as the target width of the background picture.
        final int textSize = ScreenUtil.getScreenWidth(context);
        // Room one text line may take: the screen width less 37dp.
        final int maxCanDrawWidth = textSize - ScreenUtil.dpToPx(context, 37.0f);
        final int minItemHeight = ScreenUtil.dpToPx(context, 21.0f);
        final int perLineHeightOffsite = ScreenUtil.dpToPx(context, 3.0f);
        final int itemPadding = ScreenUtil.dpToPx(context, 4.0f);
        final int paddingInfo = ScreenUtil.dpToPx(context, 12.0f);

        // The paint uses 14dp text only to measure row titles; fontHeight spans from the top to
        // the bottom of the font metrics.
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtil.dpToPx(context, 14.0f));
        paint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;

        int itemWholeHeight = 0;
        // Fixed 30dp of extra height is counted before any row.
        itemWholeHeight += ScreenUtil.dpToPx(context, 30.0f);
        for (int i = 0; i < moduleDataList.size(); i++) {
            if (i == 0) {
                // Row 0 is counted as 55dp, the same height setUI forces on it.
                itemWholeHeight += ScreenUtil.dpToPx(context, 55.0f);
            } else {
                ChannelIndexEntity.DataBean.ModuleDataBean bean = moduleDataList.get(i);
                // Picks name, or subName when name is empty, the same text setUI shows.
                String text = TextUtils.isEmpty(bean.name) ? bean.subName : bean.name;
                if (text == null) {
                    text = "";
                }
                float textWidth = paint.measureText(text);
                float perLineHeight = fontHeight + itemPadding;
                if (textWidth > maxCanDrawWidth) {
                    // Worked example: textWidth 2100 with maxCanDrawWidth 1000 gives 3 lines, so
                    // height is 3 fontHeight plus 2 line gaps of 3dp plus 4dp padding.
                    int lineCount = (int) Math.ceil(textWidth / maxCanDrawWidth);
                    //加上最下方内容的高度
                    perLineHeight = lineCount * fontHeight + (lineCount - 1) * perLineHeightOffsite + itemPadding;
                } else {
                    perLineHeight = fontHeight + itemPadding;
                }
                // Short or empty rows still count at least 21dp.
                if (perLineHeight < minItemHeight) {
                    perLineHeight = minItemHeight;
                }
                itemWholeHeight += perLineHeight;
            }

            // The 12dp gap is added only between rows, not after the last, like the spacing
            // decoration.
            if (i < moduleDataList.size() - 1) {
                itemWholeHeight += paddingInfo;
            }
        }

        if (itemWholeHeight < minHeight) {
            itemWholeHeight = minHeight;
        }
        MgFrescoImageView view = (MgFrescoImageView) imageWidget.getView(R.id.bgView);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(dataBean.pic != null ? dataBean.pic : ""));
        final int scaleWidth = textSize;
        final int finItemWholeHeight = itemWholeHeight;
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController());
        builder.setControllerListener(new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                // Worked example: a 540px-wide image on a 1080px screen gives scale 2, so the view
                // becomes 1080px wide and twice the image height, then is raised to the estimated
                // list height if still shorter.
                if (null == imageInfo) return;
                float scale = scaleWidth / Float.valueOf(((ImageInfo) imageInfo).getWidth());
                float width = ((ImageInfo) imageInfo).getWidth() * scale;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = new Float(width).intValue();
                lp.height = new Float(((ImageInfo) imageInfo).getHeight() * scale).intValue();
                if (lp.height < finItemWholeHeight) {
                    lp.height = finItemWholeHeight;
                }

                // Top gravity together with the (0.5, 0) focus point below keeps the top of the
                // picture in view when it is cropped.
                if (lp instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lp).gravity = Gravity.TOP;
                }

                view.setLayoutParams(lp);
            }
        });
        builder.setUri(Uri.parse(dataBean.pic != null ? dataBean.pic : ""));
        builder.setImageRequest(imageRequestBuilder.build());
        builder.setAutoPlayAnimations(true);
        view.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
        view.setController(builder.build());

        imageWidget.getItemView().setMinimumHeight(minHeight);
        return true;
    }

    class InnerAdapter extends BaseListAdapter<ChannelIndexEntity.DataBean.ModuleDataBean> {

        private InnerAdapter(List<ChannelIndexEntity.DataBean.ModuleDataBean> data, LayoutInflater inflater) {
            super(data, inflater);
        }

        @Override
        public int obtainLayoutResourceID(int itemPosition) {
            return R.layout.item_template_adjtext3_item;
        }

        @Override
        @WithTryCatchRuntime
        public void setUI(CommonViewHolder holder, int itemPosition, ChannelIndexEntity.DataBean.ModuleDataBean itemInfo, @NonNull List<Object> payloads) {
            String text;

            // Holders are recycled, so title and icon start hidden and only rows with text show
            // them again.
            holder.setVisibility(R.id.title, View.GONE);
            holder.setVisibility(R.id.image, View.GONE);

            text = TextUtils.isEmpty(itemInfo.name) ? itemInfo.subName : itemInfo.name;
            if (itemPosition == 0) {
                holder.getItemView().getLayoutParams().height = ScreenUtil.dpToPx(getOuter().context, 55.0f);
            } else if (!TextUtils.isEmpty(text)) {
                holder.setVisibility(R.id.title, View.VISIBLE);
                TextView titleTv = ((TextView) holder.getView(R.id.title));
                // Unlimited lines let long titles wrap as the height estimate assumes.
                titleTv.setMaxLines(Integer.MAX_VALUE);

                holder.setText(R.id.title, text);
                // fontColor colors both title and icon, falling back to white when the bean or the
                // color is missing.
                holder.setTextColor(R.id.title, ColorUtils.parseColor(getOuter().dataBean == null ? null : getOuter().dataBean.fontColor, Color.WHITE));

                holder.setVisibility(R.id.image, View.VISIBLE);

                DrawableHelper.tintDrawable(
                        (ImageView) holder.getView(R.id.image),
                        DrawableHelper.mutateDrawable(R.drawable.channel_tuwen_icon),
                        ColorStateList.valueOf(ColorUtils.parseColor(getOuter().dataBean == null ? null : getOuter().dataBean.fontColor, Color.WHITE))
                );
            }

            // The position stored in the tag is what itemClickListener2 reads back on click.
            holder.getItemView().setTag(itemPosition);
            holder.getItemView().setOnClickListener(getOuter().itemClickListener2);
        }

        private Adjtext3Render getOuter() {
            return Adjtext3Render.this;
        }
    }

    /**
     * Casts the tag back to an int position and forwards it with renderData; a click does nothing
     * when no itemClickListener is set.
     */
    private View.OnClickListener itemClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked((int) v.getTag(), renderData);
            }
        }
    };
}
