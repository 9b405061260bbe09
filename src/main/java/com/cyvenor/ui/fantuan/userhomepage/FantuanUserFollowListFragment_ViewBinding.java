/*
 * Binds the follow list fragment's title bar, content list, no_network view and its text field by
 * id lookup in the constructor, and nulls those four fields in unbind. No listeners are attached
 * here, and a second unbind throws IllegalStateException.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanUserFollowListFragment_ViewBinding implements Unbinder {
    private FantuanUserFollowListFragment target;

    @UiThread
    public FantuanUserFollowListFragment_ViewBinding(FantuanUserFollowListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different class,
        // so a layout change surfaces at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
        target.mContentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'mContentList'", MGRecyclerView.class);
        // The view with id no_network is stored under the field mNotFollow. Its id and the text id
        // come from other modules' R classes.
        target.mNotFollow = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network,"field 'mNotFollow'");
        target.mText = Utils.findRequiredViewAsType(source, com.teltenix.R.id.fantuan_no_network_txt, "field 'mText'", TextView.class);

    }


    @CallSuper
    @Override
    public void unbind() {
        // target is cleared first, so a repeated call throws rather than clearing fields on an
        // already released fragment.
        FantuanUserFollowListFragment t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.mTitleBar = null;
        t.mContentList = null;
        t.mNotFollow = null;
        t.mText = null;
    }
}
