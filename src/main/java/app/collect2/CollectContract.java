/*
 * Groups two contracts for the collect screens. PlayRecordView is driven by a presenter to show
 * play-record lists, tips, edit mode, tab selection and removal results. PagedList is a generic
 * view of a paged, refreshable list.
 */
package app.collect2;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.playcommonbus.bean.ListItem;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;

import java.util.List;

import app.presenter.BaseView;

public class CollectContract {

    public interface PlayRecordView extends BaseView {

        void showTip(@Nullable String text, @Nullable String text_sub);

        void showRecordList(@Nullable List<ListItem> listItems, PlayRecordEntityV3 mPlayRecordEntityV3);

        void setEditMode(boolean isEditMode);

        RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter();

        void setSelectedTab(int index);

        void showRecordListAppended(@Nullable List<ListItem> listItems, PlayRecordEntityV3 mPlayRecordEntityV3);

        void setSelectAll(boolean isAllSelected);

        void clearSelection();

        void onRecordsRemoved();
    }

    public interface PagedList<T> {
        void refresh();

        void setRefreshing(boolean isRefreshing);

        void setLoadMoreEnabled(boolean isLoadMoreEnable);

        int getCurrentPage();

        /**
         * This may return null, as the annotation allows, so callers must check it before use.
         */
        @Nullable
        List<T> getItems();
    }
}
