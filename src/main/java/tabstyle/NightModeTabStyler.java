/*
 * Styles a tab label as a pager scrolls, blending its text color and size by the scroll offset. It
 * re-reads color resources when the day/night theme changes. Chained setters fill the fields that
 * applyStyle reads on every call: colorRange for color, and the start and end sizes plus their
 * delta for size. Sizes taken from dimension resources are applied as pixels, while raw sizes go
 * through TextView's default sp unit.
 */
package tabstyle;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.color.ColorGradient;
import app.core.AppContext;

import com.rallerel.imgo.nightmode.SkinThemeable;
import com.rallerel.imgo.widget.indicator.TabIndicator;

public class NightModeTabStyler implements TabIndicator.TabStyler, SkinThemeable {

    /**
     * Color resource ids stay 0 unless setColorResources is used, and applyDayNight refreshes
     * colors only when both are positive.
     */
    public int normalColorRes;

    public int selectedColorRes;

    public ColorGradient colorRange;

    public float startTextSize;

    public float endTextSize;

    /**
     * Holds startTextSize minus endTextSize, so the size at offset f is endTextSize + delta*f: the
     * end size at 0 and the start size at 1.
     */
    public float textSizeDelta;

    public boolean useDimenSizes;

    /**
     * The -1 sizes and a null colorRange make applyStyle change neither size nor color until
     * setters are called.
     */
    public NightModeTabStyler() {
        this.startTextSize = -1;
        this.endTextSize = -1;
        this.textSizeDelta = -1;
        this.useDimenSizes = false;
    }

    /**
     * The colors pass through setReversedColorRange, so the gradient is built with endColor first.
     */
    public NightModeTabStyler(float startTextSize, float endTextSize, int startColor, int endColor) {
        setReversedColorRange(startColor, endColor);
        setTextSizes(startTextSize, endTextSize);
    }

    public final NightModeTabStyler setReversedColorRange(int start, int end) {
        colorRange = new ColorGradient(end, start, 100);//渐变的起止颜色与参数顺序相反
        return this;
    }

    public final NightModeTabStyler setColorResources(int normalColorRes, int selectedColorRes) {
        Resources res = AppContext.getContext().getResources();
        this.normalColorRes = normalColorRes;
        this.selectedColorRes = selectedColorRes;
        // Colors are resolved for the current theme now; applyDayNight repeats this lookup after a
        // theme switch.
        setReversedColorRange(res.getColor(normalColorRes), res.getColor(selectedColorRes));
        return this;
    }

    public final NightModeTabStyler setTextSizes(float startTextSize, float endTextSize) {
        this.useDimenSizes = false;
        this.startTextSize = startTextSize;
        this.endTextSize = endTextSize;
        this.textSizeDelta = this.startTextSize - this.endTextSize;
        return this;
    }

    public final NightModeTabStyler setTextSizeResources(int startTextSizeResId, int endTextSizeResId) {
        Resources res = AppContext.getContext().getResources();
        // getDimensionPixelSize gives whole pixels. useDimenSizes is set after this call because
        // setTextSizes resets it to false.
        setTextSizes(res.getDimensionPixelSize(startTextSizeResId), res.getDimensionPixelSize(endTextSizeResId));
        this.useDimenSizes = true;
        return this;
    }

    public final NightModeTabStyler setColorAndSizeResources(int normalColorRes, int selectedColorRes,
                                                             int startTextSizeResId, int endTextSizeResId) {
        return setColorResources(normalColorRes, selectedColorRes)
                .setTextSizeResources(startTextSizeResId, endTextSizeResId);
    }

    /**
     * Casts without checking, so a tab view that is not a TextView throws ClassCastException.
     */
    public TextView asTextView(View view, int pos) {
        TextView textView = (TextView) view;
        return textView;
    }

    @Override
    public void applyStyle(View view, int pos, float positionOffset) {
        TextView textView = asTextView(view, pos);
        //设置过渡颜色
        if (null != colorRange) {
            // The offset is scaled to the gradient's 0..100 steps and truncated; for example,
            // 0.257 becomes 25.
            textView.setTextColor(colorRange.interpolate((int) (100 * positionOffset)));
        }
        // Sizes are applied only when both are positive, so the -1 defaults disable size changes.
        if (endTextSize > 0 && startTextSize > 0) {
            if (this.useDimenSizes) {
                // The pixel unit matches sizes from getDimensionPixelSize. For example, start 48,
                // end 36 and offset 0.5 give 36 + 12*0.5 = 42 px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize + textSizeDelta * positionOffset);
            } else {
                // Single-argument setTextSize uses sp, so raw sizes are treated as sp.
                textView.setTextSize(endTextSize + textSizeDelta * positionOffset);
            }
        }
    }

    @Override
    public void addAttributeResource(int what, int resId) {
    }

    @Override
    public void applyGrayMode() {

    }

    @Override
    public void applyDayNight() {
        Resources res = AppContext.getContext().getResources();
        if (normalColorRes > 0 && selectedColorRes > 0) {
            setReversedColorRange(res.getColor(normalColorRes), res.getColor(selectedColorRes));
        }
    }

    public int getNormalColorRes() {
        return normalColorRes;
    }

    public int getSelectedColorRes() {
        return selectedColorRes;
    }

    /**
     * Unlike setReversedColorRange, this keeps the given order. It leaves the resource ids
     * untouched, so a later applyDayNight with ids set replaces this range.
     */
    public void setColorRange(int start, int end) {
        colorRange = new ColorGradient(start, end, 100);
    }
}
