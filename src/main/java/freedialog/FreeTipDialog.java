package freedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.rallerel.imgo.activity.R;

/**
 * The download tip with a title, a message and two buttons, shown before a download over mobile
 * data or a batch download. The layout passed in holds tvTitle, tvContent, the left button
 * flLeftBtn (label tvCancel) and the right button flRightBtn (label tvConfirm).
 */
public class FreeTipDialog extends Dialog {

    public FreeTipDialog(Context context, int theme, int layoutResID) {
        super(context, theme);
        setContentView(layoutResID);
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }

    public void setContent(CharSequence content) {
        ((TextView) findViewById(R.id.tvContent)).setText(content);
    }

    public void setCancelText(@StringRes int textResId) {
        ((TextView) findViewById(R.id.tvCancel)).setText(textResId);
    }

    public void setConfirmText(@StringRes int textResId) {
        ((TextView) findViewById(R.id.tvConfirm)).setText(textResId);
    }

    /**
     * Binds the buttons and shows the tip: the left button reports onCancelClick, the right one
     * onConfirmClick. The tip stays until the listener dismisses it.
     */
    public void setListener(final FreeTipDialogListener listener) {
        setCanceledOnTouchOutside(false);
        findViewById(R.id.flLeftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        findViewById(R.id.flRightBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        show();
    }
}
