/*
 * Wraps content in a card whose look depends on two numbers. cardType picks the mode: the value 1
 * sends refreshTheme and updateCardStyle down the container path (clearCardLayout,
 * applyContainerStyle), and any other value sends them down the card path (resetCardState,
 * applyCardStyle). styleType picks the shape. The style calls set margins, padding or corner radii
 * on a reused GradientDrawable background. They record the applied style in the dsl_tag_view_card
 * tag, so a repeat call with the same style and unchanged night mode does nothing. On API levels
 * above O_MR1, draw paints a blurred stroke under the card; below that, a platform elevation is
 * used.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import app.core.AppContext;
import app.util7.ScreenUtil;

import res.R;

/**
 * Container implementing the card UI on a FrameLayout
 */
public class MgCardContainer extends SkinnableFrameLayout {
    public int backgroundColor; // Background color of card layout
    public int cornerRadius = 0; // Corner radius of card UI

    public boolean nightMode = false; // Whether night mode is active

    public boolean shadowSupported = false; // Indicate whether current SDK supports shadow UI, which
    // is calculated from the version of android and is used to distinguish
    // implementation of shadow/border

    public int strokeWidth; // Stroke width of the card
    public int shadowWidth; // Shadow width of the card
    public Paint strokePaint; // Tool to draw shadow/border of the card
    public RectF cardRect; // Border of the card

    /**
     * Set by setSelectedShadowColors and never cleared here; once true, getShadowColor returns the
     * selected colors instead of its built-in ones.
     */
    public boolean customShadowSet = false;

    public int shadowColor;
    public int selectedShadowColorLight;
    public int selectedShadowColorDark;

    public Context context;

    /**
     * Shape last passed to applyCardStyle, or 0 after resetCardState; draw paints no shadow while
     * it is 0.
     */
    public int styleType = 0;

    /**
     * Mode switch read by refreshTheme and updateCardStyle; only the value 1 selects container
     * mode, and every other value selects card mode.
     */
    public int cardType = CARD_TYPE_PLAIN;

    public static final int CARD_TYPE_PLAIN = 0;
    public static final int CARD_TYPE_TOP_ROUNDED = 2;
    public static final int CARD_TYPE_SQUARE = 3;
    public static final int CARD_TYPE_BOTTOM_ROUNDED = 4;
    public static final int CARD_TYPE_VERTICAL_SPACED = 5;
    public static final int CARD_TYPE_TOP_SPACED = 6;
    public static final int CARD_TYPE_BOTTOM_SPACED = 7;

    /**
     * Both names hold 1, so the same value means container mode when stored in cardType and a
     * fully rounded shape when passed as styleType.
     */
    public static final int CARD_TYPE_ROUNDED_COPY = 1;
    public static final int CARD_TYPE_ROUNDED = 1;


