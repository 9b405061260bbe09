package com.cyvenor.live.tools.widget.card;

/**
 * The models a card adapter lists.
 */
public interface ICardDataList {
	CardModel getCardModel(int position);

	int dataSize();
}
