/*
 * Runs a search screen that shows one of three child fragments in a shared container: history and
 * hot words, live suggestions, or results. Which child shows depends on the text in the search box
 * and on searches started by the keyboard action or by callers of doSearch. A marquee of hot words
 * serves as the hint and as the keyword when the box is empty. currentFragment tracks the shown
 * child for every switch. Each search is logged through SearchReporter with fields chosen by its
 * source type. initHotWords uses the adapter and marquee assigned in onInitializeUI, so that
 * method must run before onInitializeData.
 */
package com.rallerel.oversea.search;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppContext;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.search.adapter.SearchHotWordsAdapter;
import com.rallerel.oversea.search.bean.SearchHotWordsEntity;
import com.rallerel.oversea.search.viewmodel.SearchHotWordViewModel;
import com.rallerel.oversea.search.widget.MarqueeLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import searchutil.SequenceIdUtils;
import search.SearchParams;
import search.SearchReporter;

public class SearchFragment extends RootFragment implements View.OnClickListener {

    /**
     * Previous searched keyword; reportSearchFromType sends it as params.lastQuery before doSearch
     * overwrites it.
     */
    public String lastQuery = "";
    public int jumpSearchFrom;
    public String jumpSearchKeyword;
    public String searchHint = "";
    /**
     * Localized placeholder hot word; the editor action does not search when the key equals it.
     */
    public String defaultQuery = "";
    public LinearLayout clearContainer;
    public EditText searchEdit;
    public MarqueeLayout marqueeLayout;
    /**
     * Child now in the container; passed with the target to SequenceIdUtils.switchFragment, then
     * replaced by the target.
     */
    public RootFragment currentFragment;
    public SearchHistoryHotFragment historyFragment;
    public SearchSuggestionsFragment suggestionsFragment;
    public SearchHotWordViewModel hotWordViewModel ;
    public SearchHotWordsAdapter hotWordsAdapter;
    /**
     * Backing list for the marquee adapter, seeded by initHotWords with a single placeholder
     * entry.
     */
    public List<SearchHotWordsEntity.HotWord> hotWords = new ArrayList<>();
    public InputMethodManager inputMethodManager;
    public SearchResultFragment resultFragment;
    public SearchReporter searchReporter;
    public MgFrescoImageView hintSearchIcon;
    /**
     * Stays false until the first onVisibleChanged call, so only later calls can reset the search
     * box.
     */
    public boolean hasBeenVisible = false;

    @Override
    public int obtainLayoutResourceId() {
        return SearchResourceIds.LayoutResourceIds.fragment_search_layout;
    }


    @Override
    public void onClick(View v) {
        // setText("") also fires the watcher when it is attached; the explicit visibility changes
        // and history switch keep the result correct even after onPause has removed it.
        if (v.getId() == SearchResourceIds.ViewResourceIds.search_clear_container) {
            searchEdit.requestFocus();
            searchEdit.setText("");
            marqueeLayout.setVisibility(View.VISIBLE);
            clearContainer.setVisibility(View.INVISIBLE);
            showFragmentByType(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling create on the factory builds a new instance on each onCreate instead of fetching
        // one held in a ViewModelStore.
        hotWordViewModel = new ViewModelProvider.AndroidViewModelFactory((Application) AppContext.getContext()).create(SearchHotWordViewModel.class);
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        // Arguments are optional; absent keys leave jumpSearchFrom at 0 and jumpSearchKeyword
        // null.
        if (getArguments() != null) {
            jumpSearchFrom = getArguments().getInt("jump_search_from");
            jumpSearchKeyword = getArguments().getString("jump_search_keyword");
        }
        searchReporter = SearchReporter.create(getContext());
        // Dereferences hotWordsAdapter and marqueeLayout, so it fails if onInitializeUI has not
        // run yet.
        initHotWords();
        historyFragment = new SearchHistoryHotFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // History is the first child, tagged "history"; later switches go through
        // showFragmentByType.
        fragmentTransaction
            .add(SearchResourceIds.ViewResourceIds.fragment_container, historyFragment, "history")
            .commitAllowingStateLoss();
        currentFragment = historyFragment;
        handleSearchJump(jumpSearchKeyword,jumpSearchFrom);
    }

    @WithTryCatchRuntime
    private void handleSearchJump(@Nullable String jumpSearchKeyword,int jumpSearchFrom){
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Without a context inputMethodManager stays null, and both showInput and hideInputJust
        // check for that.
        if (getContext() != null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        marqueeLayout = contentView.findViewById(SearchResourceIds.ViewResourceIds.search_marquee);
        hintSearchIcon = contentView.findViewById(SearchResourceIds.ViewResourceIds.hint_search_icon);
        searchEdit = contentView.findViewById(SearchResourceIds.ViewResourceIds.search_edit);
        clearContainer = contentView.findViewById(SearchResourceIds.ViewResourceIds.search_clear_container);
        clearContainer.setOnClickListener(this);
        hotWordsAdapter = new SearchHotWordsAdapter(getContext(), hotWords);
        marqueeLayout.setAdapter(hotWordsAdapter);
        initEditorAction();
        // Attached here, removed in onPause and re-attached in showInput when the box gains focus.
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            onSearchFocusChanged(v,hasFocus);
        });
    }

    public final void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus){
            showInput();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Until the box regains focus, text edits no longer switch children.
        if (searchEdit != null && !isDestroyed()) {
            searchEdit.removeTextChangedListener(searchTextWatcher);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible && currentFragment instanceof SearchHistoryHotFragment) {
            ((SearchHistoryHotFragment) currentFragment).onVisibilityChanged(true);
        }
        if (isVisible && currentFragment instanceof SearchResultFragment) {
            ((SearchResultFragment) currentFragment).reportPageView(true);
        }
        // Example: first show only sets the flag; a later hide or show while history is current
        // calls resetSearchState.
        if (hasBeenVisible) {
            if (hasBeenVisible && currentFragment instanceof SearchHistoryHotFragment) {
                resetSearchState();
            }
        }else {
            hasBeenVisible = true;
        }
    }

