/*
 * View model that sends one search page request built from a PlaybackState and optional filter and
 * sort values. It publishes the parsed result, or null on failure, to searchResult.
 */
package com.rallerel.oversea.search.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.search.bean.SearchResultEntity;

import java.util.List;

import filter.FilterView;
import app.http.trace.HttpClient;
import app.search.model.PlaybackState;

public class SearchResultViewModel extends BaseSearchViewModel {
    public SearchResultViewModel(@NonNull Application application) {
        super(application);
        // The fields are declared at the end of the class but assigned here, so they are non-null
        // before any request.
        suggestions = new MutableLiveData<>();
        searchResult = new MutableLiveData<>();
    }

    public HttpClient getSearchClient() {
        return getHttpClient();
    }

    public void requestSearchResult(PlaybackState params, FilterView filterView, int xy, boolean type, boolean query) {
        int pageSize = params.getPageIndex();

        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        // Each call builds a fresh parameter set, so nothing carries over from an earlier page.
        imgoHttpParams.put("q", params.getName());
        // pc is always sent as 30.
        imgoHttpParams.put("pc", 30);
        imgoHttpParams.put("pn", params.getPageIndex());
        imgoHttpParams.put("corr", xy);
        imgoHttpParams.put("seqId", params.getCover());
        // ty is sent only when query is true, and it takes the sort order.
        if (query) {
            imgoHttpParams.put("ty", params.getSortOrder());
        }
        // The filter view adds its own parameters only when type is true, so filterView may be
        // null only when type is false.
        if (type) {
            filterView.appendFilterParams(imgoHttpParams);
        }
        // The anonymous callback holds this view model until the request completes.
        getHttpClient().setFlag(true).request("https://search-api.example/aphone/search/v12", imgoHttpParams, new ImgoHttpCallBack<SearchResultEntity>() {
            @Override
            public void failed(@Nullable SearchResultEntity data, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable reason) {
                Log.w("result", "requestData [" + errorType + "]failed: " + Log.getStackTraceString(reason));
                // Posting null on failure lets observers tell a failure apart from a result;
                // postValue works from any thread.
                searchResult.postValue(null);
            }

            @Override
            public void success(SearchResultEntity searchResultEntity) {
                searchResult.postValue(searchResultEntity);
            }
        });
    }

    public MutableLiveData<List<String>> suggestions;
    public MutableLiveData<SearchResultEntity> searchResult;
}
