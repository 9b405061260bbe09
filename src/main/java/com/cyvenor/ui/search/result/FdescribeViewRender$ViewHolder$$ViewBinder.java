/*
 * Attaches the collapsible row's title bar, title text, expand arrow and detail panel to the
 * holder's fields by resource id, and nulls those four fields again on unbind.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;

/**
 * @file description:
 * 片库结果列表项：影片详情介绍收缩折叠
 */

public class FdescribeViewRender$ViewHolder$$ViewBinder<T extends FdescribeViewRender.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup here is required. If the layout lacks one of these ids, or the view is not
        // of the field's type, the finder throws with the quoted field name in its message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rlTitle, "field 'mRlTitle'");
        target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.rlTitle, "field 'mRlTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvVideoTitle, "field 'mTvVideoTitle'");
        target.mTvVideoTitle = (TextView) finder.castView(view, R.id.tvVideoTitle, "field 'mTvVideoTitle'");
        view = (View) finder.findRequiredView(source, R.id.ivExpand, "field 'mIvExpand'");
        target.mIvExpand = (ImageView) finder.castView(view, R.id.ivExpand, "field 'mIvExpand'");
        view = (View) finder.findRequiredView(source, R.id.llVideoDetail, "field 'mLlVideoDetail'");
        target.mLlVideoDetail = (LinearLayout) finder.castView(view, R.id.llVideoDetail, "field 'mLlVideoDetail'");
    }

    @Override
    public void unbind(T target) {
        // With the fields nulled, the holder can be kept without holding on to the views it was
        // bound to.
        target.mRlTitle = null;
        target.mTvVideoTitle = null;
        target.mIvExpand = null;
        target.mLlVideoDetail = null;
    }
}
