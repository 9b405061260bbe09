/*
 * Turns a string attribute map into the look of a CollapsibleTextView: color, size, style, line
 * count, wrapping, text, spacing, ellipsizing, alignment, a collapsible suffix and font. For most
 * attributes the static value is applied at once and the raw AttrValue is registered with
 * dataBinder when it is an expression or theme color. Later steps override earlier ones, so block
 * order matters: textAlign replaces the initial gravity, moreText replaces lineNum's maximum
 * lines, and fontName replaces a bold typeface. A DynamicBinding is added as a post renderer when
 * its applyStyle returns true.
 */
package app.dynamicview.binding;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import attr.AttrValue;
import app.dsl.card.ColorResolver;
import card.DynamicBinding;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.ChannelStyle;
import com.cyvenor.dynamicview.model.StyleLayout;
import com.cyvenor.dynamicview.widget.CollapsibleTextView;
import app.core.AppContext;
import resolver.ReportResolver;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import values.ResourceIds;
import dsl.ValueParser;

import java.util.Map;

public class TextAttrBinder extends BaseViewBinder<CollapsibleTextView> {

    public TextAttrBinder(@NonNull CollapsibleTextView view) {
        super(view);
    }

    @Override
    public void applyAttributes2(@Nullable Map<String, String> attrs, @Nullable ActionEntity itemActionEntity, ReportResolver resolver) {
        // 对齐方式默认左对齐
        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        if (attrs == null) {
            return;
        }


        AttrValue attrValue;

        // individual alpha
        attrValue = new AttrValue(attrs.get("individualAlpha"));

        // A missing individualAlpha counts as 0, which skips the highlight color path.
        final float individualAlpha = (!attrValue.hasValue()) ? 0 : ValueParser.parseFloat(attrValue.getValue());
        // The ChannelStyle is read from the view tag, so it must be stored there before binding
        // for the highlight path to apply.
        ChannelStyle channelStyle = (ChannelStyle) view.getTag(ResourceIds.id.channel_tag_style);
        boolean needCustomRenderColor = channelStyle != null && channelStyle.hasHlColor();
        if (needCustomRenderColor) {
            // With a highlight color and alpha in (0, 1], the text uses the channel's
            // navbarHlColor, and fontColor is neither applied nor registered.
            if (individualAlpha > 0f && individualAlpha <= 1f) {
                int colorV60Primary = ValueParser.parseColor(channelStyle.navbarHlColor,
                        ResourceIds.color.color_v60_text_primary, false);
                if(individualAlpha < 1f) {
                    // Alpha is scaled to 0..255 and truncated, e.g. 0.5 gives (int)127.5 = 127; at
                    // exactly 1 the color is kept as parsed.
                    int alpha = (int)(individualAlpha * 255);
                    colorV60Primary = ValueParser.withAlpha(colorV60Primary, alpha);
                }
                view.setTextColor(colorV60Primary);
            } else {
                //fontColor：字体颜色
                attrValue = new AttrValue(attrs.get("fontColor"));
                // An alpha of 0 or above 1, e.g. 1.5, falls back to the same fontColor handling
                // used when there is no highlight color.
                if (attrValue.hasValue()) {
                    if (attrValue.useThemeColor()) {
                        dataBinder.putAttribute("fontColor", attrValue);
                    }
                    if (attrValue.hasValue()) {
                        view.setTextColor(
                                ValueParser.parseColor(attrValue.getValue(), ResourceIds.color.color_v60_text_primary, attrValue.useThemeColor())
                        );
                    }
                }

                // Expression registration does not depend on hasValue, so a pure expression still
                // gets registered.
                if (attrValue.isExpression()) {
                    dataBinder.putAttribute("fontColor", attrValue);
                }
            }
        } else {
            //fontColor：字体颜色
            attrValue = new AttrValue(attrs.get("fontColor"));
            if (attrValue.hasValue()) {
                if (attrValue.useThemeColor()) {
                    dataBinder.putAttribute("fontColor", attrValue);
                }
                if (attrValue.hasValue()) {
                    view.setTextColor(
                            ValueParser.parseColor(attrValue.getValue(), ResourceIds.color.color_v60_text_primary, attrValue.useThemeColor())
                    );
                }
            }

            if (attrValue.isExpression()) {
                dataBinder.putAttribute("fontColor", attrValue);
            }
        }


        //fontSize：字体大小
        attrValue = new AttrValue(attrs.get("fontSize"));
        if (attrValue.hasValue()) {
            // Font size is read in dip units rather than sp, so it does not follow the system font
            // scale.
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ValueParser.parseFloat(attrValue.getValue()));
        }

