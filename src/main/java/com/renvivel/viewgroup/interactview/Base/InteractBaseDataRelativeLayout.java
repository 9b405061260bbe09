/*
 * Abstract subclass of InteractBaseRelativeLayout that adds no fields or behavior; both
 * constructors simply pass their arguments to the matching superclass constructors.
 */
package com.renvivel.viewgroup.interactview.Base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带数据的基类
 */
public abstract class InteractBaseDataRelativeLayout extends InteractBaseRelativeLayout {

    public InteractBaseDataRelativeLayout(Context context) {
        super(context);
    }

    public InteractBaseDataRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
