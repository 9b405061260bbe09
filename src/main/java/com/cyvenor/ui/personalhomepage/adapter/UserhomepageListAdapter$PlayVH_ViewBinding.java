/*
 * Looks up the five views of a play-list row inside the inflated row view and stores them in the
 * matching fields of a PlayVH, then clears those fields on unbind. The constructor does every
 * lookup at once and fails there if an id is missing or names a view of another type. Unbind may
 * run once, since it nulls target first.
 */
package com.cyvenor.ui.personalhomepage.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;

public class UserhomepageListAdapter$PlayVH_ViewBinding implements Unbinder {
    private UserhomepageListAdapter.PlayVH target;

    @UiThread
    public UserhomepageListAdapter$PlayVH_ViewBinding(UserhomepageListAdapter.PlayVH target,
            View source) {
        this.target = target;

        target.rlItemPlay = Utils.findRequiredViewAsType(source, R.id.rlItemPlay, "field 'rlItemPlay'", RelativeLayout.class);
        // The image id is taken from a different R class than the other ids, so the row layout has
        // to declare that exact id.
        target.imageView = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.ivImage, "field 'imageView'", MgFrescoImageView.class);
        target.tvPlayListNum = Utils.findRequiredViewAsType(source, R.id.tvPlayListNum, "field 'tvPlayListNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserhomepageListAdapter.PlayVH target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItemPlay = null;
        target.imageView = null;
        target.tvPlayListNum = null;
        target.tvName = null;
        target.tvDescription = null;
    }
}
