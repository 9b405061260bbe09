package com.cyvenor.live.tools.widget.card;

/**
 * One row of a card list: the data a card shows, which knows its card type.
 */
public interface CardModel {
	CardType getCardType();
}
