package com.cyvenor.live.publisher.pic;

import android.view.View;

/**
 * 图片点击监听
 */
public interface OnPageClickListener {
	/**
	 * 图片的点击监听
	 * @param v
	 * @param position
	 */
	public void onPageClickListener(View v, int position);
}