    public void resetSearchState() {
        searchEdit.clearFocus();
        hintSearchIcon.setVisibility(View.VISIBLE);
        marqueeLayout.setVisibility(View.VISIBLE);
        marqueeLayout.startMarquee();
        // With the watcher attached this also switches to history through onTextChanged.
        searchEdit.setText("");
        hideInputJust();
    }

    public void refreshHistoryFragment() {
        // Reloads only while history is visible.
        if (historyFragment != null && historyFragment.isVisible()) {
            historyFragment.reloadData();
        }
    }

    /**
     * 搜索事件(按键、历史点击，热词点击)
     */
    public void doSearch(String keyword, int searchSource) {
        if (searchEdit != null && !isDestroyed()) {
            // If the watcher is attached this first switches to suggestions; showFragmentByType(2)
            // below then replaces them with results.
            searchEdit.setText(keyword);
            searchEdit.clearFocus();
            hintSearchIcon.setVisibility(View.GONE);
            marqueeLayout.stopMarquee();
            marqueeLayout.setVisibility(View.INVISIBLE);
        }
        hideInputJust();
        // No null check here, so doSearch needs onInitializeUI to have run.
        clearContainer.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        // A fresh sequence id per search ties the result request to this search.
        String seqId = SequenceIdUtils.nextSeqId();
        bundle.putString("jump_search_keyword", keyword);
        bundle.putInt("type", searchSource);//搜索词来源
        bundle.putString("seqId", seqId);
        // Source 6 is the filter re-search that reportSearchFromType handles, so it is not stored
        // as history.
        if (searchSource != 6) {
            // 保存到历史记录
            SequenceIdUtils.recordSearchKeyword(keyword);
        }
        // Created once; its arguments hold the first search, and later searches reach it only
        // through doSearch(bundle).
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
            resultFragment.setArguments(bundle);
        }
        showFragmentByType(2);
        resultFragment.doSearch(bundle);
        // Runs before lastQuery is updated: searching "a" then "b" reports query "b" with
        // lastQuery "a".
        reportSearchFromType(keyword,searchSource);
        this.lastQuery = keyword;
    }

    @WithTryCatchRuntime
    public void reportSearchFromType(@Nullable String query,int type) {
        SearchParams params = new SearchParams();
        params.query = query;
        params.lastQuery = lastQuery;
        // mark the source of the search word by its type
        if (type == 0) {
            params.input = query;
            params.sobox = 1;
        } else if (type == 1) {
            params.boxPosition = 1;
        } else if (type == 3) {
            params.isDefault = 1;
            params.sobox = 1;
            params.hotWordIdx = 1;
        } else if (type == 4) {
            params.top = 1;
        } else if (type == 5) {
            params.suggest = query;
            params.suggestIdx = 1;
        } else if (type == 6 && resultFragment != null) {
            params = applyFilterParams(params);
        }
        searchReporter.logSearch(params);
    }


    public void showFragmentByType(int type) {
        // 2 shows results, 1 suggestions, 0 history; other values change nothing.
        if (type == 2) {
            SequenceIdUtils.switchFragment(getChildFragmentManager(), resultFragment, currentFragment, "result");
            currentFragment = resultFragment;
        } else if (type == 1) {
            SequenceIdUtils.switchFragment(getChildFragmentManager(), suggestionsFragment, currentFragment, "suggestion");
            currentFragment = suggestionsFragment;
        } else if (type == 0) {
            SequenceIdUtils.switchFragment(getChildFragmentManager(), historyFragment, currentFragment, "history");
            currentFragment = historyFragment;
        }
    }

    public final void initHotWords() {
        // The placeholder gives the marquee text before the requested hot words arrive; the
        // observer then replaces the adapter's content for as long as this fragment's lifecycle is
        // active.
        hotWords.clear();
        SearchHotWordsEntity.HotWord hotWord = new SearchHotWordsEntity.HotWord();
        defaultQuery = getString(SearchResourceIds.StringResourceIds.search_videos);
        hotWord.query = defaultQuery;
        hotWords.add(hotWord);
        hotWordsAdapter.setHotWords(hotWords);
        marqueeLayout.startMarquee();
        hotWordViewModel.hotWords.observe(this, this::updateHotWords);
        hotWordViewModel.requestHotWords(0, "");
    }

    public final void updateHotWords(List<SearchHotWordsEntity.HotWord> hotWords) {
        hotWordsAdapter.setHotWords(hotWords);
        marqueeLayout.startMarquee();
    }

    public void showSuggestions(String query) {
        // The first call passes the query as argument "q" and skips loadHotRecommend; later calls
        // switch to suggestions and then reload them for the new query.
        if (suggestionsFragment == null) {
            suggestionsFragment = new SearchSuggestionsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("q", query);
            suggestionsFragment.setArguments(bundle);
            showFragmentByType(1);
        } else {
            showFragmentByType(1);
            suggestionsFragment.loadHotRecommend(query);
        }
    }

    public void initEditorAction() {
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // An empty box takes the marquee keyword with source 3, and typed text uses source 0.
            // Example: empty box while only the placeholder is shown gives a key equal to
            // defaultQuery, so nothing is searched. The action is still consumed by returning
            // true.
            if (SequenceIdUtils.isSearchAction(actionId, event)) {
                int searchSourceType = 0;
                String key;
                if (TextUtils.isEmpty(searchEdit.getText())){
                    key = getDefaultSearchKeyword();
                    searchSourceType = 3;
                }else{
                    key = searchEdit.getText().toString();
                }
                if (!key.trim().equals(defaultQuery)) {
                    doSearch(key, searchSourceType);
                }
                return true;
            }
            return false;
        });
    }

    public final String getDefaultSearchKeyword() {
        // Falls back from the item at the marquee position, to the adapter's first item, to the
        // placeholder string.
        if (marqueeLayout != null && hotWordsAdapter != null) {
            int pos = marqueeLayout.getCurrentPosition();
            SearchHotWordsEntity.HotWord item = hotWordsAdapter.getItem(pos);
            if (item != null) {
                return item.query;
            } else if (hotWordsAdapter.getCount() > 0){
                return hotWordsAdapter.getItem(0).query;
            }
        }
        return getString(SearchResourceIds.StringResourceIds.search_videos);
    }


    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
       public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text returns to history; any other text shows suggestions for the trimmed
            // text.
            if (TextUtils.isEmpty(s)) {
                clearContainer.setVisibility(View.INVISIBLE);
                marqueeLayout.setVisibility(View.VISIBLE);
                showFragmentByType(0);
            } else {
                clearContainer.setVisibility(View.VISIBLE);
                marqueeLayout.setVisibility(View.INVISIBLE);
                showSuggestions(s.toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @WithTryCatchRuntime
    private void showInput() {
        if (searchEdit == null || isDestroyed()) {
            return;
        }
        hintSearchIcon.setVisibility(View.GONE);
        marqueeLayout.stopMarquee();
        // Removing before adding keeps exactly one registration, however often focus returns.
        searchEdit.removeTextChangedListener(searchTextWatcher);
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setCursorVisible(true);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * 隐藏键盘，仅仅隐藏键盘
     */
    @WithTryCatchRuntime
    public void hideInputJust() {
        if (isDestroyed()) {
            return;
        }
        if (searchEdit != null && inputMethodManager != null) {
            // Flags 0 hide the keyboard whatever way it was shown; focus and text stay unchanged.
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public SearchParams applyFilterParams(SearchParams params) {
        // Mutates and returns the same params object; a null or empty map returns it unchanged.
        HashMap<String, String> filterParams = resultFragment.getFilterParams();
        String ty, sort, pt, dt;
        if (filterParams == null || filterParams.size() == 0) {
            return params;
        }
        ty = filterParams.get("ty");
        sort = filterParams.get("sort");
        pt = filterParams.get("pt");
        // The filter key "du" is copied into params.region. Only ty, sort, pt and du are taken from
        // the map.
        dt = filterParams.get("du");
        // Keys absent from a non-empty map set their fields to null.
        params.type = ty;
        params.sort = sort;
        params.pinyin = pt;
        params.region = dt;
        return params;
    }

}
