package com.cyvenor.ui.me.message.paging;

/**
 * One page of a paged message list, as the message centre reads it: its page number, and whether
 * it holds no entries.
 */
public interface PageState {

    int getPage();

    boolean isEmpty();
}
