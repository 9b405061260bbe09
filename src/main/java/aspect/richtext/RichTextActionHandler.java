/*
 * Extends the base text binding with two attributes that apply only when the bound view is a
 * RichTextView: richTag sets the match tag, and retractPadding is parsed as an int and set as the
 * retract padding.
 */
package aspect.richtext;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dynamicview.binding.TextAttrBinder;
import app.util7.ParseUtils;

import com.rallerel.oversea.channel.dynamic.render.richTextView.RichTextView;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.widget.CollapsibleTextView;

import attr.AttrValue;

import resolver.ReportResolver;

import java.util.Map;

public class RichTextActionHandler extends TextAttrBinder {

    public RichTextActionHandler(@NonNull CollapsibleTextView view) {
        super(view);
    }

    @Override
    public void bindAttributes(@Nullable Map<String, String> map, @Nullable ActionEntity clickAction, ReportResolver attach) {
        super.bindAttributes(map, clickAction, attach);
        // A null map still gets the base binding above; only the rich-text attributes are skipped.
        if (map == null) {
            return;
        }
        View view = this.view;
        if (view instanceof RichTextView) {
            RichTextView textView = (RichTextView) view;
            // Each key is wrapped in AttrValue and applied only if hasValue reports one, so a
            // missing key leaves the view's current setting untouched.
            AttrValue attrValue = new AttrValue(map.get("richTag"));
            if (attrValue.hasValue()) {
                textView.setMattchTag(attrValue.getValue());
            }
            attrValue = new AttrValue(map.get("retractPadding"));
            if (attrValue.hasValue()) {
                textView.setRetractPadding(ParseUtils.parseInt(attrValue.getValue()));
            }
        }
    }
}
