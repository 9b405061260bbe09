/*
 * Declares the view a presenter drives for a collect list: loading and empty states, content
 * checks and the adapter. Data is reset separately for logged-in and logged-out results, and each
 * reset is flagged as a refresh or not.
 */
package app.collect2;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.playcommonbus.bean.CollectListForLoggedEntity;
import com.rallerel.oversea.playcommonbus.bean.CollectListForUnLoggedEntity;

import app.presenter.BaseView;

public interface CollectListView extends BaseView {

    void showLoading();
    void hideLoading(boolean isRefresh, boolean isError);

    void hideEmptyView();
    void showEmptyView();

    boolean hasContent();
    void refreshView();

    RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter();

    void resetUnLoginData(boolean isRefresh, @Nullable CollectListForUnLoggedEntity result);
    void resetLoginData(boolean isRefresh, @Nullable CollectListForLoggedEntity result);
}
