/*
 * Builds a view's background from style parameters: a fill color, a stroke, either one uniform
 * corner radius or four per-corner radii, and a rounded-rectangle clip. applyStyle parses the
 * parameter map once. It stores parsed numbers in the *Value fields and keeps attributes whose
 * value comes from an expression or a theme color in the *Attr fields. updateWithData later
 * resolves those attributes against a JSON data object, with the *Value fields as defaults. For
 * SimpleDraweeView the border and corner settings pass between the two methods as a RoundingParams
 * kept in a view tag, and both methods use applyCornerRadii for per-corner radii.
 */
package app.dsl.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.util.Map;

import app.core.AppContext;
import app.util7.ScreenUtil;
import attr.AttrValue;
import dsl.ResourceIds;
import dsl.ValueParser;

//视图背景色、描边与圆角样式的解析及数据绑定
public class BorderBackgroundRenderer implements BindingItem<View> {

    /**
     * Parsed defaults, where 0 means absent; borderRadiusValue and borderWidthValue are in pixels.
     * A field is assigned only when its parameter is present, so it keeps any value from an
     * earlier applyStyle call on this instance.
     */
    public int bgColorValue;
    public int borderColorValue;
    public int borderRadiusValue;
    public int borderWidthValue;
    /**
     * Raw comma-separated per-corner radii, parsed later by applyCornerRadii.
     */
    public String edgeRadiusValue;

    /**
     * Non-null only for attributes that updateWithData must resolve again for each data object;
     * edgeRadiusAttr is set whenever edgeRadius has a value, even without an expression.
     */
    public AttrValue bgColorAttr;
    public AttrValue borderColorAttr;
    public AttrValue borderWidthAttr;
    public AttrValue borderRadiusAttr;
    public AttrValue edgeRadiusAttr;


