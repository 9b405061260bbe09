/*
 * Once attached to an Activity's window, this view hands its LifecycleListener to a
 * LifeListenerFragment that it finds or adds under a fixed tag. The listener must be set with
 * setmLifeListener before attachment, because onAttachedToWindow is what triggers getOrAddFragment
 * and bindListener.
 */
package com.renvivel.viewgroup.dynamicview;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import ads.layout.LifecycleListener;

/**
 * 一个可注册activity生命周期监听的view
 * 通过自定义 fragment 完成生命周期的监听
 */
public class LifeView extends SkinnableRelativeLayout {
    /**
     * Each Activity has one fragment under this tag, and every LifeView in that Activity shares
     * it.
     */
    public final String fragmentTag = "MGMILifeView";
    public LifecycleListener listener;

    public LifeView(Context context) {
        super(context);
    }

    public LifeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null when the context is not the Activity itself, as with a wrapped context; in that
     * case no listener is bound.
     */
    private Activity getActivity() {
        Context context = getContext();
        if (context == null || !(context instanceof Activity)) {
            return null;
        }
        return (Activity) context;
    }

    /**
     * When no listener is set, this does nothing and adds no fragment.
     */
    public final void bindListener(Activity activity) {
        if (listener != null)
            getListenerFragment(activity).setListener(listener);
    }

    public final LifeListenerFragment getListenerFragment(Activity activity) {
        return getOrAddFragment(activity.getFragmentManager());
    }

    /**
     * The add is committed with state loss allowed, so the fragment is returned before the
     * transaction has run.
     */
    public final LifeListenerFragment getOrAddFragment(FragmentManager fm) {
        LifeListenerFragment fragment = (LifeListenerFragment) fm.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = new LifeListenerFragment();
            // 首先放到pending中
            fm.beginTransaction().add(fragment, fragmentTag).commitAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 将生命周期监听注册
        Activity activity = getActivity();
        if (activity != null)
            bindListener(activity);
    }

    public void setmLifeListener(LifecycleListener listener) {
        this.listener = listener;
    }
}
