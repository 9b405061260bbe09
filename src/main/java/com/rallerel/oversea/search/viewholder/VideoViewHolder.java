/*
 * Binds a video recommendation card from the first Data entry: cover, highlighted title, a
 * space-joined description, and top-right and bottom-right corner badges. Clicks are wired by
 * storing the path and the data as tags on the item view before the shared listener is set.
 */
package com.rallerel.oversea.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.imagelib.ImageLoader;

import app.util7.CollectionUtils;

import app.util.MirrorUtils;
import tracking.PathJoiner;
import app.brightness.ViewHelper;
import tracking.ReportTracker;

/**
 * @desc 片花推荐 视图holder
 * @type : videoRebirth
 *
 */
public class VideoViewHolder extends BaseViewHolder {
    private MgFrescoImageView coverImgView;
    private TextView titleView;     // 标题
    private TextView descView;      // 描述
    private TextView rtCornerView;    // 右上角角标
    private TextView rbCornerView;    // 右下角角标

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static
    @LayoutRes
    int layoutId() {
        return SearchResourceIds.LayoutResourceIds.view_holder_search_result_dvideo;
    }

    public static String moduleType() {
        return "videoRebirth";
    }

    /**
     * Each view is looked up once per holder; onBind uses them without null checks.
     */
    @Override
    public void init() {
        coverImgView = findViewById(SearchResourceIds.ViewResourceIds.iv_cover_img);
        titleView = findViewById(SearchResourceIds.ViewResourceIds.tv_title);
        descView = findViewById(SearchResourceIds.ViewResourceIds.tv_desc);
        rtCornerView = findViewById(SearchResourceIds.ViewResourceIds.right_top_corner_tv);
        rbCornerView = findViewById(SearchResourceIds.ViewResourceIds.right_bottom_corner_tv);
    }

    @Override
    public void onBind(@NonNull BaseViewHolder holder, int position, SearchResultEntity.Content dataBean) {
        // A null bean or an empty list leaves the views as a previous bind set them.
        if (dataBean != null && !CollectionUtils.isEmpty(dataBean.list)) {
            final SearchResultEntity.Content.Data data = dataBean.list.get(0);
            // 1. 封面
            ImageLoader.loadImage(coverImgView, data.img, ReportTracker.roundCornerOptions(6), null);

            // 2. 标题
            String title = TextUtils.isEmpty(data.hlTitle) ? data.title : data.hlTitle;
            ViewHelper.setTextWithHighlight(titleView, title);

            // 3. 描述文字
            if (!CollectionUtils.isEmpty(data.desc)) {
                // Entries are joined with single spaces, so ["a", "b"] becomes "a b".
                String desc = TextUtils.join(" ", data.desc);
                descView.setText(desc);
                descView.setVisibility(View.VISIBLE);
            } else {
                descView.setVisibility(View.GONE);
            }

            // 4.右上角角标样式
            ReportTracker.bindCorner(rtCornerView, data.rightTopCorner, 0);

            // 5.右下角角标样式
            ReportTracker.bindCorner(rbCornerView, data.rightDownCorner, -1);

            //  右下角标
            if (!TextUtils.isEmpty(data.rightBottomCorner)) {
                // A non-empty rightBottomCorner string wins over rightDownCorner: it is wrapped in
                // a new Corner and bound to the same view after the first call, replacing that
                // result.
                SearchResultEntity.Corner rb = new SearchResultEntity.Corner();
                rb.text = data.rightBottomCorner;
                ReportTracker.bindCorner(rbCornerView, rb, -1);
            }

            MirrorUtils.applyRtlMirror(null, rtCornerView);

            // 6.跳转
            itemView.setTag(SearchResourceIds.ViewResourceIds.sr2_tag_key_res_path, PathJoiner.join("/", getModuleName(), String.valueOf(position)));
            // The path, for example getModuleName()/4, and the Data entry are stored under
            // separate tag keys, and mOnClickListener is set on the item view itself rather than
            // through ReportTracker.bindClick.
            itemView.setTag(SearchResourceIds.ViewResourceIds.sr2_tag_key_res_data, data);
            itemView.setOnClickListener(mOnClickListener);
        }
    }
}
