/*
 * Binds the views of a ChannelSecondIndexActivity to its fields, and clears them again later. The
 * constructor looks up six required views by id in a source view and assigns each one to the
 * matching field on the target. unbind nulls the same six fields and drops the stored target, so a
 * second unbind call fails.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class ChannelSecondIndexActivity_ViewBinding implements Unbinder {
    private ChannelSecondIndexActivity activity;

    @UiThread
    public ChannelSecondIndexActivity_ViewBinding(ChannelSecondIndexActivity target) {
        // With no source given, lookups search the activity window's decor view, which holds the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelSecondIndexActivity_ViewBinding(ChannelSecondIndexActivity target, View source) {
        this.activity = target;
        
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'tvTitle'", TextView.class);
        
        target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.ivTitleArrow, "field 'ivTitleArrow'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        ChannelSecondIndexActivity target = this.activity;
        // The stored target also acts as a one-shot flag. After the first unbind it is null, so
        // any repeat call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        
        target.llBack = null;
        target.tvTitle = null;
        
        target.llShare = null;
        target.llSearch = null;
        target.llTitle = null;
        target.ivTitleArrow = null;
    }
}
