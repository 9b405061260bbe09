/*
 * Shows the search page's history words, a hot-recommendation list and a paged list fed by
 * MinoTroManager, with the history and hot sections living in the header of that paged
 * RecyclerView. onInitializeUI builds the paged list first, then finds the history and hot views
 * inside its header; hotViewModel's LiveData feeds bindHotRecommend, and MinoTroManager calls
 * onProgress as items are added. History words are read when the fragment becomes visible and laid
 * out in a ShowMoreFlexLayout with a more button. Touching or scrolling any section calls
 * collapseParent, and word or item clicks hand the search to a parent SearchFragment.
 */
package com.rallerel.oversea.search;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.search.adapter.SearchHotRecommendAdapter;
import com.rallerel.oversea.search.adapter.SearchMinoTroAdapter;
import com.rallerel.oversea.search.bean.SearchHotRecommendEntity;
import com.rallerel.oversea.search.report.SearchPvLob;
import com.rallerel.oversea.search.viewmodel.MinoTroManager;
import com.rallerel.oversea.search.viewmodel.SearchHotRecommendViewModel;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.flex.ShowMoreFlexLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

import app.core.AppContext;
import app.referrer.PathHistory;
import channel.AppSession;
import app.util7.CollectionUtils;
import device.DensityUtils;
import app.util7.PrefsKeys;
import listener.ItemClickListener;
import searchutil.SequenceIdUtils;
import scheme.dispatch.SchemeOpener;

public class SearchHistoryHotFragment extends RootFragment implements View.OnClickListener, ItemClickListener<SearchHotRecommendEntity.DataBean.HotRecommendContent>, MinoTroManager.Listener{

    /**
     * Preference key that clearHistory overwrites with an empty string.
     */
    public static final String HISTORY_TAG = "search_history";
    /**
     * Row limits passed to showMore when words are shown or cleared; after the more button is
     * pressed, applyShowMore gets MAX_ROWS for both limits.
     */
    public static final int MIN_ROWS = 1;
    public static final int MAX_ROWS = 5;
    public LinearLayout historyContainer;
    public ShowMoreFlexLayout historyFlowLayout;
    public RelativeLayout hotContainer;
    public TextView hotTitle;
    public MGRecyclerView hotRecycler;
    public SearchHotRecommendAdapter hotAdapter;
    public MGRecyclerView minoTroRecycler;
    public SearchMinoTroAdapter minoTroAdapter;
    public View minoTroHeaderView;
    /**
     * Starts true so the first onScrolled callback from hotRecycler does not collapse the parent;
     * every later callback does.
     */
    public boolean canCollapse = true;
    /**
     * Last non-empty word list shown, which onMoreClick reuses to rebuild the layout.
     */
    public List<String> historyWords;
    /**
     * Left null when onCreate runs without an activity; reloadData checks for that.
     */
    public SearchHotRecommendViewModel hotViewModel;

    /**
     * Sample word that getItemWidth measures in place of the real item, so every item width it
     * reports is the width of this one word.
     */
    public final static String placeholderText = "测试";

    @Override
    public int obtainLayoutResourceId() {
        return SearchResourceIds.LayoutResourceIds.fragment_search_history_hot_new;
    }


    @Override
    public boolean needNightModeChangeState() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Calling the factory's create directly builds a new instance on each onCreate instead
            // of one kept in a ViewModelStore; the cast requires AppContext.getContext to return
            // the Application.
            hotViewModel = (new ViewModelProvider.AndroidViewModelFactory((Application) AppContext.getContext())).create(SearchHotRecommendViewModel.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the MinoTroManager singleton so onProgress is not called
        // after the views are gone.
        MinoTroManager.getInstance().clearListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible reloads history and reports the page view; hiding does nothing.
        if (!hidden) {
            onVisibilityChanged(true);
        }
    }

