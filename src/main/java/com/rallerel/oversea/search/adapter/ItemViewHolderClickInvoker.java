package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

/**
 * Runs the woven method body with the arguments held in the closure state.
 */
public class ItemViewHolderClickInvoker extends JoinPointInvoker {
  public ItemViewHolderClickInvoker(final Object[] state) {
    super(state);
  }
  
  @Override
  public Object run(final Object[] args) {
    // Only two slots here: the enclosing instance at 0 and the join point at 1.
    SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1.adjustTagTopMargin((SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1)state[0], (JoinPoint)state[1]);
    return null;
  }
}
