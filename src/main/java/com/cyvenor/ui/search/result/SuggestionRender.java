/*
 * Renders a search-suggestion row. It shows the first module's title, colours the keyword marked
 * in that module's highlighted title, and reports a click on the row to the listener as item 0.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.skin.SkinHelper;
import com.teltenix.R;
import com.cyvenor.ui.search.adapter.BaseSearchRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * 搜索结果，智能提示组件
 */
public class SuggestionRender extends BaseSearchRender {

    /**
     * Set from data[0] at construction; initializeUI reads data[0] again from renderData, so both
     * name the same module unless the array changes in between.
     */
    private SearchResultRenderData.ModuleData firstModule;

    public SuggestionRender(@NonNull Context context, @NonNull CommonViewHolder viewHolder, @NonNull SearchResultRenderData renderData) {
        super(context, viewHolder, renderData);
        if (renderData != null && renderData.data != null && renderData.data.length > 0) {
            firstModule = renderData.data[0];
        }
    }

    @NonNull
    @Override
    public BaseSearchRender initializeUI() {
        if (renderData.data != null && renderData.data.length > 0) {
            SearchResultRenderData.ModuleData data = renderData.data[0];
            ViewHolder holder;
            // Reuses the holder cached in the item view's tag, but unlike the pluralism render it
            // rebinds on every call.
            if (viewHolder.getItemView().getTag() != null) {
                holder = (ViewHolder) viewHolder.getItemView().getTag();
            } else {
                holder = new ViewHolder(viewHolder.getItemView());
                viewHolder.getItemView().setTag(holder);
            }
            SoftInputUtil.applyBackground(viewHolder.getItemView(), SkinHelper.getSkinColor(R.color.skin_color_content_bg_primary, R.color.skin_color_bg_indent));
            // start lands just past the first <B> and end at the first </B>; e.g. hlTitle
            // "ab<B>cd</B>" gives start 5, end 7 and key "cd".
            int start = -1, end = -1;
            SpannableStringBuilder ssb = new SpannableStringBuilder(data.title);
            if (data.hlTitle.contains("<B>")) {
                start = data.hlTitle.indexOf("<B>") + "<B>".length();
            }
            end = data.hlTitle.indexOf("</B>");
            // Without both tags no span is applied and the plain title is shown.
            if (start != -1 && end != -1) {
                String key = data.hlTitle.substring(start, end);
                // The key is located in the plain title because the span applies to title text,
                // not to hlTitle with its tags; e.g. key "cd" in title "abcd" colours indices 2 to
                // 4.
                int kStart = firstModule.title.indexOf(key);
                int kEnd = kStart + key.length();
                if (!TextUtils.isEmpty(firstModule.title) && firstModule.title.contains(key) && firstModule.title.length() >= kStart && firstModule.title.length() >= kEnd) {
                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500)), kStart, kEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            holder.tvName.setText(ssb);
            // The listener is replaced on every bind, so a click always reports the current
            // renderData.
            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClicked(0, renderData);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 智能提示视图持有者
     */
    static class ViewHolder {
        @BindView(com.rallerel.imgo.activity.R.id.tvName)
        TextView tvName;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
