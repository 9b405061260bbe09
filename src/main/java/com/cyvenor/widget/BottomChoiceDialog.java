/*
 * Bottom-anchored dialog that builds one tappable row per string in a vertical button group, with
 * thin dividers between rows, plus a fixed cancel row from its layout. Each constructor inflates
 * the layout and wires the cancel row. showItems then rebuilds the rows. A click on any row or on
 * cancel dismisses the dialog before it reports an index to the ChoiceListener. onStart plays fade
 * and slide-in animations on every show, and dismissWithAnimation plays the reverse animations
 * before the real dismiss.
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

import com.rallerel.base.R;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.ArrayUtils;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.imgo.widget.AnimationListenerAdapter;
import com.rallerel.imgo.widget.shape.RoundRectShape2;
import com.rallerel.imgo.widget.shape.ShapeDrawables;

/**
 * Bottom choice dialog 底部的选择dialog.
 */
public final class BottomChoiceDialog extends Dialog {

    /**
     * Mirrors the value given to setCanceledOnTouchOutside. Taps on the root layout go to this
     * class's own click listener, which dismisses only when this is true. It starts false.
     */
    private boolean cancelOnTouchOutside; // 点击外操dialog是否消失
    /**
     * May be null; every click path checks it before calling.
     */
    private ChoiceListener choiceListener;

    /**
     * Found once in initViews: rootView takes the fade animations and outside taps, contentView
     * takes the slide animations, and buttonGroup receives the generated rows.
     */
    private View rootView;
    private View contentView;
    private LinearLayout buttonGroup;

    public BottomChoiceDialog(Context context) {
        super(context, R.style.MGTransparentDialog);
        initViews();
    }

