/*
 * Extends the layout binder for a video container, keeping its Yoga layout handling but replacing
 * attribute handling with registration of type, videoId and videoImage with dataBinder.
 */
package app.dynamicview.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attr.AttrValue;
import com.facebook.yoga.android.YogaLayout;
import com.cyvenor.dynamicview.model.ActionEntity;
import resolver.ReportResolver;

import java.util.Map;

public class VideoAttrBinder extends LayoutAttrBinder{
    public VideoAttrBinder(@NonNull YogaLayout layout) {
        super(layout);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attrs, @Nullable ActionEntity itemActionEntity, ReportResolver resolver) {
        if(attrs == null){
            return;
        }

        AttrValue attrValue;

        // Does not call super, so edgeRadius is not applied; all three keys are registered even
        // when they are missing from the map.
        attrValue = new AttrValue(attrs.get("type"));
        dataBinder.putAttribute("type", attrValue);

        attrValue = new AttrValue(attrs.get("videoId"));
        dataBinder.putAttribute("videoId", attrValue);

        attrValue = new AttrValue(attrs.get("videoImage"));
        dataBinder.putAttribute("videoImage", attrValue);

    }
}
