package com.rallerel.oversea.me.view.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.oversea.me.data.CardData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import adcard.AdCardProvider;
import org.aspectj.runtime.reflect.Factory;

/**
 * One card of the me page. CardViewFactory makes the card for a module type; the page's adapter
 * asks it for its view once ({@link #getView()}: {@link #createView} then {@link #bindView}) and
 * binds each module bean to it with {@link #bindData}.
 */
public abstract class BaseCardView {

    // Static join point part of the woven getCommonBody
    public static JoinPoint.StaticPart getCommonBody;

    static {
        Factory factory = new Factory("BaseCardView.java", BaseCardView.class);
        getCommonBody = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getCommonBody", "com.rallerel.oversea.me.view.main.BaseCardView",
                        "com.rallerel.oversea.me.data.CardData$CardModuleData", "data", "", "java.lang.String"), 60);
    }

    public final Context context;
    /** The card's view, made once by {@link #getView()}. */
    public View view;
    /** The page that serves the ad cards and refreshes a card. */
    public AdCardProvider cardCallback;

    public BaseCardView(Context context) {
        this.context = context;
    }

    /** Makes the card's root view. */
    public abstract View createView(Context context);

    /** Finds the card's child views in its root view. */
    public abstract void bindView(View view);

    /** Shows one module bean. */
    public abstract void bindData(CardData.CardDataBean data);

    public View getView() {
        if (view == null) {
            view = createView(context);
            bindView(view);
        }
        return view;
    }

    /**
     * The report body that every card's exposure and click share: the entry's item id.
     */
    @WithTryCatchRuntime
    public static String getCommonBody(CardData.CardModuleData data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getCommonBody, null, null, data);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {data, joinPoint};
            return (String) aspectOf.excuteWithTryCatch(new ModuleCardInvoker(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }

    public static String moduleDataBody(CardData.CardModuleData data, JoinPoint joinPoint) {
        if (data == null) {
            return "";
        }
        return "itemid=" + (TextUtils.isEmpty(data.itemId) ? "" : data.itemId);
    }
}
