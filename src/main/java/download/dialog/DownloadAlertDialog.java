/*
 * Shows a title, a description and two buttons in a window with no title bar. Each button closes
 * the dialog and then reports its side to an optional listener. The text setters take either
 * strings or string resource ids; the resource forms resolve the id through the context and call
 * the string forms. Tapping the backdrop view closes the dialog without any callback, and show
 * hides the left button when it has no text.
 */
package download.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import offline.R;
import util.ScreenUtils;

public class DownloadAlertDialog extends Dialog {

    public TextView titleView;
    public TextView descView;
    public TextView leftButton;
    public TextView rightButton;

    public interface DownloadAlertListener {

        void onLeftClick();

        void onRightClick();

    }

    public DownloadAlertListener listener;

    public DownloadAlertDialog(@NonNull Context context) {
        super(context, R.style.MGTransparentDialogWithAnim);
        initViews();
    }

    public final void initViews() {

        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_download_alert);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        titleView = (TextView) findViewById(R.id.tvTitle);
        descView = (TextView) findViewById(R.id.tvDesc);
        leftButton = (TextView) findViewById(R.id.btnLeft);
        rightButton = (TextView) findViewById(R.id.btnRight);

        // The backdrop view closes the dialog with no listener call, so neither side is reported.
        findViewById(R.id.bgDownloadAlert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs with this dialog
                // already closing.
                dismiss();
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });

    }

    public void setListener(DownloadAlertListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup is skipped when getWindow returns null.
        Window window = getWindow();
        if (window != null) {
            ScreenUtils.setupWindow(window);
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // The null guard keeps the setter harmless if the layout lacks the view; setting text also
        // makes the view visible.
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setDescriptionRes(@StringRes int descriptionId) {
        setDescription(getContext().getString(descriptionId));
    }

    public void setDescription(CharSequence description) {
        if (descView != null) {
            descView.setText(description);
            descView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button text setters do not touch visibility; only show decides whether the left button
     * appears.
     */
    public void setLeftTextRes(@StringRes int textId) {
        setLeftText(getContext().getString(textId));
    }

    public void setLeftText(CharSequence text) {
        if (leftButton != null) {
            leftButton.setText(text);
        }
    }

    public void setRightTextRes(@StringRes int textId) {
        setRightText(getContext().getString(textId));
    }

    public void setRightText(CharSequence text) {
        if (rightButton != null) {
            rightButton.setText(text);
        }
    }

    @Override
    public void show() {
        // The left button is hidden when it has no text at show time, and made visible again
        // when it has text, so a reused dialog reflects later setLeftText calls.
        if (leftButton != null) {
            leftButton.setVisibility(TextUtils.isEmpty(leftButton.getText()) ? View.GONE : View.VISIBLE);
        }
        super.show();
    }

}
