/*
 * Applies data-bound attributes from a card template to one Android view for each item. Each
 * AttrValue is resolved against the item's JSON, using an expression first, otherwise a path walk
 * with an optional default. The resulting string is then mapped onto the view by attribute name.
 * Builders call putAttribute, addPostRenderer and setDataKey, and rendWithData runs at bind time.
 * ChildDataView containers take a short path that handles three list and banner attributes and
 * hands a sub-element to the view. Other views get the full attribute switch, then click binding
 * and layout flags, then the post renderers, and finally their Yoga node is marked dirty so the
 * parent remeasures.
 */
package app.dsl.card;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.android.YogaLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.rallerel.imgo.widget.AnimationEndListener2;
import com.cyvenor.dynamicview.model.ChannelStyle;
import com.cyvenor.dynamicview.widget.AspectImage;
import com.cyvenor.dynamicview.widget.CircleProgressView;
import com.cyvenor.dynamicview.widget.CollapsibleTextView;
import com.cyvenor.dynamicview.widget.CustomBannerIndicator;
import com.cyvenor.dynamicview.widget.CustomProgress;
import com.cyvenor.dynamicview.widget.DynamicBanner;
import com.cyvenor.dynamicview.widget.DynamicImageView;
import com.cyvenor.dynamicview.widget.DynamicListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.dsl.R;
import dsl.ValueParser;
import animbase.Animation2;
import attr.AttrValue;
import event.GraphReportEvent;
import event.ItemClickEvent;
import event.ShowReportEvent;
import views.ChildDataView;
import ui.decoration.SpacingItemDecoration;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;

public class DynamicRenderer<T extends View> implements DataRenderer<T> {

    /**
     * Attribute name to bound value; created lazily, so null means no attribute was added.
     */
    public HashMap<String, AttrValue> attributes;
    /**
     * Key of the sub-element handed to a ChildDataView; other views ignore it.
     */
    public String dataKey;
    /**
     * Extra binders run after the attribute switch, in the order they were added.
     */
    public ArrayList<BindingItem<T>> postRenderers;
    /**
     * Set by every mutator, so it becomes true once any attribute, data key or post renderer
     * exists.
     */
    public boolean hasBindings = false;

    /**
     * Size in dip used when the fontSize attribute resolves to 0.
     */
    public final static int defaultFontSize = 22;

