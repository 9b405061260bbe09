/*
 * A RelativeLayout that forwards each size change to one optional listener, after the superclass
 * has handled it. This lets outside code react to resizes without subclassing.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听布局大小变化的RelativeLayout
 */

public class ListenResizeRelativeLayout extends RelativeLayout {

	public ListenResizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ListenResizeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListenResizeRelativeLayout(Context context) {
		super(context);
	}

	/**
	 * Holds a single listener; setting a new one replaces the old one, and null turns forwarding
	 * off.
	 */
	private SizeChangedListener sizeChangedListener;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (sizeChangedListener != null) {
			// Receives the new and old sizes; on the first layout the old width and height are 0.
			sizeChangedListener.onSizeChanged2(w, h, oldw, oldh);
		}
	}

	public void setOnSizeChangedListener(SizeChangedListener listener) {
		sizeChangedListener = listener;
	}

	/**
	 * 观察控件尺寸变化
	 */
	public interface SizeChangedListener {

		void onSizeChanged2(int w, int h, int oldw, int oldh);
	}

}
