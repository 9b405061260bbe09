/*
 * Wraps a LinkedList of CardModel as a card data source: raw objects are turned into models by the
 * provider's CardModelFactory and stored in list order, and getCardModel and dataSize read
 * straight from the list. Any call made with a null provider, or one whose factory is null, adds
 * nothing.
 */
package com.rallerel.mglive.card.core;

import java.util.LinkedList;
import java.util.List;

/**
 * 基于java.util.LinkedList实现的布局数据集合
 */
public class LinkedDataSource extends LinkedList<CardModel> implements CardDataSource {
    /**
     * Feeds each element through takeObject in list order, so every one is appended at the tail; a
     * null provider skips the loop entirely.
     */
    @SuppressWarnings("unchecked")
    public void takeEachObject(List data, CardFactoryProvider factories) {
        if (factories != null) {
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
     * Inserts rather than replaces: the element at position and those after it shift one place
     * right, and position may equal dataSize() to append.
     */
    @SuppressWarnings("unchecked")
    public void takeObject(int position, Object data, CardFactoryProvider factories) {
        if (factories != null) {
            CardModelFactory cardModelFactory = factories.getCardModelFactory();
            if (cardModelFactory != null) {
                add(position, cardModelFactory.createCardModel(data));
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
