/*
 * Binds YogaLayout containers and adds nothing to the inherited attribute and layout handling.
 */
package app.dynamicview.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.yoga.android.YogaLayout;
import com.cyvenor.dynamicview.model.ActionEntity;

import java.util.Map;

import resolver.ReportResolver;

public class YogaLayoutBinder extends LayoutAttrBinder {
    public YogaLayoutBinder(@NonNull YogaLayout view) {
        super(view);
    }

    /**
     * Only delegates to the inherited applyAttributes2.
     */
    @Override
    public void applyAttributes2(@Nullable Map<String, String> navStyle, @Nullable ActionEntity action, @Nullable ReportResolver reportResolver) {
        super.applyAttributes2(navStyle, action, reportResolver);
    }
}
