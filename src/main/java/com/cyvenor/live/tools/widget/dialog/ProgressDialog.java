/*
 * Shows a modal loading dialog with a spinning image and an optional line of tip text. A touch
 * outside never closes it, and the back key closes it only when allowed. Dismiss works only while
 * an owning activity is still running.
 */
package com.cyvenor.live.tools.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.live.R;

public class ProgressDialog extends AlertDialog {
    private String mTip;
    private boolean mIsDismissWhenBackPressed = false;

    public ProgressDialog(Context aContext, String aTip) {
        super(aContext, R.style.dialog);
        mTip = aTip;
        // Only an Activity context becomes the owner. Otherwise the owner stays null, and the
        // overridden dismiss will not close the dialog.
        if (aContext instanceof Activity) {
            setOwnerActivity((Activity) aContext);
        }
    }

    public ProgressDialog(Context aContext, String aTip, boolean aIsCanBack) {
        this(aContext, aTip);
        mIsDismissWhenBackPressed = aIsCanBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setContentView(R.layout.common_layout_progressdialog);
        TextView tipText = (TextView) this.findViewById(R.id.tipText);
        // A null or empty tip hides the text line, leaving only the spinner.
        if (!TextUtils.isEmpty(mTip)) {
            tipText.setText(mTip);
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
        ImageView tipImg = (ImageView) this.findViewById(R.id.tipImg);
        Animation tipAn = AnimationUtils.loadAnimation(getContext(), R.anim.progress_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a steady speed with no easing on each loop.
        tipAn.setInterpolator(lin);
        tipImg.startAnimation(tipAn);
    }

    public void setIsDismissWhenBackPressed(boolean aIsDismissWhenBackPressed) {
        mIsDismissWhenBackPressed = aIsDismissWhenBackPressed;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back-key release, so the default cancel never runs.
        if (!mIsDismissWhenBackPressed && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void dismiss() {
        // Dismiss is skipped while the owner is finishing or the dialog is not showing, so no
        // window is closed under an activity that is going away.
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
            if (isShowing())
                super.dismiss();
        }
    }
}
