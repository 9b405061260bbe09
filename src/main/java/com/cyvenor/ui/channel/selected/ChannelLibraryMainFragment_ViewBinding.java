/*
 * Copies the main fragment's status bar spacer, back, title, share, search and title-row views
 * into its fields, and clears them on unbind. Each lookup fails immediately, naming the field, if
 * the layout lacks the id or the view has another type. The title and title-row ids come from
 * other modules' resource classes, so the inflated layout must contain views with exactly those
 * ids.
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

public class ChannelLibraryMainFragment_ViewBinding implements Unbinder {
    private ChannelLibraryMainFragment target;

    @UiThread
    public ChannelLibraryMainFragment_ViewBinding(ChannelLibraryMainFragment target, View source) {
        this.target = target;
        // The spacer is looked up as a plain View because its field only needs layout params and
        // background.
        target.mStatusBarPlaceholder = Utils.findRequiredView(source, R.id.status_bar_placeholder, "field 'mStatusBarPlaceholder'");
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
        ChannelLibraryMainFragment target = this.target;
        // Clearing target before the fields makes any second unbind throw instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mStatusBarPlaceholder = null;
            target.llBack = null;
            target.tvTitle = null;
            target.llShare = null;
            target.llSearch = null;
            target.llTitle = null;
            target.ivTitleArrow = null;
        }
    }
}
