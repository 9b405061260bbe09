/*
 * Builds, shows and returns a loading Dialog, which the caller keeps and later passes to show or
 * dismiss. The dialog uses the dialog_noah_loading layout with the message in tipTextView, the
 * loadingDialogStyle theme and the loadWindowAnimStyle window animations. Both show and dismiss
 * accept null and only act when the showing state would change.
 */
package com.cyvenor.noah.viewlib;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingDialogs {

    /**
     * 显示loading对话框
     */
    public static Dialog showLoading(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_noah_loading, null);
        LinearLayout layout = view.findViewById(R.id.dialog_loading_view);
        TextView mTextView = view.findViewById(R.id.tipTextView);
        mTextView.setText(message);
        Dialog loadingDialog = new Dialog(context, R.style.loadingDialogStyle);
        // Neither a back press nor a touch outside closes it; it stays until dismiss is called.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(                            //设置布局
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window window = loadingDialog.getWindow();  //得到dialog的窗体
        // Window attributes are changed after setContentView: full width, height wrapping the
        // content, centered.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;    //窗体宽
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //窗体高
        window.setGravity(Gravity.CENTER);                 //设置窗体中心显示
        window.setAttributes(wl);                          //设置窗体参数给dialog
        window.setWindowAnimations(R.style.loadWindowAnimStyle);  //窗体进出动画
        loadingDialog.show();                                                //显示dialog
        // Returned already showing, so calling show(Dialog) right away does nothing.
        return loadingDialog;
    }

    public static void show(Dialog loadingDialog){
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 移除loading
     */
    public static void dismiss(Dialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
