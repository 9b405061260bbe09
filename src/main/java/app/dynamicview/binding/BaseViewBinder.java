/*
 * Turns a style map, an action entity and a layout description into state on one Android view.
 * applyAttributes sets some visual properties directly and records others, such as visibility,
 * click and show data, on a DynamicRenderer. Subclasses add their own entries through
 * applyAttributes2, which runs before the renderer is checked and stored as a view tag.
 * applyLayout writes padding, margins, flex settings and sizes either to the Yoga node that a
 * parent YogaLayout keeps for the view or to the view's MarginLayoutParams, then calls
 * applyLayoutExtra. bindData resolves named animations and keeps them in view tags.
 */
package app.dynamicview.binding;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.android.YogaLayout;
import com.cyvenor.dynamicview.model.ActionEntity;
import com.cyvenor.dynamicview.model.StyleLayout;

import java.util.Map;

import animbase.Animation2;
import app.core.AppContext;
import app.dsl.card.BindingItem;
import app.dsl.card.BorderBackgroundRenderer;
import app.dsl.card.DynamicRenderer;
import app.util7.DensityUtils;
import app.util7.StringUtils2;
import dsl.ResourceIds;
import dsl.ValueParser;
import dsl.ActionData;
import dsl.AnimationStates;
import attr.AttrValue;
import resolver.AnimationResolver;
import resolver.ReportResolver;

/**
 * Shared base for binders of one view type T; applyAttributes and applyLayout do the common work
 * and end in the abstract hooks applyAttributes2 and applyLayoutExtra.
 */
public abstract class BaseViewBinder<T extends View> implements StyleBinder {

    /**
     * Public and not final; the methods here read this field each time, except the attach
     * listeners, which act on the view passed to them.
     */
    public T view;

    /**
     * Collects attributes and post renderers during applyAttributes; applyAttributes puts it on
     * the view under dsl_tag_data_binder only when it ends up holding attributes.
     */
    public DynamicRenderer<T> dataBinder;

    /**
     * Set true by applyAttributes when dataBinder.hasAttributes() is true; nothing in this class
     * sets it back to false.
     */
    public boolean bound = false;

    public BaseViewBinder(@NonNull T view) {
        this.view = view;
        // Called from the base constructor, so an override of createBindingSet runs before the
        // subclass's own field initializers and constructor body and must not depend on them.
        this.dataBinder = createBindingSet();
    }

    /**
     * Factory hook so a subclass can supply a different renderer; the default is a plain
     * DynamicRenderer.
     */
    public DynamicRenderer<T> createBindingSet() {
        return new DynamicRenderer<>();
    }

