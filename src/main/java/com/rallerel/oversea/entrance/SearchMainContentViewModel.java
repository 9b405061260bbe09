package com.rallerel.oversea.entrance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.oversea.entrance.viewmodel.MinoTroDataModel;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;
import com.rallerel.oversea.search.viewmodel.BaseSearchViewModel;

import java.util.ArrayList;
import java.util.List;

import searchitem.ItemTypeProvider;
import searchitem.LoadMoreItem;
import searchitem.TopListItem;
import searchutil.SequenceIdUtils;

/**
 * The rows of the search home page: the search history on top and the content library (pian ku)
 * below it, page by page. Each change is posted as a {@link DataResult} whose type says how the
 * list changes.
 */
public class SearchMainContentViewModel extends BaseSearchViewModel implements MinoTroDataModel.MinoTroLoadListener {

    /** The whole list: history (if any) and the first page. */
    public static final int TYPE_REPLACE = 1;
    /** The history row changed: put it on top. */
    public static final int TYPE_HISTORY_CHANGED = 2;
    /** The history was cleared: take its row away. */
    public static final int TYPE_HISTORY_CLEARED = 3;
    /** A further page: append it. */
    public static final int TYPE_APPEND = 4;

    /**
     * One change of the list. historyData is the history row (null without history);
     * minoTroList the content library rows, followed by a {@link LoadMoreItem} while pages remain.
     */
    public static class DataResult {
        public final int type;
        @Nullable
        public final ItemTypeProvider historyData;
        @Nullable
        public final List<ItemTypeProvider> minoTroList;

        public DataResult(int type, @Nullable ItemTypeProvider historyData, @Nullable List<ItemTypeProvider> minoTroList) {
            this.type = type;
            this.historyData = historyData;
            this.minoTroList = minoTroList;
        }
    }

    public final MutableLiveData<DataResult> resultLiveData = new MutableLiveData<>();
    public final MinoTroDataModel dataModel = new MinoTroDataModel(this);
    /** The last page loaded, 0 before the first. */
    public int loadedPage = 0;
    public boolean loading;

    public SearchMainContentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the list from the history and the first page that the main page preloaded; without
     * that page it is requested first.
     */
    public void loadHistory(@Nullable List<SearchMinoTroEntity> preloaded) {
        if (preloaded == null || preloaded.isEmpty()) {
            requestMinoTroData(1);
            return;
        }
        loadedPage = 1;
        resultLiveData.setValue(new DataResult(TYPE_REPLACE, historyItem(), rows(preloaded)));
    }

    /**
     * Loads the page {@code step} pages after the last one loaded (the first page when none was);
     * a request already running is not repeated.
     */
    public void requestMinoTroData(int step) {
        if (loading) {
            return;
        }
        loading = true;
        dataModel.loadMinoTroData(loadedPage + step);
    }

    @Override
    public void onDataLoaded(@Nullable List<SearchMinoTroEntity> list, int page) {
        loading = false;
        if (page <= 1) {
            loadedPage = list == null || list.isEmpty() ? 0 : 1;
            resultLiveData.setValue(new DataResult(TYPE_REPLACE, historyItem(), list == null || list.isEmpty() ? null : rows(list)));
        } else if (list != null && !list.isEmpty()) {
            loadedPage = page;
            resultLiveData.setValue(new DataResult(TYPE_APPEND, null, rows(list)));
        }
    }

    public void addSearchHistory(String keyword) {
        SequenceIdUtils.recordSearchKeyword(keyword);
        resultLiveData.setValue(new DataResult(TYPE_HISTORY_CHANGED, historyItem(), null));
    }

    public void clearHistory() {
        SequenceIdUtils.clearSearchHistory();
        resultLiveData.setValue(new DataResult(TYPE_HISTORY_CLEARED, null, null));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        dataModel.clearListener();
    }

    @Nullable
    private static TopListItem historyItem() {
        List<String> words = SequenceIdUtils.getSearchHistory();
        return words.isEmpty() ? null : new TopListItem(words);
    }

    private static List<ItemTypeProvider> rows(List<SearchMinoTroEntity> page) {
        List<ItemTypeProvider> rows = new ArrayList<>(page);
        rows.add(new LoadMoreItem());
        return rows;
    }
}
