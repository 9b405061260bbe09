package com.rallerel.oversea.me.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.me.data.MessageGetListNoticeEntity;

import app.me.MessageNoticeAdapter;
import app.me.viewmodel.AddDrawCall;
import app.me.viewmodel.MessageListViewModel;
import res.R;

/**
 * The message centre's notice list: the first page of notices on opening, the next page when the
 * list is scrolled to its end, and an empty text when the first answer holds no notice.
 */
public class MessageNoticeFragment extends RootFragment {

    public MessageListViewModel viewModel;
    public MessageNoticeAdapter adapter;
    public RecyclerView listView;
    public View emptyView;
    /** False once a next page came back empty (type 6): the list has no more to load. */
    public boolean hasMore = true;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.me_fragment_message_notice;
    }

    @Override
    protected void onInitializeUI(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        listView = view.findViewById(R.id.rvMessageNotice);
        emptyView = view.findViewById(R.id.tvMessageNoticeEmpty);
        adapter = new MessageNoticeAdapter(getContext());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (hasMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadNextPage();
                }
            }
        });

        viewModel = new ViewModelProvider(this).get(MessageListViewModel.class);
        viewModel.getRefreshLive().observe(getViewLifecycleOwner(), this::showFirstPage);
        viewModel.getMoreLive().observe(getViewLifecycleOwner(), this::showNextPage);
        viewModel.getStateLive2().observe(getViewLifecycleOwner(), this::applyState);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        viewModel.loadFirstPage();
    }

    public void showFirstPage(MessageGetListNoticeEntity entity) {
        adapter.clear();
        showNextPage(entity);
    }

    public void showNextPage(MessageGetListNoticeEntity entity) {
        if (entity != null && entity.data != null) {
            // The adapter's addAllFirst appends at the end of the list.
            adapter.addAllFirst(entity.data.messageList);
        }
        adapter.notifyDataSetChanged();
    }

    public void applyState(AddDrawCall call) {
        if (call.type == 6) {
            hasMore = false;
        }
        emptyView.setVisibility(call.state == 1 ? View.VISIBLE : View.GONE);
    }
}
