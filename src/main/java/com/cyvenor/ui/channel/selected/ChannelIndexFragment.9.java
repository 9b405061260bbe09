package com.cyvenor.ui.channel.selected;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.lifecycle.LifecycleListener;
import com.rallerel.imgo.mgevent.bus.EventBusHelper;
import com.rallerel.imgo.mgevent.message.EventMessage;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.ChannelEvent;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.ad.HugeMananger;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.center.ValueHolder;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelIndexFragment extends BaseFragment2 implements LifecycleListener, ScrollToTopable, ChannelHost, ChannelIndexCallback {

    private static boolean sStateFlag;
    private static JoinPoint.StaticPart joinPointRefreshChannel = null;
    private static JoinPoint.StaticPart joinPointRequestAd = null;
    private static JoinPoint.StaticPart joinPointStartVideo = null;
    private static JoinPoint.StaticPart joinPointAutoUpdate = null;

    public static final String BUNDLE_CHANNEL_ID_KEY = "bundle_channel_id";
    public static final String BUNDLE_CHANNEL_FID_KEY = "bundle_channel_fid";
    public static final String BUNDLE_CHANNEL_POSITION_KEY = "bundle_channel_position";
    public static final int DEFAULT_POSITION = 0;
    RecyclerView recyclerView;

    /**
     * Stays -1 until setPosition is called. setPosition accepts any value without a check.
     */
    private int position = -1;
    /**
     * Volatile so that writes from other threads are seen here. It starts as an empty string, not
     * null.
     */
    private volatile String bgColor = "";

    /**
     * Reset to 0 on a user change, along with expectedRefreshCount (-1), feedPageNum (0) and
     * firstLoad (true).
     */
    AtomicInteger pageCounter = new AtomicInteger(0);
    private AtomicInteger expectedRefreshCount = new AtomicInteger(-1);


    /**
     * Volatile because the session listener reads it to decide between an H5 reload and a feed
     * reset.
     */
    private volatile boolean h5Mode = false;

    private volatile String h5Url = null;

    int feedPageNum = 0;
    boolean firstLoad = true;

    private boolean canScroll;


    // The body runs through the try-catch aspect as a closure.
    @WithTryCatchRuntime
    public void startHuguSmallVideo(String path) {
        // Builds the join point and an argument array ordered {this, path, joinPoint}. The aspect
        // then runs the closure, catching what it throws.
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStartVideo, this, this, path);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, path, joinPoint};
            // The closure body must read its arguments in this same array order.
            aspect.excuteWithTryCatch(new StartHuguSmallVideoClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Posts ChannelEvent(5) only when huge data is present and not already showing. Otherwise it
     * does nothing.
     */
    static final void checkHugeData(final ChannelIndexFragment instance, final JoinPoint joinPoint) {
        if (HugeMananger.getInstance().hasHugeData()) {
            if (!HugeMananger.getInstance().isHugeShowing()) {
                EventBusHelper.register(new ChannelEvent(5));
            }
        }
    }

    @WithTryCatchRuntime
    private void notityAutoUpdate() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointAutoUpdate, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AutoUpdateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    public int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_channel_index;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Throws any Throwable, checked or not, without declaring it. The cast to T is erased, so
        // it does no check at run time. The RuntimeException return type only lets callers write
        // "throw rethrow$(...)". The method never returns.
        throw (T) thrown;
    }

    /**
     * Forwards ChannelHost calls through a weak reference, so holding this handler does not keep
     * the host alive. Once the host is collected, every method returns a fixed fallback.
     */
    private static class ChannelMessageHandler implements ChannelHost {

        private final WeakReference<ChannelHost> ref;

        private ChannelMessageHandler(ChannelHost host) {
            this.ref = new WeakReference<>(host);
        }

        @Override
        public void handleMsg(ValueHolder holder) {
            ChannelHost host = ref.get();
            if (host != null) {
                host.handleMsg(holder);
            }
        }

        @Override
        public Fragment getFragment() {
            ChannelHost host = ref.get();
            if (host != null) {
                // This can return null after the host is collected, so callers must handle a
                // missing fragment.
                return host.getFragment();
            }
            return null;
        }

        @Override
        public Activity getHostActivity() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.getHostActivity();
            }
            // Without a host, the current top activity is returned instead of null.
            return ImgoApplication.getsApplicationLike().getTopActivity();
        }

        @Override
        public boolean isEditMode() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.isEditMode();
            }
            return false;
        }

        @Override
        public boolean isActive() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.isActive();
            }

            return false;
        }

        @Override
        public String getChannelId() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.getChannelId();
            }

            // An empty id here means the host is gone. It never means a null id.
            return "";
        }

        @Override
        public String getChannelName() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.getChannelName();
            }

            return "";
        }

        @Override
        public HttpTask getTask() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.getTask();
            }
            // Without a host, each call builds a new HttpTask on the application context. Nothing
            // is shared between calls.
            return new HttpTask(AppContextHolder.getContext());
        }
    }

    /**
     * Forwards scroll events to the fragment through a weak reference. After the fragment is
     * collected, only the superclass callbacks run.
     */
    static class InnerOnScrollListener extends RecyclerView.OnScrollListener {

        private static JoinPoint.StaticPart joinPointScrolled = null;
        private static JoinPoint.StaticPart joinPointScrollStateChanged = null;

        private final WeakReference<ChannelIndexFragment> fragmentRef;

        static {
            // Static parts are built in the static initializer, so they exist before any callback
            // creates a join point.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("ChannelIndexFragment.java", InnerOnScrollListener.class);
            // The type list, parameter names and return type describe onScrolled's own signature.
            // Keep them in step if that method changes.
            joinPointScrolled = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onScrolled", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$InnerOnScrollListener",
                    "androidx.recyclerview.widget.RecyclerView:int:int", "recyclerView:dx:dy", "", "void"), 2163);
            joinPointScrollStateChanged = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onScrollStateChanged",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$InnerOnScrollListener",
                    "androidx.recyclerview.widget.RecyclerView:int", "recyclerView:newState", "", "void"), 2173);
        }

        InnerOnScrollListener(ChannelIndexFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        static final void onScrolledBody(InnerOnScrollListener listener, RecyclerView recyclerView, int dx, int dy,
                JoinPoint joinPoint) {
            // The superclass callback always runs, even when the fragment has been collected.
            listener.super$onScrolled(recyclerView, dx, dy);
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment != null) {
                fragment.onScrolled(dy);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointScrolled, this, this,
                        new Object[]{recyclerView, Conversions.intObject(dx), Conversions.intObject(dy)});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                // Primitive arguments are boxed with Conversions. The array order matches
                // onScrolledBody's parameters: listener, recyclerView, dx, dy, joinPoint.
                Object[] args = {this, recyclerView, Conversions.intObject(dx), Conversions.intObject(dy), joinPoint};
                aspect.excuteWithTryCatch(new ScrolledClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        static final void onScrollStateChangedBody(InnerOnScrollListener listener, RecyclerView recyclerView,
                int newState, JoinPoint joinPoint) {
            listener.super$onScrollStateChanged(recyclerView, newState);
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment != null) {
                fragment.onScrollStateChanged(newState);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointScrollStateChanged, this, this, recyclerView,
                        Conversions.intObject(newState));
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, recyclerView, Conversions.intObject(newState), joinPoint};
                aspect.excuteWithTryCatch(new ScrollStateChangedClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private void super$onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        private void super$onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * Relays refresh-layout callbacks to the fragment through a weak reference. Each callback runs
     * inside the try-catch aspect.
     */
    public static class MultiPurposeListener extends SimpleMultiPurposeListener {

        private static JoinPoint.StaticPart joinPointHeaderMoving = null;
        private static JoinPoint.StaticPart joinPointLoadMore = null;
        private static JoinPoint.StaticPart joinPointRefresh = null;
        private static JoinPoint.StaticPart joinPointStateChanged = null;

        @NonNull
        private final WeakReference<ChannelIndexFragment> fragmentRef;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("ChannelIndexFragment.java", MultiPurposeListener.class);
            // The type string and parameter names must match onHeaderMoving's six parameters in
            // order.
            joinPointHeaderMoving = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onHeaderMoving",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$MultiPurposeListener",
                    "com.scwang.smartrefresh.layout.api.RefreshHeader:boolean:float:int:int:int",
                    "header:isDragging:percent:offset:headerHeight:maxDragHeight", "", "void"), 2528);
            joinPointLoadMore = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onLoadMore", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$MultiPurposeListener",
                    "com.scwang.smartrefresh.layout.api.RefreshLayout", "refreshLayout", "", "void"), 2541);
            joinPointRefresh = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onRefresh", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$MultiPurposeListener",
                    "com.scwang.smartrefresh.layout.api.RefreshLayout", "refreshLayout", "", "void"), 2554);
            joinPointStateChanged = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onStateChanged",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$MultiPurposeListener",
                    "com.scwang.smartrefresh.layout.api.RefreshLayout:com.scwang.smartrefresh.layout.constant.RefreshState:com.scwang.smartrefresh.layout.constant.RefreshState",
                    "refreshLayout:oldState:newState", "", "void"), 2563);
        }

        MultiPurposeListener(@NonNull ChannelIndexFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        static final void onHeaderMovingBody(MultiPurposeListener listener, RefreshHeader header, boolean isDragging,
                float percent, int offset, int headerHeight, int maxDragHeight, JoinPoint joinPoint) {
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Header movement is forwarded only while a selected fragment exists. Of the
            // callback's arguments, only offset, percent and isDragging are passed on.
            if (fragment.getSelectedFragment() != null) {
                fragment.onHeaderMoving(offset, percent, isDragging);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointHeaderMoving, this, this,
                        new Object[]{header, Conversions.booleanObject(isDragging), Conversions.floatObject(percent),
                        Conversions.intObject(offset), Conversions.intObject(headerHeight),
                        Conversions.intObject(maxDragHeight)});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                // The array order follows onHeaderMovingBody's parameters. Changing the order or
                // count here breaks the closure's unpacking.
                Object[] args = {this, header, Conversions.booleanObject(isDragging), Conversions.floatObject(percent),
                        Conversions.intObject(offset), Conversions.intObject(headerHeight),
                        Conversions.intObject(maxDragHeight), joinPoint};
                aspect.excuteWithTryCatch(new HeaderMovingClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        static final void onLoadMoreBody(MultiPurposeListener listener, RefreshLayout refreshLayout, JoinPoint joinPoint) {
            // The network check comes before the fragment lookup, so when getNetworkType() returns
            // 2 nothing happens at all.
            if (NetworkObserver.getNetworkType() == 2) {
                return;
            }
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Load-more only clears the banner play state. The next page is loaded from
            // InnerOnLastItemVisibleListener instead.
            fragment.clearBannerPlayState();
        }

        @Override
        @WithTryCatchRuntime
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointLoadMore, this, this, refreshLayout);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, refreshLayout, joinPoint};
                aspect.excuteWithTryCatch(new LoadMoreClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        static final void onRefreshBody(MultiPurposeListener listener, RefreshLayout refreshLayout, JoinPoint joinPoint) {
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            // A refresh starts the fragment's refresh work only if the fragment still exists.
            if (fragment != null) {
                fragment.innerOnRefreshBegin();
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointRefresh, this, this, refreshLayout);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, refreshLayout, joinPoint};
                aspect.excuteWithTryCatch(new RefreshClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        static final void onStateChangedBody(MultiPurposeListener listener, RefreshLayout refreshLayout,
                RefreshState oldState, RefreshState newState, JoinPoint joinPoint) {
            // The superclass callback runs first, and every new state is logged, even when the
            // fragment is already gone.
            listener.super$onStateChanged(refreshLayout, oldState, newState);
            Logger2.debug("MultiPurposeListener", "onStateChanged:" + newState);
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Only the first matching state takes effect. States outside this chain, such as
            // PullDownFinish, reach only the non-two-level step below.
            if (newState == RefreshState.TwoLevelReleased) {
                fragment.twoLevelReleased();
            } else if (newState == RefreshState.TwoLevelFinish) {
                fragment.twoLevelFinish();
            } else if (newState == RefreshState.None) {
                // This is the only place in this file where canScroll is set, and it is always set
                // to true, together with allowing ViewPager touch again.
                fragment.canScroll = true;
                fragment.setViewPageTouchAllowed(true);
            } else if (newState == RefreshState.PullDownToRefresh) {
                fragment.beginRefresh();
            } else if (newState == RefreshState.Refreshing || newState == RefreshState.PullDownCanceled) {
                fragment.requestRefreshAd();
            }

            // This runs for every state whose isTwoLevel is false, including None,
            // PullDownToRefresh and Refreshing, after the branch above has run.
            if (!newState.isTwoLevel) {
                fragment.handlerNomalState(newState.isDragging);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointStateChanged, this, this,
                        new Object[]{refreshLayout, oldState, newState});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, refreshLayout, oldState, newState, joinPoint};
                aspect.excuteWithTryCatch(new StateChangedClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private void super$onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            super.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    /**
     * Turns the adapter's last-item signal into a page load, held weakly so the adapter does not
     * keep the fragment alive.
     */
    static class InnerOnLastItemVisibleListener implements ChannelIndexAdapter.OnLastItemListener {

        private static JoinPoint.StaticPart joinPointLastItemVisible = null;

        private final WeakReference<ChannelIndexFragment> fragmentRef;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory;
            joinPointLastItemVisible = (factory = new Factory("ChannelIndexFragment.java", InnerOnLastItemVisibleListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onLastItemvisible",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$InnerOnLastItemVisibleListener", "", "", "",
                    "void"), 2195);
        }

        private InnerOnLastItemVisibleListener(ChannelIndexFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        static final void onLastItemVisibleBody(InnerOnLastItemVisibleListener listener, JoinPoint joinPoint) {
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            // Reaching the last item loads with loadData(1), unless getNetworkType() returns 2.
            if (fragment != null && NetworkObserver.getNetworkType() != 2) {
                fragment.loadData(1);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onLastItemvisible() {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointLastItemVisible, this, this);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, joinPoint};
                aspect.excuteWithTryCatch(new LastItemVisibleClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Reloads the channel when the logged-in user changes.
     */
    static class InnerSessionChangedListener implements SessionManager.UserInfoListener {

        private static JoinPoint.StaticPart joinPointUserInfoChanged = null;

        private WeakReference<ChannelIndexFragment> fragmentRef;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory;
            joinPointUserInfoChanged = (factory = new Factory("ChannelIndexFragment.java", InnerSessionChangedListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onUserInfoChanged",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$InnerSessionChangedListener",
                    "com.rallerel.imgo.entity.UserInfo", "userInfo", "", "void"), 614);
        }

        private InnerSessionChangedListener(ChannelIndexFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        static final void onUserInfoChangedBody(InnerSessionChangedListener listener, UserInfo userInfo,
                JoinPoint joinPoint) {
            // fragmentRef is not final, so it is null-checked before use. The referent is checked
            // separately, because it can be cleared once the fragment is collected.
            if (listener.fragmentRef == null) {
                return;
            }

            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // In H5 mode the listener calls loadData(2) and returns at once. It skips the paging
            // reset and the clearing of child-profile preferences.
            if (fragment.h5Mode) {
                fragment.loadData(2);
                return;
            }
            // Paging state goes back to its starting values before the reload, so the next load
            // starts over from the first page. The order matters because loadData and
            // refreshChannel below run right after this.
            fragment.pageCounter.getAndSet(0);
            fragment.expectedRefreshCount.getAndSet(-1);
            fragment.feedPageNum = 0;
            fragment.firstLoad = true;

            // Only a logged-out session clears the child profile. Text values become "" and
            // numeric ones become -1.
            if (!SessionManager.isLoggedInNow()) {
                PreferenceHelper.putStringApply("pref_child_nickname", "");
                PreferenceHelper.putStringApply("pref_child_birthday", "");
                PreferenceHelper.putIntApply("pref_child_sex", -1);
                PreferenceHelper.putIntApply("pref_child_id", -1);
            }

            // Written as "74".equals(...) so that a null channel id falls through to loadData(1)
            // and never throws.
            if ("74".equals(fragment.getChannelId())) {
                fragment.refreshChannel();
            } else {
                fragment.loadData(1);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointUserInfoChanged, this, this, userInfo);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, userInfo, joinPoint};
                aspect.excuteWithTryCatch(new UserInfoChangedClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * The super$ helpers let static closure bodies reach the superclass implementations. A static
     * method cannot call super directly.
     */
    private void super$onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    private void super$onStop() {
        super.onStop();
    }

    private void super$setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void super$onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void super$onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    private void super$onDestroyView() {
        super.onDestroyView();
    }

    private void super$onDestroy() {
        super.onDestroy();
    }

    private void super$onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void super$onResume() {
        super.onResume();
    }

    private void super$onStart() {
        super.onStart();
    }

    private void super$onPause() {
        super.onPause();
    }

    private void super$onNightModeChange(SkinModel skin) {
        super.onNightModeChange(skin);
    }

    private void super$onEventMessage(EventMessage event) {
        super.onEventMessage(event);
    }

}
