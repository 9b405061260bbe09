/*
 * Item click bridge for the slide list: passes the tapped position and the render's renderData to
 * itemClickListener, and does nothing when no listener is set.
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

import com.cyvenor.widget.BaseListAdapter;

class ChildSlideBackgroundcRender$2 implements BaseListAdapter.OnItemClickListener {
	final ChildSlideBackgroundcRender render;

	ChildSlideBackgroundcRender$2(final ChildSlideBackgroundcRender render) {
		this.render = render;
	}

	@Override
	public void onItemClick(final View v, final int p) {
		if (render.itemClickListener != null) {
			render.itemClickListener.onItemClicked(p, render.renderData);
		}
	}
}
