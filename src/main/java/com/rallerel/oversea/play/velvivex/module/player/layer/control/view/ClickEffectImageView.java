/*
 * MgFrescoImageView with the three usual view constructors, each passing straight to the parent.
 * It adds a public clickTime value for callers to set and read, and has no behaviour of its own.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.imgo.widget.MgFrescoImageView;

public class ClickEffectImageView extends MgFrescoImageView {
    public long clickTime;

    public ClickEffectImageView(Context context) {
        super(context);
    }

    public ClickEffectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickEffectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
