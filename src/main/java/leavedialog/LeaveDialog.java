/*
 * A title-less dialog with a transparent window background that passes taps on its two button
 * frames to an optional listener. The constructor inflates the layout and looks up the views.
 * setListener and setCancelableFlag return the dialog for chaining. tryShow() skips showing for a
 * finishing Activity and otherwise calls bindAndShow(), which reveals the button row, wires both
 * frames and shows the dialog.
 */
package leavedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.resource.ResourceIds;

public class LeaveDialog extends Dialog {
    public View leftButtonFrame;
    public View rightButtonFrame;
    public View verticalDivider;
    public View horizontalDivider;
    public LinearLayout twoButtonsLayout;
    @Nullable
    public ButtonListener listener;
    public Context context;
    /**
     * Callbacks for the left and right button frames.
     */
    public interface ButtonListener {
        public void onLeftButtonClicked();
        public void onRightButtonClicked();
    }

    public LeaveDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Returns false without showing when the context is an Activity that is finishing; any other
     * context is shown.
     */
    public boolean tryShow() {
        boolean result = true;
        if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) {
            result = false;
        } else {
            result = bindAndShow();
        }
        return result;
    }

    public void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.Layout2.mgmi_incentive_leave_dialog_layout);
        // A transparent window background, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        leftButtonFrame = findViewById(ResourceIds.Id.leftBtnFrame);
        rightButtonFrame = findViewById(ResourceIds.Id.rightBtnFrame);
        twoButtonsLayout = (LinearLayout) findViewById(ResourceIds.Id.ll_two_buttons);
        verticalDivider = findViewById(ResourceIds.Id.dividerVertical);
        horizontalDivider = findViewById(ResourceIds.Id.ivDividerHor);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Reveals the button row, wires both frames and shows the dialog. The listener is read at tap
     * time, so setting it after show still takes effect; the method always returns true.
     */
    public final boolean bindAndShow() {
        boolean result = true;
        twoButtonsLayout.setVisibility(View.VISIBLE);
        leftButtonFrame.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftButtonClicked();
                }
            }
        });
        rightButtonFrame.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightButtonClicked();
                }
            }
        });
        show();
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public LeaveDialog setCancelableFlag(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * A null listener makes both button taps do nothing.
     */
    public LeaveDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }
}
