/*
 * Draws the edit text either through a caller-supplied CharacterStyle or, when empty, with a white
 * highlight sweeping across the hint. onDraw picks the mode on each frame and, whenever getText()
 * is non-null, first restores the shader captured in init so one mode's shader does not carry into
 * the other. shineOffset holds the animation position between frames, and selection changes go to
 * one optional listener.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.InputFilter;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.regex.Pattern;

/**
 * 彩色炫酷输入框
 */
public class ColorfulStyleEditText extends AppCompatEditText {

    /** 镂空色 */
    public static final int EDGE_COLOR = 0xFF333333;

    /** 字体色 */
    public static final int TEXT_COLOR = 0XFF333333;

    /** 高光色 */
    public static final int HIGHLIGHT_COLOR = 0xFFFFFFFF;

    /** 高光宽度 */
    public static final float SHINE_WIDTH = 0.15f;

    /** 高光步长 */
    public static final float SHINE_STEP = 0.007f;

    /** 高光间隔 */
    public static final long SHINE_INTERVAL_MS = 20;

    /** EmojiPattern */
    public static final Pattern EMOJI_PATTERN = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /** 字体描边效果实现 */
    public CharacterStyle characterStyle;
    /** 画笔原始Shader缓存 */
    public Shader originalShader;
    /** Emoji表情过滤 */
    public InputFilter emojiFilter;
    /** 文本边框缓冲 */
    public Rect textBounds = new Rect();
    /** 高光渐变背景缓存 */
    public LinearGradient shineGradient;
    /** 高光位移 */
    public float shineOffset = 0F;

    /**
     * Called after the superclass has handled each selection change; null means nobody is
     * notified.
     */
    public OnSelectionChangedListener selectionListener;

    public ColorfulStyleEditText(Context context) {
        super(context);

        init();
    }

    public ColorfulStyleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ColorfulStyleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * 初始化
     */
    @WithTryCatchRuntime
    private void init() {
        // The paint's shader at construction, put back by onDraw before either branch draws.
        originalShader = getPaint().getShader();
        emojiFilter = new EmojiFilter(this);
    }

    /**
     * 重绘
     */
    @Override
    @WithTryCatchRuntime
    public void onDraw(Canvas canvas) {
        if (getText() != null) {
            // Only non-empty text with a style set reaches the styled branch; otherwise the hint
            // shine or plain drawing is used.
            if (getText().toString().length() == 0 || characterStyle == null) {
                getPaint().setShader(originalShader);

                // 无内容时在提示文字上绘制流动高光
                if (getHint() != null && ConfigManager.getInstance().isHintShineEnabled()) {
                    String hint = getHint().toString();
                    getPaint().getTextBounds(hint, 0, hint.length(), textBounds);
                    int width = textBounds.width();

                    // The band spans SHINE_WIDTH either side of shineOffset, clamped to 0..1 so
                    // the gradient stops stay in order; offset 0.1 gives stops 0, 0, 0.1, 0.25, 1.
                    float gradientLeft = Math.max(shineOffset - SHINE_WIDTH, 0F);
                    float gradientRight = Math.min(shineOffset + SHINE_WIDTH, 1F);

                    // Runs from x 0 to the hint's measured width, so the stop positions are
                    // fractions of the hint, not of the view.
                    shineGradient = new LinearGradient(0, 0, width, 0,
                            new int[]{EDGE_COLOR, EDGE_COLOR, HIGHLIGHT_COLOR, EDGE_COLOR, EDGE_COLOR},
                            new float[]{0F, gradientLeft, shineOffset, gradientRight, 1F},
                            Shader.TileMode.REPEAT);
                    getPaint().setShader(shineGradient);

                    super.onDraw(canvas);

                    // Each step is 0.007, so offset passes 1 after 143 frames, about 2.9 s at the
                    // 20 ms interval, then wraps to 0.
                    shineOffset += SHINE_STEP;
                    if (shineOffset > 1F) {
                        shineOffset = 0F;
                    }

                    // This redraw keeps the animation going while this branch is taken; the return
                    // skips the second super.onDraw.
                    postInvalidateDelayed(SHINE_INTERVAL_MS);
                    return;
                }

                // Reset so the shine starts again from the left the next time it is shown.
                shineOffset = 0F;
            } else {
                getPaint().setShader(originalShader);
                // The style is applied on top of the restored shader, so whatever it sets on the
                // paint is what the text is drawn with.
                characterStyle.updateDrawState(getPaint());
                shineOffset = 0F;
            }
        }

        super.onDraw(canvas);
    }

    /**
     * 派发光标变化
     */
    @Override
    @WithTryCatchRuntime
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    /**
     * 实现样式
     */
    @WithTryCatchRuntime
    public void setCharacterStyle(CharacterStyle characterStyle) {
        // Only used from the next draw; nothing here invalidates the view.
        this.characterStyle = characterStyle;
    }

    /**
     * 设置光标监听器
     */
    @WithTryCatchRuntime
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int start, int end);
    }

    public static Pattern getEmojiPattern() {
        return EMOJI_PATTERN;
    }
}
