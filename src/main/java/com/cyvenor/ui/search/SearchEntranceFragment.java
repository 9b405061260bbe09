/*
 * Builds the search entrance screen, which shows search history words, a hot key grid and a
 * recommend list, the last two with optional tabs. onInitializeData creates the reporter and
 * requests the entrance data. The $10 callback then shows or hides the two frames and calls
 * showHotKeys and showSearchRecommand; the $1, $11 and $12 listeners call them again on tab
 * changes and clicks. History comes from a %-separated preference string and is reloaded each time
 * the fragment becomes visible. It is drawn as flex items whose taps search through the parent
 * SearchFragment. Several methods hand their work to an aspect closure built with a join point,
 * and its arguments match a static method here that does the work.
 */
package com.cyvenor.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ViewUtil;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.imgo.widget.shape.ShapeDrawables;
import com.rallerel.imgo.widget.indicator.ScrollIndicatorView;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.mpdt.statistics.search.SearchBoxReporter;
import com.cyvenor.aop.idleexcute.IdleExcuteAnnotation;
import com.cyvenor.aop.idleexcute.IdleExcuteAspect;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.SearchHotkeyEntity;
import com.cyvenor.net.entity.SearchHotkeyEntity.DataBean.RecommendBean.ListBean;
import com.cyvenor.net.entity.SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX;
import com.cyvenor.net.entity.SearchHotkeyEntity.DataBean.ToplistBean.ListBeanX.ListOnlyTextBean;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.PvLobBuffer;
import com.cyvenor.reporter.data.pv.lob.SearchPvLob;
import com.cyvenor.ui.search.adapter.SearchFilterTabAdapter;
import com.cyvenor.ui.search.adapter.SearchHotkeyAdapter;
import com.cyvenor.ui.search.adapter.SearchRecommendAdaper;
import com.cyvenor.ui.search.adapter.SearchRecommendAdaper.Item;
import com.cyvenor.widget.MgScrollView;
import com.cyvenor.widget.NoScrollGridView;
import com.cyvenor.widget.NoScrollListView;
import com.cyvenor.widget.flex.ShowMoreFlexLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框的首页
 */
public class SearchEntranceFragment extends BaseFragment2 {
    private static final String TAG = "SearchEntranceFragment";
    private static final int PIC_GROUP_SIZE = 3;
    /**
     * Number of rows passed to showLinesAnimated when the more view is tapped.
     */
    private static final int HISTORY_MAX_ROWS = 5;
    /**
     * Preference key of the history string, whose entries are separated by %.
     */
    public static final String SEARCH_HISTORY_KEY = "search_history";
    private static final String EMPTY = "";

    /**
     * Chooses the cinema endpoint in loadEntrance, its only reader, so setCinemaMode must be
     * called before onInitializeData for it to take effect.
     */
    private boolean cinemaMode = false;

    /**
     * Scroll container of the entrance; scrolling or touching it hides the keyboard, and
     * showHistory makes it visible.
     */
    @BindView(R.id.svSearchHistoryLayer)
    MgScrollView svSearchHistoryLayer;

    /**
     * Last non-empty list rendered by renderHistory, re-rendered when the more view is tapped; an
     * empty refresh leaves the previous list here.
     */
    private List<String> historyWords;

    // region HotKey
    @BindView(R.id.searchHotkeyFrame)
    LinearLayout searchHotkeyFrame;
    @BindView(R.id.searchHotkeyGridView)
    NoScrollGridView searchHotkeyGridView;
    @BindView(R.id.llSearchHistory)
    LinearLayout llSearchHistory;
    @BindView(R.id.searchHistoryFlowlayout)
    ShowMoreFlexLayout searchHistoryFlowlayout;
    @BindView(R.id.search_hotkeys_title)
    TextView searchHotkeyTitle;
    @BindView(R.id.search_hotkeys_typeview)
    ScrollIndicatorView searchHotkeyTab;
    /**
     * Created on the first renderHotKeys call and reused afterwards through setData.
     */
    SearchHotkeyAdapter hotkeyAdapter;
    // endregion
    // region Recommend
    @BindView(R.id.searchRecommendFrame)
    View searchRecommendFrame;
    @BindView(R.id.searchRecommendListView)
    NoScrollListView recommendListView;
    /**
     * Created on the first renderRecommend call; later calls only update jump type and data.
     */
    SearchRecommendAdaper recommendAdapter;
    @BindView(R.id.search_recommend_title)
    TextView searchRecommendTitle;
    @BindView(R.id.search_recommend_typeview)
    ScrollIndicatorView searchRecommendTab;
    // endregion
    @BindView(R.id.ivHistoryClear)
    ImageView ivHistoryClear;
    /**
     * Set in initStatistics, so it is null until onInitializeData runs.
     */
    SearchBoxReporter statsHelper;