    /**
     * Asks for fresh hot data, then runs the visible-state handling; with no view model it returns
     * before doing either.
     */
    public void reloadData() {
        if (hotViewModel != null) {
            hotViewModel.requestHotRecommend();
        } else {
            return;
        }
        onVisibleChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Order matters: initMinoTroViews creates minoTroHeaderView, which the history and hot sections
     * are looked up in, and the touch listeners below need the fields those init methods assign.
     */
    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        //片库数据加载
        initMinoTroViews(contentView);
        //历史搜索
        initHistoryViews(minoTroHeaderView);
        //热门推荐
        initHotViews(minoTroHeaderView);


        //触摸历史和热门区域时重置父页面搜索状态
        historyContainer.setOnTouchListener((view, motionEvent) -> onHistoryTouch(view, motionEvent));

        // Both touch handlers return false, so the gesture still reaches the history container and
        // the hot list after the parent is collapsed.
        hotRecycler.setOnTouchListener((view, motionEvent) -> onHotTouch(view, motionEvent));

    }

    /**
     * 初始化历史记录相关
     * @param contentView 头部视图
     */
    public final void initHistoryViews(View contentView) {
        historyContainer = contentView.findViewById(SearchResourceIds.ViewResourceIds.search_history_container);
        ((MgFrescoImageView) contentView.findViewById(SearchResourceIds.ViewResourceIds.search_history_delete)).setOnClickListener(this);
        historyFlowLayout = contentView.findViewById(SearchResourceIds.ViewResourceIds.search_history_flow_layout);
        // Screen width minus 20dp on each side; for example a 1080px screen at density 3 gives
        // 1080 - 60 * 2 = 960px.
        int iMaxWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.toPixelsFromDp(getContext(), 20f) * 2;
        historyFlowLayout.setMaxWidth(iMaxWidth);
        historyFlowLayout.setFlexListener(flexListener);
    }

