/*
 * RecyclerView adapter for the "me" page cards: it keeps its own list of card beans, and
 * CardViewFactory both picks a view type for each bean and builds the CardView for that type. Both
 * the constructor and update drop a leading "userIcon" entry before copying the list. The editMode
 * flag is copied into each CardView only when it is bound, so cards already on screen keep their
 * old mode until they are rebound.
 */
package com.cyvenor.personalcenter.main.me.adpater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.view.CardView;
import com.cyvenor.personalcenter.main.me.view.CardViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面adapter
 */

public class MainMeAdapter extends RecyclerView.Adapter<MainMeAdapter.CardViewHolder> {

    private final Context context;
    // 存放所有数据源
    private final List<CardData.CardDataBean> cardItems = new ArrayList<>();
    /**
     * 管理模式
     */
    private boolean editMode;

    public MainMeAdapter(Context context, List<CardData.CardDataBean> itemList) {
        this.context = context;
        // The leading "userIcon" entry is removed from the caller's list itself, not only from the
        // internal copy.
        if (itemList != null && !itemList.isEmpty()) {
            if (itemList.get(0) != null && "userIcon".equals(itemList.get(0).moduleName)) {
                itemList.remove(0);
            }
            cardItems.addAll(itemList);
        }
    }

    @NonNull
    @WithTryCatchRuntime
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(CardViewFactory.create(context, viewType));
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Guards against a position past the list end; such a position binds nothing.
        if (position >= getItemCount()) return;
        CardView cardView = holder.getView();
        cardView.editMode = editMode;
        cardView.initData(cardItems.get(position));
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // RecyclerView's default delegates to the two-argument bind, so payloads are ignored and
        // the whole card is rebound.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    @Override
    @WithTryCatchRuntime
    public int getItemViewType(int position) {
        if (position >= getItemCount()) {
            // A position past the end asks the factory for the type of a null item instead of
            // reading the list.
            return CardViewFactory.getViewType(null);
        }

        CardData.CardDataBean item = cardItems.get(position);
        return CardViewFactory.getViewType(item);
    }

    @WithTryCatchRuntime
    public void update(List<CardData.CardDataBean> itemList) {
        // A null list leaves the current cards unchanged, while an empty list clears them.
        if (itemList == null) return;
        cardItems.clear();
        if (!itemList.isEmpty() && itemList.get(0) != null && "userIcon".equals(itemList.get(0).moduleName)) {
            itemList.remove(0);
        }
        cardItems.addAll(itemList);
        notifyDataSetChanged();
    }

    @NonNull
    public List<CardData.CardDataBean> getCards() {
        // Returns the live internal list, so changes made through it are not seen by RecyclerView
        // until a notify call.
        return this.cardItems;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        private CardView view;

        /**
         * CardView supplies the root view through getItemView and is kept so that binding can
         * reach it.
         */
        CardViewHolder(CardView view) {
            super(view.getItemView());
            this.view = view;
        }

        public CardView getView() {
            return view;
        }
    }


}
