/*
 * Queues bubble locks on top of IndexPopLockList and holds back advancing while a special bubble
 * is at the head. Each public entry point builds an AspectJ join point from a static part made at
 * class load, packs itself, its arguments and that join point into a state array, and hands a
 * closure over it to LibTryCatchRuntimeAspect. The logic sits in the static Body methods, whose
 * parameters match those arrays. bubbleShowing and bubbleStayTime are set in addBubbleListBody and
 * cleared by checkStaytimeBody and BubbleShowLockListener.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class RalnotixBubblePopLockList extends IndexPopLockList {

    /**
     * Receives the bubble whose lock just unlocked; it is registered through
     * setBubbleShowListener.
     */
    public interface OnBubbleShowListener {
        @WithTryCatchRuntime
        void onBubbleShow(RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bean);
    }

    /**
     * There is one static part per wrapped method, and each is filled by initStaticParts when the
     * class is initialised, before any instance exists.
     */
    public static JoinPoint.StaticPart addBubbleListStaticPart;
    public static JoinPoint.StaticPart nextStaticPart;
    public static JoinPoint.StaticPart startStaticPart;
    public static JoinPoint.StaticPart checkStaytimeStaticPart;
    public static JoinPoint.StaticPart addImmediatelyBubbleStaticPart;

    /**
     * May be null; both lock listeners check for null before calling it.
     */
    public OnBubbleShowListener bubbleShowListener;
    /**
     * 特殊气泡是否正在展示
     */
    public boolean bubbleShowing;
    /**
     * 特殊气泡停留时长(毫秒)
     */
    public long bubbleStayTime;

    static {
        // Runs once at class initialisation, so the static parts exist before any wrapped method
        // builds a join point from them.
        initStaticParts();
    }

    // 初始化各切入方法的连接点静态信息
    public static void initStaticParts() {
        // Each signature gives the modifiers ("1" is the public flag), name, declaring type,
        // parameter types, parameter names, exceptions and return type as strings, so renaming or
        // retyping a wrapped method means editing its entry here by hand.
        Factory factory = new Factory("RalnotixBubblePopLockList.java", RalnotixBubblePopLockList.class);
        addBubbleListStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "addBubbleList", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixBubblePopLockList",
                "java.util.List", "list", "", "void"), 31);
        nextStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "next", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixBubblePopLockList", "", "",
                "", "boolean"), 59);
        startStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "start", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixBubblePopLockList", "", "",
                "", "boolean"), 73);
        checkStaytimeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "checkStaytime", "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixBubblePopLockList",
                "long", "missionTime", "", "void"), 93);
        addImmediatelyBubbleStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "addImmediatelyBubble",
                "com.rallerel.oversea.ralnotix.credit.bubble.RalnotixBubblePopLockList",
                "com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean$RalnotixCreditBubbleBean",
                "bubbleBean", "", "void"), 108);
    }

    /**
     * These static accessors let the lock listeners, which hold only a list reference, write the
     * flag and read the listener; setBubbleShowing returns the value it stored.
     */
    public static boolean setBubbleShowing(RalnotixBubblePopLockList list, boolean bubbleShowing) {
        list.bubbleShowing = bubbleShowing;
        return bubbleShowing;
    }

    public static OnBubbleShowListener getBubbleShowListener(RalnotixBubblePopLockList list) {
        return list.bubbleShowListener;
    }

    /**
     * A null or empty list adds nothing. Each entry becomes a BubbleLock keyed by its actionKey
     * with a BubbleShowLockListener and is appended through add. Elements are cast to
     * RalnotixCreditBubbleBean, so any other element type throws ClassCastException.
     */
    public static final void addBubbleListBody(RalnotixBubblePopLockList list, List bubbleList, JoinPoint joinPoint) throws Throwable {
        if (bubbleList != null && !bubbleList.isEmpty()) {
            for (RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bubbleBean : (List<RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean>) bubbleList) {
                if (bubbleBean.isSpecialBubble()) {
                    list.bubbleShowing = true;
                    // Converts minutes to milliseconds, so stayMinutes 3 gives 180000. When
                    // several special bubbles are present, the last one sets the stay time.
                    list.bubbleStayTime = bubbleBean.stayMinutes * 60000;
                }
                BubbleLock lock = new BubbleLock(bubbleBean.actionKey, new BubbleShowLockListener(list));
                lock.setBubble(bubbleBean);
                list.add(lock);
            }
        }
    }

    /**
     * Unlike addBubbleListBody, this sets neither bubbleShowing nor bubbleStayTime. Its lock uses
     * BubbleStartLockListener, so unlocking it never clears the special flag.
     */
    public static final void addImmediatelyBubbleBody(RalnotixBubblePopLockList list,
            RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bubbleBean, JoinPoint joinPoint) {
        BubbleLock lock = new BubbleLock(bubbleBean.actionKey, new BubbleStartLockListener(list));
        lock.setBubble(bubbleBean);
        IndexPopLock current = list.head;
        // An empty list takes the lock as its head and starts at once.
        if (current == null) {
            // 如果气泡列表是空的
            list.head = lock;
            list.start();
        } else if (current instanceof BubbleLock && ((BubbleLock) current).isSpecial()) {
            // When the special head is still available, the new bubble becomes the head and start
            // runs on it. A special head that is no longer available keeps its place, and the new
            // bubble waits right behind it.
            if (list.head.isAvailable()) {
                // 正处于特殊气泡, 新气泡插入并立即触发
                list.insertHead(lock);
                list.start();
            } else {
                list.insertAfterHead(lock);
            }
        } else {
            // 二次添加的气泡都放在头部之后，等待下一次触发
            list.insertAfterHead(lock);
        }
    }

    /**
     * missionTime must be in milliseconds, like bubbleStayTime. Example: with a stay of 180000, a
     * missionTime of 200000 forces a special head to start and clears bubbleShowing, while 100000
     * changes nothing. If no special bubble has set bubbleStayTime, it is 0 and any non-negative
     * missionTime passes.
     */
    public static final void checkStaytimeBody(RalnotixBubblePopLockList list, long missionTime, JoinPoint joinPoint) throws Throwable {
        if (missionTime >= list.bubbleStayTime) {
            IndexPopLock current = list.head;
            // 处于特殊气泡, 强制开启
            if (current instanceof BubbleLock && ((BubbleLock) current).isSpecial()) {
                list.head.forceStart();
            }
            // 特殊气泡展示完毕
            list.bubbleShowing = false;
        }
    }

    /**
     * Drops a finished head first, so the check below looks at the bubble that would come next. A
     * special one blocks advancing by returning false; otherwise the superclass decides, including
     * when the head is null.
     */
    public static final boolean nextBody(RalnotixBubblePopLockList list, JoinPoint joinPoint) throws Throwable {
        IndexPopLock current = list.head;
        // 自动移除执行完毕的气泡信息
        if (current != null && !current.isAvailable()) {
            list.remove(list.head);
        }
        IndexPopLock next = list.head;
        // 特殊气泡显示中
        if (next instanceof BubbleLock && ((BubbleLock) next).isSpecial()) {
            return false;
        }
        return list.superNext();
    }

    /**
     * Returns false without starting while the head is special; otherwise the superclass start
     * runs, including on an empty list.
     */
    public static final boolean startBody(RalnotixBubblePopLockList list, JoinPoint joinPoint) throws Throwable {
        IndexPopLock current = list.head;
        // 特殊气泡显示中
        if (current instanceof BubbleLock && ((BubbleLock) current).isSpecial()) {
            return false;
        }
        return list.superStart();
    }

    @WithTryCatchRuntime
    public void addBubbleList(List<RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean> list) {
        try {
            // Every wrapped method follows this pattern: the state array mirrors the parameters of
            // the matching Body method in order, ending with the join point, and any Throwable
            // that escapes is rethrown unchecked.
            JoinPoint joinPoint = Factory.makeJP(addBubbleListStaticPart, this, this, list);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, list, joinPoint};
            aspect.excuteWithTryCatch(new AddBubbleListCall(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void addImmediatelyBubble(RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bubbleBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addImmediatelyBubbleStaticPart, this, this, bubbleBean);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, bubbleBean, joinPoint};
            aspect.excuteWithTryCatch(new AddImmediatelyBubbleCall(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void checkStaytime(long missionTime) {
        try {
            // The long is boxed for both the join point and the state array.
            JoinPoint joinPoint = Factory.makeJP(checkStaytimeStaticPart, this, this, Conversions.longObject(missionTime));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, Conversions.longObject(missionTime), joinPoint};
            aspect.excuteWithTryCatch(new CheckStaytimeCall(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public boolean next() {
        try {
            JoinPoint joinPoint = Factory.makeJP(nextStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The closure's Object result is unboxed back into the boolean that next must return.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new NextCall(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public boolean start() {
        try {
            JoinPoint joinPoint = Factory.makeJP(startStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new StartCall(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isBubbleShowing() {
        return bubbleShowing;
    }

    public void setBubbleShowListener(OnBubbleShowListener bubbleShowListener) {
        this.bubbleShowListener = bubbleShowListener;
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so any Throwable, checked or not, leaves
        // without a throws clause; the declared return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * The static Body methods cannot use super on another instance, so these private bridges reach
     * the IndexPopLockList versions of next and start, skipping this class's overrides and their
     * special-bubble checks.
     */
    private boolean superNext() {
        try {
            return super.next();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean superStart() {
        try {
            return super.start();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
