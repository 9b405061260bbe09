/*
 * Feeds a list view with search-completion rows, each showing a name with the first occurrence of
 * the current keyword drawn in a highlight colour. The caller hands over the list and keyword
 * together through updateSuggestions, which refreshes the view. getView then reads both to build
 * and highlight each row. A click on a row is passed, with that row's bean, to the listener set by
 * setClickListener.
 */
package com.cyvenor.ui.fantuan.search.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ViewUtil;
import com.rallerel.imgo.widget.shape.ShapeDrawables;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.search.entity.FantuanSearchReponse;

import java.util.List;

/**
 * 描述 搜索补全列表的adapter
 */
public class FantuanSearchSuggestionAdapter extends BaseAdapter {

    private BaseActivity activity;
    private List<FantuanSearchReponse.DataBean> items;
    private String keyword;
    
    public void setClickListener(OnSuggestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    OnSuggestionClickListener clickListener;

    public void updateSuggestions(List<FantuanSearchReponse.DataBean> items, String keyWord) {
        this.items = items;
        this.keyword = keyWord;
        notifyDataSetChanged();
    }

    /**
     * Empties the very list object last passed to updateSuggestions, since only its reference is
     * kept, so the caller sees it emptied as well; the keyword resets to empty.
     */
    public void clearSuggestions(){
        if (items != null) {
            items.clear();
        }
        keyword = "";
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 构建补全项，名称中与关键字相同的部分高亮显示
     */
    @WithTryCatchRuntime
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (items == null || items.size() <= position) {
            return null;
        }

        final FantuanSearchReponse.DataBean dataBean = items.get(position);
        View itemView = LayoutInflater.from(AppContextHolder.getContext())
                .inflate(R.layout.item_search_suggestion, viewGroup, false);
        ViewUtil.setBackground(itemView, ShapeDrawables.createPressedColorDrawable(
                com.teltenix.R.color.skin_color_content_bg_primary, com.teltenix.R.color.skin_color_bg_indent));
        SpannableStringBuilder fantuanNameSb = new SpannableStringBuilder(
                dataBean.fantuanName == null ? "" : dataBean.fantuanName);
        // A null name gives -1; otherwise indexOf finds the first match, so in "abcdcd" with
        // keyword "cd" only the characters at indexes 2 and 3 are coloured (start 2, end 4).
        int startIndex = dataBean.fantuanName == null ? -1 : dataBean.fantuanName.indexOf(keyword);
        int endIndex = startIndex + keyword.length();
        // The span is set only when the name really holds the keyword, which rules out the -1
        // start. An empty keyword also passes, but it yields a zero-width span from 0 to 0, so
        // nothing is coloured.
        if(!TextUtils.isEmpty(dataBean.fantuanName) && dataBean.fantuanName.contains(keyword)
            && dataBean.fantuanName.length() >= startIndex && dataBean.fantuanName.length() >= endIndex){
            fantuanNameSb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4500")), startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        TextView tvName = itemView.findViewById(R.id.tvName);
        tvName.setText(fantuanNameSb);
        
        // The listener is read at click time, so a listener set after the row was built still
        // receives the click.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null){
                    clickListener.onSuggestionClick(view, dataBean);
                }
            }
        });
        return itemView;

    }
    
    public interface OnSuggestionClickListener{
        void onSuggestionClick(View v, FantuanSearchReponse.DataBean dataBean);
    }
    
}
