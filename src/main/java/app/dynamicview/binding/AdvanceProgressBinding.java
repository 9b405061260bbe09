/*
 * Maps DSL attributes onto an advanced progress widget: a foreground colour, a background colour
 * and progress. Each colour value is parsed and applied to the widget at once. Any value that is
 * an expression or asks for the theme colour is also stored in the inherited dataBinder under its
 * attribute name. Progress is only stored, never set on the widget here.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.AdvanceCuntomProgress;

import java.util.Map;

import res.ResourceIds;
import dsl.ValueParser;
import resolver.ReportResolver;
import attr.AttrValue;

public class AdvanceProgressBinding extends BaseViewBinder<AdvanceCuntomProgress> {

    public AdvanceProgressBinding(@NonNull AdvanceCuntomProgress view) {
        super(view);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attributes, @Nullable final ActionEntity actionEntity, ReportResolver reportExecutor2) {
        if (attributes == null) return;
        // An expression is stored before the value is tested, so one value can be both stored and
        // applied in a single pass; a theme-colour value is stored again under the same key.
        AttrValue attr = new AttrValue(attributes.get("currentIndicatorColor"));
        if (attr.isExpression()) {
            dataBinder.putAttribute("currentIndicatorColor", attr);
        }
        if (attr.hasValue()) {
            if (attr.useThemeColor()) {
                dataBinder.putAttribute("currentIndicatorColor", attr);
            }
            view.setProgressColor(ValueParser.parseColor(attr.getValue(), ResourceIds.ColorRes2.color_v60_mgtv, attr.useThemeColor()));
        }

        attr = new AttrValue(attributes.get("indicatorColor"));
        if (attr.isExpression()) {
            dataBinder.putAttribute("indicatorColor", attr);
        }
        if (attr.hasValue()) {
            if (attr.useThemeColor()) {
                dataBinder.putAttribute("indicatorColor", attr);
            }
            view.setBgColor(ValueParser.parseColor(attr.getValue(), ResourceIds.ColorRes2.skin_color_bg_indent, attr.useThemeColor()));
        }

        // Only an expression form is recorded; a literal progress value is ignored by this method.
        attr = new AttrValue(attributes.get("progress"));
        if (attr.isExpression()) {
            dataBinder.putAttribute("progress", attr);
        }
    }

    @Override
    public void applyLayoutExtra(StyleLayout styleLayout, @Nullable ViewGroup parentCV) {
    }

}
