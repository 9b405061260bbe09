/*
 * Shows a centered title taken from one module and reports taps on it as position 0. The plain
 * constructor uses data[0] itself, while the indexed one uses the more entry of data[index]. If
 * neither is available, initializeUI leaves the views untouched and sets no listener.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * 标题栏
 */
public class TitleViewRender extends BaseResultViewRender {
    //单独属性
    private SearchResultRenderData.ModuleData moreData;

    public TitleViewRender(@NonNull Context context, @NonNull ViewHolder viewHolder, @NonNull SearchResultRenderData renderData) {
        super(context, viewHolder, renderData);
        if (renderData != null && renderData.data != null && renderData.data.length > 0) {
            this.moreData = renderData.data[0];
        }
    }

    public TitleViewRender(Context context, ViewHolder viewHolder, SearchResultRenderData renderData, int index) {
        super(context, viewHolder, renderData);
        if (renderData != null && renderData.data != null && renderData.data.length > index && renderData.data[index] != null) {
            // more may itself be null, which initializeUI treats the same as missing data.
            this.moreData = renderData.data[index].more;
        }
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        if (moreData != null) {
            final SearchResultRenderData.ModuleData data = moreData;
            viewHolder.setText(R.id.tvNameCenter, data.title);

            // The listener is set on the title text only, not on the whole item.
            viewHolder.getView(R.id.tvNameCenter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClicked(0, renderData);
                    }
                }
            });

        }

        return this;
    }
}
