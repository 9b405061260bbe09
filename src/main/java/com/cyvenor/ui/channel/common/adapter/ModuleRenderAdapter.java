/*
 * Shows module RenderData in a RecyclerView, picking a template layout and a matching card render
 * from each item's module type. The layout resource id itself serves as the view type: getType
 * returns it and obtainLayoutResourceID passes it back unchanged, so the RecyclerView inflates
 * that layout. Every bind builds a fresh DoubleCard, TripleCard or TextImage render for the
 * holder. Each render is configured with the current enabled flag and a click proxy that forwards
 * to the listener set through setRenderClickListener.
 */
package com.cyvenor.ui.channel.common.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.common.render.DoubleCardRender;
import com.cyvenor.ui.channel.common.render.TextImageRender;
import com.cyvenor.ui.channel.common.render.TripleCardRender;
import com.cyvenor.widget.CommonRecyclerAdapter;

import java.util.List;

public class ModuleRenderAdapter extends CommonRecyclerAdapter {

    private BaseRender.ItemClickListener renderClickListener;
    private ModuleLastItemListener lastItemListener;
    /**
     * Copied into each render when it is created, so a change affects only rows bound afterwards;
     * setEnabled triggers no rebind.
     */
    private boolean enabled = false;

    private Context context;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ModuleRenderAdapter(Context context, List<RenderData> dataSet) {
        super(dataSet);
        this.context = context;
    }

    @Override
    public void setUI(ViewHolder holder, int itemPosition, Object data, @NonNull List payLoads) {
        // Every item is cast to RenderData, so the list may hold nothing else.
        bindItem(holder, itemPosition, (RenderData) data, payLoads);
    }

    @Override
    public void onLastItemShown() {
        if (lastItemListener != null)
            lastItemListener.onLastItemVisible();
    }

    @Override
    public int getType(int position) {
        final RenderData data = (RenderData) items.get(position);
        return getLayoutForData(data);
    }

    public void bindItem(ViewHolder holder, int itemPosition, RenderData data, @NonNull List<Object> payLoads) {
        // Payloads are ignored, so a partial update rebuilds the whole render just like a full
        // bind.
        renderByModule(holder, data);
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Returned unchanged because getType already produces a layout resource id.
        return viewType;
    }

    @LayoutRes
    public int getLayoutForData(@NonNull RenderData data) {
        // This initial value is always replaced by the switch; any module type outside the six
        // listed gets the error template.
        int layoutRes = R.layout.item_template_scrossm;

        ModuleType moduleType = ModuleType.getModuleType(data.data.moduleType);
        // Each pair of module types shares a layout that has to agree with renderByModule: bcrossm
        // and nonbcross use the bcrossm template and TextImageRender, hypsog and nonhypsog use the
        // hypsog template and TripleCardRender, and noncross and scrossm use the scrossm template
        // and DoubleCardRender.
        switch (moduleType) {
            case bcrossm:
            case nonbcross:
                layoutRes = R.layout.item_template_bcrossm;
                break;
            case hypsog:
            case nonhypsog:
                layoutRes = R.layout.item_template_hypsog;
                break;
            case noncross:
            case scrossm:
                layoutRes = R.layout.item_template_scrossm;
                break;
            default:
                layoutRes = com.teltenix.R.layout.item_template_err;
                break;
        }
        return layoutRes;

    }

    public void renderByModule(ViewHolder holder, RenderData data) {

        ModuleType moduleType = ModuleType.getModuleType(data.data.moduleType);

        switch (moduleType) {
            case scrossm:
            case noncross:
                // A new render is created on every bind and is not kept on the holder.
                new DoubleCardRender(context, holder, data)
                        .setEnabled(enabled)
                        .setItemClickListener(renderClickProxy)
                        .initializeUI();
                break;
            case hypsog:
            case nonhypsog:
                new TripleCardRender(context, holder, data)
                        .setEnabled(enabled)
                        .setItemClickListener(renderClickProxy)
                        .initializeUI();
                break;
            case bcrossm:
            case nonbcross:
                new TextImageRender(context, holder, data)
                        .setEnabled(enabled)
                        .setItemClickListener(renderClickProxy)
                        .initializeUI();
                break;
            // Unknown module types leave their error-template row without a render.
            default:
                break;
        }
    }

    /**
     * Reads the listener when a click happens, so changing the listener also affects renders
     * already built; when none is set, clicks are ignored.
     */
    private BaseRender.ItemClickListener renderClickProxy = new BaseRender.ItemClickListener() {
        @Override
        public void onItemClicked(int position, RenderData data) {
            if (renderClickListener != null)
                renderClickListener.onItemClicked(position, data);
        }

        @Override
        public void onItemClicked(int position, RenderData data, int clickType) {
            if (renderClickListener != null)
                renderClickListener.onItemClicked(position, data, clickType);
        }
    };

    public void setRenderClickListener(BaseRender.ItemClickListener listener) {
        this.renderClickListener = listener;
    }

    public interface ModuleLastItemListener {
        void onLastItemVisible();
    }

    /**
     * Sets the listener that onLastItemShown notifies.
     */
    public void setOnFooterClickListener(ModuleLastItemListener listener) {
        this.lastItemListener = listener;
    }
}
