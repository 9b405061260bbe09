/*
 * Collects a Bundle, Context, FragmentActivity and Fragment so they can be passed as one parameter
 * object. Each setter returns the builder for chaining.
 */
package ui4;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * @des Param 参数的builder
 */
public class ParamsBuilder {

    /**
     * Fields are public and nothing is required or checked, so any value may stay null. Each
     * getter returns whatever was last set.
     */
    public Bundle bundle;
    public Context context;
    public FragmentActivity activity;

    public Fragment getFragment() {
        return fragment;
    }

    public Fragment fragment;

    public ParamsBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public ParamsBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Context getContext() {
        return context;
    }

    public FragmentActivity getActivity() {
        return activity;
    }


    public ParamsBuilder setActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public ParamsBuilder setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }
}
