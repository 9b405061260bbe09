/*
 * Configures a YogaLayout container: applyAttributes2 handles the edgeRadius attribute for
 * CustomYogaLayout instances, and applyLayoutExtra maps the StyleLayout's flexDirection,
 * alignItems and justifyContent strings onto the layout's YogaNode. Unknown or missing strings
 * fall back to fixed defaults, so each call sets all three properties rather than leaving earlier
 * values in place.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attr.AttrValue;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.android.YogaLayout;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.CustomYogaLayout;
import resolver.ReportResolver;

import java.util.Map;

public class LayoutAttrBinder extends BaseViewBinder<YogaLayout>{
    public LayoutAttrBinder(@NonNull YogaLayout layout) {
        super(layout);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attrs, @Nullable ActionEntity itemActionEntity, ReportResolver resolver) {
        if(attrs == null) {
            return;
        }

        AttrValue attrValue;

        attrValue = new AttrValue(attrs.get("edgeRadius"));
        if (attrValue.hasValue()) {
            // Only a CustomYogaLayout takes the edge radius; plain YogaLayouts skip the attribute.
            if(view instanceof CustomYogaLayout){
                ((CustomYogaLayout) view).setEdgeRadiusByAttr(attrValue.getValue());
            }
        }
    }

    @Override
    public void applyLayoutExtra(StyleLayout layoutEntity, @Nullable ViewGroup root) {
        // Children may draw outside this layout's bounds.
        view.setClipChildren(false);
        // layoutEntity is read without a null check, so it must be non-null; root is not used.
        YogaNode root1=view.getYogaNode();
        // Only the exact string "row" gives ROW; null, "column" or anything else gives COLUMN.
        if ("row".equals(layoutEntity.flexDirection)){
            root1.setFlexDirection(YogaFlexDirection.ROW);
        } else {
            root1.setFlexDirection(YogaFlexDirection.COLUMN);
        }

        final String align_items = layoutEntity.alignItems;
        // "stretch" has no case of its own and reaches STRETCH through the default, as does any
        // unknown value.
        if(align_items != null){

            switch (align_items) {
                case "flex-start":
                    root1.setAlignItems(YogaAlign.FLEX_START);
                    break;
                case "center":
                    root1.setAlignItems(YogaAlign.CENTER);
                    break;
                case "flex-end":
                    root1.setAlignItems(YogaAlign.FLEX_END);
                    break;
                case "baseline":
                    root1.setAlignItems(YogaAlign.BASELINE);
                    break;
                case "space-between":
                    root1.setAlignItems(YogaAlign.SPACE_BETWEEN);
                    break;
                case "space-around":
                    root1.setAlignItems(YogaAlign.SPACE_AROUND);
                    break;
                default:
                    root1.setAlignItems(YogaAlign.STRETCH);
                    break;
            }
        } else {
            // default, os default alignItems attribute
            root1.setAlignItems(YogaAlign.STRETCH);
        }

        // justifyContent
        final String justifyContent=layoutEntity.justifyContent;
        // "flex-start" has no case and lands on the default FLEX_START, the same value used when
        // justifyContent is null.
        if(justifyContent!=null) {

            switch (justifyContent) {
                case "center":
                    root1.setJustifyContent(YogaJustify.CENTER);
                    break;
                case "flex-end":
                    root1.setJustifyContent(YogaJustify.FLEX_END);
                    break;
                case "space-between":
                    root1.setJustifyContent(YogaJustify.SPACE_BETWEEN);
                    break;
                case "space-around":
                    root1.setJustifyContent(YogaJustify.SPACE_AROUND);
                    break;
                case "space-evenly":
                    root1.setJustifyContent(YogaJustify.SPACE_EVENLY);
                    break;
                default:
                    root1.setJustifyContent(YogaJustify.FLEX_START);
                    break;
            }
        }else{
            // default os default justifyContent attribute
            root1.setJustifyContent(YogaJustify.FLEX_START);
        }
    }
}
