/*
 * Shows a list of hot search words, one item view per word, with each item's query set as the text
 * of a SkinnableTextView. bindView reads the list, color and size fields on every bind, so the
 * layout root must be a SkinnableTextView. setWords and setTextColor refresh bound views through
 * notifyDataSetChanged; setTextSize does not, so it should be called before items are bound.
 */
package com.rallerel.oversea.search.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.oversea.search.R;
import com.rallerel.oversea.search.bean.SearchHotWordsEntity;

import java.util.List;

import base.BaseLayoutAdapter;

public class HotWordAdapter extends BaseLayoutAdapter<SearchHotWordsEntity.HotWord> {

    public List<SearchHotWordsEntity.HotWord> words;
    public int textColor;

    /**
     * Zero, the default, leaves the text size from the layout untouched; any positive value is
     * applied in dp units.
     */
    public float textSize;
    public HotWordAdapter(Context context, List<SearchHotWordsEntity.HotWord> items) {
        super(items);
        words = items;
        // Starting color comes from a color resource until setTextColor replaces it.
        textColor = context.getResources().getColor(R.color.color_FFFFFF_20);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_holder_search_hotword;
    }

    @Override
    public int getCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public SearchHotWordsEntity.HotWord getItem(int position) {
        // An empty or null list, or a position at or past the end, yields null rather than an
        // exception.
        if (words == null || words.isEmpty() || position >= words.size()) {
            return null;
        }
        return words.get(position);
    }

    @Override
    public void bindView(View view, int position, SearchHotWordsEntity.HotWord hotWord) {
        ((SkinnableTextView) view).setText(hotWord.query);
        ((SkinnableTextView) view).setTextColor(textColor);
        if(textSize > 0){
            ((SkinnableTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        }
    }

    public void setWords(List<SearchHotWordsEntity.HotWord> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    public void setTextColor(@ColorInt int color) {
        textColor = color;
        notifyDataSetChanged();
    }

    public void setTextSize(float size){
        // Views that are already bound keep their old size until they are bound again.
        this.textSize = size;
    }
}
