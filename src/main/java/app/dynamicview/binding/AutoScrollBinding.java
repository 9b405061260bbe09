/*
 * Binds an auto-scrolling view: an optional interval attribute sets the scroll interval, and the
 * list data is read from the items key.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.AutoScrollView;

import java.util.Map;

import resolver.ReportResolver;
import attr.AttrValue;
import app.util7.StringUtils2;

public class AutoScrollBinding extends BaseViewBinder<AutoScrollView> {

    public AutoScrollBinding(@NonNull AutoScrollView view) {
        super(view);
        // Marks the binder as bound, which makes ViewFactory give the view an id after its
        // attributes are applied.
        bound = true;
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attributes, @Nullable final ActionEntity actionEntity, ReportResolver reportExecutor2) {
        if (attributes != null) {
            AttrValue attr = new AttrValue(attributes.get("interval"));
            if (attr.hasValue()) {
                view.setScrollInterval(StringUtils2.parseIntSafe(attr.getValue()));
            }
        }
        // Runs even when attributes is null, so the data key is set in every case.
        dataBinder.setDataKey("items");
    }

    @Override
    public void applyLayoutExtra(StyleLayout styleLayout, @Nullable ViewGroup parentCV) {
    }
}
