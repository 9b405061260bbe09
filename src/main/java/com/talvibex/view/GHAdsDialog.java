/*
 * Builder holds a context and creates a GHAdsDialog whose content is the gh_sdk_ad layout, looked
 * up by name through GHCusRes along with the iv_xx image view that gets a click listener. Callers
 * construct the Builder, call create, and show the returned dialog themselves.
 */
package com.talvibex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvibex.utils.GHCusRes;

public class GHAdsDialog extends Dialog {
    protected GHAdsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public GHAdsDialog(Context context) {
        super(context);
    }


    public static class Builder {
        private Context context;
        private View contentView;
        private GHCusRes cusRes;

        public Builder(Context context) {
            this.context = context;

        }

        /**
         * 设置中间显示内容
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 创建
         */
        public GHAdsDialog create() {
            // Obtains the GHCusRes instance from the application context before the by-name
            // lookups made through getIns below.
            cusRes = GHCusRes.getInstance(context.getApplicationContext());

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            GHAdsDialog dialog = new GHAdsDialog(context);
            View layout = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_ad"), null);
            ImageView imageview = (ImageView) layout.findViewById(GHCusRes.getIns().getResViewID("iv_xx"));
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            dialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            return dialog;

        }

    }

}
