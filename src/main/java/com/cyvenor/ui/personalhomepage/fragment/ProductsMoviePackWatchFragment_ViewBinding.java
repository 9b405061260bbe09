/*
 * Wires the fragment's three view fields to views found by id in the given root, using the
 * ButterKnife lookup that throws if a view is missing or has the wrong type. unbind later nulls
 * the same fields. The title id comes from the player R class, and the close and list ids come
 * from the activity R class.
 */
package com.cyvenor.ui.personalhomepage.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.player.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ProductsMoviePackWatchFragment_ViewBinding implements Unbinder {
    private ProductsMoviePackWatchFragment target;

    @UiThread
    public ProductsMoviePackWatchFragment_ViewBinding(ProductsMoviePackWatchFragment target, View source) {
        this.target = target;

        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
        target.mRClose = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rlClose, "field 'mRClose'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rvIndex, "field 'mRecyclerView'", MGRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductsMoviePackWatchFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any repeat call fails at the check above.
        this.target = null;

        target.mRlTitle = null;
        target.mRClose = null;
        target.mRecyclerView = null;
    }
}
