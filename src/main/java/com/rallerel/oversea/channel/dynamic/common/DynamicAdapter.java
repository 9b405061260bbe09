package com.rallerel.oversea.channel.dynamic.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.dynamicview.widget.MgCardContainer;
import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import java.util.ArrayList;
import java.util.List;

import dynamic.ui.DslDiffCallback;
import render.RenderDependencies;

/**
 * The modules of a channel page, one card ({@link MgCardContainer}) per module, in the order the
 * page holds them. A new module list is compared with the shown one (by {@link DslDiffCallback})
 * so that only the cards that changed are bound again.
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.CardHolder> implements RenderDependencies {

    public final List<ModuleData.DataBean.DSLBean> modules = new ArrayList<>();

    /**
     * Shows the given modules in place of those shown; every entry is a DSL module.
     */
    public void setModules(List<ModuleData.DataBean> newModules) {
        List<ModuleData.DataBean.DSLBean> next = new ArrayList<>();
        for (ModuleData.DataBean bean : newModules) {
            next.add((ModuleData.DataBean.DSLBean) bean);
        }
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DslDiffCallback(new ArrayList<>(modules), next));
        modules.clear();
        modules.addAll(next);
        diff.dispatchUpdatesTo(this);
    }

    public ModuleData.DataBean.DSLBean getModule(int position) {
        return modules.get(position);
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MgCardContainer card = new MgCardContainer(parent.getContext());
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        holder.module = modules.get(position);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /** The card of one module. */
    public static class CardHolder extends RecyclerView.ViewHolder {

        public ModuleData.DataBean.DSLBean module;

        public CardHolder(@NonNull MgCardContainer card) {
            super(card);
        }
    }
}
