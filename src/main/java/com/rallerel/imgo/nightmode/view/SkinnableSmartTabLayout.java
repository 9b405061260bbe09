/*
 * Lets the tab strip's background follow day/night switching. The constructor reads the skinnable
 * attributes and keeps the background resource id in an attribute-to-resource map. The two
 * background setters rewrite or clear that id. applyDayNight turns the stored id back into a
 * drawable through the current context.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.rallerel.base.R;
import com.rallerel.imgo.nightmode.DayNightApplicable;
import com.rallerel.imgo.nightmode.AttrResourceMap;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 支持换肤背景的 SmartTabLayout
 */
public class SkinnableSmartTabLayout extends SmartTabLayout implements DayNightApplicable{
	public SkinnableSmartTabLayout(Context context) {
		this(context, null);
	}

	public SkinnableSmartTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SkinnableSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		// The three-argument super call runs first; the skinHelper field initializer runs after it
		// returns, so the map already exists when mapAttributes is called below.
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableView, defStyleAttr, 0);
		skinHelper.mapAttributes(a, R.styleable.SkinnableView);
		a.recycle();
	}

	private AttrResourceMap skinHelper = new AttrResourceMap();

	@Override
	public void applyDayNight() {
		Context ctx = getContext();

		int attr = R.styleable.SkinnableView[R.styleable.SkinnableView_android_background];
		int target = skinHelper.get(attr);
		// A missing or non-positive entry leaves the background as it is.
		if (target > 0) {
			Drawable drawable = ContextCompat.getDrawable(ctx, target);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				setBackgroundDrawable(drawable);
			} else {
				setBackground(drawable);
			}
		}
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		if (resid > 0) {
			// The new id replaces any earlier one under the same key, so the most recent call
			// wins.
			skinHelper.put(com.rallerel.imgo.R.styleable.SkinnableView[com.rallerel.imgo.R.styleable.SkinnableView_android_background], resid);
		} else {
			skinHelper.remove(com.rallerel.imgo.R.styleable.SkinnableView[com.rallerel.imgo.R.styleable.SkinnableView_android_background]);
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		// After an explicit color, applyDayNight finds no positive entry and leaves the color
		// alone.
		super.setBackgroundColor(color);
		skinHelper.remove(com.rallerel.imgo.R.styleable.SkinnableView[com.rallerel.imgo.R.styleable.SkinnableView_android_background]);
	}
}
