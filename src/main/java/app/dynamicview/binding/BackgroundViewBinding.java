/*
 * Extends the generic layout binder with blur settings for a background view. The parent class
 * applies the shared layout attributes first. Blur on/off and blur radius are then set only when
 * the view really is a BackgroundView, because the constructor accepts any YogaLayout.
 */
package app.dynamicview.binding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.yoga.android.YogaLayout;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.widget.BackgroundView;

import java.util.Map;

import resolver.ReportResolver;
import attr.AttrValue;
import app.util7.StringUtils2;

public class BackgroundViewBinding extends LayoutAttrBinder {

    public BackgroundViewBinding(@NonNull YogaLayout view) {
        super(view);
        // Bound binders get an id in ViewFactory, and a BackgroundView gets the fixed background
        // id rather than a generated one.
        bound = true;
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attributes, @Nullable final ActionEntity actionEntity, ReportResolver reportExecutor2) {
        super.applyAttributes2(attributes, actionEntity, reportExecutor2);
        if (attributes == null) return;

        AttrValue attr = new AttrValue(attributes.get("blur"));
        if (attr.hasValue()) {
            // Any value other than the exact string 0 enables blur, for example 1 or true.
            boolean b = !TextUtils.equals(attr.getValue(), "0");
            View itemView = view;
            if (itemView instanceof BackgroundView) {
                ((BackgroundView) itemView).setEnableBlur(b);
            }
        }
        // a_blurRadius takes precedence: blurRadius is read only when a_blurRadius has no value.
        attr = new AttrValue(attributes.get("a_blurRadius"));
        if (attr.hasValue()) {
            View itemView = view;
            if (itemView instanceof BackgroundView) {
                ((BackgroundView) itemView).setBlurRadius(StringUtils2.parseIntSafe(attr.getValue()));
            }
        } else {
            attr = new AttrValue(attributes.get("blurRadius"));
            if (attr.hasValue()) {
                View itemView = view;
                if (itemView instanceof BackgroundView) {
                    ((BackgroundView) itemView).setBlurRadius(StringUtils2.parseIntSafe(attr.getValue()));
                }
            }
        }
    }
}
