/*
 * Test dialog with a text input, a display line and a button labeled in code; the button forwards
 * clicks to whatever ClickListener is set at click time.
 */
package app.xweb.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.xweb.R2;

public final class WebTestDialog extends BaseDialog {
    /**
     * No field initializers: initViews assigns these during the BaseDialog constructor, and an
     * initializer would run afterwards and overwrite them.
     */
    @Nullable
    public EditText contentInput;
    @Nullable
    public TextView displayText;
    @Nullable
    public TextView jumpButton;

    public WebTestDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R2.LayoutRes2.xweb_web_test_dlg;
    }

    @Override
    public void initViews(@NonNull Context context, View view) {
        // Each id must exist under dialogLayout, else a null view makes a later call throw
        // NullPointerException.
        View dialogView = view.findViewById(R2.IdRes2.dialogLayout);
        contentInput = dialogView.findViewById(R2.IdRes2.etContent);
        jumpButton = dialogView.findViewById(R2.IdRes2.tvBtn);
        displayText = dialogView.findViewById(R2.IdRes2.tvDisplay);
        jumpButton.setText("跳转");
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener() != null) {
                    getClickListener().onClick(v);
                }
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void clearListeners() {
        // Drops view references and the button's click listener before the base listeners;
        // afterwards getContent returns an empty string and setDisplayText does nothing.
        contentInput = null;
        if (jumpButton != null) {
            jumpButton.setOnClickListener(null);
            jumpButton = null;
        }
        displayText = null;
        super.clearListeners();
    }

    @Nullable
    public String getContent() {
        return contentInput != null ? contentInput.getText().toString() : "";
    }

    public void setDisplayText(@Nullable String content) {
        if (displayText == null) {
            return;
        }

        // Null or empty content clears the display.
        displayText.setText(TextUtils.isEmpty(content) ? "" : content);
    }
}
