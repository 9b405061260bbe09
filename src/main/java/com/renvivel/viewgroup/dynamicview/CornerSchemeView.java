package com.renvivel.viewgroup.dynamicview;

import android.view.View;

/**
 * Bubble view that can be dismissed and released, and that exposes its backing View.
 */
public interface CornerSchemeView<T> extends BubbleView<T> {
	enum SchemeStyle {
		Left, Right, Center, Harscreen
	}

	/**
	 * Shows the corner ad; the corner views take their model through here.
	 */
	void bindAd(T ad);

	@Override
	default void setModel(T model) {
		bindAd(model);
	}

	void dismiss();

	void release();

	<V extends View> V getSchemeView();

	/**
	 * Whether the corner view is on screen; the views that implement this answer with
	 * {@link View#isShown()}.
	 */
	boolean isShown();
}
