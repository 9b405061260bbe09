/*
 * Shows a dialog that cannot be cancelled, offering two actions (setting the age mode or
 * acknowledging) and reporting the chosen one to an optional Listener. onCreate builds the view
 * through initView, and each click dismisses the dialog before it calls the listener.
 */
package ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import res.R;

public class AgeModeDialog extends Dialog {

    public final Context context;

    public interface Listener {
        void onSetAge();
        void onKnow();
    }

    public Listener listener;
    
    public AgeModeDialog(@NonNull Context context) {
        super(context, R.style.MGTransparentDialogWithAnim);
        this.context = context;
    }

    /**
     * Called from onCreate. With both cancel paths turned off, the back key and taps outside leave
     * the dialog open, so the user closes it through the two controls.
     */
    public final void initView() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View rootView = View.inflate(context, R.layout.dialog_age_mode, null);
        LinearLayout llSetAgeModeLayout = rootView.findViewById(R.id.llSetAgeMode);
        Button btnKnow = rootView.findViewById(R.id.btnIknow);
        llSetAgeModeLayout.setOnClickListener(this::onSetAgeClicked);
        btnKnow.setOnClickListener(this::onKnowClicked);
        setContentView(rootView);
    }

    /**
     * Dismisses first, so the dialog closes even when no listener is set; with a null listener the
     * click only closes it.
     */
    public final void onSetAgeClicked(View view) {
        dismiss();
        if (this.listener != null) {
            listener.onSetAge();
        }
    }

    public final void onKnowClicked(View view) {
        dismiss();
        if (this.listener != null) {
            listener.onKnow();
        }
    }

    /**
     * The listener can be set before or after the dialog is shown, because the click handlers read
     * this field when they run.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
