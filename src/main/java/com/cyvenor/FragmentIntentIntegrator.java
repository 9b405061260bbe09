/*
 * Extends the ZXing IntentIntegrator so a scan screen can be launched from a Fragment as well as
 * an Activity. fromFragment stores the fragment, and both overridden start methods then launch
 * through it so the result returns to that fragment; otherwise they use the stored activity.
 */
package com.cyvenor;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

public class FragmentIntentIntegrator extends IntentIntegrator {
    /**
     * 由 fromFragment 设置，不为 null 时由该 Fragment 启动界面
     */
    private Fragment fragment;
    private Activity activity;

    public FragmentIntentIntegrator(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static FragmentIntentIntegrator fromFragment(Fragment fragment) {
        // The activity is read from the fragment at this moment, so call this once the fragment is
        // attached.
        FragmentIntentIntegrator integrator = new FragmentIntentIntegrator(fragment.getActivity());
        integrator.fragment = fragment;
        return integrator;
    }

    @Override
    protected void startActivityForResult(Intent intent, int code) {
        // setFlags replaces any flags already on the intent, leaving only CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (fragment != null) {
            fragment.startActivityForResult(intent, code);
        } else {
            activity.startActivityForResult(intent,code);
        }
    }

    @Override
    protected void startActivity(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
