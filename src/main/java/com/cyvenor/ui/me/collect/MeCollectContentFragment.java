/*
 * Shows one tab of the user's collected content as a pull-to-refresh, paged list and reports
 * selection changes to a CollectView listener. onInitializeUI builds the adapter and refresh
 * handler before onInitializeData creates the presenter and sends a refresh message, which starts
 * the pull-to-refresh and ends in refreshData. refreshData and loadMore ask the presenter for a
 * page and set the shared loading flag, and the loaded callbacks clear it, merge or replace the
 * adapter data and push the current selection to the listener. Edit mode and select-all state are
 * set from outside and mirrored into the adapter.
 */
package com.cyvenor.ui.me.collect;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.CollectListForLoggedEntity;
import com.rallerel.imgo.entity.CollectListForUnLoggedEntity;
import com.rallerel.imgo.entity.UserCollectItem;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.personalcenter.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MeCollectContentFragment extends BaseFragment2 implements CollectContentView {

    /**
     * Passed to the adapter as its listType and to the presenter with each page request; set it
     * before the view is initialized, since the adapter reads it only once.
     */
    @TrackedField
    private int collectType;
    @TrackedField
    private String emptyName;
    private MeCollectContentPresenter presenter;
    /**
     * Chooses the presenter's logged-in or logged-out request; load-more paging only runs when
     * true.
     */
    private boolean loggedIn;
    private boolean editMode;
    /**
     * Select-all state passed to the listener and used to select newly loaded rows while in edit
     * mode.
     */
    private boolean checkedAll;
    /**
     * Guards against overlapping requests: set once the presenter accepts a request, cleared by
     * finishLoading on success or failure.
     */
    @TrackedField
    private boolean loading;

    /**
     * Last page requested, starting at 1; loadMore advances it before the response arrives and an
     * empty logged-in response steps it back.
     */
    @TrackedField
    protected int page = 1;
    /**
     * Item count from the logged-in response; 0 means unknown and disables the end-of-list check
     * in loadMore.
     */
    private int total;

    @BindView(R.id.emptyLayout)
    protected View mEmptyLayout;
    @BindView(R.id.tvDesc)
    protected TextView tvDesc;
    @BindView(com.rallerel.imgo.activity.R.id.rvList)
    protected MGRecyclerView mRecyclerView;
    @BindView(com.rallerel.imgo.activity.R.id.ptrFrameLayout)
    protected CusPtrFrameLayout mPtrFrameLayout;
    private CollectView listener;
    private MeCollectContentAdapter adapter;

    private static final int pageSize = 30;

    public static MeCollectContentFragment newInstance(final Bundle bundle) {
        MeCollectContentFragment fragment = new MeCollectContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public void setEmptyName(String emptyName) {
        this.emptyName = emptyName;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setCheckedAll(boolean checkedAll) {
        this.checkedAll = checkedAll;
    }

    public boolean isCheckedAll() {
        return checkedAll;
    }

    /**
     * Entering edit mode on an empty list stops after storing the flag, leaving the adapter and
     * listener untouched; otherwise every selection is cleared and the listener is told the new
     * mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (adapter != null) {
            if (adapter.isEmpty() && this.editMode) {
                return;
            }
            adapter.setEditMode(editMode);
            adapter.selectAll(false);
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.notifySelectedItems(collectType, editMode, checkedAll, adapter.getSelectedItems());
            }
        } else {
            // Before the view exists the listener still hears the mode change, with no selected
            // items.
            if (listener != null) {
                listener.notifySelectedItems(collectType, editMode, checkedAll, null);
            }
        }
    }

    public void setListener(@NonNull CollectView listener) {
        this.listener = listener;
    }

    public void notifySelectionChanged() {
        if (listener != null && adapter != null) {
            listener.notifySelectedItems(collectType, editMode, checkedAll, adapter.getSelectedItems());
        }
    }

    /**
     * If anything is selected the selection is inverted rather than cleared, e.g. 2 of 5 selected
     * becomes the other 3; with nothing selected every item is selected. Returns false with no
     * adapter or an empty list, in which case only checkedAll changes.
     */
    public boolean toggleSelectAll(boolean select) {
        setCheckedAll(select);

        if (adapter != null) {
            if (adapter.getSelectedCount() > 0) {
                if (adapter.invertSelection()) {
                    adapter.notifyDataSetChanged();

                    if (listener != null) {
                        listener.notifySelectedItems(collectType, editMode, select, adapter.getSelectedItems());
                    }
                    return true;
                }
            } else {
                if (adapter.selectAll(true)) {
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.notifySelectedItems(collectType, editMode, select, adapter.getSelectedItems());
                    }
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    protected void onInitializeUI(@NonNull View containerView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(containerView, savedInstanceState);
        // Keeps a sideways swipe from starting a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(@NonNull PtrFrameLayout frame, @NonNull View content,
                    @Nullable View header) {
                // Refresh may start only when the list is scrolled to its top, per the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(@NonNull PtrFrameLayout frame) {
                refreshData();
            }
        });

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Logged-out lists are never paged past the first request.
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loggedIn) {
                    loadMore();
                }
            }

            @Override
            public void onLoadFinish() {

            }
        });
        adapter = new MeCollectContentAdapter(getContext(), collectType);
        adapter.setEditMode(editMode);
        mRecyclerView.setAdapter(adapter);
        // Row clicks in edit mode only report the selection, which the adapter has already
        // toggled; otherwise the presenter plays the clicked item.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter == null) {
                    return;
                }
                if (editMode) {
                    if (listener != null) {
                        listener.notifySelectedItems(collectType, editMode, checkedAll, adapter.getSelectedItems());
                    }
                } else if (presenter != null) {
                    presenter.playCollectItem(getActivity(), adapter.getItem(position));
                }
            }
        });

        // The empty-state text fills emptyName into the me_collect_tab_empty format; without a
        // name it is blank.
        if (!TextUtils.isEmpty(emptyName)) {
            tvDesc.setText(String.format(getString(R.string.me_collect_tab_empty), emptyName));
        } else {
            tvDesc.setText("");
        }
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The presenter must exist before the refresh message is handled, or requestPage returns
        // false and the load stops at once.
        presenter = new MeCollectContentPresenter(this);

        sendMessage(LoadType.refresh);
    }


    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        return getAdapter();
    }

    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
        case LoadType.refresh:
            if (mPtrFrameLayout != null) {
                // autoRefresh drives the pull-to-refresh header, whose handler calls refreshData,
                // so the first load runs like a user pull.
                mPtrFrameLayout.autoRefresh();
            }
            break;
        case LoadType.loadMore:

            break;

        default:
            break;
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onDestroyView() {
        // Dropping the presenter makes requestPage fail until onInitializeData runs again, and
        // page and loading start over.
        resetState();
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.destroy();
            mPtrFrameLayout = null;
        }
        super.onDestroyView();
    }

    public int getCollectType() {
        return collectType;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Nullable
    public List<UserCollectItem> getSelectedItems() {
        if (adapter != null) {
            return adapter.getSelectedItems();
        }
        return null;
    }

    @Nullable
    public List<UserCollectItem> getAllItems() {
        if (adapter != null) {
            return adapter.getData();
        }
        return null;
    }

    @Nullable
    public boolean removeSelected() {
        if (adapter != null) {
            if (adapter.removeSelected()) {
                adapter.notifyDataSetChanged();
                return true;
            }
            return false;

        }
        return false;
    }

    /**
     * A refresh while a request is running is dismissed by completing the pull animation; page is
     * reset to 1 only after the presenter accepts the request.
     */
    protected boolean refreshData() {
        if (loading) {
            if (mPtrFrameLayout != null) {
                mPtrFrameLayout.refreshComplete();
            }
            return false;
        }

        if (requestPage(loggedIn, 1)) {
            page = 1;
            loading = true;
            return true;
        }

        // Also ends the header animation when the request could not be started.
        finishLoading();
        return false;
    }

    protected void finishLoading() {
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
        }
        loading = false;
    }

    protected boolean loadMore() {
        // Stops when a request is running or the list already holds total items, e.g. total 45
        // with 45 rows loaded; with total still 0 the check is skipped.
        if (loading || (total != 0 && adapter != null && adapter.getItemCount() >= total)) {
            if (mPtrFrameLayout != null) {
                mPtrFrameLayout.refreshComplete();
            }
            return false;
        }

        // Requests page + 1 and only advances page if the presenter accepted it, e.g. page 2 asks
        // for 3.
        if (requestPage(loggedIn, page + 1)) {
            page++;
            loading = true;
            return true;
        }

        finishLoading();
        return false;
    }

    /**
     * False when the presenter is gone, as after onDestroyView.
     */
    private boolean requestPage(final boolean loggedIn, int page) {
        return presenter != null && presenter.requestCollectWithType(getContext(), loggedIn, collectType, page,
                pageSize);
    }

    private void resetState() {
        presenter = null;
        loading = false;
        page = 1;
    }

    @Override
    public void onLoadFailed() {
        finishLoading();
    }

    @Override
    public void showEmpty() {
        DialogUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
        DialogUtils.setViewVisibility(mPtrFrameLayout, View.GONE);
    }

    @Override
    public void showContent() {
        DialogUtils.setViewVisibility(mEmptyLayout, View.GONE);
        DialogUtils.setViewVisibility(mPtrFrameLayout, View.VISIBLE);
    }

    @Override
    public void onLoggedListLoaded(final boolean record, @Nullable final CollectListForLoggedEntity entity) {
        finishLoading();
        List<UserCollectItem> list = new ArrayList<>();
        if (entity != null && entity.data != null) {
            // A response without data leaves the last known total.
            total = entity.data.count;
            if (entity.data.list != null) {
                list.addAll(entity.data.list);
            }
        }

        // An empty page undoes the step made by loadMore, never going below 1, e.g. page 3 coming
        // back empty returns to 2.
        if (list.isEmpty()) {
            page--;
            if (page < 1) {
                page = 1;
            }
        }

        // record true appends this page after the current rows; false replaces them, but an empty
        // page keeps the old rows. While edit mode and select-all are both on, the new rows are
        // selected too.
        if (record) {
            if (adapter != null) {
                List<UserCollectItem> items = adapter.getData();
                if (items != null) {
                    // Existing rows go first so the new page lands after them.
                    list.addAll(0, items);
                }
                adapter.setData(list);
                if (isEditMode() && isCheckedAll()) {
                    adapter.selectAll(true);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (adapter != null) {
            if (!list.isEmpty()) {
                adapter.setData(list);
                if (isEditMode() && isCheckedAll()) {
                    adapter.selectAll(true);
                }
                adapter.notifyDataSetChanged();
            }
        }

        if (listener != null) {
            listener.notifySelectedItems(collectType, editMode, checkedAll, adapter.getSelectedItems());
        }
    }

    /**
     * Same merge as the logged-in case, except that total and page are not touched.
     */
    @Override
    public void onUnloggedListLoaded(final boolean record, @Nullable final CollectListForUnLoggedEntity entity) {
        finishLoading();
        List<UserCollectItem> list = new ArrayList<>();
        if (entity != null && entity.data != null) {
            list.addAll(entity.data);
        }

        if (record) {
            if (adapter != null) {
                List<UserCollectItem> items = adapter.getData();
                if (items != null) {
                    list.addAll(0, items);
                }
                adapter.setData(list);
                if (isEditMode() && isCheckedAll()) {
                    adapter.selectAll(true);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (adapter != null) {
            if (!list.isEmpty()) {
                adapter.setData(list);
                if (isEditMode() && isCheckedAll()) {
                    adapter.selectAll(true);
                }
                adapter.notifyDataSetChanged();
            }
        }

        if (listener != null) {
            listener.notifySelectedItems(collectType, editMode, checkedAll, adapter.getSelectedItems());
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        // Refresh counts as enabled only when the adapter exists and holds rows.
        if (adapter == null) {
            return false;
        }
        return !adapter.isEmpty();
    }

    public MeCollectContentAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void autoRefresh() {
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.autoRefresh();
        }
    }

    @Override
    protected final int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_me_collect_content;
    }

    /**
     * Message codes dispatched in onHandleMessage.
     */
    protected static final class LoadType {
        public static final byte refresh = 0x01;
        public static final byte loadMore = 0x02;
    }
}
