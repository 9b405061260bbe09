/*
 * RecyclerView version of the card list. getItemViewType returns the CardType index, and
 * onCreateViewHolder turns that index back into a CardType through CardManager. It then creates
 * the card class and wraps the card and its inflated view in a CardViewHolder. onBindViewHolder
 * fills the holder's card with the model and, while a click listener is set, tags the view with
 * its position for the shared mInnerClick. A null data list gives zero items, and failures give
 * hidden holders or skipped binds rather than exceptions.
 */
package com.cyvenor.live.tools.widget.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.live.tools.toolkit.logger.Logger;

public class CardRecyclerViewAdapter extends RecyclerView.Adapter<CardViewHolder> {
	
	private OnCardClickListener mCardClickListener;
	private OnChildViewListener mOnChildViewListener;
	
	private final Context mContext;
	private ICardDataList mCardDataList;
	
	private static final int TAG_INDEX_CARD 	= 0x10101021;
	private static final int TAG_INDEX_POSITION = 0x10101022;
	
	public CardRecyclerViewAdapter(final Context context, ICardDataList cardDataList) {
		mContext = context;
		mCardDataList = cardDataList;
	}

	/**
	 * A -1 here still reaches onCreateViewHolder as viewType, which falls back to an empty holder
	 * when the lookup gives no type or class.
	 */
	@Override
	public int getItemViewType(int position) {
        CardModel cardModel = getCardModel(position);
        if (null == cardModel) {
            return -1;
        }
        CardType cardType = cardModel.getCardType();
        if (null == cardType) {
            return -1;
        }
        Class<?> cls = cardType.getCard();
		if (null == cls) {
			return -1;
		}
		return cardType.getCardIndex();
	}
	
	/**
	 * Returns null when there is no list or the position is at or past its size, so callers treat
	 * an out-of-range row as having no model.
	 */
	private CardModel getCardModel(int position) {
	    if (mCardDataList == null || position >= mCardDataList.dataSize()) {
	        return null;
	    }
	    
	    return mCardDataList.getCardModel(position);
	}

	@Override
	public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	    try {
	        CardType cardType = CardManager.getCardType(viewType);
	        if (null == cardType) {
	            return newEmptyCardHolder();
	        }

	        Class<?> cls = cardType.getCard();
	        if (null == cls) {
	            return newEmptyCardHolder();
	        }

	        // Each holder gets its own card instance, which stays paired with its view for every
	        // later bind of that holder.
	        ICard card = (ICard)cls.newInstance();

	        final View v = card.inflaterView(mContext, mOnChildViewListener);
	        return new CardViewHolder(card, v);
	    } catch (Exception e) {
	        Logger.d(e.getMessage() + "");
	    } catch (Error e) {
	        System.gc();
	        e.printStackTrace();
	    } catch (Throwable e) {
	        Logger.d(e.getMessage() + "");
	    }
		return newEmptyCardHolder();
	}

	/**
	 * Hidden holder with no card, a new one whenever a card cannot be created. Binding skips it
	 * because its card is null.
	 */
	private CardViewHolder newEmptyCardHolder() {
		TextView view = new TextView(mContext);
		view.setVisibility(View.GONE);
		return new CardViewHolder(null, view);
	}

	public void onBindViewHolder(CardViewHolder cardViewHolder, int position) {
	    try {
	        if (position >= getItemCount()) {
	            return;
	        }

	        CardModel cardModel = getCardModel(position);
	        if (null == cardModel) {
	            return;
	        }
	        
	        CardType cardType = cardModel.getCardType();
	        if (null == cardType) {
	            return;
	        }
	        Class<?> cls = cardType.getCard();
	        if (null == cls) {
	            return;
	        }

	        if (null == cardViewHolder) {
	            return;
	        }

	        final ICard card = cardViewHolder.getCard();
	        final View v = cardViewHolder.getView();
	        // The card is null for holders from newEmptyCardHolder, so those rows are left
	        // unbound.
	        if (null == card || null == v) {
	            return;
	        }

	        card.bindView(cardModel);
	        //Item绑定监听器
	        if(mCardClickListener != null){
	            v.setTag(TAG_INDEX_POSITION, position);
	            v.setOnClickListener(mInnerClick);
	        }
	    } catch (java.lang.ClassCastException e) {
	        Logger.d(e.getMessage() + "");
	    } catch (Exception e) {
	        Logger.d(e.getMessage() + "");
	    } catch (Error e) {
	        System.gc();
	        e.printStackTrace();
	    } catch (Throwable e) {
	        Logger.d(e.getMessage() + "");
	    }
	}

	@Override
	public int getItemCount() {
		if (null == mCardDataList) {
		    return 0;
		}
		return mCardDataList.dataSize();
	}
	
	public void setOnCardListener(OnCardClickListener l) {
		mCardClickListener = l;
	}
	
	public void setOnChildViewListener(OnChildViewListener l) {
		mOnChildViewListener = l;
	}

	/**
	 * getCardModel returns null for a position no longer within the list, so the listener can
	 * receive a null model.
	 */
	private View.OnClickListener mInnerClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final int position = (Integer) v.getTag(TAG_INDEX_POSITION);
			if (null != mCardClickListener) {
				mCardClickListener.onCardClick(position, v, getCardModel(position));
			}
		}
	};
}
