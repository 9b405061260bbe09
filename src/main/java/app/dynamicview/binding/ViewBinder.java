/*
 * Generic binder for plain views: after the shared handling, it forwards style and layout to the
 * view itself when that view implements StyleBinder, and otherwise adds nothing.
 */
package app.dynamicview.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;

import java.util.Map;

import resolver.ReportResolver;

public class ViewBinder extends BaseViewBinder<View> {
    public ViewBinder(@NonNull View view) {
        super(view);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> navStyle, @Nullable ActionEntity action, @Nullable ReportResolver reportResolver) {
        View view = this.view;
        // The view receives the same, possibly null, arguments after the base class has already
        // applied the common attributes.
        if (view instanceof StyleBinder) {
            ((StyleBinder) view).applyAttributes(navStyle, action, reportResolver);
        }
    }

    @Override
    public void applyLayoutExtra(StyleLayout styleInfo, @Nullable ViewGroup parentView) {
        View view = this.view;
        if (view instanceof StyleBinder) {
            ((StyleBinder) view).applyLayout(styleInfo, parentView);
        }
    }
}
