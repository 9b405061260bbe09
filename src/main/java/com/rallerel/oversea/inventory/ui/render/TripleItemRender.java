/*
 * Binds a three-slot row: bindItems walks the first three entries of libraryBean.libraryList,
 * reports them to the ExposureListener and fills each non-null entry's slot with image, badge,
 * update text, title and click handler. Badges reuse DoubleItemRender.createRoundedDrawable, with
 * a different fallback colour and a different crop setUrl value than the two-slot render. The
 * class also declares ExposureListener, which DoubleItemRender shares, and setLibraryBean lets
 * callers swap the library data without replacing renderData.
 */
package com.rallerel.oversea.inventory.ui.render;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;
import com.rallerel.oversea.inventory.bean.RenderData;
import com.rallerel.oversea.inventory.util.ImageCropParam;
import com.rallerel.oversea.search.SearchResourceIds;
import app.util.MirrorUtils;

import java.util.List;

public class TripleItemRender extends BaseRender {
    public TripleItemRender(Context context, ViewHelper helper, RenderData data) {
        super(context, helper, data);
    }

    public ExposureListener exposureListener;

    @Override
    public boolean bindItems() {
        if (libraryBean == null) {
            return false;
        }
        // Read once per bind; entries past the third are neither reported nor shown.
        List<ChannelLibraryEntity.DataBean.HitDocsBean> libraryList = libraryBean.libraryList;
        //一共3组，layout id, img id
        int[] llLayout = new int[]{
                SearchResourceIds.ViewResourceIds.llLayout1, SearchResourceIds.ViewResourceIds.llLayout2,
                SearchResourceIds.ViewResourceIds.llLayout3
        };
        int[] imgIds = new int[]{
                SearchResourceIds.ViewResourceIds.ivImage1, SearchResourceIds.ViewResourceIds.ivImage2,
                SearchResourceIds.ViewResourceIds.ivImage3
        };

        //右上角标layout id
        int[] llRightCorner = new int[]{
                SearchResourceIds.ViewResourceIds.llRightCorner1, SearchResourceIds.ViewResourceIds.llRightCorner2,
                SearchResourceIds.ViewResourceIds.llRightCorner3
        };
        //右上角标文案
        int[] tvRightCorner = new int[]{
                SearchResourceIds.ViewResourceIds.tvRightCorner1, SearchResourceIds.ViewResourceIds.tvRightCorner2,
                SearchResourceIds.ViewResourceIds.tvRightCorner3
        };

        //集数等说明
        int[] tvRightUpdInfo = new int[]{
                SearchResourceIds.ViewResourceIds.tvRightUpdInfo1, SearchResourceIds.ViewResourceIds.tvRightUpdInfo2,
                SearchResourceIds.ViewResourceIds.tvRightUpdInfo3
        };
        //side_title
        int[] tvTitle = new int[]{
                SearchResourceIds.ViewResourceIds.tvTitle1, SearchResourceIds.ViewResourceIds.tvTitle2,
                SearchResourceIds.ViewResourceIds.tvTitle3
        };

        //初始化布局
        if (isResetSlots()) {
            // Hides all three slots first; e.g. a two-entry list leaves slot 3 hidden because the
            // loop below never reaches index 2.
            for (int i = 0; i < llLayout.length; i++) {
                viewHelper.setTextColorRes(llLayout[i], View.INVISIBLE);
            }
        }
        if (null != exposureListener) {
            // Only the entries that fit into the three slots are reported.
            for (int i = 0; i < Math.min(3, libraryList.size()); i++) {
                // Entries go to the listener in slot order with null extra, before any view is
                // filled.
                exposureListener.onRenderExposured(libraryList.get(i), null);
            }
        }
        ImageCropParam.Builder builder = new ImageCropParam.Builder();

        for (int i = 0; i < Math.min(3, libraryList.size()); i++) {
            // Final copy so each click listener reports its own slot index.
            final int position = i;
            if (libraryList.get(i) == null) {
                continue;
            }
            ChannelLibraryEntity.DataBean.HitDocsBean info = libraryList.get(i);
            viewHelper.setTextColorRes(llLayout[i], View.VISIBLE);

            loadItemImage(imgIds[i], builder.setUrl("242x339").build(), info);

            //右上角
            if (null != info.rightCorner && info.rightCorner.text != null && info.rightCorner.text.length() > 0) {
                viewHelper.setTextColorRes(llRightCorner[i], View.VISIBLE);

                viewHelper.setText(tvRightCorner[i], info.rightCorner.text);

                //设置角标背景色
                int color = parseIntOrDefault(info.rightCorner.color, context.getResources().getColor(SearchResourceIds.ColorResourceIds.color_F06000));
                GradientDrawable roundDrawable = DoubleItemRender.createRoundedDrawable(context, color);
                viewHelper.setImageDrawable(llRightCorner[i], roundDrawable);
            } else {
                viewHelper.setTextColorRes(llRightCorner[i], View.INVISIBLE);
            }

            //集数更新
            if (info.updateInfo != null && info.updateInfo.length() > 0) {
                viewHelper.setTextColorRes(tvRightUpdInfo[i], View.VISIBLE);
                viewHelper.setText(tvRightUpdInfo[i], info.updateInfo);
            } else {
                viewHelper.setTextColorRes(tvRightUpdInfo[i], View.INVISIBLE);
            }

            //标题
            viewHelper.setText(tvTitle[i], info.title);

            // Clicks report the slot index and the whole renderData, not this entry.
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
        for (int i = 0; i < 3; i++) {
            // Covers all three badge views, whether their slot was filled or not.
            MirrorUtils.postMirrorBackground(MirrorUtils.isRtl(null), viewHelper.findView(llRightCorner[i]));
        }
        return true;
    }

    /**
     * Private copy of DoubleItemRender.loadItemImage, so a change to image loading has to be made
     * in both classes.
     */
    private void loadItemImage(int imgViewId, ImageCropParam cropParam, ChannelLibraryEntity.DataBean.HitDocsBean info) {
        if (viewHelper == null) {
            return;
        }
        String img = info.img;
        if (!TextUtils.isEmpty(img) && (img.endsWith(".gif") || img.endsWith(".GIF"))) {
            viewHelper.setTextFont(context, imgViewId, img);
        } else {
            String newUrl = ImageCropParam.getImgUrlWithCropParam(img, cropParam);
            viewHelper.setTextFontSized(context, imgViewId, newUrl, SearchResourceIds.DrawableResourceIds.shape_img_place_holder);
        }
    }


    /**
     * Both renders pass each HitDocsBean as the BaseLibInfo and null as extra.
     */
    public interface ExposureListener {
        void onRenderExposured(ChannelLibraryEntity.BaseLibInfo info, Object extra);
    }

    public BaseRender setExposureListener(ExposureListener listener) {
        exposureListener = listener;
        return this;
    }


    /**
     * Sets libraryBean without touching renderData or dataChanged; a later setRenderData with
     * non-null data replaces it again with that data's channelLibraryData.
     */
    public BaseRender setLibraryBean(ChannelLibraryBean bean) {
        libraryBean = bean;
        return this;
    }
}
