package com.rallerel.oversea.search.adapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

/**
 * Runs the woven method body with the arguments held in the closure state.
 */
public class SearchSuggestionAdapterInvoker extends JoinPointInvoker {
  public SearchSuggestionAdapterInvoker(final Object[] state) {
    super(state);
  }
  
  @Override
  public Object run(final Object[] args) {
    SearchSuggestionAdapter.setDataAspect((SearchSuggestionAdapter)state[0], (List)state[1], (JoinPoint)state[2]);
    return null;
  }
}
