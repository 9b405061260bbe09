/*
 * Copies four views from the home fragment's inflated layout into its fields and clears them on
 * unbind. The constructor looks each view up by id under the given root. The ButterKnife helper
 * fails at once if an id is absent or has another type, and its error names the field. Unbind
 * nulls the fields so the fragment no longer holds views after they are destroyed.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ChannelLibraryHomeFragment_ViewBinding implements Unbinder {
    private ChannelLibraryHomeFragment target;

    @UiThread
    public ChannelLibraryHomeFragment_ViewBinding(ChannelLibraryHomeFragment target, View source) {
        this.target = target;
        target.llTagLayout = Utils.findRequiredViewAsType(source, R.id.llTagLayout, "field 'llTagLayout'", LinearLayout.class);
        target.tvTags = Utils.findRequiredViewAsType(source, R.id.tvTags, "field 'tvTags'", TextView.class);
        target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'rvIndex'", MGRecyclerView.class);
        target.llFilterLayoutLayer = Utils.findRequiredViewAsType(source, R.id.llFilterLayoutLayer, "field 'llFilterLayoutLayer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelLibraryHomeFragment target = this.target;
        // Unbind may run only once: target is cleared first, so a second call finds null and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.llTagLayout = null;
            target.tvTags = null;
            target.rvIndex = null;
            target.llFilterLayoutLayer = null;
        }
    }
}
