/*
 * Keeps the card together with the view it inflated, so a reused holder can bind a new model to
 * that same card. The card is null for hidden placeholder holders.
 */
package com.cyvenor.live.tools.widget.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardViewHolder extends RecyclerView.ViewHolder {
	
	private final ICard mCard;
	private final View mView;
	
	public CardViewHolder(ICard card, View view) {
		super(view);
		mCard = card;
		mView = view;
	}
	
	public ICard getCard() {
		return mCard;
	}
	
	public View getView() {
		return mView;
	}
}
