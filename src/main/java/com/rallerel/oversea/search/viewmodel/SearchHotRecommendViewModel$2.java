package com.rallerel.oversea.search.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.search.bean.SearchSuggestionsEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * Callback for the search suggestion request: posts a result that carries data to the view model.
 */
class SearchHotRecommendViewModel$2 extends ImgoHttpCallBack<SearchSuggestionsEntity> {
    public final SearchHotRecommendViewModel viewModel;

    public SearchHotRecommendViewModel$2(SearchHotRecommendViewModel cls) {
        this.viewModel = cls;
    }

    /**
     * A null body or one without data leaves the previous value in place and notifies no
     * observer.
     */
    @Override
    @WithTryCatchRuntime
    public void success(SearchSuggestionsEntity obj) {
        if (obj != null && obj.data != null) {
            // postValue can be called from any thread.
            viewModel.suggestions.postValue(obj);
        }
    }

    /**
     * A failed request leaves the last value in place, so the page keeps what it shows.
     */
    @Override
    public void failed(@Nullable SearchSuggestionsEntity obj, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
    }
}
