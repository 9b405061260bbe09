/*
 * A GridView that measures itself tall enough to show every row, for use inside a scrolling
 * parent.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public void onMeasure(int width, int height) {
		// Integer.MAX_VALUE >> 2 is 536870911, which fits the 30-bit size field of a MeasureSpec;
		// with AT_MOST the grid reports the summed height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(
	            Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(width, expandSpec);
	}

}
