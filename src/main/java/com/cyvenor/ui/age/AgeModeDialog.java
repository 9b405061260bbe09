/*
 * Shows a dialog with two choices that cannot be closed any other way. Each choice dismisses the
 * dialog and then passes the click to an optional listener. The views are inflated and wired in
 * onCreate. The click handlers read mListener only when a click happens, so a listener set at any
 * time before the click still receives it.
 */
package com.cyvenor.ui.age;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.teltenix.R;

public class AgeModeDialog extends Dialog {

    private Context mContext;
    private DialogListener mListener;

    private LinearLayout mSetAgeModeLayout;
    private Button mKnowButton;

    public AgeModeDialog(@NonNull Context context) {
        super(context, R.style.MGTransparentDialogWithAnim);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Back and outside touches are both blocked, so the dialog closes only through one of the
        // two choices.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        View view = View.inflate(mContext, com.rallerel.imgo.activity.R.layout.dialog_age_mode, null);
        mSetAgeModeLayout = (LinearLayout) view.findViewById(com.rallerel.imgo.activity.R.id.llSetAgeMode);
        mKnowButton = (Button) view.findViewById(com.rallerel.imgo.activity.R.id.btnIknow);

        mSetAgeModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is notified. When no listener is
                // set, the click only closes the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onSetAgeModeClick();
                }
            }
        });

        mKnowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onKnowClick();
                }
            }
        });

        setContentView(view);
    }

    public void setListener(DialogListener listener) {
        mListener = listener;
    }

    /**
     * Receives the two choices; each callback runs after the dialog has been dismissed.
     */
    public interface DialogListener {
        void onSetAgeModeClick();
        void onKnowClick();
    }

}
