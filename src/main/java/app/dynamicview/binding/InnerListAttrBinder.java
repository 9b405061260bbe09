/*
 * Extends the list binder for a DynamicInnerListView, adding two on/off flags for alpha animation
 * and linkage scrolling.
 */
package app.dynamicview.binding;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attr.AttrValue;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.widget.DynamicInnerListView;
import resolver.ReportResolver;

import java.util.Map;

public class InnerListAttrBinder extends ListAttrBinder {
    public InnerListAttrBinder(@NonNull DynamicInnerListView view) {
        super(view);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attrs, @Nullable ActionEntity itemActionEntity, ReportResolver resolver) {
        // The parent runs first, so list attributes and the items data key are applied even when
        // attrs is null.
        super.applyAttributes2(attrs, itemActionEntity, resolver);
        if(attrs == null){
            return;
        }

        AttrValue attrValue = new AttrValue(attrs.get("alphaAnimation"));
        if(attrValue.hasValue()) {
            final String animation = attrValue.getValue();
            // Only the exact value "1" enables the flag; other values leave whatever the view
            // already has, since nothing here sets it back to false.
            if(TextUtils.equals(animation, "1") && view instanceof DynamicInnerListView){
                ((DynamicInnerListView) view).setAllowAlphaAnimation(true);
            }
        }

        attrValue = new AttrValue(attrs.get("linkage"));
        if(attrValue.hasValue()) {
            final String linkage = attrValue.getValue();
            if(TextUtils.equals(linkage, "1") && view instanceof DynamicInnerListView){
                ((DynamicInnerListView) view).setAllowLinkageScroll(true);
            }
        }
    }
}
