/*
 * Holds a state array and, when run, passes its four slots to the view holder's static
 * sendClickStatistics method, then returns null.
 */
package com.rallerel.oversea.search.adapter;

import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;
import weaving.ValueConversions;

/**
 * Runs the woven method body with the arguments held in the closure state.
 */
public class ItemViewHolderBindInvoker extends JoinPointInvoker {
  public ItemViewHolderBindInvoker(final Object[] state) {
    super(state);
  }
  
  @Override
  public Object run(final Object[] args) {
    // Slot order is fixed: holder, item data, an int read through ValueConversions.toInt, then the
    // join point. The args parameter is not read.
    com.rallerel.oversea.search.adapter.SearchMinotroItemAdapter.SearchMinoTroItemViewHolder.sendClickStatistics((SearchMinotroItemAdapter.SearchMinoTroItemViewHolder)state[0], (SearchMinoTroEntity.ItemData)state[1], ValueConversions.toInt(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
