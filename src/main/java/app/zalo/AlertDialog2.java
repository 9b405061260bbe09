/*
 * Shows a message dialog with an OK button and an optional cancel button; a click dismisses the
 * dialog and then calls the matching listener. Layout and button wiring happen in onCreate, which
 * Android's Dialog runs on the first show, so okText and cancelListener must be set before the
 * first showMessage. On every call, showMessage fills in the message, sets OK visibility from
 * hideOk and applies the stored title. The cancel button and divider appear only when a
 * CancelListener was passed to the constructor.
 */
package app.zalo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import zalo.sdk.R;

public class AlertDialog2 extends BaseDialog implements View.OnClickListener {
    public OkListener okListener = null;
    public CancelListener cancelListener = null;
    public boolean hideOk = false;
    /**
     * Read only in onCreate; a null or empty value keeps the layout's own OK label.
     */
    public String okText;
    public String title;

    public AlertDialog2(Context context) {
        super(context);
    }

    public void setHideOk(boolean hidden) {
        this.hideOk = hidden;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }

    /**
     * Because it takes a String, this overloads Dialog.setTitle(CharSequence) rather than
     * overriding it; it only stores the text, which showMessage later copies into
     * text_title_alert.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void showMessage(String string) {
        // show() must come first, because on the first call it runs onCreate; before
        // setContentView, the findViewById lookups below would find no views.
        show();
        TextView textPopup = (TextView) this.findViewById(R.id.zalosdk_message_ctl);
        textPopup.setText(string);
        View okButton = this.findViewById(R.id.zalosdk_ok_ctl);
        if (this.hideOk) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setVisibility(View.VISIBLE);
        }
        // A back-key dismissal does not pass through onClick, so cancelListener is not called in
        // that case.
        this.setCancelable(true);
        TextView textTitle = (TextView) this.findViewById(R.id.text_title_alert);
        // The title view may be missing from the layout, hence the null check; a null title is
        // passed on unchanged.
        if (textTitle != null) {
            textTitle.setText(title);
        }

    }

    static public interface OkListener {
        void onOk();
    }

    static public interface CancelListener {
        void onCancel();
    }

    public AlertDialog2(Context context, OkListener okListener) {
        super(context);
        this.okListener = okListener;
    }

    public AlertDialog2(Context context, OkListener okListener, CancelListener cancelListener) {
        super(context);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zalosdk_ok_ctl) {
            this.dismiss();
            if (okListener != null) {
                okListener.onOk();
            }
        } else if (id == R.id.zalosdk_cancel_ctl) {
            this.dismiss();
            if (this.cancelListener != null) {
                cancelListener.onCancel();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zalosdk_activity_alert);
        this.findViewById(R.id.zalosdk_ok_ctl).setOnClickListener(this);
        if(!TextUtils.isEmpty(okText)) {
            ((TextView)this.findViewById(R.id.zalosdk_ok_ctl)).setText(okText);
        }
        // With no cancelListener there is no cancel button, and its click handler is removed as
        // well, so a hidden button cannot reach onClick.
        if(cancelListener == null) {
            this.findViewById(R.id.button_devider).setVisibility(View.GONE);
            this.findViewById(R.id.zalosdk_cancel_ctl).setVisibility(View.GONE);
            this.findViewById(R.id.zalosdk_cancel_ctl).setOnClickListener(null);
        } else {
            this.findViewById(R.id.button_devider).setVisibility(View.VISIBLE);
            this.findViewById(R.id.zalosdk_cancel_ctl).setVisibility(View.VISIBLE);
            this.findViewById(R.id.zalosdk_cancel_ctl).setOnClickListener(this);
        }
    }
}
