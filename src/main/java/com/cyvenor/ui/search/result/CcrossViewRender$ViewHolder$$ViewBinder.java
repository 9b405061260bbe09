/*
 * Fills the six view fields of a CcrossViewRender.ViewHolder from an item layout and clears them
 * again. bind looks up each view by resource id under source and casts it to the field's type, and
 * unbind nulls the same six fields so the holder stops referencing those views.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class CcrossViewRender$ViewHolder$$ViewBinder<T extends CcrossViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if source has no view with this id, and castView fails if the
        // view is not an ImageView. The quoted field name goes into that error, and binding stops
        // at the first missing or mismatched view.
        target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'mIvImage'"), R.id.ivImage, "field 'mIvImage'");
        target.mTvRightBottom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRightBottom, "field 'mTvRightBottom'"), R.id.tvRightBottom, "field 'mTvRightBottom'");
        target.mTvPlayListNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPlayListNum, "field 'mTvPlayListNum'"), R.id.tvPlayListNum, "field 'mTvPlayListNum'");
        target.mRlPlayList = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlPlayList, "field 'mRlPlayList'"), R.id.rlPlayList, "field 'mRlPlayList'");
        target.mTvTopRightCorner = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTopRightCorner, "field 'mTvTopRightCorner'"), R.id.tvTopRightCorner, "field 'mTvTopRightCorner'");
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'mTvName'"), R.id.tvName, "field 'mTvName'");
    }

    @Override
    public void unbind(T target) {
        target.mIvImage = null;
        target.mTvRightBottom = null;
        target.mTvPlayListNum = null;
        target.mRlPlayList = null;
        target.mTvTopRightCorner = null;
        target.mTvName = null;
    }
}
