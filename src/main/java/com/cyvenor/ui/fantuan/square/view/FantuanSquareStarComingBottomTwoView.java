/*
 * A two-column row that inflates a layout with a left and a right
 * FantuanSquareStarComingBottomTwoItemView and fills both from a list. init and setData do not run
 * their logic inline. Each builds a join point, packs itself, its arguments and that join point
 * into a closure, and passes the closure to LibTryCatchRuntimeAspect, which invokes the matching
 * static AroundBody method. The static parts those join points need are made once in the static
 * initializer, and every constructor calls init.
 */
package com.cyvenor.ui.fantuan.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.entity.FantuanSquareStarListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class FantuanSquareStarComingBottomTwoView extends LinearLayout {
    /**
     * Created once by initStaticParts; Factory.makeJP pairs it with each call's arguments.
     */
    private static JoinPoint.StaticPart initStaticPart = null;
    private static JoinPoint.StaticPart setDataStaticPart = null;
    private View rootView;
    private FantuanSquareStarComingBottomTwoItemView leftView, rightView;

    static {
        initStaticParts();
    }

    // Join point descriptions handed to the try-catch aspect for init() and setData()
    private static void initStaticParts() {
        Factory factory = new Factory("FantuanSquareStarComingBottomTwoView.java",
                FantuanSquareStarComingBottomTwoView.class);
        // In the signature strings, "1" is the public modifier flag, followed by the name,
        // declaring type, parameter types, parameter names, exceptions and return type; the
        // trailing number is the source line recorded for the join point.
        initStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "init", "com.cyvenor.ui.fantuan.square.view.FantuanSquareStarComingBottomTwoView",
                "android.content.Context", "context", "", "void"), 51);
        setDataStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setData", "com.cyvenor.ui.fantuan.square.view.FantuanSquareStarComingBottomTwoView",
                "java.util.List:int", "livingList:postion", "", "void"), 58);
    }

    public FantuanSquareStarComingBottomTwoView(Context context) {
        super(context);
        init(context);
    }

    public FantuanSquareStarComingBottomTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FantuanSquareStarComingBottomTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public FantuanSquareStarComingBottomTwoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    // Body of init(), run by the try-catch aspect
    static final void initAroundBody(FantuanSquareStarComingBottomTwoView view, Context context, JoinPoint joinPoint) {
        // With this view as the root, the layout is attached to it and View.inflate returns the
        // view itself, so rootView is the same object as view.
        view.rootView = View.inflate(context, R.layout.item_fantuan_star_comming_two_bottom_view, view);
        view.leftView = (FantuanSquareStarComingBottomTwoItemView) view.rootView.findViewById(R.id.left_view);
        view.rightView = (FantuanSquareStarComingBottomTwoItemView) view.rootView.findViewById(R.id.right_view);
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        try {
            JoinPoint joinPoint = Factory.makeJP(initStaticPart, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, joinPoint};
            // linkClosureAndJoinPoint takes the join point from the last state slot, links this
            // closure to it and returns it, so joinPoint must stay last in args.
            aspect.excuteWithTryCatch(new FantuanSquareStarComingBottomTwoViewInitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns. The throw keyword is here only so the method needs no return
            // value, and checked throwables pass without a throws clause.
            throw rethrow(throwable);
        }
    }

    // Body of setData(), run by the try-catch aspect
    static final void setDataAroundBody(FantuanSquareStarComingBottomTwoView view, List livingList, int postion, JoinPoint joinPoint) {
        // Entries 0 and 1 are read with no size check, so a list of fewer than two throws
        // IndexOutOfBoundsException and any extra entries are ignored. The third argument is 0 for
        // the left item and 1 for the right.
        view.leftView.setData((FantuanSquareStarListEntity.DataBean) livingList.get(0), postion, 0);
        view.rightView.setData((FantuanSquareStarListEntity.DataBean) livingList.get(1), postion, 1);
    }

    @WithTryCatchRuntime
    public void setData(List<FantuanSquareStarListEntity.DataBean> livingList, int postion) {
        try {
            // postion is boxed with Conversions.intObject because join point arguments and closure
            // state are Object arrays.
            JoinPoint joinPoint = Factory.makeJP(setDataStaticPart, this, this, livingList, Conversions.intObject(postion));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match FantuanSquareStarComingBottomTwoViewSetDataClosure.run: view,
            // list, boxed position, then join point.
            Object[] args = {this, livingList, Conversions.intObject(postion), joinPoint};
            aspect.excuteWithTryCatch(new FantuanSquareStarComingBottomTwoViewSetDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public FantuanSquareStarComingBottomTwoItemView getLeftView() {
        return leftView;
    }

    public FantuanSquareStarComingBottomTwoItemView getRightView() {
        return rightView;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the throwable propagates unchanged.
        throw (T) thrown;
    }
}
