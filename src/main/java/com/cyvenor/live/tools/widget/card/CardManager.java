/*
 * Static registry of card types, made of a set whose size gives the list adapter's view-type count
 * and a map from JSON type string to CardType. Registering a type whose JSON type is already used
 * replaces the map entry. unRegister drops the map entry only while it still points at the type
 * being removed. Lookup by index is passed to CardType.
 */
package com.cyvenor.live.tools.widget.card;

import java.util.HashMap;
import java.util.HashSet;

public class CardManager {
	
	private CardManager() {
	}
	
	private static final HashSet<CardType> CACHE_TYPE = new HashSet<>();
	
	private static final HashMap<String, CardType> CACHE_TYPE_BY_JSONTYPE = new HashMap<>();
	
	public static final void register(CardType cardType) {
		if (null == cardType) {
			return;
		}
		CACHE_TYPE.add(cardType);
		
		CACHE_TYPE_BY_JSONTYPE.put(cardType.getJsonType(), cardType);
	}
	
	public static final void unRegister(CardType cardType) {
		if (null == cardType) {
			return;
		}
		CACHE_TYPE.remove(cardType);
		
		if (cardType.equals(CACHE_TYPE_BY_JSONTYPE.get(cardType.getJsonType()))) {
			CACHE_TYPE_BY_JSONTYPE.remove(cardType.getJsonType());
		}
	}
	
	static int getTypeCount() {
		return CACHE_TYPE.size();
	}
	
	public static CardType getCardType(String jsonType) {
		return CACHE_TYPE_BY_JSONTYPE.get(jsonType);
	}
	
	static CardType getCardType(int position) {
		return CardType.getCardType(position);
	}
}
