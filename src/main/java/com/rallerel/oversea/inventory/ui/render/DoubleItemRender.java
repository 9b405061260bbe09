/*
 * Fills a two-slot row from libraryBean.libraryList: bindItems optionally hides both slots,
 * reports up to two entries to the ExposureListener, then for each non-null entry among the first
 * two shows its slot and sets image, corner badge, update text, title and click handler. Slot
 * views are addressed by parallel id arrays indexed by the entry position. createRoundedDrawable
 * is also used by TripleItemRender for its badges.
 */
package com.rallerel.oversea.inventory.ui.render;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;
import com.rallerel.oversea.inventory.bean.RenderData;
import com.rallerel.oversea.inventory.util.ImageCropParam;
import com.rallerel.oversea.search.SearchResourceIds;
import app.util.MirrorUtils;
import app.util7.ScreenUtil;

import java.util.List;

public class DoubleItemRender extends BaseRender {

    /**
     * Typed with TripleItemRender's interface, so one listener implementation serves both renders;
     * null means no exposure reports.
     */
    public TripleItemRender.ExposureListener exposureListener;

    public DoubleItemRender(Context context, ViewHelper helper, RenderData data) {
        super(context, helper, data);
    }

    @Override
    public boolean bindItems() {
        if (libraryBean == null) {
            return false;
        }
        List<ChannelLibraryEntity.DataBean.HitDocsBean> libraryList = libraryBean.libraryList;
        //一共2组，layout id,  img id
        int[] llLayout = new int[]{
                SearchResourceIds.ViewResourceIds.llLayout1, SearchResourceIds.ViewResourceIds.llLayout2,
        };
        int[] imgIds = new int[]{
                SearchResourceIds.ViewResourceIds.ivImage1, SearchResourceIds.ViewResourceIds.ivImage2,
        };

        //右上角标layout id
        int[] llRightCorner = new int[]{
                SearchResourceIds.ViewResourceIds.llRightCorner1, SearchResourceIds.ViewResourceIds.llRightCorner2
        };
        //右上角标文案
        int[] tvRightCorner = new int[]{
                SearchResourceIds.ViewResourceIds.tvRightCorner1, SearchResourceIds.ViewResourceIds.tvRightCorner2
        };

        //集数等说明
        int[] tvRightUpdInfo = new int[]{
                SearchResourceIds.ViewResourceIds.tvRightUpdInfo1, SearchResourceIds.ViewResourceIds.tvRightUpdInfo2
        };
        //side_title
        int[] tvTitle = new int[]{
                SearchResourceIds.ViewResourceIds.tvTitle1, SearchResourceIds.ViewResourceIds.tvTitle2
        };

        //初始化布局
        if (isResetSlots()) {
            // Passes View.INVISIBLE to setTextColorRes for both slot layouts; the loop below
            // passes View.VISIBLE only for slots it fills, so with a one-entry list slot 2 stays
            // hidden.
            for (int i = 0; i < llLayout.length; i++) {
                viewHelper.setTextColorRes(llLayout[i], View.INVISIBLE);
            }
        }
        // Only the entries that fit into the two slots are reported.
        if (null != exposureListener) {
            for (int i = 0; i < Math.min(2, libraryList.size()); i++) {
                exposureListener.onRenderExposured(libraryList.get(i), null);
            }
        }
        ImageCropParam.Builder builder = new ImageCropParam.Builder();

        // Entry index equals slot index; a null entry is skipped and its slot keeps whatever state
        // the reset or an earlier bind left.
        for (int i = 0; i < Math.min(2, libraryList.size()); i++) {
            // Copied into a final local so the click listener captures this iteration's index.
            final int position = i;
            if (libraryList.get(i) == null) {
                continue;
            }
            ChannelLibraryEntity.DataBean.HitDocsBean bean = libraryList.get(i);
            viewHelper.setTextColorRes(llLayout[i], View.VISIBLE);

            // The same builder is reused for every slot, given the same setUrl string each time.
            loadItemImage(imgIds[i], builder.setUrl("366x206").build(), bean);

            //右上角
            if (null != bean.rightCorner && !TextUtils.isEmpty(bean.rightCorner.text)) {
                viewHelper.setTextColorRes(llRightCorner[i], View.VISIBLE);

                viewHelper.setText(tvRightCorner[i], bean.rightCorner.text);

                // The entry's own colour string is parsed, with the theme colour resource as the
                // fallback.
                int color = parseIntOrDefault(bean.rightCorner.color,
                        context.getResources().getColor(SearchResourceIds.ColorResourceIds.mgtv_theme_color_DDAF5A));

                GradientDrawable roundDrawable = createRoundedDrawable(context, color);
                viewHelper.setImageDrawable(llRightCorner[i], roundDrawable);
            } else {
                viewHelper.setTextColorRes(llRightCorner[i], View.INVISIBLE);
            }

            //集数更新
            if (!TextUtils.isEmpty(bean.updateInfo)) {
                viewHelper.setTextColorRes(tvRightUpdInfo[i], View.VISIBLE);
                viewHelper.setText(tvRightUpdInfo[i], bean.updateInfo);
            } else {
                viewHelper.setTextColorRes(tvRightUpdInfo[i], View.INVISIBLE);
            }

            //标题
            viewHelper.setText(tvTitle[i], bean.title);

            // listener is read when the click happens, so one set after binding still receives it.
            viewHelper.setOnClickListener2(llLayout[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClicked(position, renderData);
                    }
                }
            });

        }

        //上报曝光
        for (int i = 0; i < 2; i++) {
            // Covers both badge views even when the list had fewer entries, each passed with the
            // MirrorUtils.isRtl(null) result.
            MirrorUtils.postMirrorBackground(MirrorUtils.isRtl(null), viewHelper.findView(llRightCorner[i]));
        }
        return true;
    }

    /**
     * Radii pairs follow GradientDrawable's order top-left, top-right, bottom-right, bottom-left:
     * top-right is rounded by the 6dp value, bottom-left by the 8dp value, and the other two
     * corners are square.
     */
    public static GradientDrawable createRoundedDrawable(Context context, int color) {
        GradientDrawable dr = new GradientDrawable();
        float rSmall = ScreenUtil.toPixelsFromDp(context, 6.0F);
        float rBig = ScreenUtil.toPixelsFromDp(context, 8.0F);
        dr.setCornerRadii(
                new float[]{
                        0, 0, rSmall, rSmall, 0, 0, rBig, rBig
                }
        );
        dr.setColor(color);
        return dr;
    }

    /**
     * Like BaseRender's string path, but with the two-argument getImgUrlWithCropParam and
     * shape_img_place_holder; a null or empty img takes the non-gif branch.
     */
    public final void loadItemImage(int imgViewId, ImageCropParam cropParam, ChannelLibraryEntity.DataBean.HitDocsBean info) {
        if (viewHelper == null) {
            return;
        }
        String img = info.img;
        if (!TextUtils.isEmpty(img) && (img.endsWith(".gif") || img.endsWith(".GIF"))) {
            viewHelper.setTextFont(context, imgViewId, img);
        } else {
            String newUrl = ImageCropParam.getImgUrlWithCropParam(img, cropParam);
            viewHelper.setTextFontSized(context, imgViewId, newUrl,
                    SearchResourceIds.DrawableResourceIds.shape_img_place_holder);
        }
    }


    /**
     * Returns the render as BaseRender for chaining; the listener takes effect from the next
     * bindItems.
     */
    public BaseRender setExposureListener(TripleItemRender.ExposureListener listener) {
        exposureListener = listener;
        return this;
    }
}