    /**
     * 绑定相关样式属性，如背景边框、alpha等，以及点击、显示相关的行为
     *
     * @param navStyle        样式属性
     * @param action          传入对应的{@link ActionEntity}
     * @param reportResolver  传入reportResolver，用来解析action中的report
     */
    @Override
    public void applyAttributes(Map<String, String> navStyle, @Nullable ActionEntity action,
                                @Nullable ReportResolver reportResolver) {
        // A null style map skips all style handling, but click/show binding and applyAttributes2
        // still run.
        if (navStyle != null) {
            BorderBackgroundRenderer borderBackgroundRenderer = new BorderBackgroundRenderer();
            // applyStyle applies the border and background keys to the view; only when it returns
            // true is the renderer also kept as a post renderer, and the raw double cast lets it
            // be passed where a BindingItem<T> is expected.
            boolean res = borderBackgroundRenderer.applyStyle(view, navStyle);

            if (res) {
                dataBinder.addPostRenderer((BindingItem<T>) (BindingItem) borderBackgroundRenderer);
            }

            String alpha = navStyle.get("alpha");
            if (alpha != null) {
                // An alpha that parses to 0 is not applied, so "0.5" sets 0.5 but "0" leaves the
                // view's current alpha as it was.
                float alphaValue = ValueParser.parseFloat(alpha);
                if (alphaValue != 0) {
                    view.setAlpha(alphaValue);
                }
            }

            // visible and viewAspectRatio are not applied to the view here; they are only recorded
            // on the renderer under the same key.
            String visible = navStyle.get("visible");
            if (!TextUtils.isEmpty(visible)) {
                AttrValue attrValue = new AttrValue(visible);
                dataBinder.putAttribute("visible", attrValue);
            }

            String viewAspectRatio = navStyle.get("viewAspectRatio");
            if (!TextUtils.isEmpty(viewAspectRatio)) {
                AttrValue attrValue = new AttrValue(viewAspectRatio);
                dataBinder.putAttribute("viewAspectRatio", attrValue);
            }

            String tag = navStyle.get("tag");
            if (!TextUtils.isEmpty(tag)) {
                // Stored as the raw string under a dedicated tag id, so the view's default tag is
                // left untouched.
                view.setTag(ResourceIds.TagIds.dsl_tag_view_attr_tag, tag);
            }

            String clip = navStyle.get("contentClip");
            if (!TextUtils.isEmpty(clip)) {
                AttrValue attrValue = new AttrValue(clip);
                if (attrValue.hasValue()) {
                    // Only a parsed 1 (clip) or 0 (do not clip) is acted on; any other parsed
                    // value is ignored.
                    int clipValue = StringUtils2.parseIntSafe(attrValue.getValue());
                    if (clipValue == 0 || clipValue == 1) {
                        // setClipChildren2 climbs through getParent, so an unattached view defers
                        // the call to its first attach.
                        if (view.isAttachedToWindow()) {
                            setClipChildren2(view, clipValue != 0);
                        } else {
                            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(@NonNull View v) {
                                    applyClipChildren(BaseViewBinder.this, v, clipValue != 0);
                                    // The listener removes itself after running once, so later
                                    // detach and reattach cycles do not apply the clip setting
                                    // again.
                                    v.removeOnAttachStateChangeListener(this);
                                }

                                @Override
                                public void onViewDetachedFromWindow(@NonNull View v) {

                                }
                            });
                        }
                    }
                }
            }
        }

        if (action != null) {
            // 绑定点击相关
            ActionEntity.ClickBean click = action.click;
            if (click != null) {
                String operation = click.operation;
                String report = click.report;

                // The click report string is a key into reportResolver; only the resolved
                // ActionData's report is stored, and nothing is stored when the resolver is null,
                // the key misses, or the resolved report is empty.
                if (!TextUtils.isEmpty(report) && reportResolver != null) {
                    ActionData data = reportResolver.findAction(report);
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.report)) {
                            AttrValue attrValue = new AttrValue(data.report);
                            dataBinder.putAttribute("clickReport", attrValue);
                        }
                    }
                }

                // Every branch below stores clickOperation. When the operation's value resolves to
                // ActionData, the resolved operation is preferred if it has a value and the
                // original AttrValue is the fallback; in every other case the original AttrValue
                // is stored as is.
                if (!TextUtils.isEmpty(operation)) {
                    AttrValue attrValue = new AttrValue(operation);

                    if (attrValue.hasValue()) {
                        if (reportResolver != null) {
                            ActionData data = reportResolver.findAction(attrValue.getValue());

                            if (data != null) {
                                AttrValue operationValue = new AttrValue(data.operation);
                                if (operationValue.hasValue()) {
                                    dataBinder.putAttribute("clickOperation", operationValue);
                                } else {
                                    dataBinder.putAttribute("clickOperation", attrValue);
                                }

                                // clickData is recorded only on a resolver hit, and it is recorded
                                // even when the resolved params give no value.
                                AttrValue dataValue = new AttrValue(data.params);
                                dataBinder.putAttribute("clickData", dataValue);
                            } else {
                                dataBinder.putAttribute("clickOperation", attrValue);
                            }
                        } else {
                            dataBinder.putAttribute("clickOperation", attrValue);
                        }
                    } else {
                        dataBinder.putAttribute("clickOperation", attrValue);
                    }
                }
            }

            // 显示相关
            ActionEntity.ShowBean show = action.show;
            if (show != null) {
                String report = show.report;
                // Show report and source are both resolver keys like the click report; the
                // resolved source ends up under graphSource.
                if (!TextUtils.isEmpty(report) && reportResolver != null) {
                    ActionData data = reportResolver.findAction(report);
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.report)) {
                            AttrValue attrValue = new AttrValue(data.report);
                            dataBinder.putAttribute("showReport", attrValue);
                        }
                    }
                }

                String source = show.source;
                if (!TextUtils.isEmpty(source) && reportResolver != null) {
                    ActionData data = reportResolver.findAction(source);
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.source)) {
                            AttrValue attrValue = new AttrValue(data.source);
                            dataBinder.putAttribute("graphSource", attrValue);
                        }
                    }
                }
            }
        }

        // Runs after the common attributes but before the hasAttributes check, so attributes a
        // subclass puts on dataBinder also cause the renderer to be tagged and bound to be set.
        applyAttributes2(navStyle, action, reportResolver);

        // When nothing was recorded, any renderer tag already on the view is left in place rather
        // than cleared.
        if (dataBinder.hasAttributes()) {
            bound = true;
            view.setTag(ResourceIds.TagIds.dsl_tag_data_binder, dataBinder);
        }
    }

    /**
     * Hook for view-specific attributes; receives the same arguments, including a possibly null
     * navStyle.
     */
    public abstract void applyAttributes2(@Nullable Map<String, String> navStyle, @Nullable ActionEntity action,
                                          @Nullable ReportResolver reportResolver);

    /**
     * Static bridge that the deferred contentClip listener uses to reach setClipChildren2 on the
     * given binder.
     */
    public static void applyClipChildren(BaseViewBinder binder, View v, boolean clip) {
        binder.setClipChildren2(v, clip);
    }

    /**
     * animationStates must be non-null; animationResolver is only used for names that are
     * non-empty. A name that is empty or does not resolve leaves its tag untouched. Only the init
     * animation gets behaviour here; click, changeBefore, changeAfter and disAppear are only
     * stored as tags.
     */
    @Override
    public void bindData(AnimationStates animationStates, AnimationResolver animationResolver) {
        if (!TextUtils.isEmpty(animationStates.init)) {
            Animation2 animation2 = animationResolver.findAnimation(animationStates.init);
            if (animation2 != null) {
                view.setTag(ResourceIds.TagIds.dsl_tag_animation_init, animation2);
                // The listener reads the tag on every attach and detach instead of capturing
                // animation2, so whichever animation is in the init tag at that moment is shown on
                // attach and cleared on detach; it stays registered after firing.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        Animation2 tag = (Animation2) v.getTag(ResourceIds.TagIds.dsl_tag_animation_init);
                        if (tag != null) {
                            tag.show(v);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        Animation2 tag = (Animation2) v.getTag(ResourceIds.TagIds.dsl_tag_animation_init);
                        if (tag != null) {
                            tag.clear(v);
                        }
                    }
                });
            }
        }

        if (!TextUtils.isEmpty(animationStates.click)) {
            Animation2 animation2 = animationResolver.findAnimation(animationStates.click);
            if (animation2 != null) {
                view.setTag(ResourceIds.TagIds.dsl_tag_animation_click, animation2);
            }
        }

        if (!TextUtils.isEmpty(animationStates.changeBefore)) {
            Animation2 animation2 = animationResolver.findAnimation(animationStates.changeBefore);
            if (animation2 != null) {
                view.setTag(ResourceIds.TagIds.dsl_tag_animation_changeBefore, animation2);
            }
        }

        if (!TextUtils.isEmpty(animationStates.changeAfter)) {
            Animation2 animation2 = animationResolver.findAnimation(animationStates.changeAfter);
            if (animation2 != null) {
                view.setTag(ResourceIds.TagIds.dsl_tag_animation_changeAfter, animation2);
            }
        }

        if (!TextUtils.isEmpty(animationStates.disAppear)) {
            Animation2 animation2 = animationResolver.findAnimation(animationStates.disAppear);
            if (animation2 != null) {
                view.setTag(ResourceIds.TagIds.dsl_tag_animation_disAppear, animation2);
            }
        }
    }

    @NonNull
    public View getView() {
        return view;
    }

    /**
     * 根据layout中的相关属性设置padding、margin、位置及宽高等布局属性
     * <p>
     * TODO 暂时未处理layoutParams变更了重新加到parentView中的过程
     */
    @Override
    public void applyLayout(StyleLayout styleInfo, @Nullable ViewGroup parentView) {
        // 布局
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        // One layout target is chosen: a YogaLayout parent supplies the child's Yoga node,
        // otherwise the view's own layout params are used. Those must be MarginLayoutParams, as
        // initLayoutParams sets for a null parent, or the cast throws. If the view has no layout
        // params, or the Yoga parent returns no node, both targets are null and only padding takes
        // effect.
        YogaNode parentNode = null;
        if (parentView instanceof com.facebook.yoga.android.YogaLayout) {
            parentNode = ((YogaLayout) parentView).getYogaNodeForView(view);
        } else {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        }

        YogaNode currentViewNode = null;
        // A view that is itself a YogaLayout gets its padding on its own Yoga node instead of
        // through View padding.
        if (view instanceof YogaLayout) {
            currentViewNode = ((YogaLayout) view).getYogaNode();
        }

        int paddingTop = 0, paddingLeft = 0, paddingRight = 0, paddingBottom = 0;

        if (!TextUtils.isEmpty(styleInfo.padding)) {
            String[] spl = styleInfo.padding.split(",");
            // The shorthand takes either one value for all sides or four in top, right, bottom,
            // left order, each in dp converted to pixels; any other count is ignored. For example
            // "4,8,4,8" gives top 4dp, right 8dp, bottom 4dp, left 8dp.
            if (spl.length == 1) {
                paddingTop = paddingLeft = paddingRight = paddingBottom
                        = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[0]));
            } else if (spl.length == 4) {
                paddingTop = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[0]));
                paddingRight = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[1]));
                paddingBottom = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[2]));
                paddingLeft = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[3]));
            }
        }

        // Per-side values run after the shorthand so they override it: padding "8" with paddingTop
        // "2" ends with top 2dp and the other three sides 8dp.
        if (!TextUtils.isEmpty(styleInfo.paddingTop)) {
            paddingTop = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.paddingTop));
        }

        if (!TextUtils.isEmpty(styleInfo.paddingLeft)) {
            paddingLeft = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.paddingLeft));
        }

        if (!TextUtils.isEmpty(styleInfo.paddingRight)) {
            paddingRight = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.paddingRight));
        }

        if (!TextUtils.isEmpty(styleInfo.paddingBottom)) {
            paddingBottom = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.paddingBottom));
        }

        if (currentViewNode == null) {
            // Relative padding is used, so the left value becomes the start edge and the right
            // value the end edge, which swap sides in right-to-left layouts.
            view.setPaddingRelative(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            currentViewNode.setPadding(YogaEdge.START, paddingLeft);
            currentViewNode.setPadding(YogaEdge.TOP, paddingTop);
            currentViewNode.setPadding(YogaEdge.END, paddingRight);
            currentViewNode.setPadding(YogaEdge.BOTTOM, paddingBottom);
        }

        //-------------------------------------设置margin------------------------------------------------------------

        int margin = 0, marginBot = 0, marginTop = 0, marginLeft = 0, marginRight = 0;

        // Margins follow the same one-or-four value rules as padding. The Yoga path sets ALL for a
        // single value. Both paths map left and right to start and end. With neither a Yoga node
        // nor margin params, the margins are dropped.
        if (!TextUtils.isEmpty(styleInfo.margin)) {
            String[] spl = styleInfo.margin.split(",");

            if (parentNode != null) {
                if (spl.length == 1) {
                    margin = marginBot = marginTop = marginLeft = marginRight
                            = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[0]));
                    parentNode.setMargin(YogaEdge.ALL, margin);
                } else if (spl.length == 4) {
                    marginTop = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[0]));
                    marginRight = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[1]));
                    marginBot = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[2]));
                    marginLeft = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[3]));

                    parentNode.setMargin(YogaEdge.START, marginLeft);
                    parentNode.setMargin(YogaEdge.TOP, marginTop);
                    parentNode.setMargin(YogaEdge.END, marginRight);
                    parentNode.setMargin(YogaEdge.BOTTOM, marginBot);
                }
            } else {
                // 用marginlayoutParams处理
                if (marginLayoutParams != null) {
                    if (spl.length == 1) {
                        margin = marginBot = marginTop = marginLeft = marginRight
                                = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[0]));
                        marginLayoutParams.setMarginStart(margin);
                        marginLayoutParams.setMarginEnd(margin);
                        marginLayoutParams.topMargin = margin;
                        marginLayoutParams.bottomMargin = margin;
                    } else if (spl.length == 4) {
                        marginTop = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[0]));
                        marginRight = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[1]));
                        marginBot = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[2]));
                        marginLeft = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(spl[3]));

                        marginLayoutParams.setMarginStart(marginLeft);
                        marginLayoutParams.setMarginEnd(marginRight);
                        marginLayoutParams.topMargin = marginTop;
                        marginLayoutParams.bottomMargin = marginBot;
                    }
                }
            }
        }

        // Per-side margins override the shorthand and are written only to the target chosen at the
        // top of the method.
        if (!TextUtils.isEmpty(styleInfo.marginTop)) {
            marginTop = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.marginTop));

            if (parentNode != null) {
                parentNode.setMargin(YogaEdge.TOP, marginTop);
            } else if (marginLayoutParams != null) {
                marginLayoutParams.topMargin = marginTop;
            }
        }


        if (!TextUtils.isEmpty(styleInfo.marginLeft)) {
            marginLeft = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.marginLeft));

            if (parentNode != null) {
                parentNode.setMargin(YogaEdge.START, marginLeft);
            } else if (marginLayoutParams != null) {
                marginLayoutParams.setMarginStart(marginLeft);
            }
        }

        if (!TextUtils.isEmpty(styleInfo.marginBottom)) {
            marginBot = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.marginBottom));

            if (parentNode != null) {
                parentNode.setMargin(YogaEdge.BOTTOM, marginBot);
            } else if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = marginBot;
            }
        }

        if (!TextUtils.isEmpty(styleInfo.marginRight)) {
            marginRight = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.marginRight));

            if (parentNode != null) {
                parentNode.setMargin(YogaEdge.END, marginRight);
            } else if (marginLayoutParams != null) {
                marginLayoutParams.setMarginEnd(marginRight);
            }
        }

        // Positioning, flex, alignSelf and aspect ratio are applied only on the Yoga path.
        if (parentNode != null) {
            // Only "absolute" sets the position type, and offsets are set only for the sides
            // given. Any other value neither resets the position type nor skips flex, and an
            // absolute view never gets its flex values applied.
            if ("absolute".equals(styleInfo.position)) {
                parentNode.setPositionType(YogaPositionType.ABSOLUTE);

                if (!TextUtils.isEmpty(styleInfo.left)) {
                    int left = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.left));
                    parentNode.setPosition(YogaEdge.START, left);
                }

                if (!TextUtils.isEmpty(styleInfo.right)) {
                    int right = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.right));
                    parentNode.setPosition(YogaEdge.END, right);
                }

                if (!TextUtils.isEmpty(styleInfo.top)) {
                    int top = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.top));
                    parentNode.setPosition(YogaEdge.TOP, top);
                }

                if (!TextUtils.isEmpty(styleInfo.bottom)) {
                    int bottom = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.bottom));
                    parentNode.setPosition(YogaEdge.BOTTOM, bottom);
                }
            } else {
                // Zero counts as unset for flex, flexGrow and flexShrink, so a 0 in the style
                // never overwrites a value already on the node.
                if (styleInfo.flex != 0) {
                    parentNode.setFlex(styleInfo.flex);
                }

                if (styleInfo.flexGrow != 0) {
                    parentNode.setFlexGrow(styleInfo.flexGrow);
                }

                if (styleInfo.flexShrink != 0) {
                    parentNode.setFlexShrink(styleInfo.flexShrink);
                }
            }

            // Unknown values, including "flex-start", map to FLEX_START. A null
            // value resets alignSelf to AUTO on every call.
            if (styleInfo.alignSelf != null) {
                switch (styleInfo.alignSelf) {
                    case "center":
                        parentNode.setAlignSelf(YogaAlign.CENTER);
                        break;
                    case "flex-end":
                        parentNode.setAlignSelf(YogaAlign.FLEX_END);
                        break;
                    case "space-around":
                        parentNode.setAlignSelf(YogaAlign.SPACE_AROUND);
                        break;
                    case "space-between":
                        parentNode.setAlignSelf(YogaAlign.SPACE_BETWEEN);
                        break;
                    case "stretch":
                        parentNode.setAlignSelf(YogaAlign.STRETCH);
                        break;
                    default:
                        parentNode.setAlignSelf(YogaAlign.FLEX_START);
                        break;
                }
            } else {
                parentNode.setAlignSelf(YogaAlign.AUTO);
            }

            // Same zero-means-unset rule as the flex values.
            if (styleInfo.aspectRatio != 0) {
                parentNode.setAspectRatio(styleInfo.aspectRatio);
            }
        }

        // A value containing % is a percent of the parent and is used only with a Yoga parent; the
        // last character is cut before parsing, so "50%" sets 50 percent. Plain values are dp
        // converted to pixels and go to the Yoga node or, failing that, the margin params.
        if (!TextUtils.isEmpty(styleInfo.width)) {
            if (styleInfo.width.contains("%")) {
                if (parentNode != null) {
                    parentNode.setWidthPercent(ValueParser.parseFloat(styleInfo.width.substring(0, styleInfo.width.length() - 1)));
                }
            } else {
                int width = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.width));
                if (parentNode != null) {
                    parentNode.setWidth(width);
                } else if (marginLayoutParams != null) {
                    marginLayoutParams.width = width;
                }
            }
        }

        // Max width and max height are set only on the Yoga node; without a Yoga parent they are
        // ignored, percent or not.
        if (!TextUtils.isEmpty(styleInfo.maxWidth)) {
            if (styleInfo.maxWidth.contains("%")) {
                if (parentNode != null) {
                    parentNode.setMaxWidthPercent(ValueParser.parseFloat(styleInfo.maxWidth.substring(0, styleInfo.maxWidth.length() - 1)));
                }
            } else {
                int maxWidth = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.maxWidth));
                if (parentNode != null) {
                    parentNode.setMaxWidth(maxWidth);
                }
            }
        }

        // Height follows the same rules as width.
        if (!TextUtils.isEmpty(styleInfo.height)) {
            if (styleInfo.height.contains("%")) {
                if (parentNode != null) {
                    parentNode.setHeightPercent(ValueParser.parseFloat(styleInfo.height.substring(0, styleInfo.height.length() - 1)));
                }
            } else {
                int height = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.height));
                if (parentNode != null) {
                    parentNode.setHeight(height);
                } else if (marginLayoutParams != null) {
                    marginLayoutParams.height = height;
                }
            }
        }

        if (!TextUtils.isEmpty(styleInfo.maxHeight)) {
            if (styleInfo.maxHeight.contains("%")) {
                if (parentNode != null) {
                    parentNode.setMaxHeightPercent(ValueParser.parseFloat(styleInfo.maxHeight.substring(0, styleInfo.maxHeight.length() - 1)));
                }
            } else {
                int maxHeight = DensityUtils.toPixelsFromDp(AppContext.getContext(), ValueParser.parseFloat(styleInfo.maxHeight));
                if (parentNode != null) {
                    parentNode.setMaxHeight(maxHeight);
                }
            }
        }

        // Called last, so subclass layout can override anything set above.
        applyLayoutExtra(styleInfo, parentView);
    }

    /**
     * Hook for view-specific layout; parentView may be null.
     */
    public abstract void applyLayoutExtra(StyleLayout styleInfo, @Nullable ViewGroup parentView);

    /**
     * @param parentView 父布局，为null时使用MarginLayoutParams，否则使用YogaLayout.LayoutParams
     */
    public void initLayoutParams(ViewGroup parentView) {
        // Replaces any layout params the view had. With no parent the view gets
        // MarginLayoutParams, matching width and wrapping height, which is what the cast in
        // applyLayout needs. With a parent it gets YogaLayout params that wrap both dimensions.
        ViewGroup.LayoutParams lp = null;
        if (parentView == null) {
            lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new YogaLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        view.setLayoutParams(lp);
    }

    /**
     * Sets clipChildren on the grandparent when that is a View, and otherwise on the direct parent
     * if that is a View; with no parent nothing happens. Any exception from the casts or calls is
     * printed and swallowed.
     */
    public final void setClipChildren2(View v, boolean b) {
        try {
            ViewParent viewParent = v.getParent();
            if (viewParent != null) {
                ViewParent parent = viewParent.getParent();
                if (parent instanceof View) {
                    ((ViewGroup) parent).setClipChildren(b);
                } else if (viewParent instanceof View) {
                    ((ViewGroup) viewParent).setClipChildren(b);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against a null view because the view field is public and can be reassigned.
     */
    public void setContentDescription(String des) {
        if (view != null) {
            view.setContentDescription(des);
        }
    }
}
