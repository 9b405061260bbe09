/*
 * Applies ring colours and progress to a circular progress widget. currentIndicatorColor becomes
 * the ring colour and indicatorColor the ring background, each parsed with its own colour resource
 * id. Values that are expressions or use the theme colour are also stored in the dataBinder.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.CircleProgressView;

import java.util.Map;

import res.ResourceIds;
import dsl.ValueParser;
import resolver.ReportResolver;
import attr.AttrValue;

public class CircleProgressBinding extends BaseViewBinder<CircleProgressView> {

    public CircleProgressBinding(@NonNull CircleProgressView view) {
        super(view);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attributes, @Nullable final ActionEntity actionEntity, ReportResolver reportExecutor2) {
        if (attributes == null) return;
        AttrValue attr = new AttrValue(attributes.get("currentIndicatorColor"));
        // The expression check comes before the value test, so one value can be both stored and
        // applied; a theme-colour value is stored a second time under the same key.
        if (attr.isExpression()) {
            dataBinder.putAttribute("currentIndicatorColor", attr);
        }
        if (attr.hasValue()) {
            if (attr.useThemeColor()) {
                dataBinder.putAttribute("currentIndicatorColor", attr);
            }
            view.setRingColor(ValueParser.parseColor(attr.getValue(), ResourceIds.ColorRes2.color_v60_mgtv, attr.useThemeColor()));
        }

        attr = new AttrValue(attributes.get("indicatorColor"));
        if (attr.isExpression()) {
            dataBinder.putAttribute("indicatorColor", attr);
        }
        if (attr.hasValue()) {
            if (attr.useThemeColor()) {
                dataBinder.putAttribute("indicatorColor", attr);
            }
            view.setRingBgColor(ValueParser.parseColor(attr.getValue(), ResourceIds.ColorRes2.skin_color_bg_indent, attr.useThemeColor()));
        }

        // Progress is recorded only as an expression; a fixed value is not applied here.
        attr = new AttrValue(attributes.get("progress"));
        if (attr.isExpression()) {
            dataBinder.putAttribute("progress", attr);
        }
    }

    @Override
    public void applyLayoutExtra(StyleLayout styleLayout, @Nullable ViewGroup parentCV) {
    }

}
