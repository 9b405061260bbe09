/*
 * Binds each service module to an item_me_service row. setUI hands the item to bindCardData, which
 * ignores position and payloads and calls fillCardViews. fillCardViews loads the module's image
 * URL using the context kept from the constructor, shows a fixed flag drawable with no click
 * handler, and sets the title.
 */
package com.cyvenor.personalcenter.main.me.adpater;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.widget.CommonRecyclerAdapter;

import java.util.List;

public class ServiceCardAdapter extends CommonRecyclerAdapter<CardData.CardModuleData> {

    public ServiceCardAdapter(Context context, List<CardData.CardModuleData> dataList, LayoutInflater inflater) {
        super(dataList, inflater);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        return R.layout.item_me_service;
    }

    @Override
    public void setUI(ViewHolder viewHolder, int position, CardData.CardModuleData item, @NonNull List<Object> payloads) {
        bindCardData(viewHolder, position, item, payloads);
    }

    private final Context context;

    public void bindCardData(ViewHolder holder, int position, CardData.CardModuleData data, @NonNull List<Object> payloads) {
        // Payloads are ignored, so a partial update still rebinds the whole row.
        fillCardViews(holder, data);
    }

    private void fillCardViews(ViewHolder viewHolder, CardData.CardModuleData data) {
        // Null holder or data leaves the row showing whatever it was bound to before.
        if (viewHolder == null || data == null) {
            return;
        }
        viewHolder.setImageByUrl(context, R.id.icon, data.image);

        viewHolder.setImageResource(R.id.flagIcon, R.drawable.my_service_set_join);
        // Passes null as the listener, so the flag icon gets no click handler of its own here.
        viewHolder.setOnClickListener(R.id.flagIcon, null);
        viewHolder.setText(R.id.title, data.name);
    }
}
