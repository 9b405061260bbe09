package pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rallerel.oversea.play.vod.widget.subtitlepicker.contrarywind.view.WheelView;

import java.util.List;

import pickerconfig.PickerOptions;
import pickerlistener.PickerDismissListener;

/**
 * An options picker: up to three wheels side by side at the bottom of the options' decor view,
 * each with its own list. Each time a wheel settles on another item, the options' select listener
 * is told the three positions; a wheel whose list is null is hidden.
 */
public class PickerView<T> {
    public final PickerOptions options;
    public final LinearLayout contentView;
    public final WheelView[] wheels = new WheelView[3];
    public PickerDismissListener dismissListener;

    public PickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setGravity(Gravity.CENTER);
        contentView.setClickable(true);
        if (options.decorClickListener != null) {
            contentView.setOnClickListener(options.decorClickListener);
        }
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            if (options.textSize > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize,
                        context.getResources().getDisplayMetrics()));
            }
            if (options.textColorCenter != 0) {
                wheel.setTextColorCenter(options.textColorCenter);
            }
            wheel.setCyclic(options.cyclic);
            wheel.setOnItemSelectedListener(index -> {
                if (options.selectListener != null) {
                    options.selectListener.onTriple(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                            wheels[2].getCurrentItem());
                }
            });
            wheels[i] = wheel;
            contentView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The wheels' lists; each wheel opens on the position the options give it. */
    public void setPickers(List<?> options1, List<?> options2, List<?> options3) {
        List<?>[] lists = {options1, options2, options3};
        int[] selected = {options.offset1, options.offset2, options.offset3};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            wheels[i].setItems(lists[i]);
            wheels[i].setCurrentItem(selected[i]);
        }
    }

    public void setOnDismissListener(PickerDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Shows the picker at the bottom of the decor view. */
    public void show() {
        if (isShowing() || options.decorView == null) {
            return;
        }
        options.decorView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isShowing() {
        return contentView.getParent() != null;
    }

    public void dismiss() {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        }
    }
}
