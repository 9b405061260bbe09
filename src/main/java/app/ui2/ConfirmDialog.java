/*
 * Shows a centred, full-width confirmation dialog with a title, a message and up to two buttons.
 * ConfirmDialogBuilder collects the texts and click listeners. create() passes the builder to the
 * ConfirmDialog constructor, which copies them into fields through the builder's static getters.
 * onCreate then inflates the layout and binds those fields. A button whose text is null is hidden,
 * and either button runs its listener, if any, and then dismisses the dialog.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import config4.R;

/**
 * 确认dialog
 */
public class ConfirmDialog extends Dialog {
    public String title;
    public String message;

    public String positiveText;
    public View.OnClickListener positiveListener;

    public String negativeText;
    public View.OnClickListener negativeListener;

    /**
     * Values are copied from the builder here, so builder changes made after create() do not reach
     * this dialog.
     */
    public ConfirmDialog(Context context, ConfirmDialogBuilder builder){
        super(context);
        this.title = ConfirmDialogBuilder.getTitle(builder);
        this.message = ConfirmDialogBuilder.getMessage(builder);

        this.positiveText = ConfirmDialogBuilder.getPositiveText(builder);
        this.negativeText = ConfirmDialogBuilder.getNegativeText(builder);
        this.positiveListener = ConfirmDialogBuilder.getPositiveListener(builder);
        this.negativeListener = ConfirmDialogBuilder.getNegativeListener(builder);
    }

    /**
     * The listener, if set, runs before dismiss(). With no listener, the click still closes the
     * dialog.
     */
    public final void onPositiveClicked(View view) {
        if(null != positiveListener){
            positiveListener.onClick(view);
        }
        dismiss();
    }

    public final void onNegativeClicked(View view) {
        if(null != negativeListener){
            negativeListener.onClick(view);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before the findViewById calls below; otherwise they would
        // find nothing.
        setContentView(R.layout.cncul_dialog_custom_layout);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves the layout's own background visible. The
            // window spans the screen width, and its height wraps its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        Button btnPositive = findViewById(R.id.btn_positive);
        Button btnNegative = findViewById(R.id.btn_negative);
        View divider = findViewById(R.id.divider);

        // A null title shows "提示", and a null message shows empty text.
        tvTitle.setText(this.title == null ? "提示" : this.title);
        tvContent.setText(this.message == null ? "" : this.message);

        // A button whose text is null is hidden. The single divider is hidden if either button is,
        // so it only shows between two buttons. For example, setPositiveButton(null, l) leaves
        // only the negative button and no divider.
        if(null != this.positiveText){
            btnPositive.setText(this.positiveText);
            btnPositive.setOnClickListener(this::onPositiveClicked);
        }else{
            btnPositive.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if(null != this.negativeText){
            btnNegative.setText(this.negativeText);
            btnNegative.setOnClickListener(this::onNegativeClicked);
        }else{
            btnNegative.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the dialog options. The static getters are how the ConfirmDialog constructor reads
     * them.
     */
    public static class ConfirmDialogBuilder {
        public final Context context;
        public String title;
        public String message;

        /**
         * Both buttons have default texts, so both show unless a setter passes null text.
         */
        public String positiveText = "确定";
        public View.OnClickListener positiveListener;

        public String negativeText = "取消";
        public View.OnClickListener negativeListener;

        public ConfirmDialogBuilder(Context context){
            this.context = context;
        }

        public static String getTitle(ConfirmDialogBuilder builder) {
            return builder.title;
        }

        public static String getMessage(ConfirmDialogBuilder builder) {
            return builder.message;
        }

        public static String getPositiveText(ConfirmDialogBuilder builder) {
            return builder.positiveText;
        }

        public static String getNegativeText(ConfirmDialogBuilder builder) {
            return builder.negativeText;
        }

        public static View.OnClickListener getPositiveListener(ConfirmDialogBuilder builder) {
            return builder.positiveListener;
        }

        public static View.OnClickListener getNegativeListener(ConfirmDialogBuilder builder) {
            return builder.negativeListener;
        }

        /**
         * Only constructs the dialog; the caller still has to call show().
         */
        public ConfirmDialog create() {
            return new ConfirmDialog(this.context, this);
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Replaces both the text and the listener. A null text hides this button and the divider.
         */
        public ConfirmDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;

            return this;
        }
    }
}