    public MgCardContainer(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MgCardContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MgCardContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * The constructors call this before setCardType can run, so cardType still holds
     * CARD_TYPE_PLAIN and initCardView is the branch taken.
     */
    private void initView() {
        if (cardType == CARD_TYPE_ROUNDED_COPY) {
            initContainerView();
        } else {
            initCardView();
        }
    }

    public void refreshTheme() {
        if (cardType == CARD_TYPE_ROUNDED) {
            clearCardLayout();
        } else {
            resetCardState();
        }
    }

    /**
     * Undoes applyContainerStyle, but only when the style tag is present; removing the tag makes
     * the next applyContainerStyle treat the style as new and rebuild the layout. The layout
     * params must be MarginLayoutParams or the cast throws.
     */
    public final void clearCardLayout() {
        // Refresh information of current theme which will be accessed soon
        nightMode = SkinManager.getInstance().isNightMode();
        backgroundColor = AppContext.getContext().getResources().getColor(R.color.color_dynamic_card);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        Object yogaLayoutParam = getTag(R.id.dsl_tag_view_card);
        if (yogaLayoutParam != null) {
            // Must clear previous settings first
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            setTag(R.id.dsl_tag_view_card, null);
            // Replacing the GradientDrawable with a plain color means the next style call builds a
            // new drawable and, through its forced nightModeChanged, sets the background color
            // again.
            setBackgroundColor(Color.TRANSPARENT);
            setLayoutParams(layoutParams);
            // Padding is cleared as well because applyContainerStyle sets top and bottom padding.
            setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Card-mode counterpart of clearCardLayout. The colors and flags below are refreshed on every
     * call, and setting styleType to 0 turns off the drawn shadow even when no style tag is
     * present.
     */
    public final void resetCardState() {
        setClipChildren(false); // 卡片打开裁减ClipChildren时修改为false
        styleType = 0;
        nightMode = SkinManager.getInstance().isNightMode();
        backgroundColor = AppContext.getContext().getResources().getColor(R.color.color_dynamic_card);
        shadowColor = getShadowColor();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        Object yogaLayoutParam = getTag(R.id.dsl_tag_view_card);
        if (yogaLayoutParam != null) {
            // Must clear previous settings first
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            setTag(R.id.dsl_tag_view_card, null);
            setBackgroundColor(Color.TRANSPARENT);
            // 卡片中关闭Outline裁剪
            View outlineProvider = getChildAt(0);
            if (outlineProvider != null) {
                outlineProvider.setClipToOutline(false);
            }
            setLayoutParams(layoutParams);
            // Mirrors the end of applyCardStyle: older releases drop the elevation, while newer
            // ones only need a redraw because draw now sees styleType 0.
            if (!shadowSupported) {
                // 如果是低版本，则设置原始的elevation
                setElevation(0);
            } else {
                // High version invalidate self
                invalidate();
            }
        }
    }

    public void updateCardStyle(int styleType) {
        if (cardType == CARD_TYPE_ROUNDED) {
            applyContainerStyle(styleType);
        } else {
            applyCardStyle(styleType);
        }
    }

    /**
     * Container-mode styling, run only when night mode flipped or the tagged style differs from
     * styleType. Example: if the tag holds 4, styleType is 4 and night mode is unchanged, nothing
     * runs; if the tag holds 4 and styleType is 2, the tag counts as absent and margins and
     * padding are rebuilt.
     */
    public final void applyContainerStyle(int styleType) {
        // 判断继承的属性是否变化，若变化则需要修改对应属性
        boolean styleChanged = false;
        boolean nightModeChanged = false;

        // Determine and update night mode state, if night mode is changed, update the state of related
        // properties
        boolean currentNightMode = SkinManager.getInstance().isNightMode();
        if (nightMode != currentNightMode) {
            // State of night mode changed
            nightMode = currentNightMode;
            backgroundColor = AppContext.getContext().getResources().getColor(R.color.color_dynamic_card);
            nightModeChanged = true;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        Object yogaLayoutParam = getTag(R.id.dsl_tag_view_card);
        if (yogaLayoutParam instanceof Integer && (Integer) yogaLayoutParam != styleType) {
            // The styleType is changed, treat it as no relevant style
            yogaLayoutParam = null;
        }
        styleChanged = yogaLayoutParam == null;

        if (styleChanged || nightModeChanged) {
            GradientDrawable cardDrawable;
            Drawable curBackground = getBackground();
            // An existing GradientDrawable is reused so its settings survive; a new one has no
            // color yet, which is why the flag is forced.
            if (curBackground instanceof GradientDrawable) {
                cardDrawable = (GradientDrawable) curBackground;
            } else {
                cardDrawable = new GradientDrawable();
                nightModeChanged = true; // Need to apply attributes for new drawable
            }

            if (nightModeChanged) {
                // Apply background color for drawable
                cardDrawable.setColor(backgroundColor);
            }

            setTag(R.id.dsl_tag_view_card, styleType);
            setBackground(cardDrawable);

            // Settings of layout style
            if (styleChanged) {
                // Clear previous yoga settings
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;

                int top = 0;
                int bottom = 0;
                int topPadding = 0;
                int bottomPadding = 0;

                int marginSpace = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 3);
                int paddingSpace = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 5);

                // Example: styleType 4 (CARD_TYPE_BOTTOM_ROUNDED) gives a bottom margin of
                // marginSpace and a bottom padding of paddingSpace, with nothing on top. Styles
                // without a case, such as 3, leave margins and padding at 0.
                switch (styleType) {
                    case CARD_TYPE_ROUNDED:
                        layoutParams.topMargin = marginSpace;
                        layoutParams.bottomMargin = marginSpace;
                        top = paddingSpace;
                        bottom = paddingSpace;
                        break;
                    case CARD_TYPE_VERTICAL_SPACED:
                        layoutParams.topMargin = marginSpace;
                        layoutParams.bottomMargin = marginSpace;
                        break;
                    case CARD_TYPE_BOTTOM_ROUNDED:
                        layoutParams.bottomMargin = marginSpace;
                        top = 0;
                        bottom = paddingSpace;
                        break;
                    case CARD_TYPE_BOTTOM_SPACED:
                        layoutParams.bottomMargin = marginSpace;
                        break;
                    case CARD_TYPE_TOP_SPACED:
                        layoutParams.topMargin = marginSpace;
                        break;
                    case CARD_TYPE_TOP_ROUNDED:
                        layoutParams.topMargin = marginSpace;
                        top = paddingSpace;
                        bottom = 0;
                        break;
                    default:
                        break;
                }

                setLayoutParams(layoutParams);
                // Left and right padding come from topPadding and bottomPadding, which stay 0;
                // only top and bottom padding vary by style.
                setPadding(topPadding, top, bottomPadding, bottom);
            }

        }

    }

    /**
     * Card-mode styling, reached through updateCardStyle. It records styleType for draw and skips
     * the rest when the tagged style matches and night mode is unchanged. Otherwise it updates
     * margins, corner radii, child clipping and the shadow method.
     */
    public final void applyCardStyle(int styleType) {
        // 卡片开启ClipChildren
        setClipChildren(true);
        // 判断继承的属性是否变化，若变化则需要修改对应属性
        boolean styleChanged = false;
        boolean nightModeChanged = false;
        // Determine and update night mode state, if night mode is changed, update the state of related
        // properties
        boolean currentNightMode = SkinManager.getInstance().isNightMode();
        if (nightMode != currentNightMode) {
            // State of night mode changed
            nightMode = currentNightMode;
            backgroundColor = AppContext.getContext().getResources().getColor(R.color.color_dynamic_card);
            shadowColor = getShadowColor();
            nightModeChanged = true;
        }
        // Stored before the change check, so draw follows the latest style even when nothing else
        // is updated.
        this.styleType = styleType;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        Object yogaLayoutParam = getTag(R.id.dsl_tag_view_card);
        if (yogaLayoutParam instanceof Integer && (Integer) yogaLayoutParam != styleType) {
            // The styleType is changed, treat it as no relevant style
            yogaLayoutParam = null;
        }
        styleChanged = yogaLayoutParam == null;

        if (styleChanged || nightModeChanged) {
            GradientDrawable cardDrawable;
            Drawable curBackground = getBackground();
            if (curBackground instanceof GradientDrawable) {
                cardDrawable = (GradientDrawable) curBackground;
            } else {
                cardDrawable = new GradientDrawable();
                nightModeChanged = true; // Need to apply attributes for new drawable
            }

            if (nightModeChanged) {
                // Apply background color for drawable
                cardDrawable.setColor(backgroundColor);
            }

            setTag(R.id.dsl_tag_view_card, styleType);

            // Settings of layout style
            if (styleChanged) {
                // Reset previous margins
                layoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(context, 10));
                layoutParams.setMarginEnd(ScreenUtil.toPixelsFromDp(context, 10));
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;

                switch (styleType) {
                    case CARD_TYPE_BOTTOM_ROUNDED:
                        layoutParams.bottomMargin = ScreenUtil.toPixelsFromDp(context, 6);
                        // GradientDrawable radii come in x,y pairs for top-left, top-right,
                        // bottom-right and bottom-left, so the four leading zeros keep the top
                        // corners square and round only the bottom ones.
                        cardDrawable.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                        break;
                    case CARD_TYPE_TOP_ROUNDED:
                        layoutParams.topMargin = ScreenUtil.toPixelsFromDp(context, 6);
                        cardDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
                        break;
                    case CARD_TYPE_ROUNDED:
                        layoutParams.topMargin = ScreenUtil.toPixelsFromDp(context, 6);
                        layoutParams.bottomMargin = ScreenUtil.toPixelsFromDp(context, 6);
                        cardDrawable.setCornerRadius(cornerRadius);
                        break;
                    // Falls through to default, which only breaks; styles without a case keep
                    // whatever radii the reused drawable already had.
                    case CARD_TYPE_SQUARE:
                        cardDrawable.setCornerRadius(0);
                    default:
                        break;
                }

                setLayoutParams(layoutParams);
            }

            setBackground(cardDrawable);
            // The background drawable rounds only its own painting, so for the fully rounded shape
            // the first child is clipped to a rounded outline too. That outline is computed from
            // this container's width and height and the current cornerRadius each time it is
            // queried.
            if (styleType == CARD_TYPE_ROUNDED) {
                // 给一层Child添加outline裁减达到圆角的效果
                View outlineProvider = getChildAt(0);
                if (outlineProvider != null) {
                    outlineProvider.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, getWidth(), getHeight(), cornerRadius);
                        }
                    });
                    outlineProvider.setClipToOutline(true);
                }
            } else {
                View outlineProvider = getChildAt(0);
                if (outlineProvider != null) {
                    outlineProvider.setClipToOutline(false);
                }
            }

            // Older releases use the platform elevation shadow; newer ones redraw so that draw
            // paints the stroke shadow for the new style.
            if (!shadowSupported) {
                // 如果是低版本，则设置原始的elevation
                setElevation(ScreenUtil.toPixelsFromDp(getContext(), 1));
            } else {
                // High version invalidate self
                invalidate();
            }
        }
    }

    /**
     * Container-mode setup; shadowSupported stays false and no paint is created.
     */
    public final void initContainerView() {
        backgroundColor = AppContext.getContext().getResources().getColor(R.color.color_dynamic_card);

        nightMode = SkinManager.getInstance().isNightMode();

        setClipChildren(false);
    }

    /**
     * Card-mode setup. strokePaint and cardRect are created only on API levels above O_MR1, and
     * draw touches them only when shadowSupported is true, which is set in the same branch.
     */
    public final void initCardView() {
        backgroundColor = AppContext.getContext().getResources().getColor(R.color.color_dynamic_card);

        cornerRadius = ScreenUtil.toPixelsFromDp(context, 3);
        nightMode = SkinManager.getInstance().isNightMode();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            shadowSupported = true;

            strokeWidth = ScreenUtil.toPixelsFromDp(context, 1);
            shadowWidth = ScreenUtil.toPixelsFromDp(context, 3);

            shadowColor = getShadowColor();

            strokePaint = new Paint();
            strokePaint.setColor(shadowColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);

            cardRect = new RectF();
        }
    }

    /**
     * 设置自定义阴影颜色
     *
     * @param selectedShadowColorLight shadow color used in day mode
     * @param selectedShadowColorDark  shadow color used in night mode
     */
    public void setSelectedShadowColors(int selectedShadowColorLight, int selectedShadowColorDark) {
        customShadowSet = true;

        this.selectedShadowColorLight = selectedShadowColorLight;
        this.selectedShadowColorDark = selectedShadowColorDark;

        shadowColor = getShadowColor();
    }

    @Override
    public void onMeasure(int maxWidthMeasureSpec, int maxHeightMeasureSpec) {
        super.onMeasure(maxWidthMeasureSpec, maxHeightMeasureSpec);
    }

    /**
     * Paints the shadow before super.draw so the background and children land on top of it. Only
     * cardType 0, API levels above O_MR1 and a non-zero styleType reach the switch, and styles 5
     * to 7 match no case there. The paint is reset on each frame so changes to shadowColor or
     * shadowWidth take effect.
     */
    @Override
    public void draw(Canvas canvas) {
        // No need to draw shadow in low version, in container mode or without a style
        if (cardType != CARD_TYPE_PLAIN || !shadowSupported || styleType == CARD_TYPE_PLAIN) {
            super.draw(canvas);
            return;
        }

        int bottom = getHeight();
        int right = getWidth();

        strokePaint.setColor(shadowColor);
        strokePaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);

        switch (styleType) {
            case CARD_TYPE_ROUNDED:
                drawRoundRectShadow(canvas, right, bottom);
                break;
            case CARD_TYPE_SQUARE:
                drawSideLines(canvas, right, bottom);
                break;
            case CARD_TYPE_TOP_ROUNDED:
                drawTopRoundedBorder(canvas, right, bottom);
                break;
            case CARD_TYPE_BOTTOM_ROUNDED:
                drawBottomRoundedBorder(canvas, right, bottom);
                break;
        }
        super.draw(canvas);
    }

    /**
     * Strokes a rounded rectangle inset by strokeWidth from each edge; for a 200x100 view with
     * strokeWidth 3, the rectangle runs from (3,3) to (197,97).
     */
    private void drawRoundRectShadow(Canvas canvas, int right, int bottom) {
        strokePaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
        cardRect.left = strokeWidth;
        cardRect.top = strokeWidth;
        cardRect.right = right - strokeWidth;
        cardRect.bottom = bottom - strokeWidth;

        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, strokePaint);
    }

    /**
     * Draws only the left and right edges, starting half the shadow width from the top; with
     * shadowWidth 7, integer division gives 3.
     */
    private void drawSideLines(Canvas canvas, int right, int bottom) {
        canvas.drawLine(strokeWidth, shadowWidth / 2, strokeWidth, bottom, strokePaint);
        canvas.drawLine(right - strokeWidth, shadowWidth / 2, right - strokeWidth, bottom, strokePaint);
    }

    /**
     * Builds an open path with no bottom edge. From the bottom-left it climbs to the left arc,
     * which starts at its leftmost point (-180) and sweeps 90 degrees clockwise to the top. The
     * next arcTo joins with a straight top edge and sweeps from the top (-90) to the rightmost
     * point, and a line finishes down the right side.
     */
    private void drawTopRoundedBorder(Canvas canvas, int right, int bottom) {
        Path path = new Path();

        // 绘制左上角圆弧边框
        path.moveTo(strokeWidth, bottom);
        path.arcTo(new RectF(strokeWidth, strokeWidth, strokeWidth + 2 * cornerRadius, strokeWidth + 2 *
                cornerRadius), -180, 90, false);

        // 绘制右上角圆弧边框
        path.arcTo(new RectF(right - strokeWidth - 2 * cornerRadius, strokeWidth, right - strokeWidth, strokeWidth
                + 2 * cornerRadius), -90, 90, false);
        path.lineTo(right - strokeWidth, bottom);

        canvas.drawPath(path, strokePaint);
    }

    /**
     * Mirror of drawTopRoundedBorder with no top edge. Negative sweeps turn counter-clockwise, so
     * the left arc runs from its leftmost point down to its bottom (90), and the right arc runs
     * from its bottom up to its rightmost point (0) before the line rises to shadowWidth / 2.
     */
    private void drawBottomRoundedBorder(Canvas canvas, int right, int bottom) {
        Path path = new Path();

        // 绘制左下角圆弧边框
        path.moveTo(strokeWidth, shadowWidth / 2);
        path.arcTo(new RectF(strokeWidth, bottom - 2 * cornerRadius - strokeWidth, strokeWidth + 2 * cornerRadius,
                bottom - strokeWidth), -180, -90, false);

        // 绘制右下角圆弧边框
        path.arcTo(new RectF(right - strokeWidth - 2 * cornerRadius, bottom - strokeWidth - 2 * cornerRadius, right
                - strokeWidth, bottom - strokeWidth), 90, -90, false);
        path.lineTo(right - strokeWidth, shadowWidth / 2);

        canvas.drawPath(path, strokePaint);
    }

    /**
     * Chooses among four colors by nightMode and customShadowSet; callers must update nightMode
     * first, as the style methods do, for the result to match the current theme.
     */
    private int getShadowColor() {
        if (nightMode) {
            return customShadowSet ? selectedShadowColorDark : 0x99000000;
        }
        return customShadowSet ? selectedShadowColorLight : 0xFFCCCCCC;
    }

    /**
     * Takes dp and converts it to pixels; draw applies it to the paint on the next frame, and only
     * initCardView sets it otherwise.
     */
    public void setCustomShadowWidth(int width) {
        shadowWidth = ScreenUtil.toPixelsFromDp(context, width);
    }

}