        if (attrValue.isExpression()) {
            dataBinder.putAttribute("fontSize", attrValue);
        }

        //fontStyle：字体样式
        attrValue = new AttrValue(attrs.get("fontStyle"));
        if (attrValue.hasValue()) {
            // Only "bold" changes the typeface; any other value leaves the current one.
            if ("bold".equals(attrValue.getValue())) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
        if (attrValue.isExpression()) {
            dataBinder.putAttribute("fontStyle", attrValue);
        }

        //lineNum：展示文字行数,为0时表示展开
        attrValue = new AttrValue(attrs.get("lineNum"));
        if (attrValue.hasValue()) {
            int collapsedLinesNum = StringUtils2.parseIntSafe(attrValue.getValue());
            view.setCollapsedLines(collapsedLinesNum);
            // lineNum 0 means expanded: "0" sets collapsed lines to 0 and max lines to
            // Integer.MAX_VALUE, while "3" caps both at 3.
            if (collapsedLinesNum == 0) {
                // 特殊情况，=0时展开
                view.setMaxLines(Integer.MAX_VALUE);
            } else {
                view.setMaxLines(collapsedLinesNum);
            }
        } else if (!attrValue.isExpression()) {
            view.setSingleLine();
        }
        if (attrValue.isExpression()) {
            dataBinder.putAttribute("lineNum", attrValue);
        }

        // autoLine：自动换行
        attrValue=new AttrValue(attrs.get("autoLine"));
        if(attrValue.hasValue()) {
            String autoLineStr=attrValue.getValue();
            // Only "1" enables auto line wrapping; any other value disables it.
            view.setAutoLine(TextUtils.equals(autoLineStr, "1"));
        }


        //text
        attrValue = new AttrValue(attrs.get("text"));
        if (attrValue.hasValue()) {
            String text = attrValue.getValue();
            // The text is localized before display when the localize attribute is "1".
            text = localizeText(attrs, text);
            view.setText(text);
        }
        if (attrValue.isExpression()) {
            dataBinder.putAttribute("text", attrValue);
        }

        //lineSpace:文本行间距
        attrValue = new AttrValue(attrs.get("lineSpace"));
        if (attrValue.hasValue()) {
            // lineSpace is read as an int dp value and converted with the application context;
            // e.g. "4" adds 4dp worth of pixels between lines, with the multiplier kept at 1.
            float add = ScreenUtil.toPixelsFromDp(AppContext.getContext(), StringUtils2.parseIntSafe(attrValue.getValue()));
            view.setLineSpacing(add, 1.f);
        }
        if (attrValue.isExpression()) {
            dataBinder.putAttribute("lineSpace", attrValue);
        }


        //lineBreakMode： 文字换行模式，对应TextUtils都一些属性
        attrValue = new AttrValue(attrs.get("lineBreakMode"));
        if (attrValue.hasValue()) {
            String lineBreakMode = attrValue.getValue();
            // An absent lineBreakMode ellipsizes at the end; a present but unknown value, such as
            // "clip", turns ellipsizing off.
            if ("truncatingTail".equals(lineBreakMode)) {
                view.setEllipsize(TextUtils.TruncateAt.END);
            } else if ("truncatingMiddle".equals(lineBreakMode)) {
                view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            } else {
                view.setEllipsize(null);
            }
        } else {
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (attrValue.isExpression()) {
            dataBinder.putAttribute("lineBreakMode", attrValue);
        }


        //textAlign：左右对齐
        attrValue = new AttrValue(attrs.get("textAlign"));
        // In RTL layouts the left and right modes also set text alignment to view start or end;
        // center leaves text alignment alone.
        final boolean isRtlLayout = ValueParser.isRtl();
        if (attrValue.hasValue()) {
            String alignMode = attrValue.getValue();
            if ("right".equals(alignMode)) {
                view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                if (isRtlLayout) {
                    view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                }
            } else if ("center".equals(alignMode)) {
                view.setGravity(Gravity.CENTER);
            } else {
                view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                if (isRtlLayout) {
                    view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                }
            }
        } else {
            // Without textAlign, gravity is plain START with no vertical centering, unlike the
            // default set at the top and the explicit left mode.
            view.setGravity(Gravity.START);
            if (isRtlLayout) {
                view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
        }

        if (attrValue.isExpression()) {
            dataBinder.putAttribute("textAlign", attrValue);
        }

        //moreText: 右侧后缀展示文字
        attrValue = new AttrValue(attrs.get("moreText"));
        if (attrValue.hasValue()) {
            // A suffix text lifts the line limit to Integer.MAX_VALUE, overriding any lineNum
            // value set above because this runs later.
            view.setCollapsedText(attrValue.getValue());
            view.setMaxLines(Integer.MAX_VALUE);
        }
        if (attrValue.isExpression()) {
            dataBinder.putAttribute("moreText", attrValue);
        }

        //moreColor: 右侧后缀展示文字的颜色
        attrValue = new AttrValue(attrs.get("moreColor"));
        if (attrValue.hasValue()) {
            final int moreColor = ValueParser.parseColor(attrValue.getValue(), ResourceIds.color.color_v60_mgtv, attrValue.useThemeColor());
            view.setSuffixColor(moreColor);
        }
        if (attrValue.isExpression()) {
            dataBinder.putAttribute("moreColor", attrValue);
        }

        // 需要动态刷新时注册到dataBinder
        DynamicBinding dynamicBinding = new DynamicBinding();
        // applyStyle receives the view and the whole map; only when it returns true is the binding
        // kept as a post renderer.
        boolean isWrap = dynamicBinding.applyStyle(view, attrs);
        if (isWrap) {
            dataBinder.addPostRenderer(dynamicBinding);
        }

        //fontName 字体名
        attrValue = new AttrValue(attrs.get("fontName"));
        if (attrValue.hasValue()) {
            if ("din".equals(attrValue.getValue())) {
                try {
                    // Only "din" is recognized; if the font resource is missing, the exception is
                    // printed and the previous typeface stays.
                    Typeface font = ResourcesCompat.getFont(view.getContext(), ResourceIds.font.din_a);
                    view.setTypeface(font);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        //noFontPadding 去除字体本身的padding
        attrValue = new AttrValue(attrs.get("noFontPadding"));
        if (attrValue.hasValue()) {
            String noFontPadding = attrValue.getValue();
            // Only "1" removes font padding; other values leave the setting as it was.
            if(TextUtils.equals(noFontPadding, "1")) {
                view.setIncludeFontPadding(false);
            }
        }
    }

    @Override
    public void applyLayoutExtra(StyleLayout layoutEntity, @Nullable ViewGroup root) {

    }

    /**
     * Returns text unchanged unless attrs holds localize = "1", in which case
     * ColorResolver.resolveStringResource supplies the result; a null map also returns text as is.
     */
    public final String localizeText(@Nullable Map<String, String> attrs, String text){
        if(attrs!= null) {
            AttrValue attrValue = new AttrValue(attrs.get("localize"));

            if(attrValue.hasValue()) {
                final String localize = attrValue.getValue();
                if(TextUtils.equals(localize, "1")){
                    text = ColorResolver.resolveStringResource(text);
                }
            }
        }

        return text;
    }
}
