package com.rallerel.oversea.play.velvivex.module.contentscroll.tab;

/**
 * The page pager's adapter as the tab strip reads it: the title of the page at a position.
 */
public interface TabScrollListener {
    String getPageTitle(int position);
}
