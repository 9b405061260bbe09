/*
 * Binds the download sub-collection fragment's views. The constructor looks up each required view
 * in the given root and stores it in a fragment field, and it attaches a click listener to six of
 * those views. Each listener forwards to the same fragment.onClick(view) and passes along the view
 * that was clicked. unbind() reverses both steps. The binding keeps its own reference to each
 * clickable view, so unbind() can still remove the listeners after it has nulled the fragment's
 * fields. Construct it once after the layout is inflated and call unbind() exactly once, because a
 * second call throws.
 */
package com.cyvenor.ui.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class DownloadSubCollectionFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. Every listener reads this field at click time, and unbind() sets
     * it to null, which is how a repeated unbind() is detected.
     */
    private DownloadSubCollectionFragment fragment;
    /**
     * Kept apart from the fragment's fields so the listener can still be removed after unbind()
     * has cleared those fields. The next five fields do the same job for their views.
     */
    private View llGetMoreClickView;
    private View llBackViewClickView;
    private View btnSelectAllClickView;
    private View btnDeleteClickView;
    private View tvRightClickView;
    private View viewShadowClickView;

    /**
     * Extends ButterKnife's debouncing listener, which drops clicks that arrive before the
     * previous click has been handled and only then calls doClick. The other five listener classes
     * follow this pattern.
     */
    class GetMoreClickListener extends DebouncingOnClickListener {
        GetMoreClickListener() {
        }

        @Override
        public void doClick(View view) {
            // As a non-static inner class it reads the binding's current fragment field, so
            // unbind() removes every listener when it clears that field.
            fragment.onClick(view);
        }
    }

    class BackViewClickListener extends DebouncingOnClickListener {
        BackViewClickListener() {
        }

        @Override
        public void doClick(View view) {
            fragment.onClick(view);
        }
    }

    class SelectAllClickListener extends DebouncingOnClickListener {
        SelectAllClickListener() {
        }

        @Override
        public void doClick(View view) {
            fragment.onClick(view);
        }
    }

    class DeleteClickListener extends DebouncingOnClickListener {
        DeleteClickListener() {
        }

        @Override
        public void doClick(View view) {
            fragment.onClick(view);
        }
    }

    class RightClickListener extends DebouncingOnClickListener {
        RightClickListener() {
        }

        @Override
        public void doClick(View view) {
            fragment.onClick(view);
        }
    }

    class ShadowClickListener extends DebouncingOnClickListener {
        ShadowClickListener() {
        }

        @Override
        public void doClick(View view) {
            fragment.onClick(view);
        }
    }

    /**
     * Each lookup throws if the id is missing from view or the view has the wrong type, and the
     * quoted field text goes into the error message. The layout must therefore contain every id
     * below, including those resolved through other modules' R classes.
     */
    @UiThread
    public DownloadSubCollectionFragment_ViewBinding(DownloadSubCollectionFragment downloadSubCollectionFragment, View view) {
        this.fragment = downloadSubCollectionFragment;
        downloadSubCollectionFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
        downloadSubCollectionFragment.llDelete = Utils.findRequiredViewAsType(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
        // Each clickable view is found once as a plain View, cast for its field, saved for
        // unbind(), and then given its listener. The same local is reused for all six.
        View findRequiredView = Utils.findRequiredView(view, R.id.llGetMore, "field 'llGetMore' and method 'onClick'");
        downloadSubCollectionFragment.llGetMore = Utils.castView(findRequiredView, R.id.llGetMore, "field 'llGetMore'", LinearLayout.class);
        llGetMoreClickView = findRequiredView;
        findRequiredView.setOnClickListener(new GetMoreClickListener());
        findRequiredView = Utils.findRequiredView(view, com.cyvenor.live.R.id.llBackView, "field 'llBackView' and method 'onClick'");
        downloadSubCollectionFragment.llBackView = Utils.castView(findRequiredView, com.cyvenor.live.R.id.llBackView, "field 'llBackView'", LinearLayout.class);
        llBackViewClickView = findRequiredView;
        findRequiredView.setOnClickListener(new BackViewClickListener());
        downloadSubCollectionFragment.txtCenterTitle = Utils.findRequiredViewAsType(view, com.cyvenor.live.R.id.txtCenterTitle, "field 'txtCenterTitle'", TextView.class);
        findRequiredView = Utils.findRequiredView(view, R.id.btnSelectAll, "field 'btnSelectAll' and method 'onClick'");
        downloadSubCollectionFragment.btnSelectAll = Utils.castView(findRequiredView, R.id.btnSelectAll, "field 'btnSelectAll'", TextView.class);
        btnSelectAllClickView = findRequiredView;
        findRequiredView.setOnClickListener(new SelectAllClickListener());
        findRequiredView = Utils.findRequiredView(view, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
        downloadSubCollectionFragment.btnDelete = Utils.castView(findRequiredView, R.id.btnDelete, "field 'btnDelete'", TextView.class);
        btnDeleteClickView = findRequiredView;
        findRequiredView.setOnClickListener(new DeleteClickListener());
        findRequiredView = Utils.findRequiredView(view, com.teltenix.R.id.tvRight, "field 'tvRight' and method 'onClick'");
        downloadSubCollectionFragment.tvRight = Utils.castView(findRequiredView, com.teltenix.R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightClickView = findRequiredView;
        findRequiredView.setOnClickListener(new RightClickListener());
        // viewShadow is assigned as a plain View with no cast, so any view type is accepted for
        // this id.
        findRequiredView = Utils.findRequiredView(view, R.id.view_shadow, "field 'viewShadow' and method 'onClick'");
        downloadSubCollectionFragment.viewShadow = findRequiredView;
        viewShadowClickView = findRequiredView;
        findRequiredView.setOnClickListener(new ShadowClickListener());
        // The last three views are bound without listeners, so they have no saved click-view
        // field.
        downloadSubCollectionFragment.rlAdLayout = Utils.findRequiredViewAsType(view, R.id.rlAdLayout, "field 'rlAdLayout'", RelativeLayout.class);
        downloadSubCollectionFragment.llFooterInfo = Utils.findRequiredViewAsType(view, R.id.ll_footer_info, "field 'llFooterInfo'", LinearLayout.class);
        downloadSubCollectionFragment.tvStorageInfo = Utils.findRequiredViewAsType(view, R.id.tvStorageInfo, "field 'tvStorageInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local and nulled first, so a second call reaches the
        // exception instead of clearing everything twice.
        DownloadSubCollectionFragment downloadSubCollectionFragment = this.fragment;
        if (downloadSubCollectionFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        // Nulling the fragment's view fields lets the inflated views be released while the
        // fragment itself lives on. Fragment code that touches these fields afterwards sees null.
        downloadSubCollectionFragment.mRecyclerView = null;
        downloadSubCollectionFragment.llDelete = null;
        downloadSubCollectionFragment.llGetMore = null;
        downloadSubCollectionFragment.llBackView = null;
        downloadSubCollectionFragment.txtCenterTitle = null;
        downloadSubCollectionFragment.btnSelectAll = null;
        downloadSubCollectionFragment.btnDelete = null;
        downloadSubCollectionFragment.tvRight = null;
        downloadSubCollectionFragment.viewShadow = null;
        downloadSubCollectionFragment.rlAdLayout = null;
        downloadSubCollectionFragment.llFooterInfo = null;
        downloadSubCollectionFragment.tvStorageInfo = null;
        // Each saved view must still be non-null here, which holds because the constructor set all
        // six.
        this.llGetMoreClickView.setOnClickListener(null);
        this.llGetMoreClickView = null;
        this.llBackViewClickView.setOnClickListener(null);
        this.llBackViewClickView = null;
        this.btnSelectAllClickView.setOnClickListener(null);
        this.btnSelectAllClickView = null;
        this.btnDeleteClickView.setOnClickListener(null);
        this.btnDeleteClickView = null;
        this.tvRightClickView.setOnClickListener(null);
        this.tvRightClickView = null;
        this.viewShadowClickView.setOnClickListener(null);
        this.viewShadowClickView = null;
    }
}
