/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.x, which no registry serves).
 */
package com.scwang.smartrefresh.layout.api;

/** A header, shown above the content when it is pulled down. */
public interface RefreshHeader extends RefreshInternal {
}
