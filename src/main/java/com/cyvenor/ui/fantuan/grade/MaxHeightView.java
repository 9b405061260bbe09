/*
 * FrameLayout that caps its own measured height. The constructors that take attributes first read
 * an absolute maxHeight and a maxHeightRatio from XML. Every constructor then turns these into one
 * final pixel cap based on the default display height. Both steps go through AroundClosure objects
 * handed to LibTryCatchRuntimeAspect, which calls the static applyAttrs and applyMaxHeight bodies.
 * onMeasure then clamps any height spec above the cap, so the order is fixed: attributes first,
 * then init, then measure.
 */
package com.cyvenor.ui.fantuan.grade;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MaxHeightView extends FrameLayout {
    /**
     * Fraction of the screen height used as the cap; with the default 0.6 and a 2000 px display,
     * the cap is 1200 px.
     */
    private static final float DEFAULT_RATIO = 0.6f;
    private static final float DEFAULT_HEIGHT = 0;

    private float maxHeightRatio = DEFAULT_RATIO;
    /**
     * A value of 0 or less means no absolute height was given, and applyMaxHeight then uses the
     * ratio alone.
     */
    private float maxHeight = DEFAULT_HEIGHT;

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightView(Context context) {
        super(context);
        // No AttributeSet here, so initAttrs is skipped and both fields keep their defaults,
        // giving a cap of 0.6 times the screen height.
        init();
    }

    @WithTryCatchRuntime
    private void initAttrs(Context context, AttributeSet attrs) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(initAttrsJoinPoint, this, this, context, attrs);
            // Builds the join point for this call and passes the closure to the aspect's
            // excuteWithTryCatch; the aspect, not this method, decides when InitAttrsClosure.run
            // calls applyAttrs.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InitAttrsClosure(new Object[]{this, context, attrs, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Sends any Throwable on to the caller unchanged, checked ones included, without
            // declaring it.
            throw rethrow(throwable);
        }
    }

    /* 配置Attr属性 */
    static final void applyAttrs(MaxHeightView object, Context context, AttributeSet attrs, JoinPoint joinPoint) {
        // Reads only the attributes declared in the MaxHeightView styleable; the array must be
        // recycled after use, as done below.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);

        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            // getIndex returns the position within the styleable array, so 0 and 1 are the first
            // two attributes declared there; reordering the declaration would swap which field
            // each one sets.
            int attr = array.getIndex(i);
            if (attr == 0) {
                object.maxHeight = array.getDimension(attr, DEFAULT_HEIGHT);
            } else if (attr == 1) {
                object.maxHeightRatio = array.getFloat(attr, DEFAULT_RATIO);
            }
        }
        /* 释放资源 */
        array.recycle();
    }

    @WithTryCatchRuntime
    private void init() {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(initJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ApplyMaxHeightClosure(new Object[]{this, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void applyMaxHeight(MaxHeightView object, JoinPoint joinPoint) {
        // Example with a 2000 px display and ratio 0.6: no XML height gives 1200; an XML height of
        // 1500 becomes min(1500, 1200) = 1200; an XML height of 800 stays 800.
        if (object.maxHeight <= DEFAULT_HEIGHT) {
            object.maxHeight = object.maxHeightRatio * object.getScreenHeight(object.getContext());
        } else {
            // 添加maxHeightRatio配置,存在默认配置时,取小值(maxHeight不能超过屏幕高度的maxHeightRatio)
            object.maxHeight = Math.min(object.maxHeight, object.maxHeightRatio * object.getScreenHeight(object.getContext()));
        }
    }

    /**
     * Returns the height of the default display in pixels, taken from the window manager of the
     * given context.
     */
    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // All three modes apply the same rule: a size above the cap is cut down to the cap, and
        // the cast drops any fraction, so a cap of 1200.7 gives 1200.
        if (heightMode == MeasureSpec.EXACTLY && heightSize > maxHeight) {
            heightSize = (int) maxHeight;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED && heightSize > maxHeight) {
            heightSize = (int) maxHeight;
        }
        if (heightMode == MeasureSpec.AT_MOST && heightSize > maxHeight) {
            heightSize = (int) maxHeight;
        }

        // Keeps the original mode and changes only the size, so for example EXACTLY 1500 with a
        // 1200 cap is measured as EXACTLY 1200.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Throws the given throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Builds the static join-point parts when the class loads, before any constructor can
        // reach initAttrs or init, which pass them to Factory.makeJP.
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("MaxHeightView.java", MaxHeightView.class);
        // The signature records the private modifier (value 2 in java.lang.reflect.Modifier), the
        // method name, the declaring class, and the parameter types and names.
        initAttrsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initAttrs", "com.cyvenor.ui.fantuan.grade.MaxHeightView", "android.content.Context:android.util.AttributeSet", "context:attrs", "", "void"), 44);
        initJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "init", "com.cyvenor.ui.fantuan.grade.MaxHeightView", "", "", "", "void"), 61);
    }

    /**
     * These fields have no initializer, so the earlier static block's assignments survive; adding
     * = null here would run after that block and wipe them.
     */
    private static JoinPoint.StaticPart initAttrsJoinPoint;
    private static JoinPoint.StaticPart initJoinPoint;
}
