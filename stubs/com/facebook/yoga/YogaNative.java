/*
 * Stand-in for com.facebook.yoga.YogaNative, the native bridge of the served Yoga 1.19.0: its
 * engine (libyoga) is built for Android devices only, and the JVM host can't load it. This class
 * takes its place under the served Java API (YogaNodeFactory, YogaNodeJNIBase and the rest stay
 * as served) and lays nodes out with a plain flexbox written in Java: flex direction, justify,
 * align items/self, width/height/max size in points and percent, aspect ratio, margins, paddings,
 * grow and shrink, display none, relative and absolute position. No wrapping, baseline or min
 * size. Only the bridge calls the program reaches are here.
 */
package com.facebook.yoga;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class YogaNative {

    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3, START = 4, END = 5,
            HORIZONTAL = 6, VERTICAL = 7, ALL = 8;
    private static final long UNDEFINED = value(YogaConstants.UNDEFINED, YogaUnit.UNDEFINED);

    /** The style and computed layout of each node, by the handle its Java node holds. */
    private static final Map<Long, Style> NODES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong();
    private static Field layoutOutput;

    /** One node's style (values packed as the getters return them) and its computed layout. */
    private static final class Style {
        YogaFlexDirection flexDirection = YogaFlexDirection.COLUMN;
        YogaJustify justify = YogaJustify.FLEX_START;
        YogaAlign alignItems = YogaAlign.STRETCH;
        YogaAlign alignSelf = YogaAlign.AUTO;
        YogaPositionType positionType = YogaPositionType.RELATIVE;
        YogaDisplay display = YogaDisplay.FLEX;
        float flex = YogaConstants.UNDEFINED;
        float flexGrow = YogaConstants.UNDEFINED;
        float flexShrink = YogaConstants.UNDEFINED;
        float aspectRatio = YogaConstants.UNDEFINED;
        long width = UNDEFINED, height = UNDEFINED, maxWidth = UNDEFINED, maxHeight = UNDEFINED;
        final long[] margin = edges(), padding = edges(), position = edges();
        boolean measured;
        float x, y, w, h;
        /** Resolved margins and paddings: left, top, right, bottom. */
        final float[] layoutMargin = new float[4], layoutPadding = new float[4];

        private static long[] edges() {
            long[] edges = new long[ALL + 1];
            java.util.Arrays.fill(edges, UNDEFINED);
            return edges;
        }
    }

    /** A value as YogaValue reads it back: the float's bits, and the unit above them. */
    private static long value(float value, YogaUnit unit) {
        return ((long) unit.intValue() << 32) | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    private static long points(float value) {
        return Float.isNaN(value) ? UNDEFINED : value(value, YogaUnit.POINT);
    }

    private static long percent(float value) {
        return Float.isNaN(value) ? UNDEFINED : value(value, YogaUnit.PERCENT);
    }

    /** The value in points; a percent of the given size; NaN when undefined or auto. */
    private static float resolve(long value, float of) {
        float number = Float.intBitsToFloat((int) value);
        int unit = (int) (value >> 32);
        if (unit == YogaUnit.POINT.intValue()) {
            return number;
        }
        return unit == YogaUnit.PERCENT.intValue() ? of * number / 100 : YogaConstants.UNDEFINED;
    }

    /** An edge's value, or that of the first of the broader edges that covers it. */
    private static long edge(long[] values, int... order) {
        for (int edge : order) {
            if ((int) (values[edge] >> 32) != YogaUnit.UNDEFINED.intValue()) {
                return values[edge];
            }
        }
        return UNDEFINED;
    }

    /** Left, top, right, bottom of the edges, resolved against the width (as Yoga does). */
    private static float[] box(long[] values, float width, float[] out) {
        out[0] = zero(resolve(edge(values, LEFT, START, HORIZONTAL, ALL), width));
        out[1] = zero(resolve(edge(values, TOP, VERTICAL, ALL), width));
        out[2] = zero(resolve(edge(values, RIGHT, END, HORIZONTAL, ALL), width));
        out[3] = zero(resolve(edge(values, BOTTOM, VERTICAL, ALL), width));
        return out;
    }

    private static float zero(float value) {
        return Float.isNaN(value) ? 0 : value;
    }

    private static float min(float value, float max) {
        return Float.isNaN(max) || Float.isNaN(value) ? value : Math.min(value, max);
    }

    /** The room left under a maximum: the maximum where no room was given. */
    private static float cap(float room, float max) {
        return Float.isNaN(room) ? max : min(room, max);
    }

    private static Style style(long pointer) {
        return NODES.get(pointer);
    }

    private static Style style(YogaNodeJNIBase node) {
        return NODES.get(node.mNativePointer);
    }

    static long jni_YGNodeNewJNI() {
        long pointer = NEXT.incrementAndGet();
        NODES.put(pointer, new Style());
        return pointer;
    }

    static void jni_YGNodeFreeJNI(long nativePointer) {
        NODES.remove(nativePointer);
    }

    /** The children are read from the Java nodes when a layout is computed. */
    static void jni_YGNodeInsertChildJNI(long nativePointer, long childPointer, int index) {
    }

    static void jni_YGNodeRemoveChildJNI(long nativePointer, long childPointer) {
    }

    /** Every layout is computed afresh, so there is no cached size to let go of. */
    static void jni_YGNodeMarkDirtyJNI(long nativePointer) {
    }

    static void jni_YGNodeSetHasMeasureFuncJNI(long nativePointer, boolean hasMeasureFunc) {
        style(nativePointer).measured = hasMeasureFunc;
    }

    static void jni_YGNodeStyleSetFlexDirectionJNI(long nativePointer, int flexDirection) {
        style(nativePointer).flexDirection = YogaFlexDirection.fromInt(flexDirection);
    }

    static void jni_YGNodeStyleSetJustifyContentJNI(long nativePointer, int justifyContent) {
        style(nativePointer).justify = YogaJustify.fromInt(justifyContent);
    }

    static void jni_YGNodeStyleSetAlignItemsJNI(long nativePointer, int alignItems) {
        style(nativePointer).alignItems = YogaAlign.fromInt(alignItems);
    }

    static void jni_YGNodeStyleSetAlignSelfJNI(long nativePointer, int alignSelf) {
        style(nativePointer).alignSelf = YogaAlign.fromInt(alignSelf);
    }

    static void jni_YGNodeStyleSetPositionTypeJNI(long nativePointer, int positionType) {
        style(nativePointer).positionType = YogaPositionType.fromInt(positionType);
    }

    static void jni_YGNodeStyleSetDisplayJNI(long nativePointer, int display) {
        style(nativePointer).display = YogaDisplay.fromInt(display);
    }

    static void jni_YGNodeStyleSetFlexJNI(long nativePointer, float flex) {
        style(nativePointer).flex = flex;
    }

    static void jni_YGNodeStyleSetFlexGrowJNI(long nativePointer, float flexGrow) {
        style(nativePointer).flexGrow = flexGrow;
    }

    static void jni_YGNodeStyleSetFlexShrinkJNI(long nativePointer, float flexShrink) {
        style(nativePointer).flexShrink = flexShrink;
    }

    static void jni_YGNodeStyleSetMarginJNI(long nativePointer, int edge, float margin) {
        style(nativePointer).margin[edge] = points(margin);
    }

    static long jni_YGNodeStyleGetMarginJNI(long nativePointer, int edge) {
        return style(nativePointer).margin[edge];
    }

    static void jni_YGNodeStyleSetPaddingJNI(long nativePointer, int edge, float padding) {
        style(nativePointer).padding[edge] = points(padding);
    }

    static long jni_YGNodeStyleGetPaddingJNI(long nativePointer, int edge) {
        return style(nativePointer).padding[edge];
    }

    static void jni_YGNodeStyleSetPositionJNI(long nativePointer, int edge, float position) {
        style(nativePointer).position[edge] = points(position);
    }

    static void jni_YGNodeStyleSetWidthJNI(long nativePointer, float width) {
        style(nativePointer).width = points(width);
    }

    static void jni_YGNodeStyleSetWidthPercentJNI(long nativePointer, float percent) {
        style(nativePointer).width = percent(percent);
    }

    static void jni_YGNodeStyleSetHeightJNI(long nativePointer, float height) {
        style(nativePointer).height = points(height);
    }

    static void jni_YGNodeStyleSetHeightPercentJNI(long nativePointer, float percent) {
        style(nativePointer).height = percent(percent);
    }

    static void jni_YGNodeStyleSetMaxWidthJNI(long nativePointer, float maxWidth) {
        style(nativePointer).maxWidth = points(maxWidth);
    }

    static void jni_YGNodeStyleSetMaxWidthPercentJNI(long nativePointer, float percent) {
        style(nativePointer).maxWidth = percent(percent);
    }

    static void jni_YGNodeStyleSetMaxHeightJNI(long nativePointer, float maxHeight) {
        style(nativePointer).maxHeight = points(maxHeight);
    }

    static void jni_YGNodeStyleSetMaxHeightPercentJNI(long nativePointer, float percent) {
        style(nativePointer).maxHeight = percent(percent);
    }

    static float jni_YGNodeStyleGetAspectRatioJNI(long nativePointer) {
        return style(nativePointer).aspectRatio;
    }

    static void jni_YGNodeStyleSetAspectRatioJNI(long nativePointer, float aspectRatio) {
        style(nativePointer).aspectRatio = aspectRatio;
    }

    /**
     * Lays the tree out from its root (nodes[0]) in the given room (NaN: none given): a root
     * without a size of its own takes the room given, as Yoga's does. Each node's layout is then
     * handed to its Java node, rounded to whole points.
     */
    static void jni_YGNodeCalculateLayoutJNI(long nativePointer, float width, float height,
                                             long[] nativePointers, YogaNodeJNIBase[] nodes) {
        YogaNodeJNIBase root = nodes[0];
        Style style = style(root);
        float w = resolve(style.width, width);
        float h = resolve(style.height, height);
        layout(root, Float.isNaN(w) && Float.isNaN(style.aspectRatio) ? width : w,
                Float.isNaN(h) && Float.isNaN(style.aspectRatio) ? height : h,
                width, height, width, height);
        style.x = 0;
        style.y = 0;
        transfer(root, 0, 0);
    }

    private static float grow(Style style) {
        if (!Float.isNaN(style.flexGrow)) {
            return style.flexGrow;
        }
        return !Float.isNaN(style.flex) && style.flex > 0 ? style.flex : 0;
    }

    private static float shrink(Style style) {
        if (!Float.isNaN(style.flexShrink)) {
            return style.flexShrink;
        }
        return !Float.isNaN(style.flex) && style.flex < 0 ? -style.flex : 0;
    }

    private static YogaAlign align(Style parent, Style child) {
        return child.alignSelf == YogaAlign.AUTO ? parent.alignItems : child.alignSelf;
    }

    /**
     * Sizes the node and places its children. A width or height given (not NaN) is the node's
     * own; else it comes from the node's style, or its content up to the room (NaN: unbounded).
     * Percent sizes are of the owner's inner size.
     */
    private static void layout(YogaNodeJNIBase node, float width, float height, float roomWidth,
                               float roomHeight, float ownerWidth, float ownerHeight) {
        Style style = style(node);
        float w = Float.isNaN(width) ? resolve(style.width, ownerWidth) : width;
        float h = Float.isNaN(height) ? resolve(style.height, ownerHeight) : height;
        float maxWidth = resolve(style.maxWidth, ownerWidth);
        float maxHeight = resolve(style.maxHeight, ownerHeight);
        if (!Float.isNaN(style.aspectRatio)) {
            if (!Float.isNaN(w) && Float.isNaN(h)) {
                h = w / style.aspectRatio;
            } else if (Float.isNaN(w) && !Float.isNaN(h)) {
                w = h * style.aspectRatio;
            }
        }
        w = min(w, maxWidth);
        h = min(h, maxHeight);
        roomWidth = cap(roomWidth, maxWidth);
        roomHeight = cap(roomHeight, maxHeight);
        float[] pad = box(style.padding, ownerWidth, style.layoutPadding);
        float padX = pad[0] + pad[2];
        float padY = pad[1] + pad[3];
        if (node.getChildCount() == 0) {
            if ((Float.isNaN(w) || Float.isNaN(h)) && style.measured && node.isMeasureDefined()) {
                long size = node.measure(inner(w, roomWidth, padX), mode(w, roomWidth),
                        inner(h, roomHeight, padY), mode(h, roomHeight));
                w = Float.isNaN(w) ? min(YogaMeasureOutput.getWidth(size) + padX, roomWidth) : w;
                h = Float.isNaN(h) ? min(YogaMeasureOutput.getHeight(size) + padY, roomHeight) : h;
            }
            style.w = Float.isNaN(w) ? padX : w;
            style.h = Float.isNaN(h) ? padY : h;
            return;
        }
        boolean row = style.flexDirection == YogaFlexDirection.ROW
                || style.flexDirection == YogaFlexDirection.ROW_REVERSE;
        boolean reverse = style.flexDirection == YogaFlexDirection.ROW_REVERSE
                || style.flexDirection == YogaFlexDirection.COLUMN_REVERSE;
        float innerW = Float.isNaN(w) ? YogaConstants.UNDEFINED : w - padX;
        float innerH = Float.isNaN(h) ? YogaConstants.UNDEFINED : h - padY;
        float roomInnerW = Float.isNaN(w) ? roomWidth - padX : innerW;
        float roomInnerH = Float.isNaN(h) ? roomHeight - padY : innerH;
        float main = row ? innerW : innerH;
        float cross = row ? innerH : innerW;
        float roomMain = row ? roomInnerW : roomInnerH;
        float roomCross = row ? roomInnerH : roomInnerW;

        // Each child in the flow at its own size (a flex child on a sized line starts from 0).
        List<YogaNodeJNIBase> flow = new ArrayList<>();
        float used = 0;
        float totalGrow = 0;
        float totalShrink = 0;
        for (int i = 0; i < node.getChildCount(); i++) {
            YogaNodeJNIBase child = node.getChildAt(i);
            Style c = style(child);
            if (c.display == YogaDisplay.NONE) {
                hide(child);
                continue;
            }
            if (c.positionType == YogaPositionType.ABSOLUTE) {
                continue;
            }
            flow.add(child);
            float[] m = box(c.margin, roomInnerW, c.layoutMargin);
            float marginMain = row ? m[0] + m[2] : m[1] + m[3];
            float marginCross = row ? m[1] + m[3] : m[0] + m[2];
            float basis = !Float.isNaN(main) && !Float.isNaN(c.flex) && c.flex > 0 ? 0 : YogaConstants.UNDEFINED;
            float stretch = align(style, c) == YogaAlign.STRETCH
                    && Float.isNaN(resolve(row ? c.height : c.width, cross)) ? cross - marginCross : YogaConstants.UNDEFINED;
            place(child, row, basis, stretch, roomMain - marginMain, roomCross - marginCross, innerW, innerH);
            used += (row ? c.w : c.h) + marginMain;
            totalGrow += grow(c);
            totalShrink += shrink(c) * (row ? c.w : c.h);
        }

        // The free room of a sized line goes to the growing children, or is taken from the
        // shrinking ones.
        if (!Float.isNaN(main) && (used < main && totalGrow > 0 || used > main && totalShrink > 0)) {
            float free = main - used;
            used = 0;
            for (YogaNodeJNIBase child : flow) {
                Style c = style(child);
                float size = row ? c.w : c.h;
                float share = free > 0 ? free * grow(c) / totalGrow : free * shrink(c) * size / totalShrink;
                if (share != 0) {
                    float marginCross = row ? c.layoutMargin[1] + c.layoutMargin[3] : c.layoutMargin[0] + c.layoutMargin[2];
                    float crossSize = row ? c.h : c.w;
                    place(child, row, Math.max(0, size + share), crossSize, roomMain, roomCross - marginCross, innerW, innerH);
                }
                used += (row ? c.w : c.h) + (row ? c.layoutMargin[0] + c.layoutMargin[2] : c.layoutMargin[1] + c.layoutMargin[3]);
            }
        }

        // An unsized node takes its content's size.
        float crossUsed = 0;
        for (YogaNodeJNIBase child : flow) {
            Style c = style(child);
            crossUsed = Math.max(crossUsed, row ? c.h + c.layoutMargin[1] + c.layoutMargin[3]
                    : c.w + c.layoutMargin[0] + c.layoutMargin[2]);
        }
        if (Float.isNaN(main)) {
            main = min(used, roomMain);
        }
        if (Float.isNaN(cross)) {
            cross = min(crossUsed, roomCross);
            for (YogaNodeJNIBase child : flow) {
                Style c = style(child);
                if (align(style, c) == YogaAlign.STRETCH && Float.isNaN(resolve(row ? c.height : c.width, cross))) {
                    float marginCross = row ? c.layoutMargin[1] + c.layoutMargin[3] : c.layoutMargin[0] + c.layoutMargin[2];
                    place(child, row, row ? c.w : c.h, cross - marginCross, roomMain, cross - marginCross,
                            row ? main : cross, row ? cross : main);
                }
            }
        }
        style.w = (row ? main : cross) + padX;
        style.h = (row ? cross : main) + padY;

        // Along the main axis as justified, across as aligned.
        float free = main - used;
        float lead = 0;
        float between = 0;
        int count = flow.size();
        if (free > 0) {
            switch (style.justify) {
                case CENTER: lead = free / 2; break;
                case FLEX_END: lead = free; break;
                case SPACE_BETWEEN: between = count > 1 ? free / (count - 1) : 0; break;
                case SPACE_AROUND: between = free / count; lead = between / 2; break;
                case SPACE_EVENLY: between = free / (count + 1); lead = between; break;
                default: break;
            }
        }
        float at = lead;
        for (YogaNodeJNIBase child : flow) {
            Style c = style(child);
            float[] m = c.layoutMargin;
            float size = row ? c.w : c.h;
            float crossSize = row ? c.h : c.w;
            float marginStart = row ? m[0] : m[1];
            float marginEnd = row ? m[2] : m[3];
            float crossStart = row ? m[1] : m[0];
            float crossRoom = cross - crossSize - crossStart - (row ? m[3] : m[2]);
            YogaAlign align = align(style, c);
            float crossAt = crossStart + (align == YogaAlign.CENTER ? crossRoom / 2 : align == YogaAlign.FLEX_END ? crossRoom : 0);
            float mainAt = reverse ? main - at - marginStart - size : at + marginStart;
            at += marginStart + size + marginEnd + between;
            c.x = pad[0] + (row ? mainAt : crossAt) + offset(c, LEFT, RIGHT, innerW);
            c.y = pad[1] + (row ? crossAt : mainAt) + offset(c, TOP, BOTTOM, innerH);
        }
        placeAbsolute(node, style.w, style.h, pad);
    }

    private static float inner(float size, float room, float padding) {
        return Float.isNaN(size) ? room - padding : size - padding;
    }

    private static int mode(float size, float room) {
        YogaMeasureMode mode = !Float.isNaN(size) ? YogaMeasureMode.EXACTLY
                : Float.isNaN(room) ? YogaMeasureMode.UNDEFINED : YogaMeasureMode.AT_MOST;
        return mode.intValue();
    }

    /** Lays a child out with the given main and cross sizes (NaN: its own) in the room given. */
    private static void place(YogaNodeJNIBase child, boolean row, float mainSize, float crossSize,
                              float roomMain, float roomCross, float innerW, float innerH) {
        layout(child, row ? mainSize : crossSize, row ? crossSize : mainSize,
                row ? roomMain : roomCross, row ? roomCross : roomMain, innerW, innerH);
    }

    /** A relative child's shift: by its start offset, else back by its end offset. */
    private static float offset(Style style, int start, int end, float size) {
        float from = resolve(edge(style.position, start, start == LEFT ? START : start), size);
        if (!Float.isNaN(from)) {
            return from;
        }
        float to = resolve(edge(style.position, end, end == RIGHT ? END : end), size);
        return Float.isNaN(to) ? 0 : -to;
    }

    /** Absolute children: sized by their style or offsets, placed by their offsets. */
    private static void placeAbsolute(YogaNodeJNIBase node, float width, float height, float[] pad) {
        for (int i = 0; i < node.getChildCount(); i++) {
            YogaNodeJNIBase child = node.getChildAt(i);
            Style c = style(child);
            if (c.display == YogaDisplay.NONE || c.positionType != YogaPositionType.ABSOLUTE) {
                continue;
            }
            float[] m = box(c.margin, width, c.layoutMargin);
            float left = resolve(edge(c.position, LEFT, START), width);
            float right = resolve(edge(c.position, RIGHT, END), width);
            float top = resolve(edge(c.position, TOP), height);
            float bottom = resolve(edge(c.position, BOTTOM), height);
            float w = resolve(c.width, width);
            float h = resolve(c.height, height);
            if (Float.isNaN(w) && !Float.isNaN(left) && !Float.isNaN(right)) {
                w = width - left - right - m[0] - m[2];
            }
            if (Float.isNaN(h) && !Float.isNaN(top) && !Float.isNaN(bottom)) {
                h = height - top - bottom - m[1] - m[3];
            }
            layout(child, w, h, width, height, width, height);
            c.x = !Float.isNaN(left) ? left + m[0] : !Float.isNaN(right) ? width - right - m[2] - c.w : pad[0] + m[0];
            c.y = !Float.isNaN(top) ? top + m[1] : !Float.isNaN(bottom) ? height - bottom - m[3] - c.h : pad[1] + m[1];
        }
    }

    private static void hide(YogaNodeJNIBase node) {
        Style style = style(node);
        style.x = style.y = style.w = style.h = 0;
        for (int i = 0; i < node.getChildCount(); i++) {
            hide(node.getChildAt(i));
        }
    }

    /**
     * Hands each node its layout, as the engine writes it into the Java node's output array:
     * flags (margin and padding given, new layout), width, height, left, top, direction (LTR),
     * then the margins and paddings. Edges are rounded to whole points where they fall on the
     * screen, so that touching boxes stay touching; a measured node's width is rounded up, so
     * that its text keeps the room it asked for.
     */
    private static void transfer(YogaNodeJNIBase node, float parentX, float parentY) {
        Style style = style(node);
        float x = parentX + style.x;
        float y = parentY + style.y;
        float width = style.measured ? (float) Math.ceil(x + style.w - Math.round(x)) : Math.round(x + style.w) - Math.round(x);
        float height = Math.round(y + style.h) - Math.round(y);
        float[] out = {1 | 2 | 16, width, height, Math.round(style.x), Math.round(style.y),
                YogaDirection.LTR.intValue(),
                style.layoutMargin[0], style.layoutMargin[1], style.layoutMargin[2], style.layoutMargin[3],
                style.layoutPadding[0], style.layoutPadding[1], style.layoutPadding[2], style.layoutPadding[3]};
        try {
            if (layoutOutput == null) {
                Field field = YogaNodeJNIBase.class.getDeclaredField("arr");
                field.setAccessible(true);
                layoutOutput = field;
            }
            layoutOutput.set(node, out);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            transfer(node.getChildAt(i), x, y);
        }
    }
}
