/*
 * Scroll listener for the fragment's list. It shows or hides dynamicTitle and passes control of
 * the gesture between the list and the refresh layout. onScrolled is run through
 * LibTryCatchRuntimeAspect as a closure, and the real work is in onScrolledAroundBody. While the
 * list moves toward its end, nested scrolling and pull-to-refresh are turned off; any other scroll
 * turns both back on.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FantuanUserHomepageFragment$4 extends RecyclerView.OnScrollListener {
  final FantuanUserHomepageFragment fragment;
  /**
   * Used only to find the first completely visible position on each scroll.
   */
  final LinearLayoutManagerWrapper layoutManager;
  private static JoinPoint.StaticPart staticPart;

  FantuanUserHomepageFragment$4(FantuanUserHomepageFragment fragment, LinearLayoutManagerWrapper paramLinearLayoutManagerWrapper) {
    this.fragment = fragment;
    this.layoutManager = paramLinearLayoutManagerWrapper;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // Only delegates; scroll state changes do not affect the title or the refresh layout.
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  @WithTryCatchRuntime
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    try {
      // The join point carries no arguments, while the closure gets the view and both deltas boxed
      // with Conversions.intObject.
      JoinPoint localJoinPoint = Factory.makeJP(staticPart, this, this, new Object[0]);
      LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnScrolledAjcClosure(new Object[] { this, recyclerView, Conversions.intObject(dx), Conversions.intObject(dy), localJoinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Reaches the superclass onScrolled through super$onScrolled, because a static method cannot use
   * super.
   */
  static final void onScrolledAroundBody(FantuanUserHomepageFragment$4 this_4, RecyclerView paramRecyclerView, int paramInt1, int paramInt2, JoinPoint paramJoinPoint) {
    this_4.super$onScrolled(paramRecyclerView, paramInt1, paramInt2);
    int i = this_4.layoutManager.findFirstCompletelyVisibleItemPosition();

    // -1 means no item is completely visible. For example, i = 2 shows the title and i = 0 or 1
    // hides it (0 is View.VISIBLE, 8 is View.GONE).
    if ((i == -1) || (i > 1)) {
      this_4.fragment.dynamicTitle.setVisibility(0);
    } else {
      this_4.fragment.dynamicTitle.setVisibility(8);
    }
    // dy > 0 means the list is moving toward its end, and a disabled SwipeRefreshLayout will not
    // take the gesture over. Each flag is changed only when it differs, so repeated scroll events
    // make no redundant calls.
    if (paramInt2 > 0) {
      if ((this_4.fragment.mRvIndex != null) && (this_4.fragment.mRvIndex.isNestedScrollingEnabled())) {
        this_4.fragment.mRvIndex.setNestedScrollingEnabled(false);
      }
      if (this_4.fragment.mRefreshLayout.isEnabled())
        this_4.fragment.mRefreshLayout.setEnabled(false);
    }
    else {
      // Also covers dy == 0, as in the onScrolled call after a layout pass, so both are turned
      // back on then too.
      if ((this_4.fragment.mRvIndex != null) && (!this_4.fragment.mRvIndex.isNestedScrollingEnabled())) {
        this_4.fragment.mRvIndex.setNestedScrollingEnabled(true);
      }
      if (!this_4.fragment.mRefreshLayout.isEnabled())
        this_4.fragment.mRefreshLayout.setEnabled(true);
    }
  }

  static
  {
    initJoinPoints();
  }

  /**
   * Called once from the static block; the signature describes onScrolled(RecyclerView, int, int).
   */
  private static void initJoinPoints()
  {
    Factory localFactory = new Factory("FantuanUserHomepageFragment.java", FantuanUserHomepageFragment$4.class);
    staticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onScrolled", "", "androidx.recyclerview.widget.RecyclerView:int:int", "recyclerView:dx:dy", "", "void"), 325);
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Bridge that lets the static around-body call RecyclerView.OnScrollListener.onScrolled.
   */
  private void super$onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
  }
}
