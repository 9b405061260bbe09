package com.cyvenor.live.tools.widget.card;

/**
 * Turns a data object into the card model that shows it (null when it has none).
 */
public interface IDataConverter {
	CardModel conver(Object data);
}
