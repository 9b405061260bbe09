/*
 * Stand-in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView 2.x, which no registry
 * serves).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * A picker of up to three option wheels under a bar with cancel and submit buttons. Linked, the
 * second wheel shows the sub-options of the first one's choice (and the third of the second's);
 * not linked, each wheel has its own list. Submit reports the three chosen positions.
 */
public class OptionsPickerView extends BasePickerView {

    /** Told the chosen positions when the user submits. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final WheelView[] wheels = new WheelView[3];
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        outSideCancelable = builder.outSideCancelable;
        buildViews();
    }

    private int px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    private void buildViews() {
        contentContainer.setBackgroundColor(builder.bgColor);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        cancel.setPadding(px(16), px(12), px(16), px(12));
        cancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(cancel, left);
        TextView submit = new TextView(context);
        submit.setText(builder.submitText != null ? builder.submitText : context.getString(android.R.string.ok));
        submit.setTextColor(builder.submitColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        submit.setPadding(px(16), px(12), px(16), px(12));
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                        wheels[2].getCurrentItem(), v);
            }
            dismiss();
        });
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(submit, right);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setCyclic(builder.cyclic[i]);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(panel);

        wheels[0].setOnItemSelectedListener(index -> {
            if (builder.linkage && options2Items != null && index < options2Items.size()) {
                wheels[1].setItems(options2Items.get(index));
                wheels[1].setCurrentItem(0);
            }
        });
    }

    /** Linked options: the first wheel's items, and for each of them the second wheel's. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        options2Items = options2;
        wheels[0].setItems(options1);
        int first = Math.min(builder.option1, Math.max(0, sizeOf(options1) - 1));
        wheels[0].setCurrentItem(first);
        if (options2 != null && first < options2.size()) {
            wheels[1].setItems(options2.get(first));
            wheels[1].setCurrentItem(builder.option2);
        }
        wheels[2].setVisibility(View.GONE);
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
    }

    /** Independent options: each wheel has its own list; a null list hides that wheel. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        List<?>[] lists = {options1, options2, options3};
        int[] selected = {builder.option1, builder.option2, builder.option3};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            wheels[i].setItems(lists[i]);
            wheels[i].setCurrentItem(selected[i]);
        }
    }

    private static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /** Builds an {@link OptionsPickerView}. */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText;
        private int submitColor = 0xFF057DFF;
        private int subCalSize = 17;
        private int titleBgColor = 0xFFF5F5F5;
        private int bgColor = Color.WHITE;
        private int contentTextSize = 18;
        private int textColorCenter = 0xFF2A2A2A;
        private boolean linkage = true;
        private final boolean[] cyclic = new boolean[3];
        private int option1;
        private int option2;
        private int option3;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** Text size of the cancel and submit buttons, in sp. */
        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        /** Text size of the wheels, in sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** Whether the second wheel follows the first one's choice. */
        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        /** Whether all wheels loop. */
        public Builder setCyclic(boolean cyclic) {
            return setCyclic(cyclic, cyclic, cyclic);
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        /** The positions selected when the picker opens. */
        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
