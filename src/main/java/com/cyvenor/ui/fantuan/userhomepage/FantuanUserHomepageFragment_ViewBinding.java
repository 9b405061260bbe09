/*
 * Binds the views of a FantuanUserHomepageFragment layout to the fragment's fields, wires the back
 * and title-right buttons to its onViewClicked handler, and undoes all of it on unbind. The
 * constructor looks up each view by id inside the given root view. ButterKnife's Utils throws
 * IllegalStateException, naming the field, when a required view is missing or has the wrong type.
 * The two clickable views are also kept in this object so that unbind can detach their listeners.
 * unbind may run only once per binding, and afterwards the fragment's bound fields are null again.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanUserHomepageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null once unbind has run, which is how a repeated unbind
     * is detected.
     */
    private FantuanUserHomepageFragment target;
    /**
     * Kept only so that unbind can remove the listener set on the title-right button.
     */
    private View titleRightView;
    private View backView = null;

    /**
     * Must run on the UI thread with source as the fragment's inflated root; a view outside that
     * tree counts as missing and fails the whole binding.
     */
    @UiThread
    public FantuanUserHomepageFragment_ViewBinding(final FantuanUserHomepageFragment target, View source) {
        this.target = target;
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", ImageView.class);
        // ivBack is fetched untyped first because the same View object serves the typed field, the
        // listener and the unbind bookkeeping; castView then throws if it is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.backView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
        // after the previous one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                // Both buttons share onViewClicked, so the handler has to tell them apart by the
                // view it receives, for example by its id.
                target.onViewClicked(source2);
            }
        });
        // Ids come from several R classes, and each one must still resolve to a view inside this
        // layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.cyvenor.apm.R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ivTitleRight, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(view2, R.id.ivTitleRight, "field 'ivTitleRight'", ImageView.class);
        this.titleRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source2) {
                target.onViewClicked(source2);
            }
        });
        target.mLlAppBar = Utils.findRequiredViewAsType(source, R.id.llAppBar, "field 'mLlAppBar'", AppBarLayout.class);
        target.exist_fantuan_frame = Utils.findRequiredViewAsType(source, R.id.exist_fantuan_frame, "field 'exist_fantuan_frame'", FrameLayout.class);
        target.mUserHead = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.user_head, "field 'mUserHead'", ImageView.class);
        target.mTvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'mTvUserInfoName'", TextView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'mTvFans'", TextView.class);
        target.mGuanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'mGuanzhu'", TextView.class);
        target.mBtnGuanzhu = Utils.findRequiredViewAsType(source, R.id.btn_guanzhu, "field 'mBtnGuanzhu'", TextView.class);
        target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rvIndex, "field 'mRvIndex'", MGRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", FrameLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(source, com.teltenix.R.id.empty_txt, "field 'emptyText'", TextView.class);
        target.dynamicTitle = Utils.findRequiredViewAsType(source, R.id.dynamic_title, "field 'dynamicTitle'", TextView.class);
        // Bound as a plain View, so any view type with this id is accepted.
        target.mNoNetworkView = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.no_network, "field 'mNoNetworkView'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FantuanUserHomepageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target here marks the binding as spent, so a second call throws above instead of
        // reaching backView.setOnClickListener with backView already null.
        this.target = null;
        target.mIvTop = null;
        target.ivBack = null;
        target.mTvTitle = null;
        target.ivTitleRight = null;
        target.mLlAppBar = null;
        target.exist_fantuan_frame = null;
        target.mUserHead = null;
        target.mTvUserInfoName = null;
        target.mTvFans = null;
        target.mGuanzhu = null;
        target.mBtnGuanzhu = null;
        target.mRvIndex = null;
        target.mRefreshLayout = null;
        target.mLlEmpty = null;
        target.emptyText = null;
        target.dynamicTitle = null;
        target.mNoNetworkView = null;
        target.mTitleBar = null;
        // Detaching the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable after unbind.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
    }
}