    public BottomChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    protected BottomChoiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.cancelOnTouchOutside = cancel;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Context context = getContext();
        rootView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
    }

    /**
     * Starts the fade-out on the root and the slide-out on the content together. The dialog is
     * dismissed only from the fade listener, so it stays visible until that animation ends. A
     * plain dismiss() skips both animations.
     */
    public void dismissWithAnimation() {
        Context context = getContext();
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        outAnim.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束后销毁
                BottomChoiceDialog.super.dismiss();
            }
        });
        rootView.startAnimation(outAnim);
        contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_down));
    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    /**
     * Show items.
     *
     * @param items the items string array
     */
    public void showItems(String[] items) {
        // Clearing first lets showItems be called again to replace the rows rather than append to
        // them. When ArrayUtils.isEmpty reports the array as empty, the group is left with no rows
        // and only the layout's cancel row remains.
        buttonGroup.removeAllViews();
        if (ArrayUtils.isEmpty(items)){
            return;
        }

        // getTransparentColor returns 0, so every rounded shape below is built with radius 0. The
        // normal and pressed drawables differ only in fill colour: content colour when idle and
        // indent colour when pressed.
        int roundRadius = getTransparentColor();
        int contentBg = getContentColor();
        int indentBg = getIndentColor();
        final int len = items.length;
        // A single item gets one row with default corners and no divider, and the method returns
        // without touching the cancel row again.
        if (len == 1) {
            String str = items[0];
            TextView tvItem0 = createItemView(0, str);
            // 一个选项
            ShapeDrawable normalDrawable = new ShapeDrawable(new RoundRectShape2()
                    .withFilled(true).setRadius(roundRadius).withColor(contentBg));

            ShapeDrawable pressedDrawable = new ShapeDrawable(new RoundRectShape2()
                    .withFilled(true).setRadius(roundRadius).withColor(indentBg));

            ViewUtils.setBackground(tvItem0, ShapeDrawables.createPressedDrawable(normalDrawable, pressedDrawable));
            buttonGroup.addView(tvItem0, createItemParams());
            return;
        }
        else {
            // The first row passes one set of corner flags, middle rows use radius 0 and default
            // corners, and the last row passes the complementary flags. A divider follows every
            // row except the last. For three items the group gets row0, divider, row1, divider,
            // row2; for two items the middle loop runs zero times.
            String str = items[0];
            TextView tvItem0 = createItemView(0, str);
            // 多个选项第一个
            ShapeDrawable normalDrawable = new ShapeDrawable(new RoundRectShape2()
                    .withFilled(true).setRadius(roundRadius)
                    .withColor(contentBg).setCorners(true, false, true, false));

            ShapeDrawable pressedDrawable = new ShapeDrawable(new RoundRectShape2()
                    .withFilled(true).setRadius(roundRadius)
                    .withColor(indentBg).setCorners(true, false, true, false));
            ViewUtils.setBackground(tvItem0, ShapeDrawables.createPressedDrawable(normalDrawable, pressedDrawable));

            buttonGroup.addView(tvItem0, createItemParams());
            buttonGroup.addView(createDividerView(), createDividerParams());

            // 多个选项中间
            for (int i = 1; i < len - 1; i++) {
                str = items[i];
                TextView tvItem = createItemView(i, str);
                ShapeDrawable normalDrawable2 = new ShapeDrawable(new RoundRectShape2()
                        .withFilled(true).setRadius(0)
                        .withColor(contentBg));

                ShapeDrawable pressedDrawable2 = new ShapeDrawable(new RoundRectShape2()
                        .withFilled(true).setRadius(0).withColor(indentBg));
                ViewUtils.setBackground(tvItem, ShapeDrawables.createPressedDrawable(normalDrawable2, pressedDrawable2));
                buttonGroup.addView(tvItem, createItemParams());
                buttonGroup.addView(createDividerView(), createDividerParams());
            }

            // 多个选项中最后一个
            str = items[len - 1];
            TextView tvItemN = createItemView(len - 1, str);
            ShapeDrawable normalDrawable2 = new ShapeDrawable(new RoundRectShape2()
                    .withFilled(true).setRadius(roundRadius)
                    .withColor(contentBg).setCorners(false, true, false, true));

            ShapeDrawable pressedDrawable2 = new ShapeDrawable(new RoundRectShape2()
                    .withFilled(true).setRadius(roundRadius)
                    .withColor(indentBg).setCorners(false, true, false, true));
            ViewUtils.setBackground(tvItemN, ShapeDrawables.createPressedDrawable(normalDrawable2, pressedDrawable2));
            buttonGroup.addView(tvItemN, createItemParams());

            // Reapplies the cancel row's listener, background and text colour. The single-item
            // branch returns before this point and relies on the setup done in initViews.
            setupCancelButton();
        }
    }

    /**
     * index is captured as final so each row reports its own position. The click dismisses first,
     * then calls the listener with the view and that index.
     */
    private TextView createItemView(final int index, String str) {
        Context context = getContext();
        Resources res = context.getResources();
        TextView item = new TextView(context);
        item.setText(str);
        item.setTextColor(res.getColorStateList(R.color.color_custom_btm_dlg_item));
        // The dimension is read as raw pixels, so it is applied with COMPLEX_UNIT_PX to avoid a
        // second density scaling.
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.font_36));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (choiceListener != null) {
                    choiceListener.onSingleChoiceClicked(v, index);
                }
            }
        });
        return item;
    }

    /**
     * Rows fill the group's width at a fixed dp_50 height in pixels. LinearLayout params match
     * buttonGroup's type.
     */
    private ViewGroup.LayoutParams createItemParams() {
        Resources res = getContext().getResources();
        int height = res.getDimensionPixelSize(R.dimen.dp_50);
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    private View createDividerView() {
        View divider = new View(getContext());
        divider.setBackgroundResource(R.color.skin_color_divider);
        return divider;
    }

    /**
     * Dividers span the full width at dp_0_5 in pixels and take their colour from the skin divider
     * resource.
     */
    private ViewGroup.LayoutParams createDividerParams() {
        Resources res = getContext().getResources();
        int height = res.getDimensionPixelSize(R.dimen.dp_0_5);
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Called from every constructor, so the views and the cancel row exist before showItems or
     * onStart can run.
     */
    private void initViews() {
        setContentView(R.layout.dialog_custom_bottom);

        rootView = findViewById(R.id.rootLayout);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnTouchOutside) {
                    dismiss();
                }
            }
        });

        contentView = findViewById(R.id.contentLayout);

        buttonGroup = (LinearLayout) findViewById(R.id.btnGroupLayout);

        setupCancelButton();
    }

    /**
     * The cancel row reports ChoiceListener.NO_SELECTION (-1) instead of an item index, after
     * dismissing. Its background follows the same normal and pressed scheme as the item rows.
     */
    private void setupCancelButton() {
        View cancel = findViewById(R.id.tvCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (choiceListener != null) {
                    choiceListener.onSingleChoiceClicked(v, ChoiceListener.NO_SELECTION);
                }
            }
        });

        int roundRadius = getTransparentColor();
        int contentBg = getContentColor();
        int indentBg = getIndentColor();
        ShapeDrawable normalDrawable = new ShapeDrawable(new RoundRectShape2()
                .withFilled(true).setRadius(roundRadius).withColor(contentBg));

        ShapeDrawable pressedDrawable = new ShapeDrawable(new RoundRectShape2()
                .withFilled(true).setRadius(roundRadius).withColor(indentBg));

        ViewUtils.setBackground(cancel, ShapeDrawables.createPressedDrawable(normalDrawable, pressedDrawable));

        ((TextView) cancel).setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.color_custom_btm_dlg_item));
    }

    private int getContentColor() {
        return ContextCompat.getColor(getContext(), R.color.skin_color_content_bg_primary);
    }

    private int getIndentColor() {
        return ContextCompat.getColor(getContext(), R.color.skin_color_bg_indent);
    }

    /**
     * Returns 0. Callers use this value as the corner radius for the item and cancel backgrounds.
     */
    private int getTransparentColor() {
        return 0;
    }

    /**
     * Receives the clicked view and either an item index from 0 to length-1 or NO_SELECTION for
     * cancel. It is always called after dismiss().
     */
    public interface ChoiceListener {

        int NO_SELECTION = -1;

        void onSingleChoiceClicked(View v, int index);

    }
}
