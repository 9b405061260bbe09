/*
 * Binds six views of a DVideoViewRender.ViewHolder by resource id, and unbind clears them. ivImage
 * is bound in every binder shown. tvTopRightCorner and tvName are shared with CcrossViewRender's
 * binder. tvRightBottomCorner, tvTitle and tvInfo are bound only here, so this item layout must
 * define all six ids.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class DVideoViewRender$ViewHolder$$ViewBinder<T extends DVideoViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'mIvImage'"), R.id.ivImage, "field 'mIvImage'");
        target.mTvTopRightCorner = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTopRightCorner, "field 'mTvTopRightCorner'"), R.id.tvTopRightCorner, "field 'mTvTopRightCorner'");
        target.mTvRightBottomCorner = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRightBottomCorner, "field 'mTvRightBottomCorner'"), R.id.tvRightBottomCorner, "field 'mTvRightBottomCorner'");
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'mTvName'"), R.id.tvName, "field 'mTvName'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'"), R.id.tvTitle, "field 'mTvTitle'");
        // Assignments run in order, so if tvInfo is absent the lookup fails after the five fields
        // above are already set.
        target.mTvInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInfo, "field 'mTvInfo'"), R.id.tvInfo, "field 'mTvInfo'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field bound above lets the item's views be released while the holder
        // object itself stays alive.
        target.mIvImage = null;
        target.mTvTopRightCorner = null;
        target.mTvRightBottomCorner = null;
        target.mTvName = null;
        target.mTvTitle = null;
        target.mTvInfo = null;
    }
}
