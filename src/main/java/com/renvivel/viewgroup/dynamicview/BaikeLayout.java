/*
 * A skinnable frame layout that holds one InnerAdView reference, set and read through a plain
 * setter and getter. The field starts null, and this class never uses it itself.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import ads.layout.InnerAdView;

public class BaikeLayout  extends SkinnableFrameLayout {
    public InnerAdView tabInterface;

    public BaikeLayout(Context context) {
        super(context);
    }

    public BaikeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerAdView getTabInterface() {
        return tabInterface;
    }

    public void setTabInterface(InnerAdView tabInterface) {
        this.tabInterface = tabInterface;
    }
}
