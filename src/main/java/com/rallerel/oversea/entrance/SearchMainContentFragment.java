/*
 * Hosts the search entry page: a list of history and MinoTro items, an edit widget for the query,
 * and a child container that shows suggestions or results. onInitializeUI builds the views and
 * attaches the listeners. onInitializeData, which needs the edit widget created there, creates the
 * view models and observes their LiveData. Each observer is a private handler that wraps its call
 * in a join point and an invoker and hands it to LibTryCatchRuntimeAspect. Content results arrive
 * as typed events that replace, append to or change the top of the shared items list, each
 * followed by the matching adapter notification.
 */
package com.rallerel.oversea.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aopreflect.JoinPointFactory;
import app.core.AppContext;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.entrance.adater.SearchMainContentAdapter;
import com.rallerel.oversea.entrance.viewmodel.MinoTroViewModel;
import com.rallerel.oversea.entrance.viewmodel.SearchActionViewModel;
import com.rallerel.oversea.entrance.widget.SearchFragmentSwitcher;
import com.rallerel.oversea.entrance.widget.SearchMainEditWidget;
import com.rallerel.oversea.inventory.report.InventoryListExposureReporter;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.search.bean.SearchHotWordsEntity;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;
import com.rallerel.oversea.search.report.SearchPvLob;
import com.rallerel.oversea.search.viewmodel.SearchHotWordViewModel;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.MGRefreshLayout;

import app.referrer.PathHistory;

import searchitem.ItemTypeProvider;
import searchitem.NetworkErrorItem;
import searchitem.TopListItem;

import searchlistener.HistoryActionListener;
import searchlistener.SearchContentListener;

import searchutil.SequenceIdUtils;

import channel.AppSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;

public class SearchMainContentFragment extends RootFragment {
    //织入切面用到的连接点静态信息
    public static JoinPoint.StaticPart softInputActionStaticPart;
    /**
     * Each static part is built once in ajc$preClinit by the static initializer and is shared by
     * every call of the matching private handler.
     */
    public static JoinPoint.StaticPart hotWordsStaticPart;
    public static JoinPoint.StaticPart searchInputTextStaticPart;
    public static JoinPoint.StaticPart searchRequestStaticPart;
    public static JoinPoint.StaticPart dataEventStaticPart;

    static {
        ajc$preClinit();
    }

    public RecyclerView recyclerView;
    public SearchMainEditWidget editWidget;
    public SearchMainContentAdapter adapter;
    /**
     * Source of the data events handled by handleDataEvent; the history listener also clears
     * history and adds searches through it.
     */
    public SearchMainContentViewModel contentViewModel;
    /**
     * Its queryState, searchTextLiveData and typeLiveData are observed by the handlers below; the
     * edit widget and both listener classes call into it.
     */
    public SearchActionViewModel actionViewModel;

    public MGRefreshLayout refreshLayout;
    /**
     * Given the child fragment manager, a container id and refreshLayout; jumpToSearchResult and
     * applySearchKeyword drive it.
     */
    public SearchFragmentSwitcher childContainer;

    public SearchHotWordViewModel hotWordViewModel;

    /**
     * Collects exposures cached through searchContentListener. report() is called on scroll idle,
     * after a delayed pass following a full reload and on request, and reportAndClear() is called
     * in onDestroy.
     */
    public InventoryListExposureReporter exposureReporter = new InventoryListExposureReporter();

    /**
     * The single list backing the adapter. Every change below is made in place and followed by a
     * notify call with matching positions, so list and adapter must stay in step.
     */
    public final List<ItemTypeProvider> items = new ArrayList<>();

