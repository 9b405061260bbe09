/*
 * Holds a LiveData list of side-bar items and routes getFeedList through an AspectJ join-point
 * path. The static block builds the join-point descriptor for getFeedList once, before any
 * instance exists. Each call then packs the receiver, columnId and a fresh join point into a
 * FeedListAction closure and hands it to LibTryCatchRuntimeAspect.
 */
package com.rallerel.oversea.ralnotix.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.oversea.ralnotix.feed.entity.CornuSideBarItem;
import com.rallerel.oversea.login.viewmodel.BaseLoginViewModel;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoints.JoinPointFactory;

import closures.FeedListAction;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class CornMainPagerViewModel extends BaseLoginViewModel {
    public static JoinPoint.StaticPart getFeedListPart;

    public MutableLiveData<List<CornuSideBarItem>> feedList = new MutableLiveData<>();

    static {
        ajc$preClinit();
    }

    public CornMainPagerViewModel(@NonNull Application application) {
        super(application);
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory;
        getFeedListPart = (factory = new JoinPointFactory("CornMainPagerViewModel.java", CornMainPagerViewModel.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getFeedList", "com.rallerel.oversea.ralnotix.viewmodel.CornMainPagerViewModel",
                "java.lang.String", "columnId", "", "void"), 64);
    }

    public static final void getFeedListBody(CornMainPagerViewModel model, String columnId, JoinPoint joinPoint) {}

    @WithTryCatchRuntime
    public void getFeedList(String columnId) {
        try {
            // The join point records this as both this and target, with columnId as its single
            // argument.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getFeedListPart, this, this, columnId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, columnId, joinPoint};
            aspect.excuteWithTryCatch(new FeedListAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Declared to return RuntimeException only so callers can write throw rethrow$(...); it always
     * throws, and the erased cast lets a checked Throwable pass on unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
