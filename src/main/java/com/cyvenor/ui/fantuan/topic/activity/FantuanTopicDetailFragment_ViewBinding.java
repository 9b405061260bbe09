/*
 * Binds the detail fragment's view fields from the inflated root by id. It also sends clicks on
 * the publish icon and the list-type text to the fragment's onViewClicked through debouncing
 * listeners. The binding keeps the target and the two clickable views so unbind can reverse
 * everything. unbind nulls every bound field and detaches both listeners. A second unbind throws.
 */
package com.cyvenor.ui.fantuan.topic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FantuanTopicDetailFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null is the guard against a second unbind.
     */
    private FantuanTopicDetailFragment target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View publishView;
    private View showListTypeView;

    @UiThread
    public FantuanTopicDetailFragment_ViewBinding(final FantuanTopicDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type. The quoted string names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
        target.mIvAvtatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvtatar'", ImageView.class);
        target.mTopicTitleView = Utils.findRequiredViewAsType(source, R.id.topicTitle, "field 'mTopicTitleView'", TextView.class);
        target.mTopicPopular = Utils.findRequiredViewAsType(source, R.id.TopicPopular, "field 'mTopicPopular'", TextView.class);
        target.mTopicDescription = Utils.findRequiredViewAsType(source, R.id.topicDes, "field 'mTopicDescription'", TextView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mRelateFantuanRecycleView = Utils.findRequiredViewAsType(source, R.id.RelateFantuanRecycleView, "field 'mRelateFantuanRecycleView'", MGRecyclerView.class);
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.vSmartTabLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        // The pager id comes from the personalcenter module's R class, not the activity module's.
        target.mPager = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.vpPager, "field 'mPager'", MgViewPager.class);
        publishView = Utils.findRequiredView(source, R.id.ivPublish, "method 'onViewClicked'");
        // Debouncing means a fast double tap calls onViewClicked only once.
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views call the same method, so the fragment must tell them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        showListTypeView = Utils.findRequiredView(source, R.id.txt_showlist_type, "method 'onViewClicked'");
        showListTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before the views are released, so any later unbind sees null and
        // throws.
        FantuanTopicDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mIvAvtatar = null;
        target.mTopicTitleView = null;
        target.mTopicPopular = null;
        target.mTopicDescription = null;
        target.mPtrFrameLayout = null;
        target.mRelateFantuanRecycleView = null;
        target.mSmartTabLayout = null;
        target.mPager = null;

        // The listeners capture target, so they are detached to stop the views from keeping the
        // fragment reachable.
        publishView.setOnClickListener(null);
        publishView = null;
        showListTypeView.setOnClickListener(null);
        showListTypeView = null;
    }
}
