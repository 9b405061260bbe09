/*
 * ZXing IntentIntegrator that, when built with fromFragment, launches its screens from that
 * fragment, so results arrive at the fragment's onActivityResult; otherwise the activity launches
 * them.
 */
package com.cyvenor.ui.base;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

public class FragmentIntegrator extends IntentIntegrator {
    private Activity activity;
    private Fragment fragment;

    public FragmentIntegrator(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static FragmentIntegrator fromFragment(Fragment fragment) {
        // The superclass and the activity field get the fragment's host activity.
        FragmentIntegrator integrator = new FragmentIntegrator(fragment.getActivity());
        integrator.fragment = fragment;
        return integrator;
    }

    @Override
    protected void startActivityForResult(Intent intent, int code) {
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP alone;
        // startActivity below leaves the flags untouched.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (fragment != null) {
            fragment.startActivityForResult(intent, code);
        } else {
            activity.startActivityForResult(intent, code);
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
