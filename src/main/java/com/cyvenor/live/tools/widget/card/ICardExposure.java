package com.cyvenor.live.tools.widget.card;

/**
 * Told of each card model a list shows, for exposure reports.
 */
public interface ICardExposure {
	void exposure(CardModel model);
}
