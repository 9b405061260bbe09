/*
 * Collects picker settings into a single PickerOptions object and turns it into a PickerView on
 * build. The constructor creates the options and stores the context and the view-select listener.
 * Each setter then writes one or more option fields and returns this builder, so calls chain.
 * Nothing is validated or converted here, and setters that share a field overwrite one another in
 * call order. build hands the same options instance to every PickerView it creates.
 */
package picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.rallerel.oversea.play.vod.widget.subtitlepicker.contrarywind.view.WheelView;

import app.listener.IntTripleListener;
import app.listener.IntTripleViewListener;
import app.listener.ItemFormatter;

import pickerview.PickerView;

import pickerconfig.PickerOptions;

public class PickerBuilder {
    public PickerOptions options;

    public PickerBuilder(Context context, IntTripleViewListener listener) {
        // The options object is created with the argument 1 and filled before any setter can run,
        // so context and viewSelectListener are set from the start.
        options = new PickerOptions(1);
        options.context = context;
        options.viewSelectListener = listener;
    }

    /**
     * The value is stored as given; no unit conversion happens in this builder.
     */
    public PickerBuilder setLineSpacing(int dp) {
        this.options.lineSpacing = dp;
        return this;
    }

    public PickerBuilder setLabelText(String label) {
        this.options.labelText = label;
        return this;
    }

    public PickerBuilder setCycleOffset(int offset) {
        options.cycleOffset = offset;
        return this;
    }

    public PickerBuilder setDividerColor(@ColorInt int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    /**
     * Writes centerTextColor, a different field from textColorCenter, which setTextColorCenter
     * sets.
     */
    public PickerBuilder setTextColors(int centerColor, int outerColor, int dividerColor) {
        options.centerTextColor = centerColor;
        options.outerTextColor = outerColor;
        options.dividerTextColor = dividerColor;
        return this;
    }

    /**
     * itemTextSize is separate from textSize, which setTextSize and setItemSize both write.
     */
    public PickerBuilder setItemTextSize(int textSize) {
        this.options.itemTextSize = textSize;
        return this;
    }

    public PickerBuilder setItemWidth(int width) {
        this.options.itemWidth = width;
        return this;
    }
    /**
     * 设置显示的文字居中类型
     * */
    public PickerBuilder setTextGravity(int textGravity) {
        this.options.textGravity = textGravity;
        return this;
    }
    /**
     * 设置中心Item选中label
     * */
    public PickerBuilder setCenterLabel(String label) {
        options.centerLabel = label;
        return this;
    }
    /**
     * 设置字体
     * */
    public PickerBuilder setTypeface(Typeface font) {
        options.typeface = font;
        return this;
    }
    /**
     * 设置点击监听
     * */
    public PickerBuilder setOnClickListener(View.OnClickListener onDecorClickListener){
        options.decorClickListener = onDecorClickListener;
        return this;
    }

    /**
     * The caller chooses T, and calling build twice yields two views over the same options object.
     */
    public <T> PickerView<T> build() {
        return new PickerView<>(options);
    }

    /**
     * cyclic and cyclicScroll, the latter set by setCyclicScroll, are separate fields.
     */
    public PickerBuilder setCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    public PickerBuilder setLabelVisible(boolean visible) {
        options.labelVisible = visible;
        return this;
    }

    public PickerBuilder setCenterTextVisible(boolean visible) {
        options.centerTextVisible = visible;
        return this;
    }

    public PickerBuilder setCurved(boolean curved) {
        options.curved = curved;
        return this;
    }

    /**
     * Writes textSize like setTextSize, so whichever of the two runs last wins.
     */
    @Deprecated
    public PickerBuilder setItemSize(int itemSize) {
        this.options.textSize = itemSize;
        return this;
    }

    public PickerBuilder setDividerPadding(int dp) {
        options.dividerPadding = dp;
        return this;
    }

    public PickerBuilder setVisibleCount(int visibleCount) {
        options.visibleCount = visibleCount;
        return this;
    }

    public PickerBuilder setUnitLabel(String unit) {
        options.unitLabel = unit;
        return this;
    }

    public PickerBuilder setDividerHeight(int dp) {
        options.dividerHeight = dp;
        return this;
    }

    /**
     * All three flags are written together, so each call must pass the value for every level.
     */
    public PickerBuilder setLinkage(boolean linkage1, boolean linkage2, boolean linkage3) {
        options.linkage1 = linkage1;
        options.linkage2 = linkage2;
        options.linkage3 = linkage3;
        return this;
    }

    public PickerBuilder setDecorView(ViewGroup decorViewGroup) {
        options.decorView = decorViewGroup;
        return this;
    }

    public PickerBuilder setTextColorCenter(@ColorInt int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    public PickerBuilder setDividerType(WheelView.DividerType dividerType) {
        options.dividerType = dividerType;
        return this;
    }

    public PickerBuilder setLabelColor(int labelColor) {
        options.labelColor = labelColor;
        return this;
    }

    public PickerBuilder setLabels(String label1, String label2, String label3) {
        options.label1 = label1;
        options.label2 = label2;
        options.label3 = label3;
        return this;
    }

    /**
     * The level and the formatter are stored as a pair, and a second call replaces both.
     */
    public PickerBuilder setOnItemFormatter(int level, ItemFormatter formatter) {
        options.formatterLevel = level;
        options.itemFormatter = formatter;
        return this;
    }

    public PickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * Stored apart from viewSelectListener, which the constructor sets.
     */
    public PickerBuilder setSelectListener(IntTripleListener listener) {
        options.selectListener = listener;
        return this;
    }

    public PickerBuilder setCyclicScroll(boolean cyclic) {
        options.cyclicScroll = cyclic;
        return this;
    }

    public PickerBuilder setTextSize(int textSize) {
        options.textSize = textSize;
        return this;
    }

    /**
     * Shares offset1 with setOffsets and setFullOffsets: setOffsets(3, 4) after setFocusOffset(1)
     * leaves offset1 at 3, and offset3 keeps its earlier value.
     */
    public PickerBuilder setFocusOffset(int offset) {
        options.offset1 = offset;
        return this;
    }

    public PickerBuilder setOffsets(int offset1, int offset2) {
        options.offset1 = offset1;
        options.offset2 = offset2;
        return this;
    }

    public PickerBuilder setFullOffsets(int offset1, int offset2, int offset3) {
        options.offset1 = offset1;
        options.offset2 = offset2;
        options.offset3 = offset3;
        return this;
    }

    /**
     * Rotation is stored as an int with no range check here.
     */
    public PickerBuilder setRotation(int rotation) {
        options.rotation = rotation;
        return this;
    }

}
