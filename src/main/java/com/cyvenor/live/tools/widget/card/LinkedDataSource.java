/*
 * Linked list of card models that runs each incoming object through the CardType's converter
 * before adding it. A null type, or a type without a converter, adds nothing. The indexed
 * takeObject inserts at location and shifts later models back. getCardModel and dataSize map to
 * get and size.
 */
package com.cyvenor.live.tools.widget.card;

import java.util.LinkedList;
import java.util.List;

public class LinkedDataSource extends LinkedList<CardModel> implements ICardDataList{
	
	private static final long serialVersionUID = 2834730914116528447L;

	public void takeEachObject(List<? extends Object> list, CardType cardType) {
		if (null == cardType) {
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
	
	public void takeObject(int location, Object o, CardType cardType) {
		if (null == cardType) {
			return;
		}
		IDataConverter converter = cardType.getConverter();
		if (null == converter) {
			return;
		}
		add(location, converter.conver(o));
	}
	
	@Override
	public CardModel getCardModel(int o) {
		return get(o);
	}
	
	@Override
	public int dataSize() {
		return size();
	}
}
