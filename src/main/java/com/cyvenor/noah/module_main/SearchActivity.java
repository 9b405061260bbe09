/*
 * Search screen that shows a suggestion list under an input bar and, once a keyword is chosen,
 * swaps in a result window inflated from a stub. onCreate builds the views and starts the network
 * request for suggestions. If the intent carries a "kw" extra, it jumps straight to results. The
 * SearchCallbacks class forwards suggestion clicks, submits, dismissals and searches made inside
 * the results to submitSearch, showResult or showSearchPage. Whether the result window is visible
 * is the shared state that decides what back does and which page is tracked on resume;
 * ServiceInitializer is attached in onCreate and detached in onDestroy.
 */
package com.cyvenor.noah.module_main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.compc_play.stats.PlayerStats;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.module_main.adapter.SuggestAdapter;
import com.cyvenor.noah.module_main.constants.ReportKeys;
import com.cyvenor.noah.module_main.helper.SearchModel;
import com.cyvenor.noah.module_main.helper.SearchViewUtils;
import com.cyvenor.noah.module_main.ui.SearchInputBar;
import com.cyvenor.noah.module_main.ui.SearchResultWindow;
import com.cyvenor.noah.network.BaseNetCallback;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.service.init.ServiceInitializer;
import com.cyvenor.noah.pro_framework.service.report.bussiness.FollowReporter;
import com.cyvenor.noah.toolslib.ScreenUtils2;
import com.cyvenor.noah.viewlib.activity.LoadingActivity;
import com.cyvenor.noah.youliao.R;

import java.util.List;

/**
 * 搜索页
 */

@Route(path = "/youliao/searchPage")
public class SearchActivity extends LoadingActivity {

    private RecyclerView suggestionList;
    private ViewStub resultStub;

    private SearchInputBar searchBar;
    private SuggestAdapter suggestAdapter;
    private SearchResultWindow resultWindow;
    /**
     * Created in onCreate before any call to showResult and handed to the result window on every
     * showResult; getSearchModel exposes it to other code.
     */
    SearchModel searchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this page with the play list manager under its simple class name, with no
        // from-page name or id.
        PlayListManager.getInstance().onPageCreate(getApplication(), getClass().getSimpleName(), null, null);
        ServiceInitializer.attach(this);
        setContentView(R.layout.activity_noah_search);

        // Must exist before the "kw" branch below, because showResult passes it to the result
        // window.
        searchModel = new SearchModel();
        initViews();
        subscribeSuggestions();

