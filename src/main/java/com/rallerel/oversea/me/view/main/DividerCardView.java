/*
 * A divider card that takes nothing from the data. It creates a plain full-width view, 0.5dp tall,
 * so both bind methods stay empty.
 */
package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.oversea.me.data.CardData;

import app.util7.ScreenUtil;

public class DividerCardView extends BaseCardView {
    public DividerCardView(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public void bindData(CardData.CardDataBean data) {

    }

    @Override
    public View createView(Context context) {
        View view = new View((context));
        // The height is 0.5dp converted to pixels for the current screen density.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ScreenUtil.toPixelsFromDp(context, 0.5f)));
        return view;
    }
}
