/*
 * Contract for a view that shows a list of items inside a given container, with optional show and
 * hide animations; the setters return the view so calls can be chained.
 */
package com.renvivel.viewgroup.dynamicview;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.List;

public interface CornerSchemeView2<T> {
    CornerSchemeView2 setContainer(ViewGroup view, FrameLayout.LayoutParams params);

    CornerSchemeView2 setAnimations(Animation showAnim, Animation hideAnim);

    void setData(List<T> messageList);
    void show(boolean animated);
    boolean isShowing();
    void hide(boolean animated);
}