        // A missing or empty "kw" extra leaves the screen on the suggestion list; any other value
        // opens results at once.
        String keyword = getIntent().getStringExtra("kw");
        if (!TextUtils.isEmpty(keyword)) {
            showResult(keyword);
        }
    }

    private void initViews() {
        suggestionList = findViewById(R.id.search_list);
        // The stub is inflated only on the first showResult; until then resultWindow stays null.
        resultStub = findViewById(R.id.stub_search_relut);

        setupComponents();
    }

    private void setupComponents() {
        suggestAdapter = new SuggestAdapter(this);
        suggestionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        searchBar = new SearchInputBar(this);
        searchBar.bindTopLayout((View) findViewById(R.id.search_top_layout));
        searchBar.bindSuggestionList(suggestionList);
        // Each listener role gets its own SearchCallbacks instance, but each holds only the
        // activity reference, so it makes no difference which instance receives a call.
        searchBar.setResultListener(new SearchCallbacks(this));
        searchBar.setSubmitListener(new SearchCallbacks(this));
        searchBar.setDismissListener(new SearchCallbacks(this));

        // The adapter is bound to the same input view the search bar owns.
        suggestAdapter.bindInput(searchBar.getInputView());
        suggestAdapter.setClickListener(new SearchCallbacks(this));
        suggestionList.setAdapter(suggestAdapter);
    }

    /**
     * Used for suggestion clicks and submits. It hides the keyboard and writes the keyword into
     * the bar, so the bar shows the chosen suggestion, then opens results. onResultSearch calls
     * showResult directly and leaves the bar text as it is.
     */
    private void submitSearch(String keyword) {
        ScreenUtils2.hideKeyboard(this, searchBar.getInputView());
        searchBar.setKeyword(keyword);
        showResult(keyword);
    }

    private void subscribeSuggestions() {
        // suggestCallback is a field set at construction, so it already exists when onCreate
        // reaches this call.
        NoahApi.getSearchSuggestions().execute(suggestCallback);
    }

    private BaseNetCallback<BaseNetWorkModule<List<String>>> suggestCallback = new BaseNetCallback<BaseNetWorkModule<List<String>>>() {
        @Override
        public void onSuccess(BaseNetWorkModule<List<String>> data) {
            List<String> list = data.getData();
            // A null or empty list leaves the adapter untouched; the failure and error callbacks
            // do nothing, so earlier suggestions stay.
            if (list != null && !list.isEmpty()) {
                suggestAdapter.setData(list);
            }

        }

        @Override
        public void onFailure(BaseNetWorkModule<List<String>> data) {

        }

        @Override
        public void onError(Throwable e) {
        }
    };

    public SearchModel getSearchModel() {
        return searchModel;
    }

    /**
     * Static nested class with an explicit activity reference, routing every UI callback back into
     * the activity's private methods.
     */
    private static class SearchCallbacks implements SuggestAdapter.SuggestionClickListener
            , SearchInputBar.SearchBarDismissListener
            , SearchInputBar.SearchSubmitListener
            , SearchInputBar.SearchResultListener {

        private SearchActivity activity;

        SearchCallbacks(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuggestionClick(String keyword) {
            // The click is reported before the search runs, with a different key for each entry
            // point.
            FollowReporter.report(ReportKeys.SUGGEST_CLICK);
            activity.submitSearch(keyword);
        }

        @Override
        public void onSubmit(String keyword) {
            FollowReporter.report(ReportKeys.SUBMIT_CLICK);
            activity.submitSearch(keyword);
        }

        @Override
        public void onDismissResult() {
            // Returns to suggestions without resetting the search bar, unlike the back path in
            // onBackPressed.
            activity.showSearchPage();
        }

        @Override
        public void onClose() {
            activity.finish();
        }

        @Override
        public void onResultSearch(String keyword) {
            FollowReporter.report(ReportKeys.RESULT_CLICK);
            activity.showResult(keyword);
        }
    }

    private void showResult(String keyword) {
        // ViewStub.inflate may run only once, so the inflated view is kept and reused; the cast
        // needs the stub's layout root to be a SearchResultWindow.
        if (resultWindow == null) {
            resultWindow = (SearchResultWindow) resultStub.inflate();
        }
        SearchViewUtils.show(resultWindow);
        SearchViewUtils.hide(suggestionList);
        // The counter model is set again on every search, before performSearch runs.
        resultWindow.setResultCounter(searchModel);
        resultWindow.performSearch(keyword);
        trackResultPage();
    }

    private void showSearchPage() {
        // Checked before hiding, so the search page is tracked only when leaving visible results;
        // calling this while already on suggestions records nothing.
        if (isResultShowing()) {
            trackSearchPage();
        }
        if (resultWindow != null) {
            SearchViewUtils.hide(resultWindow);
        }
        SearchViewUtils.show(suggestionList);
    }

    @Override
    public void onBackPressed() {
        // From visible results, back returns to suggestions and resets the bar; otherwise the
        // default back behaviour applies.
        if (resultWindow != null && resultWindow.getVisibility() == View.VISIBLE) {
            showSearchPage();
            searchBar.reset();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResumeExtra() {
        super.onResumeExtra();
        // Re-reports whichever of the two pages is visible when the activity resumes.
        if (isResultShowing()) {
            trackResultPage();
        } else {
            trackSearchPage();
        }
        PlayerStats.getInstance().onPageResume();
    }

    private void trackSearchPage() {
        trackPageName("noah_search", "");
        trackPageId("100012", "");
    }

    private void trackResultPage() {
        trackPageName("noah_searchResult", "");
        trackPageId("100013", "");
    }

    private boolean isResultShowing() {
        // A null window means the stub was never inflated, so results have never been shown.
        return resultWindow != null && resultWindow.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceInitializer.detach(this);
    }
}
