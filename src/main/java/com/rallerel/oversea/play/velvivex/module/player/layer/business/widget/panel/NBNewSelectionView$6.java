/*
 * Load-more listener for the bottom selection list, built like the top-list listener. onLoadMore
 * and onLoadMoreFront each build an AspectJ join point and hand an invoker closure to
 * LibTryCatchRuntimeAspect, and loadMoreBody and loadMoreFrontBody do the work. Each body needs
 * the view's float ad loader and bottom module. It sets listType to 2 and asks the loader for more
 * items of the bottom module's data type, passing false from onLoadMore and true from
 * onLoadMoreFront.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 *描述:底部列表加载更多
 */
class NBNewSelectionView$6 extends PlayerNestRecyclerView.LoadMoreListener {
    public final NBNewSelectionView selectionView;

    public NBNewSelectionView$6(NBNewSelectionView this$0) {
        this.selectionView = this$0;
    }
    @Override
    @WithTryCatchRuntime
    public void onLoadMore() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointLoadMore,this,this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NewSelectionViewSixInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ passes any Throwable on unchanged, checked ones included, because the
            // generic cast is erased at run time.
            throw rethrow$(undeclared$);
        }
    }
    public static JoinPoint.StaticPart joinPointLoadMore;
    static {
        // Both static parts are set here when the class loads. joinPointLoadMoreFront is declared
        // later with no initializer, so the assignment survives; adding an initializer would
        // overwrite it after this block runs.
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory
                factory = new Factory("NBNewSelectionView.java", NBNewSelectionView$6.class);
        joinPointLoadMore = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMore",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel" +
                        ".NBNewSelectionView$6", "", "", "", "void"), 623);
        joinPointLoadMoreFront = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMoreFront",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel" +
                        ".NBNewSelectionView$6", "", "", "", "void"), 632);
    }
    public static JoinPoint.StaticPart joinPointLoadMoreFront;
    public static final void loadMoreBody(NBNewSelectionView$6 listener, JoinPoint joinPoint) {
        if (NBNewSelectionView.getFloatAdLoader(listener.selectionView) != null && NBNewSelectionView.getBottomModule(listener.selectionView) != null) {
            // listType becomes 2 before the request, and the same 2 is passed as the request's
            // last argument.
            listener.selectionView.listType = 2;
            NBNewSelectionView.getFloatAdLoader(listener.selectionView).msgSelectionLoadMore(null, NBNewSelectionView.getBottomModule(listener.selectionView),
                    NBNewSelectionView.getBottomModule(listener.selectionView).getDataType(), false, 2);
        }
    }
    @Override
    @WithTryCatchRuntime
    public void onLoadMoreFront() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointLoadMoreFront,this,this);
            // NewSelectionViewSixAltInvoker serves onLoadMoreFront, while
            // NewSelectionViewSixInvoker serves onLoadMore; both receive the listener and its join
            // point.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NewSelectionViewSixAltInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }

    }
    public static final void loadMoreFrontBody(NBNewSelectionView$6 listener, JoinPoint joinPoint) {
        if (NBNewSelectionView.getFloatAdLoader(listener.selectionView) != null && NBNewSelectionView.getBottomModule(listener.selectionView) != null) {
            listener.selectionView.listType = 2;
            // Differs from loadMoreBody only in passing true as the fourth argument.
            NBNewSelectionView.getFloatAdLoader(listener.selectionView).msgSelectionLoadMore(null, NBNewSelectionView.getBottomModule(listener.selectionView),
                    NBNewSelectionView.getBottomModule(listener.selectionView).getDataType(), true, 2);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
