/*
 * Shows the models from an ICardDataList in a ListView-style list, one row per model. Each model's
 * CardType names a card class, which is created through its no-argument constructor and builds and
 * fills the row's view. getView checks the model, its type and its card class in turn. It reuses a
 * convertView only when that view already holds a card in its tag, and stores the row position on
 * the view for the shared click handler. Any missing piece or caught exception yields a hidden
 * empty TextView instead of an exception.
 */
package com.cyvenor.live.tools.widget.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvenor.live.tools.toolkit.logger.Logger;

public class CardListAdapter extends BaseAdapter {
	
	/**
	 * Keys for View.setTag(int, Object): the first holds the ICard that owns a row view and the
	 * second holds that row's position. CardRecyclerViewAdapter uses the same two values.
	 */
	private static final int TAG_INDEX_CARD 	= 0x10101021;
	private static final int TAG_INDEX_POSITION = 0x10101022;
	
	private final Context mContext;
	private final ICardDataList mData;
	private ICardExposure mCardExposure;
	private OnCardClickListener mCardClickListener;
	private OnChildViewListener mOnChildViewListener;
	
	public CardListAdapter(Context context, ICardDataList data) {
		if (null == context) {
			throw new NullPointerException("Context is null");
		}
		mContext = context;
		// A null list is replaced by an empty ListDataSource, so getCount returns 0 instead of
		// failing later.
		if (null == data) {
			data = new ListDataSource();
		}
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.dataSize();
	}

	@Override
	public CardModel getItem(int position) {
		return mData.getCardModel(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The count comes from the types registered in CardManager. It must exceed every index that
	 * getItemViewType can return.
	 */
	public int getViewTypeCount() {
		return CardManager.getTypeCount();
	}

	/**
	 * Returns -1 for a row with no model, no type or no card class. ListView treats -1 as a type
	 * whose views are not recycled.
	 */
	public int getItemViewType(int position) {
        final CardModel model = getItem(position);
        if (null == model) {
            return -1;
        }
		CardType cardType = model.getCardType();
		if (null == cardType) {
			return -1;
		}

		Class<?> cls = cardType.getCard();
		if (null == cls) {
			return -1;
		}
		return cardType.getCardIndex();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Captured before convertView is replaced, so the ClassCastException handler can tell
        // whether a recycled view was involved.
        final boolean reused = null != convertView;
	    try {
	        if (position >= getCount()) {
	            return emptyView();
	        }

	        final CardModel model = getItem(position);
	        if (null == model) {
	            return emptyView();
	        }
            CardType cardType = model.getCardType();
            if (null == cardType) {
                return emptyView();
            }

            Class<?> cls = cardType.getCard();
            if (null == cls) {
                return emptyView();
            }

            // A recycled view with no card tag, such as one from emptyView, is discarded and a
            // fresh card view is built. If building fails, the null result makes the next line
            // throw, and that exception ends in an empty view.
            if (null == convertView || convertView.getTag(TAG_INDEX_CARD) == null) {
                convertView = initOrReLayoutView(cls);
            }
            final ICard card = (ICard) convertView.getTag(TAG_INDEX_CARD);

            // The tag is rewritten on every bind, because a recycled view may have shown another
            // row. mInnerClick relies on this value.
            convertView.setTag(TAG_INDEX_POSITION, position);
            card.bindView(model);

            if (null != mCardClickListener) {
                convertView.setOnClickListener(mInnerClick);
            }
            if (null != mCardExposure) {
                mCardExposure.exposure(model);
            }

            view = convertView;
        } catch (java.lang.ClassCastException e) {
            // A ClassCastException on a recycled view is retried once with a null convertView. In
            // that second call reused is false, so the retry cannot repeat.
            if (reused) {
                return getView(position, null, parent);
            }
            Logger.d(e.getMessage() + "");
        } catch (Exception e) {
            Logger.d(e.getMessage() + "");
        } catch (Error e) {
            e.printStackTrace();
            System.gc();
        } catch (Throwable e) {
            Logger.d(e.getMessage() + "");
        }

		// view is still null here whenever one of the handlers above ran without returning.
		if (null == view) {
			return emptyView();
		}
		return view;
	}

    private View emptyView() {
        TextView view = new TextView(mContext);
        view.setVisibility(View.GONE);
        return view;
    }
	
	/**
	 * Creates the card, lets it inflate its own view with the child listener, and stores the card
	 * on that view under TAG_INDEX_CARD. Returns null when any step throws.
	 */
	private View initOrReLayoutView(final Class<?> cls) {
        try {
            final ICard card = (ICard) cls.newInstance();
            final View v = card.inflaterView(mContext, mOnChildViewListener);
            v.setTag(TAG_INDEX_CARD, card);
            return v;
        } catch (java.lang.InstantiationException e) {
            Logger.d(e.getMessage() + "");
        } catch (java.lang.IllegalAccessException e) {
            Logger.d(e.getMessage() + "");
        } catch (Exception e) {
            Logger.d(e.getMessage() + "");
        } catch (Error e) {
            e.printStackTrace();
            System.gc();
        } catch (Throwable e) {
            Logger.d(e.getMessage() + "");
        }
		return null;
	}
	
	public void setCardExposure(ICardExposure cardExposure) {
	    this.mCardExposure = cardExposure;
	}

	public void setOnCardListener(OnCardClickListener l) {
		mCardClickListener = l;
	}
	
	public void setOnChildViewListener(OnChildViewListener l) {
		mOnChildViewListener = l;
	}
	
	/**
	 * One listener is shared by every row. It reads the position tag and fetches the model from
	 * mData at the moment of the click.
	 */
	private View.OnClickListener mInnerClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final int position = (Integer) v.getTag(TAG_INDEX_POSITION);
			if (null != mCardClickListener) {
				mCardClickListener.onCardClick(position, v, mData.getCardModel(position));
			}
		}
	};
}
