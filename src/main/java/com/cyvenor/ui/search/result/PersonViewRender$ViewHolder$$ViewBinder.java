/*
 * Attaches the person result row's avatar, live badge, avatar frame, room button, name and
 * description views to the holder's fields by resource id. unbind nulls all six again.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.GlideCircleImageView;

/**
 * 搜索结果列表项：人物 艺人
 */

public class PersonViewRender$ViewHolder$$ViewBinder<T extends PersonViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // All six lookups are required, so a layout missing any of these ids makes the finder
        // throw. The avatar must be a GlideCircleImageView and the frame a FrameLayout for their
        // casts to pass.
        View view;
        view = (View) finder.findRequiredView(source, R.id.star_icon, "field 'starIcon'");
        target.starIcon = (GlideCircleImageView) finder.castView(view, R.id.star_icon, "field 'starIcon'");
        view = (View) finder.findRequiredView(source, R.id.starLiveIcon, "field 'starLiveIcon'");
        target.starLiveIcon = (ImageView) finder.castView(view, R.id.starLiveIcon, "field 'starLiveIcon'");
        view = (View) finder.findRequiredView(source, R.id.frStar, "field 'frStar'");
        target.frStar = (FrameLayout) finder.castView(view, R.id.frStar, "field 'frStar'");
        view = (View) finder.findRequiredView(source, R.id.roomBtn, "field 'roomBtn'");
        target.roomBtn = (TextView) finder.castView(view, R.id.roomBtn, "field 'roomBtn'");
        view = (View) finder.findRequiredView(source, R.id.star_name, "field 'starName'");
        target.starName = (TextView) finder.castView(view, R.id.star_name, "field 'starName'");
        view = (View) finder.findRequiredView(source, R.id.star_desc, "field 'starDesc'");
        target.starDesc = (TextView) finder.castView(view, R.id.star_desc, "field 'starDesc'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no reference to the row's views.
        target.starIcon = null;
        target.starLiveIcon = null;
        target.frStar = null;
        target.roomBtn = null;
        target.starName = null;
        target.starDesc = null;
    }
}
