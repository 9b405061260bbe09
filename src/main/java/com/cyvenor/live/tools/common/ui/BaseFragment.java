/*
 * Fragment base that records its lifecycle position in mFragmentState as rising codes, with is*
 * queries that compare against those codes. Most queries use >=, so they mean "has reached at
 * least this stage" rather than "is in this stage now". onCreate also reads two optional string
 * arguments set by newInstance. getContext returns the host activity, and low-memory calls also
 * notify Glide.
 */
package com.cyvenor.live.tools.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.cyvenor.live.tools.toolkit.logger.Logger;

public class BaseFragment extends Fragment {

    public static final String TAG = "BaseFragment";
    private static final int STATE_ATTACH = 1;
    private static final int STATE_CREATE = 2;
    private static final int STATE_CREATEVIEW = 3;
    private static final int STATE_ACTIVITY_CREATE = 4;
    private static final int STATE_START = 5;
    private static final int STATE_RESUME = 6;
    private static final int STATE_PAUSE = 7;
    private static final int STATE_STOP = 8;
    private static final int STATE_DESTORYVIEW = 9;
    private static final int STATE_DESTORY = 10;
    private static final int STATE_DETACH = 11;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int REQUEST_CODE_LOGIN = 100;
    private String mParam1;
    private String mParam2;
    /**
     * The value is 0 before attach, so every is* query returns false on a fresh instance.
     */
    private int mFragmentState;

    public BaseFragment() {
    }

    /**
     * The two values are stored as arguments and read back in onCreate, so they survive when the
     * fragment is re-created from saved state.
     */
    public static BaseFragment newInstance(String param1, String param2) {
        BaseFragment fragment = new BaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentState = STATE_CREATE;
        Logger.d(TAG, getClass().getSimpleName());
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        mFragmentState = STATE_CREATE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The state is set before the super call, and the view that super returns is passed
        // through unchanged.
        mFragmentState = STATE_CREATEVIEW;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void navigate(Class cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentState = STATE_DESTORY;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

    @Override
    public Context getContext() {
        // This returns getActivity(), so the result is null whenever the fragment is not attached
        // to an activity.
        return getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The state is set here rather than in onAttach(Context), because the androidx
        // onAttach(Context) forwards to this method when the host is an activity.
        mFragmentState = STATE_ATTACH;
    }

    @Override
    public void onStart() {
        super.onStart();
        mFragmentState = STATE_START;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentState = STATE_RESUME;
    }

    @Override
    public void onPause() {
        super.onPause();
        mFragmentState = STATE_PAUSE;
    }

    @Override
    public void onStop() {
        super.onStop();
        mFragmentState = STATE_STOP;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mFragmentState = STATE_DESTORYVIEW;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentState = STATE_DETACH;
    }

    public boolean isAttach() {
        // Example: after onDetach the state is 11, which is still at least STATE_ATTACH (1), so
        // isAttach keeps returning true.
        return mFragmentState >= STATE_ATTACH;
    }

    public boolean isCreate() {
        return mFragmentState >= STATE_CREATE;
    }

    public boolean isCreateView() {
        return mFragmentState >= STATE_CREATEVIEW;
    }

    public boolean isActivityCreate() {
        // Because of the >= comparison, this returns true from onStart (5) onward.
        return mFragmentState >= STATE_ACTIVITY_CREATE;
    }

    public boolean isStart() {
        return mFragmentState >= STATE_START;
    }

    public boolean isResume() {
        // Example: after onStop the state is 8, which is at least STATE_RESUME (6), so isResume
        // still returns true.
        return mFragmentState >= STATE_RESUME;
    }

    public boolean isPause() {
        return mFragmentState >= STATE_PAUSE;
    }

    public boolean isStop() {
        return mFragmentState >= STATE_STOP;
    }

    public boolean isDestoryView() {
        // This is true from onDestroyView onward, including after onDestroy and onDetach.
        return mFragmentState >= STATE_DESTORYVIEW;
    }

    public boolean isDestory() {
        return mFragmentState >= STATE_DESTORY;
    }

    public boolean isDetach() {
        return mFragmentState >= STATE_DETACH;
    }

    public boolean isPauseOrStop() {
    	// Any value above STATE_RESUME counts, so this covers pause, stop, and every later
    	// teardown state.
    	return mFragmentState > STATE_RESUME;
    }
}
