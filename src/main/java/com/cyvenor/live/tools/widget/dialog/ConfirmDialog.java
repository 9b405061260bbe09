/*
 * Confirm dialog with a title, a confirm button and an optional cancel button, whose texts come
 * from resource ids or plain strings passed to the constructors. init, run from onCreate, inflates
 * the layout and applies the texts. It hides the cancel button and its divider when no cancel text
 * was given, fixes the width at 260 dp and applies any colours set through setTextColor. Both
 * buttons forward clicks to the ClickListenerInterface given by setClicklistener. Title and
 * confirm text can change later; before the views exist only the stored fields change, and init
 * applies them.
 */
package com.cyvenor.live.tools.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;

public class ConfirmDialog extends AlertDialog {
    private String mTitle;
    private String mConfirmButtonText;
    private String mCacelButtonText;
    private Context mContext;
    private TextView mTvmTitle;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private View viewLine;
    private ClickListenerInterface mClickListenerInterface;
    /**
     * Colour strings for Color.parseColor, which accepts forms such as "#RRGGBB" or a colour name
     * and throws on anything else; null or empty keeps the layout's colours.
     */
    String mConfirmColor = null;
    String mTvCancelColor = null;


    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    /**
     * Constructors without a cancel text leave mCacelButtonText null, which init turns into a
     * single-button dialog.
     */
    public ConfirmDialog(Context context, int titleResId, int confirmButtonTextResId) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mTitle = this.mContext.getString(titleResId);
        this.mConfirmButtonText = this.mContext.getString(confirmButtonTextResId);
    }

    public ConfirmDialog(Context context, int titleResId, int confirmButtonTextResId, int ancelButtonTextResId) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mTitle = this.mContext.getString(titleResId);
        this.mConfirmButtonText = this.mContext.getString(confirmButtonTextResId);
        this.mCacelButtonText = this.mContext.getString(ancelButtonTextResId);
    }


    public ConfirmDialog(Context context, String mTitle, String mConfirmButtonText) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mTitle = mTitle;
        this.mConfirmButtonText = mConfirmButtonText;
    }

    public ConfirmDialog(Context context, String mTitle, String mConfirmButtonText, String mCacelButtonText) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mTitle = mTitle;
        this.mConfirmButtonText = mConfirmButtonText;
        this.mCacelButtonText = mCacelButtonText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        setContentView(R.layout.confirm_dialog);
        mTvmTitle = (TextView) findViewById(R.id.title);
        mTvConfirm = (TextView) findViewById(R.id.confirm);
        mTvCancel = (TextView) findViewById(R.id.cancel);
        viewLine = findViewById(R.id.view_line);
        mTvmTitle.setText(mTitle);
        mTvConfirm.setText(mConfirmButtonText);
        // Null or empty cancel text hides both the cancel button and the divider line next to it.
        if (TextUtils.isEmpty(mCacelButtonText)) {
            mTvCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            mTvCancel.setText(mCacelButtonText);
            mTvCancel.setVisibility(View.VISIBLE);
        }


        mTvConfirm.setOnClickListener(new InnerClickListener());
        mTvCancel.setOnClickListener(new InnerClickListener());


        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is fixed at 260 dp, converted to pixels for the current context, and the
        // height is left as the window gives it.
        lp.width = ScreenUtils.dip2px(this.getContext(), 260f);
        dialogWindow.setAttributes(lp);

        if (!TextUtils.isEmpty(mConfirmColor)) {
            mTvConfirm.setTextColor(ColorStateList.valueOf(Color.parseColor(mConfirmColor)));
        }

        if (!TextUtils.isEmpty(mTvCancelColor)) {
            mTvCancel.setTextColor(ColorStateList.valueOf(Color.parseColor(mTvCancelColor)));
        }

    }

    /**
     * Only stores the colours; init applies them, so this must be called before the dialog is
     * first shown.
     */
    public void setTextColor(String mConfirmColor, String mTvCancelColor) {
        this.mConfirmColor = mConfirmColor;
        this.mTvCancelColor = mTvCancelColor;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.mClickListenerInterface = clickListenerInterface;
    }

    /**
     * Before onCreate the TextView is still null, so only the field is stored and init shows it
     * later.
     */
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
        if (null != mTvmTitle) {
            mTvmTitle.setText(mTitle);
        }
    }


    public void setConfirmButtonText(String confirmButtonText) {
        this.mConfirmButtonText = confirmButtonText;
        if (null != mTvConfirm) {
            mTvConfirm.setText(confirmButtonText);
        }
    }

    private class InnerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setClicklistener must be called
            // before either button can be tapped.
            int id = v.getId();
            if (id == R.id.confirm)

                mClickListenerInterface.doConfirm();


            else if (id == R.id.cancel) {
                mClickListenerInterface.doCancel();
            }
        }
    }


}
