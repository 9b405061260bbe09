/*
 * Binds an aspect-ratio image widget: the image attribute is handed to the dataBinder, and
 * cornerStyle is applied directly as the align type.
 */
package app.dynamicview.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.AspectImage;

import java.util.Map;

import resolver.ReportResolver;
import attr.AttrValue;

public class AspectImageBinding extends BaseViewBinder<AspectImage> {

    public AspectImageBinding(@NonNull AspectImage view) {
        super(view);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attributes, @Nullable final ActionEntity actionEntity, ReportResolver reportExecutor2) {
        if (attributes == null) return;

        // Stored under the key aspectImageView rather than image, and stored even when the map has
        // no image entry.
        AttrValue attr = new AttrValue(attributes.get("image"));
        dataBinder.putAttribute("aspectImageView", attr);

        attr = new AttrValue(attributes.get("cornerStyle"));
        if (attr.hasValue()) {
            setAlignType(attr.getValue());
        }
    }

    /**
     * Forwards the string to the widget unchanged and can also be called outside applyAttributes2.
     */
    public final void setAlignType(String type) {
        this.view.setAlignType(type);
    }


    @Override
    public void applyLayoutExtra(StyleLayout styleLayout, @Nullable ViewGroup parentCV) {
    }
}
