/*
 * Extends SmartTabLayout with a setter for the gravity of its inherited tab strip, which is
 * applied only when that strip is a LinearLayout.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MgtvSmartTabLayout extends SmartTabLayout {
    public MgtvSmartTabLayout(Context context) {
        super(context);
    }

    public MgtvSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MgtvSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabGravity(int gravity) {
        // Held as Object so the instanceof check decides the cast at run time.
        Object a = tabStrip;
        if (a != null && a instanceof LinearLayout) {
            ((LinearLayout) a).setGravity(gravity);
        }
    }
}
