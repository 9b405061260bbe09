/*
 * Binds string attributes from a style map onto a DynamicImageView: a local image resource, crop
 * mode, placeholder flag, and which render-color attribute to register with dataBinder. The
 * render-color choice depends on individualAlpha and on whether the ChannelStyle stored in the
 * view's tag has a highlight color. applyLayoutExtra does nothing here.
 */
package app.dynamicview.binding;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attr.AttrValue;
import app.dsl.card.ColorResolver;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.ChannelStyle;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.DynamicImageView;
import resolver.ReportResolver;
import values.ResourceIds;
import dsl.ValueParser;

import java.util.Map;

public class ImageAttrBinder extends BaseViewBinder<DynamicImageView>{
    public ImageAttrBinder(@NonNull DynamicImageView view) {
        super(view);
        // FIT_XY is set once at construction, so every bound image stretches to the view bounds
        // unless later code changes it.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attrs, @Nullable ActionEntity itemActionEntity, ReportResolver resolver) {
        if(attrs==null){
            return;
        }
        // local image
        AttrValue attrValue;

        attrValue=new AttrValue(attrs.get("image"));
        // The image attribute is registered with dataBinder whether or not it has a value; only a
        // non-zero resource id is applied to the view.
        dataBinder.putAttribute("image",attrValue);
        if(attrValue.hasValue()) {
            final int resId = ColorResolver.getExternalColor(attrValue.getValue());
            if(resId!=0){
                view.setImageResource(resId);
            }
        }

        attrValue=new AttrValue(attrs.get("cropmode"));
        if(attrValue.hasValue()) {
            view.setCropmode(attrValue.getValue());
        }

        attrValue=new AttrValue(attrs.get("noPlaceholder"));
        if(attrValue.hasValue()) {
            String noPlaceholder=attrValue.getValue();
            // Only the exact string "1" disables the placeholder; any other value, such as "0",
            // keeps it.
            view.setHasPlaceholder(!TextUtils.equals(noPlaceholder, "1"));
        }else{
            // 默认显示不加载好之前的占位图
            view.setHasPlaceholder(true);
        }


        attrValue=new AttrValue(attrs.get("individualAlpha"));

        // A missing individualAlpha counts as 0, which steers the branch below away from
        // customRenderColor.
        float individualAlpha = (!attrValue.hasValue()) ? 0 : ValueParser.parseFloat(attrValue.getValue());
        ChannelStyle channelStyle = (ChannelStyle) view.getTag(ResourceIds.id.channel_tag_style);
        // The ChannelStyle is read from the view tag, so it must be stored there before this
        // method runs for the highlight path to apply.
        boolean needCustomRenderColor = channelStyle != null && channelStyle.hasHlColor();
        if (needCustomRenderColor) {
            // With a highlight color, an alpha in (0, 1], e.g. 0.5, registers the individualAlpha
            // value under customRenderColor; 0 or 1.5 falls back to renderColor.
            if (individualAlpha > 0f && individualAlpha <= 1f) {
                dataBinder.putAttribute("customRenderColor", attrValue);
            } else {
                String renderColor = attrs.get("renderColor");
                if (!TextUtils.isEmpty(renderColor)) {
                    attrValue = new AttrValue(renderColor);
                    dataBinder.putAttribute("renderColor", attrValue);
                }
            }
        } else if (individualAlpha > 0) {
            String renderColor = attrs.get("renderColor");
            if (!TextUtils.isEmpty(renderColor)) {
                attrValue = new AttrValue(renderColor);
                dataBinder.putAttribute("renderColor", attrValue);
            }
        } else {
            String renderColor = attrs.get("renderColor");
            if (!TextUtils.isEmpty(renderColor)) {
                attrValue = new AttrValue(renderColor);
                dataBinder.putAttribute("renderColor", attrValue);
            }
        }
    }

    @Override
    public void applyLayoutExtra(StyleLayout layoutEntity, @Nullable ViewGroup root) {

    }
}
