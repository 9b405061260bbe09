package card;

import com.cyvenor.dynamicview.widget.CollapsibleTextView;
import com.google.gson.JsonObject;

import java.util.Map;

import app.dsl.card.BindingItem;
import app.dsl.card.CardClickListener;
import app.dsl.card.DynamicRenderer;
import attr.AttrValue;
import dsl.ValueParser;
import values.ResourceIds;

/**
 * The suffix of a card's text view ("moreText" and its "moreColor") when it is read from the
 * card's data or follows the theme: the renderer's attributes don't set it, so it is filled in on
 * every bind and the text is collapsed again with it.
 */
public class DynamicBinding implements BindingItem<CollapsibleTextView> {

    public AttrValue moreText;
    public AttrValue moreColor;

    /** True when the suffix text or color has to be filled in for each bound data object. */
    @Override
    public boolean applyStyle(CollapsibleTextView view, Map<String, String> params) {
        AttrValue text = new AttrValue(params.get("moreText"));
        AttrValue color = new AttrValue(params.get("moreColor"));
        moreText = text.isExpression() ? text : null;
        moreColor = color.isExpression() || color.useThemeColor() ? color : null;
        return moreText != null || moreColor != null;
    }

    @Override
    public void updateWithData(CollapsibleTextView view, JsonObject data, CardClickListener clickListener, int position) {
        if (moreText != null) {
            view.setCollapsedText(DynamicRenderer.resolveValue(moreText, data));
        }
        if (moreColor != null) {
            view.setSuffixColor(ValueParser.parseColor(DynamicRenderer.resolveValue(moreColor, data),
                    ResourceIds.color.color_v60_mgtv, moreColor.useThemeColor()));
        }
        if (view.getWidth() > 0) {
            view.collapse(view.getWidth());
        }
    }
}
