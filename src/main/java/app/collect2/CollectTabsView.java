/*
 * Declares the view a presenter drives for collect tabs: loading and empty states, login-dependent
 * tips, tab reset and removal results. It also reports which items are selected in edit mode.
 */
package app.collect2;

import androidx.annotation.Nullable;

import com.rallerel.oversea.playcommonbus.bean.CollectTabEntity;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;

import java.util.List;

import app.presenter.BaseView;

public interface CollectTabsView extends BaseView {

    void showLoading();

    void hideLoading();

    void hideEmptyView();

    void showEmptyView();

    boolean hasContent();

    void refreshAdapter();

    void updateTipView(boolean isLogined);

    void whenLoginChanged(boolean isLogined);

    void resetTabs(@Nullable List<CollectTabEntity.Tab> mTabs);

    void onRemoveCollectDone(boolean result, boolean withAllTab, boolean hasRecordData);

    /**
     * selectedItems may be null, so implementations must check it before reading.
     */
    void notifySelectedItems(int pageType, boolean isEditorMode, boolean isSelectedAll, @Nullable List<UserCollectItem> selectedItems);
}
