/*
 * Drives a chat ListView that follows the newest message while the user is at the bottom, and
 * holds back new messages while the user has scrolled up. Incoming messages go either straight
 * into mChatDatas, the list the adapter renders, or into its temp data. A scroll back to the
 * bottom or a tap on the reminder flushes the held messages and jumps to the end. Two flags decide
 * through switchReminder whether the reminder shows: mIsScrollBottom, set by the scroll listener,
 * and mHasMoreMsg, set on each arrival. Grade banners are passed on to a GradeHelper.
 */
package com.cyvenor.live.msg.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvenor.live.msg.IChatCallback;
import com.cyvenor.live.msg.utils.GradeHelper;
import com.cyvenor.live.tools.data.live.ChatData;

import java.util.List;

public final class ChatHelper implements IChatHelper {
    /* model */
    private final ChatsListArray mChatDatas = new ChatsListArray();
    /* view */
    private final ListView mListView;
    private final ChatListAdapter mChatListAdapter;
    private final FrameLayout mReminder;
    private final GradeHelper mGradeHelper;

    /* flag */
    private boolean mIsScrollBottom = true;
    /**
     * Set on every arrival and cleared only when the scroll listener sees the bottom; the reminder
     * shows only while this is true and mIsScrollBottom is false.
     */
    private boolean mHasMoreMsg = false;

    /* callback */
    private IChatCallback mChatCallback;

    ChatHelper(ListView listView, FrameLayout reminder, View gradeView, TextView gradeText) {
        mListView = listView;
        mReminder = reminder;

        /* model */
        mChatListAdapter = new ChatListAdapter(mListView.getContext(), mChatDatas);
        mListView.setAdapter(mChatListAdapter);

        /* grade */
        mGradeHelper = new GradeHelper(gradeView.getContext(), gradeView, gradeText);

        /* inits */
        initListView();
        initReminder();
    }

    @Override
    public void notifyDataSetChanged() {
        mChatListAdapter.notifyDataSetChanged();
        switchReminder();
    }

    @Override
    public void addChatData(ChatData chatData) {
        if (mIsScrollBottom) {
            // Held messages are flushed before the new one so the list keeps arrival order, and
            // the temp data is cleared only after the adapter has been notified.
            if (!mChatDatas.getTempDatas().isEmpty()) {
                mChatDatas.bufferAddAll(mChatDatas.getTempDatas());
            }
            mChatDatas.bufferAdd(chatData);
            notifyDataSetChanged();
            mChatDatas.clearTempData();
        } else {
            // While scrolled up the message is only held; it reaches the list when the user
            // returns to the bottom or taps the reminder.
            mChatDatas.putTempData(chatData);
        }
        // Set even at the bottom, where switchReminder still hides the reminder because
        // mIsScrollBottom is true.
        mHasMoreMsg = true;
        switchReminder();
    }


    @Override
    public void addAllChataDatas(List<ChatData> list) {
        if (mIsScrollBottom) {
            if (!mChatDatas.getTempDatas().isEmpty()) {
                mChatDatas.bufferAddAll(mChatDatas.getTempDatas());
            }
            mChatDatas.bufferAddAll(list);
            notifyDataSetChanged();
            mChatDatas.clearTempData();
        } else {
            // Same flow as addChatData but for a batch; while scrolled up the whole batch is held.
            mChatDatas.putTempAllData(list);
        }
        mHasMoreMsg = true;
        switchReminder();
    }

    @Override
    public void setChatCallback(IChatCallback iChatCallback) {
        mChatCallback = iChatCallback;
    }

    @Override
    public void showGradeAnimView(ChatData data) {
        if (mGradeHelper != null) {
            mGradeHelper.showGradeAnimView(data);
        }
    }

    @Override
    public void clear() {
        mChatDatas.bufferClear();
        notifyDataSetChanged();
    }

    private void initListView() {
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Bottom means the last visible row is the last item; for an empty list both sides
                // are -1, so an empty chat counts as at the bottom.
                mIsScrollBottom = (view.getLastVisiblePosition() == totalItemCount - 1);
                //滚动至底部时，隐藏气泡。
                if (mIsScrollBottom) {
                    mHasMoreMsg = false;
                    // Reaching the bottom releases held messages, and setSelection(getCount())
                    // jumps past the last row so the newest one is shown.
                    if (!mChatDatas.getTempDatas().isEmpty()) {
                        mChatDatas.bufferAddAll(mChatDatas.getTempDatas());
                        notifyDataSetChanged();
                        mListView.setSelection(mListView.getCount());
                        mChatDatas.clearTempData();
                    }
                }
                switchReminder();
            }
        });
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChatData chatData = (ChatData) parent.getAdapter().getItem(position);
            // Rows without a uuid, and positions for which the adapter returns null, are not
            // reported to the callback.
            if (chatData == null || TextUtils.isEmpty(chatData.getUuid())) {
                return;
            }
            if (mChatCallback != null) {
                mChatCallback.clickItem(chatData);
            }
        }
    };

    private void switchReminder() {
        // Example: scrolled up with a message held gives false || false, so the reminder is shown;
        // reaching the bottom makes the first operand true and hides it. Visibility changes only
        // from VISIBLE or GONE, so INVISIBLE is left as it is.
        if (mIsScrollBottom || !mHasMoreMsg) {
            if (mReminder.getVisibility() == View.VISIBLE) {
                mReminder.setVisibility(View.GONE);
            }
        } else {
            if (mReminder.getVisibility() == View.GONE) {
                mReminder.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initReminder() {
        mReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping does the same flush and jump as reaching the bottom, even when no
                // messages are held.
                view.setVisibility(View.GONE);
                if (!mChatDatas.getTempDatas().isEmpty()) {
                    mChatDatas.bufferAddAll(mChatDatas.getTempDatas());
                }
                notifyDataSetChanged();
                mListView.setSelection(mListView.getCount());
                mChatDatas.clearTempData();
            }
        });
    }

}
