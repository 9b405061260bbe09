/*
 * Applies banner indicator attributes (spacing, sizes, colors, item alignment) from a string map
 * to a CustomBannerIndicator. Each attribute is handled in two steps: its current value is applied
 * to the view if present, then it is registered with dataBinder when it is an expression, and for
 * the two colors also when it uses a theme color. applyLayoutExtra is empty.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attr.AttrValue;
import com.facebook.yoga.YogaAlign;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.CustomBannerIndicator;
import resolver.ReportResolver;
import values.ResourceIds;
import dsl.ValueParser;

import java.util.Map;

public class IndicatorAttrBinder extends BaseViewBinder<CustomBannerIndicator>{
    public IndicatorAttrBinder(@NonNull CustomBannerIndicator view) {
        super(view);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attrs, @Nullable ActionEntity itemActionEntity, ReportResolver resolver) {
        // A null map leaves the indicator untouched and registers nothing.
        if(attrs==null){
            return;
        }

        AttrValue attrValue;

        //indicatorSpaing：指示器间距
        attrValue=new AttrValue(attrs.get("indicatorSpaing"));
        if(attrValue.hasValue()) {
            view.setIndicatorSpaing(ValueParser.parseFloat(attrValue.getValue()));
        }
        // This check is separate from hasValue, so an expression is registered even when no static
        // value was applied.
        if(attrValue.isExpression()){
            dataBinder.putAttribute("indicatorSpaing",attrValue);
        }

        //indicatorSize：指示器尺寸
        attrValue=new AttrValue(attrs.get("indicatorSize"));
        if(attrValue.hasValue()) {
            // Sizes are passed to the view as raw strings, unlike spacing, which is parsed to a
            // float first.
            view.setIndicatorSize(attrValue.getValue());
        }
        if(attrValue.isExpression()){
            dataBinder.putAttribute("indicatorSize",attrValue);
        }

        //currentIndicatorSize：当前位置指示器尺寸
        attrValue=new AttrValue(attrs.get("currentIndicatorSize"));
        if(attrValue.hasValue()) {
            view.setCurrentIndicatorSize(attrValue.getValue());
        }
        if(attrValue.isExpression()){
            dataBinder.putAttribute("currentIndicatorSize",attrValue);
        }

        //indicatorColor：指示器颜色
        attrValue=new AttrValue(attrs.get("indicatorColor"));
        if(attrValue.hasValue()) {
            // parseColor gets color_v60_bg_primary as its fallback resource plus the theme flag,
            // so the same call handles literal and theme colors.
            view.setIndicatorColor(
                    ValueParser.parseColor(attrValue.getValue(), ResourceIds.color.color_v60_bg_primary,attrValue.useThemeColor())
            );
        }
        if(attrValue.useThemeColor()||attrValue.isExpression()){
            dataBinder.putAttribute("indicatorColor",attrValue);
        }

        //currentIndicatorColor：当前点指示器颜色
        attrValue=new AttrValue(attrs.get("currentIndicatorColor"));
        if(attrValue.hasValue()) {
            view.setCurrentIndicatorColor(
                    ValueParser.parseColor(attrValue.getValue(), ResourceIds.color.color_v60_bg_primary,attrValue.useThemeColor())
            );
        }
        if(attrValue.useThemeColor()||attrValue.isExpression()){
            dataBinder.putAttribute("currentIndicatorColor",attrValue);
        }

        //itemAlign：排列规则，flex-start,center(默认),flex-end
        attrValue=new AttrValue(attrs.get("itemAlign"));
        if(attrValue.hasValue()) {
            // Unrecognized values fall to the default along with "center", so "stretch", for
            // example, yields CENTER.
            switch (attrValue.getValue()){
                case "flex-start":
                    view.setContentAlign(YogaAlign.FLEX_START);
                    break;
                case "flex-end":
                    view.setContentAlign(YogaAlign.FLEX_END);
                    break;
                case "center":
                default:
                    view.setContentAlign(YogaAlign.CENTER);
                    break;
            }
        }
        if(attrValue.isExpression()){
            dataBinder.putAttribute("itemAlign",attrValue);
        }
    }

    @Override
    public void applyLayoutExtra(StyleLayout layoutEntity, @Nullable ViewGroup root) {

    }
}
