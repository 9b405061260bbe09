package picker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

import app.listener.IntTripleViewListener;
import res.R;

/**
 * An options picker of one wheel under a bar (cancel, title, submit: ids btnCancel, tvTitle and
 * btnSubmit), shown over the bottom of the activity's content by the picker library's base picker.
 * returnData tells the builder's listener the wheel's position (the second and third positions,
 * of wheels it does not have, are 0, and there is no view); submit does that and closes, cancel
 * closes.
 */
public class OptionPicker<T> extends BasePickerView {

    public final OptionPickerBuilder builder;
    public final WheelView wheel;

    public OptionPicker(OptionPickerBuilder builder) {
        super(builder.context);
        this.builder = builder;
        contentContainer.setBackgroundColor(builder.bgColor);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = barText(R.id.btnCancel, context.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel);
        bar.addView(barText(R.id.tvTitle, null), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        TextView submit = barText(R.id.btnSubmit, builder.submitText);
        submit.setTextColor(builder.submitColor);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(submit);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheel = new WheelView(context);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                context.getResources().getDisplayMetrics()));
        wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
        wheel.setTextColorCenter(builder.textColorCenter);
        wheel.setTextColorOut(builder.textColorOut);
        wheel.setDividerColor(builder.dividerColor);
        wheel.setCyclic(builder.cyclic);
        panel.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(panel);
    }

    private TextView barText(int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.submitTextSize);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics()));
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /** The wheel's items; it opens on the builder's first selected position. */
    public void setPicker(List<T> options) {
        wheel.setItems(options);
        wheel.setCurrentItem(builder.option1);
    }

    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onTripleView(wheel.getCurrentItem(), 0, 0, null);
        }
    }

    /** Builds an {@link OptionPicker}; sizes are in sp, colours are colour values. */
    public static class OptionPickerBuilder {
        public final Context context;
        public final IntTripleViewListener listener;
        public String submitText;
        public int submitColor = 0xFF057DFF;
        public int submitTextSize = 17;
        public float lineSpacingMultiplier = 2.2f;
        public int titleBgColor = 0xFFF5F5F5;
        public int bgColor = 0xFFFFFFFF;
        public int contentTextSize = 18;
        public int textColorOut = 0xFFA8A8A8;
        public int textColorCenter = 0xFF2A2A2A;
        public int option1;
        public int dividerColor = 0xFFD5D5D5;
        public boolean cyclic;

        public OptionPickerBuilder(Context context, IntTripleViewListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionPickerBuilder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public OptionPickerBuilder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** Text size of the bar (cancel, title, submit). */
        public OptionPickerBuilder setSubmitTextSize(int size) {
            submitTextSize = size;
            return this;
        }

        /** Height of a wheel item as a multiple of its text size. */
        public OptionPickerBuilder setLineSpacingMultiplier(float multiplier) {
            lineSpacingMultiplier = multiplier;
            return this;
        }

        public OptionPickerBuilder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public OptionPickerBuilder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public OptionPickerBuilder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public OptionPickerBuilder setTextColorOut(int color) {
            textColorOut = color;
            return this;
        }

        public OptionPickerBuilder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** The positions selected when the picker opens; the second is that of a wheel it has not. */
        public OptionPickerBuilder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            return this;
        }

        public OptionPickerBuilder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public OptionPickerBuilder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public <T> OptionPicker<T> build() {
            return new OptionPicker<>(this);
        }
    }
}
