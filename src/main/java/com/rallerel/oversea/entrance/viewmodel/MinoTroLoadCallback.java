/*
 * Reports the outcome of one page request to the model's listener, tagged with the page number the
 * callback was created with. A failure reports a null list.
 */
package com.rallerel.oversea.entrance.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;

public class MinoTroLoadCallback extends ImgoHttpCallBack<List<SearchMinoTroEntity>> {
    public final MinoTroDataModel model;
    public final int pageNumber;

    public MinoTroLoadCallback(MinoTroDataModel model, int pageNumber) {
        this.model = model;
        this.pageNumber = pageNumber;
    }

    @Override
    public void failed(@Nullable List<SearchMinoTroEntity> response,
                       int errorCode, int code, @Nullable String message,
                       @Nullable Throwable throwable) {
        super.failed(response, errorCode, code, message, throwable);
        // The listener is read from the model when the response arrives, so calling clearListener
        // first silences a late result.
        if (model.listener != null) {
            model.listener.onDataLoaded(null, pageNumber);
        }
    }

    @Override
    public void success(List<SearchMinoTroEntity> response) {
        // A null or empty success list reaches no listener, so the receiver keeps its previous
        // data. Only a failure delivers null.
        if (response != null && !response.isEmpty()) {
            if (model.listener != null) {
                model.listener.onDataLoaded(response, pageNumber);
            }
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object obj, Throwable throwable) {
        super.onPostExecute(response, obj, throwable);
    }
}
