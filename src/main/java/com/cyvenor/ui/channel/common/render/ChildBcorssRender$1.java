/*
 * Click handler for the root view: when a listener is set, reports position 0 with the render data
 * and index 0.
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

class ChildBcorssRender$1 implements android.view.View.OnClickListener {
	final ChildBcorssRender render;

	ChildBcorssRender$1(final ChildBcorssRender render) {
		this.render = render;
	}

	@Override
	public void onClick(final View v) {
		if (render.itemClickListener != null) {
			render.itemClickListener.onItemClicked(0, render.renderData, 0);
		}
	}
}
