package com.rallerel.oversea.channel.dynamic.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.dynamicview.widget.MgCardContainer;
import com.rallerel.oversea.channel.dynamic.data.ModuleData;
import com.rallerel.oversea.channel.dynamic.style.StyleMap;

import java.util.ArrayList;
import java.util.List;

import app.dsl.card.CardClickListener;
import app.dsl.card.DynamicRenderer;
import app.dynamicview.binding.ViewFactory;
import app.theme.ThemeInitializer;
import dsl.ChannelStyleInfo;
import dsl.ResourceIds;
import dynamic.ui.DslDiffCallback;
import dynamic.ui.DynamicPageView;
import render.RenderDependencies;

/**
 * The modules of a channel page, one card ({@link MgCardContainer}) per module, in the order the
 * page holds them. A new module list is compared with the shown one (by {@link DslDiffCallback})
 * so that only the cards that changed are bound again. Each card's views are built by the
 * {@link ViewFactory} from the style its module names (its DSLID, {@link StyleMap}), and the
 * module's data is rendered into the views that bind it; a click on them goes to the page.
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.CardHolder> implements RenderDependencies {

    public final List<ModuleData.DataBean.DSLBean> modules = new ArrayList<>();
    /** The DSLIDs of the card types made so far; a card type is its index here. */
    public final List<String> styleIds = new ArrayList<>();
    public final DynamicPageView pageView;
    public final ViewFactory viewFactory = ThemeInitializer.createInitializer();
    /** The cards' click listener; held here, as the lists and banners in cards hold it weakly. */
    public final CardClickListener clickListener;

    public DynamicAdapter(DynamicPageView pageView) {
        this.pageView = pageView;
        clickListener = pageView::handleAction;
    }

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

    /** Cards of one style share a type, so a card is reused only for a module of its style. */
    @Override
    public int getItemViewType(int position) {
        String dslId = String.valueOf(modules.get(position).DSLID);
        int type = styleIds.indexOf(dslId);
        if (type < 0) {
            type = styleIds.size();
            styleIds.add(dslId);
        }
        return type;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MgCardContainer card = new MgCardContainer(parent.getContext());
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A module whose style is not loaded gets an empty card.
        ChannelStyleInfo style = StyleMap.INSTANCE.getStyle(styleIds.get(viewType));
        View content = viewFactory.createView(pageView.getActivity(), style, null);
        if (content != null) {
            card.addView(content);
        }
        return new CardHolder(card, content == null ? null : style);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        holder.module = modules.get(position);
        if (holder.style == null || holder.style.viewIds == null || holder.module.data == null) {
            return;
        }
        for (int id : holder.style.viewIds) {
            View view = holder.itemView.findViewById(id);
            DynamicRenderer renderer = view == null ? null : (DynamicRenderer) view.getTag(ResourceIds.TagIds.dsl_tag_data_binder);
            if (renderer != null) {
                renderer.rendWithData(view, holder.module.data, clickListener, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /** The card of one module, and the style its views were built from. */
    public static class CardHolder extends RecyclerView.ViewHolder {

        public ModuleData.DataBean.DSLBean module;
        @Nullable
        public final ChannelStyleInfo style;

        public CardHolder(@NonNull MgCardContainer card, @Nullable ChannelStyleInfo style) {
            super(card);
            this.style = style;
        }
    }
}