    public void setCinemaMode(boolean cinemaMode) {
        this.cinemaMode = cinemaMode;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_search_entrance;
    }

    @Override
    protected void onInitializeUI(@NonNull View parentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(parentView, savedInstanceState);
        initListeners();
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // The reporter is created before the request, so statsHelper is set by the time lists
        // built from the response can be clicked.
        initStatistics();
        loadEntrance();
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Each time the page becomes visible it reports a page view and a page change and reloads
        // history, so words saved meanwhile appear.
        if (isVisible) {
            StatisticsHelper.setPageSource("", "");
            SearchPvLob pvLob = new SearchPvLob();
            // sobody joins the operator with PvLobBuffer.third: operator "a" and third "b" give
            // "a&b", while an empty third gives just "a".
            pvLob.sobody = GlobalState.getInstance().operator + (TextUtils.isEmpty(PvLobBuffer.third) ? EMPTY : ("&" + PvLobBuffer.third));
            ReportManager.getInstance().reportPv("so_search", pvLob);
            getHistorySearchWords();
            ReportManager.getInstance().reportPageChange("", "so_search", null);
        }
    }

    /**
     * Wires keyboard hiding to scrolls and touches on the entrance views and sets up the history
     * flex layout's more view. The grid and list touch listeners are set only when
     * svSearchHistoryLayer is bound.
     */
    private void initListeners() {
        if (null != searchHistoryFlowlayout) {
            // A history row may be as wide as the screen.
            searchHistoryFlowlayout.setMaxWidth(ScreenUtil.getScreenWidth(getContext()));
            searchHistoryFlowlayout.setFlexListener(new ShowMoreFlexLayout.ShowMoreCallback() {

                // Builds the more view that expands history: tapping it re-renders historyWords,
                // shows up to HISTORY_MAX_ROWS lines with animation and hides the keyboard.
                @Override
                public View getMoreView() {
                    TextView tvAction = createHistoryItem(EMPTY);
                    tvAction.setText(EMPTY);
                    tvAction.setPadding(ScreenUtil.dpToPx(getContext(), 12.0F), ScreenUtil.dpToPx(getContext(), 7.0F), ScreenUtil.dpToPx(getContext(), 12.0F), ScreenUtil.dpToPx(getContext(), 7.0F));
                    tvAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mgtv_search_more_unfold, 0, 0, 0);
                    tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            refreshSearchHistoryDatas(historyWords);
                            searchHistoryFlowlayout.showLinesAnimated(HISTORY_MAX_ROWS, HISTORY_MAX_ROWS, null, null);
                            hideKeyboard();
                        }
                    });
                    ViewGroup.LayoutParams params = createItemLayoutParams();
                    tvAction.setLayoutParams(params);
                    return tvAction;
                }


                @Override
                public boolean isMoreView(View view) {
                    return false;
                }

                // Width of an item plus its left and right margins, clamped to at least 0.
                @Override
                public int measureView(View view) {
                    TextView tvActionView = createHistoryItem(EMPTY);
                    LinearLayout.LayoutParams params = createItemLayoutParams();
                    int width = searchHistoryFlowlayout.getViewWidth(tvActionView)
                            + params.leftMargin
                            + params.rightMargin;
                    return width <= 0 ? 0 : width;
                }