    /**
     * Fills the five static parts, one per private handler. Each part describes its handler's
     * name, declaring class, parameter type and name, and void return.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("SearchMainContentFragment.java", SearchMainContentFragment.class);
        softInputActionStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleSoftInputAction", "com.rallerel.oversea.entrance.SearchMainContentFragment",
                "java.lang.Integer", "integer", "", "void"), 139);
        hotWordsStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "updateHotWords", "com.rallerel.oversea.entrance.SearchMainContentFragment", "java.util.List",
                "hotWords", "", "void"), 151);
        searchInputTextStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleSearchInputText", "com.rallerel.oversea.entrance.SearchMainContentFragment",
                "java.lang.String", "inputText", "", "void"), 156);
        searchRequestStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleSearchRequest", "com.rallerel.oversea.entrance.SearchMainContentFragment",
                "com.rallerel.oversea.entrance.viewmodel.SearchActionViewModel$SearchQueryState", "searchRequest", "",
                "void"), 181);
        dataEventStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleDataEvent", "com.rallerel.oversea.entrance.SearchMainContentFragment",
                "com.rallerel.oversea.entrance.SearchMainContentViewModel$DataResult", "dataResult", "", "void"), 194);
    }

    @Override
    public int obtainLayoutResourceId() {
        return com.rallerel.oversea.search.SearchResourceIds.LayoutResourceIds.fragment_search_main_content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // editWidget is created in onInitializeUI, so it can still be null if the view was never
        // built.
        if (editWidget != null) editWidget.lockInput();
        // Flushes the exposures the reporter still holds before the fragment goes away.
        exposureReporter.reportAndClear();
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Stays null when the fragment has no activity, and loadHistory then receives null.
        List tmpList = null;
        if (getActivity() != null) {
            // Scoped to the activity, so this is the same view model instance any other fragment
            // of that activity gets.
            MinoTroViewModel viewModel = new ViewModelProvider(getActivity())
                    .get(com.rallerel.oversea.entrance.viewmodel.MinoTroViewModel.class);
            tmpList = viewModel.getList();
        }
        //内容信息viewModel
        contentViewModel = new ViewModelProvider(this).get(SearchMainContentViewModel.class);
        // Observers are bound to the view lifecycle, so they stop with the view, and
        // getViewLifecycleOwner needs the view to exist already.
        contentViewModel.resultLiveData.observe(getViewLifecycleOwner(), this::handleDataEvent);
        contentViewModel.loadHistory(tmpList);

        //行为信息viewModel
        actionViewModel = new ViewModelProvider(this).get(SearchActionViewModel.class);
        // editWidget must already exist from onInitializeUI; otherwise this line throws
        // NullPointerException.
        editWidget.setListener(actionViewModel);
        actionViewModel.queryState.observe(getViewLifecycleOwner(), this::handleSearchRequest);
        actionViewModel.searchTextLiveData.observe(getViewLifecycleOwner(), this::handleSearchInputText);
        // Each of these observers is a private handler routed through the aspect, and each is
        // described by one of the static parts above.
        actionViewModel.typeLiveData.observe(getViewLifecycleOwner(), this::handleSoftInputAction);

        //搜索热词
        hotWordViewModel = new ViewModelProvider(this).get(SearchHotWordViewModel.class);
        hotWordViewModel.hotWords.observe(getViewLifecycleOwner(), this::updateHotWords);
        hotWordViewModel.requestHotWords(0, "");
    }

    @Override
    public void onInitializeUI(View root, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(root, savedInstanceState);
        // Sizes the placeholder to the status bar height so the content starts below the status
        // bar.
        root.findViewById(com.rallerel.oversea.search.SearchResourceIds.ViewResourceIds.statusBarPlaceHolder)
                .getLayoutParams().height = ScreenUtil.getStatusBarHeight(AppContext.getContext());
        //顶层刷新布局
        refreshLayout = root.findViewById(com.rallerel.oversea.search.SearchResourceIds.ViewResourceIds.refreshLayout);
        // Refresh, load-more and over-scroll are all turned off; the layout is also handed to
        // childContainer below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        //列表
        recyclerView = root.findViewById(com.rallerel.oversea.search.SearchResourceIds.ViewResourceIds.recyclerView);
        // This listener sends the soft input action when the list moves; scrollListener, added
        // after the layout manager, reports exposures when scrolling stops.
        recyclerView.addOnScrollListener(new SearchMainContentFragment$1(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new SearchMainContentAdapter(getActivity());

        // The adapter gets the same items list that the data event handlers mutate and then
        // notify.
        adapter.setData(items);
        // deleteHistoryListener and searchContentListener are field initializers, which run at
        // construction, so both are set before this method runs.
        adapter.setHistoryActionListener(deleteHistoryListener);
        adapter.setSearchContentListener(searchContentListener);
        recyclerView.setAdapter(adapter);

        childContainer = new SearchFragmentSwitcher(getChildFragmentManager(), com.rallerel.oversea.search.SearchResourceIds.ViewResourceIds.searchChildContainer, refreshLayout);
        // Created last; onInitializeData, onVisibleChanged, onDestroy and the static handlers all
        // use this field.
        editWidget = new SearchMainEditWidget(root, getContext());
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            SearchPvLob lob = new SearchPvLob();
            // Example: pendingRef x gives sobody vipStatus followed by &x; an empty pendingRef
            // adds nothing.
            String ref = TextUtils.isEmpty(PathHistory.pendingRef) ? "" : "&" + PathHistory.pendingRef;
            lob.sobody = AppSession.getInstance().vipStatus + ref;
            ReportManager.getInstance().reportPv("so_search", lob);
            MGDCManager.getInstance().enterScene("search", this);
            MGDCManager.getInstance().onEvent("page");
        }
        // editWidget may still be null if the view has not been built yet.
        if (editWidget != null) {
            editWidget.onPageVisibleChanged(visible);
        }
    }

    //数据回调
    @WithTryCatchRuntime
    private void handleDataEvent(SearchMainContentViewModel.DataResult dataResult) {
        try {
            // The join point records this call and its argument; the array below follows the
            // fragment, argument, join point order the invoker reads.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(dataEventStaticPart, this, this, dataResult);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, dataResult, joinPoint};
            aspect.excuteWithTryCatch(new DataEventInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Anything thrown, checked or not, leaves unwrapped through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Dispatches on dataResult.type: 1 replaces the list, 2 puts historyData at the top, 3 removes
     * the top item and 4 appends more MinoTro items; any other type is ignored. dataResult must be
     * non-null, since its type is read before any check.
     */
    public static final void dispatchDataEvent(SearchMainContentFragment fragment, SearchMainContentViewModel.DataResult dataResult, JoinPoint joinPoint) {
        switch (dataResult.type) {
            case 1:
                fragment.replaceItems(dataResult);
                break;
            case 2:
                // Type 2 requires historyData to be a TopListItem, or this cast throws
                // ClassCastException.
                fragment.insertTopItem((TopListItem) dataResult.historyData);
                break;
            case 3:
                fragment.removeMinotroTop();
                break;
            case 4:
                fragment.appendItems(dataResult);
                break;
        }
    }

