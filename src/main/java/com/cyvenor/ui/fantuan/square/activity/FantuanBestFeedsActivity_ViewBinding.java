/*
 * Wires the views of FantuanBestFeedsActivity's layout into its fields and sends clicks on the
 * back, rule and publish views to the activity's onClick through debouncing listeners. Binding
 * happens once, in a constructor. unbind then clears the fields and detaches those listeners, and
 * it may run only once.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanBestFeedsActivity_ViewBinding implements Unbinder {
    private FantuanBestFeedsActivity target;

    private View backView;
    private View publishView;
    private View ruleView;

    @UiThread
    public FantuanBestFeedsActivity_ViewBinding(FantuanBestFeedsActivity target) {
        // The window's decor view is used as the search root, so the activity's content view must
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FantuanBestFeedsActivity_ViewBinding(final FantuanBestFeedsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once with the given description if the id is missing, rather
        // than leaving a null field.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mBack' and method 'onClick'");
        target.mBack = view;
        // A reference to each clickable view is kept here so that unbind can remove its listener
        // even after the activity's fields are nulled.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRule, "field 'mRule' and method 'onClick'");
        // The view is looked up once and then cast, so the same instance serves as both the field
        // and the click source.
        target.mRule = Utils.castView(view, R.id.ivRule, "field 'mRule'", TextView.class);
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This id comes from another module's R class, so the layout must include that module's
        // no-network view.
        target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
        view = Utils.findRequiredView(source, R.id.ivPublish, "field 'mPublish' and method 'onClick'");
        target.mPublish = view;
        publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mNoData = Utils.findRequiredView(source, R.id.no_data, "field 'mNoData'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'mRecyclerView'", MGRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FantuanBestFeedsActivity target = this.target;
        // A second call finds target already null and throws, so unbind is strictly one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mRule = null;
        target.mNoNetwork = null;
        target.mPublish = null;
        target.mPtrFrameLayout = null;
        target.mNoData = null;
        target.mRecyclerView = null;

        // Removing the listeners releases the anonymous listeners, which hold the captured
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
