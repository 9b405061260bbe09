/*
 * Load-more listener for the top selection list. onLoadMore and onLoadMoreFront each wrap
 * themselves in an AspectJ join point and a closure run through LibTryCatchRuntimeAspect, and the
 * matching loadMoreBody and loadMoreFrontBody do the work. Each body needs the view's float ad
 * loader and top module. It sets listType to 1 and asks the loader for more items of the top
 * module's data type, passing false from onLoadMore and true from onLoadMoreFront.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 *描述:顶部列表加载更多
 */
class NBNewSelectionView$5 extends PlayerNestRecyclerView.LoadMoreListener {
    public final NBNewSelectionView selectionView;

    public NBNewSelectionView$5(NBNewSelectionView this$0) {
        this.selectionView = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onLoadMore() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointLoadMore,this,this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SelectionCloseCall(new Object[]{this, joinPoint}).e(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    public static JoinPoint.StaticPart joinPointLoadMore;
    static {
        // Sets both static parts when the class loads. joinPointLoadMoreFront is declared further
        // down without an initializer, so the value assigned here stays; adding an initializer
        // there would reset it after this block.
        initJoinPoints();
    }
    public static void initJoinPoints() {
        Factory
                factory = new Factory("NBNewSelectionView.java", NBNewSelectionView$5.class);
        joinPointLoadMore = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMore",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel" +
                        ".NBNewSelectionView$5", "", "", "", "void"), 600);
        joinPointLoadMoreFront = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMoreFront",
                "com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel" +
                        ".NBNewSelectionView$5", "", "", "", "void"), 609);
    }
    public static JoinPoint.StaticPart joinPointLoadMoreFront;
    public static final void loadMoreBody(NBNewSelectionView$5 listener, JoinPoint joinPoint) {
        if (NBNewSelectionView.getFloatAdLoader(listener.selectionView) != null && NBNewSelectionView.getTopModule(listener.selectionView) != null) {
            // Set before the request, and the same 1 is passed as the request's last argument.
            listener.selectionView.listType = 1;
            NBNewSelectionView.getFloatAdLoader(listener.selectionView).msgSelectionLoadMore(null, NBNewSelectionView.getTopModule(listener.selectionView),
                    NBNewSelectionView.getTopModule(listener.selectionView).getDataType(), false, 1);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLoadMoreFront() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointLoadMoreFront, this,this);
            // Uses NewSelectionViewFiveInvoker and linkClosureAndJoinPoint, where onLoadMore uses
            // SelectionCloseCall and e; both pass the listener and its join point with the same
            // number.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NewSelectionViewFiveInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    public static final void loadMoreFrontBody(NBNewSelectionView$5 listener, JoinPoint joinPoint) {
        if (NBNewSelectionView.getFloatAdLoader(listener.selectionView) != null && NBNewSelectionView.getTopModule(listener.selectionView) != null) {
            listener.selectionView.listType = 1;
            // Same request as loadMoreBody, except that the fourth argument is true.
            NBNewSelectionView.getFloatAdLoader(listener.selectionView).msgSelectionLoadMore(null, NBNewSelectionView.getTopModule(listener.selectionView),
                    NBNewSelectionView.getTopModule(listener.selectionView).getDataType(), true, 1);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
