/*
 * Called by both card adapters with the clicked position, the row view and that row's model.
 */
package com.cyvenor.live.tools.widget.card;

import android.view.View;

public interface OnCardClickListener {
	void onCardClick(int position, View view, CardModel cardModel);
}
