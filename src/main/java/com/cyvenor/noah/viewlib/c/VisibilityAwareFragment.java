/*
 * Tracks where a fragment is in its lifecycle and whether it is actually on screen, and calls hook
 * methods when that visibility flips. Lifecycle callbacks record an ordered state number that the
 * isAtLeast queries compare against. onResume, onPause, view attachment, setUserVisibleHint and
 * onHiddenChanged each recompute visibility by walking the parent fragment chain, and the last two
 * also push the recompute down to child fragments of this type. The fragment is subscribed to
 * EventBus from onCreate until onDestroyView and hands posted events to handleEvent on the main
 * thread. It also offers child-fragment show and hide transactions, status bar styling through
 * StatusBarUtils, and logged page-view reporting.
 */
package com.cyvenor.noah.viewlib.c;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvenor.noah.toolslib.StatusBarUtils;
import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.viewlib.R;
import com.cyvenor.ui.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class VisibilityAwareFragment extends BaseFragment {
    /**
     * States are numbered in lifecycle order so each "at least" check is a single >= comparison.
     * For example, after onStop the state is 8, so isAtLeastResumed is still true.
     */
    private static final int STATE_ATTACHED = 1;
    private static final int STATE_CREATED = 2;
    private static final int STATE_VIEW_CREATED = 3;
    private static final int STATE_ACTIVITY_CREATED = 4;
    private static final int STATE_STARTED = 5;
    private static final int STATE_RESUMED = 6;
    private static final int STATE_PAUSED = 7;
    private static final int STATE_STOPPED = 8;
    private static final int STATE_VIEW_DESTROYED = 9;
    private static final int STATE_DESTROYED = 10;
    private static final int STATE_DETACHED = 11;

    /**
     * Stays 0 until onAttach, so every isAtLeast query returns false on a new instance.
     */
    private int lifecycleState;
    /**
     * Defaults to true, so a fragment that never receives setUserVisibleHint calls is judged by
     * its lifecycle and hidden state alone.
     */
    private boolean userVisibleHint = true;
    /**
     * Holds the result of the last visibility computation; onVisibilityChanged fires only when a
     * new result differs from it.
     */
    private boolean visible;

    @Override
    protected int obtainLayoutResourceId() {

        // Returns -1 here, while subclasses such as LoadingFragment return a real layout id.
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Registered for EventBus here (and again in onViewCreated) and unregistered in onDestroyView.
        lifecycleState = STATE_CREATED;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        lifecycleState = STATE_VIEW_CREATED;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Status bar styling runs before super.onViewCreated.
        applyImmersiveStyle();

        super.onViewCreated(view, savedInstanceState);
        // After onDestroyView the view can be recreated without onCreate running again, so
        // registration is restored here. The isRegistered check avoids a second register, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (view != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {

                    // Visibility is recomputed once the view reaches the window, because
                    // isVisible() requires the view to be attached.
                    canInit();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {

        lifecycleState = STATE_DESTROYED;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(Object obj) {

        // Events arrive on the main thread. The Object parameter lets this method match any posted
        // event type under EventBus's default inheritance lookup.
        handleEvent(obj);
    }

    /**
     * handle eventBus event
     */
    protected void handleEvent(Object event) {

    }

    @Override
    public android.content.Context getContext() {

        // Returns the host Activity rather than the attached context, so it is null once the
        // fragment is detached.
        return getActivity();
    }

    @Override
    public void onAttach(Context context) {

        lifecycleState = STATE_ATTACHED;
        super.onAttach(context);
    }

    @Override
    public void onStart() {

        lifecycleState = STATE_STARTED;
        super.onStart();
    }

    @Override
    public void onResume() {

        lifecycleState = STATE_RESUMED;
        super.onResume();
        // Recomputed after super, so the walk sees the fragment as resumed.
        canInit();
    }

    @Override
    public void onPause() {

        lifecycleState = STATE_PAUSED;
        super.onPause();
        // Recomputed on pause so the walk's isResumed() check can mark the fragment not visible
        // and fire the hook.
        canInit();
    }

    @Override
    public void onStop() {

        // The state is recorded after super here, unlike in the other callbacks, so code run
        // inside super.onStop still sees STATE_PAUSED.
        super.onStop();
        lifecycleState = STATE_STOPPED;
    }

    @Override
    public void onDestroyView() {

        lifecycleState = STATE_VIEW_DESTROYED;
        // Unregistering here pairs with the re-register in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        lifecycleState = STATE_DETACHED;
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // The hidden argument is not read; visibility is recomputed from isVisible(), which
        // already reflects the hidden state. Passing dispatch as true also calls
        // onVisibleChanged(true) when this change makes the fragment visible.
        final boolean dispatch = true;
        updateVisibility(dispatch);
        List<Fragment> fragments = null;
        try {
            // getChildFragmentManager throws when the fragment has no host; the failure is printed
            // and the children are skipped.
            fragments = getChildFragmentManager().getFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragments != null) {
            // Children are recomputed too, because their walk passes through this fragment's
            // hidden state.
            for (Fragment fragment : fragments) {
                try {
                    if (!(fragment instanceof VisibilityAwareFragment))
                        continue;
                    VisibilityAwareFragment baseFragment = (VisibilityAwareFragment) fragment;
                    baseFragment.updateVisibility(dispatch);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHint = isVisibleToUser;
        // Children are updated only when this fragment's own visibility changed.
        if (!canInit()) {
            return;
        }
        List<Fragment> fragments = null;
        try {
            fragments = getChildFragmentManager().getFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                try {
                    if (!(fragment instanceof VisibilityAwareFragment))
                        continue;
                    VisibilityAwareFragment baseFragment = (VisibilityAwareFragment) fragment;
                    baseFragment.canInit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isAtLeastAttached() {

        return lifecycleState >= STATE_ATTACHED;
    }

    public boolean isAtLeastCreated() {

        return lifecycleState >= STATE_CREATED;
    }

    public boolean isAtLeastViewCreated() {

        return lifecycleState >= STATE_VIEW_CREATED;
    }

    public boolean isAtLeastActivityCreated() {

        return lifecycleState >= STATE_ACTIVITY_CREATED;
    }

    public boolean isAtLeastStarted() {

        return lifecycleState >= STATE_STARTED;
    }

    public boolean isAtLeastResumed() {

        return lifecycleState >= STATE_RESUMED;
    }

    public boolean isAtLeastPaused() {

        return lifecycleState >= STATE_PAUSED;
    }

    public boolean isAtLeastStopped() {

        return lifecycleState >= STATE_STOPPED;
    }

    public boolean isAtLeastViewDestroyed() {

        return lifecycleState >= STATE_VIEW_DESTROYED;
    }

    public boolean isAtLeastDestroyed() {

        return lifecycleState >= STATE_DESTROYED;
    }

    public boolean isAtLeastDetached() {

        return lifecycleState >= STATE_DETACHED;
    }

    public boolean isResumedOrLater() {

        // Performs the same check as isAtLeastResumed.
        return lifecycleState >= STATE_RESUMED;
    }

    private boolean canInit() {

        // Recomputes without the onVisibleChanged dispatch and returns true only when visibility
        // flipped.
        final boolean dispatch = false;

        return updateVisibility(dispatch);
    }

    private boolean updateVisibility(boolean dispatch) {
        // Example: before false and now true calls onVisibilityChanged(true), plus
        // onVisibleChanged(true) when dispatch is set, then returns true. Equal values return
        // false and make no calls.
        final boolean before = visible;
        final boolean now = registerGlobalCallback();
        visible = now;
        if (before != now) {
            onVisibilityChanged(now);
            if (dispatch && visible) {
                onVisibleChanged(true);
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean registerGlobalCallback() {
        // The fragment and each ancestor must be resumed and report isVisible(). userVisibleHint
        // is this fragment's own flag, checked at every step. A fragment inside a hidden parent is
        // therefore reported as not visible.
        boolean onTop = true;

        // 一直向上遍历parent，全部resumed且可见时才算可见
        for (Fragment fragment = this; fragment != null; fragment = fragment.getParentFragment()) {
            if (!fragment.isResumed() || !fragment.isVisible() || !userVisibleHint) {
                onTop = false;
                break;
            }
        }

        return onTop;
    }

    protected boolean isCurrentlyVisible() {

        return visible;
    }

    protected void onVisibilityChanged(boolean visible) {

        // Becoming visible calls resume and then getPlayerMode, and becoming not visible calls
        // getAppKey; all three are empty hooks here.
        if (visible) {
            resume();
            getPlayerMode();
        } else {
            getAppKey();
        }
    }

    protected void resume() {

    }

    protected void getPlayerMode() {

    }

    protected void getAppKey() {

    }

    protected void sendPvData(String cpn, String cpid, String cid) {
        Logger2.debug("sendNoahPVData cpn:" + cpn + " cpid:" + cpid + " cid:" + cid);
        // Logs the values, then passes them to sendPVDataWithCpa.
        sendPVDataWithCpa(cpn, cpid, cid);
    }

    protected void sendNewPvData(String cpn, String cpid) {
        Logger2.debug("sendNoahNewPvData cpn:" + cpn + " cpid:" + cpid);
        // Logs the values, then passes them to reportPv3.
        reportPv3(cpn, cpid);
    }

    /**
     * Synchronized on this fragment instance. commitNowAllowingStateLoss runs the transaction
     * before returning, so isHidden() reflects the change right away.
     */
    protected synchronized void hideChildFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Adds the fragment to containerId on first use and only shows it afterwards, running the
     * transaction immediately as hideChildFragment does.
     */
    protected synchronized void showChildFragment(int containerId, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(containerId, fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * immersive status bar style
     */
    protected void applyImmersiveStyle() {
        // Immersive mode needs support reported by StatusBarUtils and a subclass that opts in
        // through needsImmersiveStatusBar.
        if (StatusBarUtils.isImmersiveSupported() && needsImmersiveStatusBar()) {
            StatusBarUtils.applyImmersive(getActivity());
            if (!shouldApplyStatusBarColor()) {
                StatusBarUtils.setStatusBarColor(getActivity(), getStatusBarColor());
            }
        }
    }

    /**
     * need implement immersive status bar
     */
    protected boolean needsImmersiveStatusBar() {
        return false;
    }

    /**
     * 状态栏颜色
     */
    protected int getStatusBarColor() {
        return R.color.noah_color_default_bg;
    }

    /**
     * @return true-不设置状态栏颜色，false-设置为getStatusBarColor()的颜色
     */
    protected boolean shouldApplyStatusBarColor() {
        return true;
    }

    protected void attachView(View rootView) {
        // Hands the given root view to StatusBarUtils.fitStatusBar.
        StatusBarUtils.fitStatusBar(rootView);
    }

    protected int checkAvailable(Context ctx) {
        // Returns the status bar height that StatusBarUtils reports for the given context.
        return StatusBarUtils.getStatusBarHeight(ctx);
    }

    /**
     * the status bar is transparent or not
     */
    protected boolean isTransparentStatusBar() {
        return false;
    }
}
