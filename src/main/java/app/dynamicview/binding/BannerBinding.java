/*
 * Configures a banner carousel from DSL attributes. Item spacing, auto-scroll interval, edge
 * inset, infinite looping and item alignment are applied to the widget. Spacing, interval and loop
 * values that are expressions are also handed to the dataBinder. The banner's items come from the
 * items data key.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.DynamicBanner;

import java.util.Map;

import dsl.ValueParser;
import resolver.ReportResolver;
import attr.AttrValue;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import ui.decoration.SpacingItemDecoration;

public class BannerBinding extends BaseViewBinder<DynamicBanner> {

    public BannerBinding(@NonNull DynamicBanner view) {
        super(view);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attributes, @Nullable final ActionEntity actionEntity, ReportResolver reportExecutor2) {
        if (attributes != null) {
            AttrValue attr = new AttrValue(attributes.get("itemSpacing"));
            if (attr.hasValue()) {
                // The spacing is parsed as a float before the dp conversion, while edgeInset below
                // is parsed as an integer.
                int itemSpace = ScreenUtil.dipToPx(view.getContext(),
                        ValueParser.parseFloat(attributes.get("itemSpacing")));
                // The pixel spacing goes in as the spacing between items, with no edge spacing.
                view.addItemDecoration(new SpacingItemDecoration(itemSpace, 0));
            }
            // This check is independent of the hasValue branch above, so an expression is recorded
            // whether or not it was also applied.
            if (attr.isExpression()) {
                dataBinder.putAttribute("itemSpacing", attr);
            }

            attr = new AttrValue(attributes.get("scrollInterval"));
            if (attr.hasValue()) {
                view.setScrollInterval(StringUtils2.parseIntSafe(attr.getValue()));
            }
            if (attr.isExpression()) {
                dataBinder.putAttribute("scrollInterval", attr);
            }

            attr = new AttrValue(attributes.get("edgeInset"));
            if (attr.hasValue()) {
                // The inset is not recorded in its expression form, unlike spacing, interval and
                // looping.
                view.setEdgeInset(ScreenUtil.dipToPx(view.getContext(),
                        StringUtils2.parseIntSafe(attr.getValue())));
            }

            attr = new AttrValue(attributes.get("infiniteLoop"));
            if (attr.hasValue()) {
                // Looping is on only when the value parses to exactly 1, for example 1 or 1.0; 0
                // or 2 turn it off.
                view.setInfiniteLoop(ValueParser.parseFloat(attr.getValue()) == 1);
            }
            if (attr.isExpression()) {
                dataBinder.putAttribute("infiniteLoop", attr);
            }

            attr = new AttrValue(attributes.get("itemAlign"));
            if (attr.hasValue()) {
                // The raw string is passed to the widget as it is.
                view.setItemAlign(attr.getValue());
            }
        }

        // Set even when attributes is null.
        dataBinder.setDataKey("items");

    }

    @Override
    public void applyLayoutExtra(StyleLayout styleLayout, @Nullable ViewGroup parentCV) {
    }
}
