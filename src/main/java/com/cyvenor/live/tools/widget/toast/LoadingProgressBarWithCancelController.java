/*
 * Manages one ProgressDialog per Activity as a loading indicator. beginLoading creates and shows a
 * dialog only when none is showing, and dismiss hides it; both do nothing once the Activity is
 * null or finishing. The dialog is held in mPd, so a repeated beginLoading call while it is up
 * keeps the first dialog and its message.
 */
package com.cyvenor.live.tools.widget.toast;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvenor.live.tools.widget.dialog.ProgressDialog;

public class LoadingProgressBarWithCancelController {

    private Activity mActivity;
    private ProgressDialog mPd;
    private DialogInterface.OnCancelListener mOnCancelListener;

    public LoadingProgressBarWithCancelController(Activity activity){
        mActivity = activity;
    }

    /**
     * 弹窗方式显示loading界面
     */
    public int beginLoading(String msg){
        if (null == mActivity || mActivity.isFinishing()){
            return -1;
        }

        if ( null == mPd || !mPd.isShowing()){
            mPd = new ProgressDialog(mActivity, msg, true);
            // With no cancel listener the dialog is made non-cancelable, so the back key cannot
            // close it.
            if (null == mOnCancelListener){
                mPd.setCancelable(false);
            }else {
                mPd.setOnCancelListener(mOnCancelListener);
            }
            mPd.show();
        }
        return -1;
    }

    /**
     * 弹窗显示loading界面，可设置是否可取消
     * @param msg 显示内容
     * @param isCanceled 是否可取消
     */
    public int beginLoading(String msg, boolean isCanceled){
        if (null == mActivity || mActivity.isFinishing()){
            return -1;
        }

        if ( null == mPd || !mPd.isShowing()){
            mPd = new ProgressDialog(mActivity, msg, true);
            // Back-key and outside-touch cancelling both follow isCanceled, and the listener is
            // passed even when it is null.
            mPd.setCancelable(isCanceled);
            mPd.setCanceledOnTouchOutside(isCanceled);
            mPd.setOnCancelListener(mOnCancelListener);
            mPd.show();
        }

        return -1;
    }

    /**
     * 设置取消监听
     */
    private void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    public void dismiss() {
        hideProgressDialog();
    }

    private void showToast(String msg) {
        Activity activity;
        if (TextUtils.isEmpty(msg)) return;
        activity = mActivity;
        if (activity != null) {
            BaseToast.makeText(activity, msg, Toast.LENGTH_SHORT);
        }

    }

    private void hideProgressDialog(){

        //anyway, if the activity finish (outof lifecycle), we ignore dismiss.
        if (null == mActivity || mActivity.isFinishing()){
            return;
        }

        // The null and isShowing checks make a repeated dismiss, or a dismiss before any
        // beginLoading, do nothing.
        if ( null != mPd && mPd.isShowing()){
            mPd.dismiss();
        }
    }
}
