package com.rallerel.oversea.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.oversea.search.bean.SearchSuggestionsEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import listener.ItemClickListener;

/**
 * Suggestions shown while the user types a search: one row per suggestion group, its title and
 * under it one line per suggested item. A tapped item goes to the click listener with the row's
 * position (the group's index, which exposure reporting uses too).
 */
public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder> {

    public List<SearchSuggestionsEntity.SuggestionBean> data;
    public LayoutInflater inflater;
    public ItemClickListener<SearchSuggestionsEntity.SuggestionBean.Item> clickListener;

    public SearchSuggestionAdapter(Context context, List<SearchSuggestionsEntity.SuggestionBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemClickListener(ItemClickListener<SearchSuggestionsEntity.SuggestionBean.Item> listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces the suggestions and redraws the list.
     */
    @WithTryCatchRuntime
    public void setData(List<SearchSuggestionsEntity.SuggestionBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuggestionViewHolder(inflater.inflate(R.layout.item_search_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * One suggestion group: the group's title (its name when it has no title) and a line per item,
     * showing the item's highlighted title when the server sent one.
     */
    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout itemsLayout;

        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvName);
            itemsLayout = (LinearLayout) itemView;
        }

        public void bind(SearchSuggestionsEntity.SuggestionBean bean, final int position) {
            String title = TextUtils.isEmpty(bean.title) ? bean.name : bean.title;
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // Item lines added on an earlier bind follow the views of the layout itself.
            int fixed = itemsLayout.getTag() instanceof Integer ? (Integer) itemsLayout.getTag() : itemsLayout.getChildCount();
            itemsLayout.setTag(fixed);
            itemsLayout.removeViews(fixed, itemsLayout.getChildCount() - fixed);
            if (bean.data == null) {
                return;
            }
            for (final SearchSuggestionsEntity.SuggestionBean.Item item : bean.data) {
                if (item == null) {
                    continue;
                }
                TextView line = new TextView(itemView.getContext());
                line.setText(TextUtils.isEmpty(item.hlTitle) ? item.title : Html.fromHtml(item.hlTitle));
                line.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position, item);
                    }
                });
                itemsLayout.addView(line);
            }
        }
    }
}
