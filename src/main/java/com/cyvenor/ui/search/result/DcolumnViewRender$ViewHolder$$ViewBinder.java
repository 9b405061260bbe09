/*
 * Binds the three-column result row's image and corner, title and description text views onto the
 * holder's fields by resource id, and clears them again on unbind. bind looks up each view in the
 * source and casts it to its field's type. unbind nulls the same five fields, so the holder no
 * longer references the row's views.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

/**
 * 搜索结果列表项：三列
 */

public class DcolumnViewRender$ViewHolder$$ViewBinder<T extends DcolumnViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The first four lookups are required: if the layout lacks one of these ids, the finder
        // throws, and the quoted field name appears in its message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivImage, "field 'mIvImage'");
        target.mIvImage = (ImageView) finder.castView(view, R.id.ivImage, "field 'mIvImage'");
        view = (View) finder.findRequiredView(source, R.id.tvTopRightCorner, "field 'mTvTopRightCorner'");
        target.mTvTopRightCorner = (TextView) finder.castView(view, R.id.tvTopRightCorner,
                "field 'mTvTopRightCorner'");
        view = (View) finder.findRequiredView(source, R.id.tvRightBottomCorner, "field 'mTvRightBottomCorner'");
        target.mTvRightBottomCorner = (TextView) finder.castView(view, R.id.tvRightBottomCorner, "field 'mTvRightBottomCorner'");
        view = (View) finder.findRequiredView(source, R.id.tvBottomTitle, "field 'mTvBottomTitle'");
        target.mTvBottomTitle = (TextView) finder.castView(view, R.id.tvBottomTitle, "field 'mTvBottomTitle'");
        // The bottom description alone is looked up optionally, so a layout without this id leaves
        // mTvBottomDesc null instead of failing.
        view = (View) finder.findOptionalView(source, R.id.tvBottomDesc, null);
        target.mTvBottomDesc = (TextView) finder.castView(view, R.id.tvBottomDesc, "field 'mTvBottomDesc'");
    }

    @Override
    public void unbind(T target) {
        target.mIvImage = null;
        target.mTvTopRightCorner = null;
        target.mTvRightBottomCorner = null;
        target.mTvBottomTitle = null;
        target.mTvBottomDesc = null;

    }
}
