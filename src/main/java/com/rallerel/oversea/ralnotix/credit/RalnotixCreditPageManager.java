/*
 * Tracks the pages currently using the shared RalnotixInitManager and drives its lifecycle from
 * that set: the first page entered triggers init, later distinct pages trigger enter, every
 * destroy dismisses the manager's dialog, and once no tracked page remains it calls destroy. Each
 * public entry point builds a join point, packs itself, its argument and the join point into an
 * array and runs the matching invoker through the try-catch aspect, which calls back into the
 * static body. Pages are held weakly and compared with equals.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopreflect.JoinPointFactory;
import com.rallerel.oversea.ralnotix.init.RalnotixInitManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;

class RalnotixCreditPageManager {
    public static JoinPoint.StaticPart enterPagerPart;
    public static JoinPoint.StaticPart destroyPart;
    public static JoinPoint.StaticPart dismissDialogPart;

    /**
     * Weak references, so tracking a page does not keep it alive; references cleared by the
     * collector are pruned whenever enter or destroy scans the list.
     */
    public List<WeakReference<Object>> pages = new ArrayList<>();

    static {
        // Built once at class load, so every later join point can reuse these static parts.
        initStaticParts();
    }

    public RalnotixCreditPageManager() {}

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixCreditPageManager.java",
                RalnotixCreditPageManager.class);
        enterPagerPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "enterPager",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditPageManager",
                "java.lang.Object", "page", "", "void"), 26);
        destroyPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "destroy",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditPageManager",
                "java.lang.Object", "page", "", "void"), 78);
        dismissDialogPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "dismissDialog",
                "com.rallerel.oversea.ralnotix.credit.RalnotixCreditPageManager", "", "",
                "", "void"), 111);
    }

    // Body of destroy, run through the try-catch aspect.
    public static final void destroyBody(RalnotixCreditPageManager manager, Object page, JoinPoint joinPoint)
            throws Throwable {
        // The dialog is dismissed on every destroy, whether or not the page was tracked.
        manager.dismissDialog();
        Iterator<WeakReference<Object>> iterator = manager.pages.iterator();
        while (iterator.hasNext()) {
            WeakReference<Object> reference = iterator.next();
            Object pageObj = reference.get();
            // Cleared entries are removed as they are met. The scan goes on past the match, so
            // cleared entries after it are removed too.
            if (pageObj == null) {
                iterator.remove();
            } else if (pageObj.equals(page)) {
                iterator.remove();
                continue;
            }
        }
        // Also reached when the page was never tracked: if pruning cleared references empties the
        // list, shutdown still runs.
        if (manager.pages.isEmpty()) {
            manager.shutdownInit();
        }
    }

    // Body of dismissDialog, run through the try-catch aspect.
    public static final void dismissDialogBody(RalnotixCreditPageManager manager, JoinPoint joinPoint)
            throws Throwable {
        RalnotixInitManager.getInstance().dismissDialog();
    }

    // Body of enterPager, run through the try-catch aspect.
    public static final void enterPagerBody(RalnotixCreditPageManager manager, Object page, JoinPoint joinPoint)
            throws Throwable {
        // The emptiness check comes before pruning, so a list holding only cleared references
        // takes the enter path instead: one cleared entry plus page P leaves [P] and calls enter,
        // not init.
        if (manager.pages.isEmpty()) {
            manager.pages.add(new WeakReference<>(page));
            manager.startInit();
            return;
        }
        Iterator<WeakReference<Object>> iterator = manager.pages.iterator();
        while (iterator.hasNext()) {
            WeakReference<Object> reference = iterator.next();
            Object pageObj = reference.get();
            if (pageObj == null) {
                iterator.remove();
            } else if (pageObj.equals(page)) {
                // A page already tracked, judged by equals, is not added twice and triggers
                // nothing.
                return;
            }
        }
        manager.pages.add(new WeakReference<>(page));
        manager.enterInit();
    }

    public final void shutdownInit() throws Throwable {
        RalnotixInitManager.getInstance().destroy();
    }

    @WithTryCatchRuntime
    public void destroy(Object page) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(destroyPart, this, this, page);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // This order must match DestroyInvoker's indices: manager, page, join point.
        Object[] state = {this, page, joinPoint};
        aspect.excuteWithTryCatch(new DestroyInvoker(state).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void dismissDialog() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(dismissDialogPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.excuteWithTryCatch(new DismissDialogInvoker(state).linkClosureAndJoinPoint(69648));
    }

    public final void enterInit() throws Throwable {
        RalnotixInitManager.getInstance().enter();
    }

    @WithTryCatchRuntime
    public void enterPager(Object page) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(enterPagerPart, this, this, page);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, page, joinPoint};
        aspect.excuteWithTryCatch(new EnterPagerInvoker(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs the init manager's init by way of initialize; enter and shutdown go through enterInit
     * and shutdownInit instead.
     */
    public final void startInit() throws Throwable {
        initialize();
    }

    public final void initialize() throws Throwable {
        RalnotixInitManager.getInstance().init();
    }
}
