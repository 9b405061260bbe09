/*
 * Maps list attributes (spacing, edge inset, fixed item count, looping, selected and normal alpha,
 * scrolling) from a string map onto a DynamicListView, then always points dataBinder at the
 * "items" data key. Dp values are converted to pixels with the view's context before being set;
 * only itemSpacing is also registered with dataBinder when it is an expression.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attr.AttrValue;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.DynamicListView;
import resolver.ReportResolver;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import dsl.ValueParser;

import java.util.Map;

public class ListAttrBinder extends BaseViewBinder<DynamicListView>{
    public ListAttrBinder(@NonNull DynamicListView view) {
        super(view);
    }


    @Override
    public void applyAttributes2(@Nullable Map<String, String> attrs, @Nullable ActionEntity itemActionEntity, ReportResolver resolver) {

        if(attrs!= null) {
            AttrValue attrValue;
            //itemSpacing：item之间的间距
            attrValue=new AttrValue(attrs.get("itemSpacing"));
            if(attrValue.hasValue()) {
                // Spacing is parsed as a float in dp; for example "8" becomes 8dp converted to
                // pixels for the current screen density.
                int itemSpace=ScreenUtil.toPixelsFromDp(view.getContext(),ValueParser.parseFloat(attrValue.getValue()));
                view.setItemSpace(itemSpace);
            }
            if(attrValue.isExpression()){
                dataBinder.putAttribute("itemSpacing",attrValue);
            }

            //edgeInset：边缘间距
            attrValue=new AttrValue(attrs.get("edgeInset"));
            if(attrValue.hasValue()) {
                // Edge inset is parsed as an int, unlike itemSpacing, before the dp-to-pixel
                // conversion.
                view.setEdgeInset(ScreenUtil.toPixelsFromDp(view.getContext(), StringUtils2.parseIntSafe(attrValue.getValue())));
            }

            //itemCount：展示个数
            attrValue=new AttrValue(attrs.get("itemCount"));
            // setFixedItemCount is called every time, with 0 when the attribute is absent, so a
            // previous count does not carry over.
            int valueCount =attrValue.hasValue() ? StringUtils2.parseIntSafe(attrValue.getValue()) : 0;
            view.setFixedItemCount(valueCount);

            //infiniteLoop：是否无限循环
            attrValue=new AttrValue(attrs.get("infiniteLoop"));
            if(attrValue.hasValue()) {
                int loopInt=StringUtils2.parseIntSafe(attrValue.getValue());
                // Only an exact 1 turns looping on; any other number turns it off.
                view.setLoop(loopInt == 1);
            }

            //selectAlpha：选中alpha
            attrValue=new AttrValue(attrs.get("selectAlpha"));
            if(attrValue.hasValue()) {
                float selectAlpha=ValueParser.parseFloat(attrValue.getValue());
                view.setSelectAlpha(selectAlpha);
            }

            //normalAlpha：默认alpha
            attrValue=new AttrValue(attrs.get("normalAlpha"));
            if(attrValue.hasValue()) {
                float unselectAlpha=ValueParser.parseFloat(attrValue.getValue());
                view.setUnselectAlpha(unselectAlpha);
            }



            //interactionEnable：是否可滚动
            attrValue=new AttrValue(attrs.get("interactionEnable"));
            if(attrValue.hasValue()) {
                int interactionInt=StringUtils2.parseIntSafe(attrValue.getValue());
                // Any non-zero number enables scrolling; 0 disables it.
                view.setScrollEnable(interactionInt!=0);
            }
        }

        // Set outside the null check, so the list binds to "items" even when attrs is null.
        dataBinder.setDataKey("items");
    }


    @Override
    public void applyLayoutExtra(StyleLayout layoutEntity, @Nullable ViewGroup root) {

    }
}