    /**
     * Applies the static style at once and returns true when an attribute was kept for
     * updateWithData: bgColor or borderColor as an expression or theme color, or borderRadius or
     * borderWidth as an expression. An edgeRadius alone does not make it return true.
     */
    @Override
    public boolean applyStyle(View view, Map<String, String> params) {
        boolean needBind = false;
        GradientDrawable background = null;
        RoundingParams roundConfig = null;

        Context context = AppContext.getContext();

        boolean hasBgColor = false, hasBorderColor = false, hasEdgeRadius = false;

        AttrValue bgColor = new AttrValue(params.get("bgColor"));

        if (bgColor.hasValue() || bgColor.isExpression()) {
            if (bgColor.hasValue()) {
                bgColorValue = ValueParser.parseColor(bgColor.getValue(), ResourceIds.ColorRes2.color_dynamic_card, bgColor.useThemeColor());
                hasBgColor = true;
            }

            // A theme color is both parsed now and kept as an attribute, so it can be parsed again
            // at bind time.
            if (bgColor.isExpression() || bgColor.useThemeColor()) {
                bgColorAttr = bgColor;
                hasBgColor = true;
                needBind = true;
            }
        }

        AttrValue borderRadius = new AttrValue(params.get("borderRadius"));

        if (borderRadius.hasValue()) {
            borderRadiusValue = ScreenUtil.toPixelsFromDp(context, ValueParser.parseFloat(borderRadius.getValue()));
        }

        if (borderRadius.isExpression()) {
            borderRadiusAttr = borderRadius;
            needBind = true;
        }

        AttrValue edgeRadius = new AttrValue(params.get("edgeRadius"));

        if (edgeRadius.hasValue()) {
            if (edgeRadius.hasValue()) {
                edgeRadiusValue = edgeRadius.getValue();
                edgeRadiusAttr = edgeRadius;
            }

            hasEdgeRadius = true;
        }

        AttrValue borderColor = new AttrValue(params.get("borderColor"));
        AttrValue borderWidth = new AttrValue(params.get("borderWidth"));

        // The border is taken only when both color and width are given; a lone borderColor or
        // borderWidth is ignored, and the matching fields keep their previous values.
        if (borderColor.hasValue() && borderWidth.hasValue()) {
            hasBorderColor = true;

            if (borderColor.hasValue()) {
                borderColorValue = ValueParser.parseColor(borderColor.getValue(), ResourceIds.ColorRes2.color_v60_bg_primary, borderColor.useThemeColor());
            }

            if (borderColor.isExpression() || borderColor.useThemeColor()) {
                borderColorAttr = borderColor;
                needBind = true;
            }

            if (borderWidth.hasValue()) {
                borderWidthValue = ScreenUtil.toPixelsFromDp(context, ValueParser.parseFloat(borderWidth.getValue()));
            }

            if (borderWidth.isExpression()) {
                borderWidthAttr = borderWidth;
                needBind = true;
            }
        }

        // The drawable is built only for a fill, a border or per-corner radii; a borderRadius
        // alone leaves the background untouched but still sets the outline clip below.
        if (!hasBgColor && !hasBorderColor && !hasEdgeRadius) {
            // nothing-to-do
        } else {
            background = new GradientDrawable();

            // A zero color counts as unset, so a fully transparent border color draws no stroke.
            // The RoundingParams is created only here, so a SimpleDraweeView without a border gets
            // no rounding config from applyStyle.
            if ((borderWidthValue != 0) && (borderColorValue != 0)) {
                background.setStroke(borderWidthValue, borderColorValue);

                if (view instanceof SimpleDraweeView) {
                    roundConfig = new RoundingParams();
                    roundConfig.setBorder(borderColorValue, borderWidthValue);
                }
            }

            // A uniform radius wins over edgeRadius; per-corner radii are used only when
            // borderRadiusValue is 0.
            if (borderRadiusValue != 0) {
                background.setCornerRadius(borderRadiusValue);

                if (roundConfig != null) {
                    roundConfig.setCornersRadius(borderRadiusValue);
                }
            } else if (!TextUtils.isEmpty(edgeRadiusValue)) {
                applyCornerRadii(background, edgeRadiusValue);
            }

            if (bgColorValue != 0) {
                background.setColor(bgColorValue);
            }
        }

        if (background != null) {
            // setBackground can replace the view's padding with the drawable's, so the current
            // padding is read first and restored afterwards.
            int paddingStart = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingEnd = view.getPaddingRight();
            int paddingBody = view.getPaddingBottom();

            view.setBackground(background);
            view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBody);
        }

        //SimpleDraweeView的描边与圆角配置暂存在tag中
        if (roundConfig != null) {
            view.setTag(ResourceIds.TagIds.dsl_tag_img_roundconfig, roundConfig);
        }

        // Clipping to the outline covers only the uniform radius; per-corner radii shape the
        // drawable but do not clip the content. The outline reads the view's size each time it is
        // queried, so it follows later layout changes.
        if (borderRadiusValue != 0) {
            final int cornerRadius = borderRadiusValue;

            ViewOutlineProvider roundRectProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            };

