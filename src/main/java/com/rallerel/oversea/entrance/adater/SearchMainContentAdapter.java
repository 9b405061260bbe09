package com.rallerel.oversea.entrance.adater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.search.R;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

import searchitem.ItemTypeProvider;
import searchitem.NetworkErrorItem;
import searchitem.TopListItem;
import searchlistener.HistoryActionListener;
import searchlistener.SearchContentListener;

/**
 * The search home list: the history row, the content library sections, the row that loads the
 * next page and the error row. The rows are the page's own list ({@link #setData}), which the
 * page changes and notifies.
 */
public class SearchMainContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Payload telling a content library row that it became (or stopped being) the top row. */
    public static final String PAY_LOAD_CHANGE_MINOTRO_TOP = "PAY_LOAD_CHANGE_MINOTRO_TOP";

    public final Activity activity;
    public List<ItemTypeProvider> data = new ArrayList<>();
    @Nullable
    public HistoryActionListener historyActionListener;
    @Nullable
    public SearchContentListener searchContentListener;

    public SearchMainContentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ItemTypeProvider> data) {
        this.data = data;
    }

    public void setHistoryActionListener(HistoryActionListener listener) {
        this.historyActionListener = listener;
    }

    public void setSearchContentListener(SearchContentListener listener) {
        this.searchContentListener = listener;
    }

    /**
     * The row kind at {@code position}: its item's type.
     */
    public static int computeForPosition(SearchMainContentAdapter adapter, int position, JoinPoint joinPoint) {
        return adapter.data.get(position).getItemType();
    }

    @Override
    public int getItemViewType(int position) {
        return computeForPosition(this, position, null);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ItemTypeProvider.TYPE_HISTORY:
                return new SearchHistoryViewHolder(inflater.inflate(R.layout.item_search_main_history, parent, false));
            case ItemTypeProvider.TYPE_MINOTRO:
                return new SearchMinoTroViewHolder(inflater.inflate(R.layout.item_search_main_minotro, parent, false));
            case ItemTypeProvider.TYPE_NETWORK_ERROR:
                return new ErrorTipsViewHolder(inflater.inflate(R.layout.item_search_main_error, parent, false));
            default:
                return new LoadMoreViewHolder(inflater.inflate(R.layout.item_search_main_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemTypeProvider item = data.get(position);
        if (holder instanceof SearchHistoryViewHolder) {
            ((SearchHistoryViewHolder) holder).bind((TopListItem) item, historyActionListener);
        } else if (holder instanceof SearchMinoTroViewHolder) {
            SearchMinoTroViewHolder minoTroHolder = (SearchMinoTroViewHolder) holder;
            minoTroHolder.listener = searchContentListener;
            SearchMinoTroViewHolder.applyPaddingTop(minoTroHolder, isTopSection(position) ? 1 : 0, null);
            SearchMinoTroViewHolder.bindItem(minoTroHolder, (SearchMinoTroEntity) item, position, null);
        } else if (holder instanceof ErrorTipsViewHolder) {
            ErrorTipsViewHolder errorHolder = (ErrorTipsViewHolder) holder;
            errorHolder.setListener(searchContentListener);
            errorHolder.bind((NetworkErrorItem) item, position);
        } else if (searchContentListener != null) {
            // The load-more row came into view: the next page replaces it.
            searchContentListener.loadMinoTro();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.contains(PAY_LOAD_CHANGE_MINOTRO_TOP) && holder instanceof SearchMinoTroViewHolder) {
            SearchMinoTroViewHolder.applyPaddingTop((SearchMinoTroViewHolder) holder, isTopSection(position) ? 1 : 0, null);
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Whether the content library row at {@code position} has no history row above it.
     */
    private static boolean isTopSection(int position) {
        return position == 0;
    }

    /**
     * The row at the end of the list while the next page loads.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
