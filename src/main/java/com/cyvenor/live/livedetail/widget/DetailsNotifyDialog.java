/*
 * Wraps an AlertDialog that shows a layout with a confirm button and a cancel button, and reports
 * the clicks to an OnButtonClickListener. The constructor builds the dialog and uses the
 * DetailApplication context when it is given null. show inflates the layout and attaches it after
 * the dialog appears, and it captures a video path that the confirm button passes back. The
 * listener is read at click time, so it only needs to be set before the user taps.
 */
package com.cyvenor.live.livedetail.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvenor.live.R;
import com.cyvenor.live.livedetail.common.DetailApplication;

/**
 * 其它页面弹出框
 */
public class DetailsNotifyDialog {
    private Dialog mDialog;

    private Context mContext;

    private OnButtonClickListener mListener;

    private View mView;

    public DetailsNotifyDialog(Context context) {
        setView(context);
    }

    private void setView(Context context) {
        // A null context is replaced by the stored Application. That value is itself null if
        // DetailApplication.onCreate has not run.
        if (context == null) {
            context = DetailApplication.getAppContext();
        }
        mDialog = new AlertDialog.Builder(context).create();
        this.mContext = context;
    }

    public boolean isShowing(){
        return mDialog.isShowing();
    }

    public void show() {
        show(null);
    }

    public void show(final String videoPath) {
        if (mContext == null) {
            return;
        }
        // Skips showing over an Activity that is already finishing.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (mDialog != null) {
            // The custom view is set after show(), because AlertDialog installs its own content
            // when it is first shown and would replace a view set earlier.
            mDialog.show();

            // A fresh view and fresh listeners are made on each show, so each call binds its own
            // videoPath.
            mView = LayoutInflater.from(mContext).inflate(R.layout.notify_dailog_view, null);

            mView.findViewById(R.id.btn_notify_dialog_sure).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Confirm reports to the listener before dismissing, while cancel
                        // dismisses first and then reports.
                        mListener.onSure(videoPath);
                    }
                    mDialog.dismiss();
                }
            });
            mView.findViewById(R.id.btn_notify_dialog_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                }
            });

            mDialog.setContentView(mView);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
    
    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.mListener =listener;
    }

    /**
     * 弹出框确定按钮回调方法
     */
    public interface OnButtonClickListener {
        /**
         * Receives the path passed to show(String); it is null when plain show() was used.
         */
        void onSure(String videoPath);

        void onCancel();
    }

}
