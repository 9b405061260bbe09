/*
 * Renders one search result module as a cover card built from the first entry of its list. The
 * card shows the cover image, two corner badges, a highlighted title, the first description line
 * and a click report path. init looks up the views and onBind fills them, so onBind depends on
 * init having run first. layoutId and moduleType are static and can be read without an instance.
 */
package com.rallerel.oversea.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.RoundingParams;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.util7.CollectionUtils;

import tracking.PathJoiner;
import app.brightness.ViewHelper;
import tracking.ReportTracker;

import display.PixelUtils;

public class ActivityViewHolder extends BaseViewHolder {

    public MgFrescoImageView mCover; // 封面
    public TextView mRightTopCorner; // 右上角角标
    public TextView mRightBottomCorner; // 右下角角标
    public TextView mTitle; // 标题
    public TextView mSubTitle;

    public TextView mDetailButton; // 按钮
    public TextView mStartTime; // 开始时间

    public ActivityViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static int layoutId() {
        return SearchResourceIds.LayoutResourceIds.view_holder_search_result_scene_live;
    }

    public static String moduleType() {
        return "activityRebirth";
    }

    /**
     * Builds new options on each call from the loader defaults, keeping the aspect ratio and using
     * a placeholder. Fresco's fromCornersRadii takes top-left, top-right, bottom-right,
     * bottom-left, so only the two top corners get 6 converted through PixelUtils.toPixels, and
     * the bottom corners stay square.
     */
    public ImageRequestOptions getImageConfig() {
        return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                .withKeepAspect(true)
                .withPlaceholderResId(SearchResourceIds.DrawableResourceIds.shape_img_place_holder)
                .withRoundingParams(RoundingParams.fromCornersRadii(
                        PixelUtils.toPixels(6), PixelUtils.toPixels(6),
                        0, 0))
                .build();
    }

    @Override
    public void init() {
        mCover = findViewById(SearchResourceIds.ViewResourceIds.activity_cover);
        mRightTopCorner = findViewById(SearchResourceIds.ViewResourceIds.activity_right_top_corner);
        mRightBottomCorner = findViewById(SearchResourceIds.ViewResourceIds.activity_right_down_corner);
        mSubTitle = findViewById(SearchResourceIds.ViewResourceIds.activity_sub_title);
        mTitle = findViewById(SearchResourceIds.ViewResourceIds.activity_title);
        mDetailButton = findViewById(SearchResourceIds.ViewResourceIds.activity_enter_detail);
        mStartTime = findViewById(SearchResourceIds.ViewResourceIds.start_time);
    }

    @Override
    public void onBind(@NonNull BaseViewHolder vh, int position, SearchResultEntity.Content content) {
        // A null module or an empty list returns early, leaving every view with whatever it showed
        // before.
        if (content == null || CollectionUtils.isEmpty(content.list)) {
            return;
        }

        // get first item
        SearchResultEntity.Content.Data data = content.list.get(0);
        ImageLoader.load(mCover, data.img, getImageConfig(), null);
        ReportTracker.bindCorner(mRightTopCorner, data.rightTopCorner, 0);
        ReportTracker.bindCorner(mRightBottomCorner, data.rightDownCorner, -1);

        // The highlighted title wins when it is non-empty; for example, an empty hlTitle and a
        // title of "News" shows "News".
        String title = TextUtils.isEmpty(data.hlTitle) ? data.title : data.hlTitle;
        ViewHelper.setTextWithHighlight(mTitle, title);

        // Only the first description string is shown, and a null or empty desc skips setText.
        if(data.desc!=null && data.desc.size()!=0){
            mSubTitle.setText(data.desc.get(0));
        }

        // The report path is the module name and the adapter position, joined with "/".
        String path = PathJoiner.join("/", getModuleName(), String.valueOf(position));
        ReportTracker.bindClick(itemView, path, data, mOnClickListener);
    }

}
