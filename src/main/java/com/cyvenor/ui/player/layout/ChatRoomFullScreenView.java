/*
 * A FrameLayout subclass with no behaviour of its own. The shorter constructors chain to the full
 * one, passing null attributes and a zero default style attribute.
 */
package com.cyvenor.ui.player.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatRoomFullScreenView extends FrameLayout {

    public ChatRoomFullScreenView(@NonNull Context context) {
        this(context,null);
    }

    public ChatRoomFullScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChatRoomFullScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
