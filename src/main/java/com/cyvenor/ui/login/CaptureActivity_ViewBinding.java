/*
 * Binds views from a capture screen's layout to fields of a CaptureActivity and sends clicks on
 * three of them to its onViewClicked method, following Butter Knife's Unbinder contract. The
 * constructor finds each required view and casts it where a concrete type is needed. It keeps the
 * three clickable views so that unbind can later detach their listeners. unbind may run only once,
 * after construction, and it nulls the activity's fields and the stored views.
 */
package com.cyvenor.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.login.widget.ArScanView;
import com.zxing.ZxingCaptureLayout;

public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    private View ivLeftView;
    private View normalScanView;
    private View arScanView;

    @UiThread
    public CaptureActivity_ViewBinding(CaptureActivity target) {
        // The window's decor view is the root that is searched, so the activity's layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
        this.target = target;

        target.mCaptureLayout = Utils.findRequiredViewAsType(source, R.id.captureLayout, "field 'mCaptureLayout'", ZxingCaptureLayout.class);
        // A single lookup serves both the field and the click listener, and the description string
        // appears in the error thrown if the id is absent.
        View view = Utils.findRequiredView(source, com.teltenix.R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, com.teltenix.R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners forward the clicked view, so the one handler can tell the
                // buttons apart.
                target.onViewClicked(v);
            }
        });
        target.bottomBar = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.normal_scan, "field 'mNormalScan' and method 'onViewClicked'");
        target.mNormalScan = Utils.castView(view, R.id.normal_scan, "field 'mNormalScan'", LinearLayout.class);
        normalScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ar_scan, "field 'mArScan' and method 'onViewClicked'");
        target.mArScan = Utils.castView(view, R.id.ar_scan, "field 'mArScan'", LinearLayout.class);
        arScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mArScanView = Utils.findRequiredViewAsType(source, R.id.arScanView, "field 'mArScanView'", ArScanView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CaptureActivity target = this.target;
        if (target == null) {
            // A second call fails here, because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCaptureLayout = null;
        target.mIvLeft = null;
        target.bottomBar = null;
        target.mNormalScan = null;
        target.mArScan = null;
        target.mArScanView = null;

        // Clearing the listener drops the anonymous class, which holds a reference to the
        // activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

        normalScanView.setOnClickListener(null);
        normalScanView = null;

        arScanView.setOnClickListener(null);
        arScanView = null;
    }
}
