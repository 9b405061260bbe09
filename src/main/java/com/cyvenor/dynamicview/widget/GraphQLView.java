/*
 * Skinnable Yoga layout that adds no behavior of its own; its three constructors pass straight
 * through to the parent.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableYogaLayout;

public class GraphQLView extends SkinnableYogaLayout {

    public GraphQLView(Context context) {
        super(context);
    }

    public GraphQLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphQLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
