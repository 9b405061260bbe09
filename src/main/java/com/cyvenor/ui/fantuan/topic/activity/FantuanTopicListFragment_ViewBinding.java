/*
 * Binds the list fragment's title bar, refresh frame, topic list, empty-state view and its text,
 * and no-network view from the inflated root. The title bar's left icon is wired to the fragment's
 * onClick through a debouncing listener. Ids come from several modules' R classes. unbind nulls
 * these fields, detaches the listener and throws if called twice.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanTopicListFragment_ViewBinding implements Unbinder {
    private FantuanTopicListFragment target;

    private View leftView;

    @UiThread
    public FantuanTopicListFragment_ViewBinding(final FantuanTopicListFragment target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mRvTopics = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'mRvTopics'", MGRecyclerView.class);
        // Bound as a plain View with no type check, as is mNoNetwork.
        target.mllEmpty = Utils.findRequiredView(source, R.id.no_data, "field 'mllEmpty'");
        // The empty-state text id comes from the player module's R class.
        target.mNOContent = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.tv_delete, "field 'mNOContent'", TextView.class);
        target.mNoNetwork = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetwork'");
        // The left icon is not stored on the fragment; only this binding holds it, for unbind.
        leftView = Utils.findRequiredView(source, com.teltenix.R.id.ivLeft, "method 'onClick'");
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The same single-use guard as the detail binding: this.target is cleared first, so a
        // second call throws.
        FantuanTopicListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mPtrFrameLayout = null;
        target.mRvTopics = null;
        target.mllEmpty = null;
        target.mNOContent = null;
        target.mNoNetwork = null;

        // The anonymous listener captures target, so it is removed before the view reference is
        // dropped.
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
