package com.cyvenor.live.tools.widget.card;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of card: its JSON type name, the card class that shows it and the converter that makes its
 * models. Each type made gets the next index, which the adapters use as the view type and look the
 * type up by (CardManager keeps the types by JSON name).
 */
public class CardType {
	private static final List<CardType> TYPES = new ArrayList<>();

	private final String mJsonType;
	private final Class<? extends ICard> mCard;
	private final IDataConverter mConverter;
	private final int mCardIndex;

	public CardType(String jsonType, Class<? extends ICard> card, IDataConverter converter) {
		mJsonType = jsonType;
		mCard = card;
		mConverter = converter;
		synchronized (TYPES) {
			mCardIndex = TYPES.size();
			TYPES.add(this);
		}
	}

	/** The type of index, or null when no type has it. */
	public static CardType getCardType(int index) {
		synchronized (TYPES) {
			return index >= 0 && index < TYPES.size() ? TYPES.get(index) : null;
		}
	}

	public String getJsonType() {
		return mJsonType;
	}

	public Class<? extends ICard> getCard() {
		return mCard;
	}

	public IDataConverter getConverter() {
		return mConverter;
	}

	public int getCardIndex() {
		return mCardIndex;
	}
}
