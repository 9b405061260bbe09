/*
 * Supplies hot-search words to a marquee view. Each item is one text view showing one word in a
 * shared hint colour. That colour starts from a skin resource and can be replaced at runtime
 * through setHintColor, which rebinds every item.
 */
package com.cyvenor.ui.channel.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.teltenix.R;
import com.cyvenor.ui.channel.pictext.MarqueeBaseAdapter;

import java.util.List;

public class HotWordAdapter extends MarqueeBaseAdapter {
    private List<String> words;
    private int hintColor;

    public HotWordAdapter(Context context, List<String> list) {
        super(list);
        this.words = list;
        this.hintColor = context.getResources().getColor(R.color.skin_color_edittext_hint);
    }

    @Override
    protected void bindView(View view, int position, Object item) {
        bindWord(view, position, (String) item);
    }

    protected void bindWord(View view, int position, String word) {
        // The root of the inflated item layout must be a SkinnableTextView, because the whole item
        // view is cast to it.
        SkinnableTextView tvTitle = (SkinnableTextView) view;
        tvTitle.setText(word);
        tvTitle.setTextColor(hintColor);
    }

    public void setHintColor(@ColorInt int color) {
        hintColor = color;
        // Without this notify, rows already on screen would keep the old colour until they are
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        return com.rallerel.imgo.activity.R.layout.item_channel_hotword;
    }

    @Override
    public int getCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public Object getItem(int i) {
        return getWordAt(i);
    }

    public String getWordAt(int i) {
        // A null or empty list, or an index at or past the size, gives an empty string instead of
        // an exception.
        if (words == null || words.isEmpty() || i >= words.size()) {
            return "";
        }
        return words.get(i);
    }
}
