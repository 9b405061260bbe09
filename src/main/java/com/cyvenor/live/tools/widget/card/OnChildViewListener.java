/*
 * Given to each card when it inflates its view. Neither adapter calls handler itself.
 */
package com.cyvenor.live.tools.widget.card;

public interface OnChildViewListener {
	public void handler(Object tag);
}
