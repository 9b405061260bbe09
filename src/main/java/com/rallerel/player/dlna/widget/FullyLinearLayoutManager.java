/*
 * Measures every adapter item so the list reports the size of all its content, not only the
 * visible part. onMeasure walks each position and has measureChild fill a shared two-slot buffer
 * with that child's size plus margins. It sums the sizes along the layout orientation and takes
 * the cross size from the first item.
 */
package com.rallerel.player.dlna.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 继承LinearLayoutManager，解决使用RecyclerView嵌套使用时屏幕无法完全显示的问题
 */
public class FullyLinearLayoutManager extends LinearLayoutManager{
	
	private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();

	/**
	 * Output slot that measureChild overwrites for each item: index 0 is width plus left and right
	 * margins, index 1 is height plus top and bottom margins.
	 */
	private int[] measuredSizeBuffer;
	
	public FullyLinearLayoutManager(Context context){
		super(context);
		this.measuredSizeBuffer = new int[2];
	}
	
	public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout){
		super(context, orientation, reverseLayout);
		this.measuredSizeBuffer = new int[2];
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
			int widthSpec, int heightSpec) {

		final int widthMode = View.MeasureSpec.getMode(widthSpec);
		final int heightMode = View.MeasureSpec.getMode(heightSpec);
		final int widthSize = View.MeasureSpec.getSize(widthSpec);
		final int heightSize = View.MeasureSpec.getSize(heightSpec);

		int width = 0;
		int height = 0;
		// A vertical list with item heights 40, 60 and 50 and a first item 300 wide yields 300 by
		// 150; with no items both stay 0.
		for (int i = 0; i < getItemCount(); i++) {
			measureChild(recycler, i,
					View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
					measuredSizeBuffer);

			if (getOrientation() == HORIZONTAL) {
				width += measuredSizeBuffer[0];
				if (i == 0) {
					height = measuredSizeBuffer[1];
				}
			} else {
				height += measuredSizeBuffer[1];
				if (i == 0) {
					width = measuredSizeBuffer[0];
				}
			}
		}

		// Only EXACTLY replaces the summed size, so AT_MOST and UNSPECIFIED keep the full content
		// size unclamped; an EXACTLY height of 100 turns the 150 above into 100.
		switch (widthMode) {
		case View.MeasureSpec.EXACTLY:
			width = widthSize;
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.UNSPECIFIED:
		}

		switch (heightMode) {
		case View.MeasureSpec.EXACTLY:
			height = heightSize;
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.UNSPECIFIED:
		}

		setMeasuredDimension(width, height);

	}
	private void measureChild(RecyclerView.Recycler recycler, int position,
			int widthSpec, int heightSpec, int[] measuredDimension) {
		try {
			// The view is given back with recycleView once measured. If anything throws, the
			// buffer keeps the previous item's values, or zeros for the first item, and onMeasure
			// adds those.
			View view = recycler.getViewForPosition(position);

			 if (view != null) {
                 RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
 
                 int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                                                                    getPaddingLeft() + getPaddingRight(),
                                                                    p.width);
                 int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                                                                     getPaddingTop() + getPaddingBottom(),
                                                                     p.height);
 
                 view.measure(childWidthSpec, childHeightSpec);
 
                 measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                 measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                 recycler.recycleView(view);
             }
		}  catch (Exception e) {
			e.printStackTrace();
		}
		 
	}
}
