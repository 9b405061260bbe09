/*
 * Attaches the media result row's nine views to the holder's fields: poster image, corner labels,
 * name, three description lines, action button and play-source icon. unbind nulls every one of
 * them again.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

/**
 * 搜索结果列表项：媒资
 */

public class MediaViewRender$ViewHolder$$ViewBinder<T extends MediaViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout missing any of these ids makes the finder throw
        // with the quoted field name. castView then converts the found view to the field's type
        // and reports the same name if the type does not match.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
        target.ivImage = (ImageView) finder.castView(view, R.id.ivImage, "field 'ivImage'");
        view = (View) finder.findRequiredView(source, R.id.tvRightCorner, "field 'tvRightCorner'");
        target.tvRightCorner = (TextView) finder.castView(view, R.id.tvRightCorner, "field 'tvRightCorner'");
        // goSpaceBtn is typed as a TextView although the render uses it as a clickable button. Any
        // TextView subclass in the layout satisfies this cast.
        view = (View) finder.findRequiredView(source, R.id.go_space_btn, "field 'goSpaceBtn'");
        target.goSpaceBtn = (TextView) finder.castView(view, R.id.go_space_btn, "field 'goSpaceBtn'");
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tvDescription1, "field 'tvDescription1'");
        target.tvDescription1 = (TextView) finder.castView(view, R.id.tvDescription1, "field 'tvDescription1'");
        view = (View) finder.findRequiredView(source, R.id.tvDescription2, "field 'tvDescription2'");
        target.tvDescription2 = (TextView) finder.castView(view, R.id.tvDescription2, "field 'tvDescription2'");
        view = (View) finder.findRequiredView(source, R.id.tvDescription3, "field 'tvDescription3'");
        target.tvDescription3 = (TextView) finder.castView(view, R.id.tvDescription3, "field 'tvDescription3'");
        view = (View) finder.findRequiredView(source, R.id.right_bottom_corner, "field 'rightBottomCorner'");
        target.rightBottomCorner = (TextView) finder.castView(view, R.id.right_bottom_corner, "field 'rightBottomCorner'");
        view = (View) finder.findRequiredView(source, R.id.play_source_img, "field 'playSourceImg'");
        target.playSourceImg = (ImageView) finder.castView(view, R.id.play_source_img, "field 'playSourceImg'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all nine fields drops the holder's references to the row's views.
        target.ivImage = null;
        target.tvRightCorner = null;
        target.goSpaceBtn = null;
        target.tvName = null;
        target.tvDescription1 = null;
        target.tvDescription2 = null;
        target.tvDescription3 = null;
        target.rightBottomCorner = null;
        target.playSourceImg = null;
    }
}
