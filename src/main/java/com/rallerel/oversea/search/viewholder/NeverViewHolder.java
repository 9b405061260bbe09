/*
 * Fallback holder for the never module type: it inflates its own layout, needs no view lookups,
 * and on bind only logs the unsupported template name from the content bean.
 */
package com.rallerel.oversea.search.viewholder;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;

public class NeverViewHolder extends BaseViewHolder {

    public NeverViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public String cause;

    public static
    @LayoutRes
    int layoutId() {
        return SearchResourceIds.LayoutResourceIds.view_holder_search_result_never;
    }

    public static String moduleType() {
        return "never";
    }

    @Override
    public void init() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(@NonNull BaseViewHolder holder, int position, SearchResultEntity.Content dataBean) {
        // Nothing is drawn from the data; the bean must be non-null because its name is read
        // directly.
        Log.i("暂不支持模板：",dataBean.name);
    }

}
