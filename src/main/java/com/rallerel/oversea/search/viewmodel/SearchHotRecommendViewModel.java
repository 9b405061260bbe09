/*
 * View model that requests the search entrance data and keyword suggestions through the base
 * class's shared client. Each request passes a callback that holds this view model, and three
 * LiveData fields are exposed for observers.
 */
package com.rallerel.oversea.search.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.search.bean.SearchHotRecommendEntity;
import com.rallerel.oversea.search.bean.SearchSuggestionsEntity;

import java.util.List;

import app.http.trace.HttpClient;

public class SearchHotRecommendViewModel extends BaseSearchViewModel {
    public MutableLiveData<List<String>> hotKeywords;
    public MutableLiveData<SearchHotRecommendEntity> hotRecommend;
    public MutableLiveData<SearchSuggestionsEntity> suggestions;

    public SearchHotRecommendViewModel(@NonNull Application application) {
        super(application);
        // The LiveData objects are created here, so observers can attach before any request is
        // made.
        hotKeywords = new MutableLiveData<>();
        hotRecommend = new MutableLiveData<>();
        suggestions = new MutableLiveData<>();
    }

    public void requestHotRecommend() {
        HttpClient httpClient = getHttpClient();
        if (httpClient == null) {
            return;
        }
        httpClient.setFlag(true)
                .request("https://search-api.example/mobile/entrance/v5", new ImgoHttpParams(),
                        new SearchHotRecommendViewModel$1(this));
    }

    public void requestSuggestions(String keywords) {
        ImgoHttpParams options = new ImgoHttpParams();
        // The keywords are sent as given in parameter q; no empty check is made here.
        options.put("q", keywords);
        getHttpClient().setFlag(true).request("https://search-api.example/mobile/suggest/v3", options,
                new SearchHotRecommendViewModel$2(this));
    }
}
