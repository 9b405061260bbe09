/*
 * Maps gradient keys from the style map onto a GradientView: angle, start and end alpha and color,
 * an individual alpha and a second-page visibility flag. Values that are expressions are also
 * recorded on dataBinder under the same key. Layout adds nothing beyond the inherited handling.
 */
package app.dynamicview.binding;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.GradientView;

import java.util.Map;

import app.util7.ParseUtils;
import dsl.ResourceIds;
import dsl.ValueParser;
import attr.AttrValue;
import resolver.ReportResolver;

public class GradientViewBinder extends LayoutAttrBinder {
    public GradientViewBinder(@NonNull GradientView view) {
        super(view);
    }

    /**
     * Does not call super, so the inherited applyAttributes2 is replaced rather than extended.
     */
    @Override
    public void applyAttributes2(@Nullable Map<String, String> navStyle, @Nullable ActionEntity action, @Nullable ReportResolver reportResolver) {
        if (navStyle != null) {
            GradientView gradientView = (GradientView) getView();
            // individualAlpha is applied when it has a plain value and, separately, recorded when
            // it is an expression; the two checks do not depend on each other.
            AttrValue iaAttr = new AttrValue(navStyle.get("individualAlpha"));
            if (iaAttr.hasValue()) {
                gradientView.setIndividualAlpha(ValueParser.parseFloat(iaAttr.getValue()));
            }

            if (iaAttr.isExpression()) {
                dataBinder.putAttribute("individualAlpha", iaAttr);
            }

            AttrValue aAttr = new AttrValue(navStyle.get("angle"));
            // A missing angle sends -1, while a present but unparseable one sends 0.
            gradientView.setAngle(aAttr.hasValue() ? ParseUtils.parseIntOrDefault(aAttr.getValue(), 0) : -1);

            AttrValue saAttr = new AttrValue(navStyle.get("sAlpha"));
            // Missing and unparseable alphas both become -1, and the two are always set together
            // in one call.
            int sa = saAttr.hasValue() ? ParseUtils.parseIntOrDefault(saAttr.getValue(), -1) : -1;
            AttrValue eaAttr = new AttrValue(navStyle.get("eAlpha"));
            int ea = eaAttr.hasValue() ? ParseUtils.parseIntOrDefault(eaAttr.getValue(), -1) : -1;
            gradientView.setAlphas(sa, ea);

            AttrValue scAttr = new AttrValue(navStyle.get("sColor"));
            if (scAttr.hasValue()) {
                // A color that fails to parse falls back to the transparent color resource;
                // useThemeColor is passed through to the parser.
                int sc = ValueParser.parseColor(scAttr.getValue(), ResourceIds.ColorRes.transparent, scAttr.useThemeColor());
                gradientView.setStartColor(sc);
            }

            if (scAttr.isExpression()) {
                dataBinder.putAttribute("sColor", scAttr);
            }

            AttrValue ecAttr = new AttrValue(navStyle.get("eColor"));
            if (ecAttr.hasValue()) {
                int ec = ValueParser.parseColor(ecAttr.getValue(), ResourceIds.ColorRes.transparent, ecAttr.useThemeColor());
                gradientView.setEndColor(ec);
            }

            if (ecAttr.isExpression()) {
                dataBinder.putAttribute("eColor", ecAttr);
            }

            AttrValue invisibleSecondPageAttr = new AttrValue(navStyle.get("invisibleSecondPage"));
            if (invisibleSecondPageAttr.hasValue()) {
                // Only the exact string "1" sets the flag; any other value clears it, and a
                // missing key leaves it unchanged.
                gradientView.setInvisibleSecondPage(TextUtils.equals(invisibleSecondPageAttr.getValue(), "1"));
            }
        }
    }

    @Override
    public void applyLayoutExtra(StyleLayout styleInfo, @Nullable ViewGroup parentView) {

    }
}
