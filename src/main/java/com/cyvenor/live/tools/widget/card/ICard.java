package com.cyvenor.live.tools.widget.card;

import android.content.Context;
import android.view.View;

/**
 * A card: builds its view once and binds each model handed to it.
 */
public interface ICard {
	View inflaterView(Context context, OnChildViewListener listener);

	void bindView(CardModel model);
}
