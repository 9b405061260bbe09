/*
 * Adds nothing to SkinnableYogaLayout beyond a constructor that takes only a Context.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;

import com.rallerel.imgo.nightmode.view.SkinnableYogaLayout;

public class PlayerView  extends SkinnableYogaLayout {
    public PlayerView(Context context) {
        super(context);
    }
}
