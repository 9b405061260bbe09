/*
 * Shows one corner label for a media item. The constructor reads four corner radii and default
 * text and background colors from XML attributes, then inflates a layout holding one TextView.
 * setData later fills that TextView from a CornerLabelStyle2. Text and background colors come from
 * the data's strings; an empty string falls back to the XML default, then to a fixed color. The
 * background is a GradientDrawable using the stored radii, mirrored for right-to-left layouts.
 * setData relies on cornerText, which init sets during construction.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.brightness.FlipUtil;
import res.R;
import app.util7.ColorUtils2;
import app.util7.ScreenUtil;

/**
 * @desc : NB播放器 视频角标View
 */
public class NBPlayerVideoCornerView extends SkinnableLinearLayout {

    /**
     * Radii in pixels, as converted by getDimension; each is 0 when the attribute is absent, and
     * zero or negative values become 0 when the background is built.
     */
    public float leftBottomRadius;
    public float rightBottomRadius;
    public float leftTopRadius;
    public float rightTopRadius;

    /**
     * Colors from XML, where -1 means the attribute was not set; the color getters check for -1 to
     * choose between this value and the fixed fallback.
     */
    public int defaultFontColor;
    public int defaultBackgroundColor;

    public NBPlayerVideoCornerView(Context context) {
        // Null attributes make every radius read as 0 and both default colors as -1.
        this(context, null);
    }

    public NBPlayerVideoCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBPlayerVideoCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.NBPlayerVideoCornerView
        );

        leftBottomRadius = typedArray.getDimension(R.styleable.NBPlayerVideoCornerView_leftBottomRadius, 0f);
        rightBottomRadius = typedArray.getDimension(R.styleable.NBPlayerVideoCornerView_rightBottomRadius, 0f);
        leftTopRadius = typedArray.getDimension(R.styleable.NBPlayerVideoCornerView_leftTopRadius, 0f);
        rightTopRadius = typedArray.getDimension(R.styleable.NBPlayerVideoCornerView_rightTopRadius, 0f);

        defaultFontColor = typedArray.getColor(R.styleable.NBPlayerVideoCornerView_defaultFontColor, -1);
        defaultBackgroundColor = typedArray.getColor(R.styleable.NBPlayerVideoCornerView_defaultBackgroundColor, -1);

        // Recycled once its values are copied into the fields, before init runs.
        typedArray.recycle();
        init();
    }

    /**
     * 角标文本
     */
    public TextView cornerText;

    /**
     * 初始化View
     */
    @WithTryCatchRuntime
    private void init() {
        // With attachToRoot true, the inflated views become children of this LinearLayout, so
        // findViewById on the next line can reach the text view.
        LayoutInflater.from(getContext()).inflate(R.layout.nb_player_corner_view_layout, this, true);
        cornerText = (TextView) findViewById(R.id.corner_single_text);
    }

    /**
     * 填充数据
     */
    @WithTryCatchRuntime
    public void setData(PlayInfoData.Template.Module.Medias.MediaItem.CornerLabelStyle2 data) {
        // Null data hides the whole label with GONE, so it also takes no space in the parent.
        if (data == null) {
            this.setVisibility(GONE);
            return;
        }
        // Both this view and the text are made visible again, since an earlier null call may have
        // hidden them.
        this.setVisibility(VISIBLE);
        cornerText.setVisibility(VISIBLE);
        cornerText.setText(data.getFont());
        cornerText.setTextColor(getFontColor(data.getFontColor()));
        // A new drawable is built on every call, so a changed color or layout direction takes
        // effect each time data is set.
        cornerText.setBackground(createNewRuleBg(getNewBackgroundColor(data.getColor())));
    }

    /**
     * 创建背景，isAllAngle 为 true 时四角都为圆角，否则只有右侧两角为圆角
     */
    @WithTryCatchRuntime
    private GradientDrawable createBg(int color, boolean isAllAngle) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (color != 0) {
            gradientDrawable.setColor(color);
        }
        int radius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f);
        float[] cornerRadiusArray = null;
        if (isAllAngle) {
            cornerRadiusArray = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        } else {
            cornerRadiusArray = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
        }
        gradientDrawable.setCornerRadii(cornerRadiusArray);
        return gradientDrawable;
    }

    /**
     * 创建新规则背景
     */
    @WithTryCatchRuntime
    private GradientDrawable createNewRuleBg(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A zero color (fully transparent) is skipped, which leaves the drawable with no fill
        // color.
        if (color != 0) {
            gradientDrawable.setColor(color);
        }
        // Radii are cut to whole pixels, e.g. 5.7 becomes 5, and a zero or negative value becomes
        // 0.
        int leftTopRadius = (0f < this.leftTopRadius) ? (int) this.leftTopRadius : 0;
        int rightTopRadius = (0f < this.rightTopRadius) ? (int) this.rightTopRadius : 0;
        int leftBottomRadius = (0f < this.leftBottomRadius) ? (int) this.leftBottomRadius : 0;
        int rightBottomRadius = (0f < this.rightBottomRadius) ? (int) this.rightBottomRadius : 0;

        float[] cornerRadiusArray = null;
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left; in right-to-left mode left and right swap, so leftTopRadius 8 puts an 8px
        // curve at the top-right.
        if (FlipUtil.isRtl(null)) {
            // 右上、左上、左下、右下
            cornerRadiusArray = new float[]{
                    rightTopRadius, rightTopRadius,
                    leftTopRadius, leftTopRadius,
                    leftBottomRadius, leftBottomRadius,
                    rightBottomRadius, rightBottomRadius
            };
        } else {
            // 左上、右上、右下、左下
            cornerRadiusArray = new float[]{
                    leftTopRadius, leftTopRadius,
                    rightTopRadius, rightTopRadius,
                    rightBottomRadius, rightBottomRadius,
                    leftBottomRadius, leftBottomRadius
            };
        }
        gradientDrawable.setCornerRadii(cornerRadiusArray);
        return gradientDrawable;
    }

    /**
     * 获取文字颜色
     */
    @WithTryCatchRuntime
    private int getFontColor(String fontColor) {
        if (TextUtils.isEmpty(fontColor)) {
            // An empty string uses the XML default unless it is -1, and then the fixed fallback.
            return defaultFontColor != -1 ? defaultFontColor : Color.parseColor("#804919");
        }
        // A non-empty string is parsed with the fixed fallback passed in, not defaultFontColor.
        return ColorUtils2.parseColorOrDefault(fontColor, Color.parseColor("#804919"));
    }

    /**
     * 获取新规则背景颜色
     */
    @WithTryCatchRuntime
    private int getNewBackgroundColor(String color) {
        if (TextUtils.isEmpty(color)) {
            // Same rule as the font color: XML default first, fixed fallback when it is -1.
            return defaultBackgroundColor != -1 ? defaultBackgroundColor : Color.parseColor("#F6C371");
        }
        return ColorUtils2.parseColorOrDefault(color, Color.parseColor("#F6C371"));
    }
}
