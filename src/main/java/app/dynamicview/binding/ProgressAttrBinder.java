/*
 * Applies the progress and background colors of a CustomProgress from a string map and registers
 * color and progress attributes with dataBinder. A color is registered when it is an expression
 * or, if it has a value, when it uses a theme color; the progress attribute is only registered,
 * never applied here.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attr.AttrValue;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.CustomProgress;
import resolver.ReportResolver;
import values.ResourceIds;
import dsl.ValueParser;

import java.util.Map;

public class ProgressAttrBinder extends BaseViewBinder<CustomProgress>{

    public ProgressAttrBinder(@NonNull CustomProgress view) {
        super(view);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attrs, @Nullable ActionEntity itemActionEntity, ReportResolver resolver) {
        // A null map leaves both colors unchanged.
        if(attrs==null){
            return;
        }

        AttrValue attrValue;

        attrValue=new AttrValue(attrs.get("currentIndicatorColor"));
        if(attrValue.isExpression()){
            dataBinder.putAttribute("currentIndicatorColor",attrValue);
        }
        if(attrValue.hasValue()) {
            if(attrValue.useThemeColor()){
                dataBinder.putAttribute("currentIndicatorColor",attrValue);
            }
            // The fallback color resources differ: color_v60_mgtv for the progress color and
            // skin_color_bg_indent for the background.
            view.setProgressColor(ValueParser.parseColor(attrValue.getValue(),ResourceIds.color.color_v60_mgtv,attrValue.useThemeColor()));
        }

        attrValue=new AttrValue(attrs.get("indicatorColor"));
        if(attrValue.isExpression()){
            dataBinder.putAttribute("indicatorColor",attrValue);
        }
        if(attrValue.hasValue()) {
            if(attrValue.useThemeColor()){
                dataBinder.putAttribute("indicatorColor",attrValue);
            }
            view.setBgColor(ValueParser.parseColor(attrValue.getValue(),ResourceIds.color.skin_color_bg_indent,attrValue.useThemeColor()));
        }

        // No static progress value is set on the view; only an expression is registered with
        // dataBinder.
        attrValue=new AttrValue(attrs.get("progress"));
        if(attrValue.isExpression()){
            dataBinder.putAttribute("progress",attrValue);
        }
    }

    @Override
    public void applyLayoutExtra(StyleLayout layoutEntity, @Nullable ViewGroup root) {

    }
}
