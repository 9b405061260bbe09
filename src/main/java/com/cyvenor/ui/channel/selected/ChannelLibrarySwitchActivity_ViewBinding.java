/*
 * Copies the switch activity's title bar and list into its fields and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set when it runs. Each lookup fails immediately, naming the field, if the id is
 * missing or the view has another type.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ChannelLibrarySwitchActivity_ViewBinding implements Unbinder {
    private ChannelLibrarySwitchActivity target;

    @UiThread
    public ChannelLibrarySwitchActivity_ViewBinding(ChannelLibrarySwitchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelLibrarySwitchActivity_ViewBinding(ChannelLibrarySwitchActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomizeTitleBar.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", MGRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelLibrarySwitchActivity target = this.target;
        if (target == null) {
            // Target is cleared first, so a second unbind throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.titleBar = null;
            target.rvList = null;
        }
    }
}
