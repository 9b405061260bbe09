/*
 * Feeds a list of hot words to a tag layout, one text view per word, drawn with the adapter's
 * current color and, when set, its size. The adapter keeps its own reference to the list and
 * answers count and item lookups from it, so setHotWords changes what is shown and asks for a
 * redraw.
 */
package com.rallerel.oversea.search.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchHotWordsEntity;

import java.util.List;

import tag.TagAdapter;

public class SearchHotWordsAdapter extends TagAdapter<SearchHotWordsEntity.HotWord> {

    public List<SearchHotWordsEntity.HotWord> hotWords;
    /**
     * Text size in dp; the default 0 leaves the layout's own size in place.
     */
    public float textSize;
    public int textColor;

    public SearchHotWordsAdapter(Context context, List<SearchHotWordsEntity.HotWord> hotWords) {
        super(hotWords);
        this.hotWords = hotWords;
        textColor = context.getResources().getColor(SearchResourceIds.ColorResourceIds.color_FFFFFF_20);
    }

    @Override
    public int getLayoutId() {
        return SearchResourceIds.LayoutResourceIds.view_holder_search_hotword;
    }

    @Override
    public int getCount() {
        return hotWords == null ? 0 : hotWords.size();
    }

    @Override
    public SearchHotWordsEntity.HotWord getItem(int position) {
        // Positions at or past the end yield null instead of throwing.
        if (hotWords == null || hotWords.isEmpty() || position >= hotWords.size()) {
            return null;
        }
        return hotWords.get(position);
    }

    @Override
    public void onBindView(View v, int position, SearchHotWordsEntity.HotWord item) {
        // The inflated layout's root must be a SkinnableTextView, or this cast fails.
        SkinnableTextView textView = (SkinnableTextView) v;
        textView.setText(item.query);
        textView.setTextColor(textColor);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    public void setHotWords(List<SearchHotWordsEntity.HotWord> hotWords) {
        this.hotWords = hotWords;
        notifyDataSetChanged();
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    /**
     * Unlike the other setters this does not notify, so the new size only reaches views bound
     * afterwards.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
