/*
 * A choice dialog that inflates a fixed layout in its constructor, fills a button group with one
 * clickable text row per string in setItems, and wires a separate cancel button. Every row and the
 * cancel button dismiss the dialog, then report the row's index or CANCEL_INDEX to the single
 * OnItemClickListener. Each row background is a pressed-state list of two rounded-rect shapes, and
 * the corner rounding depends on where the row sits in the list. onStart plays a fade on rootView
 * and a slide on contentView. dismissWithAnimation plays the exit pair and closes the window when
 * the fade ends. Taps outside the content are handled by rootView's own click listener.
 */
package com.cyvenor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.AppContext;
import app.util7.ViewUtils2;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.widget.AnimationEndListener2;
import res.ResourceRefs;
import u3.RoundedRectShape;
import u3.ShapeDrawables;

public final class BottomDialog extends Dialog {
    /**
     * Receives row and cancel clicks. It may stay null, in which case a click only dismisses the
     * dialog.
     */
    public OnItemClickListener listener;
    /**
     * Outer view of the dialog layout. A tap on it dismisses the dialog only while
     * canceledOnTouchOutside is true, and the end of its fade-out animation performs the real
     * dismiss in dismissWithAnimation.
     */
    public View rootView;
    public View contentView;
    public LinearLayout buttonGroup;
    /**
     * Copy of the flag passed to setCanceledOnTouchOutside, read by rootView's click listener. It
     * is false until that setter is called.
     */
    public boolean canceledOnTouchOutside;

    /**
     * Every constructor calls initView, so rootView, contentView and buttonGroup are set as soon
     * as the object exists.
     */
    public BottomDialog(Context context) {
        super(
                context,
                ResourceRefs.StyleRefs.MGTransparentDialog
        );
        initView();
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Position reported for the cancel button, kept outside the 0-based range used for rows.
         */
        int CANCEL_INDEX = -1;

        void onItemClick(View view, int position);
    }

