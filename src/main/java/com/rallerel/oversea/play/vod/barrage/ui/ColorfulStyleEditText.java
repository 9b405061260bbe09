/*
 * Draws an EditText that, when a hint is set and ConfigManager.isUsurpAe is true, sweeps a white
 * band left to right across gray text, posting a redraw 20 ms after each frame, unless typed text
 * and a CharacterStyle are both present, in which case the style is applied to the paint instead.
 * Each public override or setter builds an AspectJ JoinPoint, packs the view and its arguments
 * into an action object and hands it to LibTryCatchRuntimeAspect. The bodies sit in the static
 * Aspect methods, which take the view as obj, share its fields, and reach the base class only
 * through superOnDraw and superOnSelectionChanged.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.InputFilter;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import aopinternal.ArgConverter;
import aopreflect.JoinPointFactory;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;

import java.util.regex.Pattern;

/**
 * 提示文字带渐变扫光效果的自定义EditText
 * 特性:
 * 1. 显示渐变动画效果
 * 2. 支持自定义 CharacterStyle
 * 3. 提供 Emoji 过滤器
 * 4. 监听文本选择变化
 */
public class ColorfulStyleEditText extends AppCompatEditText {

    // 渐变效果参数
    public static final int TEXT_COLOR_GRAY = 0xFF333333;  //  灰色文本颜色
    /**
     * Same value as TEXT_COLOR_GRAY; it fills four of the five gradient stops, so only the band
     * around gradientOffset turns white.
     */
    public static final int GRADIENT_EDGE_COLOR = 0xFF333333;  //  渐变边缘颜色
    public static final int GRADIENT_CENTER_COLOR = Color.WHITE;  //  渐变中心颜色

    /**
     * Half-width of the white band as a fraction of the hint width; with offset 0.5 the stops fall
     * at 0.35, 0.5 and 0.65.
     */
    public static final float GRADIENT_SPREAD = 0.15f;  // 渐变扩散程度 (0.0 ~ 1.0)
    /**
     * Added to gradientOffset after each gradient frame; starting from 0 the offset first exceeds
     * 1.0 after about 143 steps, then wraps to 0.
     */
    public static final float GRADIENT_STEP = 0.007f;  // 渐变动画步进值
    /**
     * Delay passed to postInvalidateDelayed, so a full sweep of about 143 frames takes at least
     * roughly 2.9 seconds.
     */
    public static final long ANIMATION_DELAY_MS = 20L; // 动画间隔时间 (ms)

    /**
     * Null until setCharacterStyle is called; while null, even non-empty text is drawn by the else
     * branch of onDrawAspect.
     */
    public CharacterStyle characterStyle;

