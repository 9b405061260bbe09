/*
 * Declares what a dynamic page host gives to rendering code: its activity, fragment, adapter
 * dependencies and RecyclerView. It also declares calls to refresh, to toggle refreshing and
 * load-more, to show the empty state, to change, hide, remove or move items by position, and to
 * handle click actions.
 */
package dynamic.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import render.RenderDependencies;
import event.ClickEvent2;

/**
 * 动态页面
 */
public interface DynamicPageView {
    Activity getActivity();

    RenderDependencies getAdapter();

    RecyclerView getRecyclerView();

    Fragment getFragment();

    void setEmptyVisible(boolean isEmpty);

    boolean isEnabled();

    void notifyDataChanged();

    void refresh();

    void notifyRangeChanged(int position, int size);

    void setRefreshing(boolean refresh);

    void setLoadMoreEnabled(boolean enabled);

    void setItemVisible(int position, boolean visibility);

    void removeItem(int position);

    void moveItem(int fromPosition, int toPosition);

    void handleAction(View view, ClickEvent2 clickEvent);
}