    public final void replaceItems(SearchMainContentViewModel.DataResult dataResult) {
        if (dataResult == null) return;
        // Rebuilt in order: the history item first if present, then either the MinoTro items or a
        // single network error item. Example: history plus 3 entries gives 4 items; history with
        // an empty list gives the history item and then the error item.
        items.clear();
        if (dataResult.historyData != null) items.add(dataResult.historyData);
        if (!CollectionUtils.isEmpty(dataResult.minoTroList)) {
            items.addAll(dataResult.minoTroList);
            //需要再报一次
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        exposureReporter.report();
                    }
                }
            }, 1500);
        } else {
            items.add(new NetworkErrorItem(getString(com.rallerel.oversea.search.SearchResourceIds.StringResourceIds.network_failed_retry)));
        }
        // A full reload, so every position is rebound.
        adapter.notifyDataSetChanged();
    }

    public final void appendItems(SearchMainContentViewModel.DataResult dataResult) {
        // Without new entries nothing changes, so the type 3 item stays in place.
        if (dataResult == null || CollectionUtils.isEmpty(dataResult.minoTroList)) return;
        // Drops the first type 3 item before appending and tells the adapter its old position.
        int offset = removeFirstTypeThreeItem(items);
        if (offset >= 0) {
            adapter.notifyItemRemoved(offset);
        }
        // Read after the removal so the inserted range starts at the right place. Example: 6 items
        // with type 3 at index 5 leave 5, so 4 new entries give notifyItemRangeInserted(5, 4).
        int originSize = items.size();
        items.addAll(dataResult.minoTroList);
        adapter.notifyItemRangeInserted(originSize, dataResult.minoTroList.size());
    }

    /**
     * Removes a type 1 item at position 0, if there is one. The new first item then gets
     * notifyItemChanged with the PAY_LOAD_CHANGE_MINOTRO_TOP payload, which reaches the adapter's
     * bind call for a partial rebind.
     */
    private void removeMinotroTop() {
        if (CollectionUtils.isEmpty(items)) return;
        // Only a type 1 item counts as the top; any other first item leaves the list untouched.
        if (items.get(0).getItemType() == 1) {
            items.remove(0);
            adapter.notifyItemRemoved(0);
            if (!items.isEmpty()) {
                adapter.notifyItemChanged(0, "PAY_LOAD_CHANGE_MINOTRO_TOP");
            }
        }
    }

    /**
     * 移除第一个 type==3 的item
     *
     * @return 返回被移除的item position， 返回-1 表示没有移除
     */
    public final int removeFirstTypeThreeItem(List<ItemTypeProvider> list) {
        if (CollectionUtils.isEmpty(list)) return -1;
        // An empty list returns -1 at once. The loop uses the iterator so the element can be
        // removed during it, and cursor counts the items skipped. Example: item types 1, 2, 3, 3
        // remove index 2 and return 2, leaving the later type 3 in place.
        int cursor = 0;
        Iterator<ItemTypeProvider> iterator = list.iterator();
        while (iterator.hasNext()) {
            ItemTypeProvider itemTypeProvider = iterator.next();
            if (itemTypeProvider.getItemType() == 3) {
                iterator.remove();
                return cursor;
            }
            cursor++;
        }
        return -1;
    }

    public final void insertTopItem(TopListItem historyData) {
        if (historyData == null) return;
        // A type 1 item at index 0 is taken as the current top; otherwise there is no top item
        // yet.
        if (CollectionUtils.isEmpty(items) || items.get(0).getItemType() != 1) {
            items.add(0, historyData);
            adapter.notifyItemInserted(0);
            // The old first item now sits at index 1 and gets the payload change; the list then
            // scrolls so the new top is visible.
            if (items.size() > 1) {
                adapter.notifyItemChanged(1, "PAY_LOAD_CHANGE_MINOTRO_TOP");
            }
            recyclerView.scrollToPosition(0);
        } else {
            // The existing top must be a TopListItem. Its extraData is carried to the replacement
            // before the replacement takes index 0, and no scroll happens in this branch.
            TopListItem currentTopItem = (TopListItem) items.remove(0);
            historyData.extraData = currentTopItem.extraData;
            items.add(0, historyData);
            adapter.notifyItemChanged(0);
        }
    }

    //搜索结果请求，比如走到搜索结果页
    @WithTryCatchRuntime
    private void handleSearchRequest(SearchActionViewModel.SearchQueryState state) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(searchRequestStaticPart, this, this, state);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The same order as the other handlers: fragment, argument, join point.
            Object[] values = {this, state, joinPoint};
            aspect.excuteWithTryCatch(new SearchRequestInvoker(values).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void handleSearchInputText(String searchText) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(searchInputTextStaticPart, this, this, searchText);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] values = {this, searchText, joinPoint};
            // The order must match the invoker's reads: fragment, search text, join point.
            aspect.excuteWithTryCatch(new SearchInputTextInvoker(values).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    //是否显示软键盘的逻辑处理
    @WithTryCatchRuntime
    private void handleSoftInputAction(Integer type) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(softInputActionStaticPart, this, this, type);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] values = {this, type, joinPoint};
            // The order must match SoftInputActionInvoker.run: fragment, Integer type, join point.
            aspect.excuteWithTryCatch(new SoftInputActionInvoker(values).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    private void updateHotWords(List<SearchHotWordsEntity.HotWord> hotWords) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(SearchMainContentFragment.hotWordsStaticPart, this, this, hotWords);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] values = {this, hotWords, joinPoint};
            // The order must match HotWordsInvoker.run: fragment, hot word list, join point.
            aspect.excuteWithTryCatch(new HotWordsInvoker(values).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * A field initializer that runs at construction, so onInitializeUI can hand it to the adapter.
     */
    public HistoryActionListener deleteHistoryListener = new SearchMainContentFragment$3(this);

    /**
     * Adapter callbacks: exposure caching and reporting go to exposureReporter, and loading more
     * MinoTro data goes to the content view model.
     */
    public SearchContentListener searchContentListener = new SearchContentListener() {

        @Override
        public void cacheExposure(String position, SearchMinoTroEntity.ItemData data) {
            exposureReporter.cache(position, data);
        }

        @Override
        public void loadMinoTro() {
            contentViewModel.requestMinoTroData(1);
        }

        @Override
        public void reportExposure() {
            exposureReporter.report();
        }

        @Override
        public Activity getActivity() {
            return mActivity;
        }
    };


    /**
     * Kept as a field so onInitializeUI adds this one instance, whose hasScrolled flag tracks
     * scrolling for its whole life.
     */
    public RecyclerView.OnScrollListener scrollListener = new SearchMainContentFragment$5(this);

    /**
     * 列表上的词，点击跳转到搜索结果页
     */
    public static final void jumpToSearchResult(SearchMainContentFragment fragment, SearchActionViewModel.SearchQueryState state, JoinPoint joinPoint) {
        // Opens results for state.query with its type and a new sequence id, records the query in
        // history and echoes it into the edit widget. It then reports the search with the same
        // query and type.
        Bundle bundle = new Bundle();
        bundle.putString("jump_search_keyword", state.query);
        bundle.putInt("type", state.type);
        bundle.putString("seqId", SequenceIdUtils.getSeqId());
        fragment.childContainer.showSearchResult(bundle);
        fragment.contentViewModel.addSearchHistory(state.query);
        fragment.editWidget.setQueryText(state.query);
        fragment.actionViewModel.reportSearchFromType(state.query, state.type, 1, null);
    }

    //软键盘隐显
    public static final void toggleInputVisibility(SearchMainContentFragment fragment, Integer type, JoinPoint joinPoint) throws Throwable {
        // A null type returns before the comparisons below unbox it, which would otherwise throw
        // NullPointerException; types other than 1 and 2 do nothing.
        if (type == null || fragment.editWidget == null) return;
        if (type == 1) {
            fragment.editWidget.showInputJust();
        } else if (type == 2) {
            fragment.editWidget.hideInputJust();
        }
    }

    public static final void applyHotWords(SearchMainContentFragment fragment, List hotWords, JoinPoint joinPoint) {
        // editWidget must already be built, or this throws NullPointerException.
        fragment.editWidget.setHotWords(hotWords);
    }

    public static final void applySearchKeyword(SearchMainContentFragment fragment, String keyword, JoinPoint joinPoint) {
        fragment.childContainer.showSuggestions(keyword);
    }

    /**
     * Static accessors through which the listener classes in this package reach the fragment's
     * view models, reporter, activity and destroyed state.
     */
    public static SearchActionViewModel accessActionViewModel(SearchMainContentFragment fragment) {
        return fragment.actionViewModel;
    }

    public static boolean accessIsDestroyed(SearchMainContentFragment fragment) {
        return fragment.isDestroyed();
    }

    public static InventoryListExposureReporter accessExposureReporter(SearchMainContentFragment fragment) {
        return fragment.exposureReporter;
    }

    public static SearchMainContentViewModel accessContentViewModel(SearchMainContentFragment fragment) {
        return fragment.contentViewModel;
    }

    public static Activity accessActivity(SearchMainContentFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Throws its argument unchanged through an unchecked, erased cast, so checked exceptions pass
     * without a throws clause; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
