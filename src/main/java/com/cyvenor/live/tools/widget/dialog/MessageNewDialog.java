/*
 * Shows a one-button message dialog with a title, a message and an OK label. The show overloads
 * store the three texts, taken from strings or string resources, and then call resetText. The
 * views exist only after onCreate runs init, so texts stored before the first show are applied
 * there instead. The OK button either hands control to the registered listener or, when none is
 * set, dismisses the dialog.
 */
package com.cyvenor.live.tools.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.cyvenor.live.R;

public class MessageNewDialog extends AlertDialog {

    private ViewHolder mHolder;
    private ClickListenerInterface mListener;
    private Context mContext;
    private String mTitle;
    private String mMessage;
    private String mOkText;

    public MessageNewDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        setContentView(R.layout.message_new_dialog);
        mHolder = new ViewHolder();
        mHolder.mTitle = (TextView) findViewById(R.id.tv_title);
        mHolder.mMessage = (TextView) findViewById(R.id.tv_message);
        mHolder.mOk = (TextView) findViewById(R.id.tv_ok);
        // Applies any texts that a show call stored before the views existed.
        resetText();
        mHolder.mOk.setOnClickListener(new ClickListener());
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_window_anim);
        window.setBackgroundDrawableResource(R.drawable.exit_live_dialog_bg_shape);
        WindowManager.LayoutParams attributes = window.getAttributes();
        final int screenWidthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        // Width is 60 percent of the screen width, truncated to a whole number: a 1080-pixel
        // screen gives 648.
        attributes.width = (int) ((screenWidthPixels * 0.6));
        window.setAttributes(attributes);
    }

    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.mListener = clicklistener;
    }

    public void show(String title, String message, String okText) {
        mTitle = title;
        mMessage = message;
        mOkText = okText;
        resetText();
        show();
    }

    public void show(@StringRes int title, @StringRes int message, @StringRes int okText) {
        mTitle = mContext.getString(title);
        mMessage = mContext.getString(message);
        mOkText = mContext.getString(okText);
        resetText();
        show();
    }

    public void show(@StringRes int title, String message, @StringRes int okText) {
        mTitle = mContext.getString(title);
        mMessage = message;
        mOkText = mContext.getString(okText);
        resetText();
        show();
    }

    private void resetText() {
        // Before init the holder is null, so the texts are only stored and wait for init to apply
        // them.
        if (mHolder != null) {
            mHolder.mTitle.setText(mTitle);
            mHolder.mMessage.setText(mMessage);
            mHolder.mOk.setText(mOkText);
        }
    }

    public interface ClickListenerInterface {
        void doConfirm();
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_ok) {
                // When a listener is set, this handler does not dismiss the dialog; closing it is
                // left to doConfirm.
                if (mListener != null) {
                    mListener.doConfirm();
                } else {
                    dismiss();
                }
            }
        }
    }

    private class ViewHolder {
        TextView mTitle;
        TextView mMessage;
        TextView mOk;
    }

}
