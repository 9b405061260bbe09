/*
 * ViewPager that takes the height of its tallest child and, through its parent class, ignores
 * swipes unless enabled. onMeasure does not measure inline: it packs its arguments and a join
 * point built from the static pointcut into an ExecutionInvoker and hands it to
 * LibTryCatchRuntimeAspect. measureToTallestChild holds the sizing logic and ends in
 * super$onMeasure with an exact height.
 */
package com.rallerel.oversea.live.erlang.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import closure.ExecutionInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ErlangDynamicHeightViewPager extends ErlangViewPagerNoScroll {

    public ErlangDynamicHeightViewPager(@NonNull Context context) {
        super(context);
    }

    @WithTryCatchRuntime
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        try {
            // Both specs are boxed because join point arguments are Objects; pointcut is already
            // set here because the static block runs before any instance exists.
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this,
                    Conversions.intObject(widthMeasureSpec), Conversions.intObject(heightMeasureSpec));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Order is instance, width spec, height spec, join point, matching
            // measureToTallestChild's parameters.
            Object[] args = {this, Conversions.intObject(widthMeasureSpec), Conversions.intObject(heightMeasureSpec), joinPoint};
            // the measuring itself runs in measureToTallestChild through the aspect
            aspect.excuteWithTryCatch(new ExecutionInvoker(args).e(69648));
        } catch (Throwable throwable) {
            // The aspect call declares Throwable; rethrow$ lets it leave an onMeasure that
            // declares no checked exceptions, unwrapped.
            throw rethrow$(throwable);
        }
    }

    public ErlangDynamicHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static description of the onMeasure execution, built once in ajc$preClinit and shared by the
     * join point of every instance.
     */
    public static JoinPoint.StaticPart pointcut;

    private static void ajc$preClinit() {
        Factory edit = new Factory(
                "ErlangDynamicHeightViewPager.java",
                ErlangDynamicHeightViewPager.class);
        pointcut = edit.makeSJP("method-execution",
                edit.makeMethodSig("4", "onMeasure",
                        "com.rallerel.oversea.live.erlang.gift.widget.ErlangDynamicHeightViewPager", "int:int",
                        "widthMeasureSpec:heightMeasureSpec", "", "void"),
                30);
    }

    static {
        ajc$preClinit();
    }

    // sizes the pager to the height of its tallest child
    public static final void measureToTallestChild(ErlangDynamicHeightViewPager erlangDynamicHeightViewPager, int i, int i2, JoinPoint joinPoint) {
        int maxHeight = 0;
        // Each child is measured with the pager's width spec and an UNSPECIFIED height so it
        // reports its natural height; children of 200, 480 and 320 px give maxHeight 480.
        for (int index = 0; index < erlangDynamicHeightViewPager.getChildCount(); index++) {
            View view = erlangDynamicHeightViewPager.getChildAt(index);
            view.measure(i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();
            if (height > maxHeight) {
                maxHeight = height;
            }
        }
        // With no children maxHeight stays 0, so the pager is measured at EXACTLY zero height.
        erlangDynamicHeightViewPager.super$onMeasure(i, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the static measuring method reach ViewPager's own onMeasure, which static code
        // cannot call through super.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
