/*
 * Renders a row whose tappable title bar expands or collapses a panel of description lines,
 * animating both the arrow and the panel. initializeUI binds the title and installs the toggle.
 * showDetail builds the lines with fillDescription and animates them in. hideDetail animates the
 * panel out and empties and hides it only when that animation ends. The expanded flag is shared by
 * the click handler and decides which way the next tap goes.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

import java.util.ArrayList;
import java.util.List;

/**
 * @file description:
 * 片库结果列表项：影片详情介绍收缩折叠
 */
public class FdescribeViewRender extends BaseResultViewRender {

    public FdescribeViewRender(Context context, CommonViewHolder holder, SearchResultRenderData data) {
        super(context, holder, data);
    }

    @Override
    public BaseResultViewRender initializeUI() {
        // Only the first module entry is read, so data must hold at least one element.
        final SearchResultRenderData.ModuleData moduleData = renderData.data[0];
        final ViewHolder viewHolder;
        // A tag on the item view means it is being reused. Its old animations are stopped and its
        // detail panel is emptied and hidden, so the row always starts collapsed.
        if (this.viewHolder.getItemView().getTag() != null) {
            viewHolder = (ViewHolder) this.viewHolder.getItemView().getTag();
            viewHolder.mIvExpand.clearAnimation();
            viewHolder.mLlVideoDetail.clearAnimation();
            viewHolder.mLlVideoDetail.removeAllViews();
            viewHolder.mLlVideoDetail.setVisibility(View.GONE);
        } else {
            viewHolder = new ViewHolder(this.viewHolder.getItemView());
            this.viewHolder.getItemView().setTag(viewHolder);
        }
        viewHolder.mTvVideoTitle.setText(moduleData.title);
        viewHolder.mRlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap alternates between the two branches. The arrow and panel animations
                // start first, and the flag flips after them.
                if (expanded) {
                    viewHolder.mIvExpand.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_second_half_circle));
                    hideDetail(viewHolder.mLlVideoDetail);
                    expanded = false;
                } else {
                    viewHolder.mIvExpand.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_half_circle));
                    showDetail(viewHolder.mLlVideoDetail);
                    expanded = true;
                }
            }
        });
        return this;
    }

    /**
     * False until the first tap. It records the last direction the click handler chose, not
     * whether the panel animation has finished.
     */
    private boolean expanded;

    static class ViewHolder {
        @Bind(R.id.rlTitle)
        RelativeLayout mRlTitle;
        @Bind(R.id.tvVideoTitle)
        TextView mTvVideoTitle;
        @Bind(R.id.ivExpand)
        ImageView mIvExpand;
        @Bind(R.id.llVideoDetail)
        LinearLayout mLlVideoDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds one text view per description entry to the panel and makes the panel visible. A null
     * list adds no lines, but the panel is still shown. Empty entries are replaced by a fixed
     * placeholder string, so ["", "Plot"] yields the placeholder line followed by "Plot". Every
     * line shares one set of layout params with a 10-pixel top margin.
     */
    private void fillDescription(LinearLayout layout) {
        Logger.debug(simpleName, "updateDesc()");
        List<String> desc = renderData.data[0].desc;
        if (desc == null) {
            desc = new ArrayList<>();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 10;

        String no_desc = context.getResources().getString(R.string.play_detail_no_collection_desc_yet);
        TextView tv;
        for (String desc1 : desc) {
            tv = new TextView(context);
            tv.setText(StringUtil.isEmpty((CharSequence) desc1) ? no_desc : desc1);
            tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            // Adds 24 pixels of extra spacing and scales the line height by 0.6.
            tv.setLineSpacing(24f, 0.6f);
            layout.addView(tv, params);
        }
        layout.setVisibility(View.VISIBLE);
    }


    private void showDetail(LinearLayout layout) {
        Logger.debug(simpleName, "showDetailInfo()");
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_out_top);
        // A running collapse is cancelled without its end callback, which would empty and hide
        // the panel again, and leftover lines are removed first, so lines are never added twice
        // and the next expand rebuilds the lines from current data.
        if (layout.getAnimation() != null) {
            layout.getAnimation().setAnimationListener(null);
        }
        layout.clearAnimation();
        layout.removeAllViews();
        if (layout.getChildCount() == 0) {
            fillDescription(layout);
            layout.startAnimation(animation);
        }
    }

    /**
     * The lines stay in place while the panel shrinks. Removing them and hiding the panel wait for
     * onAnimationEnd, and showDetail detaches that listener if it interrupts the collapse.
     */
    private void hideDetail(final LinearLayout layout) {
        Logger.debug(simpleName, "unShowDetailInfo()");
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_in_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.removeAllViews();
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layout.startAnimation(animation);
    }

}
