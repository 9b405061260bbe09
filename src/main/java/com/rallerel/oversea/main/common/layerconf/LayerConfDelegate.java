/*
 * Decides whether to show a home-page layer dialog for a fragment, and tells an optional callback
 * when that flow ends. setLayerInfo stores the config entity in the LayerConfig singleton and puts
 * its selected layer into the layer field. It then calls showLayerDialog, which builds a
 * LayerDialog from the layer image and shows it only when the fragment reports itself truly
 * visible. Clicks on the dialog go to a LayerConfDelegateListener, which reads the dialog, layer
 * and host activity back through the static accessors.
 */
package com.rallerel.oversea.main.common.layerconf;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallerel.oversea.main.common.layerconf.report.ChannelDialogCv;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.LogPrinter;
import ui2.AgeModeDialog;
import app.safe.UiUtil;

public class LayerConfDelegate {
    public static final String TAG = "LayerConfAgent";

    public boolean enabled = false;
    public final boolean cancelable;
    /**
     * Set just before the dialog is shown and never cleared here, so a delegate shows its dialog
     * at most once; a dialog built while the fragment was not visible leaves this false, and a
     * later call can try again.
     */
    public boolean shown;

    public final Fragment fragment;
    public LayerDialog dialog;
    public AgeModeDialog presenter;
    @Nullable
    public LayerConfigEntity.DataBean.LayerBean layer;
    public DismissCallback dismissCallback;

    public LayerConfDelegate(Fragment fragment) {
        this.cancelable = false;
        this.fragment = fragment;
    }

    /**
     * The listener reads the current dialog, layer and activity through these accessors each time
     * a click arrives.
     */
    public static LayerDialog getDialog(LayerConfDelegate delegate) {
        return delegate.dialog;
    }

    public static LayerConfigEntity.DataBean.LayerBean getLayer(LayerConfDelegate delegate) {
        return delegate.layer;
    }

    public static Activity getHostActivity(LayerConfDelegate delegate) {
        return delegate.getActivity();
    }

    public interface DismissCallback {
        void onDissmiss();
    }

    public void notifyDismiss() {
        if (dismissCallback != null) {
            dismissCallback.onDissmiss();
        }
    }

    /**
     * Null when there is no fragment or the fragment is not attached to an activity.
     */
    public final Activity getActivity() {
        return this.fragment != null ? fragment.getActivity() : null;
    }

    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public final void showLayerDialog() throws Throwable {
        // 首页弹窗
        Log.w(TAG, "showLayerDialog: 打开在首页弹窗");
        LayerConfigEntity.DataBean.LayerBean layerBean = layer;
        // A missing layer or an empty image fires the callback, but a null or finishing activity
        // below returns without firing it.
        if (layerBean == null || TextUtils.isEmpty(layerBean.img)) {
            notifyDismiss();
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (shown) {
            return;
        }
        UiUtil.dismissDialog(dialog);
        dialog = new LayerDialog(activity, layerBean.img);
        dialog.startAutoDismiss(layerBean.duration);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notifyDismiss();
            }
        });
        dialog.setListener(new LayerConfDelegateListener(LayerConfDelegate.this));

        // A fragment that is not a VisibilityChecker never shows the dialog; the built dialog
        // stays in the field unshown.
        if (fragment instanceof VisibilityChecker && ((VisibilityChecker) fragment).isTrulyVisible()) {
            LogPrinter.log(-1, TAG, "show dialog: activity layer");
            shown = true;
            dialog.show();

            ChannelDialogCv channelDialogCv = new ChannelDialogCv();
            channelDialogCv.aid = layerBean.aid;
            channelDialogCv.position = layerBean.position;
            channelDialogCv.atype = layerBean.layer_type;
            ReportManager.getInstance().reportCv("c_cornermarker", "ch_channel", channelDialogCv);
            LayerConfig.getInstance().reportPv(layerBean);
        }
    }


    @WithTryCatchRuntime
    public void setLayerInfo(LayerConfigEntity resultData) throws Throwable {
        // The entity is stored first so that isValid and getSelectedLayer read the same shared
        // data; an invalid entity or no selected layer fires the callback instead of showing
        // anything.
        LayerConfig.getInstance().setEntity(resultData);
        if (!LayerConfig.getInstance().isValid()) {
            // 数据无效
            notifyDismiss();
            return;
        }
        layer = LayerConfig.getInstance().getSelectedLayer();
        if (layer == null) {
            notifyDismiss();
            return;
        }

        showLayerDialog();
    }
}
