/*
 * Keeps the catalogue list loaded by its own MinoTroDataModel, which it registers as that model's
 * listener. Each delivered result overwrites both list and loadedPage.
 */
package com.rallerel.oversea.entrance.viewmodel;

import android.app.Application;

import com.rallerel.oversea.search.bean.SearchMinoTroEntity;
import com.rallerel.oversea.search.viewmodel.BaseSearchViewModel;

import java.util.List;

public class MinoTroViewModel extends BaseSearchViewModel implements MinoTroDataModel.MinoTroLoadListener {

    public List<SearchMinoTroEntity> list;

    // 0 表示未加载，> 0 表示最近一次加载返回的页码
    public int loadedPage = 0;

    public final MinoTroDataModel dataModel;

    public MinoTroViewModel(Application application) {
        super(application);
        dataModel = new MinoTroDataModel(this);
    }

    @Override
    public void onDataLoaded(List<SearchMinoTroEntity> response, int page) {
        list = response;
        // A failure still stores the requested page with a null list. Example: a failed load of
        // page 1 sets loadedPage to 1, so loadIfEmpty skips after that and only refresh reloads.
        loadedPage = page;
    }

    public List<SearchMinoTroEntity> getList() {
        return list;
    }

    /**
     * Only loads before any callback has arrived. A repeat call while waiting sends a new request,
     * and the data model cancels the running one first.
     */
    public void loadIfEmpty() {
        if (loadedPage == 0) {
            dataModel.loadMinoTroData(1);
        }
    }

    public void refresh() {
        // 清空旧数据和状态
        list = null;
        loadedPage = 0;

        // 重新加载第一页
        dataModel.loadMinoTroData(1);
    }
}