    public final void initMinoTroViews(View contentView) {
        // Registered before the list is built; onDestroyView clears it again.
        MinoTroManager.getInstance().setListener(this);
        minoTroRecycler = contentView.findViewById(SearchResourceIds.ViewResourceIds.search_minotro_recycler);
        // The layout manager is set before the header is inflated against the list, which asks it
        // for the header's layout params.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        minoTroRecycler.setLayoutManager(linearLayoutManager);
        // With attachToRoot false the header is not added to the RecyclerView directly; the
        // adapter shows it through setHeaderView.
        minoTroHeaderView = LayoutInflater.from(getActivity()).inflate(
                SearchResourceIds.LayoutResourceIds.fragment_search_history_hot_new_head_view,
                minoTroRecycler,
                false
        );
        minoTroRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll of the paged list, whatever its cause, resets the parent's search
                // state.
                collapseParent();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        minoTroRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                collapseParent();
                // Returning false leaves the touch to the RecyclerView so scrolling still works.
                return false;
            }
        });
        // The adapter gets MinoTroManager's list; later additions are announced through onProgress
        // with notifyItemRangeInserted.
        minoTroAdapter = new SearchMinoTroAdapter(getActivity(), MinoTroManager.getInstance().getList());

        // Tail loading is tied to MinoTroManager: reaching the tail asks it to load, and its
        // isReady value is reported as the enabled flag.
        minoTroRecycler.setLoadingData(new MGRecyclerView.RecyclerLoadCallback() {
            @Override
            public void onReachTail() {
                MinoTroManager.getInstance().load();
            }

            @Override
            public boolean isEnabled() {
                return MinoTroManager.getInstance().isReady();
            }
        });

        // The header is set before the adapter is attached to the list.
        minoTroAdapter.setHeaderView(minoTroHeaderView);
        minoTroRecycler.setAdapter(minoTroAdapter);
    }

    /**
     * 初始化热点推荐相关UI
     * @param contentView 头部视图
     */
    public void initHotViews(View contentView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotContainer = contentView.findViewById(SearchResourceIds.ViewResourceIds.search_hot_container);
        hotTitle = contentView.findViewById(SearchResourceIds.ViewResourceIds.search_hot_title);
        hotRecycler = contentView.findViewById(SearchResourceIds.ViewResourceIds.search_hot_recycler);
        hotRecycler.setLayoutManager(linearLayoutManager);
        hotRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Trace: first callback sees canCollapse true, skips collapsing and sets it false;
                // the second and later callbacks all collapse the parent.
                if(!canCollapse){
                    collapseParent();
                }
                canCollapse = false;
            }
        });

        // Observed with the fragment as lifecycle owner, so results arrive only while it is at
        // least started; the request follows at once.
        hotViewModel.hotRecommend.observe(this, recommendContents -> bindHotRecommend(recommendContents));
        hotViewModel.requestHotRecommend();

    }

    public final void collapseParent() {
        // When the parent is not a SearchFragment nothing is reset.
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).resetSearchState();
        }
    }

    public final boolean onHistoryTouch(View view, MotionEvent motionEvent) {
        collapseParent();
        return false;
    }

    public final boolean onHotTouch(View view, MotionEvent motionEvent) {
        collapseParent();
        return false;
    }


    /**
     * 获取历史搜索词，并展示
     */
    @WithTryCatchRuntime
    private void getHistorySearchWords() {
        List<String> iterations = SequenceIdUtils.getSearchHistory();
        // A null or empty history hides the whole history section.
        if (CollectionUtils.isEmpty(iterations)) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
            refreshHistoryView(iterations);
            // Folds the rebuilt words to the MIN_ROWS and MAX_ROWS limits again.
            historyFlowLayout.showMore(MIN_ROWS, MAX_ROWS);
        }
    }

    @WithTryCatchRuntime
    private void refreshHistoryView(@Nullable List<String> items) {
        // Views are removed first, so a null or empty list leaves the layout empty while
        // historyWords keeps its earlier value.
        historyFlowLayout.removeAllViews();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        historyWords = items;
        for (String item : items) {
            View wordView = createWordView(item);
            // createWordView returns null for empty words, so blank entries add nothing.
            if (wordView != null) {
                historyFlowLayout.addViewToLine(wordView, createFlowLayoutParams());
                // The word is stored as the tag so onWordClick can read it back.
                wordView.setTag(item);
                wordView.setOnClickListener(view -> onWordClick(view));
            }
        }
    }

    public final LinearLayout.LayoutParams createFlowLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Spacing after each word: 15dp right, 5dp below, e.g. 45px and 15px at density 3.
        layoutParams.rightMargin = DensityUtils.toPixelsFromDp(getContext(), 15f);
        layoutParams.bottomMargin = DensityUtils.toPixelsFromDp(getContext(), 5f);
        return layoutParams;
    }

    private TextView createWordView(@Nullable String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // Inflated with no parent; only the inner tvName TextView is returned, and its tag holds
        // the word.
        View wordView = View.inflate(getActivity(), SearchResourceIds.LayoutResourceIds.item_search_history_word, null);
        TextView tvName = wordView.findViewById(SearchResourceIds.ViewResourceIds.tvName);
        tvName.setText(key);
        tvName.setTag(key);
        return tvName;
    }

    public final void onWordClick(View view) {
        // Relies on the tag set in refreshHistoryView or createWordView; history searches pass 1
        // as doSearch's second argument, hot items pass 4.
        String keyword = (String) view.getTag();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).doSearch(keyword, 1);
        }
    }

    public final TextView createMoreButton() {
        // The non-empty "a" only gets past createWordView's empty check; the text is cleared at
        // once so the button shows just its icon.
        TextView wordView = createWordView("a");
        wordView.setText("");
        wordView.setPadding(
                DensityUtils.toPixelsFromDp(getContext(), 12f),
                DensityUtils.toPixelsFromDp(getContext(), 7f),
                DensityUtils.toPixelsFromDp(getContext(), 12f),
                DensityUtils.toPixelsFromDp(getContext(), 7f)
        );
        wordView.setCompoundDrawablesWithIntrinsicBounds(SearchResourceIds.DrawableResourceIds.icon_search_more_unfold, 0, 0, 0);
        wordView.setOnClickListener(v -> onMoreClick(v));
        wordView.setLayoutParams(createFlowLayoutParams());
        return wordView;
    }

    public final void onMoreClick(View v) {
        // Rebuilds from the saved words and applies MAX_ROWS as both limits.
        refreshHistoryView(historyWords);
        historyFlowLayout.applyShowMore(MAX_ROWS, MAX_ROWS, null, null);
        collapseParent();
    }

    public ShowMoreFlexLayout.ShowMoreCallback flexListener = new ShowMoreFlexLayout.ShowMoreCallback() {

        @Override
        public int getItemWidth(View view) {
            // Ignores the view it is given and measures the placeholder word instead.
            TextView tv = createWordView(placeholderText);
            LinearLayout.LayoutParams layoutParams = createFlowLayoutParams();
            int viewWidth = layoutParams.leftMargin + layoutParams.rightMargin + historyFlowLayout.getViewWidth(tv);
            // Negative widths are clamped to 0.
            return viewWidth <= 0 ? 0 : viewWidth;
        }

        @Override
        public View getMoreView() {
            return createMoreButton();
        }

        @Override
        public boolean isIgnoredView(View view) {
            return false;
        }

        @Override
        public boolean fitsInLine(LinearLayout ll, View candidateView, int nLineWidth,int candidateViewWidth, int maxWidth) {
            if (nLineWidth <= 0) {
                return false;
            }

            if (nLineWidth >= maxWidth) {
                return true;
            }

            if (candidateViewWidth >= maxWidth ) {
                return false;
            }

            if (candidateViewWidth > nLineWidth) {
                return false;
            }
            return true;
        }
    };

    @Override
    public void onProgress(int start, int num) {
        if (minoTroAdapter != null) {
            // Before the list is built the adapter is null and the notification is dropped.
            minoTroAdapter.notifyItemRangeInserted(start, num);
        }
    }


    public final void bindHotRecommend(SearchHotRecommendEntity items) {
        // Only the first toplist entry is used, and it must have text items, otherwise the hot
        // views are hidden.
        if (items == null || items.data == null || items.data.toplist == null
                || CollectionUtils.isEmpty(items.data.toplist.list)
                || CollectionUtils.isEmpty(items.data.toplist.list.get(0).listOnlyText)) {
            hideHotViews();
            return;
        }

        hotTitle.setText(items.data.toplist.list.get(0).label);
        hotRecycler.setVisibility(View.VISIBLE);
        hotTitle.setVisibility(View.VISIBLE);
        // The adapter is created on the first result and refilled through setRecommendData
        // afterwards.
        if (hotAdapter == null) {
            hotAdapter = new SearchHotRecommendAdapter(getActivity(), items.data.toplist.list.get(0).listOnlyText);
            hotAdapter.setClickListener(this);
            hotRecycler.setAdapter(hotAdapter);
        } else {
            hotAdapter.setRecommendData(items.data.toplist.list.get(0).listOnlyText);
        }


    }

    /**
     * Hides the title and list but leaves hotContainer as it is.
     */
    public final void hideHotViews() {
        hotTitle.setVisibility(View.GONE);
        hotRecycler.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(@Nullable View view, int position, SearchHotRecommendEntity.DataBean.HotRecommendContent item) {
        if (item == null) {
            return;
        }

        // Items without a scheme search by clipName through the parent; items with one open that
        // scheme directly.
        if (TextUtils.isEmpty(item.scheme)) {
            if (getParentFragment() instanceof SearchFragment) {
                ((SearchFragment) getParentFragment()).doSearch(item.clipName, 4);
            }
        } else {
            SchemeOpener.getInstance().open(getActivity(), item.scheme, null);
        }
    }

    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            getHistorySearchWords();
            SearchPvLob lob = new SearchPvLob();
            // A pending ref of "x" gives "&x", so sobody becomes the VIP status followed by "&x";
            // an empty ref adds nothing.
            String pageRef = TextUtils.isEmpty(PathHistory.pendingRef) ? "" : "&" + PathHistory.pendingRef;
            lob.sobody = AppSession.getInstance().vipStatus + pageRef;
            ReportManager.getInstance().reportPv("so_search", lob);
            MGDCManager.getInstance().enterScene("search", this);
            MGDCManager.getInstance().onEvent("page");
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        //删除历史记录
        if (v.getId() == SearchResourceIds.ViewResourceIds.search_history_delete) {
            // The section is hidden first, then the stored history and the word views are cleared.
            historyContainer.setVisibility(View.GONE);
            clearHistory();
        }
    }

    private void clearHistory() {
        // An empty string under HISTORY_TAG is what this fragment writes to clear the stored
        // history.
        PrefsKeys.putString(HISTORY_TAG, "");
        historyFlowLayout.removeAllViews();
        historyFlowLayout.showMore(MIN_ROWS, MAX_ROWS);
    }

    @WithTryCatchRuntime
    @Override
    public void onNightModeChange(@Nullable SkinModel newskin) {

    }
}
