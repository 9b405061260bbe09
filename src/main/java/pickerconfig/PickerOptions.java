package pickerconfig;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.oversea.play.vod.widget.subtitlepicker.contrarywind.view.WheelView;

import app.listener.IntTripleListener;
import app.listener.IntTripleViewListener;
import app.listener.ItemFormatter;

/**
 * What PickerBuilder sets up for a PickerView: the host, the listeners, the wheels' looks and the
 * positions selected when it opens.
 */
public class PickerOptions {
    /** The kind of picker; 1 is the options picker (wheels of given items). */
    public final int type;

    public Context context;
    /** Told the selected positions and the view when the picker reports its choice. */
    public IntTripleViewListener viewSelectListener;
    /** Told the selected positions each time a wheel settles on another item. */
    public IntTripleListener selectListener;
    /** The view the picker is shown in. */
    public ViewGroup decorView;
    public View.OnClickListener decorClickListener;

    public int offset1;
    public int offset2;
    public int offset3;
    public boolean linkage1;
    public boolean linkage2;
    public boolean linkage3;
    public boolean cyclic;
    public boolean cyclicScroll;
    public int cycleOffset;
    public int visibleCount;
    public boolean curved;
    public int rotation;

    /** Text size of the wheels, in sp; 0 keeps the wheel's own. */
    public int textSize;
    public int itemTextSize;
    public int itemWidth;
    public int textGravity;
    public Typeface typeface;
    /** The centre item's text colour; 0 keeps the wheel's own. */
    public int textColorCenter;
    public int centerTextColor;
    public int outerTextColor;
    public int dividerTextColor;
    public boolean centerTextVisible;
    public float lineSpacingMultiplier;
    public int lineSpacing;

    public WheelView.DividerType dividerType;
    public int dividerColor;
    public int dividerHeight;
    public int dividerPadding;

    public String labelText;
    public String centerLabel;
    public String unitLabel;
    public String label1;
    public String label2;
    public String label3;
    public int labelColor;
    public boolean labelVisible;

    public int formatterLevel;
    public ItemFormatter itemFormatter;

    public PickerOptions(int type) {
        this.type = type;
    }
}
