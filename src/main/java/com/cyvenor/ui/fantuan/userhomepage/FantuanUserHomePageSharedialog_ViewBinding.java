/*
 * Binds the views of a share dialog's layout to FantuanUserHomePageSharedialog and sends every
 * click on them to the dialog's onViewClicked. The constructor looks up eight required views in
 * source. It stores exit_fantuan in the target's mExitFantuan field as a TextView and gives each
 * of the eight a debouncing click listener. unbind undoes all of this by removing the listeners
 * and dropping every reference. unbind may be called only once per binding, because a second call
 * throws.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class FantuanUserHomePageSharedialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind runs; null means the bindings are already cleared.
     */
    private FantuanUserHomePageSharedialog target;

    /**
     * Each view field is kept only so unbind can later remove that view's click listener.
     */
    private View exitFantuanView;

    private View shareBgView;

    private View shareWechatFriendsView;

    private View shareWechatView;

    private View shareWeiboView;

    private View shareQQView;

    private View shareQzoneView;

    private View cancelView;

    @UiThread
    public FantuanUserHomePageSharedialog_ViewBinding(FantuanUserHomePageSharedialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.exit_fantuan, "field 'mExitFantuan' and method 'onViewClicked'");
        target.mExitFantuan = Utils.castView(view, R.id.exit_fantuan, "field 'mExitFantuan'", TextView.class);
        exitFantuanView = view;
        // The debouncing listener drops rapid repeat clicks, so a fast double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view and the ones after it get no field on the target, so onViewClicked has to tell
        // them apart by the id of v.
        view = Utils.findRequiredView(source, R.id.shareBg, "method 'onViewClicked'");
        shareBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareWechatFriends, "method 'onViewClicked'");
        shareWechatFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareWechat, "method 'onViewClicked'");
        shareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareWeibo, "method 'onViewClicked'");
        shareWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareQQ, "method 'onViewClicked'");
        shareQQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShareQzone, "method 'onViewClicked'");
        shareQzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FantuanUserHomePageSharedialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest means any later unbind call fails the null check above.
        this.target = null;

        // Drops the dialog's reference to the exit TextView.
        target.mExitFantuan = null;

        // Each listener captures the dialog, so removing the listeners lets the views stop holding
        // it.
        exitFantuanView.setOnClickListener(null);
        exitFantuanView = null;
        shareBgView.setOnClickListener(null);
        shareBgView = null;
        shareWechatFriendsView.setOnClickListener(null);
        shareWechatFriendsView = null;
        shareWechatView.setOnClickListener(null);
        shareWechatView = null;
        shareWeiboView.setOnClickListener(null);
        shareWeiboView = null;
        shareQQView.setOnClickListener(null);
        shareQQView = null;
        shareQzoneView.setOnClickListener(null);
        shareQzoneView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
