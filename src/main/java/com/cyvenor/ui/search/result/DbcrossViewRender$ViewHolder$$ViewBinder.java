/*
 * Binds the image view and two text views of a DbcrossViewRender.ViewHolder by resource id, and
 * unbind nulls the same three fields.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

public class DbcrossViewRender$ViewHolder$$ViewBinder<T extends DbcrossViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImage, "field 'mIvImage'"), R.id.ivImage, "field 'mIvImage'");
        target.mTvRightBottom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRightBottom, "field 'mTvRightBottom'"), R.id.tvRightBottom, "field 'mTvRightBottom'");
        // tvBottomDesc is the one id here not bound by the other binders shown. Any layout used
        // with this holder must contain it, or the required lookup fails.
        target.mTvBottomDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBottomDesc, "field 'mTvBottomDesc'"), R.id.tvBottomDesc, "field 'mTvBottomDesc'");
    }

    @Override
    public void unbind(T target) {
        target.mIvImage = null;
        target.mTvRightBottom = null;
        target.mTvBottomDesc = null;
    }
}
