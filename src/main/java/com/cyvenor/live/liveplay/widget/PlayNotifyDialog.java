/*
 * Wraps an AlertDialog as a confirm/cancel prompt. Each show call inflates a fresh content layout,
 * binds its two buttons and installs it as the dialog's content. The sure button reports the video
 * path given to show, which is null from the no-argument show. The listener is read when a button
 * is clicked, so it may be set before or after show.
 */
package com.cyvenor.live.liveplay.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvenor.live.R;

/**
 * 播放提示对话框，带确定和取消按钮
 */

public class PlayNotifyDialog {

    private Dialog mDialog;
    private View mView;
    private OnButtonClickListener mListener;
    private Context mContext;

    public PlayNotifyDialog(Context context) {
        setView(context);
    }

    /**
     * Builds the dialog right away and never clears it, so mDialog stays non-null after
     * construction.
     */
    private void setView(Context context) {

        context = context == null ? this.mContext : context;

        AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
        this.mDialog = localBuilder.create();
        this.mContext = context;
    }

    public boolean isShowing() {
        return this.mDialog.isShowing();
    }

    public void show() {
        show(null);
    }

    public void show(final String videoPath) {
        if (mDialog != null) {
            // The dialog is shown before its content is set; a new view is inflated on every call,
            // so earlier button bindings are replaced.
            mDialog.show();
            mView = LayoutInflater.from(mContext).inflate(R.layout.notify_dailog_view, null);
            mView.findViewById(R.id.btn_notify_dialog_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Sure notifies before dismissing, while cancel dismisses first and then
                        // notifies.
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
        if (mDialog != null)
            mDialog.dismiss();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;

    }

    /**
     * 自定义函数接口回调
     */
    public interface OnButtonClickListener {
        void onSure(String videoPath);

        void onCancel();
    }

}
