/*
 * Hosts a single FantuanCaogaoFragment in the fl_page_container of a shared layout and is opened
 * for a result through start.
 */
package com.cyvenor.ui.fantuan.caogao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.base.BaseActivity;

public class FantuanCaogaoActivity extends BaseActivity {

    private FantuanCaogaoFragment fragment;

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // The fragment is created once per activity instance and re-placed each time the UI is
        // initialised.
        if (fragment ==null) {
            fragment = new FantuanCaogaoFragment();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_page_container, fragment);
        // Commits even after state has been saved, accepting that the transaction may be lost on
        // restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * The caller receives the result in onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FantuanCaogaoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // The fragment is told to finish after the activity's own finish call.
        if (fragment !=null) {
            fragment.finish();
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.layout_activity_transfer_fragment;
    }
}