                // With a max of 300: a current width of 320 returns true through the first test;
                // 100 with a measured width of 80 returns true; 50 with 80 returns false, as does
                // a current width of 0 whenever the measured width is positive.
                @Override
                public boolean tryAddToLine(LinearLayout linearLayout, View view, int currentLineWidth, int measuredWidth, int maxWidthOfperLayout) {
                    if (currentLineWidth > 0 && currentLineWidth >= maxWidthOfperLayout) {
                        return true;
                    }
                    return maxWidthOfperLayout > measuredWidth && currentLineWidth >= measuredWidth;
                }
            });
        }
        if (null != svSearchHistoryLayer) {
            svSearchHistoryLayer.setOnScrollViewListener(new MgScrollView.OnScrollViewListener() {
                @Override
                public void onScrollChanged2(MgScrollView mgScrollView, int scrollLeft, int scrollTop,
                                             int oldScrollLeft, int oldScrollTop) {
                    // Only a change in vertical scroll hides the keyboard; horizontal scrolling is
                    // ignored.
                    if (Math.abs(scrollTop - oldScrollTop) != 0) {
                        hideKeyboard();
                    }
                }
            });

            svSearchHistoryLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the touch to the view's normal handling, so scrolling
                    // still works.
                    return false;
                }
            });

            searchHotkeyGridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });

            recommendListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }
        // Applied outside the null checks, giving the clear icon its normal and pressed images.
        ViewUtil.applyDrawable(ivHistoryClear, ShapeDrawables.createPressedDrawable(R.drawable.icon_search_delete_history_normal, R.drawable.icon_search_delete_history_pressed));
    }

    //region  搜索热词
    private static final JoinPoint.StaticPart SHOW_RECOMMAND_POINT;
    private static final JoinPoint.StaticPart ON_CLICK_POINT;
    private static final JoinPoint.StaticPart HISTORY_WORDS_POINT;
    private static final JoinPoint.StaticPart SHOW_HOTKEYS_POINT;

    // Join point descriptions of the woven methods
    static {
        Factory factory = new Factory("SearchEntranceFragment.java", SearchEntranceFragment.class);
        // Each StaticPart is the signature the matching wrapper passes to Factory.makeJP;
        // NIGHT_MODE_POINT and REFRESH_HISTORY_POINT are declared further down but assigned here.
        SHOW_RECOMMAND_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showSearchRecommand", "com.cyvenor.ui.search.SearchEntranceFragment", "com.cyvenor.net.entity.SearchHotkeyEntity$DataBean$ToplistBean:int:boolean", "toplistBean:position:isRefresh", "", "void"), 171);
        ON_CLICK_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.search.SearchEntranceFragment", "android.view.View", "view", "", "void"), 349);
        HISTORY_WORDS_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getHistorySearchWords", "com.cyvenor.ui.search.SearchEntranceFragment", "", "", "", "void"), 413);
        SHOW_HOTKEYS_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showHotKeys", "com.cyvenor.ui.search.SearchEntranceFragment", "java.util.List:int:boolean", "list:listposition:isRefresh", "", "void"), 490);
        NIGHT_MODE_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onNightModeChange", "com.cyvenor.ui.search.SearchEntranceFragment", "com.rallerel.imgo.nightmode.SkinModel", "newskin", "", "void"), 558);
        REFRESH_HISTORY_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("2", "refreshSearchHistoryDatas", "com.cyvenor.ui.search.SearchEntranceFragment", "java.util.List", "historyWords", "", "void"), 578);
    }

    /**
     * Called by $10 with position 0 and false and by $1 with the selected tab and true. The values
     * go to IdleExcuteAspect's excuteInIdleExcuter in a closure holding the same values
     * tryRenderRecommend takes.
     */
    @IdleExcuteAnnotation
    @WithTryCatchRuntime
    final void showSearchRecommand(@NonNull SearchHotkeyEntity.DataBean.ToplistBean toplistBean,
                                   int position, boolean isTabChanged) {
        try {
            JoinPoint joinPoint = Factory.makeJP(SHOW_RECOMMAND_POINT, this, this, new Object[]{toplistBean, Conversions.intObject(position), Conversions.booleanObject(isTabChanged)});
            IdleExcuteAspect.aspectOf().excuteInIdleExcuter(new EntranceFragmentHotkeyBindClosure(new Object[]{this, toplistBean, Conversions.intObject(position), Conversions.booleanObject(isTabChanged), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Second layer: wraps the same values in the try-catch aspect with a closure whose arguments
     * match renderRecommend.
     */
    static final void tryRenderRecommend(SearchEntranceFragment searchEntranceFragment, SearchHotkeyEntity.DataBean.ToplistBean toplistBean, int position, boolean isTabChanged, JoinPoint joinPoint) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new EntranceFragmentRecommendClosure(new Object[]{searchEntranceFragment, toplistBean, Conversions.intObject(position), Conversions.booleanObject(isTabChanged), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Tabs are rebuilt only when isTabChanged is false: a single toplist entry hides the tab
     * strip, while more entries get one tab per label and the $1 listener. position must be a
     * valid index into toplistBean.list.
     */
    static final void renderRecommend(SearchEntranceFragment searchEntranceFragment, SearchHotkeyEntity.DataBean.ToplistBean toplistBean, int position, boolean isTabChanged, JoinPoint joinPoint) {
        if (!isTabChanged) {
            if (toplistBean.list.size() == 1) {
                searchEntranceFragment.searchRecommendTab.setVisibility(8);
            } else {
                searchEntranceFragment.searchRecommendTab.setVisibility(0);
                List<String> tabNames = new ArrayList<>();
                for (ListBeanX listBeanX : toplistBean.list) {
                    tabNames.add(listBeanX.label);
                }
                searchEntranceFragment.bindRecommendTabs(searchEntranceFragment.searchRecommendTab, tabNames);
                searchEntranceFragment.searchRecommendTab.setOnItemSelectListener(new SearchEntranceFragment$1(searchEntranceFragment, toplistBean));
            }
        }
        ListBeanX listBeanX = toplistBean.list.get(position);
        List<Item> data = new ArrayList<>();
        int size = listBeanX.listWithPic.size();
        // Picture items are grouped three per row: with 7 items, i takes 0, 3 and 6, giving
        // sublists [0,3), [3,6) and [6,7), which are views of listWithPic rather than copies.
        for (int i = 0; i < size; i += 3) {
            int end = i + 3;
            if (end > size) {
                end = size;
            }
            data.add(new Item(0, null, listBeanX.listWithPic.subList(i, end)));
        }
        // Text-only entries follow the picture rows as type 1 items, one per entry.
        for (ListOnlyTextBean listOnlyTextBean : listBeanX.listOnlyText) {
            data.add(new Item(1, listOnlyTextBean, null));
        }
        // The adapter is built once with the $2 jump listener; later renders only update the jump
        // type and data.
        if (searchEntranceFragment.recommendAdapter == null) {
            searchEntranceFragment.recommendAdapter = new SearchRecommendAdaper(searchEntranceFragment.getActivity(), data, new SearchEntranceFragment$2(searchEntranceFragment));
            searchEntranceFragment.recommendAdapter.setJumpType(toplistBean.jumpType);
            searchEntranceFragment.recommendListView.setAdapter(searchEntranceFragment.recommendAdapter);
            return;
        }
        searchEntranceFragment.recommendAdapter.setJumpType(toplistBean.jumpType);
        searchEntranceFragment.recommendAdapter.setRecommendData(data);
    }

    /**
     * Used for both indicators; automatic splitting is turned off and SearchFilterTabAdapter
     * supplies the tab views from the names.
     */
    public void bindRecommendTabs(@NonNull ScrollIndicatorView indicator, @NonNull List<String> tabNames) {
        indicator.setSplitAuto(false);
        indicator.setAdapter(new SearchFilterTabAdapter(tabNames, false));
    }

    /**
     * Matches the closure built in onClick. Only the clear icon acts: it hides the keyboard and,
     * when the activity exists and is not finishing, shows a cancelable dialog whose left button
     * ($8) dismisses it and whose right button ($9) clears history.
     */
    static final void handleClick(SearchEntranceFragment searchEntranceFragment, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.ivHistoryClear) {
            searchEntranceFragment.hideKeyboard();
            if (searchEntranceFragment.getActivity() != null && !searchEntranceFragment.getActivity().isFinishing()) {
                MgtvAlertDialog alertDialog = new MgtvAlertDialog(searchEntranceFragment.getActivity(), false);
                alertDialog.setCancelable(true);
                alertDialog.setContentRes(R.string.search_alert_clear_history);
                alertDialog.setLeftButton(R.string.cancel_str, new SearchEntranceFragment$8(searchEntranceFragment, alertDialog));
                alertDialog.setRightButton(R.string.search_clear, new SearchEntranceFragment$9(searchEntranceFragment, alertDialog));
                alertDialog.show();
            }
        }
    }

    /**
     * ButterKnife binds this to the clear icon; the view and a join point go to the try-catch
     * aspect in a closure matching handleClick.
     */
    @OnClick({R.id.ivHistoryClear})
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_POINT, this, this, view);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new EntranceFragmentViewClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Hides the soft keyboard for the activity's decor window; getActivity() must be non-null, so
     * call this only while the fragment is attached.
     */
    final void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Returns null only when no string is stored, and drops empty pieces. Example: "a%%b" splits
     * into a, an empty piece and b, giving [a, b]; a stored empty string gives an empty list.
     */
    private List<String> loadSearchHistory() {
        String historyStr = PreferenceHelper.getString(SEARCH_HISTORY_KEY);
        if (historyStr != null) {
            String[] historyArry = historyStr.split("%");
            List<String> historyList = new ArrayList<>();
            for (String str : historyArry) {
                if (!str.equals(EMPTY)) {
                    historyList.add(str);
                }
            }
            return historyList;
        }
        return null;
    }

    /**
     * Matches the closure built in getHistorySearchWords. A null or empty history hides the
     * section; otherwise the section is shown, rendered and limited through showLines(3, 5).
     */
    static final void showHistory(SearchEntranceFragment searchEntranceFragment, JoinPoint joinPoint) {
        List<String> historyList = searchEntranceFragment.loadSearchHistory();
        if (historyList == null || historyList.size() == 0) {
            searchEntranceFragment.llSearchHistory.setVisibility(8);
            return;
        }
        // An odd count is padded to an even one: 3 words become 4 entries, and the empty entry
        // draws no view because createHistoryItem returns null for it.
        if (historyList.size() % 2 != 0) {
            historyList.add(EMPTY);
        }
        searchEntranceFragment.llSearchHistory.setVisibility(0);
        searchEntranceFragment.refreshSearchHistoryDatas(historyList);
        searchEntranceFragment.searchHistoryFlowlayout.showLines(3, 5);
        searchEntranceFragment.svSearchHistoryLayer.setVisibility(0);
    }

    /**
     * Runs on every visible change; passes the fragment and a join point to the try-catch aspect
     * in a closure matching showHistory.
     */
    @WithTryCatchRuntime
    private void getHistorySearchWords() {
        try {
            JoinPoint joinPoint = Factory.makeJP(HISTORY_WORDS_POINT, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new EntranceFragmentClickClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * cinemaMode picks the endpoint. Preview caching is on for this request, but the $10 callback
     * ignores preview data, so only success updates the views.
     */
    private void loadEntrance() {
        ImgoHttpParams params = new ImgoHttpParams();
        String url = cinemaMode ? "https://api.example/cinema/entrance/v1" : "https://api.example/mobile/entrance/v3";
        getHttpRequester().setPreviewCache(true).request(url, params, new SearchEntranceFragment$10(this));
    }

    /**
     * Called by $10 with position 0 and false and by $11 with the selected tab and true; the
     * values go to the try-catch aspect in a closure matching renderHotKeys.
     */
    @WithTryCatchRuntime
    final void showHotKeys(@NonNull List<ListBean> list, int position, boolean isTabChanged) {
        try {
            JoinPoint joinPoint = Factory.makeJP(SHOW_HOTKEYS_POINT, this, this, new Object[]{list, Conversions.intObject(position), Conversions.booleanObject(isTabChanged)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new EntranceFragmentListHotkeyClosure(new Object[]{this, list, Conversions.intObject(position), Conversions.booleanObject(isTabChanged), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void renderHotKeys(SearchEntranceFragment searchEntranceFragment, List list, int position, boolean isTabChanged, JoinPoint joinPoint) {
        // Tabs are rebuilt only when isTabChanged is false: one group hides the tab strip, while
        // several groups get one tab per name and the $11 listener.
        if (!isTabChanged) {
            if (list.size() == 1) {
                searchEntranceFragment.searchHotkeyTab.setVisibility(8);
            } else {
                List<String> tabNames = new ArrayList<>();
                for (ListBean item : (List<ListBean>) list) {
                    tabNames.add(item.name);
                }
                searchEntranceFragment.bindRecommendTabs(searchEntranceFragment.searchHotkeyTab, tabNames);
                searchEntranceFragment.searchHotkeyTab.setOnItemSelectListener(new SearchEntranceFragment$11(searchEntranceFragment, list));
                searchEntranceFragment.searchHotkeyTab.setVisibility(0);
            }
        }
        // position must index into list; the chosen group's items fill the grid, and the adapter
        // is created on first use.
        if (searchEntranceFragment.hotkeyAdapter == null) {
            searchEntranceFragment.hotkeyAdapter = new SearchHotkeyAdapter(searchEntranceFragment.getActivity(), ((ListBean) list.get(position)).items);
            searchEntranceFragment.searchHotkeyGridView.setAdapter(searchEntranceFragment.hotkeyAdapter);
        } else {
            searchEntranceFragment.hotkeyAdapter.setData(((ListBean) list.get(position)).items);
        }
        // Set again on every render so that $12 knows which group the grid shows.
        searchEntranceFragment.searchHotkeyGridView.setOnItemClickListener(new SearchEntranceFragment$12(searchEntranceFragment, list, position));
    }
    //endregion

    final void clearSearchHistory() {
        // Stores an empty string rather than removing the key, so loadSearchHistory then returns
        // an empty list and the flex layout is emptied.
        PreferenceHelper.putStringCommit(SEARCH_HISTORY_KEY, EMPTY);
        refreshSearchHistoryDatas(loadSearchHistory());
        searchHistoryFlowlayout.showLines(3, 5);
    }

    /**
     * Creates the reporter that $1 and $2 report through.
     */
    protected void initStatistics() {
        statsHelper = SearchBoxReporter.create(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    private static final JoinPoint.StaticPart NIGHT_MODE_POINT;

    /**
     * Matches the closure built in onNightModeChange; only the hot key grid is redrawn, and the
     * recommend list is left as it is.
     */
    static final void notifyNightModeChanged(SearchEntranceFragment searchEntranceFragment, SkinModel skinModel, JoinPoint joinPoint) {
        if (searchEntranceFragment.hotkeyAdapter != null) {
            searchEntranceFragment.hotkeyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the new skin, which may be null, and a join point to the try-catch aspect.
     */
    @Override
    @WithTryCatchRuntime
    protected void onNightModeChange(@Nullable SkinModel newskin) {
        try {
            JoinPoint joinPoint = Factory.makeJP(NIGHT_MODE_POINT, this, this, newskin);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new EntranceFragmentSkinClosure(new Object[]{this, newskin, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns null for a null or empty key. Otherwise it inflates the history item layout, puts
     * fresh 5dp layout params on its root, and returns the inner tvName view with the key as its
     * text and tag.
     */
    private TextView createHistoryItem(@Nullable String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        View item = View.inflate(getActivity(), R.layout.item_search_history, null);
        TextView itemText = (TextView) item.findViewById(R.id.tvName);
        ViewGroup.LayoutParams params = createItemLayoutParams();
        item.setLayoutParams(params);
        itemText.setText(key);
        itemText.setTag(key);
        return itemText;
    }

    /**
     * Matches the closure built in refreshSearchHistoryDatas. The flex layout is always cleared
     * first, and historyWords is replaced only by a non-empty list. Each word with a view becomes
     * a flex child with one shared params object and a $13 click listener.
     */
    static final void renderHistory(SearchEntranceFragment searchEntranceFragment, List words, JoinPoint joinPoint) {
        searchEntranceFragment.searchHistoryFlowlayout.removeAllViews();
        if (words != null && !words.isEmpty()) {
            searchEntranceFragment.historyWords = words;
            LinearLayout.LayoutParams params = searchEntranceFragment.createItemLayoutParams();
            for (String word : (List<String>) words) {
                View itemView = searchEntranceFragment.createHistoryItem(word);
                if (itemView != null) {
                    searchEntranceFragment.searchHistoryFlowlayout.addFlexChild(itemView, params);
                    // $13 reads this tag as the search key.
                    itemView.setTag(word);
                    itemView.setOnClickListener(new SearchEntranceFragment$13(searchEntranceFragment));
                }
            }
        }
    }

    private static final JoinPoint.StaticPart REFRESH_HISTORY_POINT;

    /**
     * Accepts null; the list and a join point go to the try-catch aspect in a closure matching
     * renderHistory.
     */
    @WithTryCatchRuntime
    private void refreshSearchHistoryDatas(@Nullable List<String> historyWords) {
        try {
            JoinPoint joinPoint = Factory.makeJP(REFRESH_HISTORY_POINT, this, this, (Object) historyWords);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new EntranceFragmentListClosure(new Object[]{this, historyWords, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Each call returns a new wrap-content params object with 5dp on every side, so a caller can
     * change it without affecting other items.
     */
    @NonNull
    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = ScreenUtil.dpToPx(getContext(), 5.0F);
        params.rightMargin = ScreenUtil.dpToPx(getContext(), 5.0F);
        params.topMargin = ScreenUtil.dpToPx(getContext(), 5.0F);
        params.bottomMargin = ScreenUtil.dpToPx(getContext(), 5.0F);
        return params;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any throwable leave undeclared; the RuntimeException return
        // type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