            view.setOutlineProvider(roundRectProvider);
            view.setClipToOutline(true);
        } else {
            view.setClipToOutline(false);
        }

        return needBind;
    }

    /**
     * Resolves each kept attribute against data and redraws. For each attribute, a non-empty
     * result from the JSON path is used, else the attribute's own value, else the default from its
     * *Value field. The fill, border and edgeRadius attributes set rebindBackground; only
     * borderRadius sets rebindRadius. Fields are read but not written here, so calls with
     * different data do not affect each other.
     */
    @Override
    public void updateWithData(View view, JsonObject data, @NonNull CardClickListener clickListener, int position) {
        boolean rebindBackground = false;
        boolean rebindRadius = false;

        Context context = AppContext.getContext();

        //SimpleDraweeView的描边与圆角配置暂存在tag中
        RoundingParams roundConfig = null;
        // Starts from the RoundingParams left by applyStyle or by a previous bind, so settings not
        // changed below are kept.
        Object tag = view.getTag(ResourceIds.TagIds.dsl_tag_img_roundconfig);

        if (tag instanceof RoundingParams) {
            roundConfig = (RoundingParams) tag;
        }

        int bgColor = bgColorValue;

        if (bgColorAttr != null) {
            String val = DynamicRenderer.resolveJsonPath(bgColorAttr.getPath(), data);

            if (TextUtils.isEmpty(val)) {
                val = bgColorAttr.getValue();
            }

            if (!TextUtils.isEmpty(val)) {
                bgColor = ValueParser.parseColor(val, ResourceIds.ColorRes2.color_dynamic_card, bgColorAttr.useThemeColor());
            }

            rebindBackground = true;
        }

        int borderColor = borderColorValue;

        if (borderColorAttr != null) {
            String val = DynamicRenderer.resolveJsonPath(borderColorAttr.getPath(), data);

            if (TextUtils.isEmpty(val)) {
                val = borderColorAttr.getValue();
            }

            if (!TextUtils.isEmpty(val)) {
                borderColor = ValueParser.parseColor(val, ResourceIds.ColorRes2.color_v60_bg_primary, borderColorAttr.useThemeColor());
            }

            rebindBackground = true;
        }

        int borderWidth = borderWidthValue;

        if (borderWidthAttr != null) {
            String val = DynamicRenderer.resolveJsonPath(borderWidthAttr.getPath(), data);

            if (TextUtils.isEmpty(val)) {
                val = borderWidthAttr.getValue();
            }

            if (!TextUtils.isEmpty(val)) {
                borderWidth = ScreenUtil.toPixelsFromDp(context, ValueParser.parseFloat(val));
            }

            rebindBackground = true;
        }

        int borderRadius = borderRadiusValue;

        if (borderRadiusAttr != null) {
            String val = DynamicRenderer.resolveJsonPath(borderRadiusAttr.getPath(), data);

            if (TextUtils.isEmpty(val)) {
                val = borderRadiusAttr.getValue();
            }

            if (!TextUtils.isEmpty(val)) {
                borderRadius = ScreenUtil.toPixelsFromDp(context, ValueParser.parseFloat(val));
            }

            rebindRadius = true;
        }

        String edgeRadius = edgeRadiusValue;

        // edgeRadius is not looked up in data: the attribute's own value is used, and its presence
        // alone forces a background rebind.
        if (edgeRadiusAttr != null) {
            if (edgeRadiusAttr.hasValue()) {
                edgeRadius = edgeRadiusAttr.getValue();
            }

            rebindBackground = true;
        }

        if (rebindBackground) {
            // A background is drawn only for a non-zero fill, or for a complete border together
            // with per-corner radii. Example: fill 0, border color and width set, and edgeRadius
            // empty take the else branch, which sets a transparent background without a border.
            if ((bgColor != 0) || (borderColor != 0 && borderWidth != 0 && !TextUtils.isEmpty(edgeRadius))) {
                //通过color属性赋值来处理背景
                GradientDrawable background;
                Drawable drawable = view.getBackground();

                // An existing GradientDrawable is changed in place, so a fill from an earlier bind
                // stays when bgColor is 0 here.
                if (drawable instanceof GradientDrawable) {
                    background = (GradientDrawable) drawable;
                } else {
                    background = new GradientDrawable();
                }

                //背景填充色
                if (bgColor != 0) {
                    background.setColor(bgColor);
                }

                //处理描边
                if ((borderColor != 0) && (borderWidth != 0)) {
                    background.setStroke(borderWidth, borderColor);

                    if (view instanceof SimpleDraweeView) {
                        if (roundConfig == null) {
                            roundConfig = new RoundingParams();
                        }

                        roundConfig.setBorder(borderColor, borderWidth);
                    }
                } else {
                    //移除原描边样式
                    background.setStroke(0, 0);

                    if (view instanceof SimpleDraweeView) {
                        //丢弃图片视图原有的描边配置
                        roundConfig = null;
                    }
                }

                //圆角处理
                if (borderRadius != 0) {
                    background.setCornerRadius(borderRadius);

                    if (view instanceof SimpleDraweeView) {
                        if (roundConfig == null) {
                            roundConfig = new RoundingParams();
                        }

                        roundConfig.setCornersRadius(borderRadius);
                    }
                } else if (!TextUtils.isEmpty(edgeRadius)) {
                    // Per-corner radii change only the drawable here; the SimpleDraweeView config
                    // keeps whatever corner radius it already had.
                    applyCornerRadii(background, edgeRadius);
                } else {
                    //移除原圆角样式
                    background.setCornerRadius(0);

                    if (view instanceof SimpleDraweeView) {
                        if (roundConfig != null) {
                            roundConfig.setCornersRadius(0);
                        }
                    }
                }

                //获取视图当前内边距
                int paddingStart = view.getPaddingLeft();
                int paddingTop = view.getPaddingTop();
                int paddingEnd = view.getPaddingRight();
                int paddingBody = view.getPaddingBottom();

                //背景渲染
                view.setBackground(background);

                //恢复内边距
                view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBody);
            } else {
                // Padding is saved around setBackgroundColor for the same reason as with
                // setBackground above.
                int paddingStart = view.getPaddingLeft();
                int paddingTop = view.getPaddingTop();
                int paddingEnd = view.getPaddingRight();
                int paddingBody = view.getPaddingBottom();

                //无可用背景样式时清除背景
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBody);
            }
        }

        // Runs apart from rebindBackground, so a borderRadius expression updates the clip and the
        // image corners even when no background attribute was kept.
        if (rebindRadius) {
            if (borderRadius != 0) {
                if (view instanceof SimpleDraweeView) {
                    if (roundConfig == null) {
                        roundConfig = new RoundingParams();
                    }

                    roundConfig.setCornersRadius(borderRadius);
                }

                //裁剪视图区域为圆角矩形
                final int cornerRadius = borderRadius;

                ViewOutlineProvider roundRectProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                    }
                };

                view.setOutlineProvider(roundRectProvider);
                view.setClipToOutline(true);
            } else {
                if (view instanceof SimpleDraweeView) {
                    if (roundConfig != null) {
                        roundConfig.setCornersRadius(0);
                    }
                }

                view.setClipToOutline(false);
            }
        }

        //SimpleDraweeView的描边与圆角配置暂存在tag中
        if (view instanceof SimpleDraweeView) {
            // Written for every SimpleDraweeView, as null when the border was removed, so the next
            // bind starts from this result.
            view.setTag(ResourceIds.TagIds.dsl_tag_img_roundconfig, roundConfig);
        }
    }

    /**
     * Expects exactly four dp values separated by commas, at indices 0 to 3; any other count, an
     * empty string or a null drawable leaves the drawable unchanged. setCornerRadii takes x and y
     * pairs for top-left, top-right, bottom-right and bottom-left, so each value is written twice.
     */
    public final void applyCornerRadii(GradientDrawable background, String radii) {
        if ((background == null) || (TextUtils.isEmpty(radii))) {
            return;
        }

        String[] corners = radii.split(",");

        if (corners.length == 4) {
            //依次为左上、右上、左下、右下，RTL时左右互换
            if (ValueParser.isRtl()) {
                float start = ScreenUtil.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(corners[0]));
                float top = ScreenUtil.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(corners[1]));
                float end = ScreenUtil.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(corners[2]));
                float bottom = ScreenUtil.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(corners[3]));

                background.setCornerRadii(new float[]{top, top, start, start, end, end, bottom, bottom});
            } else {
                float top = ScreenUtil.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(corners[0]));
                float end = ScreenUtil.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(corners[1]));
                float bottom = ScreenUtil.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(corners[2]));
                float start = ScreenUtil.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(corners[3]));

                background.setCornerRadii(new float[]{top, top, end, end, start, start, bottom, bottom});
            }
        }
    }

}
