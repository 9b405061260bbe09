/*
 * Binds a person search card from the first Data entry: avatar, name, and an info text built from
 * desc. isShowMore fills the info text and decides from its length whether the more button shows;
 * the button's click tracking is bound either way.
 */
package com.rallerel.oversea.search.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.imagelib.ImageLoader;

import java.util.List;

import app.util7.CollectionUtils;

import tracking.PathJoiner;
import tracking.ReportTracker;

/**
 * @desc 明星介绍 视图holder
 * @type : personRebirth
 */
public class StarViewHolder extends BaseViewHolder {
    private MgFrescoImageView mStarAvatar;
    private TextView mStarName;
    private TextView mStarInfo;
    private TextView mMore;
    private int mLines;
    private boolean first = true;

    public StarViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static int layoutId() {
        return SearchResourceIds.LayoutResourceIds.view_holder_search_result_star;
    }

    public static String moduleType() {
        return "personRebirth";
    }

    /**
     * Looks up the four views once per holder; onBind uses them without null checks.
     */
    @Override
    public void init() {
        mStarAvatar = findViewById(SearchResourceIds.ViewResourceIds.star_avatar);
        mStarName = findViewById(SearchResourceIds.ViewResourceIds.star_name);
        mStarInfo = findViewById(SearchResourceIds.ViewResourceIds.star_info);
        mMore = findViewById(SearchResourceIds.ViewResourceIds.more_bt);
    }


    @Override
    public void onBind(@NonNull BaseViewHolder holder, int position, SearchResultEntity.Content dataBean) {
        // A null bean or an empty list changes nothing, so the views keep the content of the
        // previous bind.
        if (dataBean != null && !CollectionUtils.isEmpty(dataBean.list)) {
            final SearchResultEntity.Content.Data data = dataBean.list.get(0);
            // 1. 封面
            ImageLoader.loadImage(mStarAvatar, data.img, ReportTracker.roundCornerOptions(6), null);

            // 2. 名称
            mStarName.setText(data.title);

            // 3. 更多
            boolean isShowMore = isShowMore(data.desc);

            //  more
            mMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
            // 事件
            String path = PathJoiner.join("/", getModuleName(), String.valueOf(position), "more");
            // Click tracking is bound even when the button is hidden, with path
            // module/position/more, for example getModuleName()/2/more.
            ReportTracker.bindClick(mMore, path, data, mOnClickListener);
        }
    }

    /**
     * Side effect: sets the info text to the entries joined by "/", so ["a","b"] becomes "a/b".
     * The result is true when that text exceeds 40 characters. An empty list returns false and
     * clears the info text.
     */
    private boolean isShowMore(List<String> desc) {
        if (CollectionUtils.isEmpty(desc)) {
            mStarInfo.setText("");
            return false;
        }
        String descStr = PathJoiner.join("/", desc.toArray(new String[desc.size()]));
        mStarInfo.setText(descStr);
        return descStr.length() > 40;
    }

}
