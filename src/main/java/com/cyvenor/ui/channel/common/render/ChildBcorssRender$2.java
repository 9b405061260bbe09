/*
 * Click handler for the discuss view: forwards position 0, the render data and index 1 to the item
 * listener, if one is set.
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

class ChildBcorssRender$2 implements android.view.View.OnClickListener {
	final ChildBcorssRender render;

	ChildBcorssRender$2(final ChildBcorssRender render) {
		this.render = render;
	}

	@Override
	public void onClick(final View v) {
		if (render.itemClickListener != null) {
			render.itemClickListener.onItemClicked(0, render.renderData, 1);
		}
	}
}
