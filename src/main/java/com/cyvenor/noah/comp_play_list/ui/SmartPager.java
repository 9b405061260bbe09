/*
 * RecyclerView base that attaches a subclass-supplied SnapHelper at construction and marks the
 * snapped page visible when told a scroll has settled. The layout manager reports settling through
 * onSnapSettled, which maps the snap view to an adapter position and calls setVisibleToUser on the
 * PagerViewHolder there.
 */
package com.cyvenor.noah.comp_play_list.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;

/**
 * 增加了snap对齐功能的recyclerview
 */
public abstract class SmartPager extends LoadMoreRecycleView {

    private SnapHelper snapHelper;   //对齐功能，do all the job

    public SmartPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getSnapHelper runs inside this constructor, before subclass fields are initialized, so
        // overrides must not depend on them.
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = getSnapHelper();
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(this);
        }
    }

    protected View findSnapView() {
        // Null when no helper was supplied.
        return snapHelper == null? null : snapHelper.findSnapView(getLayoutManager());
    }

    protected void onSnapSettled(VerticalPagerLayoutManager layoutManager, boolean fromUser) {
        View snapView = findSnapView();
        if (snapView != null) {
            int snappedPosition = layoutManager.getPosition(snapView);
            setPositionVisible(snappedPosition, fromUser);
        }
    }

    private void setPositionVisible(int position, boolean fromUser) {
        setVisibleAt(position, true, fromUser);
    }

    private void setVisibleAt(int position, boolean atVisible, boolean visibleToUser) {
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
        // Holders that do not extend PagerViewHolder are skipped.
        if (holder instanceof PagerViewHolder) {
            ((PagerViewHolder) holder).setVisibleToUser(atVisible, visibleToUser);
        }
    }

    protected abstract SnapHelper getSnapHelper();
}