    // 匹配 Emoji 表情的正则表达式模式
    public static final Pattern EMOJI_PATTERN = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|" +      // U+1F000 ~ U+1F3FF
                    "[\ud83d\udc00-\ud83d\udfff]|" +      // U+1F400 ~ U+1F7FF
                    "[\u2600-\u27ff]",          // U+2600 ~ U+27FF
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
    );

    // Emoji 输入过滤器
    public InputFilter emojiFilter;

    // 渐变相关资源
    public LinearGradient gradientShader;

    /**
     * Reused on every gradient frame so no Rect is allocated while drawing; only its width is
     * read.
     */
    public Rect textBounds = new Rect();

    /**
     * Captured in initAspect before any gradient is installed. It is put back before every draw
     * so that a gradient from an earlier hint frame does not stick. Only the shader is restored.
     */
    public Shader originalShader;

    /**
     * Center of the white band as a fraction of the hint width, kept within 0..1; every
     * non-gradient draw sets it back to 0 so the next sweep restarts at the left edge.
     */
    public float gradientOffset = 0.0f;

    /**
     * Optional; when null, selection changes still reach the base class but no one else is told.
     */
    public OnSelectionChangedListener selectionListener;

    /**
     * Each constructor calls init only after the base constructor returns, so the paint already
     * exists when initAspect reads its shader.
     */
    public ColorfulStyleEditText(Context context) throws Throwable {
        super(context);
        init();
    }

    public ColorfulStyleEditText(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
        init();
    }

    public ColorfulStyleEditText(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 获取 EMOJI 表情字符的正则表达式模式
     * */
    public static Pattern getEmojiPattern() {
        return EMOJI_PATTERN;
    }

    /**
     * 初始化自定义 EDITTEXT
     */
    public static final void initAspect(ColorfulStyleEditText obj, JoinPoint joinPoint) {
        // If the paint had no shader this stores null, and restoring null later simply clears any
        // gradient from the paint.
        obj.originalShader = obj.getPaint().getShader();

        // 初始化 emoji 过滤器
        obj.emojiFilter = new EmojiFilter(obj);
    }

    /**
     * 绘制渐变效果
     * @param canvas 画布对象
     */
    public static final void onDrawAspect(ColorfulStyleEditText obj, Canvas canvas, JoinPoint joinPoint) {
        // With no Editable the base drawing runs as is; neither the paint shader nor
        // gradientOffset is touched.
        if (obj.getText() == null) {
            obj.superOnDraw(canvas);
            return;
        }

        // This branch needs both non-empty text and a style; typed text with no style falls to the
        // else branch below, as does an empty box.
        if (obj.getText().toString().length() != 0 && obj.characterStyle != null) {
            // 输入文本不为空时，应用字符样式后绘制
            obj.getPaint().setShader(obj.originalShader);
            // The shader was restored first, so a style that sets no shader draws with the
            // original one rather than a leftover gradient.
            obj.characterStyle.updateDrawState(obj.getPaint());
            obj.gradientOffset = 0.0f;
            obj.superOnDraw(canvas);
        } else {
            // 无文本显示 hint 内容时，先恢复原始着色器
            obj.getPaint().setShader(obj.originalShader);
            // A null hint or a false isUsurpAe flag means a plain draw; only the gradient path
            // posts a next frame, so the sweep stops as soon as another branch draws.
            if (obj.getHint() == null || !ConfigManager.getInstance().isUsurpAe()) {
                // 未启用渐变效果，直接绘制
                obj.gradientOffset = 0.0f;
                obj.superOnDraw(canvas);
            } else {
                // 启用渐变效果时，更新渐变偏移并重绘
                String hintText = obj.getHint().toString();
                // Measures the hint with the current paint; its pixel width becomes the gradient's
                // length along x.
                obj.getPaint().getTextBounds(hintText, 0, hintText.length(), obj.textBounds);

                // 计算渐变参数
                int hintWidth = obj.textBounds.width();
                // Clamping keeps the five stops ordered inside 0..1: at offset 0.05 they are 0, 0,
                // 0.05, 0.20, 1; at offset 0.95 they are 0, 0.80, 0.95, 1, 1.
                float leftStop = Math.max(obj.gradientOffset - GRADIENT_SPREAD, 0.0f);
                float rightStop = Math.min(obj.gradientOffset + GRADIENT_SPREAD, 1.0f);

                // 创建灰白渐变效果
                obj.gradientShader = new LinearGradient(
                        0, 0, hintWidth, 0,
                        new int[] {
                                GRADIENT_EDGE_COLOR,      // 左侧灰色
                                GRADIENT_EDGE_COLOR,      // 渐变边缘左
                                GRADIENT_CENTER_COLOR,    // 渐变中心白色
                                GRADIENT_EDGE_COLOR,      // 渐变边缘右
                                GRADIENT_EDGE_COLOR       // 右侧灰色
                        },
                        new float[] {
                                0.0f,
                                leftStop,
                                obj.gradientOffset,
                                rightStop,
                                1.0f
                        },
                        Shader.TileMode.REPEAT  // 重复平铺
                ) ;
                // Set only for this frame; the next onDrawAspect call restores originalShader
                // before choosing a branch.
                obj.getPaint().setShader(obj.gradientShader);

                // 应用渐变后重绘
                obj.superOnDraw(canvas);

                // 更新渐变偏移量，用于下一帧绘制
                obj.gradientOffset += GRADIENT_STEP;
                // For example 0.994 + 0.007 = 1.001 exceeds 1.0, so the band jumps back to the
                // left edge on the next frame.
                if (obj.gradientOffset > 1.0f) {
                    obj.gradientOffset = 0.0f;  // 重置渐变偏移
                }

                // 延迟重绘进行动画
                obj.postInvalidateDelayed(ANIMATION_DELAY_MS);
            }
        }
    }

    /**
     * 监听光标发生改变
     * @param selStart 新选择的起始位置
     * @param selEnd 新选择的结束位置
     */
    public static final void onSelectionChangedAspect(ColorfulStyleEditText obj, int selStart, int selEnd, JoinPoint joinPoint) {
        // 更新父类状态
        obj.superOnSelectionChanged(selStart, selEnd);

        // 通知外部监听器
        if (obj.selectionListener != null) {
            // Called after the base class has handled the change, with the same start and end
            // values.
            obj.selectionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    /**
     * 设置字符样式
     * @param spanStyle 要应用的字符样式对象
     */
    public static final void setCharacterStyleAspect(ColorfulStyleEditText obj, CharacterStyle spanStyle, JoinPoint joinPoint) {
        // 保存字符样式
        obj.characterStyle = spanStyle;
    }

    /**
     * 设置选择变化监听器
     * @param onSelectionChangedListener 监听器实现对象
     */
    public static final void setSelectionListenerAspect(ColorfulStyleEditText obj, OnSelectionChangedListener onSelectionChangedListener, JoinPoint joinPoint) {
        // Replaces any earlier listener; passing null stops the callbacks.
        obj.selectionListener = onSelectionChangedListener;
    }

    /**
     * 选择变化监听回调接口
     * 当用户通过触摸、键盘或程序调用等方式改变 editText 中的文本选择时触发
     */
    public interface OnSelectionChangedListener {
        /**
         * 当文本选择区域发生改变时调用
         * @param selStart 新选择区域的起始位置（光标开始位置）
         * @param selEnd 新选择区域的结束位置
         */
        void onSelectionChanged(int selStart, int selEnd);
    }


    /**
     * 初始化自定义编辑文本框
     */
    @WithTryCatchRuntime
    private void init() throws Throwable {
        // The JoinPoint gets this as both this and target with no arguments; the action array
        // holds the view in slot 0 and the JoinPoint in slot 1.
        ColorfulStyleEditTextAction action = new ColorfulStyleEditTextAction(new Object[]{this, JoinPointFactory.makeJoinPoint(INIT_POINTCUT, this, this)});
        // Every wrapper in this class hands its action to LibTryCatchRuntimeAspect through the
        // same linkClosureAndJoinPoint call.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(action.linkClosureAndJoinPoint(69648));
    }

    @Override
    @WithTryCatchRuntime
    public void onDraw(Canvas canvas) {
        // onDraw cannot declare checked exceptions, so any Throwable from the aspect call is
        // rethrown unchanged through sneakyRethrow instead of being wrapped.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ON_DRAW_POINTCUT, this, this, canvas);
            // The array order, view then canvas then JoinPoint, matches the parameter order of
            // onDrawAspect.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ColorfulStyleEditTextCanvasAction(new Object[]{this, canvas, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onSelectionChanged(int selStart, int selEnd) {
        try {
            // Both positions are boxed with ArgConverter.intObject, once for the JoinPoint and
            // again for the action array.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(ON_SELECTION_CHANGED_POINTCUT, this, this, ArgConverter.intObject(selStart), ArgConverter.intObject(selEnd));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ColorfulStyleEditTextSetAction(new Object[]{this, ArgConverter.intObject(selStart), ArgConverter.intObject(selEnd), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    /**
     * 设置自定义字符样式
     * @param style 要应用的 CharacterStyle 对象
     */
    @WithTryCatchRuntime
    public void setCharacterStyle(CharacterStyle style) throws Throwable {
        // Unlike onDraw, this setter declares Throwable, so no catch is needed around the aspect
        // call.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(SET_CHARACTER_STYLE_POINTCUT, this, this, style);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ColorfulStyleEditTextSpanAction(new Object[]{this, style, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) throws Throwable {
        // The listener goes both into the JoinPoint arguments and into slot 1 of the invoker
        // array.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(SET_SELECTION_LISTENER_POINTCUT, this, this, listener);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ColorfulStyleEditTextSetSelectionListenerInvoker(new Object[]{this, listener, joinPoint}).linkClosureAndJoinPoint(69648));
    }


//==================================================================================================================//

    /***
     *  AOP 切点处理
     * */

    public static JoinPoint.StaticPart INIT_POINTCUT;
    /**
     * Signature descriptions for the wrapped methods, filled once by the static initializer and
     * shared by all instances.
     */
    public static JoinPoint.StaticPart SET_CHARACTER_STYLE_POINTCUT;
    public static JoinPoint.StaticPart ON_DRAW_POINTCUT;
    public static JoinPoint.StaticPart ON_SELECTION_CHANGED_POINTCUT;
    public static JoinPoint.StaticPart SET_SELECTION_LISTENER_POINTCUT;

    static {
        // Runs when the class loads, before any constructor, so INIT_POINTCUT is set by the time
        // init builds its JoinPoint.
        initPointcuts();
    }

    private static void initPointcuts() {
        JoinPointFactory factory = new JoinPointFactory("ColorfulStyleEditText.java", ColorfulStyleEditText.class);
        // Parameter types and names are joined with ':', as in the onSelectionChanged entry below.
        INIT_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "init", "com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText", "", "", "", "void"), 77);
        SET_CHARACTER_STYLE_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "setCharacterStyle", "com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText", "android.text.style.CharacterStyle", "style", "", "void"), 95);
        ON_DRAW_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onDraw", "com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText", "android.graphics.Canvas", "canvas", "", "void"), 122);
        ON_SELECTION_CHANGED_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onSelectionChanged", "com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText", "int:int", "selStart:selEnd", "", "void"), 168);
        SET_SELECTION_LISTENER_POINTCUT = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "setOnSelectionChangedListener", "com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText", "com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText$OnSelectionChangedListener", "listener", "", "void"), 181);
    }

    /**
     * The cast to T is erased at run time, so the original Throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyRethrow(th), and the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * The static Aspect methods cannot use super, so these helpers expose the base class versions;
     * calling onDraw here instead would re-enter the wrapper.
     */
    private void superOnDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Like superOnDraw, lets onSelectionChangedAspect reach the base class without re-entering the
     * onSelectionChanged wrapper.
     */
    private void superOnSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    //==================================================================================================================//
}
