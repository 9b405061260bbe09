/*
 * Forwards unread-count changes from MessagePollManager to the fragment, queuing message 11 for a
 * positive count and 12 otherwise, but only while the notice tab is not the current tab.
 */
package com.cyvenor.ui.main;

import com.cyvenor.personalcenter.main.MessagePollManager;

/**
 * 我的 消息监听器
 */
class MainFragment$1 implements MessagePollManager.UnreadCallback {
    final MainFragment fragment;

MainFragment$1(MainFragment mainFragment) {
        this.fragment = mainFragment;
        }

        @Override
        public void onUnreadChanged(int value) {
        if (fragment.currentTabPosition != fragment.noticeTabPosition) {
        fragment.sendEmptyMessage(value > 0 ? 11 : 12);
        }
        }

}
