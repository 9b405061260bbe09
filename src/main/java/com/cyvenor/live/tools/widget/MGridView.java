/*
 * GridView that measures to the full height of its content by replacing the height spec with a
 * very large AT_MOST bound, so every row is laid out when it sits inside a scrolling parent. It
 * also reads numColumns from its XML attributes at construction and exposes that value through
 * getColumns.
 */
package com.cyvenor.live.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 测量高度变为GridView实际高度的自定义GridView
 * 
 */
public class MGridView extends GridView {
	private int mColumns = 0;

	public MGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mColumns = getAttriIntVal(attrs, "numColumns");
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming height constraint is discarded, so the parent's height limit never crops
		// rows.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public int getColumns(){
		return mColumns;
	}
	
	private int getAttriIntVal(AttributeSet attrs, String nm) {
		int result = 0;
		int alCout = attrs.getAttributeCount();
		for (int i = 0; i < alCout; i++) {
			String AttrName = attrs.getAttributeName(i);
			if (AttrName.equals(nm)) {
				String Val = attrs.getAttributeValue(i);
				int resId = attrs.getAttributeResourceValue(i, 0);
				// A resource reference is resolved as an integer resource; otherwise the literal
				// is parsed, so a non-numeric value throws NumberFormatException.
				result = resId != 0 ? getContext().getResources().getInteger(resId) : Integer.parseInt(Val);
				break;
			}
		}
		// Stays 0 when the attribute is not present.
		return result;
	}
}
