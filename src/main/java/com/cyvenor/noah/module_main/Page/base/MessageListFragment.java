/*
 * Shows a vertical, paged message list with a tip text that can replace it, leaving the fetching
 * to subclasses. The subclass builds the adapter around this fragment's own messages list, then
 * feeds results back through appendMessages, showTip, showList and stopLoading. Because the
 * adapter and the fragment share that list, appendMessages only has to change it and call
 * notifyDataSetChanged. Scrolling to the end calls the subclass's loadMore.
 */
package com.cyvenor.noah.module_main.Page.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvenor.noah.datalib.news.MessageMoulde;
import com.cyvenor.noah.module_main.message.MessageListAdapter;
import com.cyvenor.noah.viewlib.c.VisibilityAwareFragment;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

abstract public class MessageListFragment extends VisibilityAwareFragment {

    private TextView tipView;
    private LoadMoreRecycleView messageList;
    private MessageListAdapter messageAdapter;
    /**
     * Shared with the adapter made in initViews; it is changed in place and never replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<MessageMoulde> messages = new ArrayList<>();

    protected abstract MessageListAdapter createAdapter(Context context, List<MessageMoulde> messages);
    protected abstract void loadMore();
    public abstract void refresh();
    protected abstract void canInit();
    protected abstract void registerGlobalCallback();
    protected abstract int getPageIndex();

    private LoadMoreRecycleView.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            MessageListFragment.this.loadMore();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Views and adapter are set up before the canInit and registerGlobalCallback hooks run.
        View rootView = inflater.inflate(R.layout.fragment_noah_message, container, false);        initViews(rootView);
        canInit();
        registerGlobalCallback();
        return rootView;
    }

    protected void appendMessages(List<MessageMoulde> newMessages) {
        // Results that arrive before the view exists are dropped, not queued.
        if (isAtLeastViewCreated()) {
            // Page index 1 means a first page, so old messages are cleared and it replaces the
            // list; any other index appends, e.g. page 2 adds after page 1's items.
            if (getPageIndex() == 1) {
                messages.clear();
            }
            messages.addAll(newMessages);
            messageAdapter.notifyDataSetChanged();
        }
    }

    protected void showTip(String tipText) {
        if (isAtLeastViewCreated()) {
            messageList.setVisibility(View.GONE);
            tipView.setText(tipText);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    protected void showList() {
        if (isAtLeastViewCreated()) {
            messageList.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }
    }

    private void initViews(View rootView) {
        tipView = (TextView) rootView.findViewById(R.id.view_list_tip);
        messageList = (LoadMoreRecycleView) rootView.findViewById(R.id.message_list);
        messageAdapter = createAdapter(getContext(), messages);
        messageList.setAdapter(messageAdapter);
        messageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        messageList.setOnLoadMoreListener(loadMoreListener);
    }

    protected void stopLoading() {
        // Checks the field rather than the view state, so this does nothing only until initViews
        // has run.
        if (null != messageList) {
            messageList.setLoading(false);
        }
    }
}
