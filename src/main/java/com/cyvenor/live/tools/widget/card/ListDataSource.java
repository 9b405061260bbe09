/*
 * Array-backed list of card models that runs each incoming object through the CardType's converter
 * before storing it. A null type, a missing converter, or a null list in takeEachObject adds
 * nothing. getCardModel and dataSize map to get and size.
 */
package com.cyvenor.live.tools.widget.card;

import java.util.ArrayList;
import java.util.List;

public class ListDataSource extends ArrayList<CardModel> implements ICardDataList{
	
	private static final long serialVersionUID = 6098675358929493327L;

	public void takeEachObject(List<? extends Object> list, CardType cardType) {
		if (null == cardType || null == list) {
			return;
		}
		for (Object o : list) {
			takeObject(o, cardType);
		}
	}
	
	public void takeObject(Object o, CardType cardType) {
		if (null == cardType) {
			return;
		}
		IDataConverter converter = cardType.getConverter();
		if (null == converter) {
			return;
		}
		add(converter.conver(o));
	}
	
	/**
	 * Unlike the linked version, this replaces the model already at index instead of inserting.
	 * The index must be below the current size, or ArrayList.set throws.
	 */
	public void takeObject(int index, Object o, CardType cardType) {
		if (null == cardType) {
			return;
		}
		IDataConverter converter = cardType.getConverter();
		if (null == converter) {
			return;
		}
		set(index, converter.conver(o));
	}
	
	@Override
	public CardModel getCardModel(int i) {
		return get(i);
	}

	@Override
	public int dataSize() {
		return size();
	}
}
