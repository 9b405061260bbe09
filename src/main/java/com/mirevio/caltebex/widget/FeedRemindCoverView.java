/*
 * Overlay that shows a message over a player and follows its play state. It inflates its layout
 * into itself once, at construction. onPlayStateChanged shows the view only for a state of type
 * 1000 and then displays a String payload in msgTv; any other type hides it. attach stores the
 * listener.
 */
package com.mirevio.caltebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feed2.ViewUtils2;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.mirevio.caltebex.databinding.CnculUnknownItemBinding;

import com.mirevio.tellato.player.core.PlayState;

import control.RemindListener;
import control.RemindView;

/**
 * 提醒遮罩视图，继承 {@link SkinnableLinearLayout} 以获得夜间模式支持
 */
public class FeedRemindCoverView extends SkinnableLinearLayout implements RemindView {

    public final CnculUnknownItemBinding binding;

    public RemindListener listener;

    public FeedRemindCoverView(@NonNull Context context) {
        this(context, null);
    }

    public FeedRemindCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRemindCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToParent is true, so the inflated views become children of this LinearLayout.
        binding = CnculUnknownItemBinding.inflate(inflater,this,true);
    }

    @Override
    public void attach(@NonNull RemindListener listener){
        this.listener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateToggled(boolean active) {

    }

    @Override
    public void onPlayStateChanged(PlayState state) {
        // A null state leaves visibility and text as they were.
        if(state == null){
            return;
        }
        // INVISIBLE hides the overlay but keeps its space in the layout; setVisibilityIfChanged is
        // used for both branches.
        if(state.getType() != 1000) {
            ViewUtils2.setVisibilityIfChanged(this, View.INVISIBLE);
        }else{
            ViewUtils2.setVisibilityIfChanged(this, View.VISIBLE);
            // A payload that is not a String leaves the previous message text in place.
            if(state.getPayload() instanceof String){
                binding.msgTv.setText((String) state.getPayload());
            }
        }
    }

    @Override
    public void setProgress(int durationMs, int currentMs) {

    }

    @Override
    public void onVisibilityChanged(boolean appear, Animation anim) {

    }

    @Override
    public void onBufferUpdate(int percent) {

    }
}