    /**
     * Builds one row. Its click handler dismisses first and then passes the clicked view and the
     * captured index to listener. The dimension is already in pixels, so the size is set with
     * COMPLEX_UNIT_PX to avoid scaling it a second time.
     */
    public final TextView createTextItem(final int index, String string) {
        Context context = getContext();
        Resources res = context.getResources();
        SkinnableTextView textView = new SkinnableTextView(context);
        textView.setText(string);
        textView.setTextColor(res.getColorStateList(ResourceRefs.ColorRefs.color_custom_btm_dlg_item));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(ResourceRefs.DimenRefs.font_36));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(view, index);
                }
            }
        });
        return textView;
    }

    /**
     * Rows fill the group's width at a fixed height taken from the dp_50 dimension. LinearLayout
     * params are used to match buttonGroup's type.
     */
    public final ViewGroup.LayoutParams createItemLayoutParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(ResourceRefs.DimenRefs.dp_50)
        );
    }

    /**
     * Thin full-width separator that setItems places between rows. Its height comes from
     * createDividerLayoutParams.
     */
    public final View createDivider() {
        View divider = new View(getContext());
        divider.setBackgroundResource(ResourceRefs.ColorRefs.color_v60_divider);
        return divider;
    }

    public final ViewGroup.LayoutParams createDividerLayoutParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(ResourceRefs.DimenRefs.dp_0_5)
        );
    }

    /**
     * Both the platform flag and the local copy are set, because rootView's click listener reads
     * only the local copy.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
    }

    /**
     * The fade on rootView and the slide on contentView start together. Only the end of the fade
     * calls super.dismiss(), so the window stays until that animation finishes.
     */
    public void dismissWithAnimation() {
        Context context = getContext();
        Animation anim = AnimationUtils.loadAnimation(context, ResourceRefs.AnimRefs.fade_out);
        anim.setAnimationListener(new AnimationEndListener2() {
            @Override
            public void onAnimationEnd(Animation animation) {
                BottomDialog.super.dismiss();
            }
        });
        rootView.startAnimation(anim);
        Animation animation = AnimationUtils.loadAnimation(context, ResourceRefs.AnimRefs.slide_out_down);
        contentView.startAnimation(animation);
    }

    public final int getContentBgColor() {
        return ContextCompat.getColor(getContext(), ResourceRefs.ColorRefs.skin_color_content_bg_primary);
    }

    public final int getIndentColor() {
        return ContextCompat.getColor(getContext(), ResourceRefs.ColorRefs.skin_color_bg_indent);
    }

    /**
     * Radius in pixels shared by all rounded row backgrounds and the cancel button background.
     */
    public final int getCornerRadius() {
        return getContext().getResources().getDimensionPixelSize(ResourceRefs.DimenRefs.dp_5);
    }

    /**
     * Called from every constructor. The layout must contain rootLayout, contentLayout,
     * btnGroupLayout and tvCancel, because the views found here are used without null checks.
     */
    public final void initView() {
        setContentView(ResourceRefs.LayoutRefs.dialog_custom_bottom);

        rootView = findViewById(ResourceRefs.IdRefs.rootLayout);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canceledOnTouchOutside) {
                    dismiss();
                }
            }
        });
        contentView = findViewById(ResourceRefs.IdRefs.contentLayout);
        buttonGroup = findViewById(ResourceRefs.IdRefs.btnGroupLayout);
        setupCancelButton();
    }

    /**
     * Replaces all rows; null or empty input leaves the group empty. A single row gets a fully
     * rounded background. Otherwise the first and last rows get opposite corner-flag patterns,
     * middle rows get square corners, and a divider follows every row but the last. With three
     * items the group holds row 0, divider, row 1, divider, row 2: five children, whose reported
     * indices 0 to 2 match the array.
     */
    public void setItems(String[] items) {
        buttonGroup.removeAllViews();
        if (items == null || items.length == 0) {
            return;
        }
        // Resolved once here and reused for every shape built below.
        int cornerRadius = getCornerRadius();
        int contentBgColor = getContentBgColor();
        int indentColor = getIndentColor();

        int length = items.length;
        if (length == 1) {
            TextView textView = createTextItem(0, items[0]);
            ViewUtils2.setBackground(textView, ShapeDrawables.createPressedStateList(
                    new ShapeDrawable(new RoundedRectShape()
                            .setFilled(true)
                            .setRadius(cornerRadius)
                            .setColor(contentBgColor)
                    ),
                    new ShapeDrawable(new RoundedRectShape()
                            .setFilled(true)
                            .setRadius(cornerRadius)
                            .setColor(indentColor)
                    )
            ));
            buttonGroup.addView(textView, createItemLayoutParams());
        } else {
            TextView textView = createTextItem(0, items[0]);
            ViewUtils2.setBackground(textView, ShapeDrawables.createPressedStateList(
                    new ShapeDrawable(new RoundedRectShape()
                            .setFilled(true)
                            .setRadius(cornerRadius)
                            .setColor(contentBgColor)
                            .setRoundedCorners(true, false, true, false)
                    ),
                    new ShapeDrawable(new RoundedRectShape()
                            .setFilled(true)
                            .setRadius(cornerRadius)
                            .setColor(indentColor)
                            .setRoundedCorners(true, false, true, false)
                    )
            ));
            buttonGroup.addView(textView, createItemLayoutParams());
            buttonGroup.addView(createDivider(), createDividerLayoutParams());

            // Covers indices 1 to length-2 only. With two items the loop is skipped and the group
            // holds row 0, divider, row 1.
            for (int i = 1, lastIndex = length - 1; i < lastIndex; i++) {
                textView = createTextItem(i, items[i]);
                ViewUtils2.setBackground(textView, ShapeDrawables.createPressedStateList(
                        new ShapeDrawable(new RoundedRectShape()
                                .setFilled(true)
                                .setRadius(0)
                                .setColor(contentBgColor)
                        ),
                        new ShapeDrawable(new RoundedRectShape()
                                .setFilled(true)
                                .setRadius(0)
                                .setColor(indentColor)
                        )
                ));

                buttonGroup.addView(textView, createItemLayoutParams());
                buttonGroup.addView(createDivider(), createDividerLayoutParams());
            }

            textView = createTextItem(length - 1, items[length - 1]);
            ViewUtils2.setBackground(textView, ShapeDrawables.createPressedStateList(
                    new ShapeDrawable(new RoundedRectShape()
                            .setFilled(true)
                            .setRadius(cornerRadius)
                            .setColor(contentBgColor)
                            .setRoundedCorners(false, true, false, true)
                    ),
                    new ShapeDrawable(new RoundedRectShape()
                            .setFilled(true)
                            .setRadius(cornerRadius)
                            .setColor(indentColor)
                            .setRoundedCorners(false, true, false, true)
                    )
            ));

            buttonGroup.addView(
                    textView,
                    createItemLayoutParams()
            );

            // Applies the cancel button's listener, background and colour again. The single-row
            // branch keeps the setup done in initView.
            setupCancelButton();
        }
    }

    /**
     * Makes the cancel button dismiss the dialog and report CANCEL_INDEX, gives it a fully rounded
     * pressed-state background, and sets its text colour. tvCancel must be a TextView for the
     * final cast to succeed.
     */
    public final void setupCancelButton() {
        View cancelButton = findViewById(ResourceRefs.IdRefs.tvCancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(view, OnItemClickListener.CANCEL_INDEX);
                }
            }
        });

        int cornerRadius = getCornerRadius();
        int contentBgColor = getContentBgColor();
        int indentColor = getIndentColor();
        ViewUtils2.setBackground(cancelButton, ShapeDrawables.createPressedStateList(
                new ShapeDrawable(new RoundedRectShape()
                        .setFilled(true)
                        .setRadius(cornerRadius)
                        .setColor(contentBgColor)
                ),
                new ShapeDrawable(new RoundedRectShape()
                        .setFilled(true)
                        .setRadius(cornerRadius)
                        .setColor(indentColor)
                )
        ));

        ((TextView) cancelButton).setTextColor(AppContext.getContext().getResources().
                getColor(ResourceRefs.ColorRefs.color_custom_btm_dlg_item));
    }

    /**
     * Runs each time the dialog starts, playing the entry fade on rootView and the slide on
     * contentView together.
     */
    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        Animation anim = AnimationUtils.loadAnimation(context, ResourceRefs.AnimRefs.fade_in);
        rootView.startAnimation(anim);
        Animation animation = AnimationUtils.loadAnimation(context, ResourceRefs.AnimRefs.slide_in_up);
        contentView.startAnimation(animation);
    }
}