    // Path segments written as "[n]" index into JSON arrays, all others are object keys.
    public static String resolveJsonPath(String[] path, JsonElement root) {
        // Walks one segment at a time; a type mismatch, a missing key, or an unparsable or
        // out-of-range index returns "" at once. Example: path {"items","[1]","title"} on
        // {"items":[{},{"title":"A"}]} steps into the array, takes element 1, then reads "title",
        // returning "A".
        JsonElement current = root;
        JsonElement target = null;
        if (path != null) {
            for (String key : path) {
                if (isArrayPath(key)) {
                    if (!current.isJsonArray()) {
                        return "";
                    }
                    JsonArray array = current.getAsJsonArray();
                    int index = -1;
                    try {
                        // Strips the first and last characters, so "[3]" gives 3; a bad number
                        // leaves index at -1, which the next check rejects.
                        index = Integer.parseInt(key.substring(1, key.length() - 1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (index == -1
                            || index >= array.size()) {
                        return "";
                    }
                    target = current.getAsJsonArray().get(index);
                } else {
                    if (!current.isJsonObject()) {
                        return "";
                    }
                    target = current.getAsJsonObject().get(key);
                }
                if (target == null) {
                    return "";
                }
                current = target;
            }
        }
        // Only primitive leaves produce text, so objects, arrays and JSON null give "". With a
        // null or empty path, target stays null and the result is also "".
        if (target instanceof JsonPrimitive) {
            return target.getAsString();
        }
        return "";
    }

    /**
     * An expression, when present, wins and the default is never consulted; for a path, the
     * default is used only when the walk yields an empty string.
     */
    public static String resolveValue(AttrValue value, JsonObject jsonData) {
        if (value == null) {
            return "";
        }
        if (value.getExpression() != null) {
            return value.getExpression().evaluate(jsonData).getText();
        }
        String path = resolveJsonPath(value.getPath(), jsonData);
        if (TextUtils.isEmpty(path)
                && value.hasDefaultValue()) {
            return value.getDefaultValue();
        }
        return path;
    }

    /**
     * A repeated attribute name replaces the earlier value.
     */
    public void putAttribute(String name, AttrValue attrValue) {
        hasBindings = true;
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        attributes.put(name, attrValue);
    }

    public void addPostRenderer(BindingItem<T> renderer) {
        hasBindings = true;
        if (postRenderers == null) {
            postRenderers = new ArrayList<>();
        }
        postRenderers.add(renderer);
    }

    /**
     * Only the leading bracket is checked; resolveJsonPath drops the last character as the closing
     * one.
     */
    public static boolean isArrayPath(String key) {
        return key != null
                && key.startsWith("[");
    }

    /**
     * Returns null when nothing was bound, or when only a data key or post renderers were added.
     */
    @Nullable
    public AttrValue getAttribute(String key) {
        if (!hasBindings
                || attributes == null) {
            return null;
        }
        return attributes.get(key);
    }

    /**
     * Reports hasBindings, which is also true for a data key or post renderers alone.
     */
    public boolean hasAttributes() {
        return hasBindings;
    }

    public void setDataKey(String dataKey) {
        hasBindings = true;
        this.dataKey = dataKey;
    }

    /**
     * Called once per bind; position and the listener are passed on to the click and report
     * events.
     */
    @Override
    public void rendWithData(T view, JsonObject data, @NonNull CardClickListener itemClickListener, int position) {
        // Container views take this branch and return early, so the general attribute switch and
        // postRenderers never run for them.
        if (view instanceof ChildDataView) {
            if (attributes != null) {
                for (Map.Entry<String, AttrValue> entry : attributes.entrySet()) {
                    String attrName = entry.getKey();
                    AttrValue value = entry.getValue();
                    String valueStr = resolveValue(value, data);
                    switch (attrName) {
                        case "infiniteLoop":
                            if (view instanceof DynamicBanner) {
                                // Looping is on only when the value parses to exactly 1, e.g. "1"
                                // or "1.0"; "2" or an empty value turns it off.
                                if (TextUtils.isEmpty(valueStr)) {
                                    ((DynamicBanner) view).setInfiniteLoop(false);
                                } else {
                                    ((DynamicBanner) view).setInfiniteLoop(ValueParser.parseFloat(valueStr) == 1);
                                }
                            }
                            break;
                        case "scrollInterval":
                            if (view instanceof DynamicBanner) {
                                // An empty value falls back to 3; otherwise the string is
                                // converted with StringUtils2.toInt.
                                if (TextUtils.isEmpty(valueStr)) {
                                    ((DynamicBanner) view).setScrollInterval(3f);
                                } else {
                                    ((DynamicBanner) view).setScrollInterval(StringUtils2.toInt(valueStr));
                                }
                            }
                            break;
                        case "itemSpacing":
                            if (view instanceof DynamicListView) {
                                // Spacing is read from the attribute's default value, not from
                                // valueStr, and converted from dip to pixels.
                                int itemSpace = ScreenUtil.dip2px(view.getContext(), ValueParser.parseFloat(value.getDefaultValue()));
                                ((DynamicListView) view).setItemSpace(itemSpace);
                            } else if (view instanceof RecyclerView) {
                                // A RecyclerView keeps at most one managed decoration here. Zero
                                // spacing removes a lone decoration, and a non-zero spacing
                                // replaces a lone one or adds one when there is none. With two or
                                // more decorations nothing changes.
                                if (ScreenUtil.dip2px(view.getContext(), ValueParser.parseFloat(value.getDefaultValue())) == 0) {
                                    RecyclerView recyclerView = (RecyclerView) view;
                                    if (recyclerView.getItemDecorationCount() == 1) {
                                        recyclerView.removeItemDecorationAt(0);
                                    }
                                } else {
                                    RecyclerView recyclerView = (RecyclerView) view;
                                    if (recyclerView.getItemDecorationCount() == 1) {
                                        recyclerView.removeItemDecorationAt(0);
                                        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dip2px(view.getContext(), ValueParser.parseFloat(value.getDefaultValue())), 0));
                                    } else if (recyclerView.getItemDecorationCount() == 0) {
                                        recyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dip2px(view.getContext(), ValueParser.parseFloat(value.getDefaultValue())), 0));
                                    }

                                }
                            }
                            break;
                    }
                }
            }
            // Hands only the dataKey sub-element to the child view; data.get gives null when the
            // key is absent.
            if (dataKey != null) {
                ((ChildDataView) view).bindData(data.get(dataKey), itemClickListener, position);
            }
            // New data may change the child's size, so its Yoga node is marked dirty for the
            // parent to remeasure.
            ViewParent parent = view.getParent();
            if (parent instanceof YogaLayout) {
                YogaNode node = ((YogaLayout) parent).getYogaNodeForView(view);
                if (node != null) {
                    node.dirty();
                }
            }
            return;
        }
        // The node is looked up once and shared by viewAspectRatio, the flags and the final dirty
        // call; it is null when the parent is not a YogaLayout.
        ViewParent parent = view.getParent();
        YogaNode node = null;
        if (parent instanceof YogaLayout) {
            node = ((YogaLayout) parent).getYogaNodeForView(view);
        }
        boolean dirty = false;
        if (attributes != null) {
            // Flags and click expressions are collected across the loop and applied only after it,
            // because HashMap iteration order is not defined and several attributes feed each
            // result.
            RenderFlags flags = new RenderFlags();
            ClickBinder clickBinder = new ClickBinder();
            dirty = true;
            for (Map.Entry<String, AttrValue> entry : attributes.entrySet()) {
                String attrName = entry.getKey();
                AttrValue value = entry.getValue();
                String valueStr = resolveValue(value, data);
                switch (attrName) {
                    // The three click attributes are only recorded here; ClickBinder binds them
                    // once every attribute has been seen.
                    case "clickData":
                        clickBinder.secondaryExpr = value;
                        break;
                    case "clickOperation":
                        clickBinder.primaryExpr = value;
                        break;
                    case "clickReport":
                        clickBinder.tertiaryExpr = value;
                        break;
                    case "text":
                        // Only CollapsibleTextView handles text. An unchanged string skips
                        // setFullString so the view is not reset, and hasText then keeps the value
                        // it already had.
                        if (view instanceof CollapsibleTextView) {
                            if (TextUtils.isEmpty(valueStr)) {
                                ((TextView) view).setText("");
                                flags.hasText = false;
                            } else {
                                if (!valueStr.equals(((CollapsibleTextView) view).getFullString())) {
                                    ((CollapsibleTextView) view).setFullString(valueStr);
                                    flags.hasText = !TextUtils.isEmpty(valueStr);
                                }
                            }
                        }
                        break;
                    case "fontColor":
                        if (view instanceof TextView) {
                            // Theme colours go through ColorResolver's hex-to-resource map; other
                            // values go through ValueParser, with the primary text colour as the
                            // fallback.
                            if (value.useThemeColor()) {
                                ((TextView) view).setTextColor(ColorResolver.parseTextColor(valueStr));
                            } else {
                                ((TextView) view).setTextColor(ValueParser.parseColor(valueStr, R.color.color_v60_text_primary, value.useThemeColor()));
                            }
                        }
                        break;
                    case "fontStyle":
                        if (view instanceof TextView) {
                            if ("bold".equals(valueStr)) {
                                ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                        }
                        break;
                    case "lineNum":
                        if (view instanceof TextView) {
                            int line = StringUtils2.toInt(valueStr);
                            // 0 means no limit, so the view gets Integer.MAX_VALUE lines.
                            if (line == 0) {
                                ((TextView) view).setMaxLines(Integer.MAX_VALUE);
                            } else {
                                ((TextView) view).setMaxLines(line);
                            }
                        }
                        break;
                    case "renderColor":
                        if (view instanceof DynamicImageView) {
                            // resolveValue already applies the default when a path yields nothing;
                            // this extra check covers an expression that evaluates to empty. With
                            // neither a value nor a default, 0 is passed to setRenderColor.
                            int colorValue = 0;
                            if (!TextUtils.isEmpty(valueStr)) {
                                colorValue = ValueParser.parseColor(valueStr, R.color.color_v60_bg_primary, value.useThemeColor());
                            } else if (value.hasDefaultValue()) {
                                colorValue = ValueParser.parseColor(value.getDefaultValue(), R.color.color_v60_bg_primary, value.useThemeColor());
                            }
                            ((DynamicImageView) view).setRenderColor(colorValue);
                        }
                        break;
                    case "indicatorColor":
                        // The same attribute sets the background colour: indicator dots on a
                        // banner indicator, the bar background of CustomProgress, and the ring
                        // background of CircleProgressView.
                        if (view instanceof CustomBannerIndicator) {
                            ((CustomBannerIndicator) view).setIndicatorColor(ValueParser.parseColor(valueStr, R.color.color_v60_bg_primary, value.useThemeColor()));
                        } else if (view instanceof CustomProgress) {
                            ((CustomProgress) view).setBgColor(ValueParser.parseColor(valueStr, R.color.color_v60_bg_primary, value.useThemeColor()));
                        } else if (view instanceof CircleProgressView) {
                            ((CircleProgressView) view).setRingBgColor(ValueParser.parseColor(valueStr, R.color.color_v60_bg_primary, value.useThemeColor()));
                        }
                        break;
                    case "currentIndicatorColor":
                        // Foreground counterpart of indicatorColor: the current dot, the progress
                        // bar and the ring.
                        if (view instanceof CustomBannerIndicator) {
                            ((CustomBannerIndicator) view).setCurrentIndicatorColor(ValueParser.parseColor(valueStr, R.color.color_v60_bg_primary, value.useThemeColor()));
                        } else if (view instanceof CustomProgress) {
                            ((CustomProgress) view).setProgressColor(ValueParser.parseColor(valueStr, R.color.color_v60_bg_primary, value.useThemeColor()));
                        } else if (view instanceof CircleProgressView) {
                            ((CircleProgressView) view).setRingColor(ValueParser.parseColor(valueStr, R.color.color_v60_bg_primary, value.useThemeColor()));
                        }
                        break;
                    case "indicatorSize":
                        if (view instanceof CustomBannerIndicator) {
                            ((CustomBannerIndicator) view).setIndicatorSize(valueStr);
                        }
                        break;
                    case "indicatorSpaing":
                        if (view instanceof CustomBannerIndicator) {
                            ((CustomBannerIndicator) view).setIndicatorSpaing(ValueParser.parseFloat(valueStr));
                        }
                        break;
                    case "currentIndicatorSize":
                        if (view instanceof CustomBannerIndicator) {
                            ((CustomBannerIndicator) view).setCurrentIndicatorSize(valueStr);
                        }
                        break;
                    case "fontSize":
                        if (view instanceof TextView) {
                            float textSize = ValueParser.parseFloat(valueStr);
                            // A value that parses to 0 falls back to defaultFontSize; sizes are
                            // always set in dip.
                            if (textSize == 0) {
                                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
                            } else {
                                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                            }
                        }
                        break;
                    case "progress":
                        if (view instanceof CustomProgress) {
                            ((CustomProgress) view).setProgress(ValueParser.parseFloat(valueStr));
                        } else if (view instanceof CircleProgressView) {
                            ((CircleProgressView) view).setProgress(ValueParser.parseFloat(valueStr));
                        }
                        break;
                    case "lineSpace":
                        if (view instanceof TextView) {

                            // The dip value becomes extra line spacing in pixels, with the
                            // multiplier left at 1.
                            int lineSpacing = StringUtils2.toInt(valueStr);
                            ((TextView) view).setLineSpacing(ScreenUtil.dip2px(view.getContext(), lineSpacing), 1);
                        }
                        break;
                    case "visible":
                        boolean visible;
                        // An empty value or "0" hides the view and "2" shows it; RenderFlags
                        // applies the result after the loop.
                        if (TextUtils.isEmpty(valueStr)
                                || StringUtils2.toInt(valueStr) <= 0) {
                            visible = false;
                        } else {
                            visible = true;
                        }
                        flags.visible = visible;
                        break;
                    case "textAlign":
                        if (view instanceof TextView) {
                            // Any value other than right or center, including empty, aligns to the
                            // start; right and start also center vertically.
                            if ("right".equals(valueStr)) {
                                ((TextView) view).setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            } else if ("center".equals(valueStr)) {
                                ((TextView) view).setGravity(Gravity.CENTER);
                            } else {
                                ((TextView) view).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            }
                        }
                        break;
                    case "lineBreakMode":
                        if (view instanceof TextView) {
                            // Only truncatingMiddle moves the ellipsis; every other value,
                            // including empty, truncates at the end.
                            if ("truncatingTail".equals(valueStr)) {
                                ((TextView) view).setEllipsize(TextUtils.TruncateAt.END);
                            } else if ("truncatingMiddle".equals(valueStr)) {
                                ((TextView) view).setEllipsize(TextUtils.TruncateAt.MIDDLE);
                            } else {
                                ((TextView) view).setEllipsize(TextUtils.TruncateAt.END);
                            }
                        }
                        break;
                    case "image":
                        if (view instanceof DynamicImageView) {
                            // The string stored under dsl_tag_img_data is compared with the new
                            // value, so the same web URL is not requested again on rebinding.
                            String tagData = (String) view.getTag(R.id.dsl_tag_img_data);
                            if (!TextUtils.isEmpty(valueStr)) {
                                flags.hasImage = true;
                                // Values starting with "http" are loaded as images; any other
                                // value is used as a key into ColorResolver's external map and
                                // shown as a resource.
                                boolean isWebUrl = valueStr.startsWith("http");
                                if (!isWebUrl || !valueStr.equals(tagData)) {
                                    if (isWebUrl) {
                                        ((DynamicImageView) view).setImageTargetData(valueStr);
                                    } else {
                                        int externalColor = ColorResolver.getExternalColor(valueStr);
                                        // 0 means the key is unmapped, and the image is left as it
                                        // was.
                                        if (externalColor != 0) {
                                            // A set clicked flag means a click has just changed
                                            // this item, so the swap is animated. The before
                                            // animation plays, the resource is set when it ends,
                                            // then the after animation plays. The flag is cleared
                                            // so this runs only once per click.
                                            if (view.getTag(R.id.dsl_tag_animation_clicked_flag) != null) {

                                                Animation2 changeBefore = (Animation2) view.getTag(R.id.dsl_tag_animation_changeBefore);
                                                Animation2 changeAfter = (Animation2) view.getTag(R.id.dsl_tag_animation_changeAfter);
                                                if (changeBefore != null && changeAfter != null) {
                                                    changeBefore.setListener(new AnimationEndListener2() {
                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            super.onAnimationEnd(animation);
                                                            ((SimpleDraweeView) view).setImageResource(externalColor);
                                                            changeAfter.show(view);
                                                        }
                                                    });
                                                    changeBefore.show(view);
                                                    view.setTag(R.id.dsl_tag_animation_clicked_flag, null);
                                                } else if (changeBefore != null) {
                                                    // With only a before animation, the resource is
                                                    // swapped when that animation ends.
                                                    changeBefore.setListener(new AnimationEndListener2() {
                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            super.onAnimationEnd(animation);
                                                            ((SimpleDraweeView) view).setImageResource(externalColor);
                                                        }
                                                    });
                                                    changeBefore.show(view);
                                                    view.setTag(R.id.dsl_tag_animation_clicked_flag, null);
                                                } else if (changeAfter != null) {
                                                    ((SimpleDraweeView) view).setImageResource(externalColor);
                                                    // With only an after animation, the resource is set
                                                    // at once and the animation plays on the new image.
                                                    changeAfter.show(view);
                                                    view.setTag(R.id.dsl_tag_animation_clicked_flag, null);
                                                } else {
                                                    ((SimpleDraweeView) view).setImageResource(externalColor);
                                                }
                                            } else {
                                                ((DynamicImageView) view).setImageResource(externalColor);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // An empty value clears the image target but still counts as
                                // having an image for the flags.
                                flags.hasImage = true;
                                ((DynamicImageView) view).setImageTargetData("");
                            }
                        }
                        break;
                    case "customRenderColor":
                        if (view instanceof DynamicImageView) {
                            // The style comes from a view tag; without a highlight colour, the
                            // current render colour is kept.
                            ChannelStyle channelStyle = (ChannelStyle) view.getTag(R.id.channel_tag_style);
                            if (channelStyle != null
                                    && channelStyle.hasHlColor()) {
                                int color = ValueParser.parseColor(channelStyle.navbarHlColor, R.color.color_v60_text_primary, false);
                                ((DynamicImageView) view).setRenderColor(color);
                            }
                        }
                        break;
                    case "viewAspectRatio":
                        float ratio = StringUtils2.toFloat(valueStr);
                        // A ratio of 0 is ignored, and an unchanged ratio skips requestLayout.
                        if (ratio != 0 && node != null && ratio != node.getAspectRatio()) {
                            node.setAspectRatio(ratio);
                            view.requestLayout();
                        }
                        break;
                    case "showReport":
                        if (!TextUtils.isEmpty(valueStr)) {
                            // When the banner show flag tag is set, the report payload is stored
                            // on the view instead of firing now. Otherwise a ShowReportEvent
                            // carrying the whole item data goes to the listener.
                            if (view.getTag(R.id.dsl_tag_banner_show_flag) != null) {
                                view.setTag(R.id.dsl_tag_banner_show_data, valueStr);
                            } else {
                                ItemClickEvent clickData = new ShowReportEvent(position, valueStr);
                                clickData.itemData = data;
                                itemClickListener.onItemClick(view, clickData);
                            }
                        }
                        break;
                    case "graphSource":
                        // Fires a GraphReportEvent carrying the item data on each bind where the
                        // value is non-empty.
                        if (!TextUtils.isEmpty(valueStr)) {
                            ItemClickEvent clickData = new GraphReportEvent(position, valueStr);
                            clickData.itemData = data;
                            itemClickListener.onItemClick(view, clickData);
                        }
                        break;
                    case "aspectImageView":
                        if (view instanceof AspectImage) {
                            String tagData = (String) view.getTag(R.id.dsl_tag_img_data);
                            // Only web URLs are handled. A URL equal to the stored tag value
                            // counts as an image without reloading, while a value that is not a
                            // URL leaves both the view and the flags untouched.
                            if (!TextUtils.isEmpty(valueStr)) {
                                boolean isWebUrl = valueStr.startsWith("http");
                                if (isWebUrl && valueStr.equals(tagData)) {
                                    flags.hasImage = true;
                                } else if (isWebUrl) {
                                    flags.hasImage = true;
                                    ((AspectImage) view).setImageTargetData(valueStr);
                                }
                            }
                        }
                        break;
                    case "key_raw_data":
                        // Lets the view read the whole item JSON itself; the attribute name
                        // matches RawDataRenderer.rawDataKey.
                        if (view instanceof RawDataRenderer) {
                            ((RawDataRenderer) view).rendWithRawData(data, itemClickListener, position);
                        }
                        break;
                    case "itemAlign":
                        if (view instanceof CustomBannerIndicator) {
                            if (!TextUtils.isEmpty(valueStr)) {
                                // Unknown values and an empty value both center the items.
                                switch (valueStr) {
                                    case "flex-end":
                                        ((CustomBannerIndicator) view).setContentAlign(YogaAlign.FLEX_END);
                                        break;
                                    case "flex-start":
                                        ((CustomBannerIndicator) view).setContentAlign(YogaAlign.FLEX_START);
                                        break;
                                    default:
                                        ((CustomBannerIndicator) view).setContentAlign(YogaAlign.CENTER);
                                        break;
                                }
                            } else {
                                ((CustomBannerIndicator) view).setContentAlign(YogaAlign.CENTER);
                            }
                        }
                        break;
                }
            }
            // Runs after the loop so all three click expressions are known; the flags are then
            // applied to the Yoga node and the view together.
            clickBinder.bindClick(view, data, itemClickListener, position);
            flags.applyTo(node, view);
        }

        // Post renderers run after the attribute switch in insertion order, and they mark the node
        // dirty even when no attributes exist.
        if (postRenderers != null) {
            for (BindingItem<T> renderer : postRenderers) {
                renderer.updateWithData(view, data, itemClickListener, position);
            }
            dirty = true;
        }
        if (dirty) {
            // Yoga lets only leaf nodes that measure themselves be marked dirty by hand, so a view
            // that is itself a YogaLayout is skipped.
            if (node != null
                    && !(view instanceof YogaLayout)) {
                node.dirty();
            }
        }
    }

}
