/*
 * Shows a row or column of page-indicator images with one selected. setIndicatorCount rebuilds the
 * children and hides the layout when there are fewer than two. setSelectedIndex swaps images on
 * the existing children. In gray mode, drawing is wrapped in a gray layer.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

import java.util.ArrayList;

import res.R;
import app.util7.ViewGrayUtils;

public class IndicatorLayout extends SkinnableLinearLayout {
	public ArrayList<ImageView> indicators = new ArrayList<ImageView>();
	/**
	 * Index 0 is the unselected image and index 1 the selected one.
	 */
	public int[] indicatorResIds = { R.drawable.banner_indicator_unselect, R.drawable.banner_indicator_select };
	public int selectedIndex = 0;
	/**
	 * Passed straight to setPadding, so it is in pixels, applied on both sides along the layout's
	 * orientation.
	 */
	public int indicatorPadding = 6;

	public IndicatorLayout(Context context) {
		super(context);
	}

	public IndicatorLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public IndicatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Children are drawn between drawGrayLayer and restore(), so the canvas state that call
		// sets up applies to them and is popped afterwards.
		if (ViewGrayUtils.isGrayMode(this)) {
			ViewGrayUtils.drawGrayLayer(this, canvas);
			super.dispatchDraw(canvas);
			canvas.restore();
		} else {
			super.dispatchDraw(canvas);
		}
	}

	/**
	 * 设置指示器数量，并显示或隐藏。
	 * @param value 指示器的数量。
	 */
	public void setIndicatorCount(int value) {
		removeAllViews();
		indicators.clear();

		if (value <= 1) {
			setVisibility(GONE);
			return;
		} else {
			setVisibility(VISIBLE);
		}

		// Keeps the remembered selection in range: with 3 indicators and selectedIndex 4, the
		// first indicator becomes selected.
		if (selectedIndex >= value) {
			selectedIndex = 0;
		}

		for (int i = 0; i < value; i++) {
			SkinnableImageView image = new SkinnableImageView(getContext());
			if (getOrientation() == VERTICAL) {
				image.setPadding(0, indicatorPadding, 0, indicatorPadding);
			} else {
				image.setPadding(indicatorPadding, 0, indicatorPadding, 0);
			}
			
			if (i == selectedIndex) {
				image.setImageResource(this.indicatorResIds[1]);
			} else {
				image.setImageResource(this.indicatorResIds[0]);
			}
			
			this.indicators.add(image);	
			addView(image);
		}
	}

	/**
	 * 设置指示器选中下标。
	 * @param value 指示器的下标。
	 */
	public void setSelectedIndex(int value) {
		// The value is not range-checked: an index outside 0..count-1 marks every indicator
		// unselected, and it is still stored for the next rebuild.
		selectedIndex = value;
		int count = indicators.size();
		for (int i = 0; i < count; i++) {
			if (i == value) {
				indicators.get(i).setImageResource(indicatorResIds[1]);
			} else {
				indicators.get(i).setImageResource(indicatorResIds[0]);
			}
		}
	}

	/**
	 * 指定指示器所用的图片Id
	 * @param unselectedResourseId 未选中时的图标
	 * @param selectedResourseId 选中时的图标
	 */
	public void setIndicatorResources(@DrawableRes int unselectedResourseId, @DrawableRes int selectedResourseId) {
		// Existing indicators keep their old images until the next setIndicatorCount or
		// setSelectedIndex call.
		this.indicatorResIds[0] = unselectedResourseId;
		this.indicatorResIds[1] = selectedResourseId;
	}

	/**
	 * Ignores attribute-resource registrations from the skinnable base class.
	 */
	@Override
	public void addAttributeResource(int attr, int resid) {

	}
}
