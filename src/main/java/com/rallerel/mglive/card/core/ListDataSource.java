/*
 * Wraps an ArrayList of CardModel as a card data source: raw objects are converted by the
 * provider's CardModelFactory and stored, and getCardModel and dataSize read straight from the
 * list. Nothing is added when the provider or its factory is null.
 */
package com.rallerel.mglive.card.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于java.util.ArrayList实现的布局数据集合
 */
public class ListDataSource extends ArrayList<CardModel> implements CardDataSource {
    @SuppressWarnings("unchecked")
    public void takeEachObject(List data, CardFactoryProvider factories) {
        // A null provider or a null data list both make this a no-op.
        if (factories != null && data != null) {
            for (Object object : data) {
                takeObject(object, factories);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void takeObject(Object data, CardFactoryProvider factories) {
        if (factories != null) {
            CardModelFactory cardModelFactory = factories.getCardModelFactory();
            if (cardModelFactory != null) {
                add(cardModelFactory.createCardModel(data));
            }
        }
    }

    /**
     * Replaces the model already at position instead of inserting, so position must be below
     * dataSize(); this overload cannot grow the list, and on an empty list any position throws.
     */
    @SuppressWarnings("unchecked")
    public void takeObject(int position, Object data, CardFactoryProvider factories) {
        if (factories != null) {
            CardModelFactory cardModelFactory = factories.getCardModelFactory();
            if (cardModelFactory != null) {
                set(position, cardModelFactory.createCardModel(data));
            }
        }
    }

    @Override
    public CardModel getCardModel(int index) {
        return get(index);
    }

    @Override
    public int dataSize() {
        return size();
    }
}
