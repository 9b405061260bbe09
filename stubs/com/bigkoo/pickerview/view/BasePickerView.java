/*
 * Stand-in for com.bigkoo.pickerview.view.BasePickerView (Android-PickerView 2.x, which no registry serves).
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A picker shown over the bottom of the activity's content, on a dimmed backdrop. A tap on the
 * backdrop closes it when outside-cancel is on.
 */
public class BasePickerView {

    protected final Context context;
    /** The backdrop that covers the activity's content while the picker shows. */
    protected final FrameLayout rootView;
    /** The picker panel at the bottom of the backdrop. */
    protected final ViewGroup contentContainer;
    protected boolean outSideCancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (outSideCancelable) {
                dismiss();
            }
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Shows the picker over the activity's content. */
    public void show() {
        if (isShowing() || !(context instanceof Activity)) {
            return;
        }
        ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    protected View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
