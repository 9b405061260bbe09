/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout 1.x, which no registry serves).
 */
package com.scwang.smartrefresh.layout.api;

/** A footer, shown below the content when it is pulled up. */
public interface RefreshFooter extends RefreshInternal {

    /** Shows or hides the "no more data" state; returns whether the footer shows it itself. */
    boolean setNoMoreData(boolean noMoreData);
}
