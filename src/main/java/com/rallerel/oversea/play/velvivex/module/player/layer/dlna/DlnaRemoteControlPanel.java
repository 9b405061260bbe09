/*
 * A frame layout panel that gets skinning from its SkinnableFrameLayout parent and adds no
 * behavior of its own, with its constructors chaining down to the three-argument parent
 * constructor.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.dlna;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

public class DlnaRemoteControlPanel extends SkinnableFrameLayout {
    public DlnaRemoteControlPanel(@NonNull Context context) {
        this(context, null);
    }

    public DlnaRemoteControlPanel(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Passes 0 as the default style attribute, so no theme style is applied beyond the
        // attribute set.
        this(context, attributeSet, 0);
    }

    public DlnaRemoteControlPanel(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
