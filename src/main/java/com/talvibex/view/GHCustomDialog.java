/*
 * Shows a dialog with a title, a message, a commit button and, unless hidden, a cancel button, all
 * resolved by resource name through GHCusRes. Each button click first calls the matching method of
 * the optional callback and then dismisses the dialog.
 */
package com.talvibex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvibex.callback.GHDialogCallBack;
import com.talvibex.utils.GHCusRes;

public class GHCustomDialog {

    /**
     * 2个按钮
     */
    public static void showDialog(Context context, String title, String message,
                                  final GHDialogCallBack callBack) {
        // Passes true, so this short form always shows both buttons.
        showDialog(context, title, message, true, callBack);
    }

    public static void showDialog(Context context, String title, String message,
                                  boolean isNoCancle, final GHDialogCallBack callBack) {
        // The dialog theme and layout are found by name at run time rather than through generated
        // resource ids.
        final Dialog dialog = new Dialog(context, GHCusRes.getIns().getResStyle("DialogStyle"));
        View view = LayoutInflater.from(context).inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_dialog"), null);
        Button cancelBtn = (Button) view.findViewById(GHCusRes.getIns().getResViewID("btn_cancel"));
        Button commitBtn = (Button) view.findViewById(GHCusRes.getIns().getResViewID("btn_commit"));
        TextView tvCenter = (TextView) view.findViewById(GHCusRes.getIns().getResViewID("tv_dialog"));
        TextView tvTitle = (TextView) view.findViewById(GHCusRes.getIns().getResViewID("tv_title"));

        tvCenter.setText(message);
        tvTitle.setText(title);

        // When isNoCancle is false the cancel button is hidden, leaving commit as the only button
        // that triggers a callback.
        if (!isNoCancle) {
            cancelBtn.setVisibility(View.GONE);
        }

        dialog.setContentView(view);

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null callBack is allowed; the dialog is dismissed either way.
                if (callBack != null) {
                    callBack.onCancle();
                }
                dialog.dismiss();
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCommit();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
